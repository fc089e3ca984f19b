/*
 * Holds the from date, to date, market and distributor that ImsSummaryByCategoryFragment turns
 * into its summary request. It tells data-binding observers when a setter stores a different
 * object, and copyOf gives a new filter that points at the same objects.
 */
package app.domain;

import androidx.databinding.BaseObservable;

import com.dalveno.generic.dto.DistributorDTO;

import java.util.Calendar;

import app.model2.LinkedGroupRecord;

/**
 * Bindable filter holding a date range, market and distributor. ImsSummaryByCategoryFragment reads it for
 * its request.
 */
public class ImsDistributorDateFilter extends BaseObservable {

    private DistributorDTO distributor;
    private Calendar toDate;
    private Calendar fromDate;

    private LinkedGroupRecord market;

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public Calendar getToDate() {
        return toDate;
    }

    public LinkedGroupRecord getMarket() {
        return market;
    }

    public Calendar getFromDate() {
        return fromDate;
    }

    public void setDistributor(DistributorDTO distributor) {
        // The check is by reference. A new Calendar with the same time still notifies, while
        // changing the stored Calendar in place notifies no one.
        if (this.distributor != distributor) {
            this.distributor = distributor;
            notifyPropertyChanged(38);
        }
    }

    public void setToDate(Calendar toDate) {
        if (this.toDate != toDate) {
            this.toDate = toDate;
            notifyPropertyChanged(48);
        }
    }

    public void setMarket(LinkedGroupRecord market) {
        if (this.market != market) {
            this.market = market;
            notifyPropertyChanged(98);
        }
    }
    public void setFromDate(Calendar fromDate) {
        if (this.fromDate != fromDate) {
            this.fromDate = fromDate;
            notifyPropertyChanged(175);
        }
    }

    /**
     * Shallow copy that writes the fields directly, so it fires no notifications and shares the
     * Calendar objects with the source; a null source gives null.
     */
    public static ImsDistributorDateFilter copyOf(ImsDistributorDateFilter source) {
        if (source == null) return null;

        ImsDistributorDateFilter target = new ImsDistributorDateFilter();
        target.fromDate = source.fromDate;
        target.toDate = source.toDate;
        target.market = source.market;
        target.distributor = source.distributor;
        return target;
    }
}
