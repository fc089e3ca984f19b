/*
 * Declares one parameterless GET that fetches the organization's Android app information.
 */
package app.api;

import com.dalveno.generic.response.OrganizationAndroidAppInfoResponse;
import retrofit2.Call;
import retrofit2.http.GET;

public interface OrganizationAppInfoService {

    @GET("f-base/api/organization/android-app-info")
    Call<OrganizationAndroidAppInfoResponse> getOrganizationAndroidAppInfo();
}
