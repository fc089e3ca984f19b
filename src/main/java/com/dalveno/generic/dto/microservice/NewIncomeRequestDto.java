/*
 * Carries one income request as six settable fields: a collection date and an image kept as text,
 * a distributor id, a request id, and two Integer values named fromMrp and fromServiceOrDelivery.
 * Accessors store and return values unchanged, and the date is never parsed. Every field is a
 * wrapper or String type, so each stays null until set.
 */
package com.dalveno.generic.dto.microservice;

public class NewIncomeRequestDto {

	private String collectionDate;
	private Long distributorId;
	private Integer fromMrp;
	private Integer fromServiceOrDelivery;
	private String image;
	private String requestId;

	public String getCollectionDate() {
		return collectionDate;
	}

	public Long getDistributorId() {
		return distributorId;
	}

	public Integer getFromMrp() {
		return fromMrp;
	}

	public Integer getFromServiceOrDelivery() {
		return fromServiceOrDelivery;
	}

	public String getImage() {
		return image;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setCollectionDate(String collectionDate) {
		this.collectionDate = collectionDate;
	}

	public void setDistributorId(Long distributorId) {
		this.distributorId = distributorId;
	}

	public void setFromMrp(Integer fromMrp) {
		this.fromMrp = fromMrp;
	}

	public void setFromServiceOrDelivery(Integer fromServiceOrDelivery) {
		this.fromServiceOrDelivery = fromServiceOrDelivery;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

}
