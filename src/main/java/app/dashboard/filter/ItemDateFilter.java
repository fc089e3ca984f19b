/*
 * Observable filter of a date plus an item and a group record, for data binding. Setters notify
 * under fixed ids only when a different object is assigned, and copy builds a second instance
 * holding the same three references.
 */
package app.dashboard.filter;

import androidx.databinding.BaseObservable;

import java.util.Calendar;

import app.model2.LinkedGroupRecord;
import app.model2.SerialLabelRecord;

public class ItemDateFilter extends BaseObservable {

    public static ItemDateFilter copy(ItemDateFilter source) {
        if (source == null) {
            return null;
        }
        ItemDateFilter link = new ItemDateFilter();
        // Fields are assigned directly, so the copy fires no notifications, and it shares the
        // source's Calendar and records, so mutating one in place shows in both.
        link.date = source.date;
        link.item = source.item;
        link.group = source.group;
        return link;
    }

    public LinkedGroupRecord getItem() {
        return item;
    }

    public Calendar getDate() {
        return date;
    }

    public SerialLabelRecord getGroup() {
        return group;
    }

    public void setItem(LinkedGroupRecord item) {
        if (this.item != item) {
            this.item = item;
            notifyPropertyChanged(207);
        }
    }

    public void setDate(Calendar date) {
        if (this.date != date) {
            this.date = date;
            notifyPropertyChanged(175);
        }
    }

    public void setGroup(SerialLabelRecord group) {
        if (this.group != group) {
            this.group = group;
            notifyPropertyChanged(98);
        }
    }

    private LinkedGroupRecord item;
    private Calendar date;
    private SerialLabelRecord group;
}
