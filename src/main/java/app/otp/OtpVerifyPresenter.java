/*
 * Checks an OTP against the server for the mobile number set through setMobile and reports the
 * outcome as a boolean. verifyOtp sends the mobile and the DTO to validateOtp, shows progress, and
 * hides it in both callbacks. onVerifyResponse forwards the success flag, or shows a dialog and
 * sends a blank ErrorInfo when validation fails or the data block is missing.
 */
package app.otp;

import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.api.OtpApi;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import android.content.Context;

import com.dalveno.generic.dto.OtpDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class OtpVerifyPresenter extends BasePresenter {

    public static Integer TAG = OtpVerifyPresenter.class.getName().hashCode();

    /**
     * Null until setMobile is called; verifyOtp sends whatever value is set at that moment.
     */
    private String mobile;

    public OtpVerifyPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void onVerifyResponse(BaseSuccessResponse response) {
        try {
            validateResponse(response);
            BaseSuccessResponseData responseData = response.getData();
            if (responseData == null) throw new EmptyResponseException(errorMessage, "Data");
            // A false flag is still sent as a normal result event; only a failed validation or a
            // missing data block produces an ErrorInfo.
            boolean success = responseData.getSuccess();
            if (listener != null) {
                ResultEvent event = new ResultEvent(success, TAG);
                listener.onResult(event);
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                ResultEvent event = new ResultEvent(new ErrorInfo(), TAG);
                listener.onResult(event);
            }
        }
    }

    public void verifyOtp(OtpDTO otpDto) {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        // No null check is made on otpDto here, unlike submitOtp in the submit presenter.
        Call<BaseSuccessResponse> call = apiClient.create(OtpApi.class).validateOtp(mobile, otpDto);
        showProgress();
        extractEndpoint(call);
        call.enqueue(
                new ApiCallback<BaseSuccessResponse>(context) {
                    @Override
                    public void onError(Throwable t) {
                        hideProgress();
                        if (listener != null) {
                            ResultEvent event = new ResultEvent(new ErrorInfo(), TAG);
                            listener.onResult(event);
                        }
                    }

                    @Override
                    public void onSuccess(Response<BaseSuccessResponse> responseObject) {
                        hideProgress();
                        BaseSuccessResponse response = responseObject.body();
                        onVerifyResponse(response);
                    }
                }
        );
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
