/*
 * Mutable holder for two Long ids, a title, three Boolean flags and a Double score, with plain
 * accessors; nothing is computed or checked.
 */
package app.model2;

public class ScoredTitleRecord {
    private Long parentId;
    private Long ownerId;
    private String title;
    /**
     * Each flag is boxed, null until set and independent of the other two, and unboxing a null
     * flag throws NullPointerException.
     */
    private Boolean active;
    private Boolean visible;
    private Boolean archived;
    /**
     * Boxed Double, so it is null until set rather than defaulting to zero; negative, NaN and
     * infinite values are stored as given.
     */
    private Double score;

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

    public Double getScore() {
        return this.score;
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

    public void setScore(Double score) {
        this.score = score;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
