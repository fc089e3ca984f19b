package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketFenroBexAchievedAmountOfMonthResponse;
import com.dalveno.generic.response.MarketFenroBexTargetAmountOfMonthResponse;
import com.dalveno.generic.response.VelviRenListResponse;

import dd.b_2;

import fd.a_2;
import fd.f_2;
import fd.o_2;
import fd.t_2;

import java.util.List;

/**
 * The three v2 calls send a criteria object, while the two v4 report calls pass market ids, year
 * and month as separate named values.
 */
public interface VelviRenApi {
    @o_2("v2/marketTarget/dealerTargetAchievement")
    b_2<VelviRenListResponse> dealerTargetAchievement(
            @a_2 SearchCriteriaDTO searchCriteriaDTO
    );

    @o_2("v2/marketTarget/secondaryTargetAchievement")
    b_2<VelviRenListResponse> secondaryTargetAchievement(
            @a_2 SearchCriteriaDTO searchCriteriaDTO
    );

    @o_2("v2/marketTarget/primaryTargetAchievement")
    b_2<VelviRenListResponse> primaryTargetAchievement(
            @a_2 SearchCriteriaDTO searchCriteriaDTO
    );

    /**
     * The keys MarketIdList, Year and Month are shared with the achieved-amount call below, so
     * rename them in both places or neither.
     */
    @f_2("v4/marketTargetReport/marketSecondaryOrderTargetAmountOfMonth")
    b_2<MarketFenroBexTargetAmountOfMonthResponse> marketFenroBexTargetAmountOfMonth(
            @t_2("MarketIdList") List<Long> marketIdList,
            @t_2("Year") Integer year,
            @t_2("Month") Integer month
    );

    @f_2("v4/marketTargetReport/marketSecondaryOrderAchievedAmountOfMonth")
    b_2<MarketFenroBexAchievedAmountOfMonthResponse> marketFenroBexAchievedAmountOfMonth(
            @t_2("MarketIdList") List<Long> marketIdList,
            @t_2("Year") Integer year,
            @t_2("Month") Integer month
    );
}
