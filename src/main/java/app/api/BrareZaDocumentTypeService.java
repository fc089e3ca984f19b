/*
 * Fetches the active BrareZa document types with a GET that takes no parameters, returned as an
 * unexecuted Retrofit Call.
 */
package app.api;

import com.dalveno.generic.response.BrareZaDocumentTypeListResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface BrareZaDocumentTypeService {
    @GET("f-party/api/project-demand-document-type/get-active-types")
    Call<BrareZaDocumentTypeListResponse> getActiveBrareZaDocumentTypes();
}
