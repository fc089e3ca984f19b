/*
 * Mutable holder for two Long ids, a title and three Boolean flags, with plain accessors and no
 * checks between the values.
 */
package app.model2;

public class FlaggedTitleRecord {
    private Long parentId;
    private Long ownerId;
    private String title;
    /**
     * The three flags are boxed and independent: each is null until set, so any mix of true, false
     * and null can be stored, and unboxing a null flag throws NullPointerException.
     */
    private Boolean active;
    private Boolean visible;
    private Boolean archived;

    public Boolean getVisible() {
        return this.visible;
    }

    public Boolean getActive() {
        return this.active;
    }

    public Boolean getArchived() {
        return this.archived;
    }

    public Long getOwnerId() {
        return this.ownerId;
    }

    public String getTitle() {
        return this.title;
    }

    public Long getParentId() {
        return this.parentId;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setArchived(Boolean archived) {
        this.archived = archived;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
