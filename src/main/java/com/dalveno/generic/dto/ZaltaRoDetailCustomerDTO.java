/*
 * Links one customer to one ZaltaRoDetailDTO. ZaltaRoDetailDTO keeps a list of these, so setting
 * zaltaRoDetail to the owning detail makes the two objects refer to each other.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

public class ZaltaRoDetailCustomerDTO extends BaseEntityDTO {
	@SerializedName("Customer")
	private CustomerDTO customer;
	@SerializedName("ZaltaRoDetail")
	private ZaltaRoDetailDTO zaltaRoDetail;

	public CustomerDTO getCustomer() {
		return customer;
	}

	public ZaltaRoDetailDTO getZaltaRoDetail() {
		return zaltaRoDetail;
	}

	public void setCustomer(CustomerDTO customer) {
		this.customer = customer;
	}

	public void setZaltaRoDetail(ZaltaRoDetailDTO zaltaRoDetail) {
		this.zaltaRoDetail = zaltaRoDetail;
	}

}
