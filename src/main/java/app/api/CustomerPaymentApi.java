package app.api;

import com.dalveno.generic.dto.CustomerPaymentDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.CustomerPaymentDetailsResponse;
import com.dalveno.generic.response.CustomerPaymentListResponse;
import com.dalveno.generic.response.CustomerPaymentTotalOfDayResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service for customer payments. Add and edit post the same CustomerPaymentDTO and both
 * return BaseAddResponse, so only the path decides whether a record is created or changed. The
 * total-of-day query uses the capitalised Date and MarketIdList names. Each list element becomes a
 * separate MarketIdList parameter, and null arguments are left out.
 */
public interface CustomerPaymentApi {
  /**
   * List customer payments
   *
   * @param criteria list of customer payments search criteria
   * @return list of customer payments
   */
  @POST("customerPayment/list")
  Call<CustomerPaymentListResponse> listCustomerPayments(@Body SearchCriteriaDTO criteria);
  /**
   * Get details of a customer payment
   *
   * @param id Customer Payment id
   * @return customer payment details
   */
  @GET("customerPayment/{id}")
  Call<CustomerPaymentDetailsResponse> getCustomerPayment(
      @Path(value = "id", encoded = true) Long id);
  /**
   * Get total of day
   *
   * @param dateStr date
   * @param marketIdList market ids
   * @return query result
   */
  @GET("customerPayment/totalOfDay")
  Call<CustomerPaymentTotalOfDayResponse> getCustomerPaymentTotalOfDay(
      @Query(value = "Date") String dateStr, @Query(value = "MarketIdList") List<Long> marketIdList);
  /**
   * Update payment
   *
   * @param customerPayment CustomerPaymentDTO object
   * @return query result
   */
  @POST("customerPayment/edit")
  Call<BaseAddResponse> editCustomerPayment(@Body CustomerPaymentDTO customerPayment);
  /**
   * Save payment
   *
   * @param customerPayment CustomerPaymentDTO object
   * @return query result
   */
  @POST("customerPayment/add")
  Call<BaseAddResponse> addCustomerPayment(@Body CustomerPaymentDTO customerPayment);
}
