/*
 * Serializable bean pairing a distributor with a start and end date. Setters store their argument
 * as given and getters return it, so each field is null until set and the dates are never compared
 * or copied.
 */
package app.dashboard.filter;

import com.dalveno.generic.dto.DistributorDTO;

import java.io.Serializable;
import java.util.Calendar;

public class DistributorDateFilter implements Serializable {

    private DistributorDTO distributor;
    private Calendar startDate;
    private Calendar endDate;

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public Calendar getStartDate() {
        return startDate;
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
}
