package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp"
})
public class VisitFieldDTO extends ApproveDTO {
	@SerializedName("Field")
	private VisitTypeFieldDTO field;
	@SerializedName("FieldDescription")
	private String fieldDescription;
	@SerializedName("ProjectStatusInfo")
	private ProjectStatusDTO projectStatusInfo;
	// The value is held as a plain string; no parsing or check against the field happens here.
	@SerializedName("Value")
	private String value;
	/**
	 * @return the field
	 */
	public VisitTypeFieldDTO getField() {
		return field;
	}
	/**
	 * @return the fieldDescription
	 */
	public String getFieldDescription() {
		return fieldDescription;
	}
	/**
	 * @return the projectStatusInfo
	 */
	public ProjectStatusDTO getProjectStatusInfo() {
		return projectStatusInfo;
	}
	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}
	/**
	 * @param field the field to set
	 */
	public void setField(VisitTypeFieldDTO field) {
		this.field = field;
	}
	/**
	 * @param fieldDescription the fieldDescription to set
	 */
	public void setFieldDescription(String fieldDescription) {
		this.fieldDescription = fieldDescription;
	}
	/**
	 * @param projectStatusInfo the projectStatusInfo to set
	 */
	public void setProjectStatusInfo(ProjectStatusDTO projectStatusInfo) {
		this.projectStatusInfo = projectStatusInfo;
	}
	/**
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

	
	
}
