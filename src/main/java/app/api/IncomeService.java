/*
 * Retrofit endpoints for service income: add a new income record, and page through incomes either
 * as totals or as individual rows.
 */
package app.api;

import com.dalveno.generic.dto.microservice.NewIncomeRequestDto;
import com.dalveno.generic.response.IncomeListResponse;
import com.dalveno.generic.response.IncomeListTotalResponse;
import com.dalveno.generic.response.NewIncomeAddResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IncomeService {
    /**
     * Answers with NewIncomeAddResponse rather than BaseMicroServiceAddResponse.
     */
    @POST("f-service-income/api/income/new-income")
    Call<NewIncomeAddResponse> addNewIncome(@Body NewIncomeRequestDto newIncomeRequestDto);

    /**
     * Takes the same five query parameters, in the same order, as listIncomes. The page values are
     * Long, and any null argument is left out of the URL, so a single set of paging and filter
     * values can drive both lists.
     */
    @GET("f-service-income/api/income/list/total")
    Call<IncomeListTotalResponse> listIncomeTotals(@Query("pageNumber") Long pageNumber,
                                                   @Query("recordsPerPage") Long recordsPerPage,
                                                   @Query("distributorId") Long distributorId,
                                                   @Query("fromDate") String fromDate,
                                                   @Query("toDate") String toDate);

    @GET("f-service-income/api/income/list")
    Call<IncomeListResponse> listIncomes(@Query("pageNumber") Long pageNumber,
                                         @Query("recordsPerPage") Long recordsPerPage,
                                         @Query("distributorId") Long distributorId,
                                         @Query("fromDate") String fromDate,
                                         @Query("toDate") String toDate);
}
