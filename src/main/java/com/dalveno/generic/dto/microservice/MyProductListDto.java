/*
 * Holds one product row for a product list as plain mutable fields: identity and text, prices and
 * VAT figures, min, max and default discount values in four variants each, pricing formulas kept
 * as text, order quantities, availability flags, and links to brand, group, line, type and image
 * objects. Each accessor just reads or writes its field with no checks, defaults or copying.
 * Wrapper and object fields therefore stay null until set, and the three boolean fields start
 * false. The five nested static classes are small holders used by the product-level fields and by
 * the image list.
 */
package com.dalveno.generic.dto.microservice;

import java.util.List;

public class MyProductListDto {
	private String code;
	/**
	 * The twelve min, max and default discount figures are Double wrappers, so any of them can be
	 * null. Code that unboxes one to double must check for null first.
	 */
	private Double defaultDiscount;
	private Double defaultDiscountAmountForDb;
	private Double defaultDiscountAmountForRetailer;
	private Double defaultDiscountForDistributor;
	private String description;
	private Long id;
	/**
	 * Elements are ProductImageDto objects, each with an image string and an imageUrl string, not
	 * plain strings.
	 */
	private List<ProductImageDto> imageUrls;
	private Double maxDiscount;
	private Double maxDiscountAmountForDb;
	private Double maxDiscountAmountForRetailer;
	private Double maxDiscountForDistributor;
	private Double maxRetailPrice;
	private String measurementUnit;
	private String measurementUnitOfPack;
	private String measurementUnitOfUnit;
	private Double minDiscount;
	private Double minDiscountAmountForDb;
	private Double minDiscountAmountForRetailer;
	private Double minDiscountForDistributor;
	private String name;
	/**
	 * packSize and unitVolume are bare numbers. Their units live only in the separate
	 * measurementUnit strings, and nothing here checks that the two agree.
	 */
	private Double packSize;
	private ProductBrandDto productBrand;
	private ProductGroupDto productGroup;
	private ProductLineDto productLine;
	private ProductTypeDto productType;
	private Double retailerPrice;
	/**
	 * The formula is kept as a String. Nothing in this class evaluates it or checks it against
	 * retailerPrice; distributorPriceFormula is handled the same way.
	 */
	private String retailerPriceFormula;
	/**
	 * rpVat and vat are independent fields; no relation between them or to any price is computed
	 * here.
	 */
	private Double rpVat;
	private Double tradePrice;
	private Double unitVolume;
	private Double vat;
	/**
	 * The three booleans are primitives, so they read false when never set and cannot tell "unset"
	 * apart from false.
	 */
	private boolean discountApplicable;
	/**
	 * Order quantities are Strings, so any numeric meaning must be parsed by whoever reads them.
	 */
	private String distributorOrderQuantity;
	private String retailerOrderQuantity;
	private String distributorPriceFormula;
	private boolean availableForPrimaryOrder;
	private boolean availableForFenroBex;

	
	public String getCode() {
		return code;
	}
	public Double getDefaultDiscount() {
		return defaultDiscount;
	}
	public Double getDefaultDiscountAmountForDb() {
		return defaultDiscountAmountForDb;
	}
	public Double getDefaultDiscountAmountForRetailer() {
		return defaultDiscountAmountForRetailer;
	}
	public Double getDefaultDiscountForDistributor() {
		return defaultDiscountForDistributor;
	}
	public String getDescription() {
		return description;
	}
	/**
	 * Named with get rather than is, unlike the two availability flags below. Code that looks this
	 * flag up by accessor name must use getDiscountApplicable.
	 */
	public boolean getDiscountApplicable() {
		return discountApplicable;
	}
	public String getDistributorOrderQuantity() {
		return distributorOrderQuantity;
	}
	public String getDistributorPriceFormula() {
		return distributorPriceFormula;
	}
	public Long getId() {
		return id;
	}
	/**
	 * Returns the stored list itself, so changes made through the returned list show up in this
	 * object.
	 */
	public List<ProductImageDto> getImageUrls() {
		return imageUrls;
	}
	public Double getMaxDiscount() {
		return maxDiscount;
	}
	public Double getMaxDiscountAmountForDb() {
		return maxDiscountAmountForDb;
	}
	public Double getMaxDiscountAmountForRetailer() {
		return maxDiscountAmountForRetailer;
	}
	public Double getMaxDiscountForDistributor() {
		return maxDiscountForDistributor;
	}
	public Double getMaxRetailPrice() {
		return maxRetailPrice;
	}
	public String getMeasurementUnit() {
		return measurementUnit;
	}
	public String getMeasurementUnitOfPack() {
		return measurementUnitOfPack;
	}
	public String getMeasurementUnitOfUnit() {
		return measurementUnitOfUnit;
	}
	public Double getMinDiscount() {
		return minDiscount;
	}
	public Double getMinDiscountAmountForDb() {
		return minDiscountAmountForDb;
	}
	public Double getMinDiscountAmountForRetailer() {
		return minDiscountAmountForRetailer;
	}
	public Double getMinDiscountForDistributor() {
		return minDiscountForDistributor;
	}
	public String getName() {
		return name;
	}
	public Double getPackSize() {
		return packSize;
	}
	public ProductBrandDto getProductBrand() {
		return productBrand;
	}
	public ProductGroupDto getProductGroup() {
		return productGroup;
	}
	public ProductLineDto getProductLine() {
		return productLine;
	}
	public ProductTypeDto getProductType() {
		return productType;
	}
	public String getRetailerOrderQuantity() {
		return retailerOrderQuantity;
	}
	public Double getRetailerPrice() {
		return retailerPrice;
	}
	public String getRetailerPriceFormula() {
		return retailerPriceFormula;
	}
	public Double getRpVat() {
		return rpVat;
	}
	public Double getTradePrice() {
		return tradePrice;
	}
	public Double getUnitVolume() {
		return unitVolume;
	}
	public Double getVat() {
		return vat;
	}
	public boolean isAvailableForPrimaryOrder() {
		return availableForPrimaryOrder;
	}
	public boolean isAvailableForFenroBex() {
		return availableForFenroBex;
	}
	public void setAvailableForPrimaryOrder(boolean availableForPrimaryOrder) {
		this.availableForPrimaryOrder = availableForPrimaryOrder;
	}
	public void setAvailableForFenroBex(boolean availableForFenroBex) {
		this.availableForFenroBex = availableForFenroBex;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setDefaultDiscount(Double defaultDiscount) {
		this.defaultDiscount = defaultDiscount;
	}
	public void setDefaultDiscountAmountForDb(Double defaultDiscountAmountForDb) {
		this.defaultDiscountAmountForDb = defaultDiscountAmountForDb;
	}
	public void setDefaultDiscountAmountForRetailer(Double defaultDiscountAmountForRetailer) {
		this.defaultDiscountAmountForRetailer = defaultDiscountAmountForRetailer;
	}
	public void setDefaultDiscountForDistributor(Double defaultDiscountForDistributor) {
		this.defaultDiscountForDistributor = defaultDiscountForDistributor;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setDiscountApplicable(boolean discountApplicable) {
		this.discountApplicable = discountApplicable;
	}
	public void setDistributorOrderQuantity(String distributorOrderQuantity) {
		this.distributorOrderQuantity = distributorOrderQuantity;
	}
	public void setDistributorPriceFormula(String distributorPriceFormula) {
		this.distributorPriceFormula = distributorPriceFormula;
	}
	public void setId(Long id) {
		this.id = id;
	}
	/**
	 * Stores the caller's list reference as given, so later changes to that list are visible here;
	 * null is kept as null.
	 */
	public void setImageUrls(List<ProductImageDto> imageUrls) {
		this.imageUrls = imageUrls;
	}
	public void setMaxDiscount(Double maxDiscount) {
		this.maxDiscount = maxDiscount;
	}
	public void setMaxDiscountAmountForDb(Double maxDiscountAmountForDb) {
		this.maxDiscountAmountForDb = maxDiscountAmountForDb;
	}
	public void setMaxDiscountAmountForRetailer(Double maxDiscountAmountForRetailer) {
		this.maxDiscountAmountForRetailer = maxDiscountAmountForRetailer;
	}
	public void setMaxDiscountForDistributor(Double maxDiscountForDistributor) {
		this.maxDiscountForDistributor = maxDiscountForDistributor;
	}
	public void setMaxRetailPrice(Double maxRetailPrice) {
		this.maxRetailPrice = maxRetailPrice;
	}
	public void setMeasurementUnit(String measurementUnit) {
		this.measurementUnit = measurementUnit;
	}
	public void setMeasurementUnitOfPack(String measurementUnitOfPack) {
		this.measurementUnitOfPack = measurementUnitOfPack;
	}
	public void setMeasurementUnitOfUnit(String measurementUnitOfUnit) {
		this.measurementUnitOfUnit = measurementUnitOfUnit;
	}
	public void setMinDiscount(Double minDiscount) {
		this.minDiscount = minDiscount;
	}
	public void setMinDiscountAmountForDb(Double minDiscountAmountForDb) {
		this.minDiscountAmountForDb = minDiscountAmountForDb;
	}
	public void setMinDiscountAmountForRetailer(Double minDiscountAmountForRetailer) {
		this.minDiscountAmountForRetailer = minDiscountAmountForRetailer;
	}
	public void setMinDiscountForDistributor(Double minDiscountForDistributor) {
		this.minDiscountForDistributor = minDiscountForDistributor;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPackSize(Double packSize) {
		this.packSize = packSize;
	}
	public void setProductBrand(ProductBrandDto productBrand) {
		this.productBrand = productBrand;
	}
	public void setProductGroup(ProductGroupDto productGroup) {
		this.productGroup = productGroup;
	}
	public void setProductLine(ProductLineDto productLine) {
		this.productLine = productLine;
	}
	public void setProductType(ProductTypeDto productType) {
		this.productType = productType;
	}
	public void setRetailerOrderQuantity(String retailerOrderQuantity) {
		this.retailerOrderQuantity = retailerOrderQuantity;
	}
	public void setRetailerPrice(Double retailerPrice) {
		this.retailerPrice = retailerPrice;
	}
	public void setRetailerPriceFormula(String retailerPriceFormula) {
		this.retailerPriceFormula = retailerPriceFormula;
	}
	public void setRpVat(Double rpVat) {
		this.rpVat = rpVat;
	}
	public void setTradePrice(Double tradePrice) {
		this.tradePrice = tradePrice;
	}
	public void setUnitVolume(Double unitVolume) {
		this.unitVolume = unitVolume;
	}
	public void setVat(Double vat) {
		this.vat = vat;
	}
	/**
	 * Id-and-name holder. ProductGroupDto, ProductTypeDto and ProductBrandDto below have the same
	 * shape but are separate types, so a value of one cannot be assigned to a field of another.
	 */
	public static class ProductLineDto {
		private Long id;
		private String name;
		public Long getId() {
			return id;
		}
		public String getName() {
			return name;
		}
		public void setId(Long id) {
			this.id = id;
		}
		public void setName(String name) {
			this.name = name;
		}
	}
	public static class ProductGroupDto {
		private Long id;
		private String name;
		public Long getId() {
			return id;
		}
		public String getName() {
			return name;
		}
		public void setId(Long id) {
			this.id = id;
		}
		public void setName(String name) {
			this.name = name;
		}
	}
	public static class ProductTypeDto {
		private Long id;
		private String name;
		public Long getId() {
			return id;
		}
		public String getName() {
			return name;
		}
		public void setId(Long id) {
			this.id = id;
		}
		public void setName(String name) {
			this.name = name;
		}
	}
	public static class ProductBrandDto {
		private Long id;
		private String name;
		public Long getId() {
			return id;
		}
		public String getName() {
			return name;
		}
		public void setId(Long id) {
			this.id = id;
		}
		public void setName(String name) {
			this.name = name;
		}		
	}
	/**
	 * Two independent strings per image. Nothing here links image to imageUrl or checks either
	 * one.
	 */
	public static class ProductImageDto {
        private String image;
        private String imageUrl;
		public String getImage() {
			return image;
		}
		public String getImageUrl() {
			return imageUrl;
		}
		public void setImage(String image) {
			this.image = image;
		}
		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}
        
	}
}
