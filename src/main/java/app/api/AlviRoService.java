/*
 * Declares Retrofit calls for the retailer-return life cycle under one base path: create, edit and
 * approve each send a request object as the body, list sends filter criteria, and details fetches
 * one return by id.
 */
package app.api;

import com.dalveno.generic.dto.AlviRoAddRequest;
import com.dalveno.generic.dto.AlviRoApproveRequest;
import com.dalveno.generic.dto.AlviRoEditRequest;
import com.dalveno.generic.dto.AlviRoListRequest;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.AlviRoDetailsResponse;
import com.dalveno.generic.response.AlviRoListResponse;
import com.dalveno.generic.response.customResponse.AlviRoApproveResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AlviRoService {

    @POST("f-sales/api/retailer-return/create")
    Call<BaseMicroServiceAddResponse> createReturn(@Body AlviRoAddRequest returnAddRequest);

    /**
     * Retrofit URL-encodes this id, unlike the by-order details call; for a Long the digits come
     * out the same either way.
     */
    @GET("f-sales/api/retailer-return/details/{id}")
    Call<AlviRoDetailsResponse> getReturnDetails(@Path("id") Long returnId);

    @POST("f-sales/api/retailer-return/approve")
    Call<AlviRoApproveResponse> approveReturn(@Body AlviRoApproveRequest approveRequest);

    @POST("f-sales/api/retailer-return/edit")
    Call<BaseMicroServiceAddResponse> editReturn(@Body AlviRoEditRequest editRequest);

    @POST("f-sales/api/retailer-return/list")
    Call<AlviRoListResponse> listReturns(@Body AlviRoListRequest listRequest);
}
