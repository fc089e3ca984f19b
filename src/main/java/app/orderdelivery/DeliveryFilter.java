/*
 * Observable filter made of a date range plus a market, used as the editable draft in the delivery
 * filter sheet and passed on to the details dialog.
 */
package app.orderdelivery;

import androidx.databinding.BaseObservable;

import java.util.Calendar;

import app.model2.LinkedGroupRecord;

public class DeliveryFilter extends BaseObservable {

    private Calendar fromDate;
    private Calendar toDate;
    private LinkedGroupRecord market;

    /**
     * Shallow copy: the new filter shares the source's Calendar and market objects, so only
     * reassigning fields on the copy leaves the source untouched. Returns null for null.
     */
    public static DeliveryFilter copyOf(DeliveryFilter source) {
        if (source == null) {
            return null;
        }
        DeliveryFilter dest = new DeliveryFilter();
        dest.fromDate = source.fromDate;
        dest.toDate = source.toDate;
        dest.market = source.market;
        return dest;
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

    public void setToDate(Calendar toDate) {
        // Compared by reference, so a new Calendar for the same day still notifies bound views.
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

}
