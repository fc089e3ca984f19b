/*
 * Serializable holder for two Long ids and a String label, with plain accessors. No
 * serialVersionUID is declared, so the stream version follows the class structure and changes when
 * the fields change.
 */
package app.model2;

import java.io.Serializable;

public class SerialLabelRecord implements Serializable {
    private Long ownerId;
    private Long parentId;
    private String label;

    public Long getParentId() {
        return this.parentId;
    }

    public String getLabel() {
        return this.label;
    }

    public Long getOwnerId() {
        return this.ownerId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }
}
