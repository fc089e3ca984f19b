package com.dalveno.generic.dto.microservice;

import com.dalveno.generic.dto.CustomerTypeDTO;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyRetailerListDto implements Serializable {
    @SerializedName("id")
    private Long id;
    @SerializedName("markets")
    private List<MarketRefDto> markets;
    @SerializedName("name")
    private String name;
    @SerializedName("code")
    private String code;
    @SerializedName("ownerName")
    private String ownerName;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("address")
    private String address;
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;
    @SerializedName("distributors")
    private List<DistributorRefDto> distributors;
    @SerializedName("customerType")
    private CustomerTypeDTO customerType;

    public Long getId() {
        return id;
    }

    public List<MarketRefDto> getMarkets() {
        return markets;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public CustomerTypeDTO getCustomerType() {
        return customerType;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public List<DistributorRefDto> getDistributors() {
        return distributors;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMarkets(List<MarketRefDto> markets) {
        this.markets = markets;
    }

    public static class DistributorRefDto implements Serializable {
        @SerializedName("id")
        private Long id;
        @SerializedName("name")
        private String name;
        @SerializedName("code")
        private String code;

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }

    public static class MarketRefDto implements Serializable {
        @SerializedName("id")
        private Long id;
        @SerializedName("name")
        private String name;

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(Long id) {
            this.id = id;
        }
    }
}
