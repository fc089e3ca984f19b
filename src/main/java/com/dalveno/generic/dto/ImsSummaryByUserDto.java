/*
 * Holds one summary row per user: an ims count, an order count, an amount and a volume, and the
 * market and user with the user's role. Values enter through Gson or the setters. Rounding happens
 * only in getImsAmount and getImsVolume on each call, so the fields and any JSON Gson writes from
 * this object keep the raw doubles. The nested MarketDto, SolnoToDto and RoleDto repeat the fields
 * of their namesakes in ImsDetailsDTO, and UserDto repeats those of SrDto. Here they use boxed
 * Long ids and do not implement Serializable, and MarketDto has an isActive flag instead of a
 * parents list.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ImsSummaryByUserDto {

    @SerializedName("imsAmount")
    private double imsAmount;
    @SerializedName("imsCount")
    private int imsCount;
    @SerializedName("imsVolume")
    private double imsVolume;
    @SerializedName("market")
    private MarketDto market;
    /**
     * A separate int from imsCount. This row has no imsUnits field, unlike the category and sku
     * rows.
     */
    @SerializedName("orderCount")
    private int orderCount;

    /**
     * The person is read from the key user here, where ImsDetailsDTO reads it from sr.
     */
    @SerializedName("user")
    private UserDto user;

    public double getImsAmount() {
        return roundToTwoDecimalPlaces(imsAmount);
    }

    public int getImsCount() {
        return imsCount;
    }

    public double getImsVolume() {
        return roundToTwoDecimalPlaces(imsVolume);
    }

    public MarketDto getMarket() {
        return market;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public UserDto getUser() {
        return user;
    }

    /**
     * Rounds on the exact binary value of the double; for example, 0.125 becomes 0.13 and 2.675
     * becomes 2.67. The fields are left unchanged.
     */
    public double roundToTwoDecimalPlaces(double value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public void setImsAmount(double imsAmount) {
        this.imsAmount = imsAmount;
    }

    public void setImsCount(int imsCount) {
        this.imsCount = imsCount;
    }

    public void setImsVolume(double imsVolume) {
        this.imsVolume = imsVolume;
    }

    public void setMarket(MarketDto market) {
        this.market = market;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setUser(UserDto user) {
        this.user = user;
    }

    /**
     * id is a Long and stays null when absent. solnoTo nests a SolnoToDto with id, levelRank and
     * name.
     */
    public static class MarketDto {

        @SerializedName("code")
        private String code;
        @SerializedName("id")
        private Long id;
        /**
         * Primitive, so a key missing from the JSON reads as false rather than null. Gson binds by
         * the annotated name, so the accessor names isActive and setActive do not affect the
         * mapping.
         */
        @SerializedName("isActive")
        private boolean isActive;
        @SerializedName("solnoTo")
        private SolnoToDto solnoTo;
        @SerializedName("name")
        private String name;

        public String getCode() {
            return code;
        }

        public Long getId() {
            return id;
        }

        public SolnoToDto getSolnoTo() {
            return solnoTo;
        }

        public String getName() {
            return name;
        }

        public boolean isActive() {
            return isActive;
        }

        public void setActive(boolean active) {
            isActive = active;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setSolnoTo(SolnoToDto solnoTo) {
            this.solnoTo = solnoTo;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class SolnoToDto {

        @SerializedName("id")
        private Long id;
        /**
         * An int, so a missing key reads as 0 and cannot be told apart from an explicit rank of 0.
         */
        @SerializedName("levelRank")
        private int levelRank;
        @SerializedName("name")
        private String name;

        public Long getId() {
            return id;
        }

        public int getLevelRank() {
            return levelRank;
        }

        public String getName() {
            return name;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setLevelRank(int levelRank) {
            this.levelRank = levelRank;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class RoleDto {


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

    /**
     * role nests a RoleDto that stays null when the JSON omits it, so a call chain such as
     * getRole().getName() must check for null first.
     */
    public static class UserDto {

        @SerializedName("code")
        private String code;
        @SerializedName("id")
        private Long id;
        @SerializedName("name")
        private String name;
        @SerializedName("role")
        private RoleDto role;


        public String getCode() {
            return code;
        }

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public RoleDto getRole() {
            return role;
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

        public void setRole(RoleDto role) {
            this.role = role;
        }
    }
}
