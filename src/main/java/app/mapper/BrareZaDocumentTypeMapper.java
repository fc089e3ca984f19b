/*
 * Converts document-type data between the microservice DTO, the app's TaggedLabelRecord model and
 * the generic DTO, copying only an id and a name. toModelList maps each element through toModel,
 * so a null list gives null and a null element becomes a null entry, while toDto goes from the
 * model back to the generic DTO.
 */
package app.mapper;

import com.dalveno.generic.dto.BrareZaDocumentTypeDTO;
import com.dalveno.generic.dto.microservice.BrareZaDocumentTypeDto;

import java.util.ArrayList;
import java.util.List;

import app.model2.TaggedLabelRecord;

public class BrareZaDocumentTypeMapper {

    public static List<TaggedLabelRecord> toModelList(List<BrareZaDocumentTypeDto> list) {
        List<TaggedLabelRecord> result = null;
        if (list != null) {
            result = new ArrayList<>();
            for (BrareZaDocumentTypeDto dto : list) result.add(toModel(dto));
        }
        return result;
    }

    public static TaggedLabelRecord toModel(BrareZaDocumentTypeDto dto) {
        TaggedLabelRecord result = null;
        if (dto != null) {
            result = new TaggedLabelRecord();
            // The DTO id is stored in ownerId and the name in label, and toDto reads these same
            // two fields back.
            result.setOwnerId(dto.getId());
            result.setLabel(dto.getName());
        }
        return result;
    }

    public static BrareZaDocumentTypeDTO toDto(TaggedLabelRecord record) {
        BrareZaDocumentTypeDTO result = null;
        if (record != null) {
            result = new BrareZaDocumentTypeDTO();
            result.setId(record.getOwnerId());
            result.setName(record.getLabel());
        }
        return result;
    }

}
