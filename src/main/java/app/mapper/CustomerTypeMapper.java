/*
 * Converts between customer-type transfer objects and OwnedLabelRecord models. The id goes to the
 * owner id and the type name goes to the label, and the reverse mapping undoes this. Each
 * converter returns null for null input.
 */
package app.mapper;

import com.dalveno.generic.dto.CustomerTypeDTO;

import java.util.ArrayList;
import java.util.List;

import app.model2.OwnedLabelRecord;

public class CustomerTypeMapper {

    public static CustomerTypeDTO toCustomerTypeDto(OwnedLabelRecord object) {
        CustomerTypeDTO dto = null;
        if (object != null) {
            dto = new CustomerTypeDTO();
            dto.setId(object.getOwnerId());
            dto.setCustomerTypeName(object.getLabel());
        }
        return dto;
    }

    /**
     * A null list gives null, not an empty list. A null element becomes a null entry at the same
     * position, because toCustomerTypeModel returns null for it.
     */
    public static List<OwnedLabelRecord> toCustomerTypeModels(List<CustomerTypeDTO> dtos) {
        List<OwnedLabelRecord> models = null;
        if (dtos != null) {
            models = new ArrayList<>();
            for (CustomerTypeDTO dto : dtos) {
                OwnedLabelRecord model = toCustomerTypeModel(dto);
                models.add(model);
            }
        }
        return models;
    }

    public static OwnedLabelRecord toCustomerTypeModel(CustomerTypeDTO dto){
        OwnedLabelRecord model = null;
        if (dto != null){
            model = new OwnedLabelRecord();
            model.setOwnerId(dto.getId());
            model.setLabel(dto.getCustomerTypeName());
        }
        return model;
    }
}
