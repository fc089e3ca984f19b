/*
 * Id, name and rank record for Gson; its SerializedName keys equal the field names.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

public class SrSolnoToDto {
	@SerializedName("id")
	private Long id;
	
	/**
	 * Primitive int, so it reads as 0 when the key is absent, unlike id, which stays null.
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
