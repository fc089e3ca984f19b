package app.api;

import com.dalveno.generic.response.UserRoleListSubordinatesResponse;

/**
 * UserRole API
 */
public interface UserRoleApi {
    /**
     * Takes no argument. The path alone selects subordinate roles.
     */
    @fd.f_2("f-base/api/user-role/list/subordinates")
    dd.b_2<UserRoleListSubordinatesResponse> listSubordinateRoles();
}
