package app.api;

import com.dalveno.generic.dto.microservice.SwaggerRequestDto;
import com.dalveno.generic.response.LastLocationListResponse;
import com.dalveno.generic.response.UserTimeLineResponse;

/**
 * Timeline API
 */
public interface TimeLineApi {
    /**
     * Returns the last locations of users.
     * @param requestDto Request bean
     * @return User locations
     */
    @retrofit2.http.POST("hrws/api/timeLine/last-locations")
    retrofit2.Call<LastLocationListResponse> getLastLocations(@retrofit2.http.Body SwaggerRequestDto requestDto);

    /**
     * Returns the user timeline.
     * @param requestDto Request bean
     * @return Timeline events
     */
    @retrofit2.http.POST("hrws/api/timeLine/user-timeline")
    retrofit2.Call<UserTimeLineResponse> getUserTimeline(@retrofit2.http.Body SwaggerRequestDto requestDto);
}
