/*
 * Declares Retrofit calls under project/: a fetch by id and an approve with an
 * ApproveDisapproveDTO. Add, edit and updateLocation each post a ProjectDTO and answer with
 * BaseAddResponse.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.SiteDetailsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ProjectApi {

	@POST("project/updateLocation")
	Call<BaseAddResponse> updateProjectLocation(@Body ProjectDTO projectDTO);

	/**
	 * A fetched project comes back as SiteDetailsResponse; the response types name sites while the
	 * paths name projects.
	 */
	@GET("project/{id}")
	Call<SiteDetailsResponse> fetchProject(@Path(value = "id", encoded = true) Long id);

	@POST("project/approve")
	Call<BaseApproveResponse> approveProject(@Body ApproveDisapproveDTO approveDisapproveDTO);

	@POST("project/edit")
	Call<BaseAddResponse> editProject(@Body ProjectDTO projectDTO);

	@POST("project/add")
	Call<BaseAddResponse> addProject(@Body ProjectDTO projectDTO);
}
