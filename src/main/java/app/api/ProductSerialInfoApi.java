/*
 * Declares two Retrofit POST calls under productSerialInfo/ that each take a SearchCriteriaDTO:
 * one lists distributor main stock serials, and the other finds products by serial for FenroBex.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductAndSerialListResponse;
import com.dalveno.generic.response.ProductSerialInfoDistributorMainStockListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProductSerialInfoApi {

    @POST("productSerialInfo/distributorMainStock")
    Call<ProductSerialInfoDistributorMainStockListResponse> listDistributorMainStockSerials(@Body SearchCriteriaDTO searchCriteriaDTO);

    /**
     * It shares ProductAndSerialListResponse with findProductsBySerialForCustomerReturn in
     * CustomerDalleVikApi, so one parser serves both.
     */
    @POST("productSerialInfo/findBySerialForFenroBex")
    Call<ProductAndSerialListResponse> findProductsBySerialForFenroBex(@Body SearchCriteriaDTO searchCriteriaDTO);
}
