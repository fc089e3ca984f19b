/*
 * Flattens retailers into one TripleIdRecord per market link, with the retailer id as the second
 * id and the market id as the third id. setFirstId is never called here. toRetailerMarketList runs
 * each retailer through toRetailerMarkets and concatenates the results.
 */
package app.mapper;

import com.dalveno.generic.dto.microservice.MyRetailerListDto;

import java.util.ArrayList;
import java.util.List;

import app.model2.TripleIdRecord;
import app.util2.AppUtils;

public class MyRetailerMapper {

    /** Maps each market of a retailer to a retailer-market record. */
    public static List<TripleIdRecord> toRetailerMarkets(MyRetailerListDto object) {
        // Unlike the null-returning converters in this package, this returns an empty list for a
        // null retailer or a null or empty market list.
        List<TripleIdRecord> markets = new ArrayList<>();
        if (object != null) {
            List<MyRetailerListDto.MarketRefDto> marketList = object.getMarkets();
            if (AppUtils.isNotEmpty(marketList)) {
                for (MyRetailerListDto.MarketRefDto marketRefDto : marketList) {
                    // Null market refs are skipped, so a retailer with markets [m1, null, m2]
                    // yields two records.
                    if (marketRefDto == null) continue;
                    TripleIdRecord market = new TripleIdRecord();
                    market.setSecondId(object.getId());
                    market.setThirdId(marketRefDto.getId());
                    markets.add(market);
                }
            }
        }
        return markets;
    }

    /**
     * A null list or a null retailer contributes nothing. For example, retailers with 2 and 3
     * markets give 5 records, in input order.
     */
    public static List<TripleIdRecord> toRetailerMarketList(List<MyRetailerListDto> objects) {
        List<TripleIdRecord> markets = new ArrayList<>();
        if (objects != null) {
            for (MyRetailerListDto object : objects) {
                List<TripleIdRecord> items = toRetailerMarkets(object);
                markets.addAll(items);
            }
        }
        return markets;
    }
}
