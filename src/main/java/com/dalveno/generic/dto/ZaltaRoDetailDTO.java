/*
 * Describes one dated entry: market, tour type, start and end times, followed, holiday and weekend
 * flags, and visit and order figures for customers, distributors and projects, with their lists.
 * Three static comparators sort entries by tour date, market name or day name. equals and hashCode
 * treat two entries as the same when market and tour type match. The m-prefixed fields have
 * @JsonProperty getters and chainable setters; the rest use void setters and getter-derived
 * Jackson names.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class ZaltaRoDetailDTO extends ApproveDTO {
	// Compares tour dates as strings, character by character, so the order is chronological only
	// when the stored format sorts that way; both dates must be non-null or compareTo throws
	// NullPointerException. These comparators are public, static and not final, so any code may
	// replace them for every caller.
	public static Comparator<ZaltaRoDetailDTO> TourDateComparator = (ZaltaRoDetailDTO s0, ZaltaRoDetailDTO s1) -> {
		return s0.getTourDate().compareTo(s1.getTourDate());
	};
	// Orders by market name; every element needs a non-null market with a non-null name, or the
	// comparison throws NullPointerException.
	public static Comparator<ZaltaRoDetailDTO> MarketComparator = (ZaltaRoDetailDTO s0, ZaltaRoDetailDTO s1) -> {
		return s0.getMarket().getMarketName().compareTo(s1.getMarket().getMarketName());
	};
	// Orders by day name as text, so the result is alphabetical rather than weekday order; a null
	// name throws NullPointerException.
	public static Comparator<ZaltaRoDetailDTO> DayNameComparator = (ZaltaRoDetailDTO s0, ZaltaRoDetailDTO s1) -> {
		return s0.getDayName().compareTo(s1.getDayName());
	};

	// Equality uses only market and tour type. Tour date, times, counts, lists and inherited
	// fields are ignored, so two entries on different dates with the same market and tour type are
	// equal, and a HashSet keeps only the first.
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ZaltaRoDetailDTO)) {
			return false;
		}
		ZaltaRoDetailDTO other = (ZaltaRoDetailDTO) obj;
		// For each field, a mismatch is either one side null and the other not, or both non-null
		// and equals false. The result is true only when neither field mismatches, so two null
		// markets count as equal.
		return !(getMarket() == null ? other.getMarket() != null : !getMarket().equals(other.getMarket())) && !(getTourType() == null ? other.getTourType() != null : !getTourType().equals(other.getTourType()));
	}

	// Hashes the same two fields as equals, and Objects.hash accepts nulls. Changing market or
	// tour type after adding an entry to a hash-based collection leaves it under its old hash,
	// where lookups no longer find it.
	@Override
	public int hashCode() {
		return Objects.hash(getMarket(), getTourType());
	}

	@SerializedName("DayName")
	private String mDayName;
	// Start time, end time and tour date are plain strings; nothing here parses or checks them, or
	// checks that end follows start.
	@SerializedName("EndTime")
	private String mEndTime;
	@SerializedName("IsFollowed")
	private Boolean mIsFollowed;
	@SerializedName("IsHoliday")
	private Boolean mIsHoliday;
	@SerializedName("IsWeekend")
	private Boolean mIsWeekend;
	@SerializedName("Market")
	private MarketDTO mMarket;
	@SerializedName("StartTime")
	private String mStartTime;
	@SerializedName("TourDate")
	private String mTourDate;
	@SerializedName("Comment")
	private String comment;
	// Counts are stored apart from the lists; nothing here keeps customerCount equal to the size
	// of customerList, and the same holds for distributors and projects.
	@SerializedName("CustomerCount")
	private Integer customerCount;
	@SerializedName("CustomerList")
	private List<ZaltaRoDetailCustomerDTO> customerList;
	// Order amounts are boxed Doubles that stay null until set, so totals over entries must skip
	// or replace nulls before unboxing.
	@SerializedName("CustomerOrderAmount")
	private Double customerOrderAmount;
	@SerializedName("CustomerOrderCount")
	private Integer customerOrderCount;
	@SerializedName("CustomerVisitCount")
	private Integer customerVisitCount;
	@SerializedName("DistributorCount")
	private Integer distributorCount;
	@SerializedName("DistributorList")
	private List<ZaltaRoDetailDistributorDTO> distributorList;
	@SerializedName("DistributorOrderAmount")
	private Double distributorOrderAmount;
	@SerializedName("DistributorOrderCount")
	private Integer distributorOrderCount;
	@SerializedName("DistributorVisitCount")
	private Integer distributorVisitCount;
	// A boxed flag with its own free-text detail; nothing requires the detail when the flag is
	// true.
	@SerializedName("OtherActivity")
	private Boolean otherActivity;
	@SerializedName("OtherActivityDetails")
	private String otherActivityDetails;
	@SerializedName("ProjectCount")
	private Integer projectCount;
	@SerializedName("ProjectList")
	private List<ZaltaRoDetailProjectDTO> projectList;
	@SerializedName("ProjectVisitCount")
	private Integer projectVisitCount;
	// Part of equals and hashCode, together with the market.
	@SerializedName("TourType")
	private TourTypeDTO tourType;

	public String getComment() {
		return comment;
	}

	public Integer getCustomerCount() {
		return customerCount;
	}

	public List<ZaltaRoDetailCustomerDTO> getCustomerList() {
		return customerList;
	}

	public Double getCustomerOrderAmount() {
		return customerOrderAmount;
	}

	public Integer getCustomerOrderCount() {
		return customerOrderCount;
	}

	public Integer getCustomerVisitCount() {
		return customerVisitCount;
	}

	@JsonProperty("DayName")
	public String getDayName() {
		return mDayName;
	}

	public Integer getDistributorCount() {
		return distributorCount;
	}

	public List<ZaltaRoDetailDistributorDTO> getDistributorList() {
		return distributorList;
	}

	public Double getDistributorOrderAmount() {
		return distributorOrderAmount;
	}

	public Integer getDistributorOrderCount() {
		return distributorOrderCount;
	}

	public Integer getDistributorVisitCount() {
		return distributorVisitCount;
	}

	@JsonProperty("EndTime")
	public String getEndTime() {
		return mEndTime;
	}

	@JsonProperty("IsFollowed")
	public Boolean getIsFollowed() {
		return mIsFollowed;
	}

	@JsonProperty("IsHoliday")
	public Boolean getIsHoliday() {
		return mIsHoliday;
	}

	@JsonProperty("IsWeekend")
	public Boolean getIsWeekend() {
		return mIsWeekend;
	}

	@JsonProperty("Market")
	public MarketDTO getMarket() {
		return mMarket;
	}

	public Boolean getOtherActivity() {
		return otherActivity;
	}

	public String getOtherActivityDetails() {
		return otherActivityDetails;
	}

	public Integer getProjectCount() {
		return projectCount;
	}

	public List<ZaltaRoDetailProjectDTO> getProjectList() {
		return projectList;
	}

	public Integer getProjectVisitCount() {
		return projectVisitCount;
	}

	@JsonProperty("StartTime")
	public String getStartTime() {
		return mStartTime;
	}

	@JsonProperty("TourDate")
	public String getTourDate() {
		return mTourDate;
	}

	public TourTypeDTO getTourType() {
		return tourType;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setCustomerCount(Integer customerCount) {
		this.customerCount = customerCount;
	}

	public void setCustomerList(List<ZaltaRoDetailCustomerDTO> customerList) {
		this.customerList = customerList;
	}

	public void setCustomerOrderAmount(Double customerOrderAmount) {
		this.customerOrderAmount = customerOrderAmount;
	}

	public void setCustomerOrderCount(Integer customerOrderCount) {
		this.customerOrderCount = customerOrderCount;
	}

	public void setCustomerVisitCount(Integer customerVisitCount) {
		this.customerVisitCount = customerVisitCount;
	}

	// Returns this for chaining, like the other m-field setters.
	public ZaltaRoDetailDTO setDayName(String mDayName) {
		this.mDayName = mDayName;
		return this;
	}

	public void setDistributorCount(Integer distributorCount) {
		this.distributorCount = distributorCount;
	}

	public void setDistributorList(List<ZaltaRoDetailDistributorDTO> distributorList) {
		this.distributorList = distributorList;
	}

	public void setDistributorOrderAmount(Double distributorOrderAmount) {
		this.distributorOrderAmount = distributorOrderAmount;
	}

	public void setDistributorOrderCount(Integer distributorOrderCount) {
		this.distributorOrderCount = distributorOrderCount;
	}

	public void setDistributorVisitCount(Integer distributorVisitCount) {
		this.distributorVisitCount = distributorVisitCount;
	}

	public ZaltaRoDetailDTO setEndTime(String mEndTime) {
		this.mEndTime = mEndTime;
		return this;
	}

	public ZaltaRoDetailDTO setIsFollowed(Boolean mIsFollowed) {
		this.mIsFollowed = mIsFollowed;
		return this;
	}

	public ZaltaRoDetailDTO setIsHoliday(Boolean mIsHoliday) {
		this.mIsHoliday = mIsHoliday;
		return this;
	}

	public ZaltaRoDetailDTO setIsWeekend(Boolean mIsWeekend) {
		this.mIsWeekend = mIsWeekend;
		return this;
	}

	// Changes one of the two fields that drive equals and hashCode.
	public ZaltaRoDetailDTO setMarket(MarketDTO mMarket) {
		this.mMarket = mMarket;
		return this;
	}

	public void setOtherActivity(Boolean otherActivity) {
		this.otherActivity = otherActivity;
	}

	public void setOtherActivityDetails(String otherActivityDetails) {
		this.otherActivityDetails = otherActivityDetails;
	}

	public void setProjectCount(Integer projectCount) {
		this.projectCount = projectCount;
	}

	public void setProjectList(List<ZaltaRoDetailProjectDTO> projectList) {
		this.projectList = projectList;
	}

	public void setProjectVisitCount(Integer projectVisitCount) {
		this.projectVisitCount = projectVisitCount;
	}

	public ZaltaRoDetailDTO setStartTime(String mStartTime) {
		this.mStartTime = mStartTime;
		return this;
	}

	public ZaltaRoDetailDTO setTourDate(String mTourDate) {
		this.mTourDate = mTourDate;
		return this;
	}

	public void setTourType(TourTypeDTO tourType) {
		this.tourType = tourType;
	}

}
