/*
 * Describes one line of an expense claim: an amount, text for comment and description, the expense
 * purpose, type and subtype, from and to strings, an image string with its type, and a
 * ZaltaRoDetailDTO. It extends ForwardDTO, so each line carries its own forwarded flag, forwarder,
 * time and status, separate from the claim that lists it. Nine setters return this for chaining;
 * setExpenseSubType and setZaltaRoDetail return void.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

/**
 * Data Transfer Object for Expense Claim Details
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt",
        "UpdatedBy", "LastTimestamp" })
public class LanteRixDetailDTO extends ForwardDTO {

	// The m-prefixed fields have @JsonProperty getters, so both libraries agree on keys like
	// "Amount". expenseSubType and zaltaRoDetail have none, so Jackson writes them in lower camel
	// case.
	@SerializedName("Amount")
	private Double mAmount;

	@SerializedName("Comment")
	private String mComment;

	@SerializedName("Description")
	private String mDescription;

	@SerializedName("ExpensePurpose")
	private ExpensePurposeDTO mExpensePurpose;

	@SerializedName("ExpenseType")
	private ExpenseTypeDTO mExpenseType;

	// From and To are free text; no code here parses them or checks their order.
	@SerializedName("From")
	private String mFrom;

	// The image and its type are separate strings; this class does not decode, size-check or link
	// them.
	@SerializedName("Image")
	private String mImage;

	@SerializedName("ImageType")
	private String mImageType;

	@SerializedName("To")
	private String mTo;

	// Purpose, type and subtype are independent references; nothing checks that the subtype's own
	// ExpenseTypeDTO matches the one set on this line.
	@SerializedName("ExpenseSubType")
	private ExpenseSubTypeDTO expenseSubType;

	@SerializedName("ZaltaRoDetail")
	private ZaltaRoDetailDTO zaltaRoDetail;

	// Boxed Double, so a line with no amount reads as null rather than 0.0, and NON_NULL leaves it
	// out of Jackson output.
	@JsonProperty("Amount")
	public Double getAmount() {
		return mAmount;
	}

	@JsonProperty("Comment")
	public String getComment() {
		return mComment;
	}

	@JsonProperty("Description")
	public String getDescription() {
		return mDescription;
	}

	@JsonProperty("ExpensePurpose")
	public ExpensePurposeDTO getExpensePurpose() {
		return mExpensePurpose;
	}

	public ExpenseSubTypeDTO getExpenseSubType() {
		return expenseSubType;
	}

	@JsonProperty("ExpenseType")
	public ExpenseTypeDTO getExpenseType() {
		return mExpenseType;
	}

	@JsonProperty("From")
	public String getFrom() {
		return mFrom;
	}

	@JsonProperty("Image")
	public String getImage() {
		return mImage;
	}

	@JsonProperty("ImageType")
	public String getImageType() {
		return mImageType;
	}

	@JsonProperty("To")
	public String getTo() {
		return mTo;
	}

	public ZaltaRoDetailDTO getZaltaRoDetail() {
		return zaltaRoDetail;
	}

	public LanteRixDetailDTO setAmount(Double mAmount) {
		this.mAmount = mAmount;
		return this;
	}

	public LanteRixDetailDTO setComment(String mComment) {
		this.mComment = mComment;
		return this;
	}

	public LanteRixDetailDTO setDescription(String mDescription) {
		this.mDescription = mDescription;
		return this;
	}

	public LanteRixDetailDTO setExpensePurpose(ExpensePurposeDTO mExpensePurpose) {
		this.mExpensePurpose = mExpensePurpose;
		return this;
	}

	// Returns void, so in a chain such as setAmount(10.0).setExpenseSubType(s), this call must
	// come last.
	public void setExpenseSubType(ExpenseSubTypeDTO expenseSubType) {
		this.expenseSubType = expenseSubType;
	}

	public LanteRixDetailDTO setExpenseType(ExpenseTypeDTO mExpenseType) {
		this.mExpenseType = mExpenseType;
		return this;
	}

	public LanteRixDetailDTO setFrom(String mFrom) {
		this.mFrom = mFrom;
		return this;
	}

	public LanteRixDetailDTO setImage(String mImage) {
		this.mImage = mImage;
		return this;
	}

	public LanteRixDetailDTO setImageType(String mImageType) {
		this.mImageType = mImageType;
		return this;
	}

	public LanteRixDetailDTO setTo(String mTo) {
		this.mTo = mTo;
		return this;
	}

	public void setZaltaRoDetail(ZaltaRoDetailDTO zaltaRoDetail) {
		this.zaltaRoDetail = zaltaRoDetail;
	}

}
