/*
 * Declares one Retrofit POST that sends a ValmeFenListRequest to the f-sales primary-order-type
 * list path and returns ValmeFenListResponse.
 */
package app.api;

import com.dalveno.generic.dto.microservice.ValmeFenListRequest;
import com.dalveno.generic.response.ValmeFenListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ValmeFenApi {

    @POST("f-sales/api/primary-order-type/list")
    Call<ValmeFenListResponse> listPrimaryOrderTypes(@Body ValmeFenListRequest valmeFenListRequest);
}
