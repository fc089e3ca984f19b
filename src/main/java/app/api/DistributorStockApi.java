/*
 * Declares Retrofit POST calls under distributorStock/ that set or adjust stock from a
 * DistributorStockTransactionDTO and run three list queries driven by SearchCriteriaDTO. Set
 * answers with BaseSuccessResponse and adjust with BaseAddResponse, so their results are read
 * differently.
 */
package app.api;

import com.dalveno.generic.dto.DistributorStockTransactionDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.CurrentStockOfProductsListResponse;
import com.dalveno.generic.response.DistributorReturnStockListResponse;
import com.dalveno.generic.response.DistributorStockListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DistributorStockApi {

    @POST("distributorStock/set")
    Call<BaseSuccessResponse> setDistributorStock(@Body DistributorStockTransactionDTO distributorStockTransactionDTO);

    /**
     * The three list calls take the same criteria type but return different responses: current
     * stock of products, return stock and the stock list.
     */
    @POST("distributorStock/currentStockOfProducts")
    Call<CurrentStockOfProductsListResponse> listCurrentStockOfProducts(@Body SearchCriteriaDTO searchCriteriaDTO);

    @POST("distributorStock/adjust")
    Call<BaseAddResponse> adjustDistributorStock(@Body DistributorStockTransactionDTO distributorStockTransactionDTO);


    @POST("distributorStock/returnStockList")
    Call<DistributorReturnStockListResponse> listDistributorReturnStock(@Body SearchCriteriaDTO searchCriteriaDTO);



    @POST("distributorStock/stockList")
    Call<DistributorStockListResponse> listDistributorStock(@Body SearchCriteriaDTO searchCriteriaDTO);
}
