/*
 * Retrofit service with one POST call that sends a ProjectLastVisitOrderRequest as the request
 * body and returns the project's last-visit-order response.
 */
package app.api;

import com.dalveno.generic.dto.ProjectLastVisitOrderRequest;
import com.dalveno.generic.response.ProjectLastVisitOrderResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProjectLastVisitOrderApi {

  @POST("f-party/api/engagement/get-project-last-visit-order")
  Call<ProjectLastVisitOrderResponse> getLastVisitOrder(@Body ProjectLastVisitOrderRequest body);
}
