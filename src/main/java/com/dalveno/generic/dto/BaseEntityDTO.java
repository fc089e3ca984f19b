/*
 * Adds the common record fields: the id, active and deleted flags, creation and update users and
 * times, and a last-timestamp string. Identity rests on the id, since equals and hashCode both
 * look only at it, so two copies of the same record match in collections even when their other
 * fields differ.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({"Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp"})
public class BaseEntityDTO extends BaseDTO {
    @SerializedName("Active")
    private Boolean mActive;
    @SerializedName("CreatedAt")
    private String mCreatedAt;
    @SerializedName("CreatedBy")
    private UserDTO mCreatedBy;
    @SerializedName("Deleted")
    private Boolean mDeleted;
    @SerializedName("Id")
    private Long mId;
    // Kept as an opaque string and copied unchanged by the copy constructor; nothing here compares
    // or parses it.
    @SerializedName("LastTimestamp")
    private String mLastTimestamp;
    @SerializedName("UpdatedAt")
    private String mUpdatedAt;
    @SerializedName("UpdatedBy")
    private UserDTO mUpdatedBy;

    public BaseEntityDTO() {
    }

    // Copies fields by reference, so the source and the copy share the same UserDTO objects; a
    // null source gives an object whose fields are all null.
    public BaseEntityDTO(BaseEntityDTO source) {
        if (source != null) {
            mId = source.getId();
            mLastTimestamp = source.getLastTimestamp();
            mCreatedAt = source.getCreatedAt();
            mCreatedBy = source.getCreatedBy();
            mUpdatedBy = source.getUpdatedBy();
            mActive = source.getActive();
            mDeleted = source.getDeleted();
        }
    }


    // Compares only ids and accepts any BaseEntityDTO, so a BankAccountDTO with id 5 equals an
    // ApproveDTO with id 5; when this id is null, the result is true only if the other id is also
    // null.
    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) return true;
        if (!(obj instanceof BaseEntityDTO)) return false;
        BaseEntityDTO other = (BaseEntityDTO) obj;
        if (mId == null) result = other.mId == null;
        else result = mId.equals(other.mId);
        return result;
    }

    // For a record with an id, the hash is the Long hash of that id, so id 42 hashes to 42.
    @Override
    public int hashCode() {
        // Records not yet saved (no id) keep their own hash, so hash maps of new records keep each one.
        return mId == null ? super.hashCode() : mId.hashCode();
    }

    @JsonProperty("Active")
    public Boolean getActive() {
        return mActive;
    }

    @JsonProperty("CreatedAt")
    public String getCreatedAt() {
        return mCreatedAt;
    }

    @JsonProperty("CreatedBy")
    public UserDTO getCreatedBy() {
        return mCreatedBy;
    }

    @JsonProperty("Deleted")
    public Boolean getDeleted() {
        return mDeleted;
    }

    // A boxed Long, so null means the record has no id yet; equals and hashCode both branch on
    // that.
    @JsonProperty("Id")
    public Long getId() {
        return mId;
    }

    @JsonProperty("LastTimestamp")
    public String getLastTimestamp() {
        return mLastTimestamp;
    }

    @JsonProperty("UpdatedAt")
    public String getUpdatedAt() {
        return mUpdatedAt;
    }

    @JsonProperty("UpdatedBy")
    public UserDTO getUpdatedBy() {
        return mUpdatedBy;
    }

    public void setActive(Boolean active) {
        this.mActive = active;
    }

    public void setCreatedAt(String createdAt) {
        this.mCreatedAt = createdAt;
    }

    public void setCreatedBy(UserDTO createdBy) {
        this.mCreatedBy = createdBy;
    }

    public void setDeleted(Boolean deleted) {
        this.mDeleted = deleted;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    public void setLastTimestamp(String lastTimestamp) {
        this.mLastTimestamp = lastTimestamp;
    }

    public void setUpdatedAt(String updatedAt) {
        this.mUpdatedAt = updatedAt;
    }

    public void setUpdatedBy(UserDTO updatedBy) {
        this.mUpdatedBy = updatedBy;
    }
}
