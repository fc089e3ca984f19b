/*
 * Declares Retrofit calls for distributor payments: list and a GET by id read them, add and edit
 * post the same DistributorPaymentDTO to different endpoints, and approval posts a separate
 * approval DTO.
 */
package app.api;

import com.dalveno.generic.dto.DistributorPaymentDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.microservice.DistributorPaymentApproveWithDepositAccountDto;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DistributorPaymentDetailsResponse;
import com.dalveno.generic.response.DistributorPaymentListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DistributorPaymentService {

    @POST("distributorPayment/list")
    Call<DistributorPaymentListResponse> listDistributorPayments(@Body SearchCriteriaDTO searchCriteria);

    @GET("distributorPayment/{id}")
    Call<DistributorPaymentDetailsResponse> getDistributorPayment(@Path(value = "id", encoded = true) Long id);

    /**
     * Add and edit share one body type and one response type, so only the endpoint tells the
     * server whether a record is new.
     */
    @POST("distributorPayment/add")
    Call<BaseAddResponse> addDistributorPayment(@Body DistributorPaymentDTO paymentDTO);

    @POST("distributorPayment/edit")
    Call<BaseAddResponse> editDistributorPayment(@Body DistributorPaymentDTO paymentDTO);

    @POST("distributorPayment/approveWithDepositAccount")
    Call<BaseApproveResponse> approveDistributorPaymentWithDepositAccount(@Body DistributorPaymentApproveWithDepositAccountDto approveDto);
}
