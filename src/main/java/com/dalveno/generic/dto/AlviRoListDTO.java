package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AlviRoListDTO extends BaseEntityDTO {
    @SerializedName("Approved")
    private Boolean mApproved;
    @SerializedName("Customer")
    private CustomerDto mCustomer;
    @SerializedName("Distributor")
    private DistributorDto mDistributor;
    @SerializedName("ReturnDate")
    private String mReturnDate;
    @SerializedName("ReturnValue")
    private Double mReturnValue;

    @JsonProperty("Approved")
    public Boolean getApproved() {
        return mApproved;
    }

    @JsonProperty("Customer")
    public CustomerDto getCustomer() {
        return mCustomer;
    }

    @JsonProperty("Distributor")
    public DistributorDto getDistributor() {
        return mDistributor;
    }

    @JsonProperty("ReturnDate")
    public String getReturnDate() {
        return mReturnDate;
    }

    @JsonProperty("ReturnValue")
    public Double getReturnValue() {
        return mReturnValue;
    }

    public void setApproved(Boolean approved) {
        this.mApproved = approved;
    }

    public void setCustomer(CustomerDto customer) {
        this.mCustomer = customer;
    }

    public void setDistributor(DistributorDto distributor) {
        this.mDistributor = distributor;
    }

    public void setReturnDate(String returnDate) {
        this.mReturnDate = returnDate;
    }

    public void setReturnValue(Double returnValue) {
        this.mReturnValue = returnValue;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CustomerDto implements Serializable {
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
}
