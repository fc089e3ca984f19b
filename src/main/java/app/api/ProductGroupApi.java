/*
 * Declares one Retrofit GET that pages product groups; its Long parameters may be null, in which
 * case Retrofit leaves them out of the query.
 */
package app.api;

import com.dalveno.generic.response.ProductGroupListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ProductGroupApi {

	@GET("f-party/api/product-group/sync-to-app")
	Call<ProductGroupListResponse> syncProductGroups(@Query("pageNumber") Long pageNumber,
			@Query("recordsPerPage") Long recordsPerPage);
}
