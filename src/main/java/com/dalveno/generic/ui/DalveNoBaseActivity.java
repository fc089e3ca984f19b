/*
 * Base activity that gives subclasses empty init hooks, permission-based view visibility, a family
 * of AlertDialog helpers, a counted progress dialog and a check that turns a BaseResponse into
 * exceptions. Subclasses override the hooks and call runInitSteps themselves. The refresh dialogs
 * set RESULT_OK with COMMAND=REFRESH and finish, and onActivityResult in the calling activity
 * reads that pair to call onDataRefresh. showProgress and hideProgress share progressDepth, so
 * nested calls share a single dialog.
 */
package com.dalveno.generic.ui;

import app.exception.EmptyResponseException;
import app.exception.ResponseException;
import exception.TokenExpiredException;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dalveno.generic.response.BaseResponse;
import com.dalveno.robiSfa.R;

import app.support.PermissionUtils;

import permission.ActionPermission;

import app.util2.AppUtils;

import app.network.TokenRefresher;

/**
 * Base activity
 */

public class DalveNoBaseActivity extends AppCompatActivity {

    /**
     * A single dialog shared by all nested showProgress calls.
     */
    private ProgressDialog progressDialog;
    /**
     * Counts showProgress calls not yet matched by hideProgress; the dialog is created when the
     * count goes from 0 to 1 and dismissed when it goes from 1 to 0.
     */
    private int progressDepth = 0;
    /**
     * Set in initStageBase, so it stays null until runInitSteps has run.
     */
    protected Context activity;

    protected void onInitHeader() {
    }

    /**
     * Extra key and value written into the result intent by the refresh dialogs and matched in
     * onActivityResult.
     */
    protected final String ACTIVITY_BUNDLE_COMMAND = "COMMAND";
    protected final String ACTIVITY_COMMAND_REFRESH = "REFRESH";

    protected void onInitViews() {
    }

    protected void onInitBeforeViews() {
    }

    protected void onInitData() {
    }

    protected void onInitListeners() {
    }

    /**
     * Called to refresh activity data
     */
    protected void onDataRefresh() {
    }

    /**
     * Subclasses call this themselves; onCreate does not. The hook order is fixed: prepare,
     * header, listeners, layout, data, onInitBeforeViews, views, then extra, and finally
     * onDataRefresh.
     */
    protected void runInitSteps() {
        initStageBase();
        onInitLayout();
        onInitData();
        onInitBeforeViews();
        onInitViews();
        initStageExtra();
        // onDataRefresh runs after every layout, view and extra hook, and runs again whenever a
        // child activity returns the refresh command.
        onDataRefresh();
    }

    protected void initStageBase() {
        // Assigned before the first three hooks, so they can already use the field.
        this.activity = this;
        onInitPrepare();
        onInitHeader();
        onInitListeners();
    }

    protected void onInitPrepare() {
    }

    ;

    protected void onInitLayout() {
    }

    ;

    protected void initStageExtra() {
        onInitExtra();
    }

    protected void onInitExtra() {
    }

    ;

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is handled as a back press, and returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    /**
     * set view visibility
     *
     * @param view       view
     * @param visibility visibility
     */
    protected void setViewVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    /* event handlers */

    /**
     * Event handler for activity result: refresh data on a refresh command
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        intent (data)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with extras whose COMMAND equals REFRESH triggers a refresh; a
        // cancelled result, a null intent or any other command is ignored. For example, a child's
        // onRefreshConfirmed produces exactly the matching result.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                String command = extras.getString(ACTIVITY_BUNDLE_COMMAND);
                if (AppUtils.equalsText(command, ACTIVITY_COMMAND_REFRESH)) {
                    onDataRefresh();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses that call setContentView after super.onCreate replace this base layout, as
        // MainActivity does.
        setContentView(R.layout.activity_biz_motion_base);
    }

    /* Help methods */

    /**
     * hide/ show view if permission is granted
     *
     * @param view       view
     * @param permission permission
     */
    protected void showViewIfGranted(View view, ActionPermission permission) {
        // Hidden views get GONE rather than INVISIBLE, so they take up no layout space.
        boolean visible = PermissionUtils.hasPermission(this, permission);
        setViewShown(view, visible);
    }

    /**
     * hide/ show view if permission is granted
     *
     * @param view            view
     * @param permissions     permissions
     * @param otherConditions other conditions e.g. local-variables
     */
    protected void showViewIfGrantedAnd(View view, ActionPermission permissions, boolean otherConditions) {
        // The permission is checked even when otherConditions is false, since that value is
        // evaluated by the caller first.
        boolean visible = PermissionUtils.hasPermission(this, permissions) && otherConditions;
        setViewShown(view, visible);
    }

    /**
     * hide/ show view
     *
     * @param view    view
     * @param visible visible
     */
    protected void setViewShown(View view, boolean visible) {
        // GONE instead of INVISIBLE, so a hidden view also gives up its space.
        int visibility = visible ? View.VISIBLE : View.GONE;
        setViewVisibility(view, visibility);
    }

    /**
     * hide/ show view if one or more permission is granted
     *
     * @param view        view
     * @param permission1 first permission
     * @param permission2 second permission
     */
    protected void showViewIfAnyGranted(View view, ActionPermission permission1, ActionPermission permission2) {
        // The second permission is checked only when the first is missing.
        boolean visible = PermissionUtils.hasPermission(this, permission1)
                || PermissionUtils.hasPermission(this, permission2);
        setViewShown(view, visible);
    }


    /**
     * hide/ show view if one or more permission is granted
     *
     * @param view            view
     * @param permission1     first permission
     * @param permission2     second permission
     * @param otherConditions other conditions e.g. local-variables
     */
    protected void showViewIfAnyGrantedAnd(View view, ActionPermission permission1, ActionPermission permission2,
                                           boolean otherConditions) {
        boolean visible = (PermissionUtils.hasPermission(this, permission1) || PermissionUtils.hasPermission(this, permission2))
                && otherConditions;
        setViewShown(view, visible);
    }

    /**
     * With a null listener, the OK button only dismisses the dialog.
     */
    protected void showResourceMessageDialog(int title, int message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.action_dialog_ok, null)
                .create()
                .show();
    }

    protected void showResourceMessageOkDialog(int title, int message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.action_dialog_ok, listener)
                .create()
                .show();
    }

    /**
     * Each button runs its listener, if given, and then dismisses the dialog.
     */
    protected void showResourceYesNoDialog(int title, int message, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.action_dialog_yes, yesListener)
                .setNegativeButton(R.string.action_dialog_no, noListener)
                .create()
                .show();
    }

    /**
     * With cancelable false, back and outside touches do not close the dialog; only the OK button
     * does.
     */
    protected void showResourceCancelableDialog(int title, int message, boolean cancelable, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.action_dialog_ok, listener)
                .create()
                .show();
    }

    protected void showTitledMessageOkDialog(int title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.action_dialog_ok, null)
                .create()
                .show();
    }

    protected void showYesNoDialog(int title, String message, final DialogInterface.OnClickListener yesListener, final DialogInterface.OnClickListener noListener) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.action_dialog_yes, yesListener)
                .setNegativeButton(R.string.action_dialog_no, noListener)
                .create()
                .show();
    }

    protected void showOkDialog(int title, String message, boolean cancelable, final DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.action_dialog_ok, listener)
                .create()
                .show();
    }

    /**
     * This is the only helper with no title, and it cannot be cancelled, so the user must press
     * OK.
     */
    protected void showMessageDialog(String message, final DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.action_dialog_ok, listener)
                .create()
                .show();
    }

    protected void showMessageOkDialog(int title, String message, final DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.action_dialog_ok, listener)
                .create()
                .show();
    }

    protected void showTitledMessageDialog(final String title, final String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.action_dialog_ok, null)
                .create()
                .show();
    }

    /**
     * Show resource message with a finish button
     *
     * @param title   title resource-id
     * @param message message resource-id
     */
    protected void showResourceMessageFinishDialog(int title, int message) {
        // The dialog cannot be cancelled, so pressing OK and finishing the activity is the only
        // way out.
        showOkDialog(title, getResources().getString(message), false, (__, ___) -> onDismissFinish(__, ___));
    }

    private void onDismissFinish(DialogInterface d, int w) {
        finish();
    }

    /**
     * Show message with a button that calls activity.finish
     *
     * @param title   title
     * @param message message
     */
    protected void showMessageFinishDialog(int title, String message) {
        showOkDialog(title, message, false, (__, ___) -> onCancelFinish(__, ___));
    }

    private void onCancelFinish(DialogInterface d, int w) {
        finish();
    }

    /**
     * Show resource message with a refresh button
     *
     * @param title   title resource-id
     * @param message message resource-id
     */
    protected void showRefreshDialog(int title, int message) {
        // The dialog cannot be cancelled; OK sends the refresh command back to the caller and
        // finishes.
        showResourceCancelableDialog(title, message, false, (__, ___) -> onRefreshConfirmed(__, ___));
    }

    private void onRefreshConfirmed(DialogInterface d, int w) {
        // RESULT_OK with COMMAND=REFRESH is the exact pair onActivityResult in the calling
        // DalveNoBaseActivity matches to run onDataRefresh.
        Intent intent = new Intent();
        intent.putExtra(ACTIVITY_BUNDLE_COMMAND, ACTIVITY_COMMAND_REFRESH);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Show message with a refresh button
     *
     * @param title   title resource-id
     * @param message message
     */
    protected void showMessageRefreshDialog(int title, String message) {
        // Unlike showRefreshDialog, this dialog can be cancelled, and back then closes it without
        // setting a result or finishing.
        showMessageOkDialog(title, message, (__, ___) -> onRefreshDismissed(__, ___));
    }

    private void onRefreshDismissed(DialogInterface d, int w) {
        Intent intent = new Intent();
        intent.putExtra(ACTIVITY_BUNDLE_COMMAND, ACTIVITY_COMMAND_REFRESH);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    protected void showToastResource(int msg) {
        String text = getResources().getString(msg);
        showToast(text);
    }

    protected void showToast(String msg) {
        // Always uses the long duration.
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Shows progress dialog
     */
    protected void showProgress() {
        // Only the outermost call creates the dialog. For example, show, show, hide leaves depth 1
        // and the dialog still visible, and the second hide dismisses it.
        if (progressDepth == 0) {
            String title = "";
            String message = getResources().getString(R.string.progress_dialog_message);
            boolean indeterminate = true;
            boolean cancelable = false;
            // Indeterminate and not cancelable, with an empty title, so the user cannot dismiss
            // it; only hideProgress can.
            progressDialog = ProgressDialog.show(this, title, message, indeterminate, cancelable);
        }
        progressDepth++;
    }

    /**
     * Hides progress dialog
     */
    protected void hideProgress() {
        progressDepth--;
        if (progressDepth == 0) {
            // The isShowing check avoids dismissing a dialog that has already been closed.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Checks in order: a null response throws EmptyResponseException, an "invalid_token" error
     * throws TokenExpiredException, and any status other than 200 throws ResponseException.
     */
    protected void checkResponse(BaseResponse response) throws TokenExpiredException, ResponseException {
        if (response == null) {
            throw new EmptyResponseException();
        }
        // check ACCESS TOKEN Expiration
        String error = response.getError();
        if (AppUtils.equalsText(error, "invalid_token")) {
            // The exception is thrown right after the refresh starts, so the current call still
            // fails and the caller must handle TokenExpiredException.
            TokenRefresher.refreshSilently(this);
            // throw exception and ask user to login again
            throw new TokenExpiredException(getResources().getString(R.string.common_refresh_token_updated));
        }
        // check API call success
        if (response.getStatusCode() != 200) {
            String message = response.getStatusMessage();
            // For example, a status of 500 with an empty status message gives the
            // common_internal_server_error text.
            if (AppUtils.isEmpty(message)) {
                message = getResources().getString(R.string.common_internal_server_error);
            }
            throw new ResponseException(message);
        }
    }
}
