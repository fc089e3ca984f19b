/*
 * Serializable bean gathering sales filter criteria: id, name, code, description, active and
 * confirmed flags, a start and end date, and market, distributor, dealer and customer selections.
 * Each setter stores its argument and each getter returns it unchanged, with no validation or
 * change notification.
 */
package app.dashboard.filter;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;

import java.io.Serializable;
import java.util.Calendar;

public class SalesFilter implements Serializable {
    /**
     * Nullable Long, null until set.
     */
    private Long id;
    private String name;
    private String code;
    /**
     * A boxed Boolean, unlike the primitive flags in other filters, so null is a distinct third
     * state; unboxing a null into a boolean throws NullPointerException.
     */
    private Boolean active;
    private Calendar startDate;
    /**
     * The start and end dates are kept as given, may be null and are not compared, so a reversed
     * range is stored unchanged.
     */
    private Calendar endDate;
    private MarketDTO market;
    private String description;
    private DistributorDTO distributor;
    private DealerDTO dealer;
    /**
     * Serializing this object needs every DTO held here, and each Calendar, to be serializable;
     * Calendar is.
     */
    private CustomerDTO customer;
    private Boolean confirmed;

    public String getName() {
        return name;
    }

    public Boolean getActive() {
        return active;
    }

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

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public Boolean getConfirmed() {
        return confirmed;
    }

    public Long getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setActive(Boolean active) {
        this.active = active;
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

    public void setMarket(MarketDTO market) {
        this.market = market;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public void setConfirmed(Boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
