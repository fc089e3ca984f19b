/*
 * Serializable bean of market filter criteria: a market, a distributor, an enabled flag and a list
 * of ids, all stored and returned as given.
 */
package app.dashboard.filter;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;

import java.io.Serializable;
import java.util.List;

public class MarketFilter implements Serializable {
    private MarketDTO market;
    private DistributorDTO distributor;
    /**
     * A Boolean, so null is a third state distinct from true and false; reading it into a boolean
     * while it is null throws NullPointerException.
     */
    private Boolean enabled;
    private List<Long> ids;

    public List<Long> getIds() {
        return ids;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    /**
     * The list reference is kept as passed, so later changes the caller makes to that list show
     * through getIds.
     */
    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }
}
