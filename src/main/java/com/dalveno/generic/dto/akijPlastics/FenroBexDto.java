package com.dalveno.generic.dto.akijPlastics;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FenroBexDto implements Serializable {
    @SerializedName("approved")
    private Boolean approved;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("customer")
    private CustomerDto customer;
    @SerializedName("discountTotal")
    private Double discountTotal;
    @SerializedName("distributor")
    private DistributorDto distributor;
    @SerializedName("id")
    private Long id;
    @SerializedName("items")
    private List<FenroBexItemDto> items;
    @SerializedName("market")
    private MarketDto market;
    @SerializedName("orderCreatedBy")
    private UserDto orderCreatedBy;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("subTotal")
    private Double subTotal;
    @SerializedName("totalAmount")
    private Double totalAmount;
    @SerializedName("vatTotal")
    private Double vatTotal;

    public Boolean getApproved() {
        return approved;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public CustomerDto getCustomer() {
        return customer;
    }

    public Double getDiscountTotal() {
        return discountTotal;
    }

    public DistributorDto getDistributor() {
        return distributor;
    }

    public Long getId() {
        return id;
    }

    public List<FenroBexItemDto> getItems() {
        return items;
    }

    public MarketDto getMarket() {
        return market;
    }

    public UserDto getOrderCreatedBy() {
        return orderCreatedBy;
    }

    public String getRemarks() {
        return remarks;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public Double getVatTotal() {
        return vatTotal;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCustomer(CustomerDto customer) {
        this.customer = customer;
    }

    public void setDiscountTotal(Double discountTotal) {
        this.discountTotal = discountTotal;
    }

    public void setDistributor(DistributorDto distributor) {
        this.distributor = distributor;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setItems(List<FenroBexItemDto> items) {
        this.items = items;
    }

    public void setMarket(MarketDto market) {
        this.market = market;
    }

    public void setOrderCreatedBy(UserDto orderCreatedBy) {
        this.orderCreatedBy = orderCreatedBy;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setVatTotal(Double vatTotal) {
        this.vatTotal = vatTotal;
    }

    public static class CustomerDto implements Serializable {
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

    public static class FenroBexItemDto implements Serializable {
        @SerializedName("discount")
        private Double discount;
        @SerializedName("discountTotal")
        private Double discountTotal;
        @SerializedName("price")
        private Double price;
        @SerializedName("product")
        private ProductDto product;
        @SerializedName("quantity")
        private Double quantity;
        @SerializedName("subTotal")
        private Double subTotal;
        @SerializedName("totalAmount")
        private Double totalAmount;
        @SerializedName("vatTotal")
        private Double vatTotal;

        public Double getDiscount() {
            return discount;
        }

        public Double getDiscountTotal() {
            return discountTotal;
        }

        public Double getPrice() {
            return price;
        }

        public ProductDto getProduct() {
            return product;
        }

        public Double getQuantity() {
            return quantity;
        }

        public Double getSubTotal() {
            return subTotal;
        }

        public Double getTotalAmount() {
            return totalAmount;
        }

        public Double getVatTotal() {
            return vatTotal;
        }

        public void setDiscount(Double discount) {
            this.discount = discount;
        }

        public void setDiscountTotal(Double discountTotal) {
            this.discountTotal = discountTotal;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public void setProduct(ProductDto product) {
            this.product = product;
        }

        public void setQuantity(Double quantity) {
            this.quantity = quantity;
        }

        public void setSubTotal(Double subTotal) {
            this.subTotal = subTotal;
        }

        public void setTotalAmount(Double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setVatTotal(Double vatTotal) {
            this.vatTotal = vatTotal;
        }

        public static class ProductDto implements Serializable {
            @SerializedName("name")
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    public static class MarketDto implements Serializable {
        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class UserDto implements Serializable {
        @SerializedName("name")
        private String name;
        @SerializedName("userRoleId")
        private Long userRoleId;

        public String getName() {
            return name;
        }

        public Long getUserRoleId() {
            return userRoleId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUserRoleId(Long userRoleId) {
            this.userRoleId = userRoleId;
        }
    }
}
