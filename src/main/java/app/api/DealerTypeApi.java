/*
 * Declares one Retrofit call that posts a SearchCriteriaDTO to the dealer type list path and
 * returns DealerTypeListResponse.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DealerTypeListResponse;

public interface DealerTypeApi {
    @retrofit2.http.POST("dealerType/list")
    retrofit2.Call<DealerTypeListResponse> listDealerTypes(@retrofit2.http.Body SearchCriteriaDTO criteriaDTO);
}
