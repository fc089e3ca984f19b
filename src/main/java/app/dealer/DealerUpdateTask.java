/*
 * Sends an edited dealer to the backend and reports the result to a ResultListener. updateDealer
 * enqueues the request with progress shown. handleUpdateResponse checks that the reply carries an
 * id before forwarding the whole response. Unlike the sibling tasks, transport errors here also
 * show an error dialog before the ErrorInfo event goes out.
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

public class DealerUpdateTask extends BasePresenter {

    public static Integer taskId=DealerUpdateTask.class.getName().hashCode();

    public DealerUpdateTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void updateDealer(DealerDTO dto){
        Retrofit apiClient= ApiClientFactory.createApi(context);
        // A null dto returns at once, with no request, no progress indicator and no listener
        // event, so a caller waiting on a result gets nothing.
        if(dto==null){return;}
        Call<BaseAddResponse> call= apiClient.create(DealerApi.class).addDealer(dto);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleUpdateResponse(response.body());
            }

            @Override
            public void onError(Throwable throwable) {
                hideProgress();
                // The dialog shows the throwable's own message before the listener hears the
                // failure.
                UiHelper.showMessageDialog(context, R.string.dialog_title_error,throwable.getMessage());
                if(listener!=null){
                    listener.onResult(new ResultEvent(new ErrorInfo(),taskId));
                }
            }
        });
    }

    /**
     * The id is checked for presence but not extracted. The success event carries the whole
     * BaseAddResponse, so listeners read the id from it themselves.
     */
    private void handleUpdateResponse(BaseAddResponse response) {
        try {
            validateResponse(response);
            BaseAddResponseData data = response.getData();
            if(data == null) throw new EmptyResponseException(errorMessage,"Data");
            if(data.getId() == null) throw new EmptyResponseException(errorMessage,"Details");
            if(listener != null){
                listener.onResult(new ResultEvent(response, taskId));
            }
        } catch (Exception exp) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, exp.getMessage());
            if(listener != null){
                listener.onResult(new ResultEvent(new ErrorInfo(),taskId));
            }
        }
    }

}
