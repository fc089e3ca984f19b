/*
 * Mutable holder for two Long ids and four strings (label, description, url and image url), with a
 * plain getter and setter per field. Setters store values unchanged, with no format check on
 * either url string and no null handling, so every field reads null until set.
 */
package app.model2;

public class LabelUrlRecord {
    private Long ownerId;
    private String label;
    private String description;
    private String url;
    private Long parentId;
    private String imageUrl;

    public String getDescription() {
        return this.description;
    }

    public Long getOwnerId() {
        return this.ownerId;
    }

    public Long getParentId() {
        return this.parentId;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getUrl() {
        return this.url;
    }

    public String getLabel() {
        return this.label;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
