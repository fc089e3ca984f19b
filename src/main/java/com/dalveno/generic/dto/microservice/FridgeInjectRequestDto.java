/*
 * Describes one fridge to record against a retailer: brand, model, size, serial, purchase year, an
 * image string and an id, each mapped to a same-named JSON key. It is a plain mutable bean with no
 * checks, so any field can be null and purchaseYear accepts any integer.
 */
package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

public class FridgeInjectRequestDto {
    @SerializedName("brand")
    private String brand;
    /**
     * A boxed Long, so a request can leave it null; this class treats a null id and a set id
     * alike.
     */
    @SerializedName("id")
    private Long id;
    /**
     * Held as a single string that this class neither encodes nor checks.
     */
    @SerializedName("image")
    private String image;
    @SerializedName("model")
    private String model;
    @SerializedName("purchaseYear")
    private Integer purchaseYear;
    @SerializedName("retailerId")
    private Long retailerId;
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

    public String getImage() {
        return image;
    }

    public String getModel() {
        return model;
    }

    public Integer getPurchaseYear() {
        return purchaseYear;
    }

    public Long getRetailerId() {
        return retailerId;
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

    public void setImage(String image) {
        this.image = image;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPurchaseYear(Integer purchaseYear) {
        this.purchaseYear = purchaseYear;
    }

    public void setRetailerId(Long retailerId) {
        this.retailerId = retailerId;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
