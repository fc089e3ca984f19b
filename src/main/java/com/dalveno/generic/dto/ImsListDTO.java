package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ImsListDTO extends BaseEntityDTO {
    @SerializedName("Approved")
    private Boolean mApproved;
    @SerializedName("DeliveryDate")
    private String mDeliveryDate;
    @SerializedName("Distributor")
    private DistributorDto mDistributor;
    @SerializedName("ImsAmount")
    private Double mImsAmount;
    @SerializedName("ImsVolume")
    private Double mImsVolume;
    @SerializedName("OrderDate")
    private String mOrderDate;
    @SerializedName("Sr")
    private SrDto mSr;

    @JsonProperty("Approved")
    public Boolean getApproved() {
        return mApproved;
    }

    @JsonProperty("DeliveryDate")
    public String getDeliveryDate() {
        return mDeliveryDate;
    }

    @JsonProperty("Distributor")
    public DistributorDto getDistributor() {
        return mDistributor;
    }

    @JsonProperty("ImsAmount")
    public Double getImsAmount() {
        return mImsAmount;
    }

    @JsonProperty("ImsVolume")
    public Double getImsVolume() {
        return mImsVolume;
    }

    @JsonProperty("OrderDate")
    public String getOrderDate() {
        return mOrderDate;
    }

    @JsonProperty("Sr")
    public SrDto getSr() {
        return mSr;
    }

    public void setApproved(Boolean approved) {
        this.mApproved = approved;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.mDeliveryDate = deliveryDate;
    }

    public void setDistributor(DistributorDto distributor) {
        this.mDistributor = distributor;
    }

    public void setImsAmount(Double imsAmount) {
        this.mImsAmount = imsAmount;
    }

    public void setImsVolume(Double imsVolume) {
        this.mImsVolume = imsVolume;
    }

    public void setOrderDate(String orderDate) {
        this.mOrderDate = orderDate;
    }

    public void setSr(SrDto sr) {
        this.mSr = sr;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DistributorDto implements Serializable {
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
    public static class SrDto implements Serializable {
        @SerializedName("Name")
        private String mName;
        @SerializedName("Role")
        private RoleDto mRole;

        @JsonProperty("Name")
        public String getName() {
            return mName;
        }

        @JsonProperty("Role")
        public RoleDto getRole() {
            return mRole;
        }

        public void setName(String name) {
            this.mName = name;
        }

        public void setRole(RoleDto role) {
            this.mRole = role;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class RoleDto implements Serializable {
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
    }
}
