/*
 * Sends an edit of an existing dealer payment and reports the result to a ResultListener under
 * requestTag. The listener receives the result as an AddStatus. saveDealerPayment enqueues the
 * edit call with progress shown. handleAddResponse accepts a response only if validation passes
 * and its data carries an id. It then wraps the response in an AddStatus whose success flag comes
 * from notifyFlag when that flag has been set. saveWithFlag sets the flag and then saves.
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

import app.model.AddStatus;

import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.util2.UiHelper;

public class DealerPaymentSaveTask extends BasePresenter {

    public static Integer requestTag = DealerPaymentSaveTask.class.getName().hashCode();
    /**
     * Set only by saveWithFlag and never cleared, so later saveDealerPayment calls on the same
     * instance carry the last flag.
     */
    Boolean notifyFlag;

    public DealerPaymentSaveTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleAddResponse(BaseAddResponse response) {
        try {
            this.validateResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            if (data.getId() == null) {
                throw new EmptyResponseException(errorMessage, "Details");
            }
            if (listener != null) {
                AddStatus addStatus = new AddStatus();
                addStatus.setResponse(response);
                // If no flag was ever set, AddStatus keeps its default success value.
                if (notifyFlag != null){
                    addStatus.setSuccess(notifyFlag);
                }
                listener.onResult(new ResultEvent(addStatus, requestTag));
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
        if (dto == null) {
            dto = new DealerPaymentDTO();
        }
        // Uses the edit endpoint, unlike DealerPaymentAddTask, which posts to the add endpoint.
        Call<BaseAddResponse> call = apiClient.create(DealerPaymentApi.class).editPayment(dto);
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

    public void saveWithFlag(DealerPaymentDTO dto, boolean notifyFlag){
        // A null DTO is ignored here, while saveDealerPayment would replace it with an empty one
        // and still send.
        if (dto == null){
            return;
        }
        // The flag is stored before the call is enqueued, so the callback reads it when the
        // response arrives.
        this.notifyFlag = notifyFlag;
        this.saveDealerPayment(dto);
    }
}
