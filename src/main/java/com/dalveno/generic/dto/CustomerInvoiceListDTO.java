/*
 * Mirrors a camel-case invoice JSON payload for Gson. The outer class holds header data such as
 * approval, parties, totals, status and item lines, and the nested static classes hold the parts
 * it refers to. Each field maps by its @SerializedName. There are no Jackson annotations and no
 * logic, so totals and line amounts are stored exactly as received and nothing checks that they
 * add up. Date and time values stay as strings and are not parsed.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerInvoiceListDTO {

	/**
	 * Adds an address to the id, code and name it inherits. Gson also maps superclass fields, so
	 * one customer object carries all four keys.
	 */
	public static class CustomerDto extends EntityDto {

		@SerializedName("address")
		private String address;

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

	}

	/**
	 * Id, code and name shared by the distributor and market fields; it is also the base of
	 * CustomerDto.
	 */
	public static class EntityDto {

		@SerializedName("id")
		private Long id;

		@SerializedName("code")
		private String code;

		@SerializedName("name")
		private String name;

		public String getCode() {
			return code;
		}

		public Long getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setId(Long id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	/**
	 * One invoice line. The class does no arithmetic: sub-total, VAT total, discount total and
	 * total amount are separate values from the payload, so changing quantity or price leaves them
	 * unchanged.
	 */
	public static class ItemDto {
		@SerializedName("id")
		private Long id;

		/**
		 * Nested product; it stays null when the payload omits the key.
		 */
		@SerializedName("product")
		private ProductDto product;

		@SerializedName("quantity")
		private Double quantity;

		@SerializedName("price")
		private Double price;

		@SerializedName("subTotal")
		private Double subTotal;

		@SerializedName("vat")
		private Double vat;

		@SerializedName("vatTotal")
		private Double vatTotal;

		@SerializedName("discount")
		private Double discount;

		@SerializedName("discountTotal")
		private Double discountTotal;

		@SerializedName("totalAmount")
		private Double totalAmount;

		public Double getDiscount() {
			return discount;
		}

		public Double getDiscountTotal() {
			return discountTotal;
		}

		public Long getId() {
			return id;
		}

		public Double getPrice() {
			return price;
		}

		public ProductDto getProduct() {
			return product;
		}

		public Double getQuantity() {
			return quantity;
		}

		public Double getSubTotal() {
			return subTotal;
		}

		public Double getTotalAmount() {
			return totalAmount;
		}

		public Double getVat() {
			return vat;
		}

		public Double getVatTotal() {
			return vatTotal;
		}

		public void setDiscount(Double discount) {
			this.discount = discount;
		}

		public void setDiscountTotal(Double discountTotal) {
			this.discountTotal = discountTotal;
		}

		public void setId(Long id) {
			this.id = id;
		}

		public void setPrice(Double price) {
			this.price = price;
		}

		public void setProduct(ProductDto product) {
			this.product = product;
		}

		public void setQuantity(Double quantity) {
			this.quantity = quantity;
		}

		public void setSubTotal(Double subTotal) {
			this.subTotal = subTotal;
		}

		public void setTotalAmount(Double totalAmount) {
			this.totalAmount = totalAmount;
		}

		public void setVat(Double vat) {
			this.vat = vat;
		}

		public void setVatTotal(Double vatTotal) {
			this.vatTotal = vatTotal;
		}

	}

	/**
	 * Has the same three keys as EntityDto but is a separate class, not a subclass, so a
	 * ProductDto cannot be passed where an EntityDto is expected.
	 */
	public static class ProductDto {
		@SerializedName("id")
		private Long id;

		@SerializedName("code")
		private String code;

		@SerializedName("name")
		private String name;

		public String getCode() {
			return code;
		}

		public Long getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setId(Long id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

	}

	/**
	 * Used for both the approver and the invoice creator; it adds a role id to the id, code and
	 * name.
	 */
	public static class UserDto {
		@SerializedName("id")
		private Long id;

		@SerializedName("code")
		private String code;

		@SerializedName("name")
		private String name;

		@SerializedName("userRoleId")
		private Long userRoleId;

		public String getCode() {
			return code;
		}

		public Long getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public Long getUserRoleId() {
			return userRoleId;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setId(Long id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setUserRoleId(Long userRoleId) {
			this.userRoleId = userRoleId;
		}
	}

	/**
	 * All header fields are wrapper types, so each stays null when its key is missing from the
	 * JSON, instead of taking a default of zero or false.
	 */
	@SerializedName("id")
	private Long id;

	@SerializedName("isApproved")
	private Boolean isApproved;

	@SerializedName("approvedBy")
	private UserDto approvedBy;

	/**
	 * Kept as the raw string from the payload, as is createdAt; callers parse it themselves.
	 */
	@SerializedName("approvedAt")
	private String approvedAt;

	@SerializedName("distributor")
	private EntityDto distributor;

	@SerializedName("customer")
	private CustomerDto customer;

	@SerializedName("market")
	private EntityDto market;

	@SerializedName("invoiceCreatedBy")
	private UserDto invoiceCreatedBy;

	/**
	 * Holds only the order's id, not the order itself.
	 */
	@SerializedName("orderId")
	private Long orderId;

	/**
	 * Header totals are held apart from the item lines and are not recomputed from them.
	 */
	@SerializedName("subTotal")
	private Double subTotal;

	@SerializedName("discountTotal")
	private Double discountTotal;
	@SerializedName("vatTotal")
	private Double vatTotal;

	@SerializedName("totalAmount")
	private Double totalAmount;

	@SerializedName("status")
	private String status;

	@SerializedName("remarks")
	private String remarks;

	@SerializedName("createdAt")
	private String createdAt;

	/**
	 * Null when the key is absent; an empty JSON array gives an empty list.
	 */
	@SerializedName("items")
	private List<ItemDto> items;

	public String getApprovedAt() {
		return approvedAt;
	}

	public UserDto getApprovedBy() {
		return approvedBy;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public CustomerDto getCustomer() {
		return customer;
	}

	public Double getDiscountTotal() {
		return discountTotal;
	}

	public EntityDto getDistributor() {
		return distributor;
	}

	public Long getId() {
		return id;
	}

	public UserDto getInvoiceCreatedBy() {
		return invoiceCreatedBy;
	}

	/**
	 * Returns the Boolean wrapper, which can be null. Unboxing it straight into a boolean throws
	 * NullPointerException when the key was missing.
	 */
	public Boolean getIsApproved() {
		return isApproved;
	}

	public List<ItemDto> getItems() {
		return items;
	}

	public EntityDto getMarket() {
		return market;
	}

	public Long getOrderId() {
		return orderId;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getStatus() {
		return status;
	}

	public Double getSubTotal() {
		return subTotal;
	}

	public Double getTotalAmount() {
		return totalAmount;
	}

	public Double getVatTotal() {
		return vatTotal;
	}

	public void setApprovedAt(String approvedAt) {
		this.approvedAt = approvedAt;
	}

	public void setApprovedBy(UserDto approvedBy) {
		this.approvedBy = approvedBy;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public void setCustomer(CustomerDto customer) {
		this.customer = customer;
	}

	public void setDiscountTotal(Double discountTotal) {
		this.discountTotal = discountTotal;
	}

	public void setDistributor(EntityDto distributor) {
		this.distributor = distributor;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setInvoiceCreatedBy(UserDto invoiceCreatedBy) {
		this.invoiceCreatedBy = invoiceCreatedBy;
	}

	public void setIsApproved(Boolean isApproved) {
		this.isApproved = isApproved;
	}

	/**
	 * Stores the given list reference, so later changes to that list show through getItems.
	 */
	public void setItems(List<ItemDto> items) {
		this.items = items;
	}

	public void setMarket(EntityDto market) {
		this.market = market;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSubTotal(Double subTotal) {
		this.subTotal = subTotal;
	}

	public void setTotalAmount(Double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setVatTotal(Double vatTotal) {
		this.vatTotal = vatTotal;
	}

}
