/*
 * Gson-mapped entry pairing an id and a name with a list of TargetMetric values, plus a toString
 * for logging.
 */
package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import app.permission.TargetMetric;

/**
 * @see TargetMetric
 */
public class TargetAchievementFieldDto implements Serializable {

	/**
	 * A primitive long, so JSON without an id gives 0 rather than null.
	 */
	@SerializedName("id")
	private long id;

	@SerializedName("name")
	private String name;

	/**
	 * Null when absent. toString prints it through List.toString, so a null list shows as "null"
	 * and each element shows through its own toString.
	 */
	@SerializedName("targetFields")
	private List<TargetMetric> targetFields;

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<TargetMetric> getTargetFields() {
		return targetFields;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTargetFields(List<TargetMetric> targetFields) {
		this.targetFields = targetFields;
	}

	@Override
	public String toString() {
		return "RetailSalesTargetDTO{" + "id=" + id + ", name='" + name + '\'' + ", targetFields=" + targetFields + '}';
	}

}
