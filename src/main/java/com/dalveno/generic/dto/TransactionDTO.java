/*
 * Records a transaction's type with its amount and the balance before and after it. Gson reads the
 * capitalized keys, while Jackson, given no names here, uses getter names such as "amount" and
 * "previousBalance" and omits any null value.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class TransactionDTO extends BaseEntityDTO {
	// Boxed Double so an unset amount stays null rather than 0.0; no relation among the amount and
	// the two balances is checked here.
	@SerializedName("Amount")
	private Double amount;
	@SerializedName("Balance")
	private Double balance;
	@SerializedName("PreviousBalance")
	private Double previousBalance;
	@SerializedName("TransactionType")
	private String transactionType;

	public Double getAmount() {
		return amount;
	}

	public Double getBalance() {
		return balance;
	}

	public Double getPreviousBalance() {
		return previousBalance;
	}

	public String getTransactionType() {
		return transactionType;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public void setBalance(Double balance) {
		this.balance = balance;
	}

	public void setPreviousBalance(Double previousBalance) {
		this.previousBalance = previousBalance;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

}
