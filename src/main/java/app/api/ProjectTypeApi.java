/*
 * Declares one parameterless Retrofit GET for the active project types, returned as
 * SiteTypeListResponse.
 */
package app.api;

import com.dalveno.generic.response.SiteTypeListResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ProjectTypeApi {

    @GET("f-party/api/project-type/get-all-active")
    Call<SiteTypeListResponse> listActiveProjectTypes();
}
