/*
 * Campaign kinds, each holding a stored name, a label and the offer types a campaign of that kind
 * may carry. Name and label lookups scan values() in declaration order and return null on a miss.
 * getAllowedOfferList goes from a stored name string straight to the allowed offers, without the
 * caller resolving the enum first.
 */
package app.permission;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum CampaignType {

    /**
     * The two product campaigns allow the same four product-level offers. Only
     * TOTAL_ORDER_AMOUNT_CAMPAIGN adds the two offers on the total order amount, for six in all.
     */
    PRODUCT_QUANTITY_SALES_CAMPAIGN("PRODUCT_QUANTITY_SALES_CAMPAIGN", "Product Quantity Sales Campaign",
            OfferType.PRODUCT_QUANTITY_OFFER,
            OfferType.AMOUNT_DISCOUNT_ON_PRODUCT_ORDER_AMOUNT,
            OfferType.AMOUNT_DISCOUNT_ON_PRODUCT_UNIT_PRICE,
            OfferType.PRODUCT_PERCENTAGE_DISCOUNT_OFFER
    ),
    PRODUCT_AMOUNT_SALES_CAMPAIGN("PRODUCT_AMOUNT_SALES_CAMPAIGN", "Product Amount Sales Campaign",
            OfferType.PRODUCT_QUANTITY_OFFER,
            OfferType.AMOUNT_DISCOUNT_ON_PRODUCT_ORDER_AMOUNT,
            OfferType.AMOUNT_DISCOUNT_ON_PRODUCT_UNIT_PRICE,
            OfferType.PRODUCT_PERCENTAGE_DISCOUNT_OFFER
    ),
    TOTAL_ORDER_AMOUNT_CAMPAIGN("TOTAL_ORDER_AMOUNT_CAMPAIGN", "Total Order Amount Campaign",
            OfferType.PRODUCT_QUANTITY_OFFER,
            OfferType.AMOUNT_DISCOUNT_ON_PRODUCT_ORDER_AMOUNT,
            OfferType.AMOUNT_DISCOUNT_ON_PRODUCT_UNIT_PRICE,
            OfferType.PRODUCT_PERCENTAGE_DISCOUNT_OFFER,
            OfferType.DISCOUNT_AMOUNT_ON_TOTAL_ORDER_AMOUNT,
            OfferType.PERCENTAGE_DISCOUNT_ON_TOTAL_ORDER_AMOUNT
    );

    private final String mName;
    private final String mDisplayName;
    /**
     * Backed by the varargs array through Arrays.asList, so the list is fixed-size: add or remove
     * throw UnsupportedOperationException.
     */
    private final List<OfferType> mAllowedOffers;

    CampaignType(String name, String displayName, OfferType... allowedOffers) {
        this.mName = name;
        this.mDisplayName = displayName;
        this.mAllowedOffers = Arrays.asList(allowedOffers);
    }

    @Nullable
    public static CampaignType findByDisplayName(@NonNull String displayName) {
        for (CampaignType status : values()) {
            if (status.getDisplayName().equals(displayName)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Empty names, as judged by AppUtils.isEmpty, return null before the scan.
     */
    @Nullable
    public static CampaignType findByName(@NonNull String name) {
        if (AppUtils.isEmpty(name)) {
            return null;
        }
        for (CampaignType status : values()) {
            if (status.getName().equals(name)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Unlike findByName, this does no empty check. A null or unknown type falls through the scan,
     * since equals(null) is false, and the method returns null. The returned list is the
     * constant's own field, so set on it would change the allowed offers for every later caller.
     */
    public static List<OfferType> getAllowedOfferList(String type) {
        for (CampaignType value : values()) {
            if (value.getName().equals(type)) {
                return value.mAllowedOffers;
            }
        }
        return null;
    }

    public static List<String> getDisplayList() {
        List<String> list = new ArrayList<>();
        for (CampaignType status : values()) {
            list.add(status.getDisplayName());
        }
        return list;
    }

    public static List<String> getNameList() {
        List<String> list = new ArrayList<>();
        for (CampaignType status : values()) {
            list.add(status.getName());
        }
        return list;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getName() {
        return mName;
    }
}
