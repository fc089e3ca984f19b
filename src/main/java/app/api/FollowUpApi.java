/*
 * Declares one Retrofit GET for next follow-ups that puts the Long id straight into the path, so
 * id 7 ends the URL with my-next-follow-ups/7.
 */
package app.api;

import com.dalveno.generic.response.FollowUpResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface FollowUpApi {

    @GET("f-party/api/follow-up/my-next-follow-ups/{id}")
    public Call<FollowUpResponse> fetchFollowUp(@Path(value = "id", encoded = true) Long id);

}
