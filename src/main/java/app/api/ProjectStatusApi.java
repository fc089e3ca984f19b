package app.api;

import com.dalveno.generic.response.ProjectStatusListResponse;

/**
 * Project Status API
 */
public interface ProjectStatusApi {
    /**
     * Takes no argument. The active-only choice comes from the path, not from the caller.
     */
    @fd.f_2("f-party/api/project-status/get-all-active")
    dd.b_2<ProjectStatusListResponse> getAllActiveProjectStatuses();
}
