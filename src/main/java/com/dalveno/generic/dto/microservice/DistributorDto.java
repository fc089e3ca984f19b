package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DistributorDto implements Serializable {
    @SerializedName("address")
    private String address;
    @SerializedName("code")
    private String code;
    @SerializedName("email")
    private String email;
    @SerializedName("id")
    private Long id;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("isActive")
    private Boolean isActive;
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;
    @SerializedName("marketList")
    private List<Market> marketList;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("name")
    private String name;
    @SerializedName("ownerName")
    private String ownerName;
    @SerializedName("phone")
    private String phone;
    @SerializedName("productLineList")
    private List<ProductLine> productLineList;
    @SerializedName("soltaRex")
    private SoltaRex soltaRex;

    public String getAddress() {
        return address;
    }

    public String getCode() {
        return code;
    }

    public String getEmail() {
        return email;
    }

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public List<Market> getMarketList() {
        return marketList;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getPhone() {
        return phone;
    }

    public List<ProductLine> getProductLineList() {
        return productLineList;
    }

    public SoltaRex getSoltaRex() {
        return soltaRex;
    }

    public Boolean isActive() {
        return isActive;
    }

    public void setActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setMarketList(List<Market> marketList) {
        this.marketList = marketList;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProductLineList(List<ProductLine> productLineList) {
        this.productLineList = productLineList;
    }

    public void setSoltaRex(SoltaRex soltaRex) {
        this.soltaRex = soltaRex;
    }

    public static class Market implements Serializable {
        @SerializedName("id")
        private Long id;
        @SerializedName("name")
        private String name;
        @SerializedName("parentMarketList")
        private List<ParentMarket> parentMarketList;
        @SerializedName("solnoTo")
        private SolnoTo solnoTo;

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ParentMarket> getParentMarketList() {
            return parentMarketList;
        }

        public SolnoTo getSolnoTo() {
            return solnoTo;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentMarketList(List<ParentMarket> parentMarketList) {
            this.parentMarketList = parentMarketList;
        }

        public void setSolnoTo(SolnoTo solnoTo) {
            this.solnoTo = solnoTo;
        }

        public static class SolnoTo implements Serializable {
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

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    public static class ParentMarket implements Serializable {
        @SerializedName("id")
        private Long id;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }
    }

    public static class ProductLine implements Serializable {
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

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class SoltaRex implements Serializable {
        @SerializedName("id")
        private Long id;
        @SerializedName("isActive")
        private Boolean isActive;
        @SerializedName("name")
        private String name;

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Boolean isActive() {
            return isActive;
        }

        public void setActive(Boolean isActive) {
            this.isActive = isActive;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
