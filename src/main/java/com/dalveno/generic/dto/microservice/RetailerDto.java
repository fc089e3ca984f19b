/*
 * Carries one retailer's profile as Gson-mapped fields: contact and owner details, map
 * coordinates, payment details, credit settings, a type id, and lists of linked distributor,
 * market, brand and product line ids. Every field is a reference type that stays null until set,
 * and the getters and setters pass values through unchanged. The one exception is the credit check
 * flag, which is read back as a primitive with null treated as false.
 */
package com.dalveno.generic.dto.microservice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RetailerDto implements Serializable {
	@SerializedName("address")
	private String address;

	/**
	 * Kept as a Boolean so that JSON without this key leaves it null. Gson fills fields directly,
	 * not through the setters. isCheckCreditLimit turns that null into false.
	 */
	@SerializedName("checkCreditLimit")
	private Boolean checkCreditLimit;

	@SerializedName("code")
	private String code;

	/**
	 * Nullable, and nothing in this class ties it to checkCreditLimit, so either one can be set
	 * without the other.
	 */
	@SerializedName("creditLimit")
	private Double creditLimit;

	/**
	 * Gson leaves this list null when the key is absent, not empty. The same holds for the other
	 * id lists in this class.
	 */
	@SerializedName("distributorIds")
	private List<Long> distributorIds;

	@SerializedName("email")
	private String email;

	@SerializedName("image")
	private String image;

	/**
	 * Latitude and longitude are independent nullable Doubles; this class checks neither their
	 * range nor whether both are present.
	 */
	@SerializedName("latitude")
	private Double latitude;

	@SerializedName("longitude")
	private Double longitude;

	@SerializedName("marketIds")
	private List<Long> marketIds;

	@SerializedName("mobile")
	private String mobile;

	@SerializedName("name")
	private String name;

	@SerializedName("ownerName")
	private String ownerName;

	@SerializedName("ownerPhone")
	private String ownerPhone;

	@SerializedName("paymentNumber")
	private String paymentNumber;

	@SerializedName("paymentType")
	private String paymentType;

	@SerializedName("phone")
	private String phone;

	@SerializedName("productBrandIds")
	private List<Long> productBrandIds;

	@SerializedName("productLineIds")
	private List<Long> productLineIds;

	@SerializedName("retailerTypeId")
	private Long retailerTypeId;

	@SerializedName("shopSpecialAreaNote")
	private String shopSpecialAreaNote;

	@SerializedName("tradeLicense")
	private String tradeLicense;

	public String getAddress() {
		return address;
	}

	public String getCode() {
		return code;
	}

	public Double getCreditLimit() {
		return creditLimit;
	}

	/**
	 * Returns the stored list itself, so a caller that edits it changes this DTO. Callers must
	 * check for null.
	 */
	public List<Long> getDistributorIds() {
		return distributorIds;
	}

	public String getEmail() {
		return email;
	}

	public String getImage() {
		return image;
	}

	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public List<Long> getMarketIds() {
		return marketIds;
	}

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public String getOwnerPhone() {
		return ownerPhone;
	}

	public String getPaymentNumber() {
		return paymentNumber;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public String getPhone() {
		return phone;
	}

	public List<Long> getProductBrandIds() {
		return productBrandIds;
	}

	public List<Long> getProductLineIds() {
		return productLineIds;
	}

	public Long getRetailerTypeId() {
		return retailerTypeId;
	}

	public String getShopSpecialAreaNote() {
		return shopSpecialAreaNote;
	}

	public String getTradeLicense() {
		return tradeLicense;
	}

	/**
	 * Boolean.TRUE.equals avoids the NullPointerException that unboxing null would throw: null
	 * gives false, FALSE gives false, and only TRUE gives true.
	 */
	public boolean isCheckCreditLimit() {
		return Boolean.TRUE.equals(checkCreditLimit);
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * The primitive parameter is autoboxed, so this setter can never store null. Only a fresh
	 * object or a Gson payload without the key leaves the field null.
	 */
	public void setCheckCreditLimit(boolean checkCreditLimit) {
		this.checkCreditLimit = checkCreditLimit;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCreditLimit(Double creditLimit) {
		this.creditLimit = creditLimit;
	}

	public void setDistributorIds(List<Long> distributorIds) {
		this.distributorIds = distributorIds;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public void setMarketIds(List<Long> marketIds) {
		this.marketIds = marketIds;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public void setOwnerPhone(String ownerPhone) {
		this.ownerPhone = ownerPhone;
	}

	public void setPaymentNumber(String paymentNumber) {
		this.paymentNumber = paymentNumber;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setProductBrandIds(List<Long> productBrandIds) {
		this.productBrandIds = productBrandIds;
	}

	public void setProductLineIds(List<Long> productLineIds) {
		this.productLineIds = productLineIds;
	}

	public void setRetailerTypeId(Long retailerTypeId) {
		this.retailerTypeId = retailerTypeId;
	}

	public void setShopSpecialAreaNote(String shopSpecialAreaNote) {
		this.shopSpecialAreaNote = shopSpecialAreaNote;
	}

	public void setTradeLicense(String tradeLicense) {
		this.tradeLicense = tradeLicense;
	}
}
