/*
 * Maps project-consultant data into LinkedLabelRecord models from two sources: an IdentifiedEntity
 * (key and code) or the microservice DTO (id and name). It maps back out to an IdentifiedEntity
 * reference or to the generic ProjectConsultantDTO. Each direction keeps the id in ownerId and the
 * text in label, so a record built by either toModel method converts back the same way. Null input
 * gives null, and the list methods keep null elements as null entries.
 */
package app.mapper;

import com.dalveno.generic.dto.ProjectConsultantDTO;
import com.dalveno.generic.dto.microservice.ProjectConsultantDto;

import java.util.ArrayList;
import java.util.List;

import app.model.IdentifiedEntity;
import app.model2.LinkedLabelRecord;

public class ProjectConsultantMapper {

    /**
     * Uses toModelFromDto rather than toModel because the list holds microservice DTOs; a null
     * list returns null, not an empty list.
     */
    public static List<LinkedLabelRecord> toModelList(List<ProjectConsultantDto> list) {
        List<LinkedLabelRecord> result = null;
        if (list != null) {
            result = new ArrayList<>();
            for (ProjectConsultantDto dto : list)
                result.add(toModelFromDto(dto));
        }
        return result;
    }

    public static LinkedLabelRecord toModel(IdentifiedEntity entity) {
        LinkedLabelRecord result = null;
        if (entity != null) {
            result = new LinkedLabelRecord();
            result.setOwnerId(entity.getKey());
            result.setLabel(entity.getCode());
        }
        return result;
    }

    public static LinkedLabelRecord toModelFromDto(ProjectConsultantDto dto) {
        LinkedLabelRecord result = null;
        if (dto != null) {
            result = new LinkedLabelRecord();
            result.setOwnerId(dto.getId());
            result.setLabel(dto.getName());
        }
        return result;
    }

    public static List<IdentifiedEntity> toRefList(List<LinkedLabelRecord> records) {
        List<IdentifiedEntity> result = null;
        if (records != null) {
            result = new ArrayList<>();
            for (LinkedLabelRecord record : records)
                result.add(toRef(record));
        }
        return result;
    }

    public static IdentifiedEntity toRef(LinkedLabelRecord record) {
        return record != null ? new IdentifiedEntity(record.getOwnerId(), record.getLabel()) : null;
    }

    public static ProjectConsultantDTO toDto(LinkedLabelRecord record) {
        ProjectConsultantDTO result = null;
        if (record != null) {
            result = new ProjectConsultantDTO();
            result.setId(record.getOwnerId());
            result.setName(record.getLabel());
        }
        return result;
    }

}
