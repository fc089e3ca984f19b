package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PaymentMethodListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The search criteria are posted as the body instead of query parameters, so a null criteria fails
 * the call.
 */
public interface PaymentMethodApi {
  /**
   * List payment methods
   *
   * <p>This method returns list of payment methods.
   *
   * @param criteria list of payment methods search criteria
   * @return list of payment methods
   */
  @POST("paymentMethod/list")
  Call<PaymentMethodListResponse> listPaymentMethods(
      @Body SearchCriteriaDTO criteria);
}
