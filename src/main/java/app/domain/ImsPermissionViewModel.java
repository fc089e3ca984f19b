package app.domain;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.permission.Permission;
import app.support.PermissionHelper;

/**
 * The flags are read once, in the constructor. A permission change is not seen while this view
 * model lives.
 */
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
        // Either the create or the view permission enables IMS creation.
        imsCreateEnabled = PermissionHelper.hasAnyPermission(context, Permission.DAILY_SUMMARY_IMS_CREATE,
                Permission.DAILY_SUMMARY_IMS_VIEW);

        imsSummaryEnabled = PermissionHelper.hasPermission(context,
                Permission.DAILY_SUMMARY_IMS_SUMMARY);

        skuSummaryEnabled = PermissionHelper.hasAnyOfPermissions(context,
                Permission.APP_SUMMARY_OF_DAILY_SUMMARY_IMS_BY_SKU);

        srSummaryEnabled = PermissionHelper.hasAnyOfPermissions(context,
                Permission.APP_SUMMARY_OF_DAILY_SUMMARY_IMS_BY_SR);
    }
}
