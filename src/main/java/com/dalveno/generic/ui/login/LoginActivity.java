/*
 * Signs a user in: the typed login id and password are checked locally, sent to the auth API as a
 * password token request, and a usable token response becomes stored tokens, a saved login event
 * and a jump to SyncActivity. onInitLayout binds the views into fields that the listeners from
 * onInitData and the login flow read, so it has to run before them. A login runs from attemptLogin
 * to requestToken to handleLoginResponse, which handles both success and error bodies, and
 * loginAttemptCount allows one silent retry after a first 401. Separately, onResult stores
 * organization settings that arrive under the request id of OrganizationSettingsWithoutLoginTask.
 */
package com.dalveno.generic.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.OrganizationSettingsDTO;
import com.dalveno.generic.response.OAuthTokenResponse;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.robiSfa.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.api.AuthApi;
import app.exception.AuthException;
import app.cache.SyncLogCache;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.model2.FlaggedDatedRecord;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.organization.OrganizationSettingsWithoutLoginTask;
import app.permission.ConfigSetting;
import app.support.AppPrefs;
import app.support.ApiClientFactory;
import app.support.DeviceEventMapper;
import app.support.PreferenceAccessor;
import app.support.TokenStore;
import app.util2.AppInfo;
import app.util2.AppUtils;
import app.util2.DeviceInfo;
import app.util2.UiHelper;

import java.io.IOException;
import java.util.List;

/**
 * login activity
 */
public class LoginActivity extends DalveNoBaseActivity implements ResultListener {

    private EditText loginIdField;
    private EditText passwordField; // used in multiple listener
    private TextView loginButton;
    /**
     * Counts retries already spent on a 401 for the current login; attemptLogin resets it to 0, so
     * each button press allows exactly one silent retry.
     */
    private int loginAttemptCount;
    private LinearLayout poweredByLayout;
    private TextView versionNameView;
    /**
     * Set to this in onCreate before runInitSteps; the API client, token store, preferences and
     * dialogs are all given this reference.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so the tint is only
        // applied when one exists.
        if (actionBar != null) {
            int color = getResources().getColor(R.color.dashboardBackgroundGradientStartColor);
            actionBar.setBackgroundDrawable(new ColorDrawable(color));
        }
        runInitSteps();
    }

    @Override
    protected void runInitSteps() {
        super.runInitSteps();
        initLoginScreen();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onInitData() {
        super.onInitData();
        // Puts the hint back once the login field has been emptied and has lost focus, so an empty
        // field still shows its prompt.
        loginIdField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0 && !loginIdField.hasFocus()) {
                    loginIdField.setHint(R.string.login_id_hint);
                }
            }
        });

        // Treats a tap on the trailing compound drawable (the eye icon) as a request to show or
        // hide the password.
        passwordField.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int start = passwordField.getWidth() - passwordField.getCompoundPaddingRight();
                // The icon area starts where the right compound padding begins; with a width of
                // 600 and a right compound padding of 80, releases at x of 520 or more toggle.
                if (event.getX() >= start) {
                    togglePasswordVisibility();
                    // Consuming the release keeps this tap from reaching the field's own touch
                    // handling; other touches return false and edit normally.
                    return true;
                }
            }
            return false;
        });

        // Same empty-and-unfocused hint rule as the login field, applied to the password field.
        passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0 && !passwordField.hasFocus()) {
                    passwordField.setHint(R.string.login_password_hint);
                }
            }
        });
        loginButton.setOnClickListener(v -> onLoginButtonClick(v));
    }

    private void initLoginScreen() {
    }

    private void onLoginButtonClick(View view) {
        attemptLogin();
    }

    /**
     * Builds the call with the legacy API client and device details, then sends it asynchronously;
     * the callbacks either retry once, pass a parsed body to handleLoginResponse, or show a
     * dialog.
     */
    private void requestToken(final String loginId, final String password) {
        AuthApi service = ApiClientFactory.createLegacyApi(context).create(AuthApi.class);
        String deviceId = DeviceInfo.getDeviceIdentifier(context);
        String appVersion = AppInfo.getVersionName();
        String platformName = "Android";
        String deviceOsVersion = DeviceInfo.getOsVersion();
        String deviceName = DeviceInfo.getDeviceModel();
        // The literals "password" and "MOBILE" go in the first and fourth argument positions; the
        // remaining arguments describe this device and app build.
        Call<OAuthTokenResponse> call = service.requestPasswordToken("password",
                loginId, password, "MOBILE", deviceId, platformName, deviceOsVersion, appVersion, deviceName);
        // The progress indicator stays up through the silent retry, and hideProgress runs once a
        // response that is not retried arrives, or a failure.
        showProgress();
        call.enqueue(new Callback<OAuthTokenResponse>() {
            @Override
            public void onResponse(Call<OAuthTokenResponse> call1, Response<OAuthTokenResponse> response) {
                // one silent retry on the first 401
                if (response.code() == 401 && loginAttemptCount == 0) {
                    // Incrementing before the retry makes a second 401 fall through to the error
                    // path instead of retrying again.
                    loginAttemptCount++;
                    requestToken(loginId, password);
                } else {
                    hideProgress();
                    // A 2xx body still goes through handleLoginResponse, which rejects it if it
                    // carries an error or lacks either token.
                    if (response.isSuccessful()) {
                        OAuthTokenResponse body = response.body();
                        handleLoginResponse(body);
                    } else {
                        try {
                            if (response.errorBody() != null) {
                                // Error bodies are parsed as OAuthTokenResponse too, so the
                                // server's error or errors text reaches the dialog in
                                // handleLoginResponse.
                                String errorMessage = response.errorBody().string();
                                Gson gson = new Gson();
                                OAuthTokenResponse errorBody = gson.fromJson(errorMessage, OAuthTokenResponse.class);
                                handleLoginResponse(errorBody);
                            }
                        } catch (IOException e) {
                            // A failure reading the error body is only logged, with no dialog
                            // shown.
                            e.printStackTrace();
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            // An error body that is not valid JSON for OAuthTokenResponse is
                            // reported as the service being down.
                            UiHelper.showOkDialog(context, R.string.dialog_title_service_down_error,
                                    R.string.service_down_error);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OAuthTokenResponse> call1, Throwable error) {
                // Retrofit calls this when no HTTP response arrived or it could not be processed,
                // so a generic network error dialog is shown.
                hideProgress();
                UiHelper.showOkDialog(LoginActivity.this, R.string.dialog_title_error,
                        R.string.common_network_error_message);
            }
        });
    }

    /**
     * Checks run in a fixed order and the first failure is shown in an error dialog: null body,
     * error text, an errors list joined with newlines (["a","b"] gives "a" and "b" on two lines),
     * then a blank access token, then a blank refresh token. Only a response that passes every
     * check is acted on.
     */
    private void handleLoginResponse(OAuthTokenResponse response) {
        try {
            if (response == null)
                throw new AuthException();
            if (AppUtils.hasText(response.getError()))
                throw new AuthException(response.getError());
            if (AppUtils.isNotEmpty(response.getErrors()))
                throw new AuthException(String.join("\n", response.getErrors()));
            if (AppUtils.isBlankText(response.getAccessToken()))
                throw new AuthException("Authentication Failed: Access Token");
            if (AppUtils.isBlankText(response.getRefreshToken()))
                throw new AuthException("Authentication Failed: Refresh Token");

            PreferenceAccessor.getBooleanPref(this, ConfigSetting.VERIFY_USER_WITH_OTP_AFTER_LOGIN);
            initAnalyticsTracking();
            saveTokens(response);
            // Runs last because it finishes this activity; the event and the tokens are already
            // stored by this point.
            openSyncScreen();
        } catch (AuthException ex) {
            showTitledMessageOkDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * Builds a "Login" device event through DeviceEventMapper, marks it enabled and not visible,
     * and saves it to the SyncLogCache backed by the application's database.
     */
    private void initAnalyticsTracking() {
        SyncLogCache cacheDA = SyncLogCache.getInstance(((DalveNoApplication) getApplication()).getDatabase());
        FlaggedDatedRecord logInEvent =
                DeviceEventMapper.createDeviceEvent(this, "Login");
        logInEvent.setEnabled(true);
        logInEvent.setVisible(false);
        cacheDA.saveItem(logInEvent);
    }

    /**
     * Persists the token fields from the response, then marks the user as logged in and records
     * the app version that performed the login.
     */
    private void saveTokens(OAuthTokenResponse response) {
        TokenStore.setAccessToken(context, response.getAccessToken());
        TokenStore.setTokenType(context, response.getTokenType());
        TokenStore.setRefreshToken(context, response.getRefreshToken());
        TokenStore.setExpiresIn(context, response.getExpiresIn());
        AppPrefs.setLoggedIn(context, true);
        AppPrefs.setAppVersion(context, AppInfo.getVersionName());
    }

    /**
     * A null list is ignored and null entries are skipped; each remaining setting is stored under
     * its name using its declared value type.
     */
    private void saveOrganizationSettings(List<OrganizationSettingsDTO> organizationSettings) {
        if (organizationSettings == null)
            return;
        for (OrganizationSettingsDTO dto : organizationSettings) {
            if (dto == null)
                continue;
            PreferenceAccessor.savePrefByType(context, dto.getSettingsName(), dto.getSettingsValue(),
                    dto.getValueType());
        }
    }

    private void openSyncScreen() {
        Intent intent = new Intent(LoginActivity.this, SyncActivity.class);
        // Passes IS_FIRST_SYNC as true; finish() then removes the login screen from the back
        // stack, so Back does not return to it.
        intent.putExtra("IS_FIRST_SYNC", true);
        startActivity(intent);
        finish();
    }

    /**
     * Hidden state is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD (1 | 128 = 129), and plain
     * text class 1 counts as hidden as well. From 129 the field switches to VISIBLE_PASSWORD (144)
     * with the open-eye icon, and from 144 it goes back to 129 with the closed-eye icon.
     */
    private void togglePasswordVisibility() {
        boolean currentStatus = passwordField.getInputType() == InputType.TYPE_CLASS_TEXT
                || passwordField.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD
                | InputType.TYPE_CLASS_TEXT);
        int inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        int drawableID = R.drawable.ic_eye_open;
        if (!currentStatus) {
            inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT;
            drawableID = R.drawable.ic_eye_close;
        }
        passwordField.setInputType(inputType);
        // The lock icon stays at the start; only the end drawable changes, so the tap area in the
        // touch listener stays in place.
        passwordField.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_lock, 0,
                drawableID, 0);
    }

    private boolean validateInputs(String login, String password) {
        EditText focusField = null;
        // The login id is checked first, so when both fields are empty only the login field gets
        // the toast and focus.
        if (AppUtils.isBlankText(login)) {
            focusField = loginIdField;
            showToastResource(R.string.login_toast_id_mandatory);
        }
        // Password Check
        else if (password == null || password.trim().length() == 0) {
            focusField = passwordField;
            showToastResource(R.string.login_toast_password_mandatory);
        }

        // Focus moves to the first invalid field, and returning false stops attemptLogin from
        // sending a request.
        if (focusField != null) {
            focusField.requestFocus();
            return false;
        } else
            return true;
    }

    private void attemptLogin() {
        String login = loginIdField.getText().toString();
        String password = passwordField.getText().toString();
        boolean valid = validateInputs(login, password);
        if (valid) {
            loginAttemptCount = 0;
            // Only the login id goes through AppUtils.normalizeText; the password is sent exactly
            // as typed, spaces included.
            requestToken(AppUtils.normalizeText(login), password);
        }
    }

    /**
     * Ignores null events and any request id other than
     * OrganizationSettingsWithoutLoginTask.requestTag; for that id, the data is saved as
     * organization settings.
     */
    @Override
    public void onResult(ResultEvent resultEvent) {
        if (resultEvent == null)
            return;
        if (AppUtils.isIntegerEqual(resultEvent.getRequestId(),
                OrganizationSettingsWithoutLoginTask.requestTag)) {
            try {
                // An ErrorInfo payload jumps to the catch so nothing is saved; data that is not a
                // List also ends there, through the cast.
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                @SuppressWarnings("unchecked")
                List<OrganizationSettingsDTO> list =
                        (List<OrganizationSettingsDTO>) resultEvent.getData();
                saveOrganizationSettings(list);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * perform initialization of layout elements
     */
    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        // Every field used by the listeners and the login flow is bound here, so onInitData and
        // attemptLogin depend on this step having run.
        loginIdField = (EditText) findViewById(R.id.et_login_id);
        passwordField = (EditText) findViewById(R.id.et_login_password);
        loginButton = (TextView) findViewById(R.id.btn_login);
        poweredByLayout = findViewById(R.id.ll_powered_by);
        versionNameView = findViewById(R.id.tv_version_name);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        // Fills the version label from the version_name string resource, using the current app
        // version name.
        versionNameView.setText(
                UiHelper.formatResourceWithRef(this, R.string.version_name, AppInfo.getVersionName()));
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();
        // The powered-by footer is hidden only when AppUtils.isSfaApp() returns true.
        if (AppUtils.isSfaApp()) {
            poweredByLayout.setVisibility(View.GONE);
        }
    }
}
