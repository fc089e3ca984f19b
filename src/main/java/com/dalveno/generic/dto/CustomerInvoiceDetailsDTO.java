package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerInvoiceDetailsDTO extends FenroBexDetailDTO {
    public CustomerInvoiceDetailsDTO() {
    }

    public CustomerInvoiceDetailsDTO(OrderDetailsBaseDTO dto) {
        super(dto);
    }
}
