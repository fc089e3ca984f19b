/*
 * Kinds of offer, each pairing a stored name with a label; CampaignType lists which of them each
 * campaign kind allows. Name lookup rejects empty input before scanning, but label lookup does
 * not. Both return null on a miss after scanning values() in declaration order.
 */
package app.permission;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public enum OfferType {

    PRODUCT_QUANTITY_OFFER("PRODUCT_QUANTITY_OFFER","Product Quantity Offer"),
    AMOUNT_DISCOUNT_ON_PRODUCT_ORDER_AMOUNT("AMOUNT_DISCOUNT_ON_PRODUCT_ORDER_AMOUNT","Amount Discount On Product Order Amount"),
    AMOUNT_DISCOUNT_ON_PRODUCT_UNIT_PRICE("AMOUNT_DISCOUNT_ON_PRODUCT_UNIT_PRICE","Amount Discount On Product Unit Price"),
    PRODUCT_PERCENTAGE_DISCOUNT_OFFER("PRODUCT_PERCENTAGE_DISCOUNT_OFFER","Product Percentage Discount Offer"),
    /**
     * This label spells total in lowercase, and findByDisplayName compares with case-sensitive
     * equals, so it matches only this exact casing.
     */
    DISCOUNT_AMOUNT_ON_TOTAL_ORDER_AMOUNT("DISCOUNT_AMOUNT_ON_TOTAL_ORDER_AMOUNT","Discount Amount On total Order Amount"),
    PERCENTAGE_DISCOUNT_ON_TOTAL_ORDER_AMOUNT("PERCENTAGE_DISCOUNT_ON_TOTAL_ORDER_AMOUNT","Percentage Discount On Total Order Amount");

    private final String mName;
    private final String mDisplayName;

    OfferType(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }

    /**
     * No empty check here, unlike findByName. A null label falls through, since equals(null) is
     * false, and yields null.
     */
    @Nullable
    public static OfferType findByDisplayName(@NonNull String displayName) {
        for (OfferType status : values()) {
            if (status.getDisplayName().equals(displayName)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Empty input is rejected first via AppUtils.isEmpty. After that it is an exact,
     * case-sensitive name match, with null on a miss.
     */
    @Nullable
    public static OfferType findByName(@NonNull String name) {
        if(AppUtils.isEmpty(name)){
            return null;
        }
        for (OfferType status : values()) {
            if (status.getName().equals(name)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Builds a fresh list in declaration order on each call, so index i of the display list and of
     * the name list refer to the same constant.
     */
    public static List<String> getDisplayList() {
        List<String> list = new ArrayList<>();
        for (OfferType status : values()) {
            list.add(status.getDisplayName());
        }
        return list;
    }

    public static List<String> getNameList() {
        List<String> list = new ArrayList<>();
        for (OfferType status : values()) {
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
