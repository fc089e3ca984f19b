package api.sales;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorSalesListResponse;
import com.dalveno.generic.response.MarketSalesListResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Sales report endpoints. Every method sends a SearchCriteriaDTO as the POST body to a path
 * relative to the client's base URL. Distributor paths return DistributorSalesListResponse, and
 * market paths return MarketSalesListResponse. The productLine and product segments select the
 * grouping level. The aggregated product-line call sits under the market view path, so changing
 * that path prefix affects it too.
 */
public interface SalesApi {
  /**
   * Gets distributor sales list of product line.
   *
   * @return distributor sales list of product line
   */
  @POST("target/sales/productLine/distributor/view")
  Call<DistributorSalesListResponse> getProductLineDistributorSales(
      @Body SearchCriteriaDTO searchCriteria);

  /**
   * Gets distributor sales list.
   *
   * @return distributorSales list
   */
  @POST("target/sales/distributor/view")
  Call<DistributorSalesListResponse> getDistributorSales(
      @Body SearchCriteriaDTO searchCriteria);

  /**
   * Gets marketSales list of product line.
   *
   * @return marketSales list of product line
   */
  @POST("target/sales/productLine/market/view")
  Call<MarketSalesListResponse> getProductLineMarketSales(
      @Body SearchCriteriaDTO searchCriteria);

  /**
   * Gets distributorSales list of product.
   *
   * @return distributorSales list of product
   */
  @POST("target/sales/product/distributor/view")
  Call<DistributorSalesListResponse> getProductDistributorSales(
      @Body SearchCriteriaDTO searchCriteria);

  /**
   * Gets marketSales list.
   *
   * @return marketSales list
   */
  @POST("target/sales/market/view")
  Call<MarketSalesListResponse> getMarketSales(
      @Body SearchCriteriaDTO searchCriteria);

  /**
   * Gets marketSales list of product.
   *
   * @return marketSales list of product
   */
  @POST("target/sales/product/market/view")
  Call<MarketSalesListResponse> getProductMarketSales(
      @Body SearchCriteriaDTO searchCriteria);

  /**
   * Gets aggMarketSales list of product line.
   *
   * @return aggMarketSales list of product line
   */
  @POST("target/sales/market/view/aggMarketProductLine")
  Call<MarketSalesListResponse> getMarketProductLineAggSales(
      @Body SearchCriteriaDTO searchCriteria);
}
