/*
 * Serializable pair of a market and a soltaRex selection; setters store each argument as given, so
 * either may be null, and getters return the same references.
 */
package app.dashboard.filter;

import com.dalveno.generic.dto.SoltaRexDTO;
import com.dalveno.generic.dto.MarketDTO;

import java.io.Serializable;

public class MarketTypeFilter implements Serializable {
    private MarketDTO market;
    private SoltaRexDTO soltaRex;

    public SoltaRexDTO getSoltaRex() {
        return soltaRex;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public void setSoltaRex(SoltaRexDTO soltaRex) {
        this.soltaRex = soltaRex;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }
}
