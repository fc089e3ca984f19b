/*
 * Flattens visit types into one KeyedCountRecord per field, tagging each record with the owning
 * visit type's id as its source id. A single record can also be converted back into a field
 * transfer object. Field attributes are stored under other names: id as key, required as enabled,
 * data type as code, and sequence as count.
 */
package app.mapper;

import com.dalveno.generic.dto.VisitTypeDTO;
import com.dalveno.generic.dto.VisitTypeFieldDTO;

import java.util.ArrayList;
import java.util.List;

import app.model2.KeyedCountRecord;
import app.util2.AppUtils;

public class VisitTypeMapper {

    public static List<KeyedCountRecord> toVisitTypeFieldModels(VisitTypeDTO object) {
        // Returns an empty list for a null visit type or a null or empty field list. Null fields
        // are skipped, so they produce no record.
        List<KeyedCountRecord> fields = new ArrayList<>();
        if (object != null) {
            List<VisitTypeFieldDTO> fieldList = object.getFieldList();
            if (AppUtils.isNotEmpty(fieldList)) {
                for (VisitTypeFieldDTO field : fieldList) {
                    if (field == null) continue;
                    KeyedCountRecord item = new KeyedCountRecord();
                    item.setKey(field.getId());
                    item.setName(field.getName());
                    item.setEnabled(field.getRequired());
                    item.setCode(field.getDataType());
                    item.setCount(field.getSequence());
                    item.setSourceId(object.getId());
                    fields.add(item);
                }
            }
        }
        return fields;
    }

    /**
     * Concatenates in input order, and a null list or null type adds nothing. For example, two
     * types with 3 and 0 fields give 3 records, all carrying the first type's id as source id.
     */
    public static List<KeyedCountRecord> toVisitTypeFieldModelList(List<VisitTypeDTO> objects) {
        List<KeyedCountRecord> fields = new ArrayList<>();
        if (objects != null) {
            for (VisitTypeDTO object : objects) {
                List<KeyedCountRecord> items = toVisitTypeFieldModels(object);
                fields.addAll(items);
            }
        }
        return fields;
    }

    /**
     * Only key, name and code are copied back. The required flag, sequence and source id are not
     * set on the new transfer object.
     */
    public static VisitTypeFieldDTO toVisitTypeFieldDto(KeyedCountRecord object) {
        VisitTypeFieldDTO dto = null;
        if (object != null) {
            dto = new VisitTypeFieldDTO();
            dto.setId(object.getKey());
            dto.setName(object.getName());
            dto.setDataType(object.getCode());
        }
        return dto;
    }
}
