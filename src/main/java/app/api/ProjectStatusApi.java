/*
 * Declares one GET with no body under the f-party path that returns all active project statuses.
 */
package app.api;

import com.dalveno.generic.response.ProjectStatusListResponse;

/**
 * Project Status API
 */
public interface ProjectStatusApi {
    @retrofit2.http.GET("f-party/api/project-status/get-all-active")
    retrofit2.Call<ProjectStatusListResponse> getAllActiveProjectStatuses();
}
