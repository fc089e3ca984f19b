/*
 * Observable date and market pair for data binding.
 */
package app.dashboard.filter;

import androidx.databinding.BaseObservable;
import com.dalveno.generic.dto.MarketDTO;

import java.util.Calendar;

public class MarketDateFilter extends BaseObservable {
    private Calendar date;
    private MarketDTO market;

    public Calendar getDate() {
        return date;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public void setDate(Calendar date) {
        // Compared by reference: assigning a new Calendar with the same time still notifies,
        // whereas calling set on the held Calendar notifies nobody.
        if (this.date != date) {
            this.date = date;
            notifyPropertyChanged(11);
        }
    }

    public void setMarket(MarketDTO market) {
        if (this.market != market) {
            this.market = market;
            notifyPropertyChanged(98);
        }
    }
}
