package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketListResponse;
import com.dalveno.generic.response.ReachableMarketsListResponse;

public interface MarketApi {
    @fd.o_2("market/list")
    dd.b_2<MarketListResponse> listMarkets(@fd.a_2 SearchCriteriaDTO criteriaDTO);

    /**
     * Unlike listMarkets, this path has the f-base prefix and takes no criteria.
     */
    @fd.f_2("f-base/api/market/sync-to-client-app/reachable-markets")
    dd.b_2<ReachableMarketsListResponse> getReachableMarkets();
}
