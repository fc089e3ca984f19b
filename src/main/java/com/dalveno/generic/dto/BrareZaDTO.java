/*
 * Carries one record of demand and sale totals, an expected date, a project, and lists of detail
 * and image records for JSON exchange. Gson reads and writes the capitalised keys given in each
 * @SerializedName. Jackson does not read that annotation, so it takes names from the getters and
 * leaves out null values when writing. Every member is a plain field with a getter and a setter
 * that apply no checks, so any value may be null.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp" })
public class BrareZaDTO extends BaseEntityDTO {

	// The four demand totals and the four sale totals sit beside detailList. Nothing here keeps
	// them in step with the details, so a caller that changes details must update these totals
	// itself.
	@SerializedName("DemandAmount")
	private Double demandAmount;

	@SerializedName("DemandInPack")
	private Double demandInPack;

	@SerializedName("DemandInUnit")
	private Double demandInUnit;

	@SerializedName("DemandInVolume")
	private Double demandInVolume;

	// Both lists are held by reference. The setters store the caller's list and the getters hand
	// it back, so changes made through either side show in this object.
	@SerializedName("DetailList")
	private List<BrareZaDetailDTO> detailList;

	// Kept as a plain string, so no date format is parsed or checked here.
	@SerializedName("ExpectedDate")
	private String expectedDate;

	@SerializedName("ImageList")
	private List<BrareZaImageDTO> imageList;

	@SerializedName("Project")
	private ProjectDTO project;

	@SerializedName("SaleAmount")
	private Double saleAmount;

	@SerializedName("SaleInPack")
	private Double saleInPack;

	@SerializedName("SaleInUnit")
	private Double saleInUnit;

	@SerializedName("SaleInVolume")
	private Double saleInVolume;

	public Double getDemandAmount() {
		return demandAmount;
	}

	public Double getDemandInPack() {
		return demandInPack;
	}

	public Double getDemandInUnit() {
		return demandInUnit;
	}

	public Double getDemandInVolume() {
		return demandInVolume;
	}

	public List<BrareZaDetailDTO> getDetailList() {
		return detailList;
	}

	public String getExpectedDate() {
		return expectedDate;
	}

	public List<BrareZaImageDTO> getImageList() {
		return imageList;
	}

	public ProjectDTO getProject() {
		return project;
	}

	public Double getSaleAmount() {
		return saleAmount;
	}

	public Double getSaleInPack() {
		return saleInPack;
	}

	public Double getSaleInUnit() {
		return saleInUnit;
	}

	public Double getSaleInVolume() {
		return saleInVolume;
	}

	public void setDemandAmount(Double demandAmount) {
		this.demandAmount = demandAmount;
	}

	public void setDemandInPack(Double demandInPack) {
		this.demandInPack = demandInPack;
	}

	public void setDemandInUnit(Double demandInUnit) {
		this.demandInUnit = demandInUnit;
	}

	public void setDemandInVolume(Double demandInVolume) {
		this.demandInVolume = demandInVolume;
	}

	public void setDetailList(List<BrareZaDetailDTO> detailList) {
		this.detailList = detailList;
	}

	public void setExpectedDate(String expectedDate) {
		this.expectedDate = expectedDate;
	}

	public void setImageList(List<BrareZaImageDTO> imageList) {
		this.imageList = imageList;
	}

	public void setProject(ProjectDTO project) {
		this.project = project;
	}

	public void setSaleAmount(Double saleAmount) {
		this.saleAmount = saleAmount;
	}

	public void setSaleInPack(Double saleInPack) {
		this.saleInPack = saleInPack;
	}

	public void setSaleInUnit(Double saleInUnit) {
		this.saleInUnit = saleInUnit;
	}

	public void setSaleInVolume(Double saleInVolume) {
		this.saleInVolume = saleInVolume;
	}

}
