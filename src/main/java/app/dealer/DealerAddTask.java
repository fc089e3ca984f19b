/*
 * Posts one dealer record to the backend and reports the outcome to a ResultListener. addDealer
 * builds the fmcgws/ Retrofit client, shows progress and enqueues the call. The callback hides
 * progress, then either hands the body to handleAddResponse or sends an ErrorInfo event. Every
 * event goes to the listener, when one is set, tagged with taskId.
 */
package app.dealer;

import app.api.DealerApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import android.content.Context;

import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DealerAddTask extends BasePresenter {

    /**
     * Derived from the class name's hash, so it is the same for every instance and tags every
     * ResultEvent this task emits, success or error.
     */
    public static Integer taskId=DealerAddTask.class.getName().hashCode();

    public DealerAddTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void addDealer(DealerDTO dto){
        Retrofit apiClient= ApiClientFactory.createApi(context);
        // A null dto is swapped for an empty DealerDTO, so a request is still sent rather than
        // skipped.
        if(dto==null){
            dto=new DealerDTO();
        }
        Call<BaseAddResponse> call= apiClient.create(DealerApi.class).editDealer(dto);
        // Progress is shown only once the call exists, and both callbacks hide it first, so the
        // indicator is gone before the listener hears anything.
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleAddResponse(response.body());
            }

            @Override
            public void onError(Throwable throwable) {
                hideProgress();
                if(listener!=null){
                    listener.onResult(new ResultEvent(new ErrorInfo(),taskId));
                }
            }
        });
    }

    /**
     * A success needs a body that passes validateResponse, non-null data and a non-null id. Each
     * failed check throws into the catch, which shows an error dialog with the exception's message
     * and emits ErrorInfo. On success the event carries only the Long id.
     */
    private void handleAddResponse(BaseAddResponse response) {
        try {
            validateResponse(response);
            BaseAddResponseData data = response.getData();
            if(data == null) throw new EmptyResponseException(errorMessage,"Data");
            Long id = data.getId();
            if(id == null) throw new EmptyResponseException(errorMessage,"Details");
            if(listener != null){
                listener.onResult(new ResultEvent(id, taskId));
            }
        } catch (Exception exp) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, exp.getMessage());
            if(listener != null){
                listener.onResult(new ResultEvent(new ErrorInfo(),taskId));
            }
        }
    }
}
