/*
 * Shows a dialog where the user types a four-character one-time code across four input fields and
 * reports whether the server accepted it. On start it reads the request ID, type and resend flag
 * from the arguments, asks OtpSubmitPresenter to send a code, and starts a five-minute countdown
 * that brings back resend once the seconds read 30 and hides verify at zero. Verify joins the four
 * fields, checks the length, and sends the code with the current request ID to OtpVerifyPresenter.
 * Both presenters answer through onResult, which tells them apart by request ID. Only a true
 * verify result notifies the VerificationListener and closes the dialog.
 */
package otp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.binding.FormFieldsBinding;
import app.model.LabelOption;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.otp.OtpSubmitPresenter;
import app.otp.OtpVerifyPresenter;
import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.OtpDTO;
import com.dalveno.robiSfa.R;

import java.text.DecimalFormat;
import java.util.UUID;

public class OtpVerificationFragment extends DialogFragment implements ResultListener {

    /**
     * Taken from the argument's enabled flag and passed to the submit presenter as its update
     * flag.
     */
    private boolean isResend;
    /**
     * False until a verify result sets it, and read by notifyResultAndDismiss, so closing before a
     * successful check reports false.
     */
    private boolean verified;
    private String mobileNumber;
    /**
     * Starts as the code from the arguments and is replaced by a fresh random UUID on each resend,
     * so verifyOtp always sends the latest one.
     */
    private String requestId;

    /**
     * Argument title, sent as the entity ID when requesting and as the mobile value when
     * verifying.
     */
    private String otpType;
    /**
     * Set in onAttach and used to build presenters and show toasts.
     */
    private Context context;

    /**
     * At most one timer runs: startCountdown cancels the old one before making a new one, and
     * onDestroyView cancels it so no tick touches a destroyed view.
     */
    private CountDownTimer countDownTimer;
    private FormFieldsBinding binding;
    private VerificationListener resultListener;

    /*----------------------------------------------------------------------------------------------
     *                                       INNER CLASS-START
     *--------------------------------------------------------------------------------------------*/
    /** A listener to receive the verification result. */
    public interface VerificationListener {
        /**
         * An <b>callback-method</b> to notify if verification was successful.
         *
         * @param result a boolean represents if verification was successful
         */
        void onResult(boolean result);
    }

    /*----------------------------------------------------------------------------------------------
     *                                       INNER CLASS-END
     *--------------------------------------------------------------------------------------------*/

    /*----------------------------------------------------------------------------------------------
     *                                       BINDER METHODS-START
     *--------------------------------------------------------------------------------------------*/
    /** Clear OTP input and resend OTP. */
    private void resendOtp() {
        // Empties all four fields and returns focus to the first, so a new code is typed from the
        // start.
        clearOtpFields();
        // Hides the view that onResult shows after a rejected code.
        binding.titleView.setVisibility(View.GONE);
        // The new random ID replaces the stored one before the request, so a later verify call
        // carries the ID of this resend.
        String token = UUID.randomUUID().toString();
        requestId = token;
        requestOtp(token);
    }

    /**
     * On close button click listener.
     *
     * @param v view
     */
    private void onCloseClicked(View v) {
        // Reports the current verified value, which is false unless a verify result already set
        // it.
        notifyResultAndDismiss();
    }

    /**
     * On resend OTP button listener.
     *
     * @param v view
     */
    private void onResendClicked(View v) {
        resendOtp();
    }

    /**
     * On verify OTP button listener.
     *
     * @param v view
     */
    private void onVerifyClicked(View v) {
        submitOtp();
    }

    /*----------------------------------------------------------------------------------------------
     *                                       BINDER METHODS-END
     *--------------------------------------------------------------------------------------------*/

    /*----------------------------------------------------------------------------------------------
     *                                       HELPER METHODS-START
     *--------------------------------------------------------------------------------------------*/
    /**
     * Make a new instance of fragment.
     *
     * @param dataHolder data to set as fragment's arguments
     * @return instance
     */
    public static OtpVerificationFragment newInstance(LabelOption dataHolder) {
        OtpVerificationFragment fragment = new OtpVerificationFragment();
        Bundle args = new Bundle();
        // Stored in the Bundle under FRAGMENT_DATA_HOLDER and read back under the same key in
        // onActivityCreated, so the data survives the fragment being recreated.
        args.putSerializable("FRAGMENT_DATA_HOLDER", dataHolder);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Request OTP.
     *
     * @param requestId request ID
     */
    private void requestOtp(String requestId) {
        // The countdown restarts on every request, resends included, which hides resend and shows
        // verify again.
        startCountdown();
        OtpDTO dto = new OtpDTO();
        dto.setRequestId(requestId);
        OtpSubmitPresenter presenter = new OtpSubmitPresenter(context, this);
        presenter.setEntityId(otpType);
        // resendOtp does not change isResend, so a resend carries the same flag as the first
        // request.
        presenter.setUpdate(isResend);
        presenter.submitOtp(dto);
    }

    /**
     * Verify OTP with submitted OTP by user.
     */
    private void verifyOtp() {
        OtpDTO dto = new OtpDTO();
        // The four fields joined together; submitOtp has already checked that the result is four
        // characters long.
        dto.setOtp(getOtpInput());
        dto.setRequestId(requestId);

        OtpVerifyPresenter presenter = new OtpVerifyPresenter(context, this);
        // otpType is passed as the mobile value, the same value that requestOtp passed as the
        // entity ID.
        presenter.setMobile(otpType);
        presenter.verifyOtp(dto);
    }

    /** Start the OTP timer. */
    private void startCountdown() {
        // While the countdown runs, resend is hidden and verify is shown; the tick below brings
        // resend back.
        binding.buttonRight.setVisibility(View.GONE);
        binding.buttonLeft.setVisibility(View.VISIBLE);
        binding.subtitleView.setText("");
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer =
                new CountDownTimer(300000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        DecimalFormat perDigitFormat = new DecimalFormat("00");
                        // For example, 270000 ms gives 270000 / 60000 = 4 and 270 % 60 = 30, shown
                        // as 04:30.
                        long minute = (millisUntilFinished / (60 * 1000)) % 60;
                        long second = (millisUntilFinished / 1000) % 60;
                        // This matches on every tick whose seconds read 30, the first near 04:30;
                        // after that, resend stays visible because nothing here hides it again.
                        if (second == 60 - 30) {
                            binding.buttonRight.setVisibility(View.VISIBLE);
                        }
                        String timeText =
                                perDigitFormat.format(minute) + ":" + perDigitFormat.format(second);
                        binding.subtitleView.setText(timeText);
                    }

                    @Override
                    public void onFinish() {
                        // At zero the text is pinned to 00:00 and verify is hidden, so resend is
                        // the way to continue.
                        binding.subtitleView.setText("00:00");
                        cancel();
                        binding.buttonLeft.setVisibility(View.GONE);
                    }
                }.start();
    }

    /**
     * Validate OTP input.
     *
     * @return is OTP valid
     */
    private boolean validateOtp() {
        String otp = getOtpInput();
        // Because of short-circuiting, the length is read only when the first check passes. For
        // example, 1, 2, 3 and an empty field join to 123, which has length 3 and shows the toast.
        if (!AppUtils.hasNonEmptyText(otp) || otp.length() != 4) {
            UiHelper.showLongToastRes(context, R.string.validation_invalid_otp);
            return false;
        } else {
            return true;
        }
    }

    /** Clear OTP input fields. */
    private void clearOtpFields() {
        binding.nameInput.getText().clear();
        binding.phoneInput.getText().clear();
        binding.emailInput.getText().clear();
        binding.addressInput.getText().clear();
        binding.nameInput.requestFocus();
    }

    /** Notify result listener of verification result and dismiss dialog. */
    private void notifyResultAndDismiss() {
        // The listener is optional; dismiss runs with or without it.
        if (resultListener != null) {
            resultListener.onResult(verified);
        }
        dismiss();
    }

    /**
     * Collect the OTP from the four input fields.
     *
     * @return OTP input, or null when the check rejects it
     */
    private String getOtpInput() {
        // Fields are joined in the same order that the text watchers move focus through them.
        String result = "";
        result += binding.nameInput.getText().toString();
        result += binding.phoneInput.getText().toString();
        result += binding.emailInput.getText().toString();
        result += binding.addressInput.getText().toString();
        // Blank input becomes null, which the first check in validateOtp rejects.
        if (AppUtils.isBlankText(result)) {
            return null;
        } else {
            return result;
        }
    }

    /** Validate and verify the entered OTP. */
    private void submitOtp() {
        // Invalid input stops here, after validateOtp has shown its toast, so no verify request is
        // sent.
        if (!validateOtp()) {
            return;
        }
        verifyOtp();
    }

    /**
     * Set result listener.
     *
     * @param resultListener listener
     */
    public void setResultListener(VerificationListener resultListener) {
        this.resultListener = resultListener;
    }

    /*----------------------------------------------------------------------------------------------
     *                                       HELPER METHODS-END
     *--------------------------------------------------------------------------------------------*/

    /*----------------------------------------------------------------------------------------------
     *                                       ANDROID METHODS-START
     *--------------------------------------------------------------------------------------------*/
    /** {@inheritDoc} */
    @Override
    public void onResult(ResultEvent result) {
        if (result == null) {
            return;
        }
        try {
            // Results are told apart by request ID: the submit presenter's TAG for a sent code and
            // the verify presenter's TAG for a checked code.
            if (AppUtils.isIntegerEqual(result.getRequestId(), OtpSubmitPresenter.TAG)) {
                // An ErrorInfo throws to the catch below, which only prints the stack trace, so
                // the dialog stays open with its state unchanged.
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
            } else if (AppUtils.isIntegerEqual(result.getRequestId(), OtpVerifyPresenter.TAG)) {
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                // A null or non-Boolean payload fails this cast or the unboxing and also ends in
                // the catch, leaving verified as it was.
                verified = (Boolean) result.getData();
                // A true result goes straight to the listener and closes the dialog without
                // passing through notifyResultAndDismiss.
                if (AppUtils.isTrue(verified)) {
                    if (resultListener != null) {
                        resultListener.onResult(verified);
                    }
                    dismiss();
                    return;
                } else {
                    // A false result keeps the dialog open and shows the title view, which
                    // resendOtp hides again.
                    binding.titleView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** {@inheritDoc} */
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        // Every later step uses this binding, so the view must be created before onActivityCreated
        // runs.
        binding =
                DataBindingUtil.inflate(
                        inflater, R.layout.otp_verification_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The no-title feature is requested before the view is returned and set as
                // content, which Window requires.
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        return binding.getRoot();
    }

    /** {@inheritDoc} */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments the fields stay null or false, and the first request goes out with a
        // null request ID.
        Bundle args = getArguments();
        if (args != null) {
            LabelOption dataHolder =
                    (LabelOption) args.getSerializable("FRAGMENT_DATA_HOLDER");
            if (dataHolder != null) {
                mobileNumber = dataHolder.getName();
                requestId = dataHolder.getCode();
                isResend = dataHolder.isEnabled();
                otpType = dataHolder.getTitle();
            }
        }
        // This first request starts the countdown; startCountdown below then cancels that timer
        // and starts a fresh one.
        requestOtp(requestId);
        binding.imageView.setOnClickListener(this::onCloseClicked);
        binding.buttonRight.setOnClickListener(this::onResendClicked);
        binding.buttonLeft.setOnClickListener(this::onVerifyClicked);
        startCountdown();

        // Each watcher moves focus to the next field once its own field holds exactly one
        // character. The fourth field has no watcher, so focus stays there.
        binding.nameInput.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // Not used
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        String input = binding.nameInput.getText().toString();
                        if (input.length() == 1 && AppUtils.hasText(input)) {
                            binding.phoneInput.requestFocus();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Not used
                    }
                });
        binding.phoneInput.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // Not used
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String input = binding.phoneInput.getText().toString();
                        if (input.length() == 1 && AppUtils.hasText(input)) {
                            binding.emailInput.requestFocus();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Not used
                    }
                });
        binding.emailInput.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // Not used
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String input = binding.emailInput.getText().toString();
                        if (input.length() == 1 && AppUtils.hasText(input)) {
                            binding.addressInput.requestFocus();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Not used
                    }
                });
    }

    /** {@inheritDoc} */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept so that presenters and toasts created after attachment have a context.
        this.context = context;
    }

    /** {@inheritDoc} */
    @Override
    public void onDestroyView() {
        // Cancelled before the view goes, so no tick or finish callback writes to the binding
        // afterwards.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    /*----------------------------------------------------------------------------------------------
     *                                       ANDROID METHODS-END
     *--------------------------------------------------------------------------------------------*/
}
