/*
 * Serializable bean with dealer report criteria: a name, active and archived flags, a date range,
 * and market, distributor, customer and dealer selections. Accessors store and return values
 * unchanged, with no validation or notification.
 */
package app.dashboard.filter;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;

import java.io.Serializable;
import java.util.Calendar;

public class DealerReportFilter implements Serializable {

    private String name;
    /**
     * Primitive flags default to false, so an unset filter reads as neither active nor archived;
     * unlike the object fields they cannot be null, and nothing stops both being true at once.
     */
    private boolean active;
    private boolean archived;
    /**
     * The range bounds may be null or out of order; no check is made when they are set.
     */
    private Calendar startDate;
    private Calendar endDate;
    private MarketDTO market;
    private DistributorDTO distributor;
    private CustomerDTO customer;
    /**
     * Serializing succeeds only if each DTO held here is itself serializable.
     */
    private DealerDTO dealer;

    public CustomerDTO getCustomer() {
        return customer;
    }

    public DealerDTO getDealer() {
        return dealer;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public String getName() {
        return name;
    }

    public boolean isArchived() {
        return archived;
    }

    public boolean isActive() {
        return active;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public void setDealer(DealerDTO dealer) {
        this.dealer = dealer;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public void setName(String name) {
        this.name = name;
    }
}
