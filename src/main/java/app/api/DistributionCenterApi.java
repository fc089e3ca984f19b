/*
 * Declares one Retrofit call that posts a SearchCriteriaDTO to the distribution center list path
 * and returns DistributionCenterListResponse.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributionCenterListResponse;

public interface DistributionCenterApi {
    @retrofit2.http.POST("distributionCenter/list")
    retrofit2.Call<DistributionCenterListResponse> listDistributionCenters(@retrofit2.http.Body SearchCriteriaDTO criteriaDTO);
}
