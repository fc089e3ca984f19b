package app.mapper;

import com.dalveno.generic.dto.ProductGroupDTO;
import com.dalveno.generic.dto.microservice.MyProductListDto.ProductGroupDto;

import java.util.ArrayList;
import java.util.List;

import app.model.IdentifiedEntity;
import app.model2.SlottedLabelRecord;

public class ProductGroupMapper {

    public static List<SlottedLabelRecord> toProductGroupModels(
            List<ProductGroupDTO> productGroupDtos) {
        List<SlottedLabelRecord> modelList = null;
        if (productGroupDtos != null) {
            modelList = new ArrayList<>();
            for (ProductGroupDTO productGroupDto : productGroupDtos) {
                modelList.add(toProductGroupModel(productGroupDto));
            }
        }
        return modelList;
    }

    public static SlottedLabelRecord toProductGroupModel(ProductGroupDTO productGroupDto) {
        SlottedLabelRecord model = null;
        if (productGroupDto != null) {
            model = new SlottedLabelRecord();
            // The DTO id goes to ownerId and the name to label. toIdNamePair reads those same two
            // fields back, so a model-to-pair step keeps both values.
            model.setOwnerId(productGroupDto.getId());
            model.setLabel(productGroupDto.getName());
        }
        return model;
    }

    /**
     * Convert a list of SlottedLabelRecord to list of IdName pairs
     */
    public static List<IdentifiedEntity> toIdNamePairs(List<SlottedLabelRecord> modelList) {
        List<IdentifiedEntity> pairs = null;
        if (modelList != null) {
            pairs = new ArrayList<>();
            for (SlottedLabelRecord model : modelList) {
                pairs.add(toIdNamePair(model));
            }
        }
        return pairs;
    }

    /**
     * Convert a SlottedLabelRecord to IdName pair
     */
    public static IdentifiedEntity toIdNamePair(SlottedLabelRecord model) {
        IdentifiedEntity pair = null;
        if (model != null) {
            // The constructor takes the id first and the name second, as in the other mappers.
            pair = new IdentifiedEntity(model.getOwnerId(), model.getLabel());
        }
        return pair;
    }

    /**
     * This private helper is used only by toProductGroupDTOs; a null element gives a null entry.
     */
    private static ProductGroupDTO toProductGroupDTO(ProductGroupDto microDto) {
        ProductGroupDTO productGroupDto = null;
        if (microDto != null) {
            productGroupDto = new ProductGroupDTO();
            productGroupDto.setId(microDto.getId());
            productGroupDto.setName(microDto.getName());
        }
        return productGroupDto;
    }

    public static List<ProductGroupDTO> toProductGroupDTOs(List<ProductGroupDto> microDto) {
        List<ProductGroupDTO> productGroupDtos = null;
        if (microDto != null) {
            productGroupDtos = new ArrayList<>();
            for (ProductGroupDto item : microDto) {
                productGroupDtos.add(toProductGroupDTO(item));
            }
        }
        return productGroupDtos;
    }

}
