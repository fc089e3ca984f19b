/*
 * Holds one date's order, invoiced and payment amounts and a holiday flag, plus matching totals
 * and a list of objects of its own type, on top of BaseDTO. Nothing here computes the totals from
 * the list, so whoever fills the object keeps them consistent. Gson maps the fields by
 * @SerializedName, Jackson by the getters.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class DailyOrderPaymentInfoDTO extends BaseDTO {
	@SerializedName("OrderDate")
	private String orderDate;
	// The accessors are named getHoliday and setHoliday. Jackson goes through them, so under
	// default naming it derives the key holiday, not the Gson name IsHoliday.
	@SerializedName("IsHoliday")
	private Boolean isHoliday;
	@SerializedName("OrderAmount")
	private Double orderAmount;
	@SerializedName("InvoicedAmount")
	private Double invoicedAmount;
	@SerializedName("PaymentAmount")
	private Double paymentAmount;

	// These three totals are assigned independently of orderAmount, invoicedAmount, paymentAmount
	// and the list; no other setter updates them.
	@SerializedName("TotalOrderedAmount")
	private Double totalOrderedAmount;
	@SerializedName("TotalInvoicedAmount")
	private Double totalInvoicedAmount;
	@SerializedName("TotalPaymentAmount")
	private Double totalPaymentAmount;

	// Elements are DailyOrderPaymentInfoDTO as well, and the setter keeps the given reference.
	@SerializedName("List")
	private List<DailyOrderPaymentInfoDTO> list;

	public Boolean getHoliday() {
		return isHoliday;
	}

	public Double getInvoicedAmount() {
		return invoicedAmount;
	}

	public List<DailyOrderPaymentInfoDTO> getList() {
		return list;
	}

	public Double getOrderAmount() {
		return orderAmount;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public Double getPaymentAmount() {
		return paymentAmount;
	}

	public Double getTotalInvoicedAmount() {
		return totalInvoicedAmount;
	}

	public Double getTotalOrderedAmount() {
		return totalOrderedAmount;
	}

	public Double getTotalPaymentAmount() {
		return totalPaymentAmount;
	}

	public void setHoliday(Boolean isHoliday) {
		this.isHoliday = isHoliday;
	}

	public void setInvoicedAmount(Double invoicedAmount) {
		this.invoicedAmount = invoicedAmount;
	}

	public void setList(List<DailyOrderPaymentInfoDTO> list) {
		this.list = list;
	}

	public void setOrderAmount(Double orderAmount) {
		this.orderAmount = orderAmount;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public void setPaymentAmount(Double paymentAmount) {
		this.paymentAmount = paymentAmount;
	}

	public void setTotalInvoicedAmount(Double totalInvoicedAmount) {
		this.totalInvoicedAmount = totalInvoicedAmount;
	}

	public void setTotalOrderedAmount(Double totalOrderedAmount) {
		this.totalOrderedAmount = totalOrderedAmount;
	}

	public void setTotalPaymentAmount(Double totalPaymentAmount) {
		this.totalPaymentAmount = totalPaymentAmount;
	}

}
