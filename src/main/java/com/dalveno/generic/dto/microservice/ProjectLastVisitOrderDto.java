/*
 * Holds one party's last visit and order: an order amount, a party id, and order and visit dates
 * kept as unparsed strings. Every field is a wrapper or a String and starts null.
 */
package com.dalveno.generic.dto.microservice;

public class ProjectLastVisitOrderDto {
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
