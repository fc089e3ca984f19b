package app.mapper;

import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.microservice.MyProductListDto.ProductLineDto;

import java.util.ArrayList;
import java.util.List;

import app.model2.ChildLabelRecord;
import app.util2.AppUtils;

public class ProductLineMapper2 {

    public static List<ChildLabelRecord> toProductLineModels(
            List<ProductLineDto> productLineDtos) {
        List<ChildLabelRecord> modelList = null;
        // A null list gives null, and each null element gives a null entry, so positions line up
        // with the input.
        if (productLineDtos != null) {
            modelList = new ArrayList<>();
            for (ProductLineDto productGroupDto : productLineDtos) {
                modelList.add(toProductLineModel(productGroupDto));
            }
        }
        return modelList;
    }

    public static ChildLabelRecord toProductLineModel(ProductLineDto productLineDto) {
        ChildLabelRecord model = null;
        if (productLineDto != null) {
            model = new ChildLabelRecord();
            model.setOwnerId(productLineDto.getId());
            model.setLabel(productLineDto.getName());
        }
        return model;
    }

    public static List<ProductLineDTO> toProductLineDTOs(List<ProductLineDto> microDtoList) {
        // This path works differently: the result is never null and null elements are dropped. Two
        // inputs with one null give a one-item list.
        List<ProductLineDTO> productLineDtoList = new ArrayList<>();
        if (AppUtils.isNotEmpty(microDtoList)) {
            for (ProductLineDto dto : microDtoList) {
                if (dto != null) {
                    ProductLineDTO productLineDtoItem = new ProductLineDTO();
                    productLineDtoItem.setName(dto.getName());
                    productLineDtoItem.setId(dto.getId());
                    productLineDtoList.add(productLineDtoItem);
                }
            }
        }
        return productLineDtoList;
    }
}
