/*
 * Holds one market and product row of target and achievement figures, as parsed from JSON by Gson,
 * with a target and an achievement double for each metric. Callers read a figure through the two
 * static helpers, passing a TargetMetric whose key method returns a field name. The shared
 * getValue looks that name up on the class by reflection, so a metric picks its field without any
 * switch over field names. Each failure path (null input, unknown name, non-numeric field) ends in
 * 0.0 rather than an exception.
 */
package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;

import app.permission.TargetMetric;

public class MarketProductTargetAchievementDto {

  /**
   * Returns 0.0 at once for a null dto or metric. Otherwise it reads the field whose Java name is
   * metric.getAchievementKey(). For example, a key of "primaryOrderAmountAchievement" returns that
   * field's double.
   */
  public static double getAchievementValue(MarketProductTargetAchievementDto dto,
      TargetMetric metric) {
    if (dto == null || metric == null) {
      return 0.0;
    }
    return getValue(dto, metric.getAchievementKey());
  }

  /**
   * Works like getAchievementValue but uses metric.getTargetKey(). A key of
   * "secondaryCollectionTarget" returns that field, and a null metric returns 0.0.
   */
  public static double getTargetValue(MarketProductTargetAchievementDto dto,
      TargetMetric metric) {
    if (dto == null || metric == null) {
      return 0.0;
    }
    return getValue(dto, metric.getTargetKey());
  }

  // Reads the numeric field with the given name via reflection; 0.0 if missing or not a number.
  private static double getValue(MarketProductTargetAchievementDto dto, String key) {
    try {
      // getDeclaredField matches the Java field name, not the @SerializedName value. It only sees
      // fields declared on the runtime class itself. A name with no matching field throws
      // NoSuchFieldException, which ends in 0.0 below.
      Field field = dto.getClass().getDeclaredField(key);
      // The fields are private, so without this field.get throws IllegalAccessException and every
      // lookup would return 0.0.
      field.setAccessible(true);
      // For a primitive double field, get returns a boxed Double.
      Object obj = field.get(dto);
      // Keys for "market" or "product" give objects that are not Numbers, so they return 0.0. The
      // Long id is a Number, so a key of "id" returns the id as a double.
      if (!(obj instanceof Number)) {
        return 0.0;
      }
      return ((Number) obj).doubleValue();
    } catch (NoSuchFieldException | IllegalAccessException e) {
      // After the trace is printed, control falls through to the 0.0 below. A failed lookup
      // therefore looks the same to callers as a stored zero.
      e.printStackTrace();
    }
    return 0.0;
  }

  /**
   * Gson fills these fields from the matching JSON keys. A metric key missing from the JSON leaves
   * its double at the default 0.0.
   */
  @SerializedName("id")
  private Long id;

  @SerializedName("market")
  private Market market;

  /**
   * Keep these Java field names equal to the keys TargetMetric hands out. A renamed field no
   * longer matches, and its lookup quietly yields 0.0.
   */
  @SerializedName("primaryCollectionAchievement")
  private double primaryCollectionAchievement;

  @SerializedName("primaryCollectionTarget")
  private double primaryCollectionTarget;

  @SerializedName("primaryInvoiceAmountAchievement")
  private double primaryInvoiceAmountAchievement;

  @SerializedName("primaryInvoiceAmountTarget")
  private double primaryInvoiceAmountTarget;

  @SerializedName("primaryInvoicePackAchievement")
  private double primaryInvoicePackAchievement;

  @SerializedName("primaryInvoicePackTarget")
  private double primaryInvoicePackTarget;

  @SerializedName("primaryInvoiceUnitAchievement")
  private double primaryInvoiceUnitAchievement;

  @SerializedName("primaryInvoiceUnitTarget")
  private double primaryInvoiceUnitTarget;

  @SerializedName("primaryInvoiceVolumeAchievement")
  private double primaryInvoiceVolumeAchievement;

  @SerializedName("primaryInvoiceVolumeTarget")
  private double primaryInvoiceVolumeTarget;

  @SerializedName("primaryOrderAmountAchievement")
  private double primaryOrderAmountAchievement;

  @SerializedName("primaryOrderAmountTarget")
  private double primaryOrderAmountTarget;

  @SerializedName("primaryOrderPackAchievement")
  private double primaryOrderPackAchievement;

  @SerializedName("primaryOrderPackTarget")
  private double primaryOrderPackTarget;

  @SerializedName("primaryOrderUnitAchievement")
  private double primaryOrderUnitAchievement;

  @SerializedName("primaryOrderUnitTarget")
  private double primaryOrderUnitTarget;

  @SerializedName("primaryOrderVolumeAchievement")
  private double primaryOrderVolumeAchievement;

  @SerializedName("primaryOrderVolumeTarget")
  private double primaryOrderVolumeTarget;

  @SerializedName("product")
  private Product product;

  @SerializedName("secondaryCollectionAchievement")
  private double secondaryCollectionAchievement;

  @SerializedName("secondaryCollectionTarget")
  private double secondaryCollectionTarget;

  @SerializedName("secondaryInvoiceAmountAchievement")
  private double secondaryInvoiceAmountAchievement;

  @SerializedName("secondaryInvoiceAmountTarget")
  private double secondaryInvoiceAmountTarget;

  @SerializedName("secondaryInvoicePackAchievement")
  private double secondaryInvoicePackAchievement;

  @SerializedName("secondaryInvoicePackTarget")
  private double secondaryInvoicePackTarget;

  @SerializedName("secondaryInvoiceUnitAchievement")
  private double secondaryInvoiceUnitAchievement;

  @SerializedName("secondaryInvoiceUnitTarget")
  private double secondaryInvoiceUnitTarget;

  @SerializedName("secondaryInvoiceVolumeAchievement")
  private double secondaryInvoiceVolumeAchievement;

  @SerializedName("secondaryInvoiceVolumeTarget")
  private double secondaryInvoiceVolumeTarget;

  /**
   * Uses the same Achievement and Target naming pattern as the other metric fields.
   */
  @SerializedName("fenroBexAmountAchievement")
  private double fenroBexAmountAchievement;

  @SerializedName("fenroBexAmountTarget")
  private double fenroBexAmountTarget;

  @SerializedName("fenroBexPackAchievement")
  private double fenroBexPackAchievement;

  @SerializedName("fenroBexPackTarget")
  private double fenroBexPackTarget;

  @SerializedName("fenroBexUnitAchievement")
  private double fenroBexUnitAchievement;

  @SerializedName("fenroBexUnitTarget")
  private double fenroBexUnitTarget;

  @SerializedName("fenroBexVolumeAchievement")
  private double fenroBexVolumeAchievement;

  @SerializedName("fenroBexVolumeTarget")
  private double fenroBexVolumeTarget;

  /**
   * Only id, market and product have accessors. The metric doubles are reachable only through
   * getAchievementValue and getTargetValue.
   */
  public Long getId() {
    return id;
  }

  public Market getMarket() {
    return market;
  }

  public Product getProduct() {
    return product;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setMarket(Market market) {
    this.market = market;
  }

  public void setProduct(Product product) {
    this.product = product;
  }

  /**
   * Maps the JSON "market" object. Here solnoTo resolves to this class's own nested SolnoTo, which
   * has no levelRank.
   */
  public static class Market {
    @SerializedName("code")
    private String code;

    @SerializedName("id")
    private Long id;

    @SerializedName("isActive")
    private Boolean isActive;

    @SerializedName("solnoTo")
    private SolnoTo solnoTo;

    @SerializedName("name")
    private String name;

    public String getCode() {
      return code;
    }

    public Long getId() {
      return id;
    }

    public Boolean getIsActive() {
      return isActive;
    }

    public SolnoTo getSolnoTo() {
      return solnoTo;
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

    public void setIsActive(Boolean isActive) {
      this.isActive = isActive;
    }

    public void setSolnoTo(SolnoTo solnoTo) {
      this.solnoTo = solnoTo;
    }

    public void setName(String name) {
      this.name = name;
    }

  }

  public static class SolnoTo {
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
   * Maps the JSON "product" object. isActive is a boxed Boolean and may be null when the key is
   * absent.
   */
  public static class Product {
    @SerializedName("code")
    private String code;

    @SerializedName("id")
    private Long id;

    @SerializedName("isActive")
    private Boolean isActive;

    @SerializedName("name")
    private String name;

    public String getCode() {
      return code;
    }

    public Long getId() {
      return id;
    }

    public Boolean getIsActive() {
      return isActive;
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

    public void setIsActive(Boolean isActive) {
      this.isActive = isActive;
    }

    public void setName(String name) {
      this.name = name;
    }
  }

}
