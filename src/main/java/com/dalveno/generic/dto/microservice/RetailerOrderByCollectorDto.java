package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetailerOrderByCollectorDto implements Serializable {
    @SerializedName("collector")
    private UserRefDto collector;
    @SerializedName("market")
    private UserRefDto market;
    @SerializedName("orderAmount")
    private Double orderAmount;
    @SerializedName("orderCount")
    private long orderCount;
    @SerializedName("orderVolume")
    private Double orderVolume;
    @SerializedName("visited")
    private Integer visited;

    public UserRefDto getCollector() {
        return collector;
    }

    public UserRefDto getMarket() {
        return market;
    }

    public Double getOrderAmount() {
        return orderAmount;
    }

    public long getOrderCount() {
        return orderCount;
    }

    public Double getOrderVolume() {
        return orderVolume;
    }

    public Integer getVisited() {
        return visited;
    }

    public void setCollector(UserRefDto collector) {
        this.collector = collector;
    }

    public void setMarket(UserRefDto market) {
        this.market = market;
    }

    public void setOrderAmount(Double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderCount(long orderCount) {
        this.orderCount = orderCount;
    }

    public void setOrderVolume(Double orderVolume) {
        this.orderVolume = orderVolume;
    }

    public void setVisited(Integer visited) {
        this.visited = visited;
    }

    public static class UserRefDto implements Serializable {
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
