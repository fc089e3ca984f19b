/*
 * Observable holder for four record selections and an enabled flag, used through data binding.
 * Each record setter notifies under its own fixed property id, and only when the new argument is a
 * different object from the stored one.
 */
package app.dashboard.filter;

import androidx.databinding.BaseObservable;
import app.model2.ChildLabelRecord;
import app.model2.DescribedNameRecord;
import app.model2.ParentLabelRecord;
import app.model2.SlottedLabelRecord;

public class ProductSelection extends BaseObservable {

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

    private DescribedNameRecord firstItem;
    private SlottedLabelRecord secondItem;
    private ChildLabelRecord thirdItem;
    private ParentLabelRecord fourthItem;
    private boolean enabled;

    /**
     * Stores the flag silently: no notification is raised, so observers see the new value only
     * when something else prompts a rebind.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    public void setFirstItem(DescribedNameRecord firstItem) {
        // Identity check, so null to null does nothing, while null to any record, or one record to
        // another equal one, notifies.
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
