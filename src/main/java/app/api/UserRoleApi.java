/*
 * Declares one GET with no body under f-base that returns the subordinate user roles.
 */
package app.api;

import com.dalveno.generic.response.UserRoleListSubordinatesResponse;

/**
 * UserRole API
 */
public interface UserRoleApi {
    @retrofit2.http.GET("f-base/api/user-role/list/subordinates")
    retrofit2.Call<UserRoleListSubordinatesResponse> listSubordinateRoles();
}
