package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketProductTargetListResponse;

import dd.b_2;

import fd.a_2;
import fd.o_2;

/**
 * Matches the product group interface call for call; each call sends the criteria object as its
 * only argument.
 */
public interface MarketProductTargetApi {
    @o_2("v2/marketProductTarget/dealerTargetAchievement")
    b_2<MarketProductTargetListResponse> dealerTargetAchievement(
            @a_2 SearchCriteriaDTO searchCriteriaDTO
    );

    @o_2("v2/marketProductTarget/secondaryTargetAchievement")
    b_2<MarketProductTargetListResponse> secondaryTargetAchievement(
            @a_2 SearchCriteriaDTO searchCriteriaDTO
    );

    @o_2("v2/marketProductTarget/primaryTargetAchievement")
    b_2<MarketProductTargetListResponse> primaryTargetAchievement(
            @a_2 SearchCriteriaDTO searchCriteriaDTO
    );
}
