/*
 * Carries the edits for one return, identified by returnId, as header values plus a list of line
 * items that point at products by productId. Under Gson's default settings, null String and Long
 * fields are left out of the written JSON. The primitive long and double fields are always
 * written, as 0 when never set.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson request body for editing an existing return. Unlike AlviRoDetailsDTO, this class
 * and its item type do not implement Serializable.
 */
public class AlviRoEditRequest {
    @SerializedName("items")
    private List<ReturnItemDto> items;
    @SerializedName("note")
    private String         note;
    @SerializedName("refId")
    private String         refId;
    @SerializedName("returnDate")
    private String         returnDate;
    @SerializedName("returnId")
    private long           returnId;
    @SerializedName("returnReasonId")
    private long           returnReasonId;
    /**
     * One edited line. It uses the same quantity, value and returnDetailsId keys as the details
     * response, but names the product only through productId.
     */
    public static class ReturnItemDto {
        @SerializedName("productId")
        private long productId;
        @SerializedName("quantity")
        private double quantity;
        /**
         * A Long wrapper that may be null. Under default Gson settings a null here sends no
         * returnDetailsId key at all.
         */
        @SerializedName("returnDetailsId")
        private Long    returnDetailsId;
        @SerializedName("value")
        private double value;

        public long getProductId() {
            return productId;
        }

        public double getQuantity() {
            return quantity;
        }

        public Long getReturnDetailsId() {
            return returnDetailsId;
        }

        public double getValue() {
            return value;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        public void setReturnDetailsId(Long returnDetailsId) {
            this.returnDetailsId = returnDetailsId;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }

    /**
     * Returns the stored list itself, and setItems keeps the caller's list. Later changes to that
     * list change the request.
     */
    public List<ReturnItemDto> getItems() {
        return items;
    }

    public String getNote() {
        return note;
    }

    public String getRefId() {
        return refId;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public long getReturnId() {
        return returnId;
    }

    public long getReturnReasonId() {
        return returnReasonId;
    }

    public void setItems(List<ReturnItemDto> items) {
        this.items = items;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public void setReturnId(long returnId) {
        this.returnId = returnId;
    }

    public void setReturnReasonId(long returnReasonId) {
        this.returnReasonId = returnReasonId;
    }
}
