/*
 * Retrofit calls for KPI data: a person-wise monthly KPI fetched by posting search criteria, the
 * SR market level fetched with no parameters, and the user visit, order and invoice KPI posted as
 * a UserKpiRequestDto.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.microservice.UserKpiRequestDto;
import com.dalveno.generic.response.PersonWiseMonthlyKpiResponse;
import com.dalveno.generic.response.SrSolnoToResponse;
import com.dalveno.generic.response.UserVisitOrderInvoiceKpiResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface KpiService {
    @POST("kpi/personWiseMonthlyKpi")
    Call<PersonWiseMonthlyKpiResponse> getPersonWiseMonthlyKpi(@Body SearchCriteriaDTO search);

    @GET("f-base/api/market-level/get-sr-market-level")
    Call<SrSolnoToResponse> getSrSolnoTo();

    /**
     * Uses the for-app path and answers with UserVisitOrderInvoiceKpiResponse.
     */
    @POST("f-sales/api/plan-visit-order-invoice-kpi/get-user-kpi/for-app")
    Call<UserVisitOrderInvoiceKpiResponse> getUserVisitOrderInvoiceKpi(@Body UserKpiRequestDto requestDto);
}
