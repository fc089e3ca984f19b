/*
 * Carries a single product return: distributor and organization, product, quantity and what
 * remains of it, refund amount, reason, status, a note, an image with its type, and a reference
 * id. Gson uses the SerializedName keys; for Jackson, most getters carry JsonProperty with the
 * same capitalized key, and null values are dropped on write.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp", })
public class ReturnDTO extends ApproveDTO {
	@SerializedName("Distributor")
	private DistributorDTO mDistributor = null;

	// Paired with mImageType, but the two have separate setters and nothing here links them.
	@SerializedName("Image")
	private String mImage = null;

	@SerializedName("ImageType")
	private String mImageType = null;

	@SerializedName("Note")
	private String mNote = null;

	@SerializedName("Organization")
	private OrganizationDTO mOrganization = null;

	@SerializedName("Product")
	private ProductDTO mProduct = null;

	// Boxed Double, so fractional quantities are possible and null means not given.
	@SerializedName("Quantity")
	private Double mQuantity = null;

	// The getters for reason and refId have no JsonProperty, so Jackson writes them as reason and
	// refId while Gson still uses Reason and RefId.
	@SerializedName("Reason")
	private ReturnReasonDTO reason = null;

	@SerializedName("RefId")
	private String refId = null;

	@SerializedName("RefundAmount")
	private Double mRefundAmount = null;

	// Set independently of mQuantity; nothing here keeps it at or below the returned quantity.
	@SerializedName("RemainingQuantity")
	private Double mRemainingQuantity = null;

	@SerializedName("Status")
	private String mStatus = null;

	public ReturnDTO() {
		super();
	}

	@JsonProperty("Distributor")
	public DistributorDTO getDistributor() {
		return mDistributor;
	}

	@JsonProperty("Image")
	public String getImage() {
		return mImage;
	}

	@JsonProperty("ImageType")
	public String getImageType() {
		return mImageType;
	}

	@JsonProperty("Note")
	public String getNote() {
		return mNote;
	}

	@JsonProperty("Organization")
	public OrganizationDTO getOrganization() {
		return mOrganization;
	}

	@JsonProperty("Product")
	public ProductDTO getProduct() {
		return mProduct;
	}

	@JsonProperty("Quantity")
	public Double getQuantity() {
		return mQuantity;
	}

	public ReturnReasonDTO getReason() {
		return reason;
	}

	public String getRefId() {
		return refId;
	}

	@JsonProperty("RefundAmount")
	public Double getRefundAmount() {
		return mRefundAmount;
	}

	@JsonProperty("RemainingQuantity")
	public Double getRemainingQuantity() {
		return mRemainingQuantity;
	}

	@JsonProperty("Status")
	public String getStatus() {
		return mStatus;
	}

	// Every setter except setRefId returns this, so calls can be chained; setRefId returns void
	// and ends a chain.
	public ReturnDTO setDistributor(DistributorDTO distributor) {
		this.mDistributor = distributor;
		return this;
	}

	public ReturnDTO setImage(String image) {
		this.mImage = image;
		return this;
	}

	public ReturnDTO setImageType(String imageType) {
		this.mImageType = imageType;
		return this;
	}

	public ReturnDTO setNote(String note) {
		this.mNote = note;
		return this;
	}

	public ReturnDTO setOrganization(OrganizationDTO organization) {
		this.mOrganization = organization;
		return this;
	}

	public ReturnDTO setProduct(ProductDTO product) {
		this.mProduct = product;
		return this;
	}

	public ReturnDTO setQuantity(Double quantity) {
		this.mQuantity = quantity;
		return this;
	}

	public ReturnDTO setReason(ReturnReasonDTO reason) {
		this.reason = reason;
		return this;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public ReturnDTO setRefundAmount(Double refundAmount) {
		this.mRefundAmount = refundAmount;
		return this;
	}

	public ReturnDTO setRemainingQuantity(Double remainingQuantity) {
		this.mRemainingQuantity = remainingQuantity;
		return this;
	}

	public ReturnDTO setStatus(String status) {
		this.mStatus = status;
		return this;
	}

}
