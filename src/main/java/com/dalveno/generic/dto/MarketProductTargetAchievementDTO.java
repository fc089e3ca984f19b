package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MarketProductTargetAchievementDTO implements Serializable {
    @SerializedName("AchievedAmount")
    private Double mAchievedAmount;
    @SerializedName("AchievedPack")
    private Double mAchievedPack;
    @SerializedName("AchievedUnit")
    private Double mAchievedUnit;
    @SerializedName("AchievedVolume")
    private Double mAchievedVolume;
    @SerializedName("Market")
    private MarketDTO mMarket;
    @SerializedName("Product")
    private ProductDTO mProduct;
    @SerializedName("TargetAmount")
    private Double mTargetAmount;
    @SerializedName("TargetPack")
    private Double mTargetPack;
    @SerializedName("TargetUnit")
    private Double mTargetUnit;
    @SerializedName("TargetVolume")
    private Double mTargetVolume;

    @JsonProperty("AchievedAmount")
    public Double getAchievedAmount() {
        return mAchievedAmount;
    }

    @JsonProperty("AchievedPack")
    public Double getAchievedPack() {
        return mAchievedPack;
    }

    @JsonProperty("AchievedUnit")
    public Double getAchievedUnit() {
        return mAchievedUnit;
    }

    @JsonProperty("AchievedVolume")
    public Double getAchievedVolume() {
        return mAchievedVolume;
    }

    @JsonProperty("Market")
    public MarketDTO getMarket() {
        return mMarket;
    }

    @JsonProperty("Product")
    public ProductDTO getProduct() {
        return mProduct;
    }

    @JsonProperty("TargetAmount")
    public Double getTargetAmount() {
        return mTargetAmount;
    }

    @JsonProperty("TargetPack")
    public Double getTargetPack() {
        return mTargetPack;
    }

    @JsonProperty("TargetUnit")
    public Double getTargetUnit() {
        return mTargetUnit;
    }

    @JsonProperty("TargetVolume")
    public Double getTargetVolume() {
        return mTargetVolume;
    }

    public void setAchievedAmount(Double achievedAmount) {
        this.mAchievedAmount = achievedAmount;
    }

    public void setAchievedPack(Double achievedPack) {
        this.mAchievedPack = achievedPack;
    }

    public void setAchievedUnit(Double achievedUnit) {
        this.mAchievedUnit = achievedUnit;
    }

    public void setAchievedVolume(Double achievedVolume) {
        this.mAchievedVolume = achievedVolume;
    }

    public void setMarket(MarketDTO market) {
        this.mMarket = market;
    }

    public void setProduct(ProductDTO product) {
        this.mProduct = product;
    }

    public void setTargetAmount(Double targetAmount) {
        this.mTargetAmount = targetAmount;
    }

    public void setTargetPack(Double targetPack) {
        this.mTargetPack = targetPack;
    }

    public void setTargetUnit(Double targetUnit) {
        this.mTargetUnit = targetUnit;
    }

    public void setTargetVolume(Double targetVolume) {
        this.mTargetVolume = targetVolume;
    }
}
