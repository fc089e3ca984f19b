/*
 * Describes a union or town by code and name along with its thana, district and division, and can
 * nest further entries of its own type. Only Gson keys are declared, so Jackson would use the
 * getter names.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UnionOrTownDTO extends BaseEntityDTO {

	@SerializedName("Code")
	private String code;
	@SerializedName("District")
	private DistrictDTO district;
	@SerializedName("Division")
	private DivisionDTO division;
	/**
	 * Elements are UnionOrTownDTO too, so each may carry its own List and the structure can nest
	 * to any depth; null when unset.
	 */
	@SerializedName("List")
	private List<UnionOrTownDTO> list;
	@SerializedName("Name")
	private String name;
	@SerializedName("Thana")
	private ThanaDTO thana;

	public String getCode() {
		return code;
	}

	public DistrictDTO getDistrict() {
		return district;
	}

	public DivisionDTO getDivision() {
		return division;
	}

	public List<UnionOrTownDTO> getList() {
		return list;
	}

	public String getName() {
		return name;
	}

	public ThanaDTO getThana() {
		return thana;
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

	public void setList(List<UnionOrTownDTO> list) {
		this.list = list;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setThana(ThanaDTO thana) {
		this.thana = thana;
	}

}
