package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp" })
public class DealerPaymentDTO extends PaymentDTO {

	@SerializedName("BankAccount")
	private DistributorBankAccountDTO bankAccount;

	// The explicit null equals the field default. An absent key leaves it null, and NON_NULL then
	// drops it from Jackson output.
	@SerializedName("Dealer")
	private DealerDTO dealer = null;

	@SerializedName("Distributor")
	private DistributorDTO distributor = null;

	@SerializedName("Invoice")
	private DealerInvoiceDTO invoice;

	/**
	 * @return the bankAccount
	 */
	public DistributorBankAccountDTO getBankAccount() {
		return bankAccount;
	}

	/**
	 * @return the dealer
	 */
	public DealerDTO getDealer() {
		return dealer;
	}

	/**
	 * @return the distributor
	 */
	public DistributorDTO getDistributor() {
		return distributor;
	}

	/**
	 * @return the invoice
	 */
	public DealerInvoiceDTO getInvoice() {
		return invoice;
	}

	/**
	 * @param bankAccount the bankAccount to set
	 */
	public void setBankAccount(DistributorBankAccountDTO bankAccount) {
		this.bankAccount = bankAccount;
	}

	/**
	 * @param dealer the dealer to set
	 */
	public void setDealer(DealerDTO dealer) {
		this.dealer = dealer;
	}

	/**
	 * @param distributor the distributor to set
	 */
	public void setDistributor(DistributorDTO distributor) {
		this.distributor = distributor;
	}

	/**
	 * @param invoice the invoice to set
	 */
	public void setInvoice(DealerInvoiceDTO invoice) {
		this.invoice = invoice;
	}

}
