package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FenroBexListDto implements Serializable {
    @SerializedName("approved")
    private Boolean approved;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("customer")
    private RefDto customer;
    @SerializedName("distributor")
    private RefDto distributor;
    @SerializedName("id")
    private Long id;
    @SerializedName("orderCreatedBy")
    private RefDto orderCreatedBy;
    @SerializedName("status")
    private String status;
    @SerializedName("totalAmount")
    private Double totalAmount;
    @SerializedName("volume")
    private Double volume;

    public Boolean getApproved() {
        return approved;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public RefDto getCustomer() {
        return customer;
    }

    public RefDto getDistributor() {
        return distributor;
    }

    public Long getId() {
        return id;
    }

    public RefDto getOrderCreatedBy() {
        return orderCreatedBy;
    }

    public String getStatus() {
        return status;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public Double getVolume() {
        return volume;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCustomer(RefDto customer) {
        this.customer = customer;
    }

    public void setDistributor(RefDto distributor) {
        this.distributor = distributor;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOrderCreatedBy(RefDto orderCreatedBy) {
        this.orderCreatedBy = orderCreatedBy;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public static class RefDto implements Serializable {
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
