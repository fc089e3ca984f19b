package com.dalveno.generic.dto.akijFlour;

import com.dalveno.generic.dto.microservice.OrderReturnItemDto;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FenroBexDto implements Serializable {
    @SerializedName("approved")
    private Boolean approved;
    @SerializedName("complete")
    private Boolean complete;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("customer")
    private CustomerDto customer;
    @SerializedName("deliveryDate")
    private String deliveryDate;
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
    @SerializedName("paymentType")
    private String paymentType;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("returnList")
    private List<OrderReturnItemDto> returnList;
    @SerializedName("status")
    private String status;
    @SerializedName("subTotal")
    private Double subTotal;
    @SerializedName("totalAmount")
    private Double totalAmount;
    @SerializedName("totalReturnAmount")
    private Double totalReturnAmount;
    @SerializedName("vatTotal")
    private Double vatTotal;
    @SerializedName("volume")
    private Double volume;

    public Boolean getApproved() {
        return approved;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public CustomerDto getCustomer() {
        return customer;
    }

    public String getDeliveryDate() {
        return deliveryDate;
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

    public String getPaymentType() {
        return paymentType;
    }

    public String getRemarks() {
        return remarks;
    }

    public List<OrderReturnItemDto> getReturnList() {
        return returnList;
    }

    public String getStatus() {
        return status;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public Double getTotalReturnAmount() {
        return totalReturnAmount;
    }

    public Double getVatTotal() {
        return vatTotal;
    }

    public Double getVolume() {
        return volume;
    }

    public Boolean isComplete() {
        return complete;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }

    public void setComplete(Boolean complete) {
        this.complete = complete;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCustomer(CustomerDto customer) {
        this.customer = customer;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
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

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setReturnList(List<OrderReturnItemDto> returnList) {
        this.returnList = returnList;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalReturnAmount(Double totalReturnAmount) {
        this.totalReturnAmount = totalReturnAmount;
    }

    public void setVatTotal(Double vatTotal) {
        this.vatTotal = vatTotal;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public static class CustomerDto implements Serializable {
        @SerializedName("address")
        private String address;
        @SerializedName("code")
        private String code;
        @SerializedName("id")
        private Long id;
        @SerializedName("name")
        private String name;

        public String getAddress() {
            return address;
        }

        public String getCode() {
            return code;
        }

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class DistributorDto implements Serializable {
        @SerializedName("code")
        private String code;
        @SerializedName("id")
        private Long id;
        @SerializedName("name")
        private String name;

        public String getCode() {
            return code;
        }

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setId(Long id) {
            this.id = id;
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
        @SerializedName("id")
        private Long id;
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
        @SerializedName("vat")
        private Double vat;
        @SerializedName("vatTotal")
        private Double vatTotal;

        public Double getDiscount() {
            return discount;
        }

        public Double getDiscountTotal() {
            return discountTotal;
        }

        public Long getId() {
            return id;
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

        public Double getVat() {
            return vat;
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

        public void setId(Long id) {
            this.id = id;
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

        public void setVat(Double vat) {
            this.vat = vat;
        }

        public void setVatTotal(Double vatTotal) {
            this.vatTotal = vatTotal;
        }

        public static class ProductDto implements Serializable {
            @SerializedName("code")
            private String code;
            @SerializedName("id")
            private Long id;
            @SerializedName("name")
            private String name;

            public String getCode() {
                return code;
            }

            public Long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    public static class MarketDto implements Serializable {
        @SerializedName("code")
        private String code;
        @SerializedName("id")
        private Long id;
        @SerializedName("name")
        private String name;

        public String getCode() {
            return code;
        }

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class UserDto implements Serializable {
        @SerializedName("code")
        private String code;
        @SerializedName("id")
        private Long id;
        @SerializedName("name")
        private String name;
        @SerializedName("userRoleId")
        private Long userRoleId;

        public String getCode() {
            return code;
        }

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Long getUserRoleId() {
            return userRoleId;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUserRoleId(Long userRoleId) {
            this.userRoleId = userRoleId;
        }
    }
}
