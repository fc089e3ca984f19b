package com.dalveno.generic.dto.microservice;

import com.dalveno.generic.dto.OrderVsDeliveryByUserDto;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MarketDto implements Serializable {
    @SerializedName("code")
    private String code;
    @SerializedName("id")
    private Long id;
    @SerializedName("name")
    private String name;
    @SerializedName("parents")
    private List<OrderVsDeliveryByUserDto.ParentDto> parents;
    @SerializedName("solnoTo")
    private SolnoTo solnoTo;

    public String getCode() {
        return code;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<OrderVsDeliveryByUserDto.ParentDto> getParents() {
        return parents;
    }

    public SolnoTo getSolnoTo() {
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

    public void setParents(List<OrderVsDeliveryByUserDto.ParentDto> parents) {
        this.parents = parents;
    }

    public void setSolnoTo(SolnoTo solnoTo) {
        this.solnoTo = solnoTo;
    }

    public static class SolnoTo implements Serializable {
        @SerializedName("id")
        private Long id;
        @SerializedName("levelRank")
        private Integer levelRank;
        @SerializedName("name")
        private String name;

        public Long getId() {
            return id;
        }

        public Integer getLevelRank() {
            return levelRank;
        }

        public String getName() {
            return name;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setLevelRank(Integer levelRank) {
            this.levelRank = levelRank;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
