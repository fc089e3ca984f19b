/*
 * Mutable holder for a Long id, a title, a label and a Calendar due date, each with a plain getter
 * and setter; nothing is checked and all start null.
 */
package app.model2;

import java.util.Calendar;

public class DatedTitleRecord {
    private Long ownerId;
    private String title;
    private String label;
    private Calendar dueDate;

    public String getTitle() {
        return this.title;
    }

    public Calendar getDueDate() {
        return this.dueDate;
    }

    public String getLabel() {
        return this.label;
    }

    public Long getOwnerId() {
        return this.ownerId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores the Calendar reference it receives, so the caller and this record share one mutable
     * object.
     */
    public void setDueDate(Calendar dueDate) {
        this.dueDate = dueDate;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }
}
