/*
 * Mirrors the JSON record of a single return and is read and written through Gson, which binds
 * each field to the key in its @SerializedName, whatever the Java field or accessor is called. The
 * outer object holds the header values and points to nested static types for the customer,
 * distributor, approver, market hierarchy, reason and line items. The nested types only hold data,
 * and callers reach them through the outer getters. Every type here implements Serializable, so
 * the whole object graph can go through Java serialization. A new field whose type is not
 * serializable would make writing fail with NotSerializableException.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AlviRoDetailsDTO implements Serializable{
    /**
     * Dates such as approvedAt and returnDate stay raw strings and are never parsed here. Their
     * format is whatever the JSON carries, so callers that compare or sort them must parse them
     * first.
     */
    @SerializedName("approvedAt")
    private String          approvedAt;
    /**
     * Nested objects stay null when their key is absent or JSON null. Check approver, customer,
     * distributor, market and returnReason before dereferencing them.
     */
    @SerializedName("approver")
    private ApproverDto approver;
    @SerializedName("customer")
    private CustomerDto     customer;
    /**
     * Gson fills this field with an ArrayList, which is serializable. A list passed to
     * setDetailsItems must also be serializable, or Java serialization of this object fails.
     */
    @SerializedName("detailsItems")
    private List<DetailsItemDto> detailsItems;
    @SerializedName("distributor")
    private DistributorDto  distributor;
    /**
     * Gson leaves primitive fields such as id, returnQuantity and returnValue at 0 when their key
     * is missing, so a real 0 cannot be told apart from an absent value.
     */
    @SerializedName("id")
    private long            id;
    @SerializedName("image")
    private String          image;
    /**
     * Wrapper type, so it holds three states: true, false, or null when the key is absent.
     * isApproved() returns the wrapper, so using it directly in a condition unboxes it and throws
     * NullPointerException on null.
     */
    @SerializedName("isApproved")
    private Boolean    isApproved;
    @SerializedName("market")
    private   MarketDto      market;
    @SerializedName("note")
    private   String         note;
    @SerializedName("refId")
    private   String         refId;
    @SerializedName("returnDate")
    private   String         returnDate;
    /**
     * returnQuantity and returnValue are stored as delivered. Nothing in this class recomputes
     * them from detailsItems, so they can disagree with the items once either is changed through
     * the setters.
     */
    @SerializedName("returnQuantity")
    private   double         returnQuantity;
    @SerializedName("returnReason")
    private   ReturnReasonDto returnReason;
    @SerializedName("returnValue")
    private   double         returnValue;
    @SerializedName("status")
    private   String         status;
    /**
     * Has the same six keys and accessors as DistributorDto but is a separate type. Moving a
     * customer into the distributor field, or the reverse, means copying field by field.
     */
    public static class CustomerDto implements Serializable {
        @SerializedName("address")
        private String  address;
        @SerializedName("code")
        private String  code;
        @SerializedName("id")
        private long    id;
        /**
         * Gson maps the key isActive straight onto this field. The isActive()/setActive() pair
         * plays no part in that binding, so renaming the accessors does not change the JSON.
         */
        @SerializedName("isActive")
        private boolean isActive;
        @SerializedName("mobile")
        private String  mobile;
        @SerializedName("name")
        private String  name;

        public String getAddress() {
            return address;
        }

        public String getCode() {
            return code;
        }

        public long getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public boolean isActive() {
            return isActive;
        }

        public void setActive(boolean active) {
            isActive = active;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
    /**
     * One returned line: the product as a full nested object plus its quantity and value.
     * AlviRoEditRequest.ReturnItemDto uses the same quantity, value and returnDetailsId keys but
     * names the product only by id. Building one from the other therefore takes product.getId().
     */
    public static class DetailsItemDto implements Serializable {
        @SerializedName("product")
        private ProductDto product;
        @SerializedName("quantity")
        private double quantity;
        /**
         * A Long wrapper, so a missing id reads as null rather than 0, unlike the primitive
         * quantity and value.
         */
        @SerializedName("returnDetailsId")
        private Long    returnDetailsId;
        @SerializedName("value")
        private double value;

        public ProductDto getProduct() {
            return product;
        }

        public double getQuantity() {
            return quantity;
        }

        public Long getReturnDetailsId() {
            return returnDetailsId;
        }

        public double getValue() {
            return value;
        }

        public void setProduct(ProductDto product) {
            this.product = product;
        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        public void setReturnDetailsId(Long returnDetailsId) {
            this.returnDetailsId = returnDetailsId;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }
    public static class DistributorDto implements Serializable {
        @SerializedName("address")
        private String  address;
        @SerializedName("code")
        private String  code;
        @SerializedName("id")
        private long    id;
        @SerializedName("isActive")
        private boolean isActive;
        @SerializedName("mobile")
        private String  mobile;
        @SerializedName("name")
        private String  name;

        public String getAddress() {
            return address;
        }

        public String getCode() {
            return code;
        }

        public long getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public boolean isActive() {
            return isActive;
        }

        public void setActive(boolean active) {
            isActive = active;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
    /**
     * Names the approving user and role both by id and by text. roleId and userId are primitives
     * and read as 0 when missing.
     */
    public static class ApproverDto implements Serializable {
        @SerializedName("roleId")
        private long   roleId;
        @SerializedName("roleName")
        private String roleName;
        @SerializedName("userCode")
        private String userCode;
        @SerializedName("userId")
        private long   userId;
        @SerializedName("userName")
        private String userName;

        public long getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getUserCode() {
            return userCode;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setRoleId(long roleId) {
            this.roleId = roleId;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
    /**
     * A market carries its own solnoTo level plus a list of ParentMarketDto entries, and each
     * entry has its own SolnoToDto.
     */
    public static class MarketDto implements Serializable {
        @SerializedName("code")
        private   String          code;
        @SerializedName("id")
        private   long            id;
        @SerializedName("isActive")
        private   boolean         isActive;
        @SerializedName("solnoTo")
        private SolnoToDto solnoTo;
        @SerializedName("name")
        private   String          name;
        /**
         * Stays null, not an empty list, when the JSON has no parents key. Iterate only after a
         * null check.
         */
        @SerializedName("parents")
        private List<ParentMarketDto> parents;

        public String getCode() {
            return code;
        }

        public long getId() {
            return id;
        }

        public SolnoToDto getSolnoTo() {
            return solnoTo;
        }

        public String getName() {
            return name;
        }

        public List<ParentMarketDto> getParents() {
            return parents;
        }

        public boolean isActive() {
            return isActive;
        }

        public void setActive(boolean active) {
            isActive = active;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setSolnoTo(SolnoToDto solnoTo) {
            this.solnoTo = solnoTo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParents(List<ParentMarketDto> parents) {
            this.parents = parents;
        }
    }
    /**
     * Shared by MarketDto and ParentMarketDto. levelRank is a primitive int and reads 0 when
     * absent, and nothing in this class sorts markets by it.
     */
    public static class SolnoToDto implements Serializable {
        @SerializedName("id")
        private long id;
        @SerializedName("levelRank")
        private int   levelRank;
        @SerializedName("name")
        private String name;

        public long getId() {
            return id;
        }

        public int getLevelRank() {
            return levelRank;
        }

        public String getName() {
            return name;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLevelRank(int levelRank) {
            this.levelRank = levelRank;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
    /**
     * Has no isActive flag and no parents list of its own. The market hierarchy is therefore a
     * flat list under MarketDto, not a nested tree.
     */
    public static class ParentMarketDto implements Serializable {
        @SerializedName("code")
        private String          code;
        @SerializedName("id")
        private long            id;
        @SerializedName("solnoTo")
        private SolnoToDto solnoTo;
        @SerializedName("name")
        private String          name;

        public String getCode() {
            return code;
        }

        public long getId() {
            return id;
        }

        public SolnoToDto getSolnoTo() {
            return solnoTo;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setSolnoTo(SolnoToDto solnoTo) {
            this.solnoTo = solnoTo;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
    /**
     * retailerPrice is kept as received. DetailsItemDto.value is a separate number, and nothing
     * here derives either one from the other or from quantity.
     */
    public static class ProductDto implements Serializable {
        @SerializedName("code")
        private String code;
        @SerializedName("id")
        private long   id;
        @SerializedName("name")
        private String name;
        @SerializedName("retailerPrice")
        private double retailerPrice;

        public String getCode() {
            return code;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getRetailerPrice() {
            return retailerPrice;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRetailerPrice(double retailerPrice) {
            this.retailerPrice = retailerPrice;
        }
    }
    /**
     * Pairs a reason id with its text. AlviRoEditRequest sends back only the id, as
     * returnReasonId.
     */
    public static class ReturnReasonDto implements Serializable {
        @SerializedName("id")
        private long   id;
        @SerializedName("reason")
        private String reason;

        public long getId() {
            return id;
        }

        public String getReason() {
            return reason;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
    /**
     * These accessors read and write the fields directly, with no copying or validation. Lists and
     * nested objects are shared with the caller by reference, so a change made through a returned
     * list shows up in this DTO.
     */
    public String getApprovedAt() { return approvedAt; }
    public ApproverDto getApprover() { return approver; }
    public CustomerDto getCustomer() { return customer; }
    public List<DetailsItemDto> getDetailsItems() { return detailsItems; }
    public DistributorDto getDistributor() { return distributor; }
    public long getId() {return id;}
    public String getImage() { return image; }
    public MarketDto getMarket() { return market; }
    public String getNote() { return note; }
    public String getRefId() { return refId; }
    public String getReturnDate() { return returnDate; }
    public double getReturnQuantity() { return returnQuantity; }
    public ReturnReasonDto getReturnReason() { return returnReason; }
    public double getReturnValue() { return returnValue; }
    public String getStatus() { return status; }
    public Boolean isApproved() { return isApproved; }
    /**
     * Accepts null, which returns the approval flag to its unknown state.
     */
    public void setApproved(Boolean approved) { isApproved = approved; }
    public void setApprovedAt(String approvedAt) { this.approvedAt = approvedAt; }
    public void setApprover(ApproverDto approver) { this.approver = approver; }
    public void setCustomer(CustomerDto customer) { this.customer = customer; }
    public void setDetailsItems(List<DetailsItemDto> detailsItems) { this.detailsItems = detailsItems; }
    public void setDistributor(DistributorDto distributor) { this.distributor = distributor; }
    public void setId(long id) { this.id = id; }
    public void setImage(String image) { this.image = image; }
    public void setMarket(MarketDto market) { this.market = market; }
    public void setNote(String note) { this.note = note; }
    public void setRefId(String refId) { this.refId = refId; }
    public void setReturnDate(String returnDate) { this.returnDate = returnDate; }
    public void setReturnQuantity(double returnQuantity) { this.returnQuantity = returnQuantity; }
    public void setReturnReason(ReturnReasonDto returnReason) { this.returnReason = returnReason; }
    public void setReturnValue(double returnValue) { this.returnValue = returnValue; }
    public void setStatus(String status) { this.status = status; }
}
