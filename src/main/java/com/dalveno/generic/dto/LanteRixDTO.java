/*
 * Holds one expense claim header on top of ForwardDTO's forwarding fields. It groups who and where
 * the claim belongs to, its date, total and voucher code, the list of LanteRixDetailDTO lines, the
 * approvals, the billing organization, edit and approve flags, and sync results. Gson maps every
 * field through @SerializedName. Jackson uses the @JsonProperty names on the m-prefixed getters
 * and lower camel names for the rest, so the two libraries write different keys for fields such as
 * CanApprove. No method computes or checks anything, so the header and its lines stay consistent
 * only if callers keep them so.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data Transfer Object for Expense Claims
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt",
                "UpdatedBy", "LastTimestamp" })
public class LanteRixDTO extends ForwardDTO {

        @SerializedName("ApprovalList")
        private List<ApprovalDTO> approvalList;

        @SerializedName("BillingOrg")
        private BillingOrganizationDTO billingOrg;

        // Capitalized field name; Gson still uses "CanApprove", and Jackson names it "canApprove"
        // from the getter.
        @SerializedName("CanApprove")
        private Boolean CanApprove;

        @SerializedName("CanEdit")
        private Boolean canEdit;

        // Each element is a LanteRixDetailDTO with its own amount; a null list and an empty list
        // are both stored as given.
        @SerializedName("DetailList")
        private List<LanteRixDetailDTO> mDetailList;

        @SerializedName("ExpenseDate")
        private String mExpenseDate;

        @SerializedName("Market")
        private MarketDTO mMarket;

        // Stored, not derived: for two lines of 100.0 and 50.0, the total is 150.0 only if a
        // caller sets it, since nothing here sums DetailList.
        @SerializedName("TotalAmount")
        private Double mTotalAmount;

        @SerializedName("User")
        private UserDTO mUser;

        @SerializedName("VoucherCode")
        private String mVoucherCode;

        // Sync code, note and status have plain getters and void setters, so Jackson writes them
        // as "syncCode", "syncNote" and "syncStatus".
        @SerializedName("SyncCode")
        private String syncCode;

        @SerializedName("SyncNote")
        private String syncNote;

        @SerializedName("SyncStatus")
        private Boolean syncStatus;

        public List<ApprovalDTO> getApprovalList() {
                return approvalList;
        }

        public BillingOrganizationDTO getBillingOrg() {
                return billingOrg;
        }

        public Boolean getCanApprove() {
                return CanApprove;
        }

        public Boolean getCanEdit() {
                return canEdit;
        }

        @JsonProperty("DetailList")
        public List<LanteRixDetailDTO> getDetailList() {
                return mDetailList;
        }

        @JsonProperty("ExpenseDate")
        public String getExpenseDate() {
                return mExpenseDate;
        }

        @JsonProperty("Market")
        public MarketDTO getMarket() {
                return mMarket;
        }

        public String getSyncCode() {
                return syncCode;
        }

        public String getSyncNote() {
                return syncNote;
        }

        public Boolean getSyncStatus() {
                return syncStatus;
        }

        @JsonProperty("TotalAmount")
        public Double getTotalAmount() {
                return mTotalAmount;
        }

        @JsonProperty("User")
        public UserDTO getUser() {
                return mUser;
        }

        @JsonProperty("VoucherCode")
        public String getVoucherCode() {
                return mVoucherCode;
        }

        public void setApprovalList(List<ApprovalDTO> approvalList) {
                this.approvalList = approvalList;
        }

        public void setBillingOrg(BillingOrganizationDTO billingOrg) {
                this.billingOrg = billingOrg;
        }

        // Assigns the capitalized field; the parameter name differs from it only in case.
        public void setCanApprove(Boolean canApprove) {
                CanApprove = canApprove;
        }

        public void setCanEdit(Boolean canEdit) {
                this.canEdit = canEdit;
        }

        // This returns this so the m-prefixed setters chain, e.g. new
        // LanteRixDTO().setUser(u).setTotalAmount(150.0). Gson sets the fields directly and
        // does not call these.
        public LanteRixDTO setDetailList(List<LanteRixDetailDTO> mDetailList) {
                this.mDetailList = mDetailList;
                return this;
        }

        // A chain ends at any void setter or at a setter inherited from ForwardDTO. For example,
        // new LanteRixDTO().setStatus("x").setUser(u) does not compile, because setStatus returns
        // ForwardDTO.
        public LanteRixDTO setExpenseDate(String mExpenseDate) {
                this.mExpenseDate = mExpenseDate;
                return this;
        }

        public LanteRixDTO setMarket(MarketDTO mMarket) {
                this.mMarket = mMarket;
                return this;
        }

        public void setSyncCode(String syncCode) {
                this.syncCode = syncCode;
        }

        public void setSyncNote(String syncNote) {
                this.syncNote = syncNote;
        }

        public void setSyncStatus(Boolean syncStatus) {
                this.syncStatus = syncStatus;
        }

        public LanteRixDTO setTotalAmount(Double mTotalAmount) {
                this.mTotalAmount = mTotalAmount;
                return this;
        }

        public LanteRixDTO setUser(UserDTO mUser) {
                this.mUser = mUser;
                return this;
        }

        public LanteRixDTO setVoucherCode(String mVoucherCode) {
                this.mVoucherCode = mVoucherCode;
                return this;
        }

}
