/*
 * Mutable holder for two Long ids and a String label; plain getters and setters store each value
 * as given, and each field is null until set.
 */
package app.model2;

public class ChildLabelRecord {
    private Long parentId;
    private Long ownerId;
    private String label;

    public Long getOwnerId() {
        return this.ownerId;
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

    public void setLabel(String label) {
        this.label = label;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
