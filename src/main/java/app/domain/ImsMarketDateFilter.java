/*
 * Bindable from date, to date and market, like ImsDistributorDateFilter without the distributor
 * and with the same property ids for the shared fields. Setters notify only when a different
 * object is stored, compared by reference. copyOf makes a shallow copy that shares the Calendars
 * and fires no notifications.
 */
package app.domain;

import androidx.databinding.BaseObservable;

import java.util.Calendar;

import app.model2.LinkedGroupRecord;

public class ImsMarketDateFilter extends BaseObservable {

    private Calendar toDate;
    private Calendar fromDate;

    private LinkedGroupRecord market;

    public Calendar getToDate() {
        return toDate;
    }

    public LinkedGroupRecord getMarket() {
        return market;
    }

    public Calendar getFromDate() {
        return fromDate;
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

    public static ImsMarketDateFilter copyOf(ImsMarketDateFilter source) {
        // A null source gives null rather than an empty filter.
        if (source == null) return null;

        ImsMarketDateFilter target = new ImsMarketDateFilter();
        target.fromDate = source.fromDate;
        target.toDate = source.toDate;
        target.market = source.market;
        return target;
    }
}
