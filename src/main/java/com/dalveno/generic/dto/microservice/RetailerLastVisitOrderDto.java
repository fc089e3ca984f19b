/*
 * Holds the latest visit and order figures for one party: the order amount, the order and visit
 * dates kept as unparsed strings, and the party id. All four are wrappers that read null until
 * set.
 */
package com.dalveno.generic.dto.microservice;

public class RetailerLastVisitOrderDto {
	private Double orderAmount;
	private String orderDate;
	private Long partyId;
	private String visitDate;

	public Double getOrderAmount() {
		return orderAmount;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public Long getPartyId() {
		return partyId;
	}

	public String getVisitDate() {
		return visitDate;
	}

	public void setOrderAmount(Double orderAmount) {
		this.orderAmount = orderAmount;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public void setPartyId(Long partyId) {
		this.partyId = partyId;
	}

	public void setVisitDate(String visitDate) {
		this.visitDate = visitDate;
	}

}
