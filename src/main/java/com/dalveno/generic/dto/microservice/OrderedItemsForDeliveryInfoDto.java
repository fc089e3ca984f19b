package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderedItemsForDeliveryInfoDto implements Serializable {
    @SerializedName("market")
    private Market market;
    @SerializedName("orderedItems")
    private List<OrderedItem> orderedItems;
    @SerializedName("orderIds")
    private List<Long> orderIds;

    public Market getMarket() {
        return market;
    }

    public List<Long> getOrderIds() {
        return orderIds;
    }

    public List<OrderedItem> getOrderedItems() {
        return orderedItems;
    }

    public void setMarket(Market market) {
        this.market = market;
    }

    public void setOrderIds(List<Long> orderIds) {
        this.orderIds = orderIds;
    }

    public void setOrderedItems(List<OrderedItem> orderedItems) {
        this.orderedItems = orderedItems;
    }

    public static class Market implements Serializable {
        @SerializedName("id")
        private Long id;
        @SerializedName("name")
        private String name;

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class OrderedItem implements Serializable {
        @SerializedName("productId")
        private Long productId;
        @SerializedName("productName")
        private String productName;
        @SerializedName("quantity")
        private Integer quantity;
        @SerializedName("stockQuantity")
        private Double stockQuantity;
        @SerializedName("volumePerUnit")
        private Double volumePerUnit;
        @SerializedName("volumeUom")
        private String volumeUom;

        public Long getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public Double getStockQuantity() {
            return stockQuantity;
        }

        public Double getVolumePerUnit() {
            return volumePerUnit;
        }

        public String getVolumeUom() {
            return volumeUom;
        }

        public void setProductId(Long productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }

        public void setStockQuantity(Double stockQuantity) {
            this.stockQuantity = stockQuantity;
        }

        public void setVolumePerUnit(Double volumePerUnit) {
            this.volumePerUnit = volumePerUnit;
        }

        public void setVolumeUom(String volumeUom) {
            this.volumeUom = volumeUom;
        }
    }
}
