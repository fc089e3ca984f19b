/*
 * Holds the state for placing an order during a customer visit: the customer, distributor,
 * location, visit type, lock and submit flags, plus LiveData streams of product groups, lines,
 * types, brands, stock lists, campaigns and price items. The constructor wires the database-backed
 * streams and reads credit and transport options, while setPrimaryOrder reloads the many
 * configuration flags from preferences, choosing keys by order kind. loadPriceItems swaps the
 * query that feeds priceItems whenever the product filter changes. The order visit type drives two
 * switchMap streams for the asset image and serial fields. assetCountValid, computed from the
 * customer, decides whether buildVisit and buildEngagementCheckOut attach those fields to the
 * outgoing DTOs.
 */
package app.order6;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CreditOptionDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.Engagement.EngagementCheckOutRequestDto;
import com.dalveno.generic.dto.LocationDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.TransportModeDTO;
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.dto.VisitFieldDTO;
import com.dalveno.generic.dto.VisitTypeDTO;
import com.dalveno.generic.dto.VisitTypeFieldDTO;

import app.support.ModuleUtils;
import app.support.PermissionUtils;
import app.support.PreferenceAccessor;

import app.cache.VisitTypeCache;
import app.cache.ProductBrandCache;
import app.cache.ProductGroupCache;
import app.cache.ProductLineCache;
import app.cache.ProductCache;
import app.cache.ProductTypeRepository;
import app.cache.VisitTypeRepository;

import app.util2.BindingLiveData;
import app.util2.PrefStore;
import app.util2.AppUtils;

import app.dao.CreditOptionStore;
import app.dao.TransportModeSqliteDao;

import app.model.IdentifiedEntity;
import app.model.PhotoRecord;

import app.model2.ScoredTitleRecord;
import app.model2.KeyedCountRecord;
import app.model2.DescribedNameRecord;
import app.model2.WeightedGroupRecord;
import app.model2.SlottedLabelRecord;
import app.model2.ChildLabelRecord;
import app.model2.ParentLabelRecord;

import app.model3.AssetType;
import app.model3.OrderType;

import app.dashboard.filter.ProductSelection;

import app.permission.ConfigSetting;
import app.permission.FeatureModule;
import app.permission.OrganizationCode;
import permission.ActionPermission;
import app.permission.VisitType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Extends AndroidViewModel so it gets the Application, which it uses to reach the database,
 * preferences and permissions without holding an Activity.
 */
public class OrderViewModel extends AndroidViewModel {

	/**
	 * The product source that loadPriceItems queries; it is assigned once in the constructor and
	 * never replaced.
	 */
	private ProductCache visitRepository;
	/**
	 * The application context rather than an Activity context, so this long-lived object keeps no
	 * screen alive; getSavedEngagementTypes reads preferences through it.
	 */
	private Context context;

	private Long visitTypeId;
	private CustomerDTO customer;
	private DistributorDTO distributor;
	private Double latitude;
	private Double longitude;
	private boolean locked;
	/**
	 * Starts false, so isVisitTypeSyncRequired reports true on a fresh instance until
	 * setVisitTypesLoaded(true) is called.
	 */
	private boolean visitTypesLoaded;
	private boolean submitted;
	private String deviceId;

	/**
	 * Starts as an empty list; getOrderDetails returns this same list, so edits made by callers
	 * change it directly, and setOrderDetails replaces the reference.
	 */
	private List<OrderDetailsBaseDTO> orderDetails = new ArrayList<>();
	private MutableLiveData<List<IdentifiedEntity>> productStock = new MutableLiveData<>();
	private MutableLiveData<List<IdentifiedEntity>> zalsaTec = new MutableLiveData<>();
	private MutableLiveData<List<IdentifiedEntity>> retailerStock = new MutableLiveData<>();
	private MutableLiveData<List<IdentifiedEntity>> returnStock = new MutableLiveData<>();

	private CreditOptionDTO selectedCreditOption;
	/**
	 * Read once in the constructor and never refreshed afterwards.
	 */
	private List<CreditOptionDTO> creditOptions;

	private LiveData<List<SlottedLabelRecord>> distributorStocks;
	private LiveData<List<ChildLabelRecord>> dealerStocks;
	private LiveData<List<ParentLabelRecord>> retailerStocks;

	private MutableLiveData<List<CampaignDTO>> campaigns = new MutableLiveData<>();
	private List<TransportModeDTO> transportModes;
	private LiveData<List<DescribedNameRecord>> dealerOrder;
	/**
	 * The single stream the UI observes for price items; loadPriceItems swaps its input without
	 * replacing this object, so observers stay attached across filter changes.
	 */
	private MediatorLiveData<List<WeightedGroupRecord>> priceItems = new MediatorLiveData<>();
	/**
	 * The query currently attached to priceItems, kept so it can be detached on the next load; it
	 * is null before the first call.
	 */
	private LiveData<? extends List<WeightedGroupRecord>> priceSource;
	/**
	 * The order visit type, looked up by name; both asset field streams switch on it.
	 */
	private LiveData<ScoredTitleRecord> orderSummary;
	/**
	 * Holds no value until updateAssetCountValid first posts, so getValue() returns null and both
	 * builders skip the asset fields.
	 */
	private MutableLiveData<Boolean> assetCountValid = new MutableLiveData<>();
	private LiveData<KeyedCountRecord> imageFieldValue;
	private LiveData<KeyedCountRecord> serialFieldValue;
	private BindingLiveData<ProductSelection> visitSummary;

	/**
	 * primaryOrder and dealerOrderFlag together decide which preference keys loadOrderSettings
	 * reads.
	 */
	private boolean primaryOrder;
	private boolean dealerOrderFlag;

	/**
	 * Field ids for the asset image and serial values, set from outside; buildEngagementCheckOut
	 * adds a field only when its id is non-null.
	 */
	private Long fieldInfoId;
	private Long serialFieldInfoId;
	/**
	 * Computed once in the constructor and used as one condition of the asset count rule.
	 */
	private boolean orgCodeMatched;
	/**
	 * Each flag from here down is assigned only by refreshSettings, and only setPrimaryOrder calls
	 * that, so every one reads false until setPrimaryOrder has run.
	 */
	private boolean applyAdditionalDiscount;
	private boolean discountedTotalDiscount;
	private boolean applyAdjustment;
	private boolean discountInPercentage;
	private boolean vatOnDeclaredPrice;
	private boolean vatOnDiscountedPrice;
	private boolean fractionalQuantityBlocked;
	private boolean creditOptionAdded;
	private boolean stockViewEnabled;
	private boolean paymentCashCreditEnabled;
	private boolean saveSecondaryBeforeSubmit;
	private boolean transportModeTagged;
	private boolean productFilterHierarchy;
	private boolean showCustomerActions;
	private boolean skipVisitSummary;
	private boolean subTotalWithDiscount;
	private boolean serialMustMatch;
	private boolean returnedItemsAllowed;
	private boolean campaignEnabled;
	private boolean visitTypeViewable;
	private boolean customerEngagementCreatable;

	/**
	 * Device id generation and the credit and transport reads all run synchronously on the
	 * constructing thread.
	 */
	public OrderViewModel(Application application) {
		super(application);
		this.context = application.getApplicationContext();
		deviceId = AppUtils.generateUniqueId(application.getApplicationContext());
		loadCreditAndTransportOptions(application.getApplicationContext());
		// The cast assumes the app's own Application subclass supplies the database; any other
		// Application type throws ClassCastException here.
		AppDatabase db = ((DalveNoApplication) getApplication()).getDatabase();
		visitRepository = ProductCache.getInstance(db);
		dealerOrder = ProductBrandCache.getInstance(db).getBrands();
		distributorStocks = ProductGroupCache.getInstance(db).getGroups();
		dealerStocks = ProductLineCache.getInstance(db).getLines();
		retailerStocks = ProductTypeRepository.getInstance(db).getAll();
		// Must be assigned before initAssetLiveData runs, because the switchMap calls built there
		// take orderSummary as their source.
		orderSummary = VisitTypeCache.getInstance(db).getVisitTypeByName(OrderType.ORDER.getValue());
		initAssetLiveData(db);
		visitSummary = new BindingLiveData<>();
		// Evaluated only once here, so later changes to the organization code are not re-read by
		// updateAssetCountValid.
		orgCodeMatched = OrganizationCode.isOrgCodeMatched(application.getApplicationContext(), OrganizationCode.RTM);
	}

	/**
	 * Wraps the image id, as text, under the image field id. A null image or id gives a null
	 * value, although buildVisit only calls this when both are present.
	 */
	private VisitFieldDTO buildImageField(PhotoRecord img) {
		VisitTypeFieldDTO visitTypeField = new VisitTypeFieldDTO();
		visitTypeField.setId(fieldInfoId);
		visitTypeField.setName(AssetType.ASSET_IMAGE.getValue());
		String fetchedValue = img != null && img.getId() != null ? img.getId().toString() : null;
		VisitFieldDTO visitField = new VisitFieldDTO();
		visitField.setField(visitTypeField);
		visitField.setValue(fetchedValue);
		return visitField;
	}

	/**
	 * Copies scan into the value unchanged, with no trimming or validation.
	 */
	private VisitFieldDTO buildSerialField(String scan) {
		VisitTypeFieldDTO visitTypeField = new VisitTypeFieldDTO();
		visitTypeField.setId(serialFieldInfoId);
		visitTypeField.setName(AssetType.ASSET_SERIAL.getValue());
		VisitFieldDTO visitField = new VisitFieldDTO();
		visitField.setField(visitTypeField);
		visitField.setValue(scan);
		return visitField;
	}

	/**
	 * Most flags are picked from four keys (dealer primary, dealer non-primary, non-dealer
	 * primary, non-dealer non-primary), so both primaryOrder and dealerOrderFlag must be set
	 * before this runs.
	 */
	private void loadOrderSettings(Context context) {
		ConfigSetting w;
		applyAdditionalDiscount = PreferenceAccessor.getBooleanPref(
			context,
			dealerOrderFlag ? (primaryOrder ? ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_DEALER_ORDER : ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_RETAILER_TO_DEALER_ORDER) : (primaryOrder ? ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER : ConfigSetting.APPLY_ADDITIONAL_DISCOUNT_ON_SECONDARY_ORDER)
		);
		discountedTotalDiscount = PreferenceAccessor.getBooleanPref(
			context,
			dealerOrderFlag ? (primaryOrder ? ConfigSetting.FOR_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL : ConfigSetting.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL) : (primaryOrder ? ConfigSetting.FOR_PRIMARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL : ConfigSetting.FOR_SECONDARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL)
		);
		// For dealer orders one key applies regardless of primaryOrder; only non-dealer orders
		// split by primary and secondary.
		applyAdjustment = PreferenceAccessor.getBooleanPref(
			context,
			dealerOrderFlag ? ConfigSetting.APPLY_ADJUSTMENT_ON_DEALER_ORDER : (primaryOrder ? ConfigSetting.APPLY_ADJUSTMENT_ON_PRIMARY_ORDER : ConfigSetting.APPLY_ADJUSTMENT_ON_SECONDARY_ORDER)
		);
		// Both non-primary cases fall back to the customer percentage key. For example, dealer and
		// primary reads the dealer key, non-dealer and primary reads the distributor key, and any
		// non-primary order reads the customer key.
		if (dealerOrderFlag) {
			w = primaryOrder ? ConfigSetting.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE : ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
		} else {
			w = primaryOrder ? ConfigSetting.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE : ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE;
		}
		discountInPercentage = PreferenceAccessor.getBooleanPref(context, w);
		vatOnDeclaredPrice = PreferenceAccessor.getBooleanPref(
			context,
			dealerOrderFlag ? (primaryOrder ? ConfigSetting.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE : ConfigSetting.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE) : (primaryOrder ? ConfigSetting.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE : ConfigSetting.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE)
		);
		vatOnDiscountedPrice = PreferenceAccessor.getBooleanPref(
			context,
			dealerOrderFlag ? (primaryOrder ? ConfigSetting.FOR_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE : ConfigSetting.FOR_RETAILER_TO_DEALER_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE) : (primaryOrder ? ConfigSetting.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE : ConfigSetting.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE)
		);
		subTotalWithDiscount = PreferenceAccessor.getBooleanPref(context, ConfigSetting.CALCULATE_SUB_TOTAL_WITH_DISCOUNT);
		fractionalQuantityBlocked = PreferenceAccessor.getBooleanPref(context, ConfigSetting.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);
		creditOptionAdded = PreferenceAccessor.getBooleanPref(context, ConfigSetting.DISTRIBUTOR_ORDER_ADD_CREDIT_OPTION_WHEN_ORDER_BY_CREDIT);
		// For a non-dealer, non-primary order this flag comes from the check-stock setting.
		stockViewEnabled = PreferenceAccessor.getBooleanPref(
			context,
			dealerOrderFlag ? (primaryOrder ? ConfigSetting.VIEW_DISTRIBUTOR_STOCK_DURING_DEALER_ORDER : ConfigSetting.VIEW_DEALER_STOCK_DURING_RETAILER_TO_DEALER_ORDER) : (primaryOrder ? ConfigSetting.VIEW_DISTRIBUTOR_STOCK_DURING_PRIMARY_ORDER : ConfigSetting.CHECK_STOCK_DURING_SECONDARY_ORDER)
		);
		// Depends only on primaryOrder, not on dealerOrderFlag.
		paymentCashCreditEnabled = PreferenceAccessor.getBooleanPref(
			context,
			primaryOrder ? ConfigSetting.PRIMARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION : ConfigSetting.SECONDARY_ORDER_VIEW_PAYMENT_CASH_CREDIT_OPTION
		);
		// On a primary order this flag is not reassigned, so it keeps the value from any earlier
		// secondary load, or false.
		if (!primaryOrder) {
			saveSecondaryBeforeSubmit = PreferenceAccessor.getBooleanPref(
				context,
				ConfigSetting.SAVE_SECONDARY_ORDER_BEFORE_SUBMITTING
			);
		}
		// The remaining settings are single keys that do not vary by order kind.
		transportModeTagged = PreferenceAccessor.getBooleanPref(context, ConfigSetting.TAG_TRANSPORT_MODE_WITH_PRIMARY_ORDER);
		productFilterHierarchy = PreferenceAccessor.getBooleanPref(context, ConfigSetting.PRODUCT_FILTER_HIERARCHY_VIEW);
		showCustomerActions = PreferenceAccessor.getBooleanPref(context, ConfigSetting.SHOW_ACTIONS_OF_CUSTOMER_AFTER_CHECK_IN);
		skipVisitSummary = PreferenceAccessor.getBooleanPref(
			context,
			ConfigSetting.SKIP_VISIT_SUMMARY_AND_AUTO_SUBMIT_VISIT_IF_ORDER_PLACED_DURING_VISIT
		);
		serialMustMatch = PreferenceAccessor.getBooleanPref(
			context,
			ConfigSetting.SCANNED_SERIAL_MUST_MATCH_WITH_RETAILER_ASSET_DURING_ORDER
		);
		returnedItemsAllowed = PreferenceAccessor.getBooleanPref(
			context,
			ConfigSetting.ADD_RETURNED_ITEMS_DURING_ORDER
		);
	}

	/**
	 * Reads module access and two action permissions; the result does not depend on the order
	 * kind.
	 */
	private void loadCampaignSettings(Context context) {
		campaignEnabled = ModuleUtils.hasModuleAccess(context, FeatureModule.CAMPAIGN);
		visitTypeViewable = PermissionUtils.hasPermission(context, ActionPermission.VIEW_VISIT_TYPE);
		customerEngagementCreatable = PermissionUtils.hasPermission(context, ActionPermission.CREATE_CUSTOMER_ENGAGEMENT);
	}

	/**
	 * Both lists are read synchronously; called from the constructor, so they load before the view
	 * model is returned.
	 */
	private void loadCreditAndTransportOptions(Context context) {
		CreditOptionStore creditOptionStore = new CreditOptionStore(context);
		creditOptions = creditOptionStore.getAll();
		TransportModeSqliteDao transportModeDao = new TransportModeSqliteDao(context);
		transportModes = transportModeDao.getAll();
	}

	private void initAssetLiveData(AppDatabase db) {
		VisitTypeRepository repository = VisitTypeRepository.getInstance(db);
		imageFieldValue = assetFieldLiveData(repository, AssetType.ASSET_IMAGE.getValue());
		serialFieldValue = assetFieldLiveData(repository, AssetType.ASSET_SERIAL.getValue());
	}

	/**
	 * Each time orderSummary emits, switchMap drops the previous field query and observes a new
	 * one for the new visit type.
	 */
	private LiveData<KeyedCountRecord> assetFieldLiveData(VisitTypeRepository repository, String name) {
		return Transformations.switchMap(orderSummary, ss -> resolveAssetField(repository, name, ss));
	}

	// Without an order visit type there is no field to look up, so an empty value is emitted
	private static LiveData resolveAssetField(VisitTypeRepository repo, String fieldName, ScoredTitleRecord ss) {
		// Otherwise the field is looked up by fieldName under ss.getOwnerId().
		return ss == null ? new MutableLiveData<>(null) : repo.getByName(fieldName, ss.getOwnerId());
	}

	/**
	 * Reloads every preference and permission flag in one pass, on the caller's thread.
	 */
	private void refreshSettings() {
		loadOrderSettings(getApplication().getApplicationContext());
		loadCampaignSettings(getApplication().getApplicationContext());
	}

	public LiveData<List<SlottedLabelRecord>> getDistributorStocks() {
		return distributorStocks;
	}

	public void setSelectedCreditOption(CreditOptionDTO creditOptionDTO) {
		selectedCreditOption = creditOptionDTO;
	}

	public LiveData<List<ChildLabelRecord>> getDealerStocks() {
		return dealerStocks;
	}

	/**
	 * postValue hands the list to the main thread later, so these setters can be called from any
	 * thread, and a quick burst of calls may deliver only the last list.
	 */
	public void setZalsaTec(List<IdentifiedEntity> stockItems) {
		zalsaTec.postValue(stockItems);
	}

	public LiveData<List<ParentLabelRecord>> getRetailerStocks() {
		return retailerStocks;
	}

	public void setRetailerStock(List<IdentifiedEntity> stockItems) {
		retailerStock.postValue(stockItems);
	}

	public CreditOptionDTO getSelectedCreditOption() {
		return selectedCreditOption;
	}

	public void setProductStock(List<IdentifiedEntity> stockItems) {
		productStock.postValue(stockItems);
	}

	public LiveData<List<IdentifiedEntity>> getZalsaTec() {
		return zalsaTec;
	}

	public void setReturnStock(List<IdentifiedEntity> stockItems) {
		returnStock.postValue(stockItems);
	}

	public LiveData<List<IdentifiedEntity>> getRetailerStock() {
		return retailerStock;
	}

	/**
	 * The result is posted, not set at once. For example, an asset count of 2 with a matched org
	 * code posts true, while a count of 0, a null count or a null customer posts false.
	 */
	public void updateAssetCountValid(CustomerDTO dto) {
		assetCountValid.postValue(dto != null && dto.getAssetCount() != null && dto.getAssetCount().intValue() > 0 && orgCodeMatched);
	}

	public LiveData<List<IdentifiedEntity>> getProductStock() {
		return productStock;
	}

	public boolean isUnlocked() {
		return !locked;
	}

	public LiveData<List<IdentifiedEntity>> getReturnStock() {
		return returnStock;
	}

	/**
	 * Splits the stored comma-separated text and returns null when nothing is saved. Arrays.asList
	 * gives a fixed-size list, so callers cannot add or remove entries; for example a,b,c yields
	 * three entries.
	 */
	public List<String> getSavedEngagementTypes() {
		String b = PrefStore.getString(context, "PREF_ENGAGEMENT", null);
		return b != null ? Arrays.asList(b.split(",")) : null;
	}

	public List<TransportModeDTO> getTransportModes() {
		return transportModes;
	}

	public boolean isSubmitted() {
		return submitted;
	}

	public boolean isCampaignEnabled() {
		return campaignEnabled;
	}

	public boolean isCustomerEngagementCreatable() {
		return customerEngagementCreatable;
	}

	public boolean isVisitTypeViewable() {
		return visitTypeViewable;
	}

	public boolean isPrimaryOrder() {
		return primaryOrder;
	}

	public boolean isOrgCodeMatched() {
		return orgCodeMatched;
	}

	public boolean isReturnedItemsAllowed() {
		return returnedItemsAllowed;
	}

	public boolean isSerialMustMatch() {
		return serialMustMatch;
	}

	public boolean isSubTotalWithDiscount() {
		return subTotalWithDiscount;
	}

	public boolean isVatOnDeclaredPrice() {
		return vatOnDeclaredPrice;
	}

	public boolean isVatOnDiscountedPrice() {
		return vatOnDiscountedPrice;
	}

	public boolean isStockViewEnabled() {
		return stockViewEnabled;
	}

	public boolean isCreditOptionAdded() {
		return creditOptionAdded;
	}

	public boolean isSkipVisitSummary() {
		return skipVisitSummary;
	}

	public boolean isFractionalQuantityBlocked() {
		return fractionalQuantityBlocked;
	}

	public boolean isProductFilterHierarchy() {
		return productFilterHierarchy;
	}

	public boolean isSaveSecondaryBeforeSubmit() {
		return saveSecondaryBeforeSubmit;
	}

	public boolean isDiscountInPercentage() {
		return discountInPercentage;
	}

	public boolean isTransportModeTagged() {
		return transportModeTagged;
	}

	public boolean isPaymentCashCreditEnabled() {
		return paymentCashCreditEnabled;
	}

	public LiveData<Boolean> getAssetCountValid() {
		return assetCountValid;
	}

	public LiveData<KeyedCountRecord> getImageFieldValue() {
		return imageFieldValue;
	}

	public LiveData<KeyedCountRecord> getSerialFieldValue() {
		return serialFieldValue;
	}

	/**
	 * Each selection item maps to one filter: the first to filterBy, the second to zoneId, the
	 * third to lineId and the fourth to mfgId. A missing item, or a null selection, leaves that
	 * filter null.
	 */
	public void loadPriceItems(ProductSelection pf) {
		Long mfgId = null, lineId;
		Long filterBy;
		Long zoneId;
		Boolean fg2;
		if (pf != null) {
			filterBy = pf.getFirstItem() != null ? pf.getFirstItem().getOwnerId() : null;
			lineId = pf.getThirdItem() != null ? pf.getThirdItem().getOwnerId() : null;
			zoneId = pf.getSecondItem() != null ? pf.getSecondItem().getOwnerId() : null;
			mfgId = pf.getFourthItem() != null ? pf.getFourthItem().getOwnerId() : null;
			// fg2 is TRUE only when the enabled flag is true; otherwise it is null, never FALSE.
			fg2 = AppUtils.isTrue(pf.isEnabled()) ? Boolean.TRUE : null;
		} else {
			zoneId = null;
			lineId = null;
			filterBy = null;
			fg2 = null;
		}
		// Primary orders ask for active products with true, and all other orders ask for inactive
		// products with false.
		// The previous query's source is removed first, so only the latest filter posts.
		if (priceSource != null) priceItems.removeSource(priceSource);
		if (primaryOrder) {
			// The repository takes zoneId first and filterBy second, not in the order the items
			// were read above.
			priceSource = visitRepository.getActiveProducts(zoneId, filterBy, lineId, mfgId, true, fg2);
		} else {
			priceSource = visitRepository.getInactiveProducts(zoneId, filterBy, lineId, mfgId, false, fg2);
		}
		// Each emission is re-posted into priceItems; MediatorLiveData observes its sources only
		// while priceItems itself has an active observer.
		priceItems.addSource(priceSource, priceItems::postValue);
	}

	public LiveData<List<CampaignDTO>> getCampaigns() {
		return campaigns;
	}

	public List<CreditOptionDTO> getCreditOptions() {
		return creditOptions;
	}

	/**
	 * Must be set before buildEngagementCheckOut is called, or the image field is left out.
	 */
	public void setFieldInfoId(Long fieldInfoId) {
		this.fieldInfoId = fieldInfoId;
	}

	public CustomerDTO getCustomer() {
		return customer;
	}

	public void setSerialFieldInfoId(Long serialFieldInfoId) {
		this.serialFieldInfoId = serialFieldInfoId;
	}

	public DistributorDTO getDistributor() {
		return distributor;
	}

	public void setCampaigns(List<CampaignDTO> campaigns) {
		this.campaigns.postValue(campaigns);
	}

	/**
	 * Needs a saved engagement entry with at least five parts. A missing entry throws
	 * NullPointerException, fewer parts throw IndexOutOfBoundsException, and non-numeric
	 * coordinates throw NumberFormatException.
	 */
	public VisitDTO buildVisit(PhotoRecord img, String scan) {
		VisitDTO visit = new VisitDTO();
		visit.setVisitFor(VisitType.VISIT_FOR_CUSTOMER.getName());
		// Only the id, name and code are copied into a new customer object, so the visit carries a
		// reduced customer rather than the stored one.
		if (customer != null) {
			CustomerDTO customer = new CustomerDTO();
			customer.setId(this.customer.getId());
			customer.setCustomerName(this.customer.getCustomerName());
			customer.setCustomerCode(this.customer.getCustomerCode());
			visit.setCustomer(customer);
		}
		// the saved engagement entry keeps the check-in longitude at index 3 and the latitude at index 4
		List<String> engagement = getSavedEngagementTypes();
		Double checkInLongitude = Double.parseDouble(engagement.get(3));
		Double checkInLatitude = Double.parseDouble(engagement.get(4));
		LocationDTO checkInLocation = new LocationDTO();
		checkInLocation.setLatitude(checkInLatitude);
		checkInLocation.setLongitude(checkInLongitude);
		visit.setCheckInLocation(checkInLocation);
		// Check-out uses the current latitude and longitude fields, which stay null if they were
		// never set.
		LocationDTO checkOutLocation = new LocationDTO();
		checkOutLocation.setLatitude(latitude);
		checkOutLocation.setLongitude(longitude);
		visit.setCheckOutLocation(checkOutLocation);
		VisitTypeDTO visitType = new VisitTypeDTO();
		visitType.setId(visitTypeId);
		visitType.setName(OrderType.ORDER.getValue());
		visit.setVisitType(visitType);
		// Reads the last delivered value, so a flag posted by setCustomer moments earlier may not
		// be visible yet. When the flag is false no field list is set at all; when it is true the
		// list may still be empty.
		if (AppUtils.isTrue(assetCountValid.getValue())) {
			List<VisitFieldDTO> visitFieldList = new ArrayList<>();
			// Unlike buildEngagementCheckOut, the image field is added here even if fieldInfoId is
			// still null.
			if (img != null && img.getId() != null) visitFieldList.add(buildImageField(img));
			if (AppUtils.hasNonEmptyText(scan)) visitFieldList.add(buildSerialField(scan));
			visit.setFieldList(visitFieldList);
		}
		return visit;
	}

	/**
	 * Stores the reference as given; the asset flag it triggers is posted, not applied at once.
	 */
	public void setCustomer(CustomerDTO customer) {
		this.customer = customer;
		updateAssetCountValid(customer);
	}

	/**
	 * tableId becomes the engagement id, and every call creates a new random GUID, so repeated
	 * calls produce distinct requests.
	 */
	public EngagementCheckOutRequestDto buildEngagementCheckOut(
		Long tableId,
		PhotoRecord selectedImage,
		String serialNumber
	) {
		EngagementCheckOutRequestDto checkOutDto = new EngagementCheckOutRequestDto();
		checkOutDto.setGuid(UUID.randomUUID().toString());
		checkOutDto.setEngagementId(tableId);
		checkOutDto.setLatitude(latitude);
		checkOutDto.setLongitude(longitude);
		// The visit type id and fields are sent only when the asset rule holds, and each field
		// also needs its field info id to be set.
		if (AppUtils.isTrue(assetCountValid.getValue())) {
			checkOutDto.setVisitTypeId(visitTypeId);
			List<EngagementCheckOutRequestDto.VisitTypeFieldDto> fields = new ArrayList<>();
			if (selectedImage != null && selectedImage.getId() != null && fieldInfoId != null) {
				EngagementCheckOutRequestDto.VisitTypeFieldDto field = new EngagementCheckOutRequestDto.VisitTypeFieldDto();
				field.setFieldInfoId(fieldInfoId);
				field.setFieldValue(selectedImage.getId().toString());
				fields.add(field);
			}
			if (AppUtils.hasNonEmptyText(serialNumber) && serialFieldInfoId != null) {
				EngagementCheckOutRequestDto.VisitTypeFieldDto field = new EngagementCheckOutRequestDto.VisitTypeFieldDto();
				field.setFieldInfoId(serialFieldInfoId);
				field.setFieldValue(serialNumber);
				fields.add(field);
			}
			checkOutDto.setVisitTypeFields(fields);
		}
		return checkOutDto;
	}

	public void setDistributor(DistributorDTO distributor) {
		this.distributor = distributor;
	}

	public LiveData<ProductSelection> getVisitSummary() {
		return visitSummary;
	}

	/**
	 * setValue must be called on the main thread, unlike the postValue setters in this class.
	 */
	public void setVisitSummary(ProductSelection visitSummaryDTO) {
		visitSummary.setValue(visitSummaryDTO);
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	/**
	 * Returns true until setVisitTypesLoaded(true) is called.
	 */
	public boolean isVisitTypeSyncRequired() {
		return !visitTypesLoaded;
	}

	public void setVisitTypesLoaded(boolean visitTypesLoaded) {
		this.visitTypesLoaded = visitTypesLoaded;
	}

	public LiveData<List<WeightedGroupRecord>> getPriceItems() {
		return priceItems;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public LiveData<ScoredTitleRecord> getOrderSummary() {
		return orderSummary;
	}

	public void setVisitTypeId(Long visitTypeId) {
		this.visitTypeId = visitTypeId;
	}

	public List<OrderDetailsBaseDTO> getOrderDetails() {
		return orderDetails;
	}

	public void setOrderDetails(List<OrderDetailsBaseDTO> orderDetails) {
		this.orderDetails = orderDetails;
	}

	/**
	 * Returns the brand list that the constructor took from the brand cache.
	 */
	public LiveData<List<DescribedNameRecord>> getPendingItems() {
		return dealerOrder;
	}

	/**
	 * This is the only path that loads the settings flags, so call it before reading any of the
	 * is... getters; the reload runs synchronously on the caller's thread.
	 */
	public void setPrimaryOrder(boolean primaryOrder) {
		this.primaryOrder = primaryOrder;
		refreshSettings();
	}
}
