package app.mapper;

import com.dalveno.generic.dto.ValmeFenDTO;
import com.dalveno.generic.dto.microservice.ValmeFenMicroDto;

import java.util.ArrayList;
import java.util.List;

import app.model2.NamedToggleRecord;

public class ValmeFenMapper {

    public static List<NamedToggleRecord> toValmeFenList(
            List<ValmeFenMicroDto> microDtoList) {
        List<NamedToggleRecord> modelList = null;
        // A null list gives null, and null elements become null entries, so size and order are
        // kept.
        if (microDtoList != null) {
            modelList = new ArrayList<>();
            for (ValmeFenMicroDto microDto : microDtoList) {
                modelList.add(toValmeFenModel(microDto));
            }
        }
        return modelList;
    }

    public static NamedToggleRecord toValmeFenModel(ValmeFenMicroDto microDto) {
        NamedToggleRecord model = null;
        if (microDto != null) {
            model = new NamedToggleRecord();
            model.setParentId(microDto.getId());
            model.setName(microDto.getName());
            // The isActive value is stored as the model's enabled value, which toValmeFenDTO later
            // passes to setActive.
            model.setEnabled(microDto.getIsActive());
        }
        return model;
    }

    public static ValmeFenDTO toValmeFenDTO(NamedToggleRecord model) {
        ValmeFenDTO dto = null;
        // A null model gives null, and parentId becomes the DTO id.
        if (model != null) {
            dto = new ValmeFenDTO();
            dto.setId(model.getParentId());
            dto.setName(model.getName());
            dto.setActive(model.getEnabled());
        }
        return dto;
    }
}
