/*
 * Carries one market's entry in a market-wise target and achievement report, as Gson maps it from
 * JSON. The entry holds the market, its totals, and the distributors and users attached to it. The
 * nested User class describes list entries, and the nested Market and SolnoTo classes describe a
 * market with a level rank.
 */
package com.dalveno.generic.dto.microservice;

import com.dalveno.generic.dto.ItemDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MarketWiseTargetAchievementReportDto {
  @SerializedName("achievement")
  private double achievement;

  /**
   * The JSON key is "distributors" but the field is distributorList. It has a getter but no setter
   * here, so it is filled only by Gson.
   */
  @SerializedName("distributors")
  private List<ItemDto> distributorList;

  /**
   * Typed as MarketDto, not the nested Market class declared below.
   */
  @SerializedName("market")
  private MarketDto market;

  @SerializedName("rdt")
  private double rdt;

  @SerializedName("target")
  private double target;

  /**
   * The JSON key "users" maps to userList, which is exposed through getUsers and setUsers.
   */
  @SerializedName("users")
  private List<User> userList;

  public double getAchievement() {
    return achievement;
  }

  public List<ItemDto> getDistributorList() {
    return distributorList;
  }

  public MarketDto getMarket() {
    return market;
  }

  public double getRdt() {
    return rdt;
  }

  public double getTarget() {
    return target;
  }

  public List<User> getUsers() {
    return userList;
  }

  public void setAchievement(double achievement) {
    this.achievement = achievement;
  }

  public void setMarket(MarketDto market) {
    this.market = market;
  }

  public void setRdt(double rdt) {
    this.rdt = rdt;
  }

  public void setTarget(double target) {
    this.target = target;
  }

  public void setUsers(List<User> userList) {
    this.userList = userList;
  }

  /**
   * Inside this class, SolnoTo resolves to the nested SolnoTo below, whose levelRank is boxed.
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

  /**
   * levelRank is a boxed Integer here and may be null. The top-level SolnoToModelDto holds an
   * int that defaults to 0.
   */
  public static class SolnoTo {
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

  /**
   * Entry of the users list. Every field is boxed or a String, so any of them may be null when the
   * JSON key is absent.
   */
  public static class User {
    @SerializedName("roleId")
    private Long roleId;

    @SerializedName("roleName")
    private String roleName;

    @SerializedName("userCode")
    private String userCode;

    @SerializedName("userId")
    private Long userId;

    @SerializedName("userName")
    private String userName;

    public Long getRoleId() {
      return roleId;
    }

    public String getRoleName() {
      return roleName;
    }

    public String getUserCode() {
      return userCode;
    }

    public Long getUserId() {
      return userId;
    }

    public String getUserName() {
      return userName;
    }

    public void setRoleId(Long roleId) {
      this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
      this.roleName = roleName;
    }

    public void setUserCode(String userCode) {
      this.userCode = userCode;
    }

    public void setUserId(Long userId) {
      this.userId = userId;
    }

    public void setUserName(String userName) {
      this.userName = userName;
    }

  }

}
