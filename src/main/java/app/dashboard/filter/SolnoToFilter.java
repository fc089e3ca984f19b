/*
 * Observable filter of a date, a market and a solnoTo record, for data binding. Setters notify
 * under fixed ids only when a different object is assigned, and copy yields a second instance
 * holding the same three references.
 */
package app.dashboard.filter;

import androidx.databinding.BaseObservable;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SolnoToDTO;

import java.util.Calendar;

public class SolnoToFilter extends BaseObservable {

    public static SolnoToFilter copy(SolnoToFilter source) {
        if (source == null) {
            return null;
        }
        // Direct field writes bypass the setters, so the copy notifies nobody; because the
        // Calendar is shared, an in-place date change through either instance is seen by both.
        SolnoToFilter link = new SolnoToFilter();
        link.date = source.date;
        link.market = source.market;
        link.solnoTo = source.solnoTo;
        return link;
    }

    public Calendar getDate() {
        return date;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public SolnoToDTO getSolnoTo() {
        return solnoTo;
    }

    public void setDate(Calendar date) {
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

    public void setSolnoTo(SolnoToDTO solnoTo) {
        if (this.solnoTo != solnoTo) {
            this.solnoTo = solnoTo;
            notifyPropertyChanged(100);
        }
    }

    private Calendar date;
    private MarketDTO market;
    private SolnoToDTO solnoTo;
}
