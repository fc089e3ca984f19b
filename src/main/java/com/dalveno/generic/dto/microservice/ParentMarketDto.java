/*
 * Describes a market by code, id and name, plus one nested SolnoTo record carrying an id, a level
 * rank and a name. toString on both classes returns only the name. Any display of either object
 * therefore shows nothing else, and toString returns null when the name is unset.
 */
package com.dalveno.generic.dto.microservice;

public class ParentMarketDto {
	private String code;
	/**
	 * A primitive long, so an unset id reads 0 rather than null.
	 */
	private long id;
	private SolnoTo solnoTo;
	private String name;
	
	public ParentMarketDto() {
		super();
	}
	
	public String getCode() {
		return code;
	}
	public long getId() {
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
	public void setId(long id) {
		this.id = id;
	}
	public void setSolnoTo(SolnoTo solnoTo) {
		this.solnoTo = solnoTo;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	@Override
	public String toString() {
		return name;
	}
	
	public static class SolnoTo {
		private long id;
		private int levelRank;
		private String name;
		/**
		 * This is the only constructor, so code that creates a SolnoTo must supply id, rank
		 * and name.
		 */
		public SolnoTo(long id, int levelRank, String name) {
			super();
			this.id = id;
			this.levelRank = levelRank;
			this.name = name;
		}
		public long getId() {
			return id;
		}
		public int getLevelRank() {
			return levelRank;
		}
		public String getName() {
			return name;
		}
		public void setId(long id) {
			this.id = id;
		}
		public void setLevelRank(int levelRank) {
			this.levelRank = levelRank;
		}
		public void setName(String name) {
			this.name = name;
		}
		@Override
		public String toString() {
			return name;
		}
		
	}

}
