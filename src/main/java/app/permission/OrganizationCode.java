/*
 * Checks whether the organisation code stored in the user session equals a given constant's short
 * code, using an exact, case-sensitive comparison.
 */
package app.permission;

import android.content.Context;

import app.support.UserSession;

public enum OrganizationCode {

    AKIJ_PLASTICS("akijp"),
    AKIJ_FLOUR("afm"),
    RTM("rtm");

    private final String code;

    OrganizationCode(String code) {
        this.code = code;
    }

    public static boolean isOrgCodeMatched(Context context, OrganizationCode organization) {
        String orgCode = UserSession.getOrganizationCode(context);
        // A session without a code matches no constant.
        if (orgCode == null)
            return false;
        if (orgCode.equals(organization.getCode()))
            return true;
        return false;
    }

    public String getCode() {
        return this.code;
    }
}
