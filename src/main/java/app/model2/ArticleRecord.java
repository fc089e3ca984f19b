/*
 * Mutable holder for two Long ids, six strings and a Boolean published value, with one plain
 * getter and one setter per field. No setter validates, copies or derives anything, and every
 * field reads null until it is set, so readers must allow for any field being unset.
 */
package app.model2;

public class ArticleRecord {
    private Long parentId;
    private Long ownerId;
    private String title;
    private String subtitle;
    private String summary;
    private String note;
    private String url;
    /**
     * Boxed, so it is null until setPublished runs and true or false afterwards; unboxing a null
     * value into a primitive boolean throws NullPointerException.
     */
    private Boolean published;

    public Boolean getPublished() {
        return this.published;
    }

    public String getNote() {
        return this.note;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getUrl() {
        return this.url;
    }

    public String getSummary() {
        return this.summary;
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

    public void setPublished(Boolean published) {
        this.published = published;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSummary(String summary) {
        this.summary = summary;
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
