/*
 * Serializable holder of a single market selection, null until set and stored without checks.
 */
package app.dashboard.filter;

import com.dalveno.generic.dto.MarketDTO;

import java.io.Serializable;

public class MarketSelection  implements Serializable {
    private MarketDTO market;


    public MarketDTO getMarket() {
        return market;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }
}
