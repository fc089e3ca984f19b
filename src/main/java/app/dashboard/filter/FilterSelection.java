/*
 * Observable holder of four related record selections plus an enabled flag, for data binding. Each
 * record setter compares by reference and calls notifyPropertyChanged with its own fixed id only
 * when a different object is assigned, so reassigning the same instance does nothing.
 */
package app.dashboard.filter;

import androidx.databinding.BaseObservable;
import app.model2.ChildLabelRecord;
import app.model2.DescribedNameRecord;
import app.model2.ParentLabelRecord;
import app.model2.SlottedLabelRecord;

public class FilterSelection extends BaseObservable {
    private DescribedNameRecord firstItem;

    public DescribedNameRecord getFirstItem() {
        return firstItem;
    }

    public SlottedLabelRecord getSecondItem() {
        return secondItem;
    }

    public ChildLabelRecord getThirdItem() {
        return thirdItem;
    }

    public ParentLabelRecord getFourthItem() {
        return fourthItem;
    }

    public boolean isEnabled() {
        return enabled;
    }

    private SlottedLabelRecord secondItem;
    private ChildLabelRecord thirdItem;
    private ParentLabelRecord fourthItem;
    private boolean enabled;

    /**
     * Unlike the record setters, this stores the flag without notifying, so a bound view does not
     * refresh from a change made here alone.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    public void setFirstItem(DescribedNameRecord firstItem) {
        // Reference check: passing a new but equal record still notifies, while changing fields of
        // the current record does not.
        if (this.firstItem != firstItem) {
            this.firstItem = firstItem;
            notifyPropertyChanged(124);
        }
    }

    public void setSecondItem(SlottedLabelRecord secondItem) {
        if (this.secondItem != secondItem) {
            this.secondItem = secondItem;
            notifyPropertyChanged(126);
        }
    }

    public void setThirdItem(ChildLabelRecord thirdItem) {
        if (this.thirdItem != thirdItem) {
            this.thirdItem = thirdItem;
            notifyPropertyChanged(127);
        }
    }

    public void setFourthItem(ParentLabelRecord fourthItem) {
        if (this.fourthItem != fourthItem) {
            this.fourthItem = fourthItem;
            notifyPropertyChanged(131);
        }
    }
}
