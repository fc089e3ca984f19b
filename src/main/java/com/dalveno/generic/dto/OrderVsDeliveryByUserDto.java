/*
 * Models one order-versus-delivery result by user: order and delivery money totals, the market the
 * row belongs to, and the lists of distributors and users behind it. Gson maps every field by its
 * @SerializedName key. MarketDto and ParentDto each point to a SolnoToDto, so one market carries
 * its own level plus a flat list of parent entries, each with a level of its own. No method
 * computes, sorts or checks anything, and each getter hands back the stored reference rather than
 * a copy.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderVsDeliveryByUserDto {

	/**
	 * The four totals are primitive doubles: absent keys leave 0, and floating point means sums of
	 * money may not be exact.
	 */
	@SerializedName("deliveryItemPrice")
	private double deliveryItemPrice;
	@SerializedName("deliveryValue")
	private double deliveryValue;
	/**
	 * A missing key leaves this list null rather than empty, so callers must check it before
	 * iterating.
	 */
	@SerializedName("distributors")
	private List<DistributorDto> distributors;
	@SerializedName("market")
	private MarketDto market;
	@SerializedName("orderItemPrice")
	private double orderItemPrice;
	@SerializedName("orderValue")
	private double orderValue;
	@SerializedName("users")
	private List<UserDto> users;

	public double getDeliveryItemPrice() {
		return deliveryItemPrice;
	}

	public double getDeliveryValue() {
		return deliveryValue;
	}

	public List<DistributorDto> getDistributors() {
		return distributors;
	}

	public MarketDto getMarket() {
		return market;
	}

	public double getOrderItemPrice() {
		return orderItemPrice;
	}

	public double getOrderValue() {
		return orderValue;
	}

	public List<UserDto> getUsers() {
		return users;
	}

	public void setDeliveryItemPrice(double deliveryItemPrice) {
		this.deliveryItemPrice = deliveryItemPrice;
	}

	public void setDeliveryValue(double deliveryValue) {
		this.deliveryValue = deliveryValue;
	}

	public void setDistributors(List<DistributorDto> distributors) {
		this.distributors = distributors;
	}

	public void setMarket(MarketDto market) {
		this.market = market;
	}

	public void setOrderItemPrice(double orderItemPrice) {
		this.orderItemPrice = orderItemPrice;
	}

	public void setOrderValue(double orderValue) {
		this.orderValue = orderValue;
	}

	public void setUsers(List<UserDto> users) {
		this.users = users;
	}

	public static class DistributorDto {
		@SerializedName("code")
		private String code;
		@SerializedName("id")
		private Long id;
		@SerializedName("isActive")
		private boolean isActive;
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

		public boolean isActive() {
			return isActive;
		}

		public void setActive(boolean isActive) {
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
	 * Market at the centre of the row. Its parents list holds ParentDto entries, which have no
	 * parents of their own, so the hierarchy held here is one level deep.
	 */
	public static class MarketDto {
		@SerializedName("code")
		private String code;
		@SerializedName("id")
		private Long id;
		@SerializedName("isActive")
		private boolean isActive;
		@SerializedName("solnoTo")
		private SolnoToDto solnoTo;
		@SerializedName("name")
		private String name;
		/**
		 * The list keeps the order it was received in. Each parent carries its own solnoTo,
		 * and nothing here sorts the parents by levelRank.
		 */
		@SerializedName("parents")
		private List<ParentDto> parents;

		public String getCode() {
			return code;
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

		public List<ParentDto> getParents() {
			return parents;
		}

		public boolean isActive() {
			return isActive;
		}

		public void setActive(boolean isActive) {
			this.isActive = isActive;
		}

		public void setCode(String code) {
			this.code = code;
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

		public void setParents(List<ParentDto> parents) {
			this.parents = parents;
		}

	}

	/**
	 * A user refers to its market only by marketId, a plain Long, not by a MarketDto. Nothing here
	 * checks that it matches the market field of the enclosing object.
	 */
	public static class UserDto {
		@SerializedName("marketId")
		private Long marketId;
		/**
		 * roleId and roleName arrive as separate fields, and nothing here ties one to the other.
		 */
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

		public Long getMarketId() {
			return marketId;
		}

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

		public void setMarketId(Long marketId) {
			this.marketId = marketId;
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

	/**
	 * Same shape as MarketDto, without isActive and parents.
	 */
	public static class ParentDto {
		@SerializedName("code")
		private String code;
		@SerializedName("id")
		private Long id;
		@SerializedName("solnoTo")
		private SolnoToDto solnoTo;
		@SerializedName("name")
		private String name;

		public String getCode() {
			return code;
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

		public void setCode(String code) {
			this.code = code;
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

	/**
	 * levelRank is a primitive int, so a level sent without it reads as rank 0.
	 */
	public static class SolnoToDto {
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
}
