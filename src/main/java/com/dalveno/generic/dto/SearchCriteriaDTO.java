/*
 * Holds a flat set of optional search and filter values, such as ids, id lists, names, date
 * strings, flags, sort settings and paging settings, that callers fill through setters and pass on
 * as one object. Every field is a wrapper or reference type and starts as null, so an unset
 * criterion stays distinct from false, zero or an empty string. Two JSON mappings exist side by
 * side: Gson reads and writes the private fields under their @SerializedName keys, while Jackson
 * works through the getters named by @JsonProperty and leaves out null values when writing. Most
 * setters return this, so a query can be built in one chain that starts from instance(). No method
 * here checks ranges or how fields relate to each other, and only the file type and payment type
 * setters change their input before storing it.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.permission.BooleanFilter;

import app.util2.AppUtils;

/**
 * Jackson ignores properties in incoming JSON that this class does not declare, so extra keys do
 * not cause a failure. NON_NULL means Jackson writes only the criteria that hold a value; because
 * every field starts null, a freshly built object with two setters called serializes to just those
 * two keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SearchCriteriaDTO extends BaseDTO {
	/**
	 * Returns a new object with every field null, as a starting point for a setter chain. For
	 * example, SearchCriteriaDTO.instance().setUserId(5L).setPageNumber(1) gives back that same
	 * object with exactly two criteria set.
	 */
	public static SearchCriteriaDTO instance() {
		return new SearchCriteriaDTO();
	}

	/**
	 * String values meant for mSortOrder. Nothing in this class compares mSortOrder against them,
	 * so they only help callers avoid typing the literals by hand.
	 */
	public static class SortOrder {
		public static final String ASCENDING = "asc";
		public static final String DESCENDING = "desc";
	}

	@SerializedName(value = "Id")
	private Long mId;

	@SerializedName(value = "IdList")
	private List<Long> mIdList;

	@SerializedName(value = "Name")
	private String mName;

	@SerializedName(value = "NameList")
	private List<String> nameList;

	@SerializedName(value = "NotUserId")
	private Long mNotUserId;

	/**
	 * Boolean flags in this class have three states: true, false and null. Null means the flag was
	 * not set, and with NON_NULL it is also left out of Jackson output.
	 */
	@SerializedName(value = "ByOthers")
	private Boolean mByOthers;

	@SerializedName(value = "UserType")
	private String mUserType;

	@SerializedName(value = "UserId")
	private Long mUserId;

	@SerializedName(value = "UserIdList")
	private List<Long> mUserIdList;

	@SerializedName(value = "TagIdList")
	private List<Long> mTagIdList;

	@SerializedName(value = "CustomerId")
	private Long mCustomerId;

	@SerializedName(value = "CustomerTypeId")
	private Long mCustomerTypeId;
	
	@SerializedName(value = "CustomerTypeName")
	private String mCustomerTypeName;

	@SerializedName(value = "ModuleId")
	private Long mModuleId;

	@SerializedName(value = "ModuleName")
	private String mModuleName;

	/**
	 * Date and time criteria are plain strings, and nothing here parses them or checks their
	 * format. The date pair and the date-time pair further down are separate fields, and neither
	 * is filled in from the other.
	 */
	@SerializedName(value = "Date")
	private String mDate;

	@SerializedName(value = "FromDate")
	private String mFromDate;

	@SerializedName(value = "ToDate")
	private String mToDate;

	/**
	 * Month and Year are stored exactly as given, with no range check, so a value of 0 or 13
	 * passes through unchanged.
	 */
	@SerializedName(value = "Month")
	private Integer mMonth;

	@SerializedName(value = "Year")
	private Integer mYear;

	@SerializedName(value = "Mobile")
	private String mMobile;

	@SerializedName(value = "Email")
	private String mEmail;

	@SerializedName(value = "Address")
	private String mAddress;

	@SerializedName(value = "Nid")
	private String mNid;

	@SerializedName(value = "FileType")
	private String mFileType;

	@SerializedName(value = "Only")
	private Boolean mOnly;

	/**
	 * These ordering lists are independent of the SortBy and SortOrder pair. All of them can be
	 * set at once, and nothing here decides which one takes precedence.
	 */
	@SerializedName(value = "AscendingOrder")
	private List<String> mAscendingOrder;

	@SerializedName(value = "DescendingOrder")
	private List<String> mDescendingOrder;

	@SerializedName(value = "EventFilter")
	private List<String> mEventFilter;
	
	@SerializedName(value = "ShowAllUsers")
	private Boolean mShowAllUsers;

	/* for pagination */
	@SerializedName(value = "SortBy")
	private String mSortBy;

	/**
	 * Intended to take SortOrder.ASCENDING or SortOrder.DESCENDING, but because it is a String it
	 * accepts any text or null.
	 */
	@SerializedName(value = "SortOrder")
	private String mSortOrder;

	@SerializedName(value = "Active")
	private Boolean mActive;

	/**
	 * Kept alongside the plain Boolean mActive. Both can be set at the same time, and this class
	 * gives neither one priority over the other.
	 */
	@SerializedName(value = "ActiveFilter")
	private BooleanFilter mActiveFilter;

	@SerializedName(value = "UpdatedOn")
	private String mUpdatedOn;

	@SerializedName(value = "CreatedOn")
	private String mCreatedOn;

	@SerializedName(value = "Code")
	private String mCode;

	@SerializedName(value = "HasCode")
	private Boolean mHasCode;

	@SerializedName(value = "HasSyncCode")
	private Boolean mHasSyncCode;

	@SerializedName(value = "IsComplete")
	private Boolean mIsComplete;

	@SerializedName(value = "DistributorId")
	private Long mDistributorId;

	@SerializedName(value = "SoltaRexId")
	private Long mSoltaRexId;
	
	@SerializedName(value = "SoltaRexName")
	private String mSoltaRexName;

	@SerializedName(value = "DealerId")
	private Long mDealerId;

	/* for pagination */
	@SerializedName(value = "PageNumber")
	private Integer mPageNumber;

	/**
	 * Paging values are nullable Integers with no lower or upper bound. Null, zero or negative
	 * page numbers and page sizes are stored as given.
	 */
	@SerializedName(value = "RecordsPerPage")
	private Integer mRecordsPerPage;
	
	@SerializedName(value = "ExpenseTypeId")
	private Long mExpenseTypeId;

	@SerializedName(value = "Default")
	private Boolean mDefault;

	@SerializedName(value = "ShiftId")
	private Long mShiftId;

	@SerializedName(value = "SerialList")
	private List<String> mSerialList;

	@SerializedName(value = "InvoiceId")
	private Long mInvoiceId;

	@SerializedName(value = "ProductTypeId")
	private Long mProductTypeId;
	
	@SerializedName(value = "ProductTypeName")
	private String mProductTypeName;

	@SerializedName(value = "ProductBrandId")
	private Long mProductBrandId;

	@SerializedName(value = "ProductLineId")
	private Long mProductLineId;

	@SerializedName(value = "ProductGroupId")
	private Long mProductGroupId;
	
	@SerializedName(value = "ProductGroupName")
	private String mProductGroupName;

	@SerializedName(value = "ProductId")
	private Long mProductId;

	@SerializedName(value = "ProductIdList")
	private List<Long> mProductIdList;

	@SerializedName(value = "MarketId")
	private Long mMarketId;

	@SerializedName(value = "MarketIdList")
	private List<Long> mMarketIdList;

	/**
	 * These two lists are separate from mMarketIdList and from the single mMarketId. All of them
	 * can be filled together without this class merging or checking them.
	 */
	@SerializedName(value = "AllInMarketIdList")
	private List<Long> mAllInMarketIdList;

	@SerializedName(value = "OnlyInMarketIdList")
	private List<Long> mOnlyInMarketIdList;
	
	@SerializedName(value = "ParentMarketId")
	private Long mParentMarketId;
	
	@SerializedName(value = "SolnoToId")
	private Long mSolnoToId;
	
	@SerializedName(value = "MarketName")
	private String mMarketName;
	
	@SerializedName(value = "VisitFor")
	private String mVisitFor;
	
	@SerializedName(value = "Phone")
	private String mPhone;
	
	@SerializedName(value = "ProductCode")
	private String mProductCode;

	@SerializedName(value = "ProductName")
	private String mProductName;
	
	@SerializedName(value = "Deleted")
	private Boolean mDeleted;

	/* for Order */
	@SerializedName(value = "OrderId")
	private Long mOrderId;
	
	@SerializedName(value = "OrderType")
	private String mOrderType;

	@SerializedName(value = "AvailableForDealerOrder")
	private Boolean mAvailableForDealerOrder;

	@SerializedName(value = "AvailableForPrimaryOrder")
	private Boolean mAvailableForPrimaryOrder;

	@SerializedName(value = "AvailableForFenroBex")
	private Boolean mAvailableForFenroBex;
	
	@SerializedName(value = "DiscountApplicableProduct")
	private Boolean mDiscountApplicableProduct;

	/* for Order */
	@SerializedName(value = "DeliveryStatus")
	private String mDeliveryStatus;

	@SerializedName(value = "PaymentType")
	private String mPaymentType;
	
	@SerializedName(value = "ReturnStatusFilter")
	private String mReturnStatusFilter;

	@SerializedName(value = "InvoiceStatus")
	private String mInvoiceStatus;

	@SerializedName(value = "InvoiceStatusFilter")
	private String mInvoiceStatusFilter;

	@SerializedName(value = "ApproveFilter")
	private String mApproveFilter;

	@SerializedName(value = "Approved")
	private Boolean mApproved;

	@SerializedName(value = "HasInvoice")
	private Boolean mHasInvoice;

	/**
	 * A separate date-time range next to mFromDate and mToDate. It is also kept as strings and
	 * gets no format check.
	 */
	@SerializedName(value = "FromDateTime")
	private String mFromDateTime;

	@SerializedName(value = "ToDateTime")
	private String mToDateTime;

	@SerializedName(value = "AddResourceList")
	private Boolean mAddResourceList;

	@SerializedName(value = "ResourceId")
	private Long mResourceId;

	@SerializedName(value = "ResourceName")
	private String mResourceName;

	@SerializedName(value = "ResourceUrl")
	private String mResourceUrl;

	@SerializedName(value = "ExpensePurposeId")
	private Long mExpensePurposeId;

	@SerializedName(value = "UserRoleId")
	private Long mUserRoleId;

	@SerializedName(value = "UserRoleName")
	private String mUserRoleName;
	
	@SerializedName(value = "ProjectId")
	private Long projectId;
	
	@SerializedName(value = "ForProject")
	private Boolean mForProject;
	
	@SerializedName(value = "ForCustomer")
	private Boolean mForCustomer;
	
	@SerializedName(value = "ForDistributor")
	private Boolean mForDistributor;

	@SerializedName(value = "ResponseFields")
	private String mResponseFields;

	@SerializedName(value = "SearchKey")
	private String mSearchKey;

	@SerializedName(value = "SettingsList")
	private List<String> settingsList;
	
	@SerializedName(value = "OnlyPromotionalProduct")
	private Boolean mOnlyPromotionalProduct;
	
	@SerializedName(value = "OrganizationId")
	private Long mOrganizationId;

	@SerializedName(value = "OrganizationCode")
	private String mOrganizationCode;

	@SerializedName(value = "OrganizationName")
	private String mOrganizationName;
	
	@SerializedName(value = "AttendanceType")
	private String mAttendanceType;
	
	@SerializedName(value = "MiscellaneousType")
	private String mMiscellaneousType;
	
	@SerializedName(value = "LeaveTypeId")
	private Long mLeaveTypeId;
	
	@SerializedName(value = "VisitTypeId")
	private Long mVisitTypeId;
	
	@SerializedName(value = "OwnerName")
	private String mOwnerName;
	
	@SerializedName(value = "OwnerPhone")
	private String mOwnerPhone;
	
	@SerializedName(value = "Time")
	private String mTime;
	
	@SerializedName(value = "SubordinatesOnly")
	private Boolean mSubordinatesOnly;
	
	@SerializedName(value = "ClaimFromZaltaRo")
	private Boolean claimFromZaltaRo;
	
	private Integer rank;
	
	@SerializedName(value = "LandScape")
	private Boolean mLandScape;
	
	/**
	 * Also has no annotation, so both libraries use "productLineList". Its elements are
	 * ProductLineDTO objects, which means serializing this object writes them as nested entries.
	 */
	private List<ProductLineDTO> productLineList;

	@JsonProperty("Id")
	public Long getId() {
		return mId;
	}

	/**
	 * Returns the stored list itself. A caller that adds to or removes from it changes this
	 * object's criteria directly, and the result is null if setIdList was never called.
	 */
	@JsonProperty("IdList")
	public List<Long> getIdList() {
		return mIdList;
	}

	public List<String> getSettingsList() {
		return settingsList;
	}

	@JsonProperty("TagIdList")
	public List<Long> getTagIdList() {
		return mTagIdList;
	}

	@JsonProperty("Name")
	public String getName() {
		return mName;
	}

	/**
	 * Unannotated like getSettingsList, so Jackson's key is "nameList" while Gson's is "NameList".
	 */
	public List<String> getNameList() {
		return nameList;
	}

	@JsonProperty("ByOthers")
	public Boolean getByOthers() {
		return mByOthers;
	}

	@JsonProperty("Active")
	public Boolean getActive() {
		return mActive;
	}

	@JsonProperty("Mobile")
	public String getMobile() {
		return mMobile;
	}

	@JsonProperty("Email")
	public String getEmail() {
		return mEmail;
	}

	@JsonProperty("Nid")
	public String getNid() {
		return mNid;
	}

	@JsonProperty("Address")
	public String getAddress() {
		return mAddress;
	}

	@JsonProperty("FileType")
	public String getFileType() {
		return mFileType;
	}

	@JsonProperty("CreatedOn")
	public String getCreatedOn() {
		return mCreatedOn;
	}

	@JsonProperty("UserId")
	public Long getUserId() {
		return mUserId;
	}

	@JsonProperty("UserIdList")
	public List<Long> getUserIdList() {
		return mUserIdList;
	}

	@JsonProperty("UserType")
	public String getUserType() {
		return mUserType;
	}

	@JsonProperty("OwnerPhone")
	public String getOwnerPhone() {
		return mOwnerPhone;
	}

	@JsonProperty("Date")
	public String getDate() {
		return mDate;
	}

	@JsonProperty("Time")
	public String getTime() {
		return mTime;
	}

	@JsonProperty("FromDate")
	public String getFromDate() {
		return mFromDate;
	}

	@JsonProperty("ToDate")
	public String getToDate() {
		return mToDate;
	}

	@JsonProperty("Month")
	public Integer getMonth() {
		return mMonth;
	}

	@JsonProperty("Year")
	public Integer getYear() {
		return mYear;
	}

	/**
	 * Returns a BooleanFilter that is independent of getActive. Code that reads both has to decide
	 * for itself which one applies when both are set.
	 */
	@JsonProperty("ActiveFilter")
	public BooleanFilter getActiveFilter() {
		return mActiveFilter;
	}

	@JsonProperty("SortBy")
	public String getSortBy() {
		return mSortBy;
	}

	/**
	 * Returns whatever string was stored, in its original case. It can be "asc", "desc", any other
	 * text or null.
	 */
	@JsonProperty("SortOrder")
	public String getSortOrder() {
		return mSortOrder;
	}

	@JsonProperty("AscendingOrder")
	public List<String> getAscendingOrder() {
		return mAscendingOrder;
	}

	@JsonProperty("DescendingOrder")
	public List<String> getDescendingOrder() {
		return mDescendingOrder;
	}

	/**
	 * May return null, and then no page was requested. No default page number or size is filled in
	 * here.
	 */
	@JsonProperty("PageNumber")
	public Integer getPageNumber() {
		return mPageNumber;
	}

	@JsonProperty("RecordsPerPage")
	public Integer getRecordsPerPage() {
		return mRecordsPerPage;
	}

	@JsonProperty("UpdatedOn")
	public String getUpdatedOn() {
		return mUpdatedOn;
	}

	@JsonProperty("Code")
	public String getCode() {
		return mCode;
	}

	@JsonProperty("Default")
	public Boolean getDefault() {
		return mDefault;
	}

	@JsonProperty("Deleted")
	public Boolean getDeleted() {
		return mDeleted;
	}

	@JsonProperty("CustomerTypeId")
	public Long getCustomerTypeId() {
		return mCustomerTypeId;
	}
	
	@JsonProperty("CustomerTypeName")
	public String getCustomerTypeName() {
		return mCustomerTypeName;
	}

	@JsonProperty("DistributorId")
	public Long getDistributorId() {
		return mDistributorId;
	}

	@JsonProperty("SoltaRexId")
	public Long getSoltaRexId() {
		return mSoltaRexId;
	}
	
	@JsonProperty("SoltaRexName")
	public String getSoltaRexName() {
		return mSoltaRexName;
	}

	@JsonProperty("MarketIdList")
	public List<Long> getMarketIdList() {
		return mMarketIdList;
	}

	@JsonProperty("MarketId")
	public Long getMarketId() {
		return mMarketId;
	}

	@JsonProperty("DealerId")
	public Long getDealerId() {
		return mDealerId;
	}

	@JsonProperty("ShiftId")
	public Long getShiftId() {
		return mShiftId;
	}

	@JsonProperty("SerialList")
	public List<String> getSerialList() {
		return mSerialList;
	}

	@JsonProperty("HasCode")
	public Boolean getHasCode() {
		return mHasCode;
	}

	@JsonProperty("HasSyncCode")
	public Boolean getHasSyncCode() {
		return mHasSyncCode;
	}

	@JsonProperty("IsComplete")
	public Boolean getIsComplete() {
		return mIsComplete;
	}

	@JsonProperty("EventFilter")
	public List<String> getEventFilter() {
		return mEventFilter;
	}

	@JsonProperty("ExpenseTypeId")
	public Long getExpenseTypeId() {
		return mExpenseTypeId;
	}

	@JsonProperty("ProductTypeId")
	public Long getProductTypeId() {
		return mProductTypeId;
	}

	@JsonProperty("ProductTypeName")
	public String getProductTypeName() {
		return mProductTypeName;
	}

	@JsonProperty("ProductBrandId")
	public Long getProductBrandId() {
		return mProductBrandId;
	}

	@JsonProperty("ProductLineId")
	public Long getProductLineId() {
		return mProductLineId;
	}

	@JsonProperty("ProductGroupId")
	public Long getProductGroupId() {
		return mProductGroupId;
	}

	@JsonProperty("ProductGroupName")
	public String getProductGroupName() {
		return mProductGroupName;
	}

	@JsonProperty("ProductId")
	public Long getProductId() {
		return mProductId;
	}

	@JsonProperty("ProductIdList")
	public List<Long> getProductIdList() {
		return mProductIdList;
	}

	@JsonProperty("ProductCode")
	public String getProductCode() {
		return mProductCode;
	}

	@JsonProperty("ProductName")
	public String getProductName() {
		return mProductName;
	}

	@JsonProperty("Phone")
	public String getPhone() {
		return mPhone;
	}

	/**
	 * Setters that return this can be chained. Several setters below return void and end a chain:
	 * setNameList, setMobile, setEmail, setAddress, setPhone, setCreatedOn, setDeleted,
	 * setUpdatedOn, setFromDate, setToDate, setActiveFilter, setSettingsList, setOrganizationId,
	 * setClaimFromZaltaRo and setProductLineList.
	 */
	public SearchCriteriaDTO setId(Long mId) {
		this.mId = mId;
		return this;
	}

	/**
	 * Stores the caller's list reference as it is, not a copy. Passing null clears the criterion,
	 * while an empty list is kept and stays distinct from null under NON_NULL.
	 */
	public SearchCriteriaDTO setIdList(List<Long> mIdList) {
		this.mIdList = mIdList;
		return this;
	}

	public SearchCriteriaDTO setName(String mName) {
		this.mName = mName;
		return this;
	}

	public void setNameList(List<String> nameList) {
		this.nameList = nameList;
	}

	public SearchCriteriaDTO setByOthers(Boolean mByOthers) {
		this.mByOthers = mByOthers;
		return this;
	}

	public SearchCriteriaDTO setActive(Boolean mActive) {
		this.mActive = mActive;
		return this;
	}

	public void setMobile(String mMobile) {
		this.mMobile = mMobile;
	}

	public void setEmail(String mEmail) {
		this.mEmail = mEmail;
	}

	public void setAddress(String mAddress) {
		this.mAddress = mAddress;
	}

	public void setPhone(String mPhone) {
		this.mPhone = mPhone;
	}

	public SearchCriteriaDTO setNid(String mNid) {
		this.mNid = mNid;
		return this;
	}

	/**
	 * Runs the argument through AppUtils.normalizeText before storing it, so getFileType can
	 * return a value different from the one passed in. Gson deserialization writes mFileType
	 * directly and does not go through this step.
	 */
	public SearchCriteriaDTO setFileType(String fileType) {
		this.mFileType = AppUtils.normalizeText(fileType);
		return this;
	}

	public void setCreatedOn(String mCreatedOn) {
		this.mCreatedOn = mCreatedOn;
	}

	public void setDeleted(Boolean mDeleted) {
		this.mDeleted = mDeleted;
	}

	public void setUpdatedOn(String mUpdatedOn) {

		this.mUpdatedOn = mUpdatedOn;
	}

	public void setFromDate(String mFromDate) {
		this.mFromDate = mFromDate;
	}

	public void setToDate(String mToDate) {
		this.mToDate = mToDate;
	}

	/**
	 * Stores any Integer unchanged. For example, setMonth(13).setYear(-1) leaves 13 and -1 in the
	 * object.
	 */
	public SearchCriteriaDTO setMonth(Integer mMonth) {
		this.mMonth = mMonth;
		return this;
	}

	public SearchCriteriaDTO setYear(Integer mYear) {
		this.mYear = mYear;
		return this;
	}

	public SearchCriteriaDTO setTime(String mTime) {
		this.mTime = mTime;
		return this;
	}

	public void setActiveFilter(BooleanFilter mActiveFilter) {
		this.mActiveFilter = mActiveFilter;
	}

	public SearchCriteriaDTO setSortBy(String mSortBy) {
		this.mSortBy = mSortBy;
		return this;
	}

	/**
	 * Does no case folding or validation. setSortOrder(SortOrder.DESCENDING) stores "desc", while
	 * setSortOrder("DESC") stores "DESC" exactly as given.
	 */
	public SearchCriteriaDTO setSortOrder(String mSortOrder) {
		this.mSortOrder = mSortOrder;
		return this;
	}

	/**
	 * For example, setPageNumber(0).setRecordsPerPage(-5) stores both values as they are, with no
	 * adjustment or exception.
	 */
	public SearchCriteriaDTO setPageNumber(Integer mPageNumber) {
		this.mPageNumber = mPageNumber;
		return this;
	}

	public SearchCriteriaDTO setRecordsPerPage(Integer mRecordsPerPage) {
		this.mRecordsPerPage = mRecordsPerPage;
		return this;
	}

	public SearchCriteriaDTO setCode(String mCode) {
		this.mCode = mCode;
		return this;
	}

	public SearchCriteriaDTO setDefault(Boolean mDefault) {
		this.mDefault = mDefault;
		return this;
	}


	public SearchCriteriaDTO setCustomerTypeId(Long mCustomerTypeId) {
		this.mCustomerTypeId = mCustomerTypeId;
		return this;
	}
	
	public SearchCriteriaDTO setCustomerTypeName(String mCustomerTypeName) {
		this.mCustomerTypeName = mCustomerTypeName;
		return this;
	}

	public SearchCriteriaDTO setSoltaRexId(Long mSoltaRexId) {
		this.mSoltaRexId = mSoltaRexId;
		return this;
	}
	
	public SearchCriteriaDTO setSoltaRexName(String mSoltaRexName) {
		this.mSoltaRexName = mSoltaRexName;
		return this;
	}

	public SearchCriteriaDTO setDistributorId(Long mDistributorId) {
		this.mDistributorId = mDistributorId;
		return this;
	}

	public SearchCriteriaDTO setMarketId(Long mMarketId) {
		this.mMarketId = mMarketId;
		return this;
	}

	/**
	 * Replaces any earlier list reference; it does not append to it. Calling setMarketIdList twice
	 * keeps only the second list.
	 */
	public SearchCriteriaDTO setMarketIdList(List<Long> mMarketIdList) {
		this.mMarketIdList = mMarketIdList;
		return this;
	}

	public SearchCriteriaDTO setDealerId(Long mDealerId) {
		this.mDealerId = mDealerId;
		return this;
	}

	public SearchCriteriaDTO setDate(String mDate) {
		this.mDate = mDate;
		return this;
	}

	public SearchCriteriaDTO setProductTypeId(Long mProductTypeId) {
		this.mProductTypeId = mProductTypeId;
		return this;
	}
	
	public SearchCriteriaDTO setProductTypeName(String mProductTypeName) {
		this.mProductTypeName = mProductTypeName;
		return this;
	}

	public SearchCriteriaDTO setProductBrandId(Long mProductBrandId) {
		this.mProductBrandId = mProductBrandId;
		return this;
	}

	public SearchCriteriaDTO setProductLineId(Long mProductLineId) {
		this.mProductLineId = mProductLineId;
		return this;
	}

	public SearchCriteriaDTO setProductGroupId(Long mProductGroupId) {
		this.mProductGroupId = mProductGroupId;
		return this;
	}
	
	public SearchCriteriaDTO setProductGroupName(String mProductGroupName) {
		this.mProductGroupName = mProductGroupName;
		return this;
	}

	public SearchCriteriaDTO setProductId(Long mProductId) {
		this.mProductId = mProductId;
		return this;
	}

	public SearchCriteriaDTO setProductIdList(List<Long> mProductIdList) {
		this.mProductIdList = mProductIdList;
		return this;
	}

	public SearchCriteriaDTO setProductCode(String mProductCode) {
		this.mProductCode = mProductCode;
		return this;
	}

	public SearchCriteriaDTO setProductName(String mProductName) {
		this.mProductName = mProductName;
		return this;
	}

	public SearchCriteriaDTO setIsComplete(Boolean mIsComplete) {
		this.mIsComplete = mIsComplete;
		return this;
	}

	public SearchCriteriaDTO setExpenseTypeId(Long mExpenseTypeId) {
		this.mExpenseTypeId = mExpenseTypeId;
		return this;
	}

	public SearchCriteriaDTO setShiftId(Long mShiftId) {
		this.mShiftId = mShiftId;
		return this;
	}

	/**
	 * Stores the serial list by reference. An empty list still appears in Jackson output as an
	 * empty array, because NON_NULL drops only null.
	 */
	public SearchCriteriaDTO setSerialList(List<String> mSerialList) {
		this.mSerialList = mSerialList;
		return this;
	}

	public SearchCriteriaDTO setEventFilter(List<String> mEventFilter) {
		this.mEventFilter = mEventFilter;
		return this;
	}

	public SearchCriteriaDTO setAscendingOrder(List<String> mAscendingOrder) {
		this.mAscendingOrder = mAscendingOrder;
		return this;
	}

	public SearchCriteriaDTO setDescendingOrder(List<String> mDescendingOrder) {
		this.mDescendingOrder = mDescendingOrder;
		return this;
	}

	@JsonProperty("InvoiceId")
	public Long getInvoiceId() {
		return mInvoiceId;
	}

	@JsonProperty("DeliveryStatus")
	public String getDeliveryStatus() {
		return mDeliveryStatus;
	}

	public SearchCriteriaDTO setDeliveryStatus(String mDeliveryStatus) {
		this.mDeliveryStatus = mDeliveryStatus;
		return this;
	}

	@JsonProperty("PaymentType")
	public String getPaymentType() {
		return mPaymentType;
	}
	
	@JsonProperty("ReturnStatusFilter")
	public String getReturnStatusFilter() {
		return mReturnStatusFilter;
	}

	public SearchCriteriaDTO setReturnStatusFilter(String mReturnStatusFilter) {
		this.mReturnStatusFilter = mReturnStatusFilter;
		return this;
	}

	/**
	 * Normalized through AppUtils.normalizeText, in the same way as setFileType. The other string
	 * setters nearby, such as setReturnStatusFilter and setDeliveryStatus, store their argument
	 * unchanged.
	 */
	public SearchCriteriaDTO setPaymentType(String paymentType) {
		this.mPaymentType = AppUtils.normalizeText(paymentType);
		return this;
	}

	public SearchCriteriaDTO setInvoiceId(Long mInvoiceId) {
		this.mInvoiceId = mInvoiceId;
		return this;
	}

	/**
	 * Jackson writes this value under "InvoiceStatusEnum", while Gson uses "InvoiceStatus". The
	 * two libraries therefore produce different keys for this same field.
	 */
	@JsonProperty("InvoiceStatusEnum")
	public String getInvoiceStatus() {
		return mInvoiceStatus;
	}

	/**
	 * Stores the status as a plain string, with no conversion to or check against any enum.
	 */
	public SearchCriteriaDTO setInvoiceStatus(String mInvoiceStatus) {
		this.mInvoiceStatus = mInvoiceStatus;
		return this;
	}

	@JsonProperty("OrderId")
	public Long getOrderId() {
		return mOrderId;
	}

	public SearchCriteriaDTO setOrderId(Long mOrderId) {
		this.mOrderId = mOrderId;
		return this;
	}

	@JsonProperty("OrderType")
	public String getOrderType() {
		return mOrderType;
	}

	@JsonProperty("ModuleId")
	public Long getModuleId() {
		return mModuleId;
	}

	@JsonProperty("ModuleName")
	public String getModuleName() {
		return mModuleName;
	}

	@JsonProperty("CustomerId")
	public Long getCustomerId() {
		return mCustomerId;
	}

	public SearchCriteriaDTO setModuleId(Long mModuleId) {
		this.mModuleId = mModuleId;
		return this;
	}

	public SearchCriteriaDTO setModuleName(String mModuleName) {
		this.mModuleName = mModuleName;
		return this;
	}

	@JsonProperty("Only")
	public Boolean getOnly() {
		return mOnly;
	}

	public SearchCriteriaDTO setOnly(Boolean mOnly) {
		this.mOnly = mOnly;
		return this;
	}

	public SearchCriteriaDTO setCustomerId(Long mCustomerId) {
		this.mCustomerId = mCustomerId;
		return this;
	}

	/**
	 * The Boolean approval flag and the string approval filter are separate fields, and setting
	 * one leaves the other unchanged.
	 */
	public SearchCriteriaDTO setApproved(Boolean mApproved) {
		this.mApproved = mApproved;
		return this;
	}

	public SearchCriteriaDTO setApproveFilter(String mApproveFilter) {
		this.mApproveFilter = mApproveFilter;
		return this;
	}

	@JsonProperty("ApproveFilter")
	public String getApproveFilter() {
		return mApproveFilter;
	}

	public SearchCriteriaDTO setHasInvoice(Boolean mHasInvoice) {
		this.mHasInvoice = mHasInvoice;
		return this;
	}

	@JsonProperty("HasInvoice")
	public Boolean getHasInvoice() {
		return mHasInvoice;
	}

	@JsonProperty("AvailableForDealerOrder")
	public Boolean getAvailableForDealerOrder() {
		return mAvailableForDealerOrder;
	}

	@JsonProperty("AvailableForPrimaryOrder")
	public Boolean getAvailableForPrimaryOrder() {
		return mAvailableForPrimaryOrder;
	}

	@JsonProperty("AvailableForFenroBex")
	public Boolean getAvailableForFenroBex() {
		return mAvailableForFenroBex;
	}

	public SearchCriteriaDTO setHasCode(Boolean mHasCode) {
		this.mHasCode = mHasCode;
		return this;
	}

	public SearchCriteriaDTO setHasSyncCode(Boolean mHasSyncCode) {
		this.mHasSyncCode = mHasSyncCode;
		return this;
	}

	public SearchCriteriaDTO setAvailableForDealerOrder(Boolean mAvailableForDealerOrder) {
		this.mAvailableForDealerOrder = mAvailableForDealerOrder;
		return this;
	}

	public SearchCriteriaDTO setAvailableForPrimaryOrder(Boolean mAvailableForPrimaryOrder) {
		this.mAvailableForPrimaryOrder = mAvailableForPrimaryOrder;
		return this;
	}

	public SearchCriteriaDTO setAvailableForFenroBex(Boolean mAvailableForFenroBex) {
		this.mAvailableForFenroBex = mAvailableForFenroBex;
		return this;
	}

	@JsonProperty("Approved")
	public Boolean getApproved() {
		return mApproved;
	}

	/**
	 * UserId, UserIdList and NotUserId are all independent. Nothing here stops NotUserId from
	 * being equal to UserId or from appearing in UserIdList.
	 */
	public SearchCriteriaDTO setUserId(Long mUserId) {
		this.mUserId = mUserId;
		return this;
	}

	public SearchCriteriaDTO setUserIdList(List<Long> mUserIdList) {
		this.mUserIdList = mUserIdList;
		return this;
	}

	public SearchCriteriaDTO setUserType(String mUserType) {
		this.mUserType = mUserType;
		return this;
	}

	public SearchCriteriaDTO setTagIdList(List<Long> mTagIdList) {
		this.mTagIdList = mTagIdList;
		return this;
	}

	/**
	 * A three-state flag like the other Booleans, where null means not set rather than false.
	 */
	@JsonProperty("ShowAllUsers")
	public Boolean getShowAllUsers() {
		return mShowAllUsers;
	}

	public SearchCriteriaDTO setShowAllUsers(Boolean mShowAllUsers) {
		this.mShowAllUsers = mShowAllUsers;
		return this;
	}

	@JsonProperty("DiscountApplicableProduct")
	public Boolean getDiscountApplicableProduct() {
		return mDiscountApplicableProduct;
	}

	public SearchCriteriaDTO setDiscountApplicableProduct(Boolean mDiscountApplicableProduct) {
		this.mDiscountApplicableProduct = mDiscountApplicableProduct;
		return this;
	}

	@JsonProperty("FromDateTime")
	public String getFromDateTime() {
		return mFromDateTime;
	}

	public SearchCriteriaDTO setFromDateTime(String mFromDateTime) {
		this.mFromDateTime = mFromDateTime;
		return this;
	}

	@JsonProperty("ToDateTime")
	public String getToDateTime() {
		return mToDateTime;
	}

	public SearchCriteriaDTO setToDateTime(String mToDateTime) {
		this.mToDateTime = mToDateTime;
		return this;
	}

	@JsonProperty("ExpensePurposeId")
	public Long getExpensePurposeId() {
		return mExpensePurposeId;
	}

	public SearchCriteriaDTO setExpensePurposeId(Long mExpensePurposeId) {
		this.mExpensePurposeId = mExpensePurposeId;
		return this;
	}

	@JsonProperty("ResourceId")
	public Long getResourceId() {
		return mResourceId;
	}

	@JsonProperty("ResourceName")
	public String getResourceName() {
		return mResourceName;
	}

	@JsonProperty("ResourceUrl")
	public String getResourceUrl() {
		return mResourceUrl;
	}

	public SearchCriteriaDTO setResourceId(Long mResourceId) {
		this.mResourceId = mResourceId;
		return this;
	}

	public SearchCriteriaDTO setResourceUrl(String mResourceUrl) {
		this.mResourceUrl = mResourceUrl;
		return this;
	}

	public SearchCriteriaDTO setResourceName(String mResourceName) {
		this.mResourceName = mResourceName;
		return this;
	}

	@JsonProperty("AddResourceList")
	public Boolean getAddResourceList() {
		return mAddResourceList;
	}

	public SearchCriteriaDTO setAddResourceList(Boolean mAddResourceList) {
		this.mAddResourceList = mAddResourceList;
		return this;
	}

	@JsonProperty("UserRoleId")
	public Long getUserRoleId() {
		return mUserRoleId;
	}

	@JsonProperty("UserRoleName")
	public String getUserRoleName() {
		return mUserRoleName;
	}

	public SearchCriteriaDTO setUserRoleId(Long mUserRoleId) {
		this.mUserRoleId = mUserRoleId;
		return this;
	}

	public SearchCriteriaDTO setUserRoleName(String mUserRoleName) {
		this.mUserRoleName = mUserRoleName;
		return this;
	}

	@JsonProperty("NotUserId")
	public Long getNotUserId() {
		return mNotUserId;
	}

	public SearchCriteriaDTO setNotUserId(Long mNotUserId) {
		this.mNotUserId = mNotUserId;
		return this;
	}

	/**
	 * Stores the search text as given. An empty string is kept, and unlike null it is still
	 * written by Jackson.
	 */
	public SearchCriteriaDTO setSearchKey(String mSearchKey) {
		this.mSearchKey = mSearchKey;
		return this;
	}

	@JsonProperty("SearchKey")
	public String getSearchKey() {
		return mSearchKey;
	}

	public void setSettingsList(List<String> settingsList) {
		this.settingsList = settingsList;
	}

	@JsonProperty("OnlyPromotionalProduct")
	public Boolean getOnlyPromotionalProduct() {
		return mOnlyPromotionalProduct;
	}

	public SearchCriteriaDTO setOnlyPromotionalProduct(Boolean mOnlyPromotionalProduct) {
		this.mOnlyPromotionalProduct = mOnlyPromotionalProduct;
		return this;
	}

	/**
	 * A single free-form string that this class does not split or parse.
	 */
	@JsonProperty("ResponseFields")
	public String getResponseFields() {
		return mResponseFields;
	}

	public SearchCriteriaDTO setResponseFields(String mResponseFields) {
		this.mResponseFields = mResponseFields;
		return this;
	}

	@JsonProperty("ForProject")
	public Boolean getForProject() {
		return mForProject;
	}

	public SearchCriteriaDTO setForProject(Boolean mForProject) {
		this.mForProject = mForProject;
		return this;
	}

	public Long getProjectId() {
		return projectId;
	}

	public SearchCriteriaDTO setProjectId(Long projectId) {
		this.projectId = projectId;
		return this;
	}

	@JsonProperty("OrganizationId")
	public Long getOrganizationId() {
		return mOrganizationId;
	}

	@JsonProperty("OrganizationCode")
	public String getOrganizationCode() {
		return mOrganizationCode;
	}

	/**
	 * Returns void, unlike the chaining setters beside it for organization code and name, so it
	 * has to be called as a separate statement.
	 */
	public void setOrganizationId(Long mOrganizationId) {
		this.mOrganizationId = mOrganizationId;
	}

	public SearchCriteriaDTO setOrganizationCode(String mOrganizationCode) {
		this.mOrganizationCode = mOrganizationCode;
		return this;
	}

	public SearchCriteriaDTO setOrganizationName(String mOrganizationName) {
		this.mOrganizationName = mOrganizationName;
		return this;
	}

	public SearchCriteriaDTO setOrderType(String mOrderType) {
		this.mOrderType = mOrderType;
		return this;
	}

	public SearchCriteriaDTO setInvoiceStatusFilter(String mInvoiceStatusFilter) {
		this.mInvoiceStatusFilter = mInvoiceStatusFilter;
		return this;
	}

	@JsonProperty("InvoiceStatusFilter")
	public String getInvoiceStatusFilter() {
		return mInvoiceStatusFilter;
	}

	@JsonProperty("ForCustomer")
	public Boolean getForCustomer() {
		return mForCustomer;
	}

	public SearchCriteriaDTO setForCustomer(Boolean mForCustomer) {
		this.mForCustomer = mForCustomer;
		return this;
	}

	/**
	 * Unannotated, so Jackson writes "subordinatesOnly" while Gson uses "SubordinatesOnly".
	 */
	public Boolean getSubordinatesOnly() {
		return mSubordinatesOnly;
	}	

	@JsonProperty("AllInMarketIdList")
	public List<Long> getAllInMarketIdList() {
		return mAllInMarketIdList;
	}

	/**
	 * Stores the list reference unchanged, as the other list setters do.
	 */
	public SearchCriteriaDTO setAllInMarketIdList(List<Long> mAllInMarketIdList) {
		this.mAllInMarketIdList = mAllInMarketIdList;
		return this;
	}

	@JsonProperty("OnlyInMarketIdList")
	public List<Long> getOnlyInMarketIdList() {
		return mOnlyInMarketIdList;
	}

	/**
	 * Stores its list separately from setAllInMarketIdList, and setting one leaves the other
	 * untouched.
	 */
	public SearchCriteriaDTO setOnlyInMarketIdList(List<Long> mOnlyInMarketIdList) {
		this.mOnlyInMarketIdList = mOnlyInMarketIdList;
		return this;
	}

	@JsonProperty("ForDistributor")
	public Boolean getForDistributor() {
		return mForDistributor;
	}

	public SearchCriteriaDTO setForDistributor(Boolean mForDistributor) {
		this.mForDistributor = mForDistributor;
		return this;
	}
	
	@JsonProperty("ParentMarketId")
	public Long getParentMarketId() {
		return mParentMarketId;
	}

	public SearchCriteriaDTO setParentMarketId(Long mParentMarketId) {
		this.mParentMarketId = mParentMarketId;
		return this;
	}
	
	@JsonProperty("OrganizationName")
	public String getOrganizationName() {
		return mOrganizationName;
	}

	@JsonProperty("SolnoToId")
	public Long getSolnoToId() {
		return mSolnoToId;
	}

	public SearchCriteriaDTO setSolnoToId(Long mSolnoToId) {
		this.mSolnoToId = mSolnoToId;
		return this;
	}

	@JsonProperty("MarketName")
	public String getMarketName() {
		return mMarketName;
	}

	public SearchCriteriaDTO setMarketName(String mMarketName) {
		this.mMarketName = mMarketName;
		return this;
	}
	
	@JsonProperty("VisitFor")
	public String getVisitFor() {
		return mVisitFor;
	}

	/**
	 * Stores the string exactly as given, with no normalization.
	 */
	public SearchCriteriaDTO setVisitFor(String mVisitFor) {
		this.mVisitFor = mVisitFor;
		return this;
	}

	public SearchCriteriaDTO setOwnerPhone(String mOwnerPhone) {
		this.mOwnerPhone = mOwnerPhone;
		return this;
	}

	public SearchCriteriaDTO setOwnerName(String mOwnerName) {
		this.mOwnerName = mOwnerName;
		return this;
	}

	@JsonProperty("OwnerName")
	public String getOwnerName() {
		return mOwnerName;
	}
	
	public SearchCriteriaDTO setAttendanceType(String mAttendanceType) {
		this.mAttendanceType = mAttendanceType;
		return this;
	}

	@JsonProperty("AttendanceType")
	public String getAttendanceType() {
		return mAttendanceType;
	}

	@JsonProperty("LeaveTypeId")
	public Long getLeaveTypeId() {
		return mLeaveTypeId;
	}

	public SearchCriteriaDTO setLeaveTypeId(Long mLeaveTypeId) {
		this.mLeaveTypeId = mLeaveTypeId;
		return this;
	}

	public SearchCriteriaDTO setMiscellaneousType(String mMiscellaneousType) {
		this.mMiscellaneousType = mMiscellaneousType;
		return this;
	}

	@JsonProperty("MiscellaneousType")
	public String getMiscellaneousType() {
		return mMiscellaneousType;
	}

	public SearchCriteriaDTO setVisitTypeId(Long mVisitTypeId) {
		this.mVisitTypeId = mVisitTypeId;
		return this;
	}

	@JsonProperty("VisitTypeId")
	public Long getVisitTypeId() {
		return mVisitTypeId;
	}
	
	/**
	 * Unannotated, so Jackson's key is "claimFromZaltaRo" while Gson's is "ClaimFromZaltaRo".
	 */
	public Boolean getClaimFromZaltaRo() {
		return claimFromZaltaRo;
	}

	public void setClaimFromZaltaRo(Boolean claimFromZaltaRo) {
		this.claimFromZaltaRo = claimFromZaltaRo;
	}

	public SearchCriteriaDTO setSubordinatesOnly(Boolean mSubordinatesOnly) {
		this.mSubordinatesOnly = mSubordinatesOnly;
		return this;
	}
	
	public Integer getRank() {
		return rank;
	}

	/**
	 * Chains like most setters, even though rank has no JSON annotation of its own.
	 */
	public SearchCriteriaDTO setRank(Integer rank) {
		this.rank = rank;
		return this;
	}
	
	@JsonProperty("LandScape")
	public Boolean getLandScape() {
		return mLandScape;
	}

	public SearchCriteriaDTO setLandScape(Boolean mLandScape) {
		this.mLandScape = mLandScape;
		return this;
	}
	
	/**
	 * Returns the same list object that setProductLineList stored, so changes made through it show
	 * in this object.
	 */
	public List<ProductLineDTO> getProductLineList() {
		return productLineList;
	}

	/**
	 * Keeps the given list reference, and null clears it. Jackson and Gson both use the key
	 * "productLineList" for this field.
	 */
	public void setProductLineList(List<ProductLineDTO> productLineList) {
		this.productLineList = productLineList;
	}

}
