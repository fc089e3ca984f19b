/*
 * Requests an invoice for one order: an orderId, free-text remarks and a list of ItemDto lines,
 * each with a productId, a quantity and a discount. Quantity and discount are Doubles, so
 * fractional values pass through, and this class does not fix whether discount is an amount or a
 * rate. Both classes are Serializable Gson beans with no logic.
 */
package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InvoiceAddRequestDto implements Serializable {
    @SerializedName("items")
    private List<ItemDto> items;
    @SerializedName("orderId")
    private Long orderId;
    @SerializedName("remarks")
    private String remarks;

    public List<ItemDto> getItems() {
        return items;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setItems(List<ItemDto> items) {
        this.items = items;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * All fields are boxed, so an absent quantity or discount is null, not 0, and must be checked
     * before unboxing.
     */
    public static class ItemDto implements Serializable {
        @SerializedName("discount")
        private Double discount;
        @SerializedName("productId")
        private Long productId;
        @SerializedName("quantity")
        private Double quantity;

        public Double getDiscount() {
            return discount;
        }

        public Long getProductId() {
            return productId;
        }

        public Double getQuantity() {
            return quantity;
        }

        public void setDiscount(Double discount) {
            this.discount = discount;
        }

        public void setProductId(Long productId) {
            this.productId = productId;
        }

        public void setQuantity(Double quantity) {
            this.quantity = quantity;
        }
    }
}
