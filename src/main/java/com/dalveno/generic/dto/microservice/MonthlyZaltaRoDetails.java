package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MonthlyZaltaRoDetails implements Serializable {
    @SerializedName("comment")
    private String comment;
    @SerializedName("distributor")
    private Distributor distributor;
    @SerializedName("id")
    private Long id;
    @SerializedName("market")
    private Market market;
    @SerializedName("tourDate")
    private String tourDate;
    @SerializedName("tourType")
    private TourType tourType;
    @SerializedName("tourWithUsers")
    private List<TourUser> tourWithUsers;

    public String getComment() {
        return comment;
    }

    public Distributor getDistributor() {
        return distributor;
    }

    public Long getId() {
        return id;
    }

    public Market getMarket() {
        return market;
    }

    public String getTourDate() {
        return tourDate;
    }

    public TourType getTourType() {
        return tourType;
    }

    public List<TourUser> getTourWithUsers() {
        return tourWithUsers;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDistributor(Distributor distributor) {
        this.distributor = distributor;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMarket(Market market) {
        this.market = market;
    }

    public void setTourDate(String tourDate) {
        this.tourDate = tourDate;
    }

    public void setTourType(TourType tourType) {
        this.tourType = tourType;
    }

    public void setTourWithUsers(List<TourUser> tourWithUsers) {
        this.tourWithUsers = tourWithUsers;
    }

    public static class Distributor implements Serializable {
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

    public static class Market implements Serializable {
        @SerializedName("code")
        private String code;
        @SerializedName("id")
        private Long id;
        @SerializedName("name")
        private String name;
        @SerializedName("solnoTo")
        private SolnoTo solnoTo;

        public Market() {
        }

        public Market(Long id, String name, String code, String solnoToName, Long solnoToId) {
            this.id = id;
            this.name = name;
            this.code = code;
            this.solnoTo = new SolnoTo();
            this.solnoTo.setName(solnoToName);
            this.solnoTo.setId(solnoToId);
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

        public void setSolnoTo(SolnoTo solnoTo) {
            this.solnoTo = solnoTo;
        }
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

    public static class TourType implements Serializable {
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

    public static class TourUser implements Serializable {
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
