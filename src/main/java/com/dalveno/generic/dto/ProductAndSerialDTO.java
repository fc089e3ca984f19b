/*
 * Pairs a product with two serial strings. Gson keys are Product, SerialOne and SerialTwo, and
 * Jackson uses the getter names product, serialOne and serialTwo. Nothing ties the serials to the
 * product or to each other, and either may be null.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

/**
 * There is no ignoreUnknown, so with default Jackson settings unknown input keys cause a failure.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class ProductAndSerialDTO extends BaseEntityDTO {

    @SerializedName("Product")
    private ProductDTO product;
    @SerializedName("SerialOne")
    private String serialOne;
    @SerializedName("SerialTwo")
    private String serialTwo;

    public ProductDTO getProduct() {
        return product;
    }

    public String getSerialOne() {
        return serialOne;
    }

    public String getSerialTwo() {
        return serialTwo;
    }

    public void setProduct(ProductDTO product) {
        this.product = product;
    }

    public void setSerialOne(String serialOne) {
        this.serialOne = serialOne;
    }

    public void setSerialTwo(String serialTwo) {
        this.serialTwo = serialTwo;
    }

}
