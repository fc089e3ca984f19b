package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderAmountOfProductByRetailerDto implements Serializable {
    @SerializedName("orderAmount")
    private Double orderAmount;
    @SerializedName("orderUnit")
    private double orderUnit;
    @SerializedName("orderVolume")
    private Double orderVolume;
    @SerializedName("product")
    private ProductRefDto product;

    public Double getOrderAmount() {
        return orderAmount;
    }

    public double getOrderUnit() {
        return orderUnit;
    }

    public Double getOrderVolume() {
        return orderVolume;
    }

    public ProductRefDto getProduct() {
        return product;
    }

    public void setOrderAmount(Double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderUnit(double orderUnit) {
        this.orderUnit = orderUnit;
    }

    public void setOrderVolume(Double orderVolume) {
        this.orderVolume = orderVolume;
    }

    public void setProduct(ProductRefDto product) {
        this.product = product;
    }

    public static class ProductRefDto implements Serializable {
        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
