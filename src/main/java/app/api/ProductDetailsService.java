/*
 * Fetches one product's details with a GET whose id is inserted into the path without
 * URL-encoding.
 */
package app.api;

import com.dalveno.generic.response.ProductDetailsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ProductDetailsService {
    @GET("product/{id}")
    Call<ProductDetailsResponse> getProductDetails(@Path(value = "id", encoded = true) Long id);
}
