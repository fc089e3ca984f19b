/*
 * Returns the build number and version name, each cached in a public static field that is filled
 * from a compiled-in constant whenever AppUtils.isEmpty holds for it.
 */
package app.util2;

import java.util.Locale;

public class AppInfo {
    private static final int GENERATED_BUILD_NUMBER = 616;
    private static final String GENERATED_VERSION_NAME = "2.70.9";
    public static String buildNumber = "";
    public static String versionName = "";

    public static String getBuildNumber() {
        if (AppUtils.isEmpty(buildNumber)) {
            // Locale.US keeps the digits ASCII whatever the device locale is.
            buildNumber = String.format(Locale.US, "%d", GENERATED_BUILD_NUMBER);
        }
        return buildNumber;
    }

    public static String getVersionName() {
        if (AppUtils.isEmpty(versionName)) {
            versionName = GENERATED_VERSION_NAME;
        }
        return versionName;
    }
}
