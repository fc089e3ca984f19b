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

public class ProductMapper {

    /**
     * Builds a model that holds only the pair's key as ownerId and its code as nameLabel; every
     * other slot stays unset.
     */
    public static WeightedGroupRecord toProductModelFromIdentity(IdentifiedEntity pair) {
        WeightedGroupRecord model = null;
        if (pair != null) {
            model = new WeightedGroupRecord();
            model.setOwnerId(pair.getKey());
            model.setNameLabel(pair.getCode());
        }
        return model;
    }

    public static List<WeightedGroupRecord> toProductModels(List<ProductDTO> productDtoList) {
        List<WeightedGroupRecord> productModelList = null;
        // A null list gives null. Each element goes through toProductModel, so null DTOs become
        // null entries.
        if (productDtoList != null) {
            productModelList = new ArrayList<>();
            for (ProductDTO productDto : productDtoList) {
                productModelList.add(toProductModel(productDto));
            }
        }
        return productModelList;
    }

    public static WeightedGroupRecord toProductModel(ProductDTO productDto) {
        WeightedGroupRecord productReadModel = null;
        if (productDto != null) {
            productReadModel = new WeightedGroupRecord();
            // Slot map shared with toProductDTO: ownerId is the id, titleText the code, nameLabel
            // the name, offsetB the trade price, offsetC the VAT and flagD the offer flag.
            productReadModel.setOwnerId(productDto.getId());
            productReadModel.setTitleText(productDto.getCode());
            productReadModel.setNameLabel(productDto.getName());
            productReadModel.setOffsetB(productDto.getTradePrice());
            productReadModel.setFlagD(productDto.isHasOffer());

            productReadModel.setOffsetC(productDto.getVat());
            ProductBrandDTO productBrandDto = productDto.getProductBrand();
            // The brand, type, group and line blocks copy values only when the nested DTO is
            // non-null; otherwise those model slots are left unset.
            if (productBrandDto != null) {
                productReadModel.setGroupId(productBrandDto.getId());
                productReadModel.setGroupName(productBrandDto.getName());
            }
            // The description is stored in groupCode, not in a text slot.
            productReadModel.setGroupCode(productDto.getDescription());
            List<ProductImageDTO> productImageDtoList = productDto.getImageList();
            // Images are written only when AppUtils.isNotEmpty accepts the list. Null entries and
            // URLs that fail AppUtils.hasText are skipped, and the rest are normalized and joined
            // into labelA, so entries [a, null, b] give the join of [a, b].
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
                // If every entry is skipped, labelA still receives the join of an empty list.
                productReadModel.setLabelA(AppUtils.joinComma(imageList));
            }
            ProductTypeDTO productTypeDto = productDto.getProductType();
            if (productTypeDto != null) {
                productReadModel.setParentId(productTypeDto.getId());
                productReadModel.setSummaryText(productTypeDto.getProductTypeName());
            }
            // Offset slots: offsetA is the pack size, offsetD the dealer price, offsetE the dealer
            // VAT, offsetF the retailer price, offsetG the RPVat value and offsetH the maximum
            // retail price.
            productReadModel.setOffsetA(productDto.getPackSize());
            productReadModel.setOffsetD(productDto.getDealerPrice());
            productReadModel.setOffsetE(productDto.getDealerVat());
            productReadModel.setOffsetF(productDto.getRetailerPrice());
            productReadModel.setOffsetG(productDto.getRPVat());
            ProductGroupDTO productGroupDto = productDto.getProductGroup();
            if (productGroupDto != null) {
                productReadModel.setCategoryId(productGroupDto.getId());
                productReadModel.setCategoryName(productGroupDto.getName());
            }
            productReadModel.setOffsetH(productDto.getMaxRetailPrice());
            // flagE holds discount applicability and flagF the promotional-only flag.
            productReadModel.setFlagE(productDto.getDiscountApplicable());
            productReadModel.setFlagF(productDto.getOnlyPromotional());
            ProductLineDTO productLineDto = productDto.getProductLine();
            if (productLineDto != null) {
                productReadModel.setSourceId(productLineDto.getId());
                productReadModel.setSourceName(productLineDto.getName());
            }

            // weightA to weightC hold the general min, max and default discount. scoreB to scoreD,
            // scoreE to scoreG and scoreH to scoreJ hold the min, max and default discount amounts
            // for distributor, dealer and retailer.
            productReadModel.setWeightA(productDto.getMinDiscount());
            productReadModel.setWeightB(productDto.getMaxDiscount());
            productReadModel.setWeightC(productDto.getDefaultDiscount());

            productReadModel.setScoreB(productDto.getMinDiscountAmountForDistributor());
            productReadModel.setScoreC(productDto.getMaxDiscountAmountForDistributor());
            productReadModel.setScoreD(productDto.getDefaultDiscountAmountForDistributor());

            productReadModel.setScoreE(productDto.getMinDiscountAmountForDealer());
            productReadModel.setScoreF(productDto.getMaxDiscountAmountForDealer());
            productReadModel.setScoreG(productDto.getDefaultDiscountAmountForDealer());

            productReadModel.setScoreH(productDto.getMinDiscountAmountForRetailer());
            productReadModel.setScoreI(productDto.getMaxDiscountAmountForRetailer());
            productReadModel.setScoreJ(productDto.getDefaultDiscountAmountForRetailer());


            // flagA is primary-order availability, flagC dealer-order availability and flagB
            // FenroBex availability, so the flags do not follow letter order. toProductDTO pairs
            // them the same way.
            productReadModel.setFlagA(productDto.getAvailableForPrimaryOrder());
            productReadModel.setFlagC(productDto.getAvailableForDealerOrder());
            productReadModel.setFlagB(productDto.getAvailableForFenroBex());
            // scoreA is the unit volume. textA to textG hold the measurement unit and the
            // distributor, dealer and retailer quantity and formula strings; textI takes the
            // per-unit measurement unit and textH the per-pack one.
            productReadModel.setScoreA(productDto.getUnitVolume());
            productReadModel.setTextA(productDto.getMeasurementUnit());
            productReadModel.setTextB(productDto.getDistributorOrderQuantity());
            productReadModel.setTextC(productDto.getDistributorPriceFormula());
            productReadModel.setTextD(productDto.getDealerOrderQuantityType());
            productReadModel.setTextE(productDto.getDealerPriceFormula());
            productReadModel.setTextF(productDto.getRetailerOrderQuantity());
            productReadModel.setTextG(productDto.getRetailerPriceFormula());
            productReadModel.setTextI(productDto.getMeasurementUnitForUnit());
            productReadModel.setTextH(productDto.getMeasurementUnitForPack());

            // weightD to weightF take the distributor percentage discounts, and weightG to weightI
            // take the dealer ones.
            productReadModel.setWeightD(productDto.getMinDiscountForDistributor());
            productReadModel.setWeightE(productDto.getMaxDiscountForDistributor());
            productReadModel.setWeightF(productDto.getDefaultDiscountForDistributor());

            productReadModel.setWeightI(productDto.getDefaultDiscountForDealer());
            productReadModel.setWeightG(productDto.getMinDiscountForDealer());
            productReadModel.setWeightH(productDto.getMaxDiscountForDealer());
            productReadModel.setWeightI(productDto.getDefaultDiscountForDealer());

            // Tag names joined with ", "
            StringBuilder tagsString = new StringBuilder();

            // Null entries, missing tag objects and null names are skipped, so names A, null, B
            // give "A, B". The separator is added only once something has been written, so there
            // is no leading or trailing comma. A product with no usable tags gets an empty
            // codeText, not null.
            List<ProductTagDTO> productTagDtoList = productDto.getProductTagList();
            if (productTagDtoList != null) {
                for (ProductTagDTO productTag : productTagDtoList) {
                    if (productTag != null) {
                        TagDTO tag = productTag.getTag();
                        if (tag != null) {
                            String tagName = tag.getName();
                            if (tagName != null) {
                                if (tagsString.length() > 0) {
                                    tagsString.append(", ");
                                }
                                tagsString.append(tagName);
                            }
                        }
                    }
                }
            }
            productReadModel.setCodeText(tagsString.toString());
        }
        return productReadModel;
    }

    /**
     * Convert a list of WeightedGroupRecord to list of IdName pairs
     */
    public static List<IdentifiedEntity> toIdNamePairs(List<WeightedGroupRecord> modelList) {
        // A null list gives null, and null models become null entries.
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
            // Only ownerId and nameLabel are carried into the pair.
            pair = new IdentifiedEntity(model.getOwnerId(), model.getNameLabel());
        }
        return pair;
    }



    /**
     * Reads the same slots toProductModel writes, and a null model gives null. Unlike
     * toProductModel, this method always creates the brand, type, group and line DTOs, filling
     * them with whatever the slots hold even if they were never set. The image list is always
     * non-null. codeText is not read, so tags do not come back.
     */
    public static ProductDTO toProductDTO(WeightedGroupRecord model) {
        ProductDTO dto = null;
        if (model != null) {
            dto = new ProductDTO();
            dto.setId(model.getOwnerId());
            dto.setCode(model.getTitleText());
            dto.setName(model.getNameLabel());
            // Each setter reads back the slot toProductModel wrote, such as the trade price from
            // offsetB and the VAT from offsetC. Change this list and the one in toProductModel
            // together.
            dto.setTradePrice(model.getOffsetB());
            dto.setVat(model.getOffsetC());
            dto.setHasOffer(model.getFlagD());
            ProductBrandDTO productBrandDto = new ProductBrandDTO();
            productBrandDto.setId(model.getGroupId());
            productBrandDto.setName(model.getGroupName());
            dto.setProductBrand(productBrandDto);
            dto.setPackSize(model.getOffsetA());
            dto.setMeasurementUnitForPack(model.getTextH());
            dto.setMeasurementUnitForUnit(model.getTextI());
            dto.setRetailerOrderQuantity(model.getTextF());
            dto.setRetailerPriceFormula(model.getTextG());
            dto.setDealerOrderQuantityType(model.getTextD());
            dto.setDealerPriceFormula(model.getTextE());
            dto.setDistributorOrderQuantity(model.getTextB());
            dto.setDistributorPriceFormula(model.getTextC());
            dto.setUnitVolume(model.getScoreA());
            dto.setMeasurementUnit(model.getTextA());
            dto.setMinDiscountAmountForRetailer(model.getScoreH());
            dto.setMaxDiscountAmountForRetailer(model.getScoreI());
            dto.setDefaultDiscountAmountForRetailer(model.getScoreJ());
            dto.setMinDiscountAmountForDealer(model.getScoreE());
            dto.setMaxDiscountAmountForDealer(model.getScoreF());
            dto.setDefaultDiscountAmountForDealer(model.getScoreG());
            dto.setMinDiscountAmountForDistributor(model.getScoreB());
            dto.setMaxDiscountAmountForDistributor(model.getScoreC());
            dto.setDefaultDiscountAmountForDistributor(model.getScoreD());
            dto.setDealerPrice(model.getOffsetD());
            dto.setDealerVat(model.getOffsetE());
            dto.setRetailerPrice(model.getOffsetF());
            dto.setRPVat(model.getOffsetG());
            dto.setMinDiscountForDealer(model.getWeightG());
            dto.setMaxDiscountForDealer(model.getWeightH());
            dto.setDefaultDiscountForDealer(model.getWeightI());
            dto.setAvailableForPrimaryOrder(model.getFlagA());
            dto.setAvailableForDealerOrder(model.getFlagC());
            dto.setAvailableForFenroBex(model.getFlagB());
            dto.setDescription(model.getGroupCode());
            dto.setMinDiscount(model.getWeightA());
            dto.setMaxDiscount(model.getWeightB());
            dto.setDefaultDiscount(model.getWeightC());
            dto.setMinDiscountForDistributor(model.getWeightD());
            dto.setMaxDiscountForDistributor(model.getWeightE());
            dto.setDefaultDiscountForDistributor(model.getWeightF());
            dto.setMaxRetailPrice(model.getOffsetH());
            dto.setDiscountApplicable(model.getFlagE());
            dto.setOnlyPromotional(model.getFlagF());
            ProductTypeDTO productTypeDto = new ProductTypeDTO();
            productTypeDto.setId(model.getParentId());
            productTypeDto.setProductTypeName(model.getSummaryText());
            dto.setProductType(productTypeDto);
            ProductGroupDTO productGroupDto = new ProductGroupDTO();
            productGroupDto.setId(model.getCategoryId());
            productGroupDto.setName(model.getCategoryName());
            dto.setProductGroup(productGroupDto);
            ProductLineDTO productLineDto = new ProductLineDTO();
            productLineDto.setId(model.getSourceId());
            productLineDto.setName(model.getSourceName());
            dto.setProductLine(productLineDto);
            List<ProductImageDTO> imageDtoList = new ArrayList<>();
            // labelA is split on commas, and each piece that passes AppUtils.hasText is normalized
            // into its own image DTO, reversing the join in toProductModel.
            for (String imageUrl : AppUtils.splitByComma(model.getLabelA())) {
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
     * Sets only the id and name, leaving nested objects and prices unset, which matches what
     * toProductModelFromIdentity puts into a model.
     */
    public static ProductDTO toProductDTOFromIdName(WeightedGroupRecord model) {
        ProductDTO dto = null;
        if (model != null) {
            dto = new ProductDTO();
            dto.setId(model.getOwnerId());
            dto.setName(model.getNameLabel());
        }
        return dto;
    }
}
