/*
 * Mutable holder for two Long ids, a name and a description, with one getter and one setter per
 * field. Setters store values as given with no null or empty check, and an unset field reads null.
 */
package app.model2;

public class DescribedNameRecord {
    private Long ownerId;
    private Long parentId;
    private String name;
    private String description;

    public String getDescription() {
        return this.description;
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

    public void setDescription(String description) {
        this.description = description;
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
