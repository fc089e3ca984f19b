/*
 * Submits an OTP request and reports the id that the server returns. submitOtp picks one of two
 * endpoints from the update flag. When update is true it also passes entityId, so setUpdate and
 * setEntityId must be called before submitOtp for that case. The reply goes through
 * onSaveResponse. Network failures show an error dialog and then send a blank ErrorInfo, tagged
 * with TAG like every other event.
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
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class OtpSubmitPresenter extends BasePresenter {

    public static Integer TAG = OtpSubmitPresenter.class.getName().hashCode();
    /**
     * Read only when update is true, where it is passed to generateSelfOtp.
     */
    private String entityId;
    private boolean update;

    public OtpSubmitPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * When a listener is set, every path ends in exactly one onResult call. A null data block or
     * a null id becomes an EmptyResponseException, so it takes the same dialog-and-ErrorInfo path
     * as a failed validation.
     */
    private void onSaveResponse(BaseAddResponse response) {
        try {
            validateResponse(response);
            BaseAddResponseData responseData = response.getData();
            if (responseData == null) throw new EmptyResponseException(errorMessage, "Data");
            Long id = responseData.getId();
            if (id == null) throw new EmptyResponseException(errorMessage, "Details");
            if (listener != null) {
                // On success the payload is the new Long id; every failure path sends an ErrorInfo
                // instead.
                ResultEvent event = new ResultEvent(id, TAG);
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

    public void submitOtp(OtpDTO otpDTO) {
        // The client is built before the null check, and a null otpDTO returns without showing
        // progress, making a call or sending any event to the listener.
        Retrofit apiClient = ApiClientFactory.createApi(context);
        if (otpDTO == null) return;
        OtpApi api = apiClient.create(OtpApi.class);
        Call<BaseAddResponse> call;
        // update true sends entityId and the DTO to generateSelfOtp; false, the default, sends
        // only the DTO to generateOtp.
        if (update) call = api.generateSelfOtp(entityId, otpDTO);
        else call = api.generateOtp(otpDTO);
        showProgress();
        extractEndpoint(call);
        call.enqueue(
                new ApiCallback<BaseAddResponse>(context) {
                    @Override
                    public void onError(Throwable t) {
                        hideProgress();
                        UiHelper.showMessageDialog(context, R.string.dialog_title_error, t.getMessage());
                        if (listener != null) {
                            ResultEvent event = new ResultEvent(new ErrorInfo(), TAG);
                            listener.onResult(event);
                        }
                    }

                    @Override
                    public void onSuccess(Response<BaseAddResponse> responseObject) {
                        hideProgress();
                        BaseAddResponse response = responseObject.body();
                        onSaveResponse(response);
                    }
                }
        );
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
