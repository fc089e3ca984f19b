/*
 * Stores the logged-in user's profile and organization in preferences through PrefStore, and reads
 * them back. Scalar fields use individual keys, while whole DTOs are kept as JSON written by
 * Jackson. saveUserSession is the main entry point: it writes every scalar, the JSON user and job
 * site, the organization id and code, and then the module and permission subscriptions. The
 * getters return fixed fallbacks when a key is unset, and JSON getters return null when parsing
 * fails. getAttendanceMenuItems builds profile menu entries from permissions and from the stored
 * user's attendance coordinates.
 */
package app.support;

import android.content.Context;

import com.dalveno.generic.dto.ModularSettingsDTO;
import com.dalveno.generic.dto.ModuleDTO;
import com.dalveno.generic.dto.OrganizationDTO;
import com.dalveno.generic.dto.OrganizationSettingsDTO;
import com.dalveno.generic.dto.PoiDTO;
import com.dalveno.generic.dto.ResourceDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserRoleDTO;
import com.dalveno.generic.dto.microservice.AndroidAppInfoDto;
import com.dalveno.generic.ui.profile.ChangePasswordActivity;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.model.NavDestination;
import permission.ActionPermission;
import app.permission.SalesRole;
import app.util2.AppUtils;
import app.util2.PrefStore;
import app.util2.UiHelper;

public class UserSession {

    public static void setOrganizationId(Context context, Long organizationId) {
        PrefStore.putLong(context, "PREF_ORGANIZATION_ID", organizationId);
    }

    /**
     * Serializes the whole user as JSON. If serialization fails, the error is printed and the
     * previously stored value is left in place.
     */
    public static void saveUser(Context context, UserDTO user) {
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            String dtoData = objectMapper.writeValueAsString(user);
            PrefStore.putString(context, "PREF_USER", dtoData);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    public static void setUserCode(Context context, String userCode) {
        PrefStore.putString(context, "PREF_USER_CODE", userCode);
    }

    public static void setUserDesignation(Context context, String userDesignation) {
        PrefStore.putString(context, "PREF_USER_DESIGNATION", userDesignation);
    }

    public static void setUserHasSubordinate(Context context, boolean userHasSubordinate) {
        PrefStore.putBoolean(context, "PREF_USER_HAS_SUBORDINATE", userHasSubordinate);
    }

    public static void setUserId(Context context, Long userId) {
        PrefStore.putLong(context, "PREF_USER_ID", userId);
    }

    public static void setUserImageUrl(Context context, String imageUrl) {
        PrefStore.putString(context, "PREF_USER_IMAGE_URL", imageUrl);
    }

    public static void saveUserJobLocation(Context context, PoiDTO poiDTO) {
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            String dtoData = objectMapper.writeValueAsString(poiDTO);
            PrefStore.putString(context, "PREF_USER_JOB_LOCATION", dtoData);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    public static void setUserName(Context context, String userName) {
        PrefStore.putString(context, "PREF_USER_NAME", userName);
    }

    public static void setUserRank(Context context, int userRank) {
        PrefStore.putInt(context, "PREF_USER_RANK", userRank);
    }

    public static void setUserRoleName(Context context, String userRoleName) {
        PrefStore.putString(context, "PREF_USER_ROLE_NAME", userRoleName);
    }

    public static void setUserType(Context context, String userType) {
        PrefStore.putString(context, "PREF_USER_TYPE", userType);
    }

    /**
     * Compares the stored field operation role with the SR role name. When no role was saved, the
     * result is false.
     */
    public static boolean isSalesRep(Context context) {
        String operationRole = UserSession.getFieldOperationRole(context);
        return operationRole != null && operationRole.equals(SalesRole.SR.getName());
    }

    /**
     * Returns an empty list when either argument is null. The two attendance location entries
     * depend on opposite results of isWithinAttendanceLocation, so at most one of them appears.
     */
    public static List<NavDestination> getAttendanceMenuItems(Context context, Long userId) {
        List<NavDestination> menuItems = new ArrayList<>();
        if (context == null || userId == null) return menuItems;

        // CHANGE PASSWORD
        if (PermissionUtils.hasPermission(context, ActionPermission.CHANGE_SELF_PASSWORD)) {
            NavDestination menuItem = new NavDestination(
                    context.getResources().getString(R.string.change_password),
                    context.getResources().getString(R.string.change_password_secondary_text),
                    R.drawable.ic_change_password_v2, ChangePasswordActivity.class, true);
            menuItems.add(menuItem);
        }

        // UPDATE ATTENDANCE LOCATION
        if (PermissionUtils.hasPermission(
                        context, ActionPermission.UPDATE_ATTENDANCE_LOCATION)
                && isWithinAttendanceLocation(context)) {
            // The update entry requires the permission and a true result from
            // isWithinAttendanceLocation, meaning that no user is stored or the stored attendance
            // coordinates are judged invalid by AppUtils.isInvalidLatLng.
            NavDestination menuItem =
                    new NavDestination(
                            R.string.update_attendance_location,
                            R.drawable.ic_location_v2,
                            R.id.dest_update_attendance_location,
                            context.getResources()
                                    .getString(
                                            R.string.update_attendance_location_secondary_text),
                            null);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        // VIEW ATTENDANCE LOCATION
        if (!isWithinAttendanceLocation(context)) {
            // The view entry needs no permission. It appears exactly when the stored user has
            // coordinates that AppUtils accepts as valid.
            NavDestination menuItem =
                    new NavDestination(
                            R.string.profile_view_attendance_location,
                            R.drawable.ic_location,
                            R.id.dest_view_attendance_location,
                            null);
            menuItem.setEnabled(true);
            menuItems.add(menuItem);
        }

        return menuItems;
    }

    /**
     * Reads the organization JSON written by saveOrganization. Any IOException during parsing is
     * printed and null is returned, so callers must handle null.
     */
    public static AndroidAppInfoDto getOrganization(Context context) {
        String dtoData = PrefStore.getString(context, "PREF_ORGANIZATION", "");

        AndroidAppInfoDto androidAppInfo = null;
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            androidAppInfo = objectMapper.readValue(dtoData, AndroidAppInfoDto.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return androidAppInfo;
    }

    public static String getOrganizationCode(Context context) {
        return PrefStore.getString(
                context, "PREF_ORGANIZATION_CODE", "example-org");
    }

    /**
     * When no organization has been saved, the result is 0L.
     */
    public static Long getOrganizationId(Context context) {
        return PrefStore.getLong(context, "PREF_ORGANIZATION_ID", 0L);
    }

    public static String getFieldOperationRole(Context context) {
        return PrefStore.getString(context, "PREF_FIELD_OPERATION_ROLE", null);
    }

    /**
     * Deserializes the JSON written by saveUser with a new ObjectMapper on each call. A parse
     * failure is printed and yields null, which isWithinAttendanceLocation treats as true.
     */
    public static UserDTO getUser(Context context) {
        String dtoData = PrefStore.getString(context, "PREF_USER", "");

        UserDTO userDTO = null;
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            userDTO = objectMapper.readValue(dtoData, UserDTO.class);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return userDTO;
    }

    public static String getUserCode(Context context) {
        return PrefStore.getString(context, "PREF_USER_CODE", null);
    }

    public static String getUserDesignation(Context context) {
        return PrefStore.getString(context, "PREF_USER_DESIGNATION", null);
    }

    public static boolean hasSubordinate(Context context) {
        return PrefStore.getBoolean(context, "PREF_USER_HAS_SUBORDINATE", false);
    }

    /**
     * When no user id has been saved, the result is -1L.
     */
    public static Long getUserId(Context context) {
        return PrefStore.getLong(context, "PREF_USER_ID", -1L);
    }

    /**
     * When no image URL has been stored, a fixed placeholder string is returned instead of null.
     */
    public static String getUserImageUrl(Context context) {
        return PrefStore.getString(
                context, "PREF_USER_IMAGE_URL", "invalid_url_for_picasso");
    }

    /**
     * Unset values appear as the fallbacks from the getters, for example "id: -1, code: null"
     * before any login.
     */
    public static String describeUser(Context context) {
        return String.format("id: %s, code: %s", getUserId(context), getUserCode(context));
    }

    public static PoiDTO getUserJobLocation(Context context) {
        String dtoData = PrefStore.getString(context, "PREF_USER_JOB_LOCATION", "");

        PoiDTO poiDTO = null;
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            poiDTO = objectMapper.readValue(dtoData, PoiDTO.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return poiDTO;
    }

    public static String getUserName(Context context) {
        return PrefStore.getString(context, "PREF_USER_NAME", null);
    }

    /**
     * A null dto still formats, passing a null name and code to UiHelper.blankToResourceString. Locale.US
     * keeps the formatting independent of the device locale.
     */
    public static String getUserNameAndCode(Context context, UserDTO dto) {
        String name = null;
        String code = null;
        if (dto != null) {
            name = dto.getUserName();
            code = dto.getUserCode();
        }
        return String.format(
                Locale.US,
                context.getString(R.string.name_and_code_tv),
                UiHelper.blankToResourceString(context, name),
                UiHelper.blankToResourceString(context, code));
    }

    /**
     * When no rank has been saved, the result is -1, and isRankRestricted treats that value as an
     * unknown rank.
     */
    public static int getUserRank(Context context) {
        return PrefStore.getInt(context, "PREF_USER_RANK", -1);
    }

    public static String getUserRoleName(Context context) {
        return PrefStore.getString(context, "PREF_USER_ROLE_NAME", null);
    }

    public static String getUserType(Context context) {
        return PrefStore.getString(context, "PREF_USER_TYPE", null);
    }

    /**
     * Returns true for a missing stored user as well as for invalid coordinates. This single
     * result controls which attendance location entry getAttendanceMenuItems shows.
     */
    private static boolean isWithinAttendanceLocation(Context context) {
        UserDTO user = UserSession.getUser(context);
        if (user == null) return true;
        return AppUtils.isInvalidLatLng(user.getAttendanceLat(), user.getAttendanceLon());
    }

    /**
     * Walks the user role's modules. It saves each module's subscription flag through ModuleUtils,
     * then each resource's flag through PermissionUtils. Null roles, lists and elements are
     * skipped, so partial data still saves whatever is present.
     */
    private static void applySubscriptions(Context context, UserDTO user) {
        if (user == null) return;
        UserRoleDTO userRole = user.getUserRole();
        if (userRole == null) return;

        List<ModuleDTO> moduleList = userRole.getModuleList();
        if (moduleList == null) return;

        for (ModuleDTO module : moduleList) {
            if (module == null) continue;
            ModuleUtils.savePreference(context, module.getModuleNameEnum(), module.getIsSubscribed());

            List<ResourceDTO> resourceList = module.getResourceList();
            if (resourceList == null) continue;

            for (ResourceDTO resource : resourceList) {
                if (resource == null) continue;
                PermissionUtils.savePreference(context, resource.getResourceEnum(), resource.getIsSubscribed());
            }
        }
    }

    /**
     * PreferenceAccessor.initDefaults runs before any setting is written, so stored settings
     * override the defaults. Each setting is saved by its name, value and value type, and null
     * groups or entries are skipped.
     */
    public static void saveModularSettings(Context context, List<ModularSettingsDTO> modularSettingsList) {
        if (modularSettingsList == null) return;
        PreferenceAccessor.initDefaults(context);
        for (ModularSettingsDTO modularSettings : modularSettingsList) {
            if (modularSettings == null) continue;
            List<OrganizationSettingsDTO> settingsDTOList = modularSettings.getModularSettings();
            if (settingsDTOList == null) continue;
            for (OrganizationSettingsDTO s : settingsDTOList) {
                if (s == null) continue;
                PreferenceAccessor.savePrefByType(context, s.getSettingsName(), s.getSettingsValue(), s.getValueType());
            }
        }
    }

    /**
     * A null user writes nothing. The role name and field operation role are saved only when the
     * role is present, and previously stored values under those keys remain when it is absent.
     */
    public static void saveUserSession(Context context, UserDTO user) {
        if (user == null) return;

        setUserId(context, user.getId());
        setUserName(context, user.getUserName());
        setUserDesignation(context, user.getDesignation());

        if (user.getUserRole() != null) {
            setUserRoleName(context, user.getUserRole().getUserRoleName());
            if (user.getUserRole().getFieldOperationRole() != null) {
                setFieldOperationRole(context, user.getUserRole().getFieldOperationRole().getName());
            }
        }
        setUserCode(context, user.getUserCode());

        // A missing hasSubordinates is set to false on the DTO itself, so both the boolean key and
        // the JSON written by saveUser record false rather than null.
        if (user.getHasSubordinates() == null) user.setHasSubordinates(false);
        setUserHasSubordinate(context, user.getHasSubordinates());

        // The rank is written only when the whole role chain and the rank are non-null. Otherwise
        // the previously stored rank, or the -1 default, remains.
        if (user.getUserRole() != null
                && user.getUserRole().getSolnoTo() != null
                && user.getUserRole().getSolnoTo().getRank() != null) {
            setUserRank(context, user.getUserRole().getSolnoTo().getRank());
        }
        setUserType(context, user.getUserType());
        setUserImageUrl(context, user.getImage());
        // The JSON copy is written after the hasSubordinates default has been applied to the DTO.
        saveUser(context, user);

        // The organization id and code are updated only when the user carries an organization.
        OrganizationDTO organization = user.getOrganization();
        if (organization != null) {
            setOrganizationId(context, organization.getId());
            setOrganizationCode(context, organization.getOrganizationCode());
        }
        if (user.getJobSite() != null) {
            saveUserJobLocation(context, user.getJobSite());
        }

        // Subscriptions are applied last, writing module and permission preferences from the same
        // user's role.
        applySubscriptions(context, user);
    }

    /**
     * Stores the app info as JSON under the key that getOrganization reads. A serialization
     * failure is printed and nothing is written.
     */
    public static void saveOrganization(Context context, AndroidAppInfoDto androidAppInfo) {
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            String dtoData = objectMapper.writeValueAsString(androidAppInfo);
            PrefStore.putString(context, "PREF_ORGANIZATION", dtoData);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    public static void setFieldOperationRole(Context context, String fieldOperationRole) {
        PrefStore.putString(context, "PREF_FIELD_OPERATION_ROLE", fieldOperationRole);
    }

    public static void setOrganizationCode(Context context, String organizationCode) {
        PrefStore.putString(context, "PREF_ORGANIZATION_CODE", organizationCode);
    }
}
