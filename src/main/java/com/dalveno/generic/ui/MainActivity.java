/*
 * Entry activity that asks for all permissions through PermissionHelper, passing itself as the
 * callback. When permissions are granted it routes by the stored access token: with none it opens
 * LoginActivity, otherwise HomeActivity, and either way it finishes itself. When permission is
 * denied it finishes and kills the app process.
 */
package com.dalveno.generic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import com.dalveno.generic.ui.dashboard.DashboardActivity;
import com.dalveno.generic.ui.login.LoginActivity;
import com.dalveno.robiSfa.R;

import app.support.TokenStore;
import app.support.PermissionHelper;
import app.support.PermissionCallback;

public class MainActivity extends DalveNoBaseActivity implements PermissionCallback {
    private PermissionHelper permissionHelper;

    private void routeByLoginState() {
        String accessToken = TokenStore.getAccessToken(this);
        // without an access token the user has to log in
        if (accessToken == null) {
            openLogin();
        } else {
            openDashboard();
        }
    }

    private void setupPermissionHelper() {
        permissionHelper = new PermissionHelper(this);
        // Results come back through onRequestPermissionsResult, which forwards them to the helper;
        // this activity receives onPermissionsGranted or onPermissionDenied as the callback.
        permissionHelper.requestAllPermissions(this);
    }

    private void openDashboard() {
        Intent intent = new Intent(this, DashboardActivity.class);
        // The dashboard intent is replaced at once, so HomeActivity is the screen that starts.
        intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    private void openLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPermissionsGranted() {
        routeByLoginState();
    }

    @Override
    public void onPermissionDenied() {
        finish();
        // Ends the whole app process, not just this screen, so the app cannot be used without the
        // permissions.
        Process.killProcess(Process.myPid());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the base layout set in super.onCreate.
        setContentView(R.layout.activity_main);
        setupPermissionHelper();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Always delegate to PermissionHelper
        permissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
