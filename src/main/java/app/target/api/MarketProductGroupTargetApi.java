package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketProductGroupTargetListResponse;

import dd.b_2;

import fd.a_2;
import fd.o_2;

/**
 * The three calls take the same search criteria type and return the same list response; only the
 * last path segment differs.
 */
public interface MarketProductGroupTargetApi {
    @o_2("v2/marketProductGroupTarget/dealerTargetAchievement")
    b_2<MarketProductGroupTargetListResponse> dealerTargetAchievement(
            @a_2 SearchCriteriaDTO searchCriteriaDTO
    );

    @o_2("v2/marketProductGroupTarget/secondaryTargetAchievement")
    b_2<MarketProductGroupTargetListResponse> secondaryTargetAchievement(
            @a_2 SearchCriteriaDTO searchCriteriaDTO
    );

    @o_2("v2/marketProductGroupTarget/primaryTargetAchievement")
    b_2<MarketProductGroupTargetListResponse> primaryTargetAchievement(
            @a_2 SearchCriteriaDTO searchCriteriaDTO
    );
}
