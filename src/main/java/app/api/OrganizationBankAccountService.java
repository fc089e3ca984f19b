/*
 * Declares one POST that lists the organization's bank accounts matching the search criteria sent
 * as the request body.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrganizationBankAccountListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrganizationBankAccountService {

    @POST("organizationBankAccount/list")
    Call<OrganizationBankAccountListResponse> listOrganizationBankAccounts(@Body SearchCriteriaDTO searchCriteria);
}
