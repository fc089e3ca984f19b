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
    @fd.o_2("hrws/api/timeLine/last-locations")
    dd.b_2<LastLocationListResponse> getLastLocations(@fd.a_2 SwaggerRequestDto requestDto);

    /**
     * Returns the user timeline.
     * @param requestDto Request bean
     * @return Timeline events
     */
    @fd.o_2("hrws/api/timeLine/user-timeline")
    dd.b_2<UserTimeLineResponse> getUserTimeline(@fd.a_2 SwaggerRequestDto requestDto);
}
