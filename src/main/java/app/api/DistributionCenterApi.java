package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributionCenterListResponse;

public interface DistributionCenterApi {
    /**
     * Takes one SearchCriteriaDTO. The path has no service prefix.
     */
    @fd.o_2("distributionCenter/list")
    dd.b_2<DistributionCenterListResponse> listDistributionCenters(@fd.a_2 SearchCriteriaDTO criteriaDTO);
}
