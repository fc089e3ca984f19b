/*
 * Summarises zero-sales data for one market: the market with its level, the distributors and users
 * linked to it, and a retailer count. All types are plain Gson-mapped beans whose JSON keys equal
 * the field names, so renaming a field keeps the wire format only if its @SerializedName stays the
 * same.
 */
package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZeroSalesInfoByMarketDto {

	@SerializedName("distributors")
	private List<Distributor> distributors;

	@SerializedName("market")
	private Market market;

	/**
	 * Primitive int, so a response without retailerCount reads as 0, the same as a real count of
	 * zero; it is not derived from either list here.
	 */
	@SerializedName("retailerCount")
	private int retailerCount;

	@SerializedName("users")
	private List<User> users;

	public List<Distributor> getDistributors() {
		return distributors;
	}

	public Market getMarket() {
		return market;
	}

	public int getRetailerCount() {
		return retailerCount;
	}

	public List<User> getUsers() {
		return users;
	}

	public void setDistributors(List<Distributor> distributors) {
		this.distributors = distributors;
	}

	public void setMarket(Market market) {
		this.market = market;
	}

	public void setRetailerCount(int retailerCount) {
		this.retailerCount = retailerCount;
	}

	public void setUsers(List<User> users) {
		this.users = users;
	}

	/**
	 * Accessors here are getIsActive and setIsActive, unlike the getActive naming in
	 * UserSelfDetailDto, so a getter-based mapper would name this property isActive.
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

	public static class Distributor {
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

	/**
	 * Same keys as the level types in UserSelfDetailDto, but levelRank is a primitive int, so an
	 * absent rank becomes 0 rather than null.
	 */
	public static class SolnoTo {
		@SerializedName("id")
		private Long id;

		@SerializedName("levelRank")
		private int levelRank;

		@SerializedName("name")
		private String name;

		public Long getId() {
			return id;
		}

		public int getLevelRank() {
			return levelRank;
		}

		public String getName() {
			return name;
		}

		public void setId(Long id) {
			this.id = id;
		}

		public void setLevelRank(int levelRank) {
			this.levelRank = levelRank;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	/**
	 * One user tied to the market, identified by userId and userCode, with the role given only as
	 * an id and a name rather than a nested role object.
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
