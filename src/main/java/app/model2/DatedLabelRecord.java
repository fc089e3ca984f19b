/*
 * Mutable holder for a Long id, a String label and a Calendar due date, with plain accessors and
 * no validation; all three start null.
 */
package app.model2;

import java.util.Calendar;

public class DatedLabelRecord {
    private Long ownerId;
    private Calendar dueDate;
    private String label;

    public Long getOwnerId() {
        return this.ownerId;
    }

    public String getLabel() {
        return this.label;
    }

    public Calendar getDueDate() {
        return this.dueDate;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Keeps the caller's Calendar object itself, so later changes to that object show through
     * getDueDate.
     */
    public void setDueDate(Calendar dueDate) {
        this.dueDate = dueDate;
    }
}
