package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.DalleVikDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseMultipleAddResponse;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.DistributorDalleVikDetailsResponse;
import com.dalveno.generic.response.ProductAdviceForReturnFromMainStockListResponse;
import com.dalveno.generic.response.ProductAdviceForReturnFromReturnStockListResponse;
import com.dalveno.generic.response.ProductAndSerialListResponse;
import com.dalveno.generic.response.DalleVikListResponse;
import com.dalveno.generic.response.SerialAdviceForReturnFromMainStockResponse;
import com.dalveno.generic.response.SerialAdviceForReturnFromReturnStockListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit service for distributor returned products. The advice endpoints come in pairs by stock
 * source, return stock versus main stock, each with a serial variant and a product variant, and
 * all of them post SearchCriteriaDTO. Their response types differ: serial advice from main stock
 * is a single SerialAdviceForReturnFromMainStockResponse, while the other three are list
 * responses, so the two pairs need separate handling. Add and refund take the same
 * DalleVikDTO, but add returns BaseSuccessResponse, whereas refund returns
 * BaseMultipleAddResponse. findProductAndSerialBySerial also takes the generic criteria, so the
 * serial number travels inside that object. Approve posts an ApproveDisapproveDTO. A null body or
 * id fails the call when executed.
 */
public interface DistributorDalleVikApi {
  /**
   * List distributor returned products
   *
   * <p>This method returns list of distributor returned products.
   *
   * @param criteria list of distributor returned products search criteria
   * @return list of distributor returned products
   */
  @POST("distributorDalleVik/list")
  Call<DalleVikListResponse> listDistributorReturnedProducts(
      @Body SearchCriteriaDTO criteria);
  /**
   * Get details of a distributor returned product
   *
   * @param id Distributor Returned Product id
   * @return distributor returned product details
   */
  @GET("distributorDalleVik/{id}")
  Call<DistributorDalleVikDetailsResponse> getDistributorDalleVik(
      @Path(value = "id", encoded = true) Long id);
  /**
   * Approve distributor returned product
   *
   * @param approve ApproveDisapproveDTO object
   * @return response after approving distributor returned product
   */
  @POST("distributorDalleVik/approve")
  Call<BaseApproveResponse> approveDistributorDalleVik(
      @Body ApproveDisapproveDTO approve);
  /**
   * Create a distributor returned product
   *
   * <p>This method accepts distributor returned product details in application JSON.
   *
   * @param dalleVik DalleVikDTO object
   * @return success message
   */
  @POST("distributorDalleVik/add")
  Call<BaseSuccessResponse> addDistributorDalleVik(
      @Body DalleVikDTO dalleVik);
  /**
   * Create a distributor returned product refund
   *
   * <p>This method accepts returned product details in application JSON.
   *
   * @param dalleVik DalleVikDTO object
   * @return response after adding refund
   */
  @POST("distributorDalleVik/refund")
  Call<BaseMultipleAddResponse> refundDistributorDalleVik(
      @Body DalleVikDTO dalleVik);
  /**
   * Get serial advice for return from return stock
   *
   * @param criteria search criteria to get advice
   * @return serial advice for return from return stock
   */
  @POST("distributorDalleVik/serialAdviceForReturnFromReturnStock")
  Call<SerialAdviceForReturnFromReturnStockListResponse>
      listSerialAdviceForReturnFromReturnStock(@Body SearchCriteriaDTO criteria);
  /**
   * Get product advice for return from return stock
   *
   * @param criteria search criteria to get advice
   * @return product advice for return from return stock
   */
  @POST("distributorDalleVik/productAdviceForReturnFromReturnStock")
  Call<ProductAdviceForReturnFromReturnStockListResponse>
      listProductAdviceForReturnFromReturnStock(@Body SearchCriteriaDTO criteria);
  /**
   * Find product and serial no by serial no for distributor return
   *
   * @param criteria search criteria
   * @return list of product and serial no
   */
  @POST("distributorDalleVik/findBySerialForDistributorReturn")
  Call<ProductAndSerialListResponse> findProductAndSerialBySerial(
      @Body SearchCriteriaDTO criteria);
  /**
   * Get serial advice for return from main stock
   *
   * @param criteria search criteria to get advice
   * @return serial advice for return from main stock
   */
  @POST("distributorDalleVik/serialAdviceForReturnFromMainStock")
  Call<SerialAdviceForReturnFromMainStockResponse> listSerialAdviceForReturnFromMainStock(
      @Body SearchCriteriaDTO criteria);
  /**
   * Get product advice for return from main stock
   *
   * @param criteria search criteria to get advice
   * @return product advice for return from main stock
   */
  @POST("distributorDalleVik/productAdviceForReturnFromMainStock")
  Call<ProductAdviceForReturnFromMainStockListResponse> listProductAdviceForReturnFromMainStock(
      @Body SearchCriteriaDTO criteria);
}
