/*
 * Pulls the project consultants for the app in a single unpaged GET that takes no parameters.
 */
package app.api;

import com.dalveno.generic.response.ProjectConsultantListResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ProjectConsultantSyncService {
    @GET("f-party/api/project-consultant/sync-to-app")
    Call<ProjectConsultantListResponse> syncProjectConsultants();
}
