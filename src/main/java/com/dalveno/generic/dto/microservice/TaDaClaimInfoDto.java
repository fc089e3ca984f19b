/*
 * Gson-mapped per-day claim figures: da, ta and mileage as Doubles, and visit targets and visited
 * counts for distributors and retailers as Integers. Every field is nullable. No method here
 * compares a visited count with its target or derives one value from another, so any such
 * arithmetic is left to the caller.
 */
package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaDaClaimInfoDto implements Serializable {

	/**
	 * The JSON key matches the field name exactly; renaming the field without keeping this
	 * annotation would change the key Gson reads and writes.
	 */
	@SerializedName("da")
	private Double da;
	@SerializedName("distributorVisitTarget")
	private Integer distributorVisitTarget;
	@SerializedName("mileage")
	private Double mileage;
	/**
	 * Integer, not int. If the key is missing, a caller doing visitedRetailer -
	 * retailerVisitTarget would unbox null and throw NullPointerException.
	 */
	@SerializedName("retailerVisitTarget")
	private Integer retailerVisitTarget;
	@SerializedName("ta")
	private Double ta;
	@SerializedName("visitedDistributor")
	private Integer visitedDistributor;
	/**
	 * Like the other counts, this may be null; nothing here keeps it non-negative or at or below
	 * its target.
	 */
	@SerializedName("visitedRetailer")
	private Integer visitedRetailer;

	public Double getDa() {
		return da;
	}

	public Integer getDistributorVisitTarget() {
		return distributorVisitTarget;
	}

	public Double getMileage() {
		return mileage;
	}

	public Integer getRetailerVisitTarget() {
		return retailerVisitTarget;
	}

	public Double getTa() {
		return ta;
	}

	public Integer getVisitedDistributor() {
		return visitedDistributor;
	}

	public Integer getVisitedRetailer() {
		return visitedRetailer;
	}

	public void setDa(Double da) {
		this.da = da;
	}

	public void setDistributorVisitTarget(Integer distributorVisitTarget) {
		this.distributorVisitTarget = distributorVisitTarget;
	}

	public void setMileage(Double mileage) {
		this.mileage = mileage;
	}

	public void setRetailerVisitTarget(Integer retailerVisitTarget) {
		this.retailerVisitTarget = retailerVisitTarget;
	}

	public void setTa(Double ta) {
		this.ta = ta;
	}

	public void setVisitedDistributor(Integer visitedDistributor) {
		this.visitedDistributor = visitedDistributor;
	}

	public void setVisitedRetailer(Integer visitedRetailer) {
		this.visitedRetailer = visitedRetailer;
	}
}
