/*
 * Retrofit endpoints for fridges and their stock surveys. Updating a fridge image and injecting a
 * fridge both send the same FridgeInjectRequestDto type. Other calls list, add and fetch stock
 * surveys, list fridges by retailer, and look a fridge up by serial number. Every write call here
 * answers with BaseMicroServiceAddResponse.
 */
package app.api;

import com.dalveno.generic.dto.microservice.FridgeInjectRequestDto;
import com.dalveno.generic.dto.microservice.FridgeStockSurveyRequestDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.FridgeAvailabilityAndInfoBySerialResponse;
import com.dalveno.generic.response.FridgeListByRetailerResponse;
import com.dalveno.generic.response.FridgeStockSurveyDetailsResponse;
import com.dalveno.generic.response.FridgeStockSurveyListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FridgeService {
    /**
     * A PATCH, unlike the other writes in this interface, and it carries the same DTO type as
     * injectFridge.
     */
    @PATCH("lovello-fridge/api/fridge/updateFridgeImage")
    Call<BaseMicroServiceAddResponse> updateFridgeImage(@Body FridgeInjectRequestDto fridgeInjectRequestDto);

    /**
     * A paged list driven by pageNumber and recordsPerPage plus optional filters. Retrofit drops
     * any null argument from the query string, so a null retailerId sends no retailerId at all.
     */
    @GET("lovello-fridge/api/stock-survey/list")
    Call<FridgeStockSurveyListResponse> listStockSurveys(@Query("pageNumber") Integer page, @Query(
            "recordsPerPage") Integer itemsPerPage, @Query("fromDate") String fromDate, @Query(
            "toDate") String toDate, @Query("retailerId") Long retailerId);

    @POST("lovello-fridge/api/stock-survey/add")
    Call<BaseMicroServiceAddResponse> addStockSurvey(@Body FridgeStockSurveyRequestDto fridgeStockSurveyRequestDto);

    @POST("lovello-fridge/api/fridge/inject")
    Call<BaseMicroServiceAddResponse> injectFridge(@Body FridgeInjectRequestDto fridgeInjectRequestDto);

    @GET("lovello-fridge/api/fridge/listByRetailer/{id}")
    Call<FridgeListByRetailerResponse> listFridgesByRetailer(@Path(
            value = "id", encoded = true) Long retailerId);

    @GET("lovello-fridge/api/stock-survey/{id}")
    Call<FridgeStockSurveyDetailsResponse> getStockSurveyDetails(@Path(
            value = "id", encoded = true) Long stockSurveyId);

    /**
     * encoded = true inserts the serial exactly as given, without URL-encoding, so the caller must
     * pass a serial that is already URL-safe.
     */
    @GET("lovello-fridge/api/fridge/availabilityAndInfoBySerial/{serial}")
    Call<FridgeAvailabilityAndInfoBySerialResponse> getFridgeAvailabilityAndInfoBySerial(@Path(
            value = "serial", encoded = true) String serialNumber);
}
