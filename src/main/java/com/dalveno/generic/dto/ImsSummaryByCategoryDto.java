/*
 * Holds one summary row keyed by brand: a count, a unit total, and amount and volume totals as
 * read by Gson. getImsAmount and getImsVolume round through the instance method
 * roundToTwoDecimalPlaces, which uses the same conversion as the static one in ImsDetailsDTO. The
 * fields, and any JSON Gson writes from them, keep the raw doubles.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ImsSummaryByCategoryDto {


    @SerializedName("brand")
    private BrandDto brand;
    @SerializedName("imsAmount")
    private double imsAmount;
    @SerializedName("imsCount")
    private int imsCount;
    @SerializedName("imsUnits")
    private int imsUnits;
    @SerializedName("imsVolume")
    private double imsVolume;


    public BrandDto getBrand() {
        return brand;
    }

    public double getImsAmount() {
        return roundToTwoDecimalPlaces(imsAmount);
    }

    public int getImsCount() {
        return imsCount;
    }

    public int getImsUnits() {
        return imsUnits;
    }

    public double getImsVolume() {
        return roundToTwoDecimalPlaces(imsVolume);
    }

    /**
     * An instance method, so it needs an object even though it reads no state. The double is
     * converted by its exact binary value, so 0.125 rounds HALF_UP to 0.13 while 2.675 comes back
     * as 2.67.
     */
    public double roundToTwoDecimalPlaces(double value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public void setBrand(BrandDto brand) {
        this.brand = brand;
    }

    public void setImsAmount(double imsAmount) {
        this.imsAmount = imsAmount;
    }

    public void setImsCount(int imsCount) {
        this.imsCount = imsCount;
    }

    public void setImsUnits(int imsUnits) {
        this.imsUnits = imsUnits;
    }

    public void setImsVolume(double imsVolume) {
        this.imsVolume = imsVolume;
    }

    /**
     * id is a boxed Long, so it stays null, not 0, when the JSON omits it.
     */
    public static class BrandDto {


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
