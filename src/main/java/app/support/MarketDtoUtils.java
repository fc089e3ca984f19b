package app.support;

import android.content.Context;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.util2.AppUtils;
import app.util2.UiHelper;

/**
 * Utility class for Market Dto
 */
public class MarketDtoUtils {

    // return formatted label of the market level and market name
    public static String formatSolnoToAndName(MarketDTO market) {
        // A null market leaves both parts null, and formatNullable still produces a full label.
        String solnoTo = null;
        String marketName = null;
        if (market != null) {
            solnoTo = market.getSolnoTo() != null ? market.getSolnoTo().getSolnoToName() : null;
            marketName = market.getMarketName();
        }
        // This uses the application context, so no caller context is needed, but the application
        // instance must exist.
        Context context = DalveNoApplication.getInstance().getApplicationContext();
        // Locale.US fixes the formatting conventions only. The template itself still comes from
        // localized resources.
        return String.format(
                Locale.US,
                context.getString(R.string.market_level_and_name_tv),
                UiHelper.blankToResourceString(context, solnoTo),
                UiHelper.blankToResourceString(context, marketName)
        );
    }

    /**
     * Method to copy a market DTO with its market level and parent markets
     *
     * @param market market to copy
     * @return the copy, or null for a null market
     */
    public static MarketDTO copyMarket(MarketDTO market) {
        // Only ids, names and the market level are copied. Market code is not, so
        // formatMarketNameAndCode on a copy formats a null code.
        if (market == null) return null;
        MarketDTO marketCopy = new MarketDTO();
        marketCopy.setId(market.getId());
        marketCopy.setMarketName(market.getMarketName());

        SolnoToDTO solnoTo = market.getSolnoTo();
        if (solnoTo != null) {
            SolnoToDTO solnoToCopy = new SolnoToDTO();
            solnoToCopy.setId(solnoTo.getId());
            solnoToCopy.setSolnoToName(solnoTo.getSolnoToName());
            marketCopy.setSolnoTo(solnoToCopy);
        }

        List<MarketDTO> parentMarketList = market.getParentMarketList();
        // With no parents, the copy's parent list is left unset rather than set to an empty list.
        if (AppUtils.isNotEmpty(parentMarketList)) {
            List<MarketDTO> pMarkets = new ArrayList<>();
            for (MarketDTO m : parentMarketList) {
                // Null parents are dropped, so the copied list can be shorter. Parents carry only
                // id and name, with no level and no parents of their own.
                if (m == null) continue;
                MarketDTO p = new MarketDTO();
                p.setId(m.getId());
                p.setMarketName(m.getMarketName());
                pMarkets.add(p);
            }
            marketCopy.setParentMarketList(pMarkets);
        }
        return marketCopy;
    }

    /**
     * Method to copy a list of market DTO
     *
     * @param marketList markets to copy
     * @return return a list of copied markets, or null for a null list
     */
    public static List<MarketDTO> copyMarkets(List<MarketDTO> marketList) {
        List<MarketDTO> marketCopyList = null;
        if (marketList != null) {
            marketCopyList = new ArrayList<>();
            for (MarketDTO market : marketList) {
                // A null element becomes a null entry in the copy, so sizes and positions match.
                marketCopyList.add(copyMarket(market));
            }
        }
        return marketCopyList;
    }

    // format name and code
    public static String formatMarketNameAndCode(MarketDTO market) {
        String name = null;
        String code = null;
        if (market != null) {
            name = market.getMarketName();
            code = market.getMarketCode();
        }
        Context context = DalveNoApplication.getInstance().getApplicationContext();
        return String.format(
                Locale.US,
                context.getString(R.string.name_and_code_tv),
                UiHelper.blankToResourceString(context, name),
                UiHelper.blankToResourceString(context, code)
        );
    }
}
