/*
 * Holds one record as Gson reads it from JSON, with its distributor, market, sr and product item
 * lines nested as static inner classes, each annotated field bound to the JSON key named in its
 * annotation. Data comes in through Gson or the setters and goes out through the getters. The
 * amount, volume and value getters pass the stored double through roundToTwoDecimalPlaces on every
 * call, while the fields keep the unrounded numbers. Every nested type implements Serializable, so
 * the whole tree can go through Java serialization as long as the concrete List instances are
 * serializable too.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Primitive fields (id, imsAmount, memoCount, numberOfOrders) read as 0 when the JSON lacks their
 * key. Object and Boolean fields stay null in that case, so callers must null-check distributor,
 * market, sr, productItems and isApproved before using them.
 */
public class ImsDetailsDTO implements Serializable {

    /**
     * createdAt, deliveryDate and orderDate are kept as the raw strings received; nothing here
     * parses them or checks their format.
     */
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("deliveryDate")
    private String deliveryDate;
    @SerializedName("distributor")
    private DistributorDto distributor;
    @SerializedName("id")
    private long id;
    /**
     * Stored as received. Only getImsAmount rounds it, and Gson writes fields directly, so
     * serializing this object back to JSON emits the unrounded value.
     */
    @SerializedName("imsAmount")
    private double imsAmount;
    /**
     * Boxed, so a missing key stays null. isApproved() then returns null, and using that result
     * directly in a condition unboxes it and throws NullPointerException.
     */
    @SerializedName("isApproved")
    private Boolean isApproved;
    @SerializedName("market")
    private MarketDto market;
    @SerializedName("memoCount")
    private int memoCount;
    @SerializedName("numberOfOrders")
    private int numberOfOrders;
    @SerializedName("orderDate")
    private String orderDate;
    @SerializedName("productItems")
    private List<ProductItemDto> productItems;
    @SerializedName("sr")
    private SrDto sr;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public DistributorDto getDistributor() {
        return distributor;
    }

    public long getId() {
        return id;
    }

    /**
     * Rounds on each read without changing the field; for example, a stored 1234.567 is returned
     * as 1234.57.
     */
    public double getImsAmount() {
        return roundToTwoDecimalPlaces(imsAmount);
    }

    public Boolean isApproved() {
        return isApproved;
    }

    public MarketDto getMarket() {
        return market;
    }

    public int getMemoCount() {
        return memoCount;
    }

    public int getNumberOfOrders() {
        return numberOfOrders;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public List<ProductItemDto> getProductItems() {
        return productItems;
    }

    public SrDto getSr() {
        return sr;
    }

    public void setApproved(Boolean approved) {
        isApproved = approved;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDistributor(DistributorDto distributor) {
        this.distributor = distributor;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImsAmount(double imsAmount) {
        this.imsAmount = imsAmount;
    }

    public void setMarket(MarketDto market) {
        this.market = market;
    }

    public void setMemoCount(int memoCount) {
        this.memoCount = memoCount;
    }

    public void setNumberOfOrders(int numberOfOrders) {
        this.numberOfOrders = numberOfOrders;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setProductItems(List<ProductItemDto> productItems) {
        this.productItems = productItems;
    }

    public void setSr(SrDto sr) {
        this.sr = sr;
    }

    /**
     * The BigDecimal is built from the exact binary value of the double, not from its decimal
     * text, and HALF_UP applies to that exact value. A double written as 2.675 is stored slightly
     * below 2.675, so it comes back as 2.67. NaN or infinite input makes the BigDecimal
     * constructor throw NumberFormatException. The method is static, so ProductItemDto can call it
     * without an outer instance.
     */
    public static double roundToTwoDecimalPlaces(double value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Identifies a distributor by numeric id, code and name; id reads as 0 when the key is absent.
     */
    public static class DistributorDto implements Serializable {

        @SerializedName("code")
        private String code;
        @SerializedName("id")
        private long id;
        @SerializedName("name")
        private String name;

        public String getCode() {
            return code;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * parents holds further MarketDto objects of the same shape, so a market can carry a chain or
     * tree of ancestors as deep as the JSON nests them. Code that walks it must handle a null
     * parents list at each level.
     */
    public static class MarketDto implements Serializable {

        @SerializedName("code")
        private String code;
        @SerializedName("id")
        private long id;
        /**
         * Nested SolnoToDto carrying an id, levelRank and name; it is null when the key is absent.
         */
        @SerializedName("solnoTo")
        private SolnoToDto solnoTo;
        @SerializedName("name")
        private String name;
        @SerializedName("parents")
        private List<MarketDto> parents;

        public String getCode() {
            return code;
        }

        public long getId() {
            return id;
        }

        public SolnoToDto getSolnoTo() {
            return solnoTo;
        }

        public String getName() {
            return name;
        }

        public List<MarketDto> getParents() {
            return parents;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setSolnoTo(SolnoToDto solnoTo) {
            this.solnoTo = solnoTo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParents(List<MarketDto> parents) {
            this.parents = parents;
        }
    }

    /**
     * levelRank is an int, so a missing key reads as 0, the same as an explicit rank of 0.
     */
    public static class SolnoToDto implements Serializable {

        @SerializedName("id")
        private long id;
        @SerializedName("levelRank")
        private int levelRank;
        @SerializedName("name")
        private String name;

        public long getId() {
            return id;
        }

        public int getLevelRank() {
            return levelRank;
        }

        public String getName() {
            return name;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLevelRank(int levelRank) {
            this.levelRank = levelRank;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class ProductDto implements Serializable {

        @SerializedName("code")
        private String code;
        @SerializedName("id")
        private long id;
        @SerializedName("measurementUnit")
        private String measurementUnit;
        @SerializedName("name")
        private String name;
        @SerializedName("unitVolume")
        private double unitVolume;

        public String getCode() {
            return code;
        }

        public long getId() {
            return id;
        }

        public String getMeasurementUnit() {
            return measurementUnit;
        }

        public String getName() {
            return name;
        }

        /**
         * Replaces a zero volume with 1 in the field itself on first read. After that, later reads
         * and any later Gson or Java serialization of this object see 1.0 instead of 0. Negative
         * values and any nonzero value are returned unchanged. For example, JSON without
         * unitVolume leaves the field at 0.0, and the first call sets it to 1.0 and returns 1.0.
         */
        public double getUnitVolume() {
            if (unitVolume == 0) unitVolume = 1;
            return unitVolume;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setMeasurementUnit(String measurementUnit) {
            this.measurementUnit = measurementUnit;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Stores 0 as given; the substitution with 1 happens only inside getUnitVolume.
         */
        public void setUnitVolume(double unitVolume) {
            this.unitVolume = unitVolume;
        }
    }

    /**
     * One line of the record. It holds the ordered and delivered quantities as ints,
     * deliveryVolume and value as doubles that their getters round, and the ProductDto it refers
     * to.
     */
    public static class ProductItemDto implements Serializable {

        @SerializedName("deliveryQuantity")
        private int deliveryQuantity;
        @SerializedName("deliveryVolume")
        private double deliveryVolume;
        @SerializedName("id")
        private long id;
        @SerializedName("orderQuantity")
        private int orderQuantity;
        @SerializedName("product")
        private ProductDto product;
        @SerializedName("value")
        private double value;

        /**
         * transient, so Gson neither reads nor writes it and Java serialization skips it. It is 0
         * after any deserialization and holds only what setStockQuantity stores at runtime.
         */
        private transient double stockQuantity = 0;

        public int getDeliveryQuantity() {
            return deliveryQuantity;
        }

        /**
         * Returns a rounded copy, for example 3.14159 as 3.14; the field keeps full precision.
         */
        public double getDeliveryVolume() {
            return roundToTwoDecimalPlaces(deliveryVolume);
        }

        public long getId() {
            return id;
        }

        public int getOrderQuantity() {
            return orderQuantity;
        }

        public ProductDto getProduct() {
            return product;
        }

        public double getStockQuantity() {
            return stockQuantity;
        }

        /**
         * Rounded the same way as getDeliveryVolume, while setValue keeps the raw double.
         */
        public double getValue() {
            return roundToTwoDecimalPlaces(value);
        }

        public void setDeliveryQuantity(int deliveryQuantity) {
            this.deliveryQuantity = deliveryQuantity;
        }

        public void setDeliveryVolume(double deliveryVolume) {
            this.deliveryVolume = deliveryVolume;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setOrderQuantity(int orderQuantity) {
            this.orderQuantity = orderQuantity;
        }

        public void setProduct(ProductDto product) {
            this.product = product;
        }

        public void setStockQuantity(double stockQuantity) {
            this.stockQuantity = stockQuantity;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }

    public static class RoleDto implements Serializable {

        @SerializedName("id")
        private long id;
        @SerializedName("name")
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Carries id, code, name and a nested RoleDto; role is null when the JSON omits it.
     */
    public static class SrDto implements Serializable {

        @SerializedName("code")
        private String code;
        @SerializedName("id")
        private long id;
        @SerializedName("name")
        private String name;
        @SerializedName("role")
        private RoleDto role;

        public String getCode() {
            return code;
        }

        public long getId() {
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

        public void setId(long id) {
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
