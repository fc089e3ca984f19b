/*
 * Carries a month's order summary for one market: its overall order, target and RDT totals, a
 * per-brand breakdown, and lists of distributors and users. Setters store raw doubles. Every
 * numeric getter passes its value through roundToTwoDecimalPlaces, so the rounding happens only
 * when read through a getter. Gson writes the fields directly, so its output carries the unrounded
 * values.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class OrderSummaryDTO {

	/**
	 * Builds a BigDecimal from the exact binary value of the double and rounds it half-up to two
	 * places. For 1.005, whose stored value is slightly below 1.005, the result is 1.0 and not
	 * 1.01, while 2.345 gives 2.35. NaN or infinity makes the BigDecimal constructor throw
	 * NumberFormatException.
	 */
	public static double roundToTwoDecimalPlaces(double value) {
		return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	@SerializedName("brandWiseVolumes")
	private List<BrandWiseVolumeDTO> brandWiseVolumes;

	@SerializedName("distributors")
	private List<DistributorDTO> distributors;

	@SerializedName("marketCode")
	private String marketCode;

	/**
	 * A primitive, so a missing key leaves it at 0 rather than null. The same holds for solnoToId
	 * and the four totals.
	 */
	@SerializedName("marketId")
	private long marketId;

	@SerializedName("solnoToId")
	private long solnoToId;

	@SerializedName("solnoToName")
	private String solnoToName;

	@SerializedName("marketName")
	private String marketName;

	@SerializedName("totalOrderPercentage")
	private double totalOrderPercentage;

	@SerializedName("totalOrderVolume")
	private double totalOrderVolume;

	@SerializedName("totalRdt")
	private double totalRdt;

	@SerializedName("totalTargetVolume")
	private double totalTargetVolume;

	@SerializedName("users")
	private List<UserDTO> users;

	public List<BrandWiseVolumeDTO> getBrandWiseVolumes() {
		return brandWiseVolumes;
	}

	public List<DistributorDTO> getDistributors() {
		return distributors;
	}

	public String getMarketCode() {
		return marketCode;
	}

	public long getMarketId() {
		return marketId;
	}

	public long getSolnoToId() {
		return solnoToId;
	}

	public String getSolnoToName() {
		return solnoToName;
	}

	public String getMarketName() {
		return marketName;
	}

	/**
	 * Each read rounds afresh; the stored field keeps full precision. For example, 66.666 reads as
	 * 66.67 but is still 66.666 inside.
	 */
	public double getTotalOrderPercentage() {
		return roundToTwoDecimalPlaces(totalOrderPercentage);
	}

	public double getTotalOrderVolume() {
		return roundToTwoDecimalPlaces(totalOrderVolume);
	}

	public double getTotalRdt() {
		return roundToTwoDecimalPlaces(totalRdt);
	}

	public double getTotalTargetVolume() {
		return roundToTwoDecimalPlaces(totalTargetVolume);
	}

	public List<UserDTO> getUsers() {
		return users;
	}

	public void setBrandWiseVolumes(List<BrandWiseVolumeDTO> brandWiseVolumes) {
		this.brandWiseVolumes = brandWiseVolumes;
	}

	public void setDistributors(List<DistributorDTO> distributors) {
		this.distributors = distributors;
	}

	public void setMarketCode(String marketCode) {
		this.marketCode = marketCode;
	}

	public void setMarketId(long marketId) {
		this.marketId = marketId;
	}

	public void setSolnoToId(long solnoToId) {
		this.solnoToId = solnoToId;
	}

	public void setSolnoToName(String solnoToName) {
		this.solnoToName = solnoToName;
	}

	public void setMarketName(String marketName) {
		this.marketName = marketName;
	}

	public void setTotalOrderPercentage(double totalOrderPercentage) {
		this.totalOrderPercentage = totalOrderPercentage;
	}

	public void setTotalOrderVolume(double totalOrderVolume) {
		this.totalOrderVolume = totalOrderVolume;
	}

	public void setTotalRdt(double totalRdt) {
		this.totalRdt = totalRdt;
	}

	public void setTotalTargetVolume(double totalTargetVolume) {
		this.totalTargetVolume = totalTargetVolume;
	}

	public void setUsers(List<UserDTO> users) {
		this.users = users;
	}

	/**
	 * One brand's share of the summary. Its four numeric getters round the same way as the outer
	 * totals, and its long id defaults to 0.
	 */
	public static class BrandWiseVolumeDTO {
		@SerializedName("brandId")
		private long brandId;

		@SerializedName("brandName")
		private String brandName;

		@SerializedName("orderPercentage")
		private double orderPercentage;

		@SerializedName("orderRdt")
		private double orderRdt;

		@SerializedName("orderVolume")
		private double orderVolume;

		@SerializedName("targetVolume")
		private double targetVolume;

		public long getBrandId() {
			return brandId;
		}

		public String getBrandName() {
			return brandName;
		}

		public double getOrderPercentage() {
			return roundToTwoDecimalPlaces(orderPercentage);
		}

		public double getOrderRdt() {
			return roundToTwoDecimalPlaces(orderRdt);
		}

		public double getOrderVolume() {
			return roundToTwoDecimalPlaces(orderVolume);
		}

		public double getTargetVolume() {
			return roundToTwoDecimalPlaces(targetVolume);
		}

		public void setBrandId(long brandId) {
			this.brandId = brandId;
		}

		public void setBrandName(String brandName) {
			this.brandName = brandName;
		}

		public void setOrderPercentage(double orderPercentage) {
			this.orderPercentage = orderPercentage;
		}

		public void setOrderRdt(double orderRdt) {
			this.orderRdt = orderRdt;
		}

		public void setOrderVolume(double orderVolume) {
			this.orderVolume = orderVolume;
		}

		public void setTargetVolume(double targetVolume) {
			this.targetVolume = targetVolume;
		}
	}

	/**
	 * Plain holder for distributor identity. No rounding or defaults apply beyond 0 for the
	 * primitive id.
	 */
	public static class DistributorDTO {
		@SerializedName("distributorCode")
		private String distributorCode;

		@SerializedName("distributorId")
		private long distributorId;

		@SerializedName("distributorName")
		private String distributorName;

		public String getDistributorCode() {
			return distributorCode;
		}

		public long getDistributorId() {
			return distributorId;
		}

		public String getDistributorName() {
			return distributorName;
		}

		public void setDistributorCode(String distributorCode) {
			this.distributorCode = distributorCode;
		}

		public void setDistributorId(long distributorId) {
			this.distributorId = distributorId;
		}

		public void setDistributorName(String distributorName) {
			this.distributorName = distributorName;
		}
	}

	/**
	 * Plain holder pairing a user with a role. Both ids are primitive longs that read 0 when
	 * absent.
	 */
	public static class UserDTO {
		@SerializedName("roleId")
		private long roleId;

		@SerializedName("roleName")
		private String roleName;

		@SerializedName("userCode")
		private String userCode;

		@SerializedName("userId")
		private long userId;

		@SerializedName("userName")
		private String userName;

		public long getRoleId() {
			return roleId;
		}

		public String getRoleName() {
			return roleName;
		}

		public String getUserCode() {
			return userCode;
		}

		public long getUserId() {
			return userId;
		}

		public String getUserName() {
			return userName;
		}

		public void setRoleId(long roleId) {
			this.roleId = roleId;
		}

		public void setRoleName(String roleName) {
			this.roleName = roleName;
		}

		public void setUserCode(String userCode) {
			this.userCode = userCode;
		}

		public void setUserId(long userId) {
			this.userId = userId;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}
	}
}
