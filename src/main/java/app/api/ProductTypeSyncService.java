/*
 * Pulls product types for syncing to the app one page at a time; a null pageNumber or
 * recordsPerPage is omitted from the query.
 */
package app.api;

import com.dalveno.generic.response.ProductTypeListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ProductTypeSyncService {
    @GET("f-party/api/product-type/sync-to-app")
    Call<ProductTypeListResponse> syncProductTypes(@Query("pageNumber") Long pageNumber,
                                                   @Query("recordsPerPage") Long recordsPerPage);
}
