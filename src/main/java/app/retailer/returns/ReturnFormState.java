/*
 * Observable holder for the return form: return and delivery dates, distributor, customer and the
 * selected market record. Each setter stores its value and notifies data binding, but skips the
 * notification when the same reference is set again. copyOf lets a sheet edit a separate object
 * that starts from the source's values.
 */
package app.retailer.returns;

import androidx.databinding.BaseObservable;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;

import java.util.Calendar;

import app.model2.LinkedGroupRecord;

public class ReturnFormState extends BaseObservable {

    private Calendar returnDate;
    private Calendar deliveryDate;
    private DistributorDTO distributor;
    private CustomerDTO customer;

    private LinkedGroupRecord selectedItem;

    // Returns a shallow copy, or null when the source is null
    public static ReturnFormState copyOf(ReturnFormState source) {
        if (source == null) return null;

        // Fields are copied by reference, so Calendar and DTO objects are shared with the source;
        // replacing a field on the copy leaves the source alone, but mutating a shared Calendar
        // changes both.
        ReturnFormState copy = new ReturnFormState();
        copy.returnDate = source.returnDate;
        copy.deliveryDate = source.deliveryDate;
        copy.selectedItem = source.selectedItem;
        copy.distributor = source.distributor;
        copy.customer = source.customer;
        return copy;
    }


    public CustomerDTO getCustomer() {
        return customer;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public Calendar getDeliveryDate() {
        return deliveryDate;
    }

    public LinkedGroupRecord getSelectedItem() {
        return selectedItem;
    }


    public Calendar getReturnDate() {
        return returnDate;
    }

    // The setters notify data binding with the generated property ids
    public void setCustomer(CustomerDTO customer) {
        // The check is reference equality: a different CustomerDTO with the same content still
        // notifies, while passing the same object again, or null twice, is silent.
        if (this.customer == customer) {
            return;
        }
        this.customer = customer;
        notifyPropertyChanged(19);
    }

    public void setDistributor(DistributorDTO distributor) {
        if (this.distributor == distributor) {
            return;
        }
        this.distributor = distributor;
        notifyPropertyChanged(38);
    }

    public void setDeliveryDate(Calendar deliveryDate) {
        // A new Calendar for the same day is a different reference, so it still triggers a
        // notification.
        if (this.deliveryDate == deliveryDate) {
            return;
        }
        this.deliveryDate = deliveryDate;
        notifyPropertyChanged(48);
    }

    // setter for LinkedGroupRecord

    public void setSelectedItem(LinkedGroupRecord selectedItem) {
        if(this.selectedItem == selectedItem){
            return;
        }
        this.selectedItem = selectedItem;
        notifyPropertyChanged(98);
    }

    public void setReturnDate(Calendar returnDate) {
        if (this.returnDate == returnDate) {
            return;
        }
        this.returnDate = returnDate;
        notifyPropertyChanged(175);
    }
}
