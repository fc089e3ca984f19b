package app.api;

import com.dalveno.generic.dto.DealerPaymentDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.DealerPaymentDetailsResponse;
import com.dalveno.generic.response.DealerPaymentListResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Dealer Payment API
 */
public interface DealerPaymentApi {

  /**
   * Lists Dealer Payments
   *
   * @param dto SearchCriteriaDTO
   * @return DealerPaymentListResponse
   */
  @POST("dealerPayment/list")
  Call<DealerPaymentListResponse> listPayments(@Body SearchCriteriaDTO dto);

  /**
   * Get details of "Dealer payment"
   *
   * @param id Long
   * @return DealerPaymentDetailsResponse
   */
  @GET("dealerPayment/{id}")
  Call<DealerPaymentDetailsResponse> getPayment(@Path(value = "id", encoded = true) Long id);

  /**
   * Add "Dealer Payment"
   *
   * @param dto DealerPaymentDTO
   * @return BaseAddResponse
   */
  @POST("dealerPayment/add")
  Call<BaseAddResponse> addPayment(@Body DealerPaymentDTO dto);

  /**
   * Edit "Dealer Payment"
   *
   * @param dto DealerPaymentDTO
   * @return BaseAddResponse
   */
  @POST("dealerPayment/edit")
  Call<BaseAddResponse> editPayment(@Body DealerPaymentDTO dto);
}
