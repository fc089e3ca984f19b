/*
 * Subclass of OrderDetailsBaseDTO that adds no fields, giving that detail data its own type.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp", })
public class RetailerToDealerOrderDetailDTO extends OrderDetailsBaseDTO {

	public RetailerToDealerOrderDetailDTO() {
	}

	// Hands copySource to the matching base constructor, which decides what is taken over.
	public RetailerToDealerOrderDetailDTO(OrderDetailsBaseDTO copySource) {
		super(copySource);
	}

}
