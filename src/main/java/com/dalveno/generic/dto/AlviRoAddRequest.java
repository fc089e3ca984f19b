/*
 * Carries one return request from a customer to a distributor: a reason, a date, an optional note
 * and image, and a list of returned items. Gson maps the fields to JSON keys through the field
 * annotations. The outer object and its nested item class are plain holders with no validation.
 * Each setter overwrites its field, and each getter returns the stored value; for the items list,
 * that is the same list reference.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlviRoAddRequest {

  /**
   * These ids are primitive longs, so a key missing from parsed JSON leaves 0 here rather than
   * null, and 0 cannot be told apart from an absent id.
   */
  @SerializedName("customerId")
  private long customerId;
  @SerializedName("distributorId")
  private long distributorId;
  @SerializedName("guid")
  private String guid;
  @SerializedName("image")
  private String image;
  @SerializedName("items")
  private List<ItemDto> items;
  @SerializedName("note")
  private String note;
  @SerializedName("refId")
  private String refId;
  /**
   * Kept as a plain string; nothing here parses or checks its format.
   */
  @SerializedName("returnDate")
  private String returnDate;
  @SerializedName("returnReasonId")
  private long returnReasonId;

  public long getCustomerId() {
    return customerId;
  }

  public long getDistributorId() {
    return distributorId;
  }

  public String getGuid() {
    return guid;
  }

  public String getImage() {
    return image;
  }

  public List<ItemDto> getItems() {
    return items;
  }

  public String getNote() {
    return note;
  }

  public String getRefId() {
    return refId;
  }

  public String getReturnDate() {
    return returnDate;
  }

  public long getReturnReasonId() {
    return returnReasonId;
  }

  public void setCustomerId(long customerId) {
    this.customerId = customerId;
  }

  public void setDistributorId(long distributorId) {
    this.distributorId = distributorId;
  }

  public void setGuid(String guid) {
    this.guid = guid;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public void setItems(List<ItemDto> items) {
    this.items = items;
  }

  public void setNote(String note) {
    this.note = note;
  }

  public void setRefId(String refId) {
    this.refId = refId;
  }

  public void setReturnDate(String returnDate) {
    this.returnDate = returnDate;
  }

  public void setReturnReasonId(long returnReasonId) {
    this.returnReasonId = returnReasonId;
  }

  /**
   * One returned product line: productId, quantity and value go over the wire, while name and
   * price are only for local use.
   */
  public static class ItemDto {
    @SerializedName("productId")
    private long productId;
    /**
     * Because this field and productPrice are transient, Gson neither writes nor reads them, so
     * they hold only what a setter put in on this instance.
     */
    private transient String productName;
    private transient double productPrice;
    @SerializedName("quantity")
    private int quantity;
    @SerializedName("value")
    private double value;

    public long getProductId() {
      return productId;
    }

    public String getProductName() {
      return productName;
    }

    public double getProductPrice() {
      return productPrice;
    }

    public int getQuantity() {
      return quantity;
    }

    public double getValue() {
      return value;
    }

    public void setProductId(long productId) {
      this.productId = productId;
    }

    public void setProductName(String productName) {
      this.productName = productName;
    }

    public void setProductPrice(double productPrice) {
      this.productPrice = productPrice;
    }

    public void setQuantity(int quantity) {
      this.quantity = quantity;
    }

    public void setValue(double value) {
      this.value = value;
    }
  }
}
