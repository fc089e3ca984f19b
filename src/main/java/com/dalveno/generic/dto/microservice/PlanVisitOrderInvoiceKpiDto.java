/*
 * Receives a block of visit, order, delivery and memo figures through Gson, together with a DbInfo
 * record and a MarketAndUser record that lists users. There are no setters, so values arrive only
 * when Gson fills the fields from JSON by reflection. Each double getter passes its field through
 * roundToTwoDecimalPlaces on every read and leaves the stored field untouched; int and String
 * fields are returned as stored. Because Gson serializes fields rather than getters, writing this
 * object back to JSON emits the unrounded values.
 */
package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class PlanVisitOrderInvoiceKpiDto implements Serializable {

	/**
	 * Doubles and ints are primitives, so any key missing from the JSON reads as 0 here.
	 */
	@SerializedName("avgDeliveryPerDay")
	private double avgDeliveryPerDay;
	@SerializedName("avgMemoPerDay")
	private double avgMemoPerDay;
	@SerializedName("avgOrderPerDay")
	private double avgOrderPerDay;
	/**
	 * Visit times are Strings returned as stored; they are not rounded or parsed.
	 */
	@SerializedName("avgVisitTime")
	private String avgVisitTime;
	@SerializedName("bouncePercentage")
	private double bouncePercentage;
	@SerializedName("dbInfo")
	private DbInfo dbInfo;
	@SerializedName("deliveryAmount")
	private double deliveryAmount;
	@SerializedName("lineCount")
	private int lineCount;
	@SerializedName("lpc")
	private double lpc;
	@SerializedName("marketAndUser")
	private MarketAndUser marketAndUser;
	@SerializedName("orderAmount")
	private double orderAmount;
	@SerializedName("orderCount")
	private int orderCount;
	@SerializedName("perMemoValue")
	private double perMemoValue;
	@SerializedName("scheduleCall")
	private int scheduleCall;
	@SerializedName("soCount")
	private int soCount;
	@SerializedName("strikeRate")
	private double strikeRate;
	@SerializedName("totalVisitTime")
	private String totalVisitTime;
	@SerializedName("visitedCall")
	private int visitedCall;
	@SerializedName("visitedPercentage")
	private double visitedPercentage;
	@SerializedName("workingDays")
	private int workingDays;

	/**
	 * Rounds half up at the second decimal through BigDecimal: 12.3456 becomes 12.35, and 0.125
	 * becomes 0.13. new BigDecimal(double) takes the exact binary value, so 2.675, stored as
	 * 2.67499999..., rounds to 2.67. NaN or an infinite value makes the constructor throw
	 * NumberFormatException, so the getter fails instead of returning the raw value.
	 */
	private double roundToTwoDecimalPlaces(double number) {
		BigDecimal bd = new BigDecimal(number);
		bd = bd.setScale(2, RoundingMode.HALF_UP); 
		return bd.doubleValue();
	}
	public double getAvgDeliveryPerDay() {
		return roundToTwoDecimalPlaces(avgDeliveryPerDay);
	}

	public double getAvgMemoPerDay() {
		return roundToTwoDecimalPlaces(avgMemoPerDay);
	}

	public double getAvgOrderPerDay() {
		return roundToTwoDecimalPlaces(avgOrderPerDay);
	}

	public String getAvgVisitTime() {
		return avgVisitTime;
	}

	public double getBouncePercentage() {
		return roundToTwoDecimalPlaces(bouncePercentage);
	}

	public DbInfo getDbInfo() {
		return dbInfo;
	}

	public double getDeliveryAmount() {
		return roundToTwoDecimalPlaces(deliveryAmount);
	}

	public int getLineCount() {
		return lineCount;
	}

	public double getLpc() {
		return roundToTwoDecimalPlaces(lpc);
	}

	public MarketAndUser getMarketAndUser() {
		return marketAndUser;
	}

	public double getOrderAmount() {
		return roundToTwoDecimalPlaces(orderAmount);
	}

	public int getOrderCount() {
		return orderCount;
	}

	public double getPerMemoValue() {
		return roundToTwoDecimalPlaces(perMemoValue);
	}

	public int getScheduleCall() {
		return scheduleCall;
	}

	public int getSoCount() {
		return soCount;
	}

	public double getStrikeRate() {
		return roundToTwoDecimalPlaces(strikeRate);
	}

	public String getTotalVisitTime() {
		return totalVisitTime;
	}

	public int getVisitedCall() {
		return visitedCall;
	}

	public double getVisitedPercentage() {
		return roundToTwoDecimalPlaces(visitedPercentage);
	}

	public int getWorkingDays() {
		return workingDays;
	}

	/**
	 * Read-only holder for a code, an id and a name that Gson fills. The id is a Long and may be
	 * null.
	 */
	public static class DbInfo implements Serializable {
		@SerializedName("dbCode")
		private String dbCode;
		@SerializedName("dbId")
		private Long dbId;
		@SerializedName("dbName")
		private String dbName;

		public String getDbCode() {
			return dbCode;
		}

		public Long getDbId() {
			return dbId;
		}

		public String getDbName() {
			return dbName;
		}

	}

	/**
	 * Holds the market's identity, its SolnoTo id, name and rank, and the attached users. users
	 * may be null when absent, and its getter returns the list itself.
	 */
	public static class MarketAndUser implements Serializable {
		@SerializedName("active")
		private Boolean active;
		@SerializedName("marketCode")
		private String marketCode;
		@SerializedName("marketId")
		private Long marketId;
		@SerializedName("solnoToId")
		private Long solnoToId;
		@SerializedName("solnoToName")
		private String solnoToName;
		/**
		 * solnoToRank is a primitive int, so an absent rank reads as 0. active is a Boolean
		 * and may be null.
		 */
		@SerializedName("solnoToRank")
		private int solnoToRank;
		@SerializedName("marketName")
		private String marketName;
		@SerializedName("users")
		private List<User> users;

		public Boolean getActive() {
			return active;
		}

		public String getMarketCode() {
			return marketCode;
		}

		public Long getMarketId() {
			return marketId;
		}

		public Long getSolnoToId() {
			return solnoToId;
		}

		public String getSolnoToName() {
			return solnoToName;
		}

		public int getSolnoToRank() {
			return solnoToRank;
		}

		public String getMarketName() {
			return marketName;
		}

		public List<User> getUsers() {
			return users;
		}

		/**
		 * Read-only user entry. Every field is a wrapper or a String, so any of them may be null.
		 */
		public static class User implements Serializable {
			@SerializedName("active")
			private Boolean active;
			@SerializedName("designation")
			private String designation;
			@SerializedName("userCode")
			private String userCode;
			@SerializedName("userId")
			private Long userId;
			@SerializedName("userName")
			private String userName;
			@SerializedName("userRoleId")
			private Long userRoleId;
			@SerializedName("userRoleName")
			private String userRoleName;

			public Boolean getActive() {
				return active;
			}

			public String getDesignation() {
				return designation;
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

			public Long getUserRoleId() {
				return userRoleId;
			}

			public String getUserRoleName() {
				return userRoleName;
			}
			
		}

	}

}
