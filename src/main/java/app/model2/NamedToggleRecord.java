/*
 * Mutable holder for two Long ids, a name and a Boolean enabled value, with plain accessors and no
 * checks; all fields start null.
 */
package app.model2;

public class NamedToggleRecord {
    private Long ownerId;
    private Long parentId;
    private String name;
    /**
     * Boxed, so it is null until setEnabled runs; unboxing an unset value into a boolean throws
     * NullPointerException.
     */
    private Boolean enabled;

    public Boolean getEnabled() {
        return this.enabled;
    }

    public Long getParentId() {
        return this.parentId;
    }

    public String getName() {
        return this.name;
    }

    public Long getOwnerId() {
        return this.ownerId;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }
}
