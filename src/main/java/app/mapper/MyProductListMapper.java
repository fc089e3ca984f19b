package app.mapper;

import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductGroupDTO;
import com.dalveno.generic.dto.ProductImageDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.ProductTypeDTO;
import com.dalveno.generic.dto.microservice.MyProductListDto;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppUtils;

public class MyProductListMapper {

    public static List<ProductDTO> toProductDTOs(List<MyProductListDto> dtos) {
        List<ProductDTO> productDtoList = null;
        // A null input returns null, and an empty input returns an empty list.
        if (dtos != null) {
            productDtoList = new ArrayList<>();
            // The try wraps the whole loop, so the first element whose conversion throws ends it:
            // the trace is printed and the list holds only the elements converted before. A null
            // element fails at its first getter, so three inputs with the second null give a
            // one-item list.
            try {
                for (MyProductListDto dto : dtos) {
                    productDtoList.add(toProductDTO(dto));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return productDtoList;
    }

    /**
     * Never returns null. The dto argument must not be null, because the first getter dereferences
     * it.
     */
    private static ProductDTO toProductDTO(MyProductListDto dto) {
        ProductDTO productDto = new ProductDTO();
        productDto.setId(dto.getId());
        productDto.setName(dto.getName());
        productDto.setCode(dto.getCode());

        // The nested type object is attached even when the source has no type, and then it stays
        // empty rather than null. The group, brand and line blocks below follow the same pattern.
        ProductTypeDTO productTypeDto = new ProductTypeDTO();
        if (dto.getProductType() != null) {
            productTypeDto.setId(dto.getProductType().getId());
            productTypeDto.setProductTypeName(dto.getProductType().getName());
        }
        productDto.setProductType(productTypeDto);

        ProductGroupDTO productGroupDto = new ProductGroupDTO();
        if (dto.getProductGroup() != null) {
            productGroupDto.setId(dto.getProductGroup().getId());
            productGroupDto.setName(dto.getProductGroup().getName());
        }
        productDto.setProductGroup(productGroupDto);

        // Only primary-order and FenroBex availability are carried over; dealer-order availability
        // is not set here.
        productDto.setAvailableForPrimaryOrder(dto.isAvailableForPrimaryOrder());
        productDto.setAvailableForFenroBex(dto.isAvailableForFenroBex());

        productDto.setTradePrice(dto.getTradePrice());
        productDto.setPackSize(dto.getPackSize());
        productDto.setUnitVolume(dto.getUnitVolume());
        productDto.setMeasurementUnit(dto.getMeasurementUnit());

        productDto.setVat(dto.getVat());
        productDto.setDiscountApplicable(dto.getDiscountApplicable());


        ProductBrandDTO productBrandDto = new ProductBrandDTO();
        if (dto.getProductBrand() != null) {
            productBrandDto.setId(dto.getProductBrand().getId());
            productBrandDto.setName(dto.getProductBrand().getName());
        }

        productDto.setProductBrand(productBrandDto);
        productDto.setDescription(dto.getDescription());
        // The image list is attached even when it is empty. Each source image entry adds one
        // ProductImageDTO holding only its URL, in source order.
        List<ProductImageDTO> imageDtos = new ArrayList<>();
        if (AppUtils.isNotEmpty(dto.getImageUrls())) {
            for (MyProductListDto.ProductImageDto dtoImage : dto.getImageUrls()) {
                ProductImageDTO productImageDtoItem = new ProductImageDTO();
                productImageDtoItem.setImage(dtoImage.getImageUrl());
                imageDtos.add(productImageDtoItem);
            }
        }
        productDto.setImageList(imageDtos);
        productDto.setRetailerPrice(dto.getRetailerPrice());
        // The retailer VAT moves from getRpVat to setRPVat.
        productDto.setRPVat(dto.getRpVat());
        productDto.setMaxRetailPrice(dto.getMaxRetailPrice());
        ProductLineDTO productLineDto = new ProductLineDTO();
        if (dto.getProductLine() != null) {
            productLineDto.setId(dto.getProductLine().getId());
            productLineDto.setName(dto.getProductLine().getName());
        }
        productDto.setProductLine(productLineDto);

        productDto.setMinDiscount(dto.getMinDiscount());
        productDto.setMaxDiscount(dto.getMaxDiscount());
        productDto.setDefaultDiscount(dto.getDefaultDiscount());

        // Values read as ...ForDb go to the ...AmountForDistributor setters. The percentage
        // ...ForDistributor discounts are copied separately at the end.
        productDto.setMinDiscountAmountForDistributor(dto.getMinDiscountAmountForDb());
        productDto.setMaxDiscountAmountForDistributor(dto.getMaxDiscountAmountForDb());
        productDto.setDefaultDiscountAmountForDistributor(dto.getDefaultDiscountAmountForDb());

        productDto.setMinDiscountAmountForRetailer(dto.getMinDiscountAmountForRetailer());
        productDto.setMaxDiscountAmountForRetailer(dto.getMaxDiscountAmountForRetailer());
        productDto.setDefaultDiscountAmountForRetailer(dto.getDefaultDiscountAmountForRetailer());

        productDto.setDistributorOrderQuantity(dto.getDistributorOrderQuantity());
        productDto.setDistributorPriceFormula(dto.getDistributorPriceFormula());
        productDto.setRetailerOrderQuantity(dto.getRetailerOrderQuantity());
        productDto.setRetailerPriceFormula(dto.getRetailerPriceFormula());
        // The OfUnit and OfPack source values go to the ForUnit and ForPack setters.
        productDto.setMeasurementUnitForUnit(dto.getMeasurementUnitOfUnit());
        productDto.setMeasurementUnitForPack(dto.getMeasurementUnitOfPack());
        productDto.setMinDiscountForDistributor(dto.getMinDiscountForDistributor());
        productDto.setMaxDiscountForDistributor(dto.getMaxDiscountForDistributor());
        productDto.setDefaultDiscountForDistributor(dto.getDefaultDiscountForDistributor());
        return productDto;
    }
}
