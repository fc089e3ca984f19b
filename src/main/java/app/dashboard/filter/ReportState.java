/*
 * Observable report state made of a code and four linked records, bound to views through data
 * binding. Every setter notifies observers under its own fixed id only when the value changes: the
 * code by the null-safe AppUtils.equalsText, the records by reference. copy gives a second
 * instance with the same code and record references.
 */
package app.dashboard.filter;

import androidx.databinding.BaseObservable;
import app.model2.Binding;
import app.model2.Link;
import app.model2.LinkedGroupRecord;
import app.model2.LinkedLabelRecord;
import app.util2.AppUtils;

public class ReportState extends BaseObservable {

    private String code;
    private Binding primary;
    private Link secondary;
    private LinkedLabelRecord tertiary;
    private LinkedGroupRecord selection;

    /**
     * Returns null for a null source. Fields are assigned directly, bypassing the setters, so the
     * new instance fires no notifications; the records are shared, so in-place edits to one show
     * through the other.
     */
    public static ReportState copy (ReportState source) {
        if (source == null) {
            return null;
        }
        ReportState link = new ReportState();
        link.code = source.code;
        link.primary = source.primary;
        link.secondary = source.secondary;
        link.tertiary = source.tertiary;
        link.selection = source.selection;
        return link;
    }

    public String getCode() {
        return code;
    }

    public LinkedGroupRecord getSelection() {
        return selection;
    }

    public LinkedLabelRecord getTertiary() {
        return tertiary;
    }

    public Link getSecondary() {
        return secondary;
    }

    public Binding getPrimary() {
        return primary;
    }

    /**
     * Guarded by AppUtils.equalsText, a null-safe equals. The value is replaced and observers
     * notified only when that check on the old and new code returns false.
     */
    public void setCode(String code) {
        if (!AppUtils.equalsText(this.code, code)) {
            this.code = code;
            notifyPropertyChanged(6);
        }
    }

    public void setSelection(LinkedGroupRecord selection) {
        // Reference check: an equal but distinct record notifies, while mutating the held record
        // does not.
        if (this.selection != selection) {
            this.selection = selection;
            notifyPropertyChanged(98);
        }
    }

    public void setTertiary(LinkedLabelRecord tertiary) {
        if (this.tertiary != tertiary) {
            this.tertiary = tertiary;
            notifyPropertyChanged(133);
        }
    }

    public void setSecondary(Link secondary) {
        if (this.secondary != secondary) {
            this.secondary = secondary;
            notifyPropertyChanged(173);
        }
    }

    public void setPrimary(Binding primary) {
        if (this.primary != primary) {
            this.primary = primary;
            notifyPropertyChanged(174);
        }
    }
}
