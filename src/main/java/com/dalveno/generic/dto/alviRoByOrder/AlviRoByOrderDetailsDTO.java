package com.dalveno.generic.dto.alviRoByOrder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AlviRoByOrderDetailsDTO implements Serializable {
    @SerializedName("approvalStatus")
    private String approvalStatus;
    @SerializedName("approvedBy")
    private String approvedBy;
    @SerializedName("approvedById")
    private Long approvedById;
    @SerializedName("createdBy")
    private Long createdBy;
    @SerializedName("customer")
    private CustomerDTO customer;
    @SerializedName("distributor")
    private DistributorDTO distributor;
    @SerializedName("items")
    private List<ItemDTO> items;
    @SerializedName("returnDate")
    private String returnDate;
    @SerializedName("returnedByUserInfo")
    private UserDTO returnedByUserInfo;
    @SerializedName("returnId")
    private Long returnId;
    @SerializedName("totalReturnValue")
    private Double totalReturnValue;

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public String getApprovedBy() {
        return approvedBy;
    }

    public Long getApprovedById() {
        return approvedById;
    }

    public Long getCreatedBy() {
        return createdBy;
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public List<ItemDTO> getItems() {
        return items;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public Long getReturnId() {
        return returnId;
    }

    public UserDTO getReturnedByUserInfo() {
        return returnedByUserInfo;
    }

    public Double getTotalReturnValue() {
        return totalReturnValue;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setApprovedBy(String approvedBy) {
        this.approvedBy = approvedBy;
    }

    public void setApprovedById(Long approvedById) {
        this.approvedById = approvedById;
    }

    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public void setItems(List<ItemDTO> items) {
        this.items = items;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public void setReturnId(Long returnId) {
        this.returnId = returnId;
    }

    public void setReturnedByUserInfo(UserDTO returnedByUserInfo) {
        this.returnedByUserInfo = returnedByUserInfo;
    }

    public void setTotalReturnValue(Double totalReturnValue) {
        this.totalReturnValue = totalReturnValue;
    }

    public static class CustomerDTO implements Serializable {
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

    public static class DistributorDTO implements Serializable {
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

    public static class ItemDTO implements Serializable {
        @SerializedName("productCode")
        private String productCode;
        @SerializedName("productImageUrl")
        private String productImageUrl;
        @SerializedName("productName")
        private String productName;
        @SerializedName("returnValue")
        private Double returnValue;
        @SerializedName("unit")
        private Double unit;

        public String getProductCode() {
            return productCode;
        }

        public String getProductImageUrl() {
            return productImageUrl;
        }

        public String getProductName() {
            return productName;
        }

        public Double getReturnValue() {
            return returnValue;
        }

        public Double getUnit() {
            return unit;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setProductImageUrl(String productImageUrl) {
            this.productImageUrl = productImageUrl;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setReturnValue(Double returnValue) {
            this.returnValue = returnValue;
        }

        public void setUnit(Double unit) {
            this.unit = unit;
        }
    }

    public static class UserDTO implements Serializable {
        @SerializedName("code")
        private String code;
        @SerializedName("designation")
        private String designation;
        @SerializedName("name")
        private String name;

        public String getCode() {
            return code;
        }

        public String getDesignation() {
            return designation;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesignation(String designation) {
            this.designation = designation;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
