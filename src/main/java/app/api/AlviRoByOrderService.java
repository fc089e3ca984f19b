/*
 * Declares Retrofit calls for retailer returns grouped by order: a POST that searches them with
 * criteria in the body, and a GET that fetches one return by numeric id under the same by-order
 * path.
 */
package app.api;

import com.dalveno.generic.dto.alviRoByOrder.AlviRoByOrderListRequestDTO;
import com.dalveno.generic.response.AlviRoByOrderDetailsResponse;
import com.dalveno.generic.response.AlviRoByOrderListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AlviRoByOrderService {

    @POST("f-sales/api/retailer-return/by-order/list")
    Call<AlviRoByOrderListResponse> searchReturnsByOrder(@Body AlviRoByOrderListRequestDTO searchCriteria);

    @GET("f-sales/api/retailer-return/by-order/details/{id}")
    Call<AlviRoByOrderDetailsResponse> getReturnByOrderDetails(@Path(value = "id", encoded = true) Long id);
}
