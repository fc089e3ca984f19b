/*
 * Describes one market-like node with a code, id and name, a solnoTo level reference, and a list
 * of parent nodes. Each parent carries its own code, id, name and level object, but the parent
 * shape has no parents list, so this structure goes only one level up. The level data appears in
 * two nested types with matching fields: SolnoToRefDto for the node itself and
 * ParentMarketModelDto.SolnoToModelDto for each parent.
 */
package com.dalveno.generic.dto.microservice;

import java.util.List;

public class SyncJalmeRelDto {
	private String code;
	private Long id;
	private SolnoToRefDto solnoTo;
	private String name;
	/**
	 * Nothing in this class sorts this list or removes duplicates; it holds whatever order the
	 * setter or Gson supplied.
	 */
	private List<ParentMarketModelDto> parents;

	public String getCode() {
		return code;
	}

	public Long getId() {
		return id;
	}

	public SolnoToRefDto getSolnoTo() {
		return solnoTo;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the stored list or null. Unlike the schedule DTOs, it does not fall back to an empty
	 * list, so callers must check for null.
	 */
	public List<ParentMarketModelDto> getParents() {
		return parents;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setSolnoTo(SolnoToRefDto solnoTo) {
		this.solnoTo = solnoTo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParents(List<ParentMarketModelDto> parents) {
		this.parents = parents;
	}

	/**
	 * Has the same fields as ParentMarketModelDto.SolnoToModelDto but is a separate type, so
	 * the two are not assignable to each other. A change to one level shape has to be repeated in
	 * the other.
	 */
	public static class SolnoToRefDto {
		private Long id;
		/**
		 * Nullable Integer, so comparing or sorting by rank requires a null check before unboxing.
		 */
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
	 * Shares code, id and name with the outer node, but its solnoTo is typed SolnoToModelDto, so
	 * an outer solnoTo cannot be passed to its setter without copying the fields.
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

		/**
		 * Has fields matching SolnoToRefDto: id, levelRank and name, all nullable.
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
	}
}
