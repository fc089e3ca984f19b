package app.mapper;

import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductGroupDTO;
import com.dalveno.generic.dto.ProductImageDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.ProductTagDTO;
import com.dalveno.generic.dto.ProductTypeDTO;
import com.dalveno.generic.dto.TagDTO;

import java.util.ArrayList;
import java.util.List;

import app.model.IdentifiedEntity;
import app.model2.WeightedGroupRecord;
import app.util2.AppUtils;

/**
 * Converts between ProductDTO and the flat WeightedGroupRecord. Brand, type, group and line become
 * separate id and name fields, tags become one string, and images become one comma-joined string.
 */
public class ProductMapper {

    /**
     * Builds a record holding only id and name. Every other field stays at its default.
     */
    public static WeightedGroupRecord toProductModelFromIdentity(IdentifiedEntity pair) {
        WeightedGroupRecord model = null;
        if (pair != null) {
            model = new WeightedGroupRecord();
            model.setId(pair.getId());
            model.setName(pair.getName());
        }
        return model;
    }

    /**
     * A null list gives null, and null DTOs become null entries at the same positions.
     */
    public static List<WeightedGroupRecord> toProductModels(List<ProductDTO> productDtoList) {
        List<WeightedGroupRecord> productModelList = null;
        if (productDtoList != null) {
            productModelList = new ArrayList<>();
            for (ProductDTO productDto : productDtoList) {
                productModelList.add(toProductModel(productDto));
            }
        }
        return productModelList;
    }

    /**
     * A null brand, type, group or line leaves the matching id and name fields unset instead of
     * failing. Null input gives null.
     */
    public static WeightedGroupRecord toProductModel(ProductDTO productDto) {
        WeightedGroupRecord productReadModel = null;
        if (productDto != null) {
            productReadModel = new WeightedGroupRecord();
            productReadModel.setId(productDto.getId());
            productReadModel.setCode(productDto.getCode());
            productReadModel.setName(productDto.getName());
            productReadModel.setTradePrice(productDto.getTradePrice());
            productReadModel.setHasOffer(productDto.isHasOffer());

            productReadModel.setVat(productDto.getVat());
            ProductBrandDTO productBrandDto = productDto.getProductBrand();
            if (productBrandDto != null) {
                productReadModel.setProductBrandId(productBrandDto.getId());
                productReadModel.setProductBrandName(productBrandDto.getName());
            }
            productReadModel.setDescription(productDto.getDescription());
            // The images field is set only when the DTO has at least one image; otherwise it keeps
            // its default. Null entries and URLs without text are skipped, and each URL is
            // normalized before joining. For example, entries a.png, null, blank and b.png give a
            // string built from a.png and b.png only.
            List<ProductImageDTO> productImageDtoList = productDto.getImageList();
            if (AppUtils.isNotEmpty(productImageDtoList)) {
                List<String> imageList = new ArrayList<>();
                for (ProductImageDTO productImageDto : productImageDtoList) {
                    if (productImageDto != null) {
                        String imageURL = productImageDto.getImage();
                        if (AppUtils.hasText(imageURL)) {
                            imageList.add(AppUtils.normalizeText(imageURL));
                        }
                    }
                }
                // toProductDTO splits this string again on commas, so both sides must keep the
                // same comma format.
                productReadModel.setImages(AppUtils.joinComma(imageList));
            }
            ProductTypeDTO productTypeDto = productDto.getProductType();
            if (productTypeDto != null) {
                productReadModel.setProductTypeId(productTypeDto.getId());
                productReadModel.setProductTypeName(productTypeDto.getProductTypeName());
            }
            productReadModel.setPackSize(productDto.getPackSize());
            productReadModel.setDealerPrice(productDto.getDealerPrice());
            productReadModel.setDealerVat(productDto.getDealerVat());
            productReadModel.setRetailerPrice(productDto.getRetailerPrice());
            productReadModel.setRpVat(productDto.getRPVat());
            ProductGroupDTO productGroupDto = productDto.getProductGroup();
            if (productGroupDto != null) {
                productReadModel.setProductGroupId(productGroupDto.getId());
                productReadModel.setProductGroupName(productGroupDto.getName());
            }
            productReadModel.setMaxRetailPrice(productDto.getMaxRetailPrice());
            productReadModel.setDiscountApplicable(productDto.getDiscountApplicable());
            productReadModel.setOnlyPromotional(productDto.getOnlyPromotional());
            ProductLineDTO productLineDto = productDto.getProductLine();
            if (productLineDto != null) {
                productReadModel.setProductLineId(productLineDto.getId());
                productReadModel.setProductLineName(productLineDto.getName());
            }

            productReadModel.setMinDiscount(productDto.getMinDiscount());
            productReadModel.setMaxDiscount(productDto.getMaxDiscount());
            productReadModel.setDefaultDiscount(productDto.getDefaultDiscount());

            productReadModel.setMinDiscountAmountForDistributor(productDto.getMinDiscountAmountForDistributor());
            productReadModel.setMaxDiscountAmountForDistributor(productDto.getMaxDiscountAmountForDistributor());
            productReadModel.setDefaultDiscountAmountForDistributor(productDto.getDefaultDiscountAmountForDistributor());

            productReadModel.setMinDiscountAmountForDealer(productDto.getMinDiscountAmountForDealer());
            productReadModel.setMaxDiscountAmountForDealer(productDto.getMaxDiscountAmountForDealer());
            productReadModel.setDefaultDiscountAmountForDealer(productDto.getDefaultDiscountAmountForDealer());

            productReadModel.setMinDiscountAmountForRetailer(productDto.getMinDiscountAmountForRetailer());
            productReadModel.setMaxDiscountAmountForRetailer(productDto.getMaxDiscountAmountForRetailer());
            productReadModel.setDefaultDiscountAmountForRetailer(productDto.getDefaultDiscountAmountForRetailer());


            // Availability flags are copied as they are, with no defaulting.
            productReadModel.setAvailableForPrimaryOrder(productDto.getAvailableForPrimaryOrder());
            productReadModel.setAvailableForDealerOrder(productDto.getAvailableForDealerOrder());
            productReadModel.setAvailableForFenroBex(productDto.getAvailableForFenroBex());
            productReadModel.setUnitVolume(productDto.getUnitVolume());
            productReadModel.setMeasurementUnit(productDto.getMeasurementUnit());
            productReadModel.setDistributorOrderQuantity(productDto.getDistributorOrderQuantity());
            productReadModel.setDistributorPriceFormula(productDto.getDistributorPriceFormula());
            productReadModel.setDealerOrderQuantityType(productDto.getDealerOrderQuantityType());
            productReadModel.setDealerPriceFormula(productDto.getDealerPriceFormula());
            productReadModel.setRetailerOrderQuantity(productDto.getRetailerOrderQuantity());
            productReadModel.setRetailerPriceFormula(productDto.getRetailerPriceFormula());
            productReadModel.setMeasurementUnitForUnit(productDto.getMeasurementUnitForUnit());
            productReadModel.setMeasurementUnitForPack(productDto.getMeasurementUnitForPack());

            productReadModel.setMinDiscountForDistributor(productDto.getMinDiscountForDistributor());
            productReadModel.setMaxDiscountForDistributor(productDto.getMaxDiscountForDistributor());
            productReadModel.setDefaultDiscountForDistributor(productDto.getDefaultDiscountForDistributor());

            productReadModel.setDefaultDiscountForDealer(productDto.getDefaultDiscountForDealer());
            productReadModel.setMinDiscountForDealer(productDto.getMinDiscountForDealer());
            productReadModel.setMaxDiscountForDealer(productDto.getMaxDiscountForDealer());
            productReadModel.setDefaultDiscountForDealer(productDto.getDefaultDiscountForDealer());

            // Tag names joined with ", "
            StringBuilder tagsString = new StringBuilder();

            // Tags is always set, to an empty string when there is no usable tag name.
            List<ProductTagDTO> productTagDtoList = productDto.getProductTagList();
            if (productTagDtoList != null) {
                for (ProductTagDTO productTag : productTagDtoList) {
                    if (productTag != null) {
                        TagDTO tag = productTag.getTag();
                        if (tag != null) {
                            String tagName = tag.getName();
                            if (tagName != null) {
                                // The separator goes only between names, so there is never a
                                // leading or trailing comma. Null tag entries, tags and names are
                                // skipped. For example, names "Sale", null and "New" give "Sale,
                                // New".
                                if (tagsString.length() > 0) {
                                    tagsString.append(", ");
                                }
                                tagsString.append(tagName);
                            }
                        }
                    }
                }
            }
            productReadModel.setTags(tagsString.toString());
        }
        return productReadModel;
    }

    /**
     * Convert a list of WeightedGroupRecord to list of IdName pairs
     */
    public static List<IdentifiedEntity> toIdNamePairs(List<WeightedGroupRecord> modelList) {
        // A null list gives null, and null records map to null pairs at the same positions.
        List<IdentifiedEntity> pairs = null;
        if (modelList != null) {
            pairs = new ArrayList<>();
            for (WeightedGroupRecord model : modelList) {
                pairs.add(toIdNamePair(model));
            }
        }
        return pairs;
    }

    /**
     * Convert a WeightedGroupRecord to IdName pair
     */
    public static IdentifiedEntity toIdNamePair(WeightedGroupRecord model) {
        IdentifiedEntity pair = null;
        if (model != null) {
            pair = new IdentifiedEntity(model.getId(), model.getName());
        }
        return pair;
    }



    /**
     * Brand, type, group and line DTOs are always created, even when the record has no id for
     * them, so the result never holds null ones. A DTO taken through toProductModel and back
     * therefore turns a missing brand, type, group or line into an empty one.
     */
    public static ProductDTO toProductDTO(WeightedGroupRecord model) {
        ProductDTO dto = null;
        if (model != null) {
            dto = new ProductDTO();
            dto.setId(model.getId());
            dto.setCode(model.getCode());
            dto.setName(model.getName());
            dto.setTradePrice(model.getTradePrice());
            dto.setVat(model.getVat());
            dto.setHasOffer(model.getHasOffer());
            ProductBrandDTO productBrandDto = new ProductBrandDTO();
            productBrandDto.setId(model.getProductBrandId());
            productBrandDto.setName(model.getProductBrandName());
            dto.setProductBrand(productBrandDto);
            dto.setPackSize(model.getPackSize());
            dto.setMeasurementUnitForPack(model.getMeasurementUnitForPack());
            dto.setMeasurementUnitForUnit(model.getMeasurementUnitForUnit());
            dto.setRetailerOrderQuantity(model.getRetailerOrderQuantity());
            dto.setRetailerPriceFormula(model.getRetailerPriceFormula());
            dto.setDealerOrderQuantityType(model.getDealerOrderQuantityType());
            dto.setDealerPriceFormula(model.getDealerPriceFormula());
            dto.setDistributorOrderQuantity(model.getDistributorOrderQuantity());
            dto.setDistributorPriceFormula(model.getDistributorPriceFormula());
            dto.setUnitVolume(model.getUnitVolume());
            dto.setMeasurementUnit(model.getMeasurementUnit());
            dto.setMinDiscountAmountForRetailer(model.getMinDiscountAmountForRetailer());
            dto.setMaxDiscountAmountForRetailer(model.getMaxDiscountAmountForRetailer());
            dto.setDefaultDiscountAmountForRetailer(model.getDefaultDiscountAmountForRetailer());
            dto.setMinDiscountAmountForDealer(model.getMinDiscountAmountForDealer());
            dto.setMaxDiscountAmountForDealer(model.getMaxDiscountAmountForDealer());
            dto.setDefaultDiscountAmountForDealer(model.getDefaultDiscountAmountForDealer());
            dto.setMinDiscountAmountForDistributor(model.getMinDiscountAmountForDistributor());
            dto.setMaxDiscountAmountForDistributor(model.getMaxDiscountAmountForDistributor());
            dto.setDefaultDiscountAmountForDistributor(model.getDefaultDiscountAmountForDistributor());
            dto.setDealerPrice(model.getDealerPrice());
            dto.setDealerVat(model.getDealerVat());
            dto.setRetailerPrice(model.getRetailerPrice());
            dto.setRPVat(model.getRpVat());
            dto.setMinDiscountForDealer(model.getMinDiscountForDealer());
            dto.setMaxDiscountForDealer(model.getMaxDiscountForDealer());
            dto.setDefaultDiscountForDealer(model.getDefaultDiscountForDealer());
            dto.setAvailableForPrimaryOrder(model.getAvailableForPrimaryOrder());
            dto.setAvailableForDealerOrder(model.getAvailableForDealerOrder());
            dto.setAvailableForFenroBex(model.getAvailableForFenroBex());
            dto.setDescription(model.getDescription());
            dto.setMinDiscount(model.getMinDiscount());
            dto.setMaxDiscount(model.getMaxDiscount());
            dto.setDefaultDiscount(model.getDefaultDiscount());
            dto.setMinDiscountForDistributor(model.getMinDiscountForDistributor());
            dto.setMaxDiscountForDistributor(model.getMaxDiscountForDistributor());
            dto.setDefaultDiscountForDistributor(model.getDefaultDiscountForDistributor());
            dto.setMaxRetailPrice(model.getMaxRetailPrice());
            dto.setDiscountApplicable(model.getDiscountApplicable());
            dto.setOnlyPromotional(model.getOnlyPromotional());
            ProductTypeDTO productTypeDto = new ProductTypeDTO();
            productTypeDto.setId(model.getProductTypeId());
            productTypeDto.setProductTypeName(model.getProductTypeName());
            dto.setProductType(productTypeDto);
            ProductGroupDTO productGroupDto = new ProductGroupDTO();
            productGroupDto.setId(model.getProductGroupId());
            productGroupDto.setName(model.getProductGroupName());
            dto.setProductGroup(productGroupDto);
            ProductLineDTO productLineDto = new ProductLineDTO();
            productLineDto.setId(model.getProductLineId());
            productLineDto.setName(model.getProductLineName());
            dto.setProductLine(productLineDto);
            // Images are rebuilt by splitting the comma-joined string. Parts without text are
            // dropped and each URL is normalized. The image list is empty, never null, when no
            // part has text.
            List<ProductImageDTO> imageDtoList = new ArrayList<>();
            for (String imageUrl : AppUtils.splitByComma(model.getImages())) {
                if (AppUtils.hasText(imageUrl)) {
                    ProductImageDTO imageDto = new ProductImageDTO();
                    imageDto.setImage(AppUtils.normalizeText(imageUrl));
                    imageDtoList.add(imageDto);
                }
            }
            dto.setImageList(imageDtoList);
        }
        return dto;
    }



    /**
     * Sets only id and name, and every other field stays unset. Null input gives null.
     */
    public static ProductDTO toProductDTOFromIdName(WeightedGroupRecord model) {
        ProductDTO dto = null;
        if (model != null) {
            dto = new ProductDTO();
            dto.setId(model.getId());
            dto.setName(model.getName());
        }
        return dto;
    }
}
