/*
 * Declares the Retrofit endpoints for one record type under a shared base path, covering listing,
 * fetching one record, previewing, approving, adding and downloading a PDF. Five calls are POST
 * with a JSON body or path id, and only the PDF call is GET. Preview and add send the same request
 * type, so a request built for preview can also be used to add.
 */
package app.fenrobex;

import com.dalveno.generic.dto.akijPlastics.FenroBexAddRequestDto;
import com.dalveno.generic.dto.akijPlastics.FenroBexApproveRequestDto;
import com.dalveno.generic.dto.akijPlastics.FenroBexListRequestDto;
import com.dalveno.generic.response.akijPlastics.FenroBexAddResponse;
import com.dalveno.generic.response.akijPlastics.FenroBexApproveResponse;
import com.dalveno.generic.response.akijPlastics.FenroBexDetailsResponse;
import com.dalveno.generic.response.akijPlastics.FenroBexListResponse;
import com.dalveno.generic.response.akijPlastics.FenroBexPreviewResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import okhttp3.ResponseBody;

public interface FenroBexApi {

    @POST("f-sales/api/akijplastics/fenrobex/list")
    Call<FenroBexListResponse> getFenroBexList(@Body FenroBexListRequestDto request);

    /**
     * The id is substituted into the path without URL encoding, which is harmless for a numeric
     * Long. The request is a POST with no body.
     */
    @POST("f-sales/api/akijplastics/fenrobex/{id}")
    Call<FenroBexDetailsResponse> getFenroBexDetails(@Path(encoded = true, value = "id") Long id);

    @POST("f-sales/api/akijplastics/fenrobex/preview")
    Call<FenroBexPreviewResponse> previewFenroBex(@Body FenroBexAddRequestDto request);

    @POST("f-sales/api/akijplastics/fenrobex/approve")
    Call<FenroBexApproveResponse> approveFenroBex(@Body FenroBexApproveRequestDto request);

    @POST("f-sales/api/akijplastics/fenrobex/add")
    Call<FenroBexAddResponse> addFenroBex(@Body FenroBexAddRequestDto request);

    /**
     * Returns the raw ResponseBody rather than a parsed type, so the caller must read and close
     * the PDF bytes itself.
     */
    @GET("f-sales/api/akijplastics/fenrobex/pdf/{id}")
    Call<ResponseBody> getFenroBexPdf(@Path(encoded = true, value = "id") Long id);
}
