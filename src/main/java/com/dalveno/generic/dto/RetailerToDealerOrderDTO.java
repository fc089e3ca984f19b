/*
 * Adds to OrderBaseDTO the order's parties, lines, product and serial lists, campaign data, pack
 * and unit figures and sync markers. The same object serves two JSON libraries. Gson uses the
 * @SerializedName keys. Jackson uses its own bean names, writes the properties listed in
 * @JsonPropertyOrder first when they exist and skips null values.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * DTO for retailer order to dealer
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "LastTimestamp" })
public class RetailerToDealerOrderDTO extends OrderBaseDTO {
	@SerializedName("ItemCount")
	private Integer itemCount;
	@SerializedName("ItemizedDiscount")
	private Double itemizedDiscount;
	@SerializedName("Pack")
	private Double pack;
	// productList holds ProductAndSerialDTO entries while serialList holds bare strings. They are
	// independent fields, and nothing here keeps them consistent.
	@SerializedName("ProductList")
	private List<ProductAndSerialDTO> productList;
	@SerializedName("SerialList")
	private List<String> serialList;
	@SerializedName("Unit")
	private Double unit;

	// A list of lists, in which each inner list groups ProductCampaignDTO entries, and either
	// level may be null or empty. selectedCampaignList below is a single flat list kept apart from
	// it.
	@SerializedName("CampaignPreview")
	private List<List<ProductCampaignDTO>> campaignPreview = null;
    // The explicit null initializers match Java's default for object fields, so removing them
    // changes nothing. Gson overwrites these fields only when their key is present.
    @SerializedName("Customer")
    private CustomerDTO customer = null;
    @SerializedName("Dealer")
    private DealerDTO dealer = null;
	@SerializedName("RetailerToDealerOrderDetailList")
	private List<RetailerToDealerOrderDetailDTO> retailerToDealerOrderDetailList = null;
	@SerializedName("SelectedCampaignList")
	private List<ProductCampaignDTO> selectedCampaignList = null;

    @SerializedName("SyncCode")
    private String syncCode = null;
    // A Boolean wrapper, so getSyncStatus() can return null. Unboxing it in a condition then
    // throws NullPointerException.
    @SerializedName("SyncStatus")
    private Boolean syncStatus = null;

    public List<List<ProductCampaignDTO>> getCampaignPreview() {
		return campaignPreview;
	}

	public CustomerDTO getCustomer() {
		return customer;
	}

	public DealerDTO getDealer() {
		return dealer;
	}

	public Integer getItemCount() {
		return itemCount;
	}

	public Double getItemizedDiscount() {
		return itemizedDiscount;
	}

	public Double getPack() {
		return pack;
	}

    public List<ProductAndSerialDTO> getProductList() {
        return productList;
    }

    // The list getters return the stored list itself, not a copy. Editing a returned list changes
    // this DTO.
    public List<RetailerToDealerOrderDetailDTO> getRetailerToDealerOrderDetailList() {
        return retailerToDealerOrderDetailList;
    }

    public List<ProductCampaignDTO> getSelectedCampaignList() {
        return selectedCampaignList;
    }

    public List<String> getSerialList() {
        return serialList;
    }

    public String getSyncCode() {
        return syncCode;
    }

    public Boolean getSyncStatus() {
        return syncStatus;
    }

    public Double getUnit() {
		return unit;
	}

	public void setCampaignPreview(List<List<ProductCampaignDTO>> campaignPreview) {
		this.campaignPreview = campaignPreview;
	}

	public void setCustomer(CustomerDTO customer) {
		this.customer = customer;
	}

	public void setDealer(DealerDTO dealer) {
		this.dealer = dealer;
	}

	public void setItemCount(Integer itemCount) {
		this.itemCount = itemCount;
	}

	// Stores the value under itemizedDiscount, the field that getItemizedDiscount reads and Gson
	// writes as ItemizedDiscount.
	public void setItemizedDiscount(Double itemizeDiscount) {
		this.itemizedDiscount = itemizeDiscount;
	}

	public void setPack(Double pack) {
		this.pack = pack;
	}

	public void setProductList(List<ProductAndSerialDTO> productList) {
		this.productList = productList;
	}

	public void setRetailerToDealerOrderDetailList(
			List<RetailerToDealerOrderDetailDTO> retailerToDealerOrderDetailList) {
		this.retailerToDealerOrderDetailList = retailerToDealerOrderDetailList;
	}

	public void setSelectedCampaignList(List<ProductCampaignDTO> selectedCampaignList) {
		this.selectedCampaignList = selectedCampaignList;
	}

	public void setSerialList(List<String> serialList) {
		this.serialList = serialList;
	}

    public void setSyncCode(String syncCode) {
        this.syncCode = syncCode;
    }

    public void setSyncStatus(Boolean syncStatus) {
        this.syncStatus = syncStatus;
    }

    public void setUnit(Double unit) {
		this.unit = unit;
	}



}
