/*
 * Declares one Retrofit call that posts an AppLogDTO as the request body and returns a
 * BaseSuccessResponse.
 */
package app.api;

import com.dalveno.generic.dto.AppLogDTO;
import com.dalveno.generic.response.BaseSuccessResponse;

/**
 * API for app logs
 */
public interface AppLogApi {
    @retrofit2.http.POST("api/appLog/add")
    retrofit2.Call<BaseSuccessResponse> addAppLog(@retrofit2.http.Body AppLogDTO appLogDTO);
}
