/*
 * Serializable entity with a local key, a server id, a code, a label, a description and an enabled
 * flag. Instances are compared by key alone.
 */
package app.model;

import java.io.Serializable;

public class IdentifiedEntity implements Serializable {
    private Long serverId, key;
    private String code, label, description;
    private Boolean enabled;

    public IdentifiedEntity() {
    }

    public IdentifiedEntity(Long key, String code) {
        this.key = key;
        this.code = code;
    }

    public IdentifiedEntity(Long key, String code, String description) {
        this.key = key;
        this.code = code;
        this.description = description;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Long getKey() {
        return key;
    }

    public Long getServerId() {
        return serverId;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof IdentifiedEntity)) return false;
        IdentifiedEntity e = (IdentifiedEntity) obj;
        // Equality depends only on key. Two entities keyed 7L with different codes are equal. Two
        // distinct entities with null keys are never equal, not even to each other.
        return this.key != null && e.key != null && key.equals(e.key);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal keys give equal hashes, and a null key hashes to 0. Because
        // setKey can change the key, changing it while the entity is stored in a HashSet or
        // HashMap leaves the entity filed under its old hash.
        return key == null ? 0 : key.hashCode();
    }

    public String getCode() {
        return code;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
