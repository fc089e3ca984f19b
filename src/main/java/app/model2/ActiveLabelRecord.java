/*
 * Mutable holder for two Long ids, a String label and a Boolean active value, read and written
 * only through plain getters and setters that check nothing. Every field is null until its setter
 * runs.
 */
package app.model2;

public class ActiveLabelRecord {
    private Long parentId;
    private Long ownerId;
    private String label;
    /**
     * Boxed, so it has three states (null, true, false); unboxing an unset value into a boolean
     * throws NullPointerException.
     */
    private Boolean active;

    public Long getOwnerId() {
        return this.ownerId;
    }

    public Boolean getActive() {
        return this.active;
    }

    public String getLabel() {
        return this.label;
    }

    public Long getParentId() {
        return this.parentId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
