package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubordinateListDto implements Serializable {
    @SerializedName("code")
    private String code;
    @SerializedName("designation")
    private String designation;
    @SerializedName("id")
    private Long id;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("markets")
    private List<MarketRefDto> markets;
    @SerializedName("name")
    private String name;
    @SerializedName("role")
    private RoleRefDto role;

    public String getCode() {
        return code;
    }

    public String getDesignation() {
        return designation;
    }

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<MarketRefDto> getMarkets() {
        return markets;
    }

    public String getName() {
        return name;
    }

    public RoleRefDto getRole() {
        return role;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMarkets(List<MarketRefDto> markets) {
        this.markets = markets;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRole(RoleRefDto role) {
        this.role = role;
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
        @SerializedName("solnoTo")
        private SolnoToModelDto solnoTo;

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

        public SolnoToModelDto getSolnoTo() {
            return solnoTo;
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

        public void setSolnoTo(SolnoToModelDto solnoTo) {
            this.solnoTo = solnoTo;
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

        public static class SolnoToModelDto implements Serializable {
            @SerializedName("id")
            private Long id;
            @SerializedName("levelRank")
            private Integer levelRank;

            public Long getId() {
                return id;
            }

            public Integer getLevelRank() {
                return levelRank;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public void setLevelRank(Integer levelRank) {
                this.levelRank = levelRank;
            }
        }
    }

    public static class RoleRefDto implements Serializable {
        @SerializedName("fieldOperationRole")
        private FieldOperationRole fieldOperationRole;
        @SerializedName("id")
        private Long id;
        @SerializedName("name")
        private String name;

        public FieldOperationRole getFieldOperationRole() {
            return fieldOperationRole;
        }

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setFieldOperationRole(FieldOperationRole fieldOperationRole) {
            this.fieldOperationRole = fieldOperationRole;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static class FieldOperationRole implements Serializable {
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
}
