/*
 * Retrofit endpoints for trainings: list them by search criteria, list subordinates' trainings,
 * and fetch one training's details by id.
 */
package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TrainingDetailsResponse;
import com.dalveno.generic.response.TrainingListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TrainingService {
    @POST("training/list")
    Call<TrainingListResponse> listTrainings(@Body SearchCriteriaDTO search);

    @GET("training/{id}")
    Call<TrainingDetailsResponse> getTrainingDetails(@Path(value = "id", encoded = true) Long id);

    /**
     * Shares its request and response types with listTrainings; only the path differs.
     */
    @POST("training/listOfSubordinates")
    Call<TrainingListResponse> listSubordinateTrainings(@Body SearchCriteriaDTO search);
}
