package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PaymentCategoryListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The search criteria go in a POST body rather than in query parameters, so a null criteria fails
 * the call.
 */
public interface PaymentCategoryApi {
  /**
   * List payment category
   *
   * <p>This method returns list of payment categories.
   *
   * @param criteria list of payment category search criteria
   * @return list of payment categories
   */
  @POST("paymentCategory/list")
  Call<PaymentCategoryListResponse> listPaymentCategories(
      @Body SearchCriteriaDTO criteria);
}
