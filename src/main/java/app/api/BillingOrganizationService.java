/*
 * Declares one POST that lists the billing organizations available to the current user, filtered
 * by the search criteria sent as the request body.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BillingOrganizationListForUserResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BillingOrganizationService {

    @POST("billingOrganization/listForUser")
    Call<BillingOrganizationListForUserResponse> listBillingOrganizationsForUser(@Body SearchCriteriaDTO searchCriteria);
}
