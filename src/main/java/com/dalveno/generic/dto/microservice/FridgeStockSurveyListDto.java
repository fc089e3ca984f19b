package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FridgeStockSurveyListDto implements Serializable {
    @SerializedName("createdBy")
    private CreatedBy createdBy;
    @SerializedName("id")
    private Long id;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("retailer")
    private Retailer retailer;
    @SerializedName("salesProjection")
    private Double salesProjection;
    @SerializedName("surveyDate")
    private String surveyDate;
    @SerializedName("totalAmount")
    private Double totalAmount;
    @SerializedName("totalQuantity")
    private Integer totalQuantity;

    public CreatedBy getCreatedBy() {
        return createdBy;
    }

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Retailer getRetailer() {
        return retailer;
    }

    public Double getSalesProjection() {
        return salesProjection;
    }

    public String getSurveyDate() {
        return surveyDate;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public Integer getTotalQuantity() {
        return totalQuantity;
    }

    public void setCreatedBy(CreatedBy createdBy) {
        this.createdBy = createdBy;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRetailer(Retailer retailer) {
        this.retailer = retailer;
    }

    public void setSalesProjection(Double salesProjection) {
        this.salesProjection = salesProjection;
    }

    public void setSurveyDate(String surveyDate) {
        this.surveyDate = surveyDate;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalQuantity(Integer totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public static class CreatedBy implements Serializable {
        @SerializedName("code")
        private String code;
        @SerializedName("name")
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class Retailer implements Serializable {
        @SerializedName("code")
        private String code;
        @SerializedName("name")
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
