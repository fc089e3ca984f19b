/*
 * Holds one sample requisition built on ApprovalDTO: who asks (user, dealer, retailer,
 * distributor), for which project, which products in what quantities, and where and by when to
 * ship. Gson maps the fields by their capitalized keys; Jackson writes lower camel keys from the
 * getters and omits nulls.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp", })
public class MimeLixDTO extends ApprovalDTO {
	@SerializedName("Dealer")
	private DealerDTO dealer;

	@SerializedName("Distributor")
	private DistributorDTO distributor;

	// Kept as a String, so no date format is checked here; parsing is left to whoever reads it.
	@SerializedName("ExpectedDate")
	private String expectedDate;

	@SerializedName("Image")
	private String image;

	@SerializedName("Project")
	private ProjectDTO project;

	// Each entry pairs a product with a requested quantity and a separate approved quantity, both
	// boxed Doubles.
	@SerializedName("RequisiteProductList")
	private List<SampleRequisiteProductDTO> requisiteProductList;

	// Typed as CustomerDTO, the same type DalleVikDTO and FenroBexDTO use for their customer.
	@SerializedName("Retailer")
	private CustomerDTO retailer;

	@SerializedName("ShippingAddress")
	private String shippingAddress;

	@SerializedName("User")
	private UserDTO user;

	public MimeLixDTO() {
	}

	public DealerDTO getDealer() {
		return dealer;
	}

	public DistributorDTO getDistributor() {
		return distributor;
	}

	public String getExpectedDate() {
		return expectedDate;
	}

	public String getImage() {
		return image;
	}

	public ProjectDTO getProject() {
		return project;
	}

	public List<SampleRequisiteProductDTO> getRequisiteProductList() {
		return requisiteProductList;
	}

	public CustomerDTO getRetailer() {
		return retailer;
	}

	public String getShippingAddress() {
		return shippingAddress;
	}

	public UserDTO getUser() {
		return user;
	}

	public void setDealer(DealerDTO dealer) {
		this.dealer = dealer;
	}

	public void setDistributor(DistributorDTO distributor) {
		this.distributor = distributor;
	}

	public void setExpectedDate(String expectedDate) {
		this.expectedDate = expectedDate;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setProject(ProjectDTO project) {
		this.project = project;
	}

	public void setRequisiteProductList(List<SampleRequisiteProductDTO> requisiteProductList) {
		this.requisiteProductList = requisiteProductList;
	}

	public void setRetailer(CustomerDTO retailer) {
		this.retailer = retailer;
	}

	public void setShippingAddress(String shippingAddress) {
		this.shippingAddress = shippingAddress;
	}

	public void setUser(UserDTO user) {
		this.user = user;
	}
}
