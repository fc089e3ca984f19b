/*
 * Declares one Retrofit call that posts a SearchCriteriaDTO to the project properties value list
 * path and returns ProjectPropertiesValueListResponse.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProjectPropertiesValueListResponse;

public interface ProjectPropertiesValueApi {
    @retrofit2.http.POST("projectPropertiesValue/list")
    retrofit2.Call<ProjectPropertiesValueListResponse> listProjectPropertiesValues(@retrofit2.http.Body SearchCriteriaDTO criteriaDTO);
}
