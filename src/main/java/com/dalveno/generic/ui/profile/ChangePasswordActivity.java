/*
 * Lets the user change their password from three entries kept in a message view model: the current
 * password in the title field, the new one in the subtitle field and the confirmation in the error
 * field. Submitting checks the entries, then either sends the change at once or first shows an OTP
 * dialog when the stored config setting asks for it. A successful reply clears stored preferences
 * and restarts at the login screen. An error reply is only printed.
 */
package com.dalveno.generic.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.base.ToolbarActivity;
import app.attendance2.MessageViewModel;
import app.binding.ChangePasswordBinding;
import app.model.LabelOption;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.permission.ConfigSetting;
import app.support.PreferenceAccessor;
import app.util2.AppUtils;
import app.util2.PrefStore;
import app.util2.UiHelper;
import otp.OtpVerificationFragment;
import user.ChangePasswordPresenter;

import com.dalveno.generic.dto.ChangePasswordDTO;
import com.dalveno.generic.ui.login.LoginActivity;
import com.dalveno.robiSfa.R;

import java.util.UUID;

public class ChangePasswordActivity extends ToolbarActivity implements ResultListener {
    private ChangePasswordBinding binding;
    private Context context;
    private MessageViewModel viewModel;

    /**
     * Called by the OTP dialog. A failed check leaves the screen as it is, so the user can submit
     * again.
     */
    private void onOtpVerified(boolean isVerified) {
        if (isVerified) {
            changePassword();
        }
    }

    private void onSubmitClick(View view) {
        submitChange();
    }

    private void navigateToLogin() {
        // Stored preferences are cleared before login opens. The two flags start login in a fresh
        // task, so back cannot return to this screen.
        PrefStore.clearAll(context);
        Intent i = new Intent(context, LoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    private void changePassword() {
        ChangePasswordDTO dto = new ChangePasswordDTO();
        // The title holds the current password and the subtitle the new one. The confirmation is
        // used only in validateInputs.
        dto.setCurrentPassword(viewModel.getTitleMessage().get());
        dto.setNewPassword(viewModel.getSubtitleMessage().get());
        // A new presenter is made for each request, and its reply comes back through onResult on
        // this activity.
        ChangePasswordPresenter presenter = new ChangePasswordPresenter(context, this);
        presenter.changePassword(dto);
    }

    private boolean requestOtpVerification() {
        return PreferenceAccessor.getBooleanPref(
                this,
                ConfigSetting.VERIFY_USER_WITH_OTP_BEFORE_CHANGE_PASSWORD
        );
    }

    private void startOtpVerification() {
        showDialog("Otp", this::onOtpVerified);
    }

    private void submitChange() {
        if (!validateInputs()) {
            return;
        }
        // The setting is read on every submit, so a change to it applies without reopening the
        // screen.
        if (requestOtpVerification()) {
            startOtpVerification();
        } else {
            changePassword();
        }
    }

    private void showDialog(String TAG, OtpVerificationFragment.VerificationListener otpFragmentResultListener) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // A random id is generated for each dialog instance.
        LabelOption labelOption = new LabelOption(UUID.randomUUID().toString(), true);
        labelOption.setEnabled(true);

        // Create and show the dialog.
        OtpVerificationFragment newFragment = OtpVerificationFragment.newInstance(labelOption);
        // The dialog cannot be cancelled, so the user leaves it only through the fragment's own
        // result.
        newFragment.setCancelable(false);
        newFragment.show(ft, TAG);
        newFragment.setResultListener(otpFragmentResultListener);
    }

    /**
     * The checks run in order and stop at the first failure, each with its own message: empty
     * current password, empty new password, empty confirmation, then new password and confirmation
     * not matching.
     */
    private boolean validateInputs() {
        if (AppUtils.isEmpty(viewModel.getTitleMessage().get())) {
            UiHelper.showLongToastRes(context, R.string.validate_old_password);
            return false;
        }
        if (AppUtils.isEmpty(viewModel.getSubtitleMessage().get())) {
            UiHelper.showLongToastRes(context, R.string.validate_new_password);
            return false;
        }
        if (AppUtils.isEmpty(viewModel.getErrorMessage().get())) {
            UiHelper.showLongToastRes(context, R.string.validate_confirm_new_password);
            return false;
        }
        if (!AppUtils.equalsText(viewModel.getSubtitleMessage().get(), viewModel.getErrorMessage().get())) {
            UiHelper.showLongToastRes(context, R.string.validate_new_password_mismatch);
            return false;
        }
        return true;
    }

    @Override
    protected void setupContent() {
        binding = ChangePasswordBinding.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        setContentView(binding.getRoot());
    }

    @Override
    protected void onInitData() {
        binding.submitButton.setOnClickListener(this::onSubmitClick);
    }

    @Override
    public void onResult(ResultEvent event) {
        // Null events are ignored, as is any reply to a request other than the password change.
        if (event == null) return;
        if (AppUtils.isIntegerEqual(event.getRequestId(), ChangePasswordPresenter.requestId)) {
            try {
                // An error reply is turned into an exception so it lands in the catch block, which
                // only prints it and keeps the user on this screen.
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                navigateToLogin();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();
        context = this;
        viewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
