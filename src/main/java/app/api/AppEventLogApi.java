package app.api;

import com.dalveno.generic.dto.microservice.DeviceEventDto;
import com.dalveno.generic.response.BaseSuccessResponse;

/**
 * API for app event logs
 */
public interface AppEventLogApi {
    /**
     * Sends a DeviceEventDto. This path differs from AppLogApi's "api/appLog/add".
     */
    @fd.o_2("api/app-event-log/add")
    dd.b_2<BaseSuccessResponse> addAppEventLog(@fd.a_2 DeviceEventDto deviceEventDto);
}
