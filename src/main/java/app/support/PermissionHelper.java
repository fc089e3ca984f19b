/*
 * Asks for the app's runtime permissions in one batch and reports the outcome through a
 * PermissionCallback. requestAllPermissions builds the list for the running Android version, then
 * either reports success at once when all are held or starts the system request under code 101.
 * The host Activity must forward its result to onRequestPermissionsResult. A denial leads to an
 * error dialog, and its OK button reports onPermissionDenied.
 */
package app.support;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    private static final String TAG = PermissionHelper.class.getClass().getName();
    private PermissionCallback callback;

    public PermissionHelper(PermissionCallback callback) {
        this.callback = callback;
    }

    /**
     * When every permission is already held, the callback fires right away and no system prompt
     * appears; otherwise the whole array, granted items included, goes to the system request.
     */
    private void requestPermissions(Activity context, String[] permissionArray, int requestCode) {
        int granted = 0;
        for (String item : permissionArray) {
            if (ContextCompat.checkSelfPermission(context, item) == PackageManager.PERMISSION_GRANTED)
                granted++;
        }
        if (granted == permissionArray.length) {
            callback.onPermissionsGranted();
        } else if (granted < permissionArray.length) {
            try {
                ActivityCompat.requestPermissions(context, permissionArray, requestCode);
            } catch (Exception e) {
                Log.e(TAG, "Permission Exception: " + e.toString());
            }
        }
    }

    private void onDialogOk(DialogInterface dialog, int which) {
        // The denial is reported only once the user dismisses the error dialog.
        callback.onPermissionDenied();
    }

    private void showErrorDialog(Context context, int messageId) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_title_error)
                .setMessage(messageId)
                .setPositiveButton(R.string.action_dialog_ok, (dialog, which) -> onDialogOk(dialog, which))
                .create()
                .show();
    }

    public void requestAllPermissions(Context context) {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        list.add(Manifest.permission.READ_PHONE_STATE);
        list.add(Manifest.permission.CAMERA);
        // Storage permissions are added only on the versions that still use them, and the
        // media-image and notification permissions only from Android 13 on.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            list.add(Manifest.permission.READ_MEDIA_IMAGES);
            list.add(Manifest.permission.POST_NOTIFICATIONS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            list.add(Manifest.permission.FOREGROUND_SERVICE_LOCATION);
        }
        String[] permissionArray = list.toArray(new String[0]);
        // The context must be an Activity, because the cast here throws otherwise.
        requestPermissions((Activity) context, permissionArray, 101);
    }

    public void onRequestPermissionsResult(Context context, int requestCode, String[] permissionArray, int[] grantResults) {
        // Only the batch sent by requestAllPermissions, under code 101, is handled. An interrupted
        // request delivers empty arrays; it is a cancellation, so nothing is reported as granted.
        if (requestCode == 101 && grantResults.length > 0) {
            int grantedCount = 0;
            boolean showRationale = false;

            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedCount++;
                } else {
                    // A denied permission for which the system still allows a rationale can be
                    // asked for again.
                    if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permissionArray[i])) {
                        showRationale = true;
                    }
                }
            }

            int messageId;
            // One retryable denial is enough to show the softer message, even if other permissions
            // were refused for good. Example: five results with four granted and one retryable
            // denial give permission_denied_message.
            if (showRationale) {
                messageId = R.string.permission_denied_message;
            } else if (grantedCount >= grantResults.length) {
                callback.onPermissionsGranted();
                return;
            } else {
                // At least one denial without a rationale, which is taken as a permanent refusal.
                messageId = R.string.permission_denied_permanently_message;
            }

            showErrorDialog(context, messageId);
        }
    }

}
