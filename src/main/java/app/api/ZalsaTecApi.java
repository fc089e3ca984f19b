/*
 * Declares one call that posts a SearchCriteriaDTO to the zalsaTec list path and returns
 * ZalsaTecListResponse.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ZalsaTecListResponse;

public interface ZalsaTecApi {
    @retrofit2.http.POST("zalsaTec/list")
    retrofit2.Call<ZalsaTecListResponse> listDealerStocks(@retrofit2.http.Body SearchCriteriaDTO criteriaDTO);
}
