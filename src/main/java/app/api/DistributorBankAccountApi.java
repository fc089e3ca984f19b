/*
 * Declares one Retrofit call that posts a SearchCriteriaDTO to the distributor bank account list
 * path and returns DistributorBankAccountListResponse.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorBankAccountListResponse;

public interface DistributorBankAccountApi {
    @retrofit2.http.POST("distributorBankAccount/list")
    retrofit2.Call<DistributorBankAccountListResponse> listDistributorBankAccounts(@retrofit2.http.Body SearchCriteriaDTO criteriaDTO);
}
