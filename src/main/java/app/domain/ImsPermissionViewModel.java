/*
 * Reads four permission flags once, in the constructor, from the application context and exposes
 * them through plain getters. Because the values are stored in fields, a permission change later
 * in the view model's life is not seen until a new instance is built.
 */
package app.domain;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import permission.ActionPermission;
import app.support.PermissionUtils;

public class ImsPermissionViewModel extends AndroidViewModel {
    private boolean imsCreateEnabled;
    private boolean imsSummaryEnabled;
    private boolean skuSummaryEnabled;
    private boolean srSummaryEnabled;

    public boolean isImsCreateEnabled() {
        return imsCreateEnabled;
    }

    public boolean isSrSummaryEnabled() {
        return srSummaryEnabled;
    }

    public boolean isSkuSummaryEnabled() {
        return skuSummaryEnabled;
    }

    public boolean isImsSummaryEnabled() {
        return imsSummaryEnabled;
    }

    public ImsPermissionViewModel(@NonNull Application application) {
        super(application);
        Context context = getApplication().getApplicationContext();
        // Create is enabled when the user holds either the IMS create permission or the IMS view
        // permission.
        imsCreateEnabled = PermissionUtils.hasAnyPermission(context, ActionPermission.DAILY_SUMMARY_IMS_CREATE,
                ActionPermission.DAILY_SUMMARY_IMS_VIEW);

        imsSummaryEnabled = PermissionUtils.hasPermission(context,
                ActionPermission.DAILY_SUMMARY_IMS_SUMMARY);

        skuSummaryEnabled = PermissionUtils.hasAnyOfPermissions(context,
                ActionPermission.APP_SUMMARY_OF_DAILY_SUMMARY_IMS_BY_SKU);

        srSummaryEnabled = PermissionUtils.hasAnyOfPermissions(context,
                ActionPermission.APP_SUMMARY_OF_DAILY_SUMMARY_IMS_BY_SR);
    }
}
