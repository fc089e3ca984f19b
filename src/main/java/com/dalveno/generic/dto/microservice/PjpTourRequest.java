/*
 * Models one tour request body for Gson: a comment, a date as text, distributor, market and
 * tour-type ids, and a list of user ids to tour with. The JSON names equal the field names. The
 * date is neither parsed nor checked here.
 */
package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PjpTourRequest implements Serializable {

	@SerializedName("comment")
	private String comment;

	@SerializedName("date")
	private String date;

	@SerializedName("distributorId")
	private Long distributorId;

	@SerializedName("marketId")
	private Long marketId;

	@SerializedName("tourTypeId")
	private Long tourTypeId;

	@SerializedName("tourWithUserIds")
	private List<Long> tourWithUserIds;

	public String getComment() {
		return comment;
	}

	public String getDate() {
		return date;
	}

	public Long getDistributorId() {
		return distributorId;
	}

	public Long getMarketId() {
		return marketId;
	}

	public Long getTourTypeId() {
		return tourTypeId;
	}

	public List<Long> getTourWithUserIds() {
		return tourWithUserIds;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDistributorId(Long distributorId) {
		this.distributorId = distributorId;
	}

	public void setMarketId(Long marketId) {
		this.marketId = marketId;
	}

	public void setTourTypeId(Long tourTypeId) {
		this.tourTypeId = tourTypeId;
	}

	/**
	 * Stores the list reference given, so later edits by the caller change this request; null
	 * stays null.
	 */
	public void setTourWithUserIds(List<Long> tourWithUserIds) {
		this.tourWithUserIds = tourWithUserIds;
	}

}
