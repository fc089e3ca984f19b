package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FridgeDto implements Serializable {
    @SerializedName("brand")
    private String brand;
    @SerializedName("id")
    private Long id;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("model")
    private String model;
    @SerializedName("purchaseYear")
    private Integer purchaseYear;
    @SerializedName("retailer")
    private Retailer retailer;
    @SerializedName("serial")
    private String serial;
    @SerializedName("size")
    private String size;

    public String getBrand() {
        return brand;
    }

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getModel() {
        return model;
    }

    public Integer getPurchaseYear() {
        return purchaseYear;
    }

    public Retailer getRetailer() {
        return retailer;
    }

    public String getSerial() {
        return serial;
    }

    public String getSize() {
        return size;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPurchaseYear(Integer purchaseYear) {
        this.purchaseYear = purchaseYear;
    }

    public void setRetailer(Retailer retailer) {
        this.retailer = retailer;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public static class Retailer implements Serializable {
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
