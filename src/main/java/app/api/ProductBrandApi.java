/*
 * Declares one Retrofit GET that pages product brands; its int parameters cannot be null, so
 * pageNumber and recordsPerPage are always sent.
 */
package app.api;

import com.dalveno.generic.response.ProductBrandListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ProductBrandApi {

	@GET("f-party/api/product-brand/sync-to-app")
	Call<ProductBrandListResponse> syncProductBrands(@Query("pageNumber") int pageNumber,
			@Query("recordsPerPage") int recordsPerPage);
}
