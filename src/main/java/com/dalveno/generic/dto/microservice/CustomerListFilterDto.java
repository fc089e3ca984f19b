/*
 * Holds the filter for a customer list query: lists of market, product, brand and product-line
 * ids, a distributor id, a retailer type id, a date range held as strings, a search key and a
 * digDown flag. Instances are made only through the nested Builder, whose setters each store one
 * value and return the builder for chaining; build() then passes the builder to the private
 * constructor. The class has getters but no setters, so none of its own methods change a field
 * after build().
 */
package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerListFilterDto {
    @SerializedName("marketIds")
    private List<Long> marketIds;
    @SerializedName("distributorId")
    private Long distributorId;
    @SerializedName("retailerTypeId")
    private Long retailerTypeId;
    @SerializedName("productIds")
    private List<Long> productIds;
    @SerializedName("brandIds")
    private List<Long> brandIds;
    @SerializedName("productLineIds")
    private List<Long> productLineIds;
    @SerializedName("fromDate")
    private String fromDate;
    @SerializedName("toDate")
    private String toDate;
    @SerializedName("searchKey")
    private String searchKey;

    /**
     * A primitive, so it reads false unless the builder's digDown(true) was called.
     */
    @SerializedName("digDown")
    private boolean digDown;

    /**
     * Private, so Builder.build() is the only way to create one. It assigns all ten fields from
     * the builder, and the lists are assigned rather than copied, so later changes to a list the
     * caller still holds show up in this object.
     */
    private CustomerListFilterDto(Builder builder) {
        this.marketIds = builder.marketIds;
        this.distributorId = builder.distributorId;
        this.retailerTypeId = builder.retailerTypeId;
        this.productIds = builder.productIds;
        this.brandIds = builder.brandIds;
        this.productLineIds = builder.productLineIds;
        this.fromDate = builder.fromDate;
        this.toDate = builder.toDate;
        this.searchKey = builder.searchKey;
        this.digDown = builder.digDown;
    }

    public List<Long> getBrandIds() {
        return brandIds;
    }

    public Long getDistributorId() {
        return distributorId;
    }

    public String getFromDate() {
        return fromDate;
    }

    public List<Long> getMarketIds() {
        return marketIds;
    }

    public List<Long> getProductIds() {
        return productIds;
    }

    public List<Long> getProductLineIds() {
        return productLineIds;
    }

    public Long getRetailerTypeId() {
        return retailerTypeId;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getToDate() {
        return toDate;
    }

    public boolean isDigDown() {
        return digDown;
    }

    @Override
    public String toString() {
        // Lists the id fields and the two dates but not searchKey or digDown, so two filters that
        // differ only in those print the same text.
        return "CustomerListFilterDto{" +
                "marketIds=" + marketIds +
                ", distributorId=" + distributorId +
                ", retailerTypeId=" + retailerTypeId +
                ", productIds=" + productIds +
                ", brandIds=" + brandIds +
                ", productLineIds=" + productLineIds +
                ", fromDate='" + fromDate + '\'' +
                ", toDate='" + toDate + '\'' +
                '}';
    }

    /**
     * Unset builder fields stay null, and digDown stays false. build() checks nothing, so it
     * accepts a range with only one date, an empty id list or no values at all, as given.
     */
    public static class Builder {
        private List<Long> marketIds;
        private Long distributorId;
        private Long retailerTypeId;
        private List<Long> productIds;
        private List<Long> brandIds;
        private List<Long> productLineIds;
        private String fromDate;
        private String toDate;
        private String searchKey;
        private boolean digDown;

        public Builder brandIds(List<Long> brandIds) {
            this.brandIds = brandIds;
            return this;
        }

        public CustomerListFilterDto build() {
            return new CustomerListFilterDto(this);
        }

        public Builder digDown(boolean digDown) {
            this.digDown = digDown;
            return this;
        }

        public Builder distributorId(Long distributorId) {
            this.distributorId = distributorId;
            return this;
        }

        public Builder fromDate(String fromDate) {
            this.fromDate = fromDate;
            return this;
        }

        public Builder marketIds(List<Long> marketIds) {
            this.marketIds = marketIds;
            return this;
        }

        public Builder productIds(List<Long> productIds) {
            this.productIds = productIds;
            return this;
        }

        public Builder productLineIds(List<Long> productLineIds) {
            this.productLineIds = productLineIds;
            return this;
        }

        public Builder retailerTypeId(Long retailerTypeId) {
            this.retailerTypeId = retailerTypeId;
            return this;
        }

        public Builder searchKey(String searchKey) {
            this.searchKey = searchKey;
            return this;
        }

        public Builder toDate(String toDate) {
            this.toDate = toDate;
            return this;
        }
    }
}
