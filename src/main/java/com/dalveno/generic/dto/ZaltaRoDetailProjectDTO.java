package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Links one project to one tour plan detail. The keys "Project" and "ZaltaRoDetail" apply to Gson
 * only.
 */
public class ZaltaRoDetailProjectDTO extends BaseEntityDTO{
	@SerializedName("Project")
	private ProjectDTO project;
	@SerializedName("ZaltaRoDetail")
	private ZaltaRoDetailDTO zaltaRoDetail;
	public ProjectDTO getProject() {
		return project;
	}
	public ZaltaRoDetailDTO getZaltaRoDetail() {
		return zaltaRoDetail;
	}
	public void setProject(ProjectDTO project) {
		this.project = project;
	}
	public void setZaltaRoDetail(ZaltaRoDetailDTO zaltaRoDetail) {
		this.zaltaRoDetail = zaltaRoDetail;
	}
	
}
