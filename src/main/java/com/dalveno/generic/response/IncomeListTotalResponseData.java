/*
 * Holds three Long amounts read from the reply. With Gson's default naming and no @SerializedName,
 * the JSON keys must match the field names exactly. Any missing key leaves that field null, not
 * zero.
 */
package com.dalveno.generic.response;

/**
 * Income total list response data
 *
 */
public class IncomeListTotalResponseData {
	private Long fromMrp;
	private Long fromServiceOrDelivery;

	/**
	 * Stored as received; nothing here adds fromMrp and fromServiceOrDelivery to produce it.
	 */
	private Long total;

	public Long getFromMrp() {
		return fromMrp;
	}

	public Long getFromServiceOrDelivery() {
		return fromServiceOrDelivery;
	}

	public Long getTotal() {
		return total;
	}

	public void setFromMrp(Long fromMrp) {
		this.fromMrp = fromMrp;
	}

	public void setFromServiceOrDelivery(Long fromServiceOrDelivery) {
		this.fromServiceOrDelivery = fromServiceOrDelivery;
	}

	public void setTotal(Long total) {
		this.total = total;
	}
}
