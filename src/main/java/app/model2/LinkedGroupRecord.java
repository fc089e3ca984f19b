/*
 * Mutable holder for six Long ids, four strings, an Integer count and a Boolean active value, each
 * with a plain getter and setter. No field is derived from another and no setter checks its input,
 * so the ids need not match anything and count may be null or negative.
 */
package app.model2;

public class LinkedGroupRecord {
    private Long parentId;
    private Long ownerId;
    private String title;
    private String subtitle;
    /**
     * Boxed Integer: it is null until set, and unboxing a null count in int arithmetic throws
     * NullPointerException; any int value is stored as given.
     */
    private Integer count;
    private Long sourceId;
    /**
     * kind and code are free strings; nothing limits them to a fixed set of values.
     */
    private String kind;
    private Long refId;
    private Long groupId;
    private String code;
    private Long targetId;
    /**
     * Boxed, with three states (null, true, false); a test such as if (getActive()) throws
     * NullPointerException when the value is unset.
     */
    private Boolean active;

    public String getSubtitle() {
        return this.subtitle;
    }

    public Boolean getActive() {
        return this.active;
    }

    public Long getGroupId() {
        return this.groupId;
    }

    public Long getOwnerId() {
        return this.ownerId;
    }

    public Long getSourceId() {
        return this.sourceId;
    }

    public String getKind() {
        return this.kind;
    }

    public String getTitle() {
        return this.title;
    }

    public Long getRefId() {
        return this.refId;
    }

    public String getCode() {
        return this.code;
    }

    public Integer getCount() {
        return this.count;
    }

    public Long getTargetId() {
        return this.targetId;
    }

    public Long getParentId() {
        return this.parentId;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
