/*
 * Holds one record's values in mutable fields that are read and written through plain getters and
 * setters with no logic between them. Each field is a String, a numeric wrapper, a Boolean or a
 * Calendar, so a new instance has every value null until a setter fills it. No method checks
 * ranges or formats, links fields to each other or computes one field from another. Implementing
 * Serializable lets instances be written with Java serialization, and this includes the Calendar
 * fields because Calendar is itself Serializable.
 */
package app.model2;

import java.io.Serializable;
import java.util.Calendar;

/**
 * With no explicit serialVersionUID, Java computes one from the class's members. Adding, removing
 * or retyping a field therefore changes that value, and instances serialized before the change
 * then fail to load.
 */
public class Record implements Serializable {

    private String title;
    private String subtitle;
    private String label;
    private String description;
    private String category;
    private String code;
    private String type;
    private String status;
    private String phone;
    private String email;
    private String address;
    private String note;
    private String nickname;
    private String firstName;
    private String middleName;
    private String lastName;
    private String reference;
    private String mode;
    private String remark;
    private String comment;
    private String website;
    private String extra;
    private String ownerName;
    private String regionCode;
    private String updatedBy;
    private String territory;
    /**
     * createdAt is a String and createdTime is a Long. They are stored separately, and no code
     * here keeps the two in step.
     */
    private String createdAt;
    /**
     * organizationId, parentId, accountId and ownerId are independent Longs with no check between
     * them; a null is stored like any other value.
     */
    private Long organizationId;
    private Long parentId;
    private Long accountId;
    private Long ownerId;
    /**
     * sequence and version are plain Longs that no method here increments or compares; callers set
     * them directly.
     */
    private Long sequence;
    private Long version;
    private String reason;
    /**
     * rank, level and sortOrder are Integer wrappers. The setters accept any value, negatives and
     * null included, and unboxing a null one throws NullPointerException.
     */
    private Integer rank;
    private Integer level;
    private Integer sortOrder;
    /**
     * latitude and longitude are unchecked Doubles, so values outside the usual degree ranges, NaN
     * or null are all stored as given.
     */
    private Double latitude;
    private Double longitude;
    private Calendar startDate;
    private Calendar endDate;
    private Long createdTime;
    /**
     * approved, enabled and verified are three-state Boolean wrappers that start null.
     */
    private Boolean approved;
    private Boolean enabled;
    private Boolean verified;
    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public Long getSequence() {
        return sequence;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public Long getParentId() {
        return parentId;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public Long getAccountId() {
        return accountId;
    }

    public Integer getRank() {
        return rank;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public String getReference() {
        return reference;
    }

    public String getMode() {
        return mode;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getNote() {
        return note;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getWebsite() {
        return website;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public String getComment() {
        return comment;
    }

    public String getExtra() {
        return extra;
    }

    public Long getVersion() {
        return version;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getRegionCode() {
        return regionCode;
    }

    /**
     * Returns the stored Calendar object itself, so calling set or add on the returned value
     * changes this record's startDate as well.
     */
    public Calendar getStartDate() {
        return startDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public Long getCreatedTime() {
        return createdTime;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getTerritory() {
        return territory;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Returns the boxed Boolean; testing a null value directly in an if throws
     * NullPointerException, so callers must compare with Boolean.TRUE or check for null first.
     */
    public Boolean isApproved() {
        return approved;
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public Boolean isVerified() {
        return verified;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setSequence(Long sequence) {
        this.sequence = sequence;
    }

    /**
     * Takes any Double, null included, with no range check against the usual bounds of -90 to 90.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * Stores the caller's Calendar by reference and makes no copy, so later changes the caller
     * makes to that Calendar show up here. Nothing checks that endDate falls at or after
     * startDate.
     */
    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    /**
     * createdTime is set on its own; it does not update createdAt, and setting createdAt does not
     * update it.
     */
    public void setCreatedTime(Long createdTime) {
        this.createdTime = createdTime;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * phone is stored as raw text; no format, length or digit check is applied, and null or empty
     * values are kept.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * email is stored without any format check, so a string such as "abc" is accepted as is.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * extra is stored exactly as passed, null or empty included, like every other String setter in
     * this class.
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }
}
