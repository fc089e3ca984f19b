package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PaymentPurposeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The criteria travel as a POST body, not as query parameters, so a null criteria makes the call
 * fail.
 */
public interface PaymentPurposeApi {
  /**
   * List payment purpose
   *
   * <p>This method returns list of payment purposes.
   *
   * @param criteria list of payment purposes search criteria
   * @return list of payment purposes
   */
  @POST("paymentPurpose/list")
  Call<PaymentPurposeListResponse> listPaymentPurposes(
      @Body SearchCriteriaDTO criteria);
}
