/*
 * Serializable bean carrying customer search criteria: name, code, a start and end date, and a
 * distributor and customer selection. Setters store their argument unchanged and getters return
 * it, with no checks or change notification, so every field starts null and may stay null.
 */
package app.dashboard.filter;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;

import java.io.Serializable;
import java.util.Calendar;

public class CustomerSearch implements Serializable {
    private String name;
    private String code;
    private Calendar startDate;
    private Calendar endDate;
    private DistributorDTO distributor;
    /**
     * Serializing this object succeeds only if the distributor and customer objects it holds are
     * themselves serializable.
     */
    private CustomerDTO customer;

    public String getName() {
        return name;
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public String getCode() {
        return code;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
