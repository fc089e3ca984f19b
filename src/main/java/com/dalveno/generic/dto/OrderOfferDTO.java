package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderOfferDTO implements Serializable {
    @SerializedName("Campaign")
    private CampaignDTO mCampaign;
    @SerializedName("Discount")
    private Double mDiscount;
    @SerializedName("Offer")
    private CampaignOfferDTO mOffer;
    @SerializedName("Product")
    private ProductDTO mProduct;
    @SerializedName("Quantity")
    private Double mQuantity;

    @JsonProperty("Campaign")
    public CampaignDTO getCampaign() {
        return mCampaign;
    }

    @JsonProperty("Discount")
    public Double getDiscount() {
        return mDiscount;
    }

    @JsonProperty("Offer")
    public CampaignOfferDTO getOffer() {
        return mOffer;
    }

    @JsonProperty("Product")
    public ProductDTO getProduct() {
        return mProduct;
    }

    @JsonProperty("Quantity")
    public Double getQuantity() {
        return mQuantity;
    }

    public void setCampaign(CampaignDTO campaign) {
        this.mCampaign = campaign;
    }

    public void setDiscount(Double discount) {
        this.mDiscount = discount;
    }

    public void setOffer(CampaignOfferDTO offer) {
        this.mOffer = offer;
    }

    public void setProduct(ProductDTO product) {
        this.mProduct = product;
    }

    public void setQuantity(Double quantity) {
        this.mQuantity = quantity;
    }
}
