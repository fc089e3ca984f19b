/*
 * Declares one Retrofit call that posts a DeviceEventDto as the request body to the app event log
 * add path and returns a BaseSuccessResponse.
 */
package app.api;

import com.dalveno.generic.dto.microservice.DeviceEventDto;
import com.dalveno.generic.response.BaseSuccessResponse;

/**
 * API for app event logs
 */
public interface AppEventLogApi {
    @retrofit2.http.POST("api/app-event-log/add")
    retrofit2.Call<BaseSuccessResponse> addAppEventLog(@retrofit2.http.Body DeviceEventDto deviceEventDto);
}
