/*
 * Shows a cancelable warning dialog whose message is a string resource with the app name formatted
 * into it, and finishes the activity when the dialog is cancelled or its OK button is pressed.
 */
package com.dalveno.generic.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dalveno.robiSfa.R;

public class BlankActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("BlankActivity", "Activity onCreate()");
        try {
            // Cancel and OK both end in finish(), so the activity lasts only as long as the
            // dialog.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_title_warning)
                    .setMessage(String.format(getResources().getString(R.string.location_gps_turned_off),
                            getResources().getString(R.string.app_name)))
                    .setCancelable(true)
                    .setOnCancelListener(dialog -> finish())
                    .setPositiveButton(R.string.action_dialog_ok, (__, ___) -> onWarningDismissed(__, ___))
                    .create()
                    .show();
        } catch (Exception e) {
            // If building or showing the dialog fails, the error is only printed and the activity
            // stays open with no dialog.
            e.printStackTrace();
        }
    }

    private void onWarningDismissed(DialogInterface dialog, int buttonId) {
        finish();
    }
}
