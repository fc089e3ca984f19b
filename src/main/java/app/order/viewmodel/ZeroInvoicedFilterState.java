/*
 * Mutable holder for the zero-invoiced filter: channel, distributor, date range, market, group,
 * product and region. It extends the data-binding BaseObservable, so each setter notifies bound
 * views, but only when the new value is a different object reference. Setting an equal but
 * distinct object still notifies, while setting the same instance again does nothing. Every field
 * starts null, and the fragment's clear actions set fields back to null.
 */
package app.order.viewmodel;

import androidx.databinding.BaseObservable;

import com.dalveno.generic.dto.DistributorDTO;

import java.util.Calendar;

import app.model2.ChildLabelRecord;
import app.model2.DescribedNameRecord;
import app.model2.LinkedGroupRecord;
import app.model2.OwnedLabelRecord;
import app.model2.WeightedGroupRecord;

public class ZeroInvoicedFilterState extends BaseObservable {
    private OwnedLabelRecord channel;
    private DistributorDTO distributor;
    /**
     * Calendar is mutable and the setters store the caller's instance, so changing a stored date
     * in place fires no notification.
     */
    private Calendar startDate;
    private Calendar endDate;
    private LinkedGroupRecord market;
    private WeightedGroupRecord group;
    private DescribedNameRecord product;
    private ChildLabelRecord region;



    public OwnedLabelRecord getChannel() {
        return channel;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }




    public Calendar getEndDate() {
        return endDate;
    }



    public LinkedGroupRecord getMarket() {
        return market;
    }

    public WeightedGroupRecord getGroup() {
        return group;
    }




    public DescribedNameRecord getProduct() {
        return product;
    }

    public ChildLabelRecord getRegion() {
        return region;
    }



    public Calendar getStartDate() {
        return startDate;
    }



    public void setChannel(OwnedLabelRecord channel) {
        if(this.channel!=channel) {
            this.channel = channel;
            // Each setter passes its own fixed property id to notifyPropertyChanged, and views
            // bound to that id refresh. The ids must therefore stay distinct per property.
            notifyPropertyChanged(20);
        }
    }

    public void setDistributor(DistributorDTO distributor) {
        if(this.distributor!=distributor) {
            this.distributor = distributor;
            notifyPropertyChanged(38);
        }
    }

    public void setEndDate(Calendar endDate) {
        if(this.endDate!=endDate) {
            this.endDate = endDate;
            notifyPropertyChanged(48);
        }
    }

    public void setMarket(LinkedGroupRecord market) {
        if (this.market != market) {
            this.market = market;
            notifyPropertyChanged(98);
        }
    }
    public void setGroup(WeightedGroupRecord group) {
        if(this.group!=group) {
            this.group = group;
            notifyPropertyChanged(123);
        }
    }



    public void setProduct(DescribedNameRecord product) {
        if(this.product!=product) {
            this.product = product;
            notifyPropertyChanged(124);
        }
    }

    public void setRegion(ChildLabelRecord region) {
        if(this.region!=region) {
            this.region = region;
            notifyPropertyChanged(127);
        }
    }



    public void setStartDate(Calendar startDate) {
        if(this.startDate!=startDate) {
            this.startDate = startDate;
            notifyPropertyChanged(175);
        }
    }

}
