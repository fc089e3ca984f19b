package app.mapper;

import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.microservice.ProductBrandDto;

import java.util.ArrayList;
import java.util.List;

import app.model.IdentifiedEntity;
import app.model2.DescribedNameRecord;
import app.util2.AppUtils;

/**
 * Utility class for convert models
 */
public class ProductBrandMapper {

  public static DescribedNameRecord toProductBrandModel(IdentifiedEntity pair) {
    DescribedNameRecord model = null;
    // A null pair gives null. The pair's key becomes parentId and its code becomes the name, and
    // description is left unset.
    if (pair != null) {
      model = new DescribedNameRecord();
      model.setParentId(pair.getKey());
      model.setName(pair.getCode());
    }
    return model;
  }

  public static List<DescribedNameRecord> toProductBrandModels(List<ProductBrandDTO> dtoList) {
    List<DescribedNameRecord> modelList = null;
    // The model and pair list converters in this class return null for a null list and put a null
    // entry in place of each null element.
    if (dtoList != null) {
      modelList = new ArrayList<>();
      for (ProductBrandDTO item : dtoList) {
        modelList.add(toProductBrandModelFromDTO(item));
      }
    }
    return modelList;
  }

  public static DescribedNameRecord toProductBrandModelFromDTO(ProductBrandDTO dto) {
    DescribedNameRecord model = null;
    if (dto != null) {
      model = new DescribedNameRecord();
      model.setParentId(dto.getId());
      model.setName(dto.getName());
      model.setDescription(dto.getIconUrl());
    }
    return model;
  }

  /**
   * Convert a list of DescribedNameRecord to list of IdName pairs
   */
  public static List<IdentifiedEntity> toIdNamePairs(List<DescribedNameRecord> modelList) {
    List<IdentifiedEntity> pairs = null;
    if (modelList != null) {
      pairs = new ArrayList<>();
      for (DescribedNameRecord model : modelList) {
        pairs.add(toIdNamePair(model));
      }
    }
    return pairs;
  }

  /**
   * Convert a DescribedNameRecord to IdName pair
   */
  public static IdentifiedEntity toIdNamePair(DescribedNameRecord model) {
    IdentifiedEntity pair = null;
    if (model != null) {
      pair = new IdentifiedEntity(model.getParentId(), model.getName());
    }
    return pair;
  }

  public static List<ProductBrandDTO> toProductBrandDTOs(List<ProductBrandDto> microDtoList) {
    // This converter differs from the others in the class: it always returns a non-null list and
    // skips null elements, so the result can be shorter than the input.
    List<ProductBrandDTO> productBrandDtoList = new ArrayList<>();
    if (AppUtils.isNotEmpty(microDtoList)) {
      for (ProductBrandDto dto : microDtoList) {
        if (dto != null) {
          ProductBrandDTO productBrandDtoItem = new ProductBrandDTO();
          productBrandDtoItem.setId(dto.getId());
          productBrandDtoItem.setName(dto.getName());
          productBrandDtoItem.setIconUrl(dto.getIconUrl());
          productBrandDtoList.add(productBrandDtoItem);
        }
      }
    }
    return productBrandDtoList;
  }

}
