package com.dalveno.generic.dto.alviRoByOrder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AlviRoByOrderListDTO implements Serializable {
    @SerializedName("approvalStatus")
    private String approvalStatus;
    @SerializedName("customer")
    private CustomerDTO customer;
    @SerializedName("distributor")
    private DistributorDTO distributor;
    @SerializedName("returnCreator")
    private UserDTO returnCreator;
    @SerializedName("returnDate")
    private String returnDate;
    @SerializedName("returnId")
    private Long returnId;
    @SerializedName("totalReturnValue")
    private Double totalReturnValue;

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public UserDTO getReturnCreator() {
        return returnCreator;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public Long getReturnId() {
        return returnId;
    }

    public Double getTotalReturnValue() {
        return totalReturnValue;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public void setReturnCreator(UserDTO returnCreator) {
        this.returnCreator = returnCreator;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public void setReturnId(Long returnId) {
        this.returnId = returnId;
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
