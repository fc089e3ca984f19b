/*
 * Holds the state of a visit summary screen. It keeps lookup maps for assets and attributes,
 * LiveData lists from repositories backed by the app database, and the selected visit and summary
 * as LiveData. The constructor reads the preference flags and the RTM org-code check once, and
 * these drive the asset and summary rules. visits, typedVisits and assetLists stay null until
 * their load methods run, so each load must come before its getter is observed. loadVisits and
 * loadTypedVisits also branch on visitFor, so setVisitFor has to be called first.
 */
package app.visit2;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.AssetListDTO;
import com.dalveno.generic.dto.CustomerDTO;

import app.model2.ActiveLabelRecord;
import app.model2.FlaggedTitleRecord;
import app.model2.KeyedCountRecord;
import app.model2.ScoredTitleRecord;
import app.model3.OrderType;
import app.cache.ProjectStatusRepository;
import app.cache.VisitStatusRepository;
import app.cache.VisitTypeCache;
import app.cache.VisitTypeRepository;
import app.permission.OrganizationCode;
import app.permission.ConfigSetting;
import app.permission.VisitType;
import app.support.PreferenceAccessor;
import app.util2.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Model class for Visit Summary
 */
public class VisitSummaryViewModel extends AndroidViewModel {

  private Context context;
  private AppDatabase database;
  private String visitFor;

  /**
   * One entry per OrderType; putVisit with a key already present replaces the earlier visit.
   */
  private Map<OrderType, ScoredTitleRecord> visitsByKey;
  private LiveData<List<ScoredTitleRecord>> visits;

  /**
   * Created lazily by indexAssets, so findAsset returns null for every serial before the first
   * indexing.
   */
  private Map<String, AssetListDTO> assetsBySerial;
  private LiveData<List<ActiveLabelRecord>> assetLists;

  private MutableLiveData<ScoredTitleRecord>
      selectedVisit;
  private MutableLiveData<FlaggedTitleRecord>
      selectedSummary;

  private LiveData<List<FlaggedTitleRecord>> typedVisits;

  private MediatorLiveData<
          List<KeyedCountRecord>>
      attributeOptions;

  /**
   * Maps each attribute to the value chosen on the form; putAttribute overwrites any earlier value
   * for the same attribute.
   */
  private Map<KeyedCountRecord, Object> attributes;
  private Map<KeyedCountRecord, Long> attributeIds;

  private boolean isRtm;
  private boolean descriptionRequired;
  private boolean summaryRequired;
  private boolean assetCheckRequired;

  /**
   * Order matters: context is assigned before isRtm is computed, because the org-code check reads
   * that field. The application must be a DalveNoApplication, or the cast throws
   * ClassCastException.
   */
  public VisitSummaryViewModel(Application application) {
    super(application);
    selectedVisit =
        new MutableLiveData<>();
    selectedSummary =
        new MutableLiveData<>();
    attributes = new HashMap<>();
    attributeIds = new HashMap<>();
    // A MediatorLiveData, so the screen can observe one fixed object while loadAttributeOptions
    // feeds it from repository sources added later.
    attributeOptions =
        new MediatorLiveData<>();
    visitsByKey = new HashMap<>();
    database  =((DalveNoApplication) application).getDatabase();
    context = application.getApplicationContext();
    loadRequirements(application.getApplicationContext());
    isRtm = OrganizationCode.isOrgCodeMatched(context, OrganizationCode.RTM);
  }

  private void loadRequirements(Context context) {
    descriptionRequired =
        PreferenceAccessor.getBooleanPref(
            context, ConfigSetting.DESCRIPTION_IN_VISIT_SUMMARY_IS_REQUIRED);
    summaryRequired =
        PreferenceAccessor.getBooleanPref(
            context, ConfigSetting.VISIT_SUMMARY_IS_REQUIRED_WITH_ENGAGEMENT);
  }

  /**
   * Adds to the existing map without clearing it, and the last asset with a given serial wins. For
   * example, indexing two assets with serial A1 makes findAsset("A1") return the second one. A
   * null or empty list still creates the map but adds nothing.
   */
  public void indexAssets(List<AssetListDTO> assetList) {
    if (assetsBySerial == null) assetsBySerial = new HashMap<>();
    if (AppUtils.isNotEmpty(assetList)) {
      for (AssetListDTO asset : assetList) {
        assetsBySerial.put(asset.getSerial(), asset);
      }
    }
  }

  public void putAttribute(KeyedCountRecord attribute, Object value) {
    attributes.put(attribute, value);
  }

  public void putVisit(OrderType orderType, ScoredTitleRecord visit) {
    visitsByKey.put(orderType, visit);
  }

  /**
   * postValue can be called from any thread and the value is delivered later on the main thread. A
   * read right after this call may still see the old value, and only the last of several quick
   * posts is delivered.
   */
  public void setSelectedSummary(FlaggedTitleRecord
      selectedSummary) {
    this.selectedSummary.postValue(selectedSummary);
  }

  /**
   * Uses postValue as well, with the same delayed delivery.
   */
  public void setSelectedVisit(ScoredTitleRecord selectedVisit) {
    this.selectedVisit.postValue(selectedVisit);
  }

  public void setVisitFor(String visitFor) {
    this.visitFor = visitFor;
  }

  /**
   * Returns null when nothing has been indexed yet or the serial is not in the map.
   */
  public AssetListDTO findAsset(String serial) {
    AssetListDTO asset = null;
    if (assetsBySerial != null && !assetsBySerial.isEmpty()) {
      asset = assetsBySerial.get(serial);
    }
    return asset;
  }

  public Long getAttributeId(KeyedCountRecord attribute) {
    return attributeIds.get(attribute);
  }

  public Object getAttribute(KeyedCountRecord attribute) {
    return attributes.get(attribute);
  }

  public LiveData<List<ActiveLabelRecord>> getAssets() {
    return assetLists;
  }

  public LiveData<FlaggedTitleRecord> getSelectedSummary() {
    return selectedSummary;
  }

  public LiveData<ScoredTitleRecord> getSelectedVisit() {
    return selectedVisit;
  }

  public LiveData<List<FlaggedTitleRecord>> getTypedVisits() {
    return typedVisits;
  }

  public LiveData<List<KeyedCountRecord>>
      getAttributeOptions() {
    return attributeOptions;
  }

  public LiveData<List<ScoredTitleRecord>> getVisits() {
    return visits;
  }

  /**
   * For an RTM org the result depends on the customer's asset count; otherwise it depends on the
   * summaryRequired preference. The stored flag is the negation. For example, an RTM customer with
   * asset count 2 makes assetIsRequired true and assetCheckRequired false, while an RTM null
   * customer gives true. isAssetCheckRequired returns false until this method runs.
   */
  public void updateAssetCheckRequired(CustomerDTO customer) {
    boolean assetIsRequired = false;
    boolean customerHasAssets =
        (customer != null
            && customer.getAssetCount() != null
            && customer.getAssetCount() > 0);
    assetIsRequired = isRtm ? customerHasAssets : summaryRequired;
    assetCheckRequired = !assetIsRequired;
  }

  /**
   * A non-RTM org always gets false; a null customer, a null count or a count of 0 also gives
   * false.
   */
  public boolean hasAssets(CustomerDTO customer) {
    return isRtm
        && customer != null
        && customer.getAssetCount() != null
        && customer.getAssetCount() > 0;
  }

  public boolean isRtm() {
    return isRtm;
  }

  public boolean isSummaryRequired() {
    return descriptionRequired;
  }

  public boolean isAssetCheckRequired() {
    return assetCheckRequired;
  }

  /**
   * Replaces the LiveData reference, so observers attached to an earlier getAssets result do not
   * see the new one; observe after this call.
   */
  public void loadAssets() {
    assetLists = ProjectStatusRepository.getInstance(database).getAll();
  }

  /**
   * Picks the status query from visitFor, and any value other than the three visit types falls
   * through to getAll. Like loadAssets, this replaces the LiveData that getTypedVisits returns.
   */
  public void loadTypedVisits() {
    VisitStatusRepository statusRepo = VisitStatusRepository.getInstance(database);
    if (AppUtils.equalsIgnoreCase(visitFor, VisitType.VISIT_FOR_DISTRIBUTOR.getName()))
      typedVisits = statusRepo.getClosed();
    else if (AppUtils.equalsIgnoreCase(visitFor, VisitType.VISIT_FOR_CUSTOMER.getName()))
      typedVisits = statusRepo.getOpen();
    else if (AppUtils.equalsIgnoreCase(visitFor, VisitType.VISIT_FOR_PROJECT.getName()))
      typedVisits = statusRepo.getPending();
    else typedVisits = statusRepo.getAll();
  }

  /**
   * A null visit passes a null party id to the repository. Each call adds another source and none
   * is removed, so lists loaded for earlier parties can still post into attributeOptions.
   */
  public void loadAttributeOptions(ScoredTitleRecord visit) {
    Long partyId = visit != null ? visit.getOwnerId() : null;
    VisitTypeRepository attrRepo = VisitTypeRepository.getInstance(database);
    LiveData<List<KeyedCountRecord>>
        liveAttributes = attrRepo.getByParty(partyId);
    attributeOptions.addSource(liveAttributes, this.attributeOptions::postValue);
  }

  /**
   * Chooses the cached visit-type query from visitFor, with getAllVisitTypes for any other value.
   * This replaces the LiveData returned by getVisits, so observers must attach after this call.
   */
  public void loadVisits() {
    VisitTypeCache cache = VisitTypeCache.getInstance(database);
    if (AppUtils.equalsIgnoreCase(visitFor, VisitType.VISIT_FOR_DISTRIBUTOR.getName()))
      visits = cache.getSortedVisitTypes();
    else if (AppUtils.equalsIgnoreCase(visitFor, VisitType.VISIT_FOR_CUSTOMER.getName()))
      visits = cache.getActiveVisitTypes();
    else if (AppUtils.equalsIgnoreCase(visitFor, VisitType.VISIT_FOR_PROJECT.getName()))
      visits = cache.getVisitTypeNames();
    else visits = cache.getAllVisitTypes();
  }
}
