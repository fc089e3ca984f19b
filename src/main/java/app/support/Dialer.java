/*
 * Opens the phone dialer with the given number filled in, or shows a toast when AppUtils.hasText
 * rejects the number; a null context does nothing.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.robiSfa.R;

public class Dialer {

    public static void dial(Context context, String mobile) {
        if(context == null) return;
        if(AppUtils.hasText(mobile)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + mobile));
            // ACTION_DIAL only fills in the dialer and the user still places the call, so no call
            // permission is needed here.
            context.startActivity(intent);
        }
        else {
            UiHelper.showLongToastRes(context, R.string.invalid_number_dial);
        }
    }

}
