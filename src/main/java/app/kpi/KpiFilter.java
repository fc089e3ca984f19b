/*
 * Holds the KPI filter choices (date range, product and level) as a data-binding observable. Each
 * setter notifies bound views only when the field receives a different object. copyOf makes a
 * separate working copy that an editor can change before committing it.
 */
package app.kpi;

import androidx.databinding.BaseObservable;

import com.dalveno.generic.dto.SolnoToDTO;

import java.util.Calendar;

import app.model2.DescribedNameRecord;

public class KpiFilter extends BaseObservable {

    private Calendar endDate;
    private DescribedNameRecord product;
    private SolnoToDTO solnoTo;
    private Calendar startDate;

    /**
     * copy filter object
     *
     * @param source filter object to copy
     * @return copied object
     */
    public static KpiFilter copyOf(KpiFilter source) {
        // A null source returns null, so callers must handle a missing filter. The copy is
        // shallow: both filters point to the same Calendar, product and level objects.
        if (source == null) return null;
        KpiFilter target = new KpiFilter();
        target.startDate = source.startDate;
        target.endDate = source.endDate;
        target.solnoTo = source.solnoTo;
        target.product = source.product;
        return target;
    }

    public DescribedNameRecord getProduct() {
        return product;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public SolnoToDTO getSolnoTo() {
        return solnoTo;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public void setProduct(DescribedNameRecord product) {
        // The check compares references, so an equal but distinct object still fires a change, and
        // setting the same instance again fires nothing.
        if (this.product != product) {
            this.product = product;
            notifyPropertyChanged(10);
        }
    }

    public void setEndDate(Calendar endDate) {
        if (this.endDate != endDate) {
            this.endDate = endDate;
            notifyPropertyChanged(48);
        }
    }

    public void setSolnoTo(SolnoToDTO solnoTo) {
        if (this.solnoTo != solnoTo) {
            this.solnoTo = solnoTo;
            notifyPropertyChanged(100);
        }
    }

    public void setStartDate(Calendar startDate) {
        if (this.startDate != startDate) {
            this.startDate = startDate;
            notifyPropertyChanged(175);
        }
    }
}
