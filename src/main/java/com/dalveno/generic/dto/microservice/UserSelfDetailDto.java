/*
 * Describes a user's own profile as a plain data tree: identity and contact fields, attendance
 * coordinates, and nested references to a distributor, a job site, markets, product lines and a
 * role. Each nested static class is a mutable bean with getters and setters and no logic, and
 * lists and nested objects stay null until set. Markets and their parent markets point at
 * SolnoToModelDto while the role points at SolnoToDto, so the two level types cannot be swapped
 * when building or reading this tree.
 */
package com.dalveno.generic.dto.microservice;

import java.util.List;

public class UserSelfDetailDto {
	/**
	 * Latitude and longitude are separate boxed Doubles, so either may be null on its own; nothing
	 * here checks that both are present together.
	 */
	private Double attendanceLat;
	private String attendanceLocInfo;
	private Double attendanceLon;
	/**
	 * Boxed Boolean, so it has three states: true, false, and null when never set.
	 */
	private Boolean changePassword;
	private String code;
	private String designation;
	private DistributorRefDto distributor;
	private String email;
	/**
	 * Boxed Long, so an id that was never set reads as null rather than 0.
	 */
	private Long id;
	private String imageUrl;
	/**
	 * The field is named isActive but its accessors are getActive and setActive, so a getter-based
	 * bean mapper sees a property called active while a field-based mapper uses isActive; check
	 * both before renaming either.
	 */
	private Boolean isActive;
	private PoiDto jobSite;
	/**
	 * Neither markets nor productLines defaults to an empty list, so callers must handle null; the
	 * setters store the given list reference.
	 */
	private List<MarketRefDto> markets;
	private String mobile;
	private String name;
	private String paymentNumber;
	private String paymentType;
	private String phone;
	private List<ProductLineRefDto> productLines;
	private RoleModelDto role;
	private String userType;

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

	public DistributorRefDto getDistributor() {
		return distributor;
	}

	public String getEmail() {
		return email;
	}

	public Long getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public PoiDto getJobSite() {
		return jobSite;
	}

	public List<MarketRefDto> getMarkets() {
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

	public List<ProductLineRefDto> getProductLines() {
		return productLines;
	}

	public RoleModelDto getRole() {
		return role;
	}

	public String getUserType() {
		return userType;
	}

	public void setActive(Boolean isActive) {
		this.isActive = isActive;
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

	public void setDistributor(DistributorRefDto distributor) {
		this.distributor = distributor;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setJobSite(PoiDto jobSite) {
		this.jobSite = jobSite;
	}

	public void setMarkets(List<MarketRefDto> markets) {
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

	public void setProductLines(List<ProductLineRefDto> productLines) {
		this.productLines = productLines;
	}

	public void setRole(RoleModelDto role) {
		this.role = role;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	/**
	 * Reference to a distributor holding only id, code, name and active flag, with the same
	 * getActive/setActive naming as the outer class.
	 */
	public static class DistributorRefDto {
		private String code;
		private Long id;
		private Boolean isActive;
		private String name;

		public Boolean getActive() {
			return isActive;
		}

		public String getCode() {
			return code;
		}

		public Long getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public void setActive(Boolean isActive) {
			this.isActive = isActive;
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

	/**
	 * Same shape as SolnoToModelDto, but a distinct type. RoleModelDto uses this one and the
	 * market references use the other, so they are not interchangeable.
	 */
	public static class SolnoToDto {
		/**
		 * Fields match SolnoToModelDto one for one, so moving data between the two level types
		 * means copying each field.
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

	/**
	 * Level record used by MarketRefDto and ParentMarketModelDto; levelRank is a boxed Integer, so
	 * an unset rank is null rather than 0.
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
	 * Market reference carrying its own level and a list of parent markets; each parent is a
	 * ParentMarketModelDto, which holds no parents list of its own, so the hierarchy here is one
	 * step deep.
	 */
	public static class MarketRefDto {
		private String code;
		private Long id;
		private Boolean isActive;
		private SolnoToModelDto solnoTo;
		private String name;
		private List<ParentMarketModelDto> parents;

		public Boolean getActive() {
			return isActive;
		}

		public String getCode() {
			return code;
		}

		public Long getId() {
			return id;
		}

		public SolnoToModelDto getSolnoTo() {
			return solnoTo;
		}

		public String getName() {
			return name;
		}

		public List<ParentMarketModelDto> getParents() {
			return parents;
		}

		public void setActive(Boolean isActive) {
			this.isActive = isActive;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setId(Long id) {
			this.id = id;
		}

		public void setSolnoTo(SolnoToModelDto solnoTo) {
			this.solnoTo = solnoTo;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setParents(List<ParentMarketModelDto> parents) {
			this.parents = parents;
		}

	}

	/**
	 * Unlike MarketRefDto it has no active flag and no parents list.
	 */
	public static class ParentMarketModelDto {
		private String code;
		private Long id;
		private SolnoToModelDto solnoTo;
		private String name;

		public String getCode() {
			return code;
		}

		public Long getId() {
			return id;
		}

		public SolnoToModelDto getSolnoTo() {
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

		public void setSolnoTo(SolnoToModelDto solnoTo) {
			this.solnoTo = solnoTo;
		}

		public void setName(String name) {
			this.name = name;
		}

	}

	/**
	 * Point of interest used as the job site: a name, an address and boxed coordinates that may
	 * each be null.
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

	/**
	 * Product line reference with id, name and active flag only.
	 */
	public static class ProductLineRefDto {
		private Long id;
		private Boolean isActive;
		private String name;

		public Boolean getActive() {
			return isActive;
		}

		public Long getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public void setActive(Boolean isActive) {
			this.isActive = isActive;
		}

		public void setId(Long id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

	}

	/**
	 * Role reference; hasSubordinates and isActive are boxed Booleans and can be null, and solnoTo
	 * uses SolnoToDto, not the SolnoToModelDto of the market types.
	 */
	public static class RoleModelDto {
		private Boolean isActive;
		private Boolean hasSubordinates;
		private Long id;
		private SolnoToDto solnoTo;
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

		public SolnoToDto getSolnoTo() {
			return solnoTo;
		}

		public String getName() {
			return name;
		}

		public void setActive(Boolean isActive) {
			this.isActive = isActive;
		}

		public void setHasSubordinates(Boolean hasSubordinates) {
			this.hasSubordinates = hasSubordinates;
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

}
