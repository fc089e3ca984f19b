package app.dashboard.filter;

import androidx.databinding.BaseObservable;
import app.model2.LinkedGroupRecord;
import app.model2.SerialLabelRecord;

/**
 * Observable pairing of an item record and a group record. setGroup stores a new group and
 * notifies observers only when the argument is a different object from the current one.
 */
public class ItemSelection extends BaseObservable {
    private SerialLabelRecord item;
    private LinkedGroupRecord group;

    public LinkedGroupRecord getGroup() {
        return group;
    }

    public SerialLabelRecord getItem() {
        return item;
    }

    public void setGroup(LinkedGroupRecord group) {
        if (this.group != group) {
            this.group = group;
            notifyPropertyChanged(98);
        }
    }
}
