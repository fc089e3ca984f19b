/*
 * Derives per-product values for the signed-in role: discount, order quantity type, its
 * measurement unit and display text, plus name/code text and first image URL. The role arrives as
 * two flags that getDiscount and getOrderQuantityType map the same way. Dealer and distributor
 * together use dealer fields, distributor alone uses distributor fields, and the other two
 * combinations use retailer fields. Quantity types are matched against the names of PackagingType
 * VOLUME, UNIT and PACK to pick one of three unit fields.
 */
package app.support;

import android.content.Context;

import app.model2.WeightedGroupRecord;
import app.permission.PackagingType;
import app.util2.AppUtils;
import app.util2.UiHelper;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductImageDTO;
import com.dalveno.robiSfa.R;

import java.util.List;
import java.util.Locale;

/**
 * {@link ProductUtils} provides utility functions for working with {@link ProductDTO}.
 *
 */

public class ProductUtils {

    /**
     * Get product discount for logged in user
     *
     * @param productDTO {@link ProductDTO}
     * @return discount
     */
    public static Double getDiscount(ProductDTO productDTO, boolean isDistributor, boolean isDealer, boolean isPercentageType) {
        // Stays 0.0 when the product is null or its discount is not applicable.
        double discount = 0.0;
        if (productDTO != null && AppUtils.isTrue(productDTO.getDiscountApplicable())) {
            if (isDealer) {
                if (isDistributor) {
                    // In every role branch, isPercentageType chooses a percentage field over a
                    // fixed amount field.
                    if (isPercentageType) {
                        discount = (productDTO.getDefaultDiscountForDealer() == null) ? 0 : productDTO.getDefaultDiscountForDealer();  // For dealer
                    } else {
                        discount = (productDTO.getDefaultDiscountAmountForDealer() == null) ? 0 : productDTO.getDefaultDiscountAmountForDealer();
                    }
                } else {
                    // A dealer who is not a distributor reads the same retailer fields as the
                    // no-flag case.
                    if (isPercentageType) {
                        discount = (productDTO.getDefaultDiscount() == null) ? 0 : productDTO.getDefaultDiscount(); // For retailer
                    } else {
                        discount = (productDTO.getDefaultDiscountAmountForRetailer() == null) ? 0 : productDTO.getDefaultDiscountAmountForRetailer();
                    }
                }
            } else {
                // In both branches a null discount field counts as 0.
                if (isDistributor) {
                    if (isPercentageType) {
                        discount = (productDTO.getDefaultDiscountForDistributor() == null) ? 0 : productDTO.getDefaultDiscountForDistributor(); // For distributor
                    } else {
                        discount = (productDTO.getDefaultDiscountAmountForDistributor() == null) ? 0 : productDTO.getDefaultDiscountAmountForDistributor();
                    }
                } else {
                    if (isPercentageType) {
                        discount = (productDTO.getDefaultDiscount() == null) ? 0 : productDTO.getDefaultDiscount(); // For retailer
                    } else {
                        // Example: both role flags false and isPercentageType false read
                        // getDefaultDiscountAmountForRetailer, with null giving 0.
                        discount = (productDTO.getDefaultDiscountAmountForRetailer() == null) ? 0 : productDTO.getDefaultDiscountAmountForRetailer();
                    }
                }
            }
        }
        return discount;
    }

    public static List<String> getImageUrls(WeightedGroupRecord data) {
        // data must not be null; labelA holds all image URLs in one string, which
        // AppUtils.nonEmptyTokens splits.
        String imageUrlsStr = data.getLabelA();
        List<String> imageUrls = AppUtils.nonEmptyTokens(imageUrlsStr);
        return imageUrls;
    }

    /**
     * Get {@link ProductDTO} measurement unit from {@link OrderDetailsBaseDTO} and {@link ProductDTO}
     *
     * @param orderDetailsBaseDTO {@link OrderDetailsBaseDTO}
     * @param productDTO          {@link ProductDTO}
     * @return measurement unit
     */
    public static String getMeasurementUnitForOrder(OrderDetailsBaseDTO orderDetailsBaseDTO, ProductDTO productDTO) {
        String measurementUnit = null;
        // The type comes from the order line rather than the role; a null order gives a null type.
        String quantityType = (orderDetailsBaseDTO != null) ? orderDetailsBaseDTO.getQuantityType() : null;
        if (AppUtils.equalsIgnoreCase(quantityType, PackagingType.VOLUME.getName())) {
            // productDTO is only dereferenced once a type matches.
            measurementUnit = productDTO.getMeasurementUnit();
        } else if (AppUtils.equalsIgnoreCase(quantityType, PackagingType.UNIT.getName())) {
            measurementUnit = productDTO.getMeasurementUnitForUnit();
        } else if (AppUtils.equalsIgnoreCase(quantityType, PackagingType.PACK.getName())) {
            measurementUnit = productDTO.getMeasurementUnitForPack();
        }
        // Null unless the type matches one of the three packaging names.
        return measurementUnit;
    }

    public static String getMeasurementUnit(ProductDTO product, boolean isDistributor, boolean isDealer) {
        String measurementUnit = null;
        // Same mapping as getMeasurementUnitForOrder, but the type comes from the role flags;
        // product must be non-null once a type matches.
        String quantityType = getOrderQuantityType(product, isDistributor, isDealer);
        if (AppUtils.equalsIgnoreCase(quantityType, PackagingType.VOLUME.getName())) {
            measurementUnit = product.getMeasurementUnit();
        } else if (AppUtils.equalsIgnoreCase(quantityType, PackagingType.UNIT.getName())) {
            measurementUnit = product.getMeasurementUnitForUnit();
        } else if (AppUtils.equalsIgnoreCase(quantityType, PackagingType.PACK.getName())) {
            measurementUnit = product.getMeasurementUnitForPack();
        }
        return measurementUnit;
    }

    /**
     * Get name and code string for {@link ProductDTO}
     *
     * @param product {@link ProductDTO}
     * @return code
     */
    public static String getNameAndCode(Context context, ProductDTO product) {
        String name = null, code = null;
        if (product != null) {
            name = product.getName();
            code = product.getCode();
        }
        // Locale.US keeps formatting independent of the device language; name and code are each
        // passed through UiHelper.blankToResourceString before formatting.
        return String.format(Locale.US, context.getString(R.string.name_and_code_tv), UiHelper.blankToResourceString(context, name), UiHelper.blankToResourceString(context, code));
    }

    /**
     * Get order quantity type for {@link ProductDTO} for logged in user
     *
     * @param productDTO {@link ProductDTO}
     * @return order quantity type
     */
    public static String getOrderQuantityType(ProductDTO productDTO, boolean isDistributor, boolean isDealer) {
        if (productDTO != null) {
            if (isDealer) {
                if (isDistributor) {
                    // Only a dealer who is also a distributor gets the dealer type.
                    return productDTO.getDealerOrderQuantityType();
                } else {
                    return productDTO.getRetailerOrderQuantity();
                }
            } else {
                if (isDistributor) {
                    // A distributor who is not a dealer is the only case that reads the
                    // distributor quantity.
                    return productDTO.getDistributorOrderQuantity();
                } else {
                    return productDTO.getRetailerOrderQuantity();
                }
            }
        }
        return null;
    }

    /**
     * Get order quantity type display for {@link ProductDTO} for logged in user
     *
     * @param productDTO {@link ProductDTO}
     * @return order quantity type display
     */
    public static String getOrderQuantityDisplay(ProductDTO productDTO, boolean isDistributor, boolean isDealer) {
        String quantityDisplay = "";
        if (productDTO != null) {
            String quantityType = getOrderQuantityType(productDTO, isDistributor, isDealer);
            // The text stays empty when findByName finds no packaging type for the role's quantity
            // type.
            PackagingType packagingType = PackagingType.findByName(quantityType);
            if (packagingType != null) {
                quantityDisplay = packagingType.getDisplayName();
            }
            String measurementUnit = null;
            if (AppUtils.equalsIgnoreCase(quantityType, PackagingType.VOLUME.getName())) {
                measurementUnit = productDTO.getMeasurementUnit();
            } else if (AppUtils.equalsIgnoreCase(quantityType, PackagingType.UNIT.getName())) {
                measurementUnit = productDTO.getMeasurementUnitForUnit();
            } else if (AppUtils.equalsIgnoreCase(quantityType, PackagingType.PACK.getName())) {
                measurementUnit = productDTO.getMeasurementUnitForPack();
            }
            if (AppUtils.hasText(measurementUnit)) {
                // Appends the unit in parentheses: display name D with unit kg gives D (kg); with
                // no unit only D remains.
                quantityDisplay += String.format(" (%s)", measurementUnit);
            }
        }
        return quantityDisplay;
    }

    public static String getFirstImage(ProductDTO productDTO) {
        String imageUrl = null;
        if (productDTO != null) {
            List<ProductImageDTO> productImageList = productDTO.getImageList();
            if (AppUtils.isNotEmpty(productImageList)) {
                // Only the first entry is examined; a null or blank first image gives null even if
                // later entries have one.
                ProductImageDTO productImageDTO = productImageList.get(0);
                if (productImageDTO != null && AppUtils.hasText(productImageDTO.getImage())) {
                    imageUrl = AppUtils.normalizeText(productImageDTO.getImage());
                }
            }
        }
        return imageUrl;
    }

    public static String getFirstOf(List<String> urlList) {
        String url = null;
        if (AppUtils.isNotEmpty(urlList)) {
            // Only the first element is used, passed through AppUtils.normalizeText; an empty or
            // null list gives null.
            url = AppUtils.normalizeText(urlList.get(0));
        }
        return url;
    }

    public static String getFirstImageUrl(WeightedGroupRecord data) {
        // Combines getImageUrls and getFirstOf, so data must not be null.
        List<String> urlList = getImageUrls(data);
        return getFirstOf(urlList);
    }
}
