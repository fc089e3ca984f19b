package app.api;

import com.dalveno.generic.response.SiteOwnerTypeListResponse;

import retrofit2.Call;
import retrofit2.http.GET;

/** Site owner type api */
public interface SiteOwnerTypeApi {

  /**
   * Get list of active site owner types
   *
   * @return query result
   */
  @GET("f-party/api/project-owner-type/get-all-active")
  Call<SiteOwnerTypeListResponse> listActiveSiteOwnerTypes();
}
