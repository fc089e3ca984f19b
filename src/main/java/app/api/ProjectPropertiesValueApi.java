package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProjectPropertiesValueListResponse;

public interface ProjectPropertiesValueApi {
    /**
     * Like the other list calls, it takes one SearchCriteriaDTO and its path has no service
     * prefix.
     */
    @fd.o_2("projectPropertiesValue/list")
    dd.b_2<ProjectPropertiesValueListResponse> listProjectPropertiesValues(@fd.a_2 SearchCriteriaDTO criteriaDTO);
}
