/*
 * Observable filter for the return list, holding a date range, market, distributor and customer.
 * Each setter compares by reference and notifies its own property id only when the object differs,
 * so bound views refresh just that field. Passing the same instance again sends nothing, while a
 * new Calendar for the same date still notifies.
 */
package retailer.returns;

import androidx.databinding.BaseObservable;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;

import java.util.Calendar;

import app.model2.LinkedGroupRecord;

public class AlviRoFilter extends BaseObservable {

    private Calendar fromDate;
    private Calendar toDate;
    private LinkedGroupRecord market;
    private DistributorDTO distributor;
    private CustomerDTO customer;

    public CustomerDTO getCustomer() {
        return customer;
    }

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

    public void setCustomer(CustomerDTO customer) {
        if (this.customer != customer) {
            this.customer = customer;
            notifyPropertyChanged(19);
        }
    }

    public void setDistributor(DistributorDTO distributor) {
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
}
