/*
 * Holds a market-level IMS summary read from JSON with Gson: market and solno-to identifiers,
 * three totals, and lists of per-brand volumes, distributors and users kept in the static nested
 * classes. Every double total here and in BrandVolumeDto is stored exactly as set and rounded to
 * two decimals only when read, through the shared static roundToTwoDecimalPlaces. For example, a
 * total set to 3.14159 stays 3.14159 in the field, and getTotalImsVolume returns 3.14. Gson reads
 * and writes the fields directly, so JSON produced from this object carries the unrounded numbers.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ImsSummaryDTO {

    /**
     * Stays null, not empty, when the key is missing from the JSON. Callers must check it before
     * iterating, and the same holds for distributors and users.
     */
    @SerializedName("brandWiseVolumes")
    private List<BrandVolumeDto> brandWiseVolumes;

    @SerializedName("distributors")
    private List<DistributorDto> distributors;

    @SerializedName("marketCode")
    private String marketCode;

    /**
     * Primitive long, so a missing or null JSON value leaves it at 0. A stored 0 therefore cannot
     * be told apart from an absent id; solnoToId behaves the same way.
     */
    @SerializedName("marketId")
    private long marketId;

    @SerializedName("solnoToId")
    private long solnoToId;

    @SerializedName("solnoToName")
    private String solnoToName;

    @SerializedName("marketName")
    private String marketName;

    /**
     * Holds the value exactly as received. getTotalImsVolume rounds it on each call and never
     * writes the rounded value back.
     */
    @SerializedName("totalImsVolume")
    private double totalImsVolume;

    @SerializedName("totalRdt")
    private double totalRdt;

    @SerializedName("totalTargetVolume")
    private double totalTargetVolume;

    @SerializedName("users")
    private List<UserDto> users;

    /**
     * Rounds half-up to two decimals, so 12.345678 becomes 12.35. The BigDecimal holds the exact
     * binary value of the double, so a decimal such as 2.675, which is stored just below that
     * value, comes out as 2.67. A NaN or infinite input makes the BigDecimal constructor throw
     * NumberFormatException, and every rounding getter then fails for that field.
     */
    public static double roundToTwoDecimalPlaces(double value) {
        // Create a BigDecimal from the double value
        BigDecimal bd = new BigDecimal(value);
        // Set the scale to 2 decimal places, using HALF_UP rounding mode
        bd = bd.setScale(2, RoundingMode.HALF_UP);
        // Return the double value of the rounded BigDecimal
        return bd.doubleValue();
    }

    public List<BrandVolumeDto> getBrandWiseVolumes() {
        return brandWiseVolumes;
    }

    public List<DistributorDto> getDistributors() {
        return distributors;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public long getMarketId() {
        return marketId;
    }

    public long getSolnoToId() {
        return solnoToId;
    }

    public String getSolnoToName() {
        return solnoToName;
    }

    public String getMarketName() {
        return marketName;
    }

    /**
     * Rounds on every read, so the result has at most two decimals and is 0.0 when the field was
     * never set.
     */
    public double getTotalImsVolume() {
        return roundToTwoDecimalPlaces(this.totalImsVolume);
    }

    public double getTotalRdt() {
        return roundToTwoDecimalPlaces(this.totalRdt);
    }

    public double getTotalTargetVolume() {
        return roundToTwoDecimalPlaces(this.totalTargetVolume);
    }

    public List<UserDto> getUsers() {
        return users;
    }

    public void setBrandWiseVolumes(List<BrandVolumeDto> brandWiseVolumes) {
        this.brandWiseVolumes = brandWiseVolumes;
    }

    public void setDistributors(List<DistributorDto> distributors) {
        this.distributors = distributors;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    public void setMarketId(long marketId) {
        this.marketId = marketId;
    }

    public void setSolnoToId(long solnoToId) {
        this.solnoToId = solnoToId;
    }

    public void setSolnoToName(String solnoToName) {
        this.solnoToName = solnoToName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    /**
     * Stores the value unrounded, so later reads through the getter may differ from what was
     * passed in.
     */
    public void setTotalImsVolume(double totalImsVolume) {
        this.totalImsVolume = totalImsVolume;
    }

    public void setTotalRdt(double totalRdt) {
        this.totalRdt = totalRdt;
    }

    public void setTotalTargetVolume(double totalTargetVolume) {
        this.totalTargetVolume = totalTargetVolume;
    }

    public void setUsers(List<UserDto> users) {
        this.users = users;
    }

    /**
     * Static nested, so Gson can build it without an enclosing ImsSummaryDTO instance. Its four
     * double getters round through the outer roundToTwoDecimalPlaces in the same way as the
     * totals.
     */
    public static class BrandVolumeDto {

        @SerializedName("brandId")
        private long brandId;

        @SerializedName("brandName")
        private String brandName;

        @SerializedName("imsPercentage")
        private double imsPercentage;

        @SerializedName("imsRdt")
        private double imsRdt;

        @SerializedName("imsVolume")
        private double imsVolume;

        @SerializedName("targetVolume")
        private double targetVolume;

        public long getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        /**
         * The percentage is rounded like the volumes, so a stored 66.6666 reads as 66.67.
         */
        public double getImsPercentage() {
            return roundToTwoDecimalPlaces(this.imsPercentage);
        }

        public double getImsRdt() {
            return roundToTwoDecimalPlaces(this.imsRdt);
        }

        public double getImsVolume() {
            return roundToTwoDecimalPlaces(this.imsVolume);
        }

        public double getTargetVolume() {
            return roundToTwoDecimalPlaces(this.targetVolume);
        }

        public void setBrandId(long brandId) {
            this.brandId = brandId;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setImsPercentage(double imsPercentage) {
            this.imsPercentage = imsPercentage;
        }

        public void setImsRdt(double imsRdt) {
            this.imsRdt = imsRdt;
        }

        public void setImsVolume(double imsVolume) {
            this.imsVolume = imsVolume;
        }

        public void setTargetVolume(double targetVolume) {
            this.targetVolume = targetVolume;
        }

    }

    /**
     * Plain holder for one distributor entry, with no rounding or checks. distributorId defaults
     * to 0 when the key is absent.
     */
    public static class DistributorDto {

        @SerializedName("distributorCode")
        private String distributorCode;

        @SerializedName("distributorId")
        private long distributorId;

        @SerializedName("distributorName")
        private String distributorName;

        public String getDistributorCode() {
            return distributorCode;
        }

        public long getDistributorId() {
            return distributorId;
        }

        public String getDistributorName() {
            return distributorName;
        }

        public void setDistributorCode(String distributorCode) {
            this.distributorCode = distributorCode;
        }

        public void setDistributorId(long distributorId) {
            this.distributorId = distributorId;
        }

        public void setDistributorName(String distributorName) {
            this.distributorName = distributorName;
        }

    }

    /**
     * Plain holder for one user and that user's role. roleId and userId default to 0 when the JSON
     * leaves them out.
     */
    public static class UserDto {

        @SerializedName("roleId")
        private long roleId;

        @SerializedName("roleName")
        private String roleName;

        @SerializedName("userCode")
        private String userCode;

        @SerializedName("userId")
        private long userId;

        @SerializedName("userName")
        private String userName;

        public long getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getUserCode() {
            return userCode;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setRoleId(long roleId) {
            this.roleId = roleId;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

    }

}
