/*
 * Collects a product return in progress: quantities and records keyed by owner id, extra values
 * per id, a return reason, remarks, an invoice photo and assets looked up by serial. addItem and
 * removeItem change quantities and itemsById together so they stay in step, and getReturnItems
 * rebuilds its checklist from itemsById on each call. clear resets this state, including setting
 * the return-items LiveData to null, so the next getReturnItems starts a fresh checklist.
 */
package app.order6;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.AssetListDTO;
import com.dalveno.generic.dto.ReturnReasonDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.Checklist;
import app.model.PhotoRecord;

import app.model2.WeightedGroupRecord;

import app.util2.AppUtils;

public class ReturnViewModel extends AndroidViewModel {
  private MutableLiveData<Checklist> returnItems = new MutableLiveData<>();
  private Map<Long,Double> quantities = new HashMap<>();
  private Map<Long, WeightedGroupRecord> itemsById = new HashMap<>();
  private Map<String, AssetListDTO> assetsBySerial;
  private ReturnReasonDTO returnReason;
  private Map<Long, Double> valuesById = new HashMap<>();
  private PhotoRecord invoice;
  /**
   * Updated with postValue, so setValidation may be called from any thread.
   */
  private MutableLiveData<Boolean> validation = new MutableLiveData<>();
  private String remarks;

  public ReturnViewModel(Application application) {
    super(application);
  }

  public void setValueById(Long id, Double value) {
    valuesById.put(id, value);
  }

  public void setReturnReason(ReturnReasonDTO returnReason) {
    this.returnReason = returnReason;
  }

  /**
   * A repeated owner id overwrites both its quantity and its record; a null item is ignored.
   */
  public void addItem(WeightedGroupRecord item, Double quantity) {
    if (item == null) return;
    quantities.put(item.getOwnerId(), quantity);
    itemsById.put(item.getOwnerId(), item);
  }

  public AssetListDTO getAssetBySerial(String serial) {
    // Returns null before setAssets is called and after clear.
    if(assetsBySerial == null || assetsBySerial.isEmpty()) return null;
    return assetsBySerial.get(serial);
  }

  public PhotoRecord getInvoice() {
    return invoice;
  }

  public LiveData<Boolean> getValidation() {
    return validation;
  }

  public Double getQuantity(Long ownerId) {
    return quantities.get(ownerId);
  }

  public WeightedGroupRecord getItem(Long ownerId) {
    return itemsById.get(ownerId);
  }

  /**
   * The stored checklist is changed in place: its items become the current itemsById values and it
   * is marked selected. A new value is set only when none was stored, so otherwise observers are not
   * notified by this call.
   */
  public LiveData<Checklist> getReturnItems() {
    Checklist checklist = returnItems.getValue();
    boolean isNew = checklist == null;
    if(isNew) checklist = new Checklist();
    checklist.setSelected(true);
    checklist.setItems(new ArrayList<>(itemsById.values()));
    if(isNew) returnItems.setValue(checklist);
    return returnItems;
  }

  public String getRemarks() {
    return remarks;
  }

  /**
   * Returns the live map, not a copy.
   */
  public Map<Long, Double> getQuantities() {
    return quantities;
  }

  public ReturnReasonDTO getReturnReason() {
    return returnReason;
  }

  /**
   * An id with no stored value reads as 0.
   */
  public double getValueById(Long id) {
    Double value = valuesById.get(id);
    if(value==null) value = 0d;
    Log.d("asdr", "valueById: " + value);
    return value;
  }

  /**
   * An empty map gives false. Example: {1: 2.0, 2: 0.0} gives true, because one quantity is 0 or
   * below.
   */
  public boolean hasNonPositiveValue(){
    Map<Long, Double> quantityMap = getQuantities();
    if(quantityMap.isEmpty()) return false;
    for(Map.Entry<Long, Double> entry : quantityMap.entrySet() ){
      if(entry.getValue() <= 0.0d) return true;
    }
    return false;
  }

  public void removeItem(Long ownerId) {
    quantities.remove(ownerId);
    itemsById.remove(ownerId);
  }

  public void clear() {
    remarks = null;
    // Uses setValue, so clear must run on the main thread.
    setReturnItems(null);
    quantities.clear();
    itemsById.clear();
    valuesById.clear();
    returnReason = null;
    invoice = null;
    assetsBySerial = null;
  }

  public void setInvoice(PhotoRecord invoice) {
    this.invoice = invoice;
  }
  public void setAssets(List<AssetListDTO> assets) {
    // New assets are merged into any existing map, and a later duplicate serial overwrites an
    // earlier one. A null or empty list still leaves an empty map in place.
    if(assetsBySerial == null) assetsBySerial = new HashMap<>();
    if(!AppUtils.isNotEmpty(assets)) return;
    for(AssetListDTO assetListDTO : assets) {
      assetsBySerial.put(assetListDTO.getSerial(), assetListDTO);
    }
  }
  public void setValidation(Boolean validation) {
    this.validation.postValue(validation);
  }

  public void setReturnItems(Checklist returnItems) {
    this.returnItems.setValue(returnItems);
  }

  public void setRemarks(String remarks) {
    this.remarks = remarks;
  }
}
