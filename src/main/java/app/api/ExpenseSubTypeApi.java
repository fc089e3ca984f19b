/*
 * Declares one Retrofit call that posts a SearchCriteriaDTO to expenseSubType/list and returns the
 * matching expense sub types.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ExpenseSubTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ExpenseSubTypeApi {

    @POST("expenseSubType/list")
    Call<ExpenseSubTypeListResponse> listExpenseSubTypes(@Body SearchCriteriaDTO searchCriteriaDTO);

}
