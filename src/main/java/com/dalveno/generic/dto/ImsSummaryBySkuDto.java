/*
 * Holds one summary row keyed by product: count and units as ints, and amount and volume as
 * doubles that the getters round to two places while the fields keep the raw values. Its nested
 * ProductDto is a separate type from ImsDetailsDTO.ProductDto. It carries only code, a boxed id
 * and a name, with no unitVolume and none of that class's zero-to-one substitution.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ImsSummaryBySkuDto {


    @SerializedName("imsAmount")
    private double imsAmount;
    @SerializedName("imsCount")
    private int imsCount;
    @SerializedName("imsUnits")
    private int imsUnits;
    @SerializedName("imsVolume")
    private double imsVolume;
    @SerializedName("product")
    private ProductDto product;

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

    public ProductDto getProduct() {
        return product;
    }

    /**
     * Uses the same conversion as the other summary rows: HALF_UP on the double's exact binary
     * value, so 7.456 returns 7.46. A NaN value throws NumberFormatException.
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

    public void setImsUnits(int imsUnits) {
        this.imsUnits = imsUnits;
    }

    public void setImsVolume(double imsVolume) {
        this.imsVolume = imsVolume;
    }

    public void setProduct(ProductDto product) {
        this.product = product;
    }

    /**
     * id is a boxed Long, so a missing key leaves it null.
     */
    public static class ProductDto {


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
