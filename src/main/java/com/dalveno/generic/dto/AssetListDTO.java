package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AssetListDTO extends BaseEntityDTO {
    @SerializedName("AssetType")
    private AssetTypeDto mAssetType;
    @SerializedName("Brand")
    private String mBrand;
    @SerializedName("ImageUrl")
    private String mImageUrl;
    @SerializedName("Model")
    private String mModel;
    @SerializedName("Retailer")
    private RetailerDto mRetailer;
    @SerializedName("Serial")
    private String mSerial;
    @SerializedName("Size")
    private String mSize;

    @JsonProperty("AssetType")
    public AssetTypeDto getAssetType() {
        return mAssetType;
    }

    @JsonProperty("Brand")
    public String getBrand() {
        return mBrand;
    }

    @JsonProperty("ImageUrl")
    public String getImageUrl() {
        return mImageUrl;
    }

    @JsonProperty("Model")
    public String getModel() {
        return mModel;
    }

    @JsonProperty("Retailer")
    public RetailerDto getRetailer() {
        return mRetailer;
    }

    @JsonProperty("Serial")
    public String getSerial() {
        return mSerial;
    }

    @JsonProperty("Size")
    public String getSize() {
        return mSize;
    }

    public void setAssetType(AssetTypeDto assetType) {
        this.mAssetType = assetType;
    }

    public void setBrand(String brand) {
        this.mBrand = brand;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public void setModel(String model) {
        this.mModel = model;
    }

    public void setRetailer(RetailerDto retailer) {
        this.mRetailer = retailer;
    }

    public void setSerial(String serial) {
        this.mSerial = serial;
    }

    public void setSize(String size) {
        this.mSize = size;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AssetTypeDto implements Serializable {
        @SerializedName("Name")
        private String mName;

        @JsonProperty("Name")
        public String getName() {
            return mName;
        }

        public void setName(String name) {
            this.mName = name;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RetailerDto implements Serializable {
        @SerializedName("Code")
        private String mCode;
        @SerializedName("Name")
        private String mName;

        @JsonProperty("Code")
        public String getCode() {
            return mCode;
        }

        @JsonProperty("Name")
        public String getName() {
            return mName;
        }

        public void setCode(String code) {
            this.mCode = code;
        }

        public void setName(String name) {
            this.mName = name;
        }
    }
}
