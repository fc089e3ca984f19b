package app.mapper;

import com.dalveno.generic.dto.AppLogItemDTO;

import java.util.ArrayList;
import java.util.List;

import app.model2.DatedLabelRecord;
import app.util2.DateUtils;

/**
 * App log rows are held in DatedLabelRecord with the id in ownerId, the time in dueDate and the
 * text in label.
 */
public class DatedLabelMapper {

    /**
     * A null list gives null, and null elements are skipped.
     */
    public static List<AppLogItemDTO> toLogs(List<DatedLabelRecord> list) {
        List<AppLogItemDTO> result = null;
        if (list != null) {
            result = new ArrayList<>();
            for (DatedLabelRecord record : list) {
                if (record == null) continue;
                AppLogItemDTO item = new AppLogItemDTO();
                if (record.getOwnerId() != null) {
                    item.setId(record.getOwnerId());
                }
                item.setLogInfo(record.getLabel());
                item.setTimeOfLog(record.getDueDate() == null ? null : DateUtils.formatDateTime(record.getDueDate()));
                result.add(item);
            }
        }
        return result;
    }
}
