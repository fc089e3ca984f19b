/*
 * Describes one thana by code and name, with references to its district and division. The list
 * field holds further ThanaDTO instances, so one object can carry a collection of thanas, each of
 * which may carry its own list. No Jackson annotations are present, so Jackson uses getter-derived
 * names.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThanaDTO extends BaseEntityDTO {
	@SerializedName("Code")
	private String code;
	@SerializedName("District")
	private DistrictDTO district;
	@SerializedName("Division")
	private DivisionDTO division;
	@SerializedName("List")
	private List<ThanaDTO> list;
	@SerializedName("Name")
	private String name;

	public String getCode() {
		return code;
	}

	public DistrictDTO getDistrict() {
		return district;
	}

	public DivisionDTO getDivision() {
		return division;
	}

	public List<ThanaDTO> getList() {
		return list;
	}

	public String getName() {
		return name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDistrict(DistrictDTO district) {
		this.district = district;
	}

	public void setDivision(DivisionDTO division) {
		this.division = division;
	}

	public void setList(List<ThanaDTO> list) {
		this.list = list;
	}

	public void setName(String name) {
		this.name = name;
	}

}
