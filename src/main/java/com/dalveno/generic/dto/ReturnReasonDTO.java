/*
 * Describes one return reason: its text, which sides may use it (customer, distributor), and flags
 * for how stock is treated. DalleVikDTO, FenroBexDTO and ReturnDTO all refer to it. Flags left
 * null are dropped from Jackson output.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp", })
public class ReturnReasonDTO extends BaseEntityDTO {
	// Each flag is a boxed Boolean that starts as null, giving three states; unboxing one that was
	// never set throws NullPointerException.
	@SerializedName("AddToReturnStock")
	private Boolean addToReturnStock = null;

	@SerializedName("AskForStock")
	private Boolean askForStock = null;

	@SerializedName("ForCustomer")
	private Boolean forCustomer = null;

	@SerializedName("ForDistributor")
	private Boolean forDistributor = null;

	@SerializedName("Reason")
	private String reason = null;

	// Same key as the ReturnFromMainStock field on DalleVikDTO; the two are separate values and
	// nothing here copies one into the other.
	@SerializedName("ReturnFromMainStock")
	private Boolean returnFromMainStock = null;

	public ReturnReasonDTO() {
	}

	public Boolean getAddToReturnStock() {
		return addToReturnStock;
	}

	public Boolean getAskForStock() {
		return askForStock;
	}

	public Boolean getForCustomer() {
		return forCustomer;
	}

	public Boolean getForDistributor() {
		return forDistributor;
	}

	public String getReason() {
		return reason;
	}

	public Boolean getReturnFromMainStock() {
		return returnFromMainStock;
	}

	public void setAddToReturnStock(Boolean addToReturnStock) {
		this.addToReturnStock = addToReturnStock;
	}

	public void setAskForStock(Boolean askForStock) {
		this.askForStock = askForStock;
	}

	public void setForCustomer(Boolean forCustomer) {
		this.forCustomer = forCustomer;
	}

	public void setForDistributor(Boolean forDistributor) {
		this.forDistributor = forDistributor;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setReturnFromMainStock(Boolean returnFromMainStock) {
		this.returnFromMainStock = returnFromMainStock;
	}
}
