/*
 * Carries a stock survey for one retailer: a comment, an image string, a sales projection and a
 * list of StockSurveyProduct entries. Each entry describes one product by batch, manufacturing and
 * expiry dates, serial, QR info and volume, plus productCode, productName and tradePrice. Both
 * classes are mutable Serializable beans for Gson with no logic of their own. Nothing ties the
 * list to retailerId or checks its contents.
 */
package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FridgeStockSurveyRequestDto implements Serializable {
    @SerializedName("comment")
    private String comment;
    @SerializedName("image")
    private String image;
    @SerializedName("retailerId")
    private Long retailerId;
    /**
     * A boxed Double, so an absent projection stays null, and unboxing it without a check throws a
     * NullPointerException.
     */
    @SerializedName("salesProjection")
    private Double salesProjection;
    @SerializedName("stockSurveyProducts")
    private List<StockSurveyProduct> stockSurveyProducts;

    public String getComment() {
        return comment;
    }

    public String getImage() {
        return image;
    }

    public Long getRetailerId() {
        return retailerId;
    }

    public Double getSalesProjection() {
        return salesProjection;
    }

    public List<StockSurveyProduct> getStockSurveyProducts() {
        return stockSurveyProducts;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setRetailerId(Long retailerId) {
        this.retailerId = retailerId;
    }

    public void setSalesProjection(Double salesProjection) {
        this.salesProjection = salesProjection;
    }

    public void setStockSurveyProducts(List<StockSurveyProduct> stockSurveyProducts) {
        this.stockSurveyProducts = stockSurveyProducts;
    }

    /**
     * Implements Serializable because the outer class holds a list of these, and Java
     * serialization writes each element.
     */
    public static class StockSurveyProduct implements Serializable {
        @SerializedName("batch")
        private String batch;
        /**
         * Both dates are plain strings. No format is enforced here, and nothing checks that mfDate
         * comes before expDate.
         */
        @SerializedName("expDate")
        private String expDate;
        @SerializedName("mfDate")
        private String mfDate;
        private String productCode;
        @SerializedName("productId")
        private Long productId;
        private String productName;
        @SerializedName("qrInfo")
        private String qrInfo;
        @SerializedName("serial")
        private String serial;
        private Double tradePrice;
        @SerializedName("volume")
        private String volume;

        public String getBatch() {
            return batch;
        }

        public String getExpDate() {
            return expDate;
        }

        public String getMfDate() {
            return mfDate;
        }

        public String getProductCode() {
            return productCode;
        }

        public Long getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getQrInfo() {
            return qrInfo;
        }

        public String getSerial() {
            return serial;
        }

        public Double getTradePrice() {
            return tradePrice;
        }

        public String getVolume() {
            return volume;
        }

        public void setBatch(String batch) {
            this.batch = batch;
        }

        public void setExpDate(String expDate) {
            this.expDate = expDate;
        }

        public void setMfDate(String mfDate) {
            this.mfDate = mfDate;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setProductId(Long productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setQrInfo(String qrInfo) {
            this.qrInfo = qrInfo;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public void setTradePrice(Double tradePrice) {
            this.tradePrice = tradePrice;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }
    }
}
