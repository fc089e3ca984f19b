/*
 * Carries an add request: customer, distributor and market ids, free-text remarks and a list of
 * FenroBexItemRequest lines. Each line is a product id with a quantity and a discount. The setters
 * just store what they get, including the items list itself, so later changes to that list are
 * visible through getItems.
 */
package com.dalveno.generic.dto.akijPlastics;

import java.util.List;

/**
 * Same shape as the other FenroBexAddRequestDto, but with no delivery date. There are no
 * annotations, so field names and accessor names both give the JSON keys.
 */
public class FenroBexAddRequestDto {
	
	/**
	 * The ids are boxed Longs, so an omitted one stays null.
	 */
	private Long customerId;
	private Long distributorId;
	private String remarks;
	private Long marketId;
	private List<FenroBexItemRequest> items;

    public Long getCustomerId() {
        return customerId;
    }

    public Long getDistributorId() {
        return distributorId;
    }

    public List<FenroBexItemRequest> getItems() {
        return items;
    }

    public Long getMarketId() {
        return marketId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public void setDistributorId(Long distributorId) {
        this.distributorId = distributorId;
    }

    public void setItems(List<FenroBexItemRequest> items) {
        this.items = items;
    }

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public static class FenroBexItemRequest{
		/**
		 * As primitive doubles, discount and quantity default to 0.0 when omitted, while
		 * productId, a Long, stays null. An item with no quantity therefore reads as quantity 0.
		 */
		private double discount;
		private Long productId;
		private double quantity;

        public double getDiscount() {
            return discount;
        }

        public Long getProductId() {
            return productId;
        }

        public double getQuantity() {
            return quantity;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public void setProductId(Long productId) {
            this.productId = productId;
        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }
	}
}
