/*
 * Bundles a request for a distributor and an srId/srMarketId pair: order and delivery dates as
 * strings, a guid, a memo count, the ids of the orders involved and a list of Item lines. Each
 * Item pairs a productId with an ordered and a delivered quantity. Both classes are mutable Gson
 * beans with no checks, so nothing here ties items to orderIds or keeps memoCount in step with
 * either list.
 */
package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImsAddRequestDto {

    @SerializedName("deliveryDate")
    private String deliveryDate;
    @SerializedName("distributorId")
    private Long distributorId;
    /**
     * A string with no format check. This class never generates it, so it stays null unless set.
     */
    @SerializedName("guid")
    private String guid;
    @SerializedName("items")
    private List<Item> items;
    @SerializedName("memoCount")
    private Integer memoCount;
    @SerializedName("orderDate")
    private String orderDate;
    @SerializedName("orderIds")
    private List<Long> orderIds;
    @SerializedName("srId")
    private Long srId;
    @SerializedName("srMarketId")
    private Long srMarketId;

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public Long getDistributorId() {
        return distributorId;
    }

    public String getGuid() {
        return guid;
    }

    public List<Item> getItems() {
        return items;
    }

    public Integer getMemoCount() {
        return memoCount;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public List<Long> getOrderIds() {
        return orderIds;
    }

    public Long getSrId() {
        return srId;
    }

    public Long getSrMarketId() {
        return srMarketId;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDistributorId(Long distributorId) {
        this.distributorId = distributorId;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setMemoCount(Integer memoCount) {
        this.memoCount = memoCount;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderIds(List<Long> orderIds) {
        this.orderIds = orderIds;
    }

    public void setSrId(Long srId) {
        this.srId = srId;
    }

    public void setSrMarketId(Long srMarketId) {
        this.srMarketId = srMarketId;
    }

    public static class Item {

        /**
         * Quantities are boxed Integers, so a delivery quantity can be null as distinct from zero.
         * Nothing here compares it with orderQuantity.
         */
        @SerializedName("deliveryQuantity")
        private Integer deliveryQuantity;
        @SerializedName("orderQuantity")
        private Integer orderQuantity;
        @SerializedName("productId")
        private Long productId;

        public Integer getDeliveryQuantity() {
            return deliveryQuantity;
        }

        public Integer getOrderQuantity() {
            return orderQuantity;
        }

        public Long getProductId() {
            return productId;
        }

        public void setDeliveryQuantity(Integer deliveryQuantity) {
            this.deliveryQuantity = deliveryQuantity;
        }

        public void setOrderQuantity(Integer orderQuantity) {
            this.orderQuantity = orderQuantity;
        }

        public void setProductId(Long productId) {
            this.productId = productId;
        }
    }
}
