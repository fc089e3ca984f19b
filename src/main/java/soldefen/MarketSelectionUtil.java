/*
 * Declares a final utility class with one static method that takes a market listener, a selected
 * market and a default-level flag.
 */
package soldefen;

import app.model2.LinkedGroupRecord;

public final class MarketSelectionUtil {

    public static void notifyListener(
            MarketFragment.OnMarketSelectedListener listener,
            LinkedGroupRecord selectedMarket,
            boolean isDefaultLevel
    ) {
    }
}
