package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FridgeStockSurveyDetailsDto implements Serializable {
    @SerializedName("comment")
    private String comment;
    @SerializedName("createdBy")
    private CreatedBy createdBy;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("productWiseQuantityList")
    private List<ProductWiseQuantity> productWiseQuantityList;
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

    public String getComment() {
        return comment;
    }

    public CreatedBy getCreatedBy() {
        return createdBy;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<ProductWiseQuantity> getProductWiseQuantityList() {
        return productWiseQuantityList;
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

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreatedBy(CreatedBy createdBy) {
        this.createdBy = createdBy;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setProductWiseQuantityList(List<ProductWiseQuantity> productWiseQuantityList) {
        this.productWiseQuantityList = productWiseQuantityList;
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
        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class ProductWiseQuantity implements Serializable {
        @SerializedName("amount")
        private Double amount;
        @SerializedName("product")
        private ProductRefDto product;
        @SerializedName("quantity")
        private Integer quantity;

        public Double getAmount() {
            return amount;
        }

        public ProductRefDto getProduct() {
            return product;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public void setProduct(ProductRefDto product) {
            this.product = product;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }

        public static class ProductRefDto implements Serializable {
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
