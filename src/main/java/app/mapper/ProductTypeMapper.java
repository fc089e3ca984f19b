package app.mapper;

import com.dalveno.generic.dto.microservice.MyProductListDto.ProductTypeDto;

import java.util.ArrayList;
import java.util.List;

import app.model2.ParentLabelRecord;

public class ProductTypeMapper {

    public static List<ParentLabelRecord> toProductTypeModels(List<ProductTypeDto> productTypeDtos) {
        List<ParentLabelRecord> modelList = null;
        // A null list gives null. Each element goes through toProductTypeModel, so a null element
        // becomes a null entry and output size and order match the input.
        if (productTypeDtos != null) {
            modelList = new ArrayList<>();
            for (ProductTypeDto productTypeDto : productTypeDtos) {
                modelList.add(toProductTypeModel(productTypeDto));
            }
        }
        return modelList;
    }

    public static ParentLabelRecord toProductTypeModel(ProductTypeDto productTypeDto) {
        ParentLabelRecord model = null;
        if (productTypeDto != null) {
            model = new ParentLabelRecord();
            model.setOwnerId(productTypeDto.getId());
            model.setLabel(productTypeDto.getName());
        }
        return model;
    }
}
