/*
 * Turns microservice DailyShiftDto values into DailyShiftDTO objects by copying id, name, start
 * time and end time. A null list or a null element maps to null.
 */
package app.model;

import com.dalveno.generic.dto.DailyShiftDTO;
import com.dalveno.generic.dto.microservice.MyAttendanceDto.DailyShiftDto;

import java.util.ArrayList;
import java.util.List;

public class DailyShiftMapper {

    public static List<DailyShiftDTO> toDailyShiftList(List<DailyShiftDto> param) {
        List<DailyShiftDTO> results = null;
        if (param != null) {
            results = new ArrayList<>();
            // Each element goes through toDailyShift, so a null element becomes a null entry, and
            // the output keeps the input's order and size.
            for (DailyShiftDto shift : param) {
                results.add(toDailyShift(shift));
            }
        }
        return results;
    }

    public static DailyShiftDTO toDailyShift(DailyShiftDto param) {
        DailyShiftDTO result = null;
        if (param != null) {
            result = new DailyShiftDTO();
            result.setId(param.getId());
            result.setName(param.getName());
            result.setStartTime(param.getStartTime());
            result.setEndTime(param.getEndTime());
        }
        return result;
    }
}
