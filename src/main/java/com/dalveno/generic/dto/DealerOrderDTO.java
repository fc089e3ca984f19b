package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
  "Id",
  "Active",
  "Deleted",
  "CreatedAt",
  "CreatedBy",
  "UpdatedAt",
  "UpdatedBy",
  "LastTimestamp"
})
public class DealerOrderDTO extends OrderBaseDTO {

  // These null initializers match the field defaults. Null keeps a property out of Jackson output
  // here and out of default Gson output.
  @SerializedName("Dealer")
  private DealerDTO dealer = null;

  @SerializedName("DealerOrderDetailList")
  private List<DealerOrderDetailDTO> dealerOrderDetailList = null;

  @SerializedName("SyncCode")
  private String syncCode = null;

  // Holds one inner list per preview entry, and both levels are stored and returned without
  // copying.
  @SerializedName("CampaignPreview")
  private List<List<ProductCampaignDTO>> campaignPreview = null;

  @SerializedName("SelectedCampaignList")
  private List<ProductCampaignDTO> selectedCampaignList = null;

  // Boolean, so an unset status stays null and is distinct from false.
  @SerializedName("SyncStatus")
  private Boolean syncStatus = null;

  // ItemizedDiscount, Pack and Unit are stored as given; Volume is OrderBaseDTO's. Nothing here sums the detail
  // lines into them.
  @SerializedName("ItemizedDiscount")
  private Double itemizedDiscount;

  @SerializedName("Pack")
  private Double pack;

  @SerializedName("Unit")
  private Double unit;

  /**
   * Get Campaign preview
   *
   * @return campaign preview
   */
  public List<List<ProductCampaignDTO>> getCampaignPreview() {
    return campaignPreview;
  }

  /**
   * Get Dealer
   *
   * @return dealer
   */
  public DealerDTO getDealer() {
    return dealer;
  }

  /**
   * Get dealer order detail list
   *
   * @return dealer order detail list
   */
  public List<DealerOrderDetailDTO> getDealerOrderDetailList() {
    return dealerOrderDetailList;
  }

  /**
   * Get itemized discount
   *
   * @return itemized discount
   */
  public Double getItemizedDiscount() {
    return itemizedDiscount;
  }

  /**
   * Get packs
   *
   * @return packs
   */
  public Double getPack() {
    return pack;
  }

  /**
   * Get selected campaigns
   *
   * @return selected campaigns
   */
  public List<ProductCampaignDTO> getSelectedCampaignList() {
    return selectedCampaignList;
  }

  /**
   * Get sync code
   *
   * @return sync code
   */
  public String getSyncCode() {
    return syncCode;
  }

  /**
   * Get sync status
   *
   * @return sync status
   */
  public Boolean getSyncStatus() {
    return syncStatus;
  }

  /**
   * Get units
   *
   * @return units
   */
  public Double getUnit() {
    return unit;
  }

  // Overrides OrderBaseDTO and reads its volume field, which Gson fills under "Volume".
  @Override
  public Double getVolume() {
    return super.getVolume();
  }

  /**
   * Set campaign preview
   *
   * @param campaignPreview the campaignPreview to set
   */
  public void setCampaignPreview(List<List<ProductCampaignDTO>> campaignPreview) {
    this.campaignPreview = campaignPreview;
  }

  /**
   * Set the dealer
   *
   * @param dealer the dealer to set
   */
  public void setDealer(DealerDTO dealer) {
    this.dealer = dealer;
  }

  /**
   * Set dealer order detail list
   *
   * @param dealerOrderDetailList the dealerOrderDetailList to set
   */
  public void setDealerOrderDetailList(List<DealerOrderDetailDTO> dealerOrderDetailList) {
    this.dealerOrderDetailList = dealerOrderDetailList;
  }

  /**
   * Set itemized discount
   *
   * @param itemizedDiscount the itemizedDiscount to set
   */
  public void setItemizedDiscount(Double itemizedDiscount) {
    this.itemizedDiscount = itemizedDiscount;
  }

  /**
   * Set packs
   *
   * @param pack the pack to set
   */
  public void setPack(Double pack) {
    this.pack = pack;
  }

  /**
   * Set selected campaigns
   *
   * @param selectedCampaignList the selectedCampaignList to set
   */
  public void setSelectedCampaignList(List<ProductCampaignDTO> selectedCampaignList) {
    this.selectedCampaignList = selectedCampaignList;
  }

  /**
   * Set the sync code
   *
   * @param syncCode the syncCode to set
   */
  public void setSyncCode(String syncCode) {
    this.syncCode = syncCode;
  }

  /**
   * Set sync status
   *
   * @param syncStatus the syncStatus to set
   */
  public void setSyncStatus(Boolean syncStatus) {
    this.syncStatus = syncStatus;
  }

  /**
   * Set units
   *
   * @param unit the units to set
   */
  public void setUnit(Double unit) {
    this.unit = unit;
  }

  // Writes the same OrderBaseDTO field that getVolume reads.
  @Override
  public void setVolume(Double volume) {
    super.setVolume(volume);
  }
}
