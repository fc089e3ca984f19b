/*
 * Carries an add request: customer, distributor and market ids, remarks, an expected delivery date
 * as a string, and a list of FenroBexItemRequest lines. Each line holds a product id, a quantity
 * and a discount. There are no annotations, so the JSON keys depend on the library: Gson uses
 * field names, while bean-based mappers use accessor names.
 */
package com.dalveno.generic.dto.akijFlour;

import java.util.List;

public class FenroBexAddRequestDto {
	
	private Long customerId;
	/**
	 * The field and its accessors disagree. Gson reads and writes this under
	 * "expectedDeliveryDate", while Jackson by default uses "deliveryDate" from getDeliveryDate
	 * and setDeliveryDate. The date stays an unparsed String.
	 */
	private String expectedDeliveryDate;
	private Long distributorId;
	private String remarks;
	private Long marketId;
	private List<FenroBexItemRequest> items;

    public Long getCustomerId() {
        return customerId;
    }

    public String getDeliveryDate() {
        return expectedDeliveryDate;
    }

    public Long getDistributorId() { return distributorId; }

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

    public void setDeliveryDate(String expectedDeliveryDate) {
        this.expectedDeliveryDate = expectedDeliveryDate;
    }

    public void setDistributorId(Long distributorId) { this.distributorId = distributorId; }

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
		 * Discount and quantity are primitive doubles, so an item without them gets 0.0 rather
		 * than null. A missing quantity therefore cannot be told apart from an explicit zero.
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
