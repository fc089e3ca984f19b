/*
 * Retrofit calls behind the dashboard figures: new distributor and customer counts, order, invoice
 * and payment totals, visit summaries, day-wise customer orders and attendance counts. All of
 * these are posted with the same SearchCriteriaDTO body. Two GETs, each taking a single date,
 * fetch a team's retailer order summary. Each method returns an unexecuted Call.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.AttendanceCountResponse;
import com.dalveno.generic.response.CustomerOrderInvoicePaymentResponse;
import com.dalveno.generic.response.CustomerVisitSummaryResponse;
import com.dalveno.generic.response.DayWiseCustomerOrderResponse;
import com.dalveno.generic.response.DistributorOrderInvoicePaymentResponse;
import com.dalveno.generic.response.DistributorVisitSummaryResponse;
import com.dalveno.generic.response.NewCustomerCountResponse;
import com.dalveno.generic.response.NewDistributorCountResponse;
import com.dalveno.generic.response.RetailerOrderReportAppSummaryOfTeamResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DashboardService {
    /**
     * All eight dashBoard endpoints take a single SearchCriteriaDTO, so one criteria object can be
     * built once and passed to each call.
     */
    @POST("dashBoard/newDistributorCount")
    Call<NewDistributorCountResponse> getNewDistributorCount(@Body SearchCriteriaDTO searchCriteriaDTO);

    @POST("dashBoard/newCustomerCount")
    Call<NewCustomerCountResponse> getNewCustomerCount(@Body SearchCriteriaDTO searchCriteriaDTO);

    @POST("dashBoard/distributorOrderInvoicePayment")
    Call<DistributorOrderInvoicePaymentResponse> getDistributorOrderInvoicePayment(
            @Body SearchCriteriaDTO searchCriteriaDTO
    );

    @POST("dashBoard/customerOrderInvoicePayment")
    Call<CustomerOrderInvoicePaymentResponse> getCustomerOrderInvoicePayment(
            @Body SearchCriteriaDTO searchCriteriaDTO
    );

    @POST("dashBoard/distributorVisitSummary")
    Call<DistributorVisitSummaryResponse> getDistributorVisitSummary(@Body SearchCriteriaDTO searchCriteriaDTO);

    @POST("dashBoard/customerVisitSummary")
    Call<CustomerVisitSummaryResponse> getCustomerVisitSummary(@Body SearchCriteriaDTO searchCriteriaDTO);

    @POST("dashBoard/customerOrder")
    Call<DayWiseCustomerOrderResponse> getDayWiseCustomerOrder(@Body SearchCriteriaDTO searchCriteriaDTO);

    @POST("dashBoard/attendanceCount")
    Call<AttendanceCountResponse> getAttendanceCount(@Body SearchCriteriaDTO searchCriteriaDTO);

    /**
     * The date travels as a raw query string; a null date is left out of the URL rather than sent
     * empty.
     */
    @GET("f-sales/api/retailer-order-report/app/summary-of-team")
    Call<RetailerOrderReportAppSummaryOfTeamResponse> getRetailerOrderSummaryOfTeam(@Query("date") String date);

    /**
     * Returns the same response type as getRetailerOrderSummaryOfTeam, so one handler can serve
     * both. Only the path differs, adding the with-visit variant.
     */
    @GET("f-sales/api/retailer-order-report/app/summary-of-team-with-visit")
    Call<RetailerOrderReportAppSummaryOfTeamResponse> getRetailerOrderSummaryOfTeamWithVisit(
            @Query("date") String date);
}
