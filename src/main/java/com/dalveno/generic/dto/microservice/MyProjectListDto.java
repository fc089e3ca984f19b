package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyProjectListDto implements Serializable {
    @SerializedName("address")
    private String address;
    @SerializedName("approved")
    private Boolean approved;
    @SerializedName("canApprove")
    private Boolean canApprove;
    @SerializedName("canEdit")
    private Boolean canEdit;
    @SerializedName("code")
    private String code;
    @SerializedName("consultant")
    private ProjectConsultantDto consultant;
    @SerializedName("contactPerson")
    private String contactPerson;
    @SerializedName("createdByUser")
    private UserRefDto createdByUser;
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("id")
    private Long id;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;
    @SerializedName("markets")
    private List<MarketRefDto> markets;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("name")
    private String name;
    @SerializedName("ownerEmail")
    private String ownerEmail;
    @SerializedName("ownerMobile")
    private String ownerMobile;
    @SerializedName("ownerName")
    private String ownerName;
    @SerializedName("ownerPhone")
    private String ownerPhone;
    @SerializedName("ownerType")
    private ProjectOwnerTypeDto ownerType;
    @SerializedName("perFloorSanitary")
    private Integer perFloorSanitary;
    @SerializedName("perFloorTiles")
    private Integer perFloorTiles;
    @SerializedName("productLines")
    private List<ProductLineRefDto> productLines;
    @SerializedName("projectType")
    private ProjectTypeDto projectType;
    @SerializedName("projectValues")
    private List<ProjectValueRefDto> projectValues;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("sampledStatus")
    private String sampledStatus;
    @SerializedName("startDate")
    private String startDate;
    @SerializedName("status")
    private ProjectStatusDto status;
    @SerializedName("storied")
    private Integer storied;

    public String getAddress() {
        return address;
    }

    public Boolean getApproved() {
        return approved;
    }

    public Boolean getCanApprove() {
        return canApprove;
    }

    public Boolean getCanEdit() {
        return canEdit;
    }

    public String getCode() {
        return code;
    }

    public ProjectConsultantDto getConsultant() {
        return consultant;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public UserRefDto getCreatedByUser() {
        return createdByUser;
    }

    public String getEndDate() {
        return endDate;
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

    public List<MarketRefDto> getMarkets() {
        return markets;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getOwnerEmail() {
        return ownerEmail;
    }

    public String getOwnerMobile() {
        return ownerMobile;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public ProjectOwnerTypeDto getOwnerType() {
        return ownerType;
    }

    public Integer getPerFloorSanitary() {
        return perFloorSanitary;
    }

    public Integer getPerFloorTiles() {
        return perFloorTiles;
    }

    public List<ProductLineRefDto> getProductLines() {
        return productLines;
    }

    public ProjectTypeDto getProjectType() {
        return projectType;
    }

    public List<ProjectValueRefDto> getProjectValues() {
        return projectValues;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSampledStatus() {
        return sampledStatus;
    }

    public String getStartDate() {
        return startDate;
    }

    public ProjectStatusDto getStatus() {
        return status;
    }

    public Integer getStoried() {
        return storied;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }

    public void setCanApprove(Boolean canApprove) {
        this.canApprove = canApprove;
    }

    public void setCanEdit(Boolean canEdit) {
        this.canEdit = canEdit;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setConsultant(ProjectConsultantDto consultant) {
        this.consultant = consultant;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setCreatedByUser(UserRefDto createdByUser) {
        this.createdByUser = createdByUser;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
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

    public void setMarkets(List<MarketRefDto> markets) {
        this.markets = markets;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnerEmail(String ownerEmail) {
        this.ownerEmail = ownerEmail;
    }

    public void setOwnerMobile(String ownerMobile) {
        this.ownerMobile = ownerMobile;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public void setOwnerType(ProjectOwnerTypeDto ownerType) {
        this.ownerType = ownerType;
    }

    public void setPerFloorSanitary(Integer perFloorSanitary) {
        this.perFloorSanitary = perFloorSanitary;
    }

    public void setPerFloorTiles(Integer perFloorTiles) {
        this.perFloorTiles = perFloorTiles;
    }

    public void setProductLines(List<ProductLineRefDto> productLines) {
        this.productLines = productLines;
    }

    public void setProjectType(ProjectTypeDto projectType) {
        this.projectType = projectType;
    }

    public void setProjectValues(List<ProjectValueRefDto> projectValues) {
        this.projectValues = projectValues;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSampledStatus(String sampledStatus) {
        this.sampledStatus = sampledStatus;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(ProjectStatusDto status) {
        this.status = status;
    }

    public void setStoried(Integer storied) {
        this.storied = storied;
    }

    public static class MarketRefDto implements Serializable {
        @SerializedName("code")
        private String code;
        @SerializedName("id")
        private Long id;
        @SerializedName("name")
        private String name;
        @SerializedName("parents")
        private List<ParentMarketModelDto> parents;

        public String getCode() {
            return code;
        }

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ParentMarketModelDto> getParents() {
            return parents;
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

        public void setParents(List<ParentMarketModelDto> parents) {
            this.parents = parents;
        }
    }

    public static class ParentMarketModelDto implements Serializable {
        @SerializedName("id")
        private Long id;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }
    }

    public static class ProductLineRefDto implements Serializable {
        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class ProjectOwnerTypeDto implements Serializable {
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

    public static class ProjectTypeDto implements Serializable {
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

    public static class ProjectValueRefDto implements Serializable {
        @SerializedName("projectPropertyValue")
        private ProjectPropertiesValueDto projectPropertyValue;

        public ProjectPropertiesValueDto getProjectPropertyValue() {
            return projectPropertyValue;
        }

        public void setProjectPropertyValue(ProjectPropertiesValueDto projectPropertyValue) {
            this.projectPropertyValue = projectPropertyValue;
        }

        public static class ProjectPropertiesValueDto implements Serializable {
            @SerializedName("name")
            private String name;
            @SerializedName("projectProperty")
            private ProjectPropertyDto projectProperty;

            public String getName() {
                return name;
            }

            public ProjectPropertyDto getProjectProperty() {
                return projectProperty;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setProjectProperty(ProjectPropertyDto projectProperty) {
                this.projectProperty = projectProperty;
            }
        }

        public static class ProjectPropertyDto implements Serializable {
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

    public static class UserRefDto implements Serializable {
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
