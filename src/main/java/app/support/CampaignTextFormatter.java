/*
 * Turns campaign and campaign-offer DTOs into one-line descriptions. Each method picks a
 * string-resource template from the DTO's type field and fills it with the product name, a
 * quantity or an amount. Both follow the same pattern: a null DTO gives null, missing numbers
 * become 0.0, and the type is matched against enum names ignoring letter case. A type that matches
 * no branch gives null.
 */
package app.support;

import android.content.Context;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CampaignOfferDTO;
import com.dalveno.robiSfa.R;

import java.util.Locale;

import app.permission.CampaignType;
import app.permission.OfferType;
import app.util2.AppUtils;
import app.util2.UiHelper;

/**
 * Stateless holder of static formatters; nothing is kept between calls.
 */
public class CampaignTextFormatter {
    /**
     * Campaign condition details
     *
     * @param context  component context
     * @param campaign campaign dto
     * @return the formatted string
     */
    public static String conditionText(Context context, CampaignDTO campaign) {
        if (campaign == null) return null;
        // The type is compared through AppUtils.equalsIgnoreCase, so a value that differs from the
        // enum name only in letter case still selects its branch.
        String type = campaign.getConditionType();
        String products = (campaign.getProduct() != null) ? campaign.getProduct().getName() : null;
        // Null quantity or minimum amount fall back to 0.0 so the template is still filled; a
        // quantity campaign without a quantity formats 0.0 instead of failing to unbox.
        double quantity = (campaign.getQuantity() != null) ? campaign.getQuantity() : 0.0;
        double amount = (campaign.getMinAmount() != null) ? campaign.getMinAmount() : 0.0;

        if (AppUtils.equalsIgnoreCase(CampaignType.PRODUCT_QUANTITY_SALES_CAMPAIGN.getName(), type)) {
            // Locale.US fixes number formatting, so the decimal separator is a dot whatever the
            // device locale.
            return String.format(Locale.US, context.getString(R.string.campaign_condition_product_quantity), UiHelper.blankToResourceString(context, products), quantity);
        } else if (AppUtils.equalsIgnoreCase(CampaignType.PRODUCT_AMOUNT_SALES_CAMPAIGN.getName(), type)) {
            return String.format(Locale.US, context.getString(R.string.campaign_condition_product_amount), UiHelper.blankToResourceString(context, products), amount);
        } else if (AppUtils.equalsIgnoreCase(CampaignType.TOTAL_ORDER_AMOUNT_CAMPAIGN.getName(), type)) {
            // The total-order condition names no product; only the minimum amount fills this
            // template.
            return String.format(Locale.US, context.getString(R.string.campaign_condition_total_order_amount), amount);
        }
        // A null or unrecognised condition type ends here, so callers must handle a missing text.
        return null;
    }

    /**
     * Campaign offer details
     *
     * @param context  component context
     * @param campaign campaign offer dto
     * @return the formatted string
     */
    public static String offerText(Context context, CampaignOfferDTO campaign) {
        if (campaign == null) return null;
        String type = campaign.getOfferType();
        // Unlike conditionText, the product name is resolved once before branching, so every
        // product-based offer gets the already-substituted name.
        String products = UiHelper.blankToResourceString(context, campaign.getProduct() != null ? campaign.getProduct().getName() : null);
        double quantity = (campaign.getQuantity() != null) ? campaign.getQuantity() : 0.0;
        // The same amount field fills every offer except the quantity one, including both
        // percentage templates.
        double amount = (campaign.getAmount() != null) ? campaign.getAmount() : 0.0;

        if (AppUtils.equalsIgnoreCase(OfferType.PRODUCT_QUANTITY_OFFER.getName(), type)) {
            // Only the product-quantity offer reads the quantity.
            return String.format(Locale.US, context.getString(R.string.campaign_offer_product_quantity), products, quantity);
        } else if (AppUtils.equalsIgnoreCase(OfferType.AMOUNT_DISCOUNT_ON_PRODUCT_ORDER_AMOUNT.getName(), type)) {
            return String.format(Locale.US, context.getString(R.string.campaign_offer_product_amount), products, amount);
        } else if (AppUtils.equalsIgnoreCase(OfferType.AMOUNT_DISCOUNT_ON_PRODUCT_UNIT_PRICE.getName(), type)) {
            return String.format(Locale.US, context.getString(R.string.campaign_offer_product_unit_price), products, amount);
        } else if (AppUtils.equalsIgnoreCase(OfferType.PRODUCT_PERCENTAGE_DISCOUNT_OFFER.getName(), type)) {
            return String.format(Locale.US, context.getString(R.string.campaign_offer_product_percentage), products, amount);
        } else if (AppUtils.equalsIgnoreCase(OfferType.DISCOUNT_AMOUNT_ON_TOTAL_ORDER_AMOUNT.getName(), type)) {
            return String.format(Locale.US, context.getString(R.string.campaign_offer_total_order_amount), amount);
        } else if (AppUtils.equalsIgnoreCase(OfferType.PERCENTAGE_DISCOUNT_ON_TOTAL_ORDER_AMOUNT.getName(), type)) {
            return String.format(Locale.US, context.getString(R.string.campaign_offer_total_order_amount_percentage), amount);
        }
        // A null or unknown offer type gives null here.
        return null;
    }

}
