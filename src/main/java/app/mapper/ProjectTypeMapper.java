/*
 * Converts project types between the microservice DTO, the Binding model and the generic DTO,
 * keeping the id in targetId and the name in key. Null input returns null, and toModelList keeps
 * null elements as null entries.
 */
package app.mapper;

import com.dalveno.generic.dto.ProjectTypeDTO;
import com.dalveno.generic.dto.microservice.ProjectTypeDto;

import java.util.ArrayList;
import java.util.List;

import app.model2.Binding;

public class ProjectTypeMapper {

    public static List<Binding> toModelList(List<ProjectTypeDto> list) {
        List<Binding> result = null;
        if (list != null) {
            result = new ArrayList<>();
            for (ProjectTypeDto dto : list)
                result.add(toModel(dto));
        }
        return result;
    }

    public static Binding toModel(ProjectTypeDto dto) {
        Binding result = null;
        if (dto != null) {
            result = new Binding();
            result.setTargetId(dto.getId());
            result.setKey(dto.getName());
        }
        return result;
    }

    /**
     * Reads targetId and key back into the DTO's id and name.
     */
    public static ProjectTypeDTO toDto(Binding model) {
        ProjectTypeDTO result = null;
        if (model != null) {
            result = new ProjectTypeDTO();
            result.setId(model.getTargetId());
            result.setName(model.getKey());
        }
        return result;
    }
}
