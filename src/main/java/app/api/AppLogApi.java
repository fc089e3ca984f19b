package app.api;

import com.dalveno.generic.dto.AppLogDTO;
import com.dalveno.generic.response.BaseSuccessResponse;

/**
 * API for app logs
 */
public interface AppLogApi {
    /**
     * Takes an AppLogDTO, unlike AppEventLogApi, which sends a DeviceEventDto.
     */
    @fd.o_2("api/appLog/add")
    dd.b_2<BaseSuccessResponse> addAppLog(@fd.a_2 AppLogDTO appLogDTO);
}
