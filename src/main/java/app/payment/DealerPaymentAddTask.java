/*
 * Sends a new dealer payment to the server and reports the outcome to a ResultListener, tagged
 * with requestTag. saveDealerPayment shows progress and enqueues the call. The callback hides
 * progress and hands the body to handleAddResponse, which accepts it only if validation passes and
 * both the data and its id are present. On success the listener receives the whole response; on
 * failure it receives an ErrorInfo.
 */
package app.payment;

import android.content.Context;

import com.dalveno.generic.dto.DealerPaymentDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;

import app.exception.EmptyResponseException;
import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.DealerPaymentApi;

import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.util2.UiHelper;

public class DealerPaymentAddTask extends BasePresenter {

    /**
     * The tag is the hash of the class name, so listeners can tell this task's results apart by
     * comparing request ids.
     */
    public static Integer requestTag = DealerPaymentAddTask.class.getName().hashCode();

    public DealerPaymentAddTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleAddResponse(BaseAddResponse response) {
        try {
            // Any exception in this block, including one from validateResponse, goes to the catch.
            // The catch shows an error dialog with the exception message, then reports ErrorInfo.
            this.validateResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            if (data.getId() == null) {
                throw new EmptyResponseException(errorMessage, "Details");
            }
            if (listener != null) {
                // The listener gets the full response, not just the data as in the details and
                // list tasks.
                listener.onResult(new ResultEvent(response, requestTag));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
            }
        }
    }

    public void saveDealerPayment(DealerPaymentDTO dto) {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        // A null DTO is replaced by an empty one, so a request is still sent.
        if (dto == null) {
            dto = new DealerPaymentDTO();
        }
        Call<BaseAddResponse> call = apiClient.create(DealerPaymentApi.class).addPayment(dto);
        this.showProgress();
        this.extractEndpoint(call);
        call.enqueue(
                new ApiCallback<BaseAddResponse>(context) {
                    @Override
                    public void onSuccess(Response<BaseAddResponse> response) {
                        hideProgress();
                        handleAddResponse(response.body());
                    }

                    @Override
                    public void onError(Throwable t) {
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
                        }
                    }
                });
    }
}
