/*
 * Declares three POST calls that list organization settings from the same search criteria type,
 * each with its own response type: a general list, a by-name list, and one on the listWithoutLogin
 * endpoint.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrganizationSettingsListByNameResponse;
import com.dalveno.generic.response.OrganizationSettingsListResponse;
import com.dalveno.generic.response.OrganizationSettingsListWithoutLoginResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrganizationSettingsService {

    @POST("organizationSettings/list")
    Call<OrganizationSettingsListResponse> listOrganizationSettings(@Body SearchCriteriaDTO searchCriteria);

    @POST("organizationSettings/listWithoutLogin")
    Call<OrganizationSettingsListWithoutLoginResponse> listOrganizationSettingsWithoutLogin(@Body SearchCriteriaDTO searchCriteria);

    @POST("organizationSettings/listByName")
    Call<OrganizationSettingsListByNameResponse> listOrganizationSettingsByName(@Body SearchCriteriaDTO searchCriteria);
}
