/*
 * Retrofit endpoints for BrareZa records: list them by posting search criteria, add and edit them
 * by posting the same BrareZaDTO type, and fetch one record's details by id.
 */
package app.api;

import com.dalveno.generic.dto.BrareZaDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BrareZaDetailsResponse;
import com.dalveno.generic.response.BrareZaListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BrareZaService {
    @POST("brareZa/list")
    Call<BrareZaListResponse> listProjectDemands(@Body SearchCriteriaDTO search);

    @POST("brareZa/add")
    Call<BaseAddResponse> addBrareZa(@Body BrareZaDTO brareZaDTO);

    @POST("brareZa/edit")
    Call<BaseAddResponse> editBrareZa(@Body BrareZaDTO brareZaDTO);

    /**
     * encoded = true puts the id into the path without URL-encoding. A Long's digits need no
     * encoding, and Retrofit throws before sending if the id is null.
     */
    @GET("brareZa/project/{id}")
    Call<BrareZaDetailsResponse> getBrareZaDetails(@Path(
            value = "id", encoded = true) Long brareZaId);
}
