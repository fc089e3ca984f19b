/*
 * Declares two market calls. One fetches the market list by posting a SearchCriteriaDTO. The other
 * is a GET with no body that returns the reachable markets from the f-base path.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketListResponse;
import com.dalveno.generic.response.ReachableMarketsListResponse;

public interface MarketApi {
    @retrofit2.http.POST("market/list")
    retrofit2.Call<MarketListResponse> listMarkets(@retrofit2.http.Body SearchCriteriaDTO criteriaDTO);

    @retrofit2.http.GET("f-base/api/market/sync-to-client-app/reachable-markets")
    retrofit2.Call<ReachableMarketsListResponse> getReachableMarkets();
}
