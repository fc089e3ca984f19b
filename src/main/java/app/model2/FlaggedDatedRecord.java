/*
 * Mutable holder for a Long id, a Calendar due date, a String label and seven boolean flags, with
 * one getter and one setter per field. The flags are primitives, so an unset flag reads false
 * rather than null, while the id, date and label read null until they are set.
 */
package app.model2;

import java.util.Calendar;

public class FlaggedDatedRecord {
    private Long ownerId;
    private Calendar dueDate;
    private String label;
    /**
     * Nothing ties the seven flags together: any combination, such as visible and hidden both
     * true, is stored exactly as given.
     */
    private boolean enabled;
    private boolean visible;
    private boolean archived;
    private boolean pinned;
    private boolean locked;
    private boolean starred;
    private boolean hidden;

    public String getLabel() {
        return this.label;
    }

    public Long getOwnerId() {
        return this.ownerId;
    }

    public Calendar getDueDate() {
        return this.dueDate;
    }

    public boolean getHidden() {
        return this.hidden;
    }

    public boolean getStarred() {
        return this.starred;
    }

    public boolean getArchived() {
        return this.archived;
    }

    public boolean getVisible() {
        return this.visible;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public boolean getPinned() {
        return this.pinned;
    }

    public boolean getLocked() {
        return this.locked;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    /**
     * Keeps the caller's Calendar object itself rather than a copy, so changing that object
     * afterwards also changes this record's due date.
     */
    public void setDueDate(Calendar dueDate) {
        this.dueDate = dueDate;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
