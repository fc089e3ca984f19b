/*
 * Holds one market's brand target results as Gson maps them from JSON under the keys given in each
 * @SerializedName: an overall achievement percentage, a time percentage, the market, and per-brand
 * target and achieved figures. The nested static classes describe the market, its parent markets
 * and a level record that both market types share, so a whole response deserializes into one
 * object tree. Every type here is a plain mutable holder with no logic or checks. Setters store
 * list references and getters return them as they are, so a caller that changes a returned list
 * changes this object too.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MarketProductBrandTargetAchievementDTO {

	/**
	 * Primitive double, so a payload without this key leaves it at 0.0 instead of null, and a
	 * missing value cannot be told apart from a real zero.
	 */
	@SerializedName("achievementPercentage")
	private double achievementPercentage;
	
	@SerializedName("brandDtoList")
	private List<BrandDto> brandDtoList;
	
	@SerializedName("market")
	private MarketDto market;
	
	/**
	 * Boxed Long, so unlike the two percentages it stays null when the key is absent.
	 */
	@SerializedName("marketDfsSeq")
	private Long marketDfsSeq;
	
	@SerializedName("timePercentage")
	private double timePercentage;	

	public double getAchievementPercentage() {
		return achievementPercentage;
	}

	public List<BrandDto> getBrandDtoList() {
		return brandDtoList;
	}

	public MarketDto getMarket() {
		return market;
	}

	public Long getMarketDfsSeq() {
		return marketDfsSeq;
	}

	public double getTimePercentage() {
		return timePercentage;
	}

	public void setAchievementPercentage(double achievementPercentage) {
		this.achievementPercentage = achievementPercentage;
	}

	public void setBrandDtoList(List<BrandDto> brandDtoList) {
		this.brandDtoList = brandDtoList;
	}

	public void setMarket(MarketDto market) {
		this.market = market;
	}

	public void setMarketDfsSeq(Long marketDfsSeq) {
		this.marketDfsSeq = marketDfsSeq;
	}

	public void setTimePercentage(double timePercentage) {
		this.timePercentage = timePercentage;
	}
	/**
	 * One brand's target and achieved values. Neither value is computed from the other here: a 75
	 * percent result, for example, must be derived by the caller from achievement 75.0 and target
	 * 100.0.
	 */
	public static class BrandDto {
		
		@SerializedName("achievement")
		private double achievement;
		
		@SerializedName("brandId")
		private Long brandId;
		
		@SerializedName("brandName")
		private String brandName;
		
		@SerializedName("target")
		private double target;
		
		public double getAchievement() {
			return achievement;
		}
		public Long getBrandId() {
			return brandId;
		}
		public String getBrandName() {
			return brandName;
		}
		public double getTarget() {
			return target;
		}
		public void setAchievement(double achievement) {
			this.achievement = achievement;
		}
		public void setBrandId(Long brandId) {
			this.brandId = brandId;
		}
		public void setBrandName(String brandName) {
			this.brandName = brandName;
		}
		public void setTarget(double target) {
			this.target = target;
		}	
	}
	
	/**
	 * Market record for this response. It is a separate nested type, not the top-level MarketDTO
	 * used by VelviRenAchievementDTO.
	 */
	public static class MarketDto {
		@SerializedName("code")
		private String code;
		
		@SerializedName("id")
		private Long id;
		
		/**
		 * Gson reads and writes this under "isActive", but the Java accessors are isActive() and
		 * setActive() rather than a get/set pair.
		 */
		@SerializedName("isActive")
		private boolean isActive;
		
		/**
		 * Uses the same SolnoToDto type as ParentMarketDto, so both market levels carry an
		 * identical level record.
		 */
		@SerializedName("solnoTo")
		private SolnoToDto solnoTo;
		
		@SerializedName("name")
		private String name;
		
		/**
		 * ParentMarketDto has no parents field of its own, so the market hierarchy held here goes
		 * only one level deep.
		 */
		@SerializedName("parents")
		private List<ParentMarketDto> parents;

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

		public List<ParentMarketDto> getParents() {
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

		public void setParents(List<ParentMarketDto> parents) {
			this.parents = parents;
		}
	}
	
	/**
	 * Repeats MarketDto's code, id, solnoTo and name but has no isActive flag and no parents list.
	 */
	public static class ParentMarketDto {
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
	
	public static class SolnoToDto {
		@SerializedName("id")
		private Long id;
		
		/**
		 * Primitive int, so it reads as 0 when the key is missing.
		 */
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
