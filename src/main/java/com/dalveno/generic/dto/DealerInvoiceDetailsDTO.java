/*
 * Invoice line built from an existing OrderDetailsBaseDTO through the DealerOrderDetailDTO
 * constructor, which passes it on to OrderDetailsBaseDTO. It adds a RemainingQuantity, which that
 * constructor leaves null.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

public class DealerInvoiceDetailsDTO extends DealerOrderDetailDTO {

	@SerializedName("RemainingQuantity")
	private Double mRemainingQuantity;

	public DealerInvoiceDetailsDTO(OrderDetailsBaseDTO dto) {
		super(dto);
	}

	public Double getRemainingQuantity() {
		return mRemainingQuantity;
	}

	public void setRemainingQuantity(Double mRemainingQuantity) {
		this.mRemainingQuantity = mRemainingQuantity;
	}

}
