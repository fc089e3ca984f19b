/*
 * Holds the criteria for a customer report as a serializable bean: a name, a start and end date,
 * and a market, distributor and customer selection. Every setter stores its argument and every
 * getter returns it, with no validation, defaults or change notification, so any field may be null
 * until it is set.
 */
package app.dashboard.filter;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;

import java.io.Serializable;
import java.util.Calendar;

public class CustomerReportFilter implements Serializable {
    private String name;
    /**
     * Start and end are not checked against each other, so a start later than the end is stored as
     * given.
     */
    private Calendar startDate;
    private Calendar endDate;
    private MarketDTO market;
    private DistributorDTO distributor;
    private CustomerDTO customer;

    public CustomerDTO getCustomer() {
        return customer;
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

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public void setName(String name) {
        this.name = name;
    }
}
