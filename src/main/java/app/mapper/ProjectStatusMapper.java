/*
 * Converts project statuses between the microservice DTO, ActiveLabelRecord and the generic DTO,
 * using ownerId for the id and label for the name. Null input gives null, and null list elements
 * stay as null entries.
 */
package app.mapper;

import com.dalveno.generic.dto.ProjectStatusDTO;
import com.dalveno.generic.dto.microservice.ProjectStatusDto;

import java.util.ArrayList;
import java.util.List;

import app.model2.ActiveLabelRecord;

public class ProjectStatusMapper {

    public static List<ActiveLabelRecord> toModelList(List<ProjectStatusDto> list) {
        List<ActiveLabelRecord> result = null;
        if (list != null) {
            result = new ArrayList<>();
            for (ProjectStatusDto dto : list) result.add(toModel(dto));
        }
        return result;
    }

    public static ActiveLabelRecord toModel(ProjectStatusDto dto) {
        ActiveLabelRecord result = null;
        if (dto != null) {
            result = new ActiveLabelRecord();
            result.setOwnerId(dto.getId());
            result.setLabel(dto.getName());
        }
        return result;
    }

    /**
     * toDto also sends the record's active flag as initialState; toModel never sets that flag, so
     * it carries whatever value the record held before.
     */
    public static ProjectStatusDTO toDto(ActiveLabelRecord record) {
        ProjectStatusDTO result = null;
        if (record != null) {
            result = new ProjectStatusDTO();
            result.setId(record.getOwnerId());
            result.setName(record.getLabel());
            result.setInitialState(record.getActive());
        }
        return result;
    }

}
