/*
 * Describes a market together with a member, a retailer count and a lastLevel flag, read from JSON
 * by Gson. The outer class and every nested class implement Serializable, so the whole object
 * graph can go through Java serialization.
 */
package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization needs every non-transient field's object to be Serializable too. A Market or
 * Member that did not implement it would make writing this object throw NotSerializableException.
 */
public class MarketWithSyvaNorDto implements Serializable {

  /**
   * A primitive: a missing "lastLevel" key reads as false.
   */
  @SerializedName("lastLevel")
  private boolean lastLevel;

  @SerializedName("market")
  private Market market;

  @SerializedName("member")
  private Member member;

  /**
   * Boxed, so a missing count stays null rather than 0.
   */
  @SerializedName("retailerCount")
  private Integer retailerCount;

  public boolean getLastLevel() {
    return lastLevel;
  }

  public Market getMarket() {
    return market;
  }

  public Member getMember() {
    return member;
  }

  public Integer getRetailerCount() {
    return retailerCount;
  }

  public void setLastLevel(boolean lastLevel) {
    this.lastLevel = lastLevel;
  }

  public void setMarket(Market market) {
    this.market = market;
  }

  public void setMember(Member member) {
    this.member = member;
  }

  public void setRetailerCount(Integer retailerCount) {
    this.retailerCount = retailerCount;
  }

  /**
   * Unlike the other Market classes in this package, it has no isActive field.
   */
  public static class Market implements Serializable {
    @SerializedName("code")
    private String code;

    @SerializedName("id")
    private Long id;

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

    public void setSolnoTo(SolnoTo solnoTo) {
      this.solnoTo = solnoTo;
    }

    public void setName(String name) {
      this.name = name;
    }

    /**
     * Nested inside Market, so its full name is MarketWithSyvaNorDto.Market.SolnoTo. It is
     * unrelated to the other SolnoTo classes in this package. Its levelRank may be null.
     */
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

  /**
   * Maps the JSON "member" object. Every field is a String or a boxed Long, so each may be null.
   */
  public static class Member implements Serializable {
    @SerializedName("code")
    private String code;

    @SerializedName("designation")
    private String designation;

    @SerializedName("id")
    private Long id;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("name")
    private String name;

    public String getCode() {
      return code;
    }

    public String getDesignation() {
      return designation;
    }

    public Long getId() {
      return id;
    }

    public String getImageUrl() {
      return imageUrl;
    }

    public String getName() {
      return name;
    }

    public void setCode(String code) {
      this.code = code;
    }

    public void setDesignation(String designation) {
      this.designation = designation;
    }

    public void setId(Long id) {
      this.id = id;
    }

    public void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
    }

    public void setName(String name) {
      this.name = name;
    }

  }
}
