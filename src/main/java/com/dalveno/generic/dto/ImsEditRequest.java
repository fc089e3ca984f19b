/*
 * Carries an edit to one record as Gson-mapped fields: the record id, a new deliveryDate and
 * memoCount, and a list of ItemDto entries that each pair an imsDetailsId with a deliveryQuantity.
 * Nothing here validates or rounds. Fields missing from the JSON stay 0 or null, including the
 * items list.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImsEditRequest {

    @SerializedName("deliveryDate")
    private String deliveryDate;
    @SerializedName("id")
    private long id;
    @SerializedName("items")
    private List<ItemDto> items;
    @SerializedName("memoCount")
    private int memoCount;

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public long getId() {
        return id;
    }

    public List<ItemDto> getItems() {
        return items;
    }

    public int getMemoCount() {
        return memoCount;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItems(List<ItemDto> items) {
        this.items = items;
    }

    public void setMemoCount(int memoCount) {
        this.memoCount = memoCount;
    }

    /**
     * Neither this class nor its outer class implements Serializable, so passing either to Java
     * serialization throws NotSerializableException.
     */
    public static class ItemDto {

        @SerializedName("deliveryQuantity")
        private int deliveryQuantity;
        @SerializedName("imsDetailsId")
        private long imsDetailsId;

        public int getDeliveryQuantity() {
            return deliveryQuantity;
        }

        public long getImsDetailsId() {
            return imsDetailsId;
        }

        public void setDeliveryQuantity(int deliveryQuantity) {
            this.deliveryQuantity = deliveryQuantity;
        }

        public void setImsDetailsId(long imsDetailsId) {
            this.imsDetailsId = imsDetailsId;
        }
    }
}
