/*
 * Carries one payment record to and from JSON. Gson maps each field by its @SerializedName key,
 * and Jackson uses the @JsonProperty names on the getters. The two agree on every key except
 * Category, whose getter has no annotation. Nested category, purpose, method and organization
 * objects are stored by reference as given. Most setters return this so they can be chained;
 * setCategory and setDepositedBranch return void and end a chain.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

/**
 * Under Jackson, unknown keys in input are skipped and null properties are left out of output. The
 * listed names are written first in that order when present, and the remaining properties follow
 * them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class PaymentDTO extends ForwardDTO{

    @SerializedName("Category")
    private PaymentCategoryDTO Category;
    @SerializedName("Organization")
    private OrganizationDTO mOrganization = null;
    @SerializedName("Amount")
    private Double mAmount = 0.00;
    @SerializedName("CollectionTime")
    private String mCollectionTime = null;
    @SerializedName("PaymentMethod")
    @Deprecated
    private String mPaymentMethod = null;
    @SerializedName("Image")
    private String mImage = null;
    @SerializedName("ImageType")
    private String mImageType = null;
    @SerializedName("Note")
    private String mNote = null;
    @SerializedName("DisplayPaymentMethod")
    @Deprecated
    private String mDisplayPaymentMethod = null;
    @SerializedName("ReceiptNumber")
    private String mReceiptNumber = null;
    @SerializedName("Purpose")
    private PaymentPurposeDTO mPurpose = null;
    @SerializedName("Method")
    private PaymentMethodDTO mMethod = null;
    @SerializedName("DepositedBranch")
    private String depositedBranch = null;
    
    // Jackson applies a name on the getter to the whole property, so the matching setter also
    // binds the incoming Amount key; the same holds for each annotated getter below.
    @JsonProperty("Amount")
    public Double getAmount() {
        return mAmount;
    }
    
    // Without @JsonProperty, Jackson names this property category while Gson uses Category.
    public PaymentCategoryDTO getCategory() {
        return Category;
    }

    @JsonProperty("CollectionTime")
    public String getCollectionTime() {
        return mCollectionTime;
    }
    
    @JsonProperty("DepositedBranch")
    public String getDepositedBranch() {
        return depositedBranch;
    }

    @JsonProperty("DisplayPaymentMethod")
    @Deprecated
    public String getDisplayPaymentMethod() {
        return mDisplayPaymentMethod;
    }

    @JsonProperty("Image")
    public String getImage() {
        return mImage;
    }

    @JsonProperty("ImageType")
    public String getImageType() {
        return mImageType;
    }

    @JsonProperty("Method")
    public PaymentMethodDTO getMethod() {
        return mMethod;
    }
    
    @JsonProperty("Note")
    public String getNote() {
        return mNote;
    }

    @JsonProperty("Organization")
    public OrganizationDTO getOrganization() {
        return mOrganization;
    }

    @JsonProperty("PaymentMethod")
    @Deprecated
    public String getPaymentMethod() {
        return mPaymentMethod;
    }

    @JsonProperty("Purpose")
    public PaymentPurposeDTO getPurpose() {
        return mPurpose;
    }

    @JsonProperty("ReceiptNumber")
    public String getReceiptNumber() {
        return mReceiptNumber;
    }

    // Returns this, so new PaymentDTO().setAmount(250.0).setNote(n) builds and fills an instance
    // in one expression.
    public PaymentDTO setAmount(Double mAmount) {
        this.mAmount = mAmount;
        return this;
    }

    // Returns void, unlike most setters here, so it cannot appear inside a setter chain.
    public void setCategory(PaymentCategoryDTO Category) {
        this.Category = Category;
    }

    public PaymentDTO setCollectionTime(String mCollectionTime) {
        this.mCollectionTime = mCollectionTime;
        return this;
    }

    // Also returns void, so it has to be called as a separate statement.
    public void setDepositedBranch(String depositedBranch) {
        this.depositedBranch = depositedBranch;
    }

    @Deprecated
    public PaymentDTO setDisplayPaymentMethod(String mDisplayPaymentMethod) {
        this.mDisplayPaymentMethod = mDisplayPaymentMethod;
        return this;
    }

    public PaymentDTO setImage(String mImage) {
        this.mImage = mImage;
        return this;
    }

    public PaymentDTO setImageType(String mImageType) {
        this.mImageType = mImageType;
        return this;
    }

    public PaymentDTO setMethod(PaymentMethodDTO mMethod) {
        this.mMethod = mMethod;
        return this;
    }

    public PaymentDTO setNote(String mNote) {
        this.mNote = mNote;
        return this;
    }

    public PaymentDTO setOrganization(OrganizationDTO mOrganization) {
        this.mOrganization = mOrganization;
        return this;
    }

    @Deprecated
    public PaymentDTO setPaymentMethod(String mPaymentMethod) {
        this.mPaymentMethod = mPaymentMethod;
        return this;
    }

    public PaymentDTO setPurpose(PaymentPurposeDTO mPurpose) {
        this.mPurpose = mPurpose;
        return this;
    }

    public PaymentDTO setReceiptNumber(String mReceiptNumber) {
        this.mReceiptNumber = mReceiptNumber;
        return this;
    }

}
