/*
 * Extends PaymentDTO with the customer, distributor, bank account, reference number and invoice
 * that a customer payment relates to. Gson maps the @SerializedName fields, while Jackson goes
 * through the getters. Only the bank account, customer and distributor getters carry explicit
 * @JsonProperty names. The setters for those three return this for chaining; setInvoice and
 * setReferenceNo return void.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class CustomerPaymentDTO extends PaymentDTO {

	// The = null initialisers match Java's default for object fields. Both fields start null until
	// they are set or read from JSON.
	@SerializedName("Customer")
	private CustomerDTO mCustomer = null;
	@SerializedName("Distributor")
	private DistributorDTO mDistributor = null;

	@SerializedName("ReferenceNo")
	private String referenceNo;

	@SerializedName("BankAccount")
	private DistributorBankAccountDTO mBankAccount;

	// Nests a whole CustomerInvoiceDTO, so its detail list and amounts travel with the payment and
	// are written in full when present.
	@SerializedName("Invoice")
	private CustomerInvoiceDTO invoice;

	@JsonProperty("BankAccount")
	public DistributorBankAccountDTO getBankAccount() {
		return mBankAccount;
	}

	@JsonProperty("Customer")
	public CustomerDTO getCustomer() {
		return mCustomer;
	}

	@JsonProperty("Distributor")
	public DistributorDTO getDistributor() {
		return mDistributor;
	}

	public CustomerInvoiceDTO getInvoice() {
		return invoice;
	}
	
	public String getReferenceNo() {
		return referenceNo;
	}

	public CustomerPaymentDTO setBankAccount(DistributorBankAccountDTO bankAccount) {
		mBankAccount = bankAccount;
		return this;
	}

	public CustomerPaymentDTO setCustomer(CustomerDTO customer) {
		mCustomer = customer;
		return this;
	}

	public CustomerPaymentDTO setDistributor(DistributorDTO distributor) {
		mDistributor = distributor;
		return this;
	}

	public void setInvoice(CustomerInvoiceDTO invoice) {
		this.invoice = invoice;
	}
	
	public void setReferenceNo(String referenceNo) {
		this.referenceNo = referenceNo;
	}

}
