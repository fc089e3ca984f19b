/*
 * Decides whether the session user may act on another user, either by comparing role ranks or by
 * looking up the other user's role id in a comma-separated list stored in preferences. The list
 * matching in isIdInList is also usable on its own.
 */
package app.support;

import android.content.Context;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserRoleDTO;

import java.util.Arrays;

import app.permission.UserType;
import app.util2.AppUtils;

public class UserAccessChecks {


    /**
     * Returns true when either the given user or the session user is not an ORGANIZATION_USER.
     * When both are organization users, it returns true only if the session rank is known (not -1)
     * and numerically lower than the subordinate's rank. For example, a session rank of 2 against
     * a subordinate rank of 5 gives true, and a rank of 5 against 2 gives false. A null user gives
     * false.
     */
    public static boolean isRankRestricted(Context context, UserDTO user) {
        boolean isAllowedMarket = false;
        if (user != null && (!AppUtils.equalsIgnoreCase(user.getUserType(), UserType.ORGANIZATION_USER.name())
                || !AppUtils.equalsIgnoreCase(UserSession.getUserType(context), UserType.ORGANIZATION_USER.name()))
        ) isAllowedMarket = true;
        else if (user != null) {
            //Get rank of subordinate
            Integer subordinateRank = null;
            UserRoleDTO subordinateRole = user.getUserRole();
            if (subordinateRole != null) {
                SolnoToDTO solnoTo = subordinateRole.getSolnoTo();
                if (solnoTo != null) {
                    subordinateRank = solnoTo.getRank();
                    int userRank = UserSession.getUserRank(context);
                    if (subordinateRank != null && userRank != -1 && userRank < subordinateRank) {
                        isAllowedMarket = true;
                    }
                }
            }
        }
        return isAllowedMarket;
    }

    /**
     * True when the user's role id is in the subordinate role list from AppPrefs. It is
     * false for a null user or role.
     */
    public static boolean isUserRoleAllowed(Context context, UserDTO user) {
        //Role restriction
        boolean isAllowedRole = false;
        if (user != null) {
            BaseEntityDTO userRole = user.getUserRole();
            if (userRole != null) {
                String roleList = AppPrefs.getSubordinateRoleList(context);
                isAllowedRole = isIdInList(roleList, userRole.getId());
            }
        }
        return isAllowedRole;
    }

    /**
     * The token is split on commas and each piece is trimmed before it is compared with the id's
     * decimal text. For example, "3, 7,12" with id 7 matches the piece " 7". A null or empty
     * token, or a null id, returns false.
     */
    public static boolean isIdInList(String token, Long id) {
        if (token == null || token.isEmpty() || id == null) return false;

        String[] array = token.split(",");
        return Arrays.stream(array)
                .anyMatch(s -> matchesId(id, s));
    }

    private static boolean matchesId(Long id, String s) {
        return s.trim().equals(String.valueOf(id));
    }
}
