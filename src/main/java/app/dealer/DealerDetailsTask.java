/*
 * Fetches one dealer by id and delivers the DealerDTO to a ResultListener. loadDealerDetails
 * enqueues the request with a progress indicator. handleDetailsResponse unwraps the body, and
 * failures at any step become an ErrorInfo event under taskId. Only transport errors skip the
 * error dialog; response-level failures show one before notifying the listener.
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
import com.dalveno.generic.response.DealerDetailsResponse;
import com.dalveno.generic.response.DealerDetailsResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DealerDetailsTask extends BasePresenter {

    public static Integer taskId=DealerDetailsTask.class.getName().hashCode();

    public DealerDetailsTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The id goes to getDealer unchecked; a null id is not caught here.
     */
    public void loadDealerDetails(Long id){
        Retrofit apiClient= ApiClientFactory.createApi(context);
        Call<DealerDetailsResponse> call=apiClient.create(DealerApi.class).getDealer(id);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<DealerDetailsResponse>(context) {
            @Override
            public void onSuccess(Response<DealerDetailsResponse> response) {
                hideProgress();
                handleDetailsResponse(response.body());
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
     * Unwraps response, then data, then dealer; a null at either level throws
     * EmptyResponseException naming the missing part ("Data" or "Details"). The catch also covers
     * whatever validateResponse throws, so every failure ends in one dialog plus one ErrorInfo
     * event.
     */
    private void handleDetailsResponse(DealerDetailsResponse response) {
        try {
            validateResponse(response);
            DealerDetailsResponseData data = response.getData();
            if(data == null) throw new EmptyResponseException(errorMessage,"Data");
            DealerDTO dto = data.getDealer();
            if(dto == null) throw new EmptyResponseException(errorMessage,"Details");
            if(listener != null){
                listener.onResult(new ResultEvent(dto,taskId));
            }
        } catch (Exception exception) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, exception.getMessage());
            if(listener != null){
                listener.onResult(new ResultEvent(new ErrorInfo(),taskId));
            }
        }
    }
}
