/*
 * Holds a user profile as a flat set of nullable fields plus nested reference objects for
 * distributor, job site, markets, product lines and role. No field carries @SerializedName, so
 * under Gson's default naming each JSON key must equal the Java field name, for example
 * "attendanceLat" or "isActive". Every field, here and in the nested classes, is a wrapper type or
 * reference, so a missing key stays null rather than 0 or false. The nested-object fields are
 * typed with UserSelfDetailDto's nested classes; the static classes declared at the end of this
 * file share their simple names but are distinct types, so an instance of one cannot be assigned
 * where the other is expected.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.UserSelfDetailDto;

import java.util.List;

public class UserSelfDetailsResponseData {

  /**
   * Latitude of the attendance point, paired with attendanceLon; as a Double it stays null when
   * the reply has none, and unboxing it to double without a check throws NullPointerException.
   */
  private Double attendanceLat;
  /**
   * Kept as the raw string from the reply; nothing here checks it against the coordinates.
   */
  private String attendanceLocInfo;
  private Double attendanceLon;
  /**
   * Boolean with three states: true, false, or null when the key is missing;
   * Boolean.TRUE.equals(getChangePassword()) treats null as false without risking an unboxing
   * exception.
   */
  private Boolean changePassword;
  private String code;
  private String designation;
  /**
   * Typed with UserSelfDetailDto.DistributorRefDto, not the DistributorRefDto declared below, so
   * objects of the nested class here cannot be assigned to it.
   */
  private UserSelfDetailDto.DistributorRefDto distributor;
  /**
   * Long, so an absent id is null rather than 0; compare ids with equals, since == on two Long
   * objects compares references.
   */
  private Long id;
  private String imageUrl;
  /**
   * Gson's default naming reads the JSON key "isActive" into this field, while the accessors are
   * getActive and setActive, so bean-style tools see a property called "active" instead.
   */
  private Boolean isActive;
  private UserSelfDetailDto.PoiDto jobSite;
  /**
   * Null when "markets" is absent and an empty list when the reply sends an empty array; code
   * iterating it must handle both.
   */
  private List<UserSelfDetailDto.MarketRefDto> markets;
  private String mobile;
  private String name;
  private String paymentNumber;
  private String paymentType;
  private String phone;
  private List<UserSelfDetailDto.ProductLineRefDto> productLines;
  /**
   * Typed with UserSelfDetailDto.RoleModelDto; the RoleModelDto declared below is a separate class
   * with its own solnoTo type.
   */
  private UserSelfDetailDto.RoleModelDto role;
  private String userType;
  private String email;

  /**
   * Reads isActive; the getter drops the "is" prefix, so look for getActive, not getIsActive.
   */
  public Boolean getActive() {
    return isActive;
  }

  public Double getAttendanceLat() {
    return attendanceLat;
  }

  public String getAttendanceLocInfo() {
    return attendanceLocInfo;
  }

  public Double getAttendanceLon() {
    return attendanceLon;
  }

  public Boolean getChangePassword() {
    return changePassword;
  }

  public String getCode() {
    return code;
  }

  public String getDesignation() {
    return designation;
  }

  public UserSelfDetailDto.DistributorRefDto getDistributor() {
    return distributor;
  }

  public Long getId() {
    return id;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public UserSelfDetailDto.PoiDto getJobSite() {
    return jobSite;
  }

  public List<UserSelfDetailDto.MarketRefDto> getMarkets() {
    return markets;
  }

  public String getMobile() {
    return mobile;
  }

  public String getName() {
    return name;
  }

  public String getPaymentNumber() {
    return paymentNumber;
  }

  public String getPaymentType() {
    return paymentType;
  }

  public String getPhone() {
    return phone;
  }

  public List<UserSelfDetailDto.ProductLineRefDto> getProductLines() {
    return productLines;
  }

  public UserSelfDetailDto.RoleModelDto getRole() {
    return role;
  }

  public String getUserType() {
    return userType;
  }

  public String getEmail() {
    return email;
  }

  /**
   * Gson writes fields directly by reflection, so this and the other setters run only when code
   * calls them, not during parsing.
   */
  public void setActive(Boolean active) {
    isActive = active;
  }

  public void setAttendanceLat(Double attendanceLat) {
    this.attendanceLat = attendanceLat;
  }

  public void setAttendanceLocInfo(String attendanceLocInfo) {
    this.attendanceLocInfo = attendanceLocInfo;
  }

  public void setAttendanceLon(Double attendanceLon) {
    this.attendanceLon = attendanceLon;
  }

  public void setChangePassword(Boolean changePassword) {
    this.changePassword = changePassword;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setDesignation(String designation) {
    this.designation = designation;
  }

  public void setDistributor(UserSelfDetailDto.DistributorRefDto distributor) {
    this.distributor = distributor;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setJobSite(UserSelfDetailDto.PoiDto jobSite) {
    this.jobSite = jobSite;
  }

  public void setMarkets(List<UserSelfDetailDto.MarketRefDto> markets) {
    this.markets = markets;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPaymentNumber(String paymentNumber) {
    this.paymentNumber = paymentNumber;
  }

  public void setPaymentType(String paymentType) {
    this.paymentType = paymentType;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setProductLines(List<UserSelfDetailDto.ProductLineRefDto> productLines) {
    this.productLines = productLines;
  }

  public void setRole(UserSelfDetailDto.RoleModelDto role) {
    this.role = role;
  }

  public void setUserType(String userType) {
    this.userType = userType;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  /**
   * Distributor reference with code, id, active flag and name, each null when its key is absent.
   */
  public static class DistributorRefDto {
    private String code;
    private Long id;
    /**
     * As in the outer class, Gson reads the key "isActive" here while the accessors are named
     * getActive and setActive.
     */
    private Boolean isActive;
    private String name;

    public String getCode() {
      return code;
    }

    public Long getId() {
      return id;
    }

    public Boolean getActive() {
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

    public void setActive(Boolean active) {
      isActive = active;
    }

    public void setName(String name) {
      this.name = name;
    }
  }

  /**
   * Product-line reference with id, active flag and name; it has no code field, unlike
   * DistributorRefDto and MarketRefDto.
   */
  public static class ProductLineRefDto {
    private Long id;
    private Boolean isActive;
    private String name;

    public Long getId() {
      return id;
    }

    public Boolean getActive() {
      return isActive;
    }

    public String getName() {
      return name;
    }

    public void setId(Long id) {
      this.id = id;
    }

    public void setActive(Boolean active) {
      isActive = active;
    }

    public void setName(String name) {
      this.name = name;
    }
  }

  /**
   * The nested solnoTo and parents objects are typed with UserSelfDetailDto classes. Each is
   * null when its key is absent.
   */
  public static class MarketRefDto {
    private String code;
    private Long id;
    private Boolean isActive;
    private UserSelfDetailDto.SolnoToModelDto solnoTo;
    private String name;
    private List<UserSelfDetailDto.ParentMarketModelDto> parents;

    public String getCode() {
      return code;
    }

    public Long getId() {
      return id;
    }

    /**
     * Returns the Boolean isActive value, which is null when the reply omitted it.
     */
    public Boolean getActive() {
      return isActive;
    }

    public UserSelfDetailDto.SolnoToModelDto getSolnoTo() {
      return solnoTo;
    }

    public String getName() {
      return name;
    }

    public List<UserSelfDetailDto.ParentMarketModelDto> getParents() {
      return parents;
    }

    public void setCode(String code) {
      this.code = code;
    }

    public void setId(Long id) {
      this.id = id;
    }

    public void setActive(Boolean active) {
      isActive = active;
    }

    public void setSolnoTo(UserSelfDetailDto.SolnoToModelDto solnoTo) {
      this.solnoTo = solnoTo;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setParents(List<UserSelfDetailDto.ParentMarketModelDto> parents) {
      this.parents = parents;
    }
  }

  /**
   * Level entry; levelRank is an Integer, so a missing rank is null rather than 0 and must be
   * checked before comparing ranks numerically.
   */
  public static class SolnoToModelDto {
    private Long id;
    private Integer levelRank;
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
   * Parent-market entry: it lacks isActive and any parents field, so a parent listed here cannot
   * carry further parents of its own.
   */
  public static class ParentMarketModelDto {
    private String code;
    private Long id;
    /**
     * Uses UserSelfDetailDto.SolnoToModelDto, the same level type as MarketRefDto.solnoTo, so
     * market and parent levels share one class.
     */
    private UserSelfDetailDto.SolnoToModelDto solnoTo;
    private String name;

    public String getCode() {
      return code;
    }

    public Long getId() {
      return id;
    }

    public UserSelfDetailDto.SolnoToModelDto getSolnoTo() {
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

    public void setSolnoTo(UserSelfDetailDto.SolnoToModelDto solnoTo) {
      this.solnoTo = solnoTo;
    }

    public void setName(String name) {
      this.name = name;
    }
  }

  /**
   * Point with address, id, name and coordinates; latitude and longitude are Double and stay null
   * when the reply omits them.
   */
  public static class PoiDto {
    private String address;
    private Long id;
    private Double latitude;
    private Double longitude;
    private String name;

    public String getAddress() {
      return address;
    }

    public Long getId() {
      return id;
    }

    public Double getLatitude() {
      return latitude;
    }

    public Double getLongitude() {
      return longitude;
    }

    public String getName() {
      return name;
    }

    public void setAddress(String address) {
      this.address = address;
    }

    public void setId(Long id) {
      this.id = id;
    }

    public void setLatitude(Double latitude) {
      this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
      this.longitude = longitude;
    }

    public void setName(String name) {
      this.name = name;
    }
  }

  public static class RoleModelDto {
    /**
     * Boolean, so it can be true, false or null; an if on the unboxed value throws
     * NullPointerException when the key was missing.
     */
    private Boolean hasSubordinates;
    private Long id;
    private Boolean isActive;
    /**
     * Typed as UserSelfDetailDto.SolnoToDto, a different class from the SolnoToModelDto
     * that markets use.
     */
    private UserSelfDetailDto.SolnoToDto solnoTo;
    private String name;

    public Boolean getActive() {
      return isActive;
    }

    public Boolean getHasSubordinates() {
      return hasSubordinates;
    }

    public Long getId() {
      return id;
    }

    public UserSelfDetailDto.SolnoToDto getSolnoTo() {
      return solnoTo;
    }

    public String getName() {
      return name;
    }

    public void setActive(Boolean active) {
      isActive = active;
    }

    public void setHasSubordinates(Boolean hasSubordinates) {
      this.hasSubordinates = hasSubordinates;
    }

    public void setId(Long id) {
      this.id = id;
    }

    public void setSolnoTo(UserSelfDetailDto.SolnoToDto solnoTo) {
      this.solnoTo = solnoTo;
    }

    public void setName(String name) {
      this.name = name;
    }
  }

  /**
   * Has the same keys as SolnoToModelDto: id, levelRank and name.
   */
  public static class SolnoToDto {
    /**
     * Long id and Integer levelRank stay null when their keys are absent, just as in
     * SolnoToModelDto.
     */
    private Long id;
    private Integer levelRank;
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
