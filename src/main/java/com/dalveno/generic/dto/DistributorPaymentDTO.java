package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp" })
public class DistributorPaymentDTO extends PaymentDTO {

	// Same BankAccount key as the dealer payment but typed as an organization account, so the JSON
	// shapes differ between the two.
	@SerializedName("BankAccount")
	private OrganizationBankAccountDTO mBankAccount;

	// CanApprove and CanEdit are Booleans, so null, meaning not sent, stays distinct from false.
	@SerializedName("CanApprove")
	private Boolean canApprove;

	@SerializedName("CanEdit")
	private Boolean canEdit;

	@SerializedName("Distributor")
	private DistributorDTO mDistributor;

	// The invoice this payment applies to. Gson writes it in full, including its detail list.
	@SerializedName("Invoice")
	private GarvoTecDTO invoice;

	@SerializedName("IssuerBank")
	private BankDTO issuerBank;

	@SerializedName("ProductLine")
	private ProductLineDTO mProductLine;

	// MrNo and ReferenceNo are free strings with no format checked here.
	@SerializedName("MrNo")
	private String mrNo;

	@SerializedName("ReferenceNo")
	private String referenceNo;

	/**
	 * @return the bankAccount
	 */
	@JsonProperty("BankAccount")
	public OrganizationBankAccountDTO getBankAccount() {
		return mBankAccount;
	}

	/**
	 * @return the canApprove
	 */
	public Boolean getCanApprove() {
		return canApprove;
	}

	/**
	 * @return the canEdit
	 */
	public Boolean getCanEdit() {
		return canEdit;
	}

	/**
	 * @return the distributor
	 */
	@JsonProperty("Distributor")
	public DistributorDTO getDistributor() {
		return mDistributor;
	}

	/**
	 * @return the invoice
	 */
	public GarvoTecDTO getInvoice() {
		return invoice;
	}

	/**
	 * @return the issuerBank
	 */
	public BankDTO getIssuerBank() {
		return issuerBank;
	}

	/**
	 * @return the mrNo
	 */
	public String getMrNo() {
		return mrNo;
	}

	/**
	 * @return the productLine
	 */
	@JsonProperty("ProductLine")
	public ProductLineDTO getProductLine() {
		return mProductLine;
	}

	/**
	 * @return the referenceNo
	 */
	public String getReferenceNo() {
		return referenceNo;
	}

	/**
	 * @param bankAccount the bankAccount to set
	 */
	public DistributorPaymentDTO setBankAccount(OrganizationBankAccountDTO bankAccount) {
		this.mBankAccount = bankAccount;
		return this;
	}

	/**
	 * @param canApprove the canApprove to set
	 */
	public void setCanApprove(Boolean canApprove) {
		this.canApprove = canApprove;
	}

	/**
	 * @param canEdit the canEdit to set
	 */
	public void setCanEdit(Boolean canEdit) {
		this.canEdit = canEdit;
	}

	/**
	 * @param distributor the distributor to set
	 */
	public DistributorPaymentDTO setDistributor(DistributorDTO distributor) {
		this.mDistributor = distributor;
		return this;
	}

	/**
	 * @param invoice the invoice to set
	 */
	public void setInvoice(GarvoTecDTO invoice) {
		this.invoice = invoice;
	}

	/**
	 * @param issuerBank the issuerBank to set
	 */
	public void setIssuerBank(BankDTO issuerBank) {
		this.issuerBank = issuerBank;
	}

	/**
	 * @param mrNo the mrNo to set
	 */
	public void setMrNo(String mrNo) {
		this.mrNo = mrNo;
	}

	/**
	 * @param productLine the productLine to set
	 */
	public DistributorPaymentDTO setProductLine(ProductLineDTO productLine) {
		this.mProductLine = productLine;
		return this;
	}

	/**
	 * @param referenceNo the referenceNo to set
	 */
	public void setReferenceNo(String referenceNo) {
		this.referenceNo = referenceNo;
	}
}
