package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceIncomeDto implements Serializable {
    @SerializedName("amount")
    private Integer amount;
    @SerializedName("collectionDate")
    private String collectionDate;
    @SerializedName("collector")
    private DistributorDto collector;
    @SerializedName("distributor")
    private DistributorDto distributor;
    @SerializedName("fromMrp")
    private Integer fromMrp;
    @SerializedName("fromServiceOrDelivery")
    private Integer fromServiceOrDelivery;
    @SerializedName("imageUrl")
    private ImageUrlDto imageUrl;

    public Integer getAmount() {
        return amount;
    }

    public String getCollectionDate() {
        return collectionDate;
    }

    public DistributorDto getCollector() {
        return collector;
    }

    public DistributorDto getDistributor() {
        return distributor;
    }

    public Integer getFromMrp() {
        return fromMrp;
    }

    public Integer getFromServiceOrDelivery() {
        return fromServiceOrDelivery;
    }

    public ImageUrlDto getImageUrl() {
        return imageUrl;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setCollectionDate(String collectionDate) {
        this.collectionDate = collectionDate;
    }

    public void setCollector(DistributorDto collector) {
        this.collector = collector;
    }

    public void setDistributor(DistributorDto distributor) {
        this.distributor = distributor;
    }

    public void setFromMrp(Integer fromMrp) {
        this.fromMrp = fromMrp;
    }

    public void setFromServiceOrDelivery(Integer fromServiceOrDelivery) {
        this.fromServiceOrDelivery = fromServiceOrDelivery;
    }

    public void setImageUrl(ImageUrlDto imageUrl) {
        this.imageUrl = imageUrl;
    }

    public static class DistributorDto implements Serializable {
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

    public static class ImageUrlDto implements Serializable {
        @SerializedName("imageUrl")
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
