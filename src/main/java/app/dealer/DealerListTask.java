/*
 * Loads the active dealers and delivers them as a List<DealerDTO> to a ResultListener. load sends
 * a search filtered to active records, shows progress, and enqueues the call. handleListResponse
 * unwraps the body's content. Transport errors and any failed unwrapping both end in an ErrorInfo
 * event tagged with taskId, and the latter also shows an error dialog.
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
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DealerListResponse;
import com.dalveno.generic.response.DealerListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

public class DealerListTask extends BasePresenter {

    public static Integer taskId=DealerListTask.class.getName().hashCode();

    public DealerListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void load() {
        Retrofit apiClient= ApiClientFactory.createApi(context);
        // The criteria sets only the active flag, so the result holds active dealers without any
        // other filtering done here.
        SearchCriteriaDTO searchCriteria=new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        Call<DealerListResponse> call= apiClient.create(DealerApi.class).listDealers(searchCriteria);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<DealerListResponse>(context) {
            @Override
            public void onSuccess(Response<DealerListResponse> response) {
                hideProgress();
                handleListResponse(response.body());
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
     * Only a null content list is an error. An empty list passes the checks and reaches the
     * listener as a normal result, so a caller must handle zero dealers itself. Any exception from
     * validateResponse or the null checks shows its message in a dialog and emits ErrorInfo.
     */
    private void handleListResponse(DealerListResponse response) {
        try {
            validateResponse(response);
            DealerListResponseData data = response.getData();
            if(data == null) throw new EmptyResponseException(errorMessage,"Data");
            List<DealerDTO> dtos = data.getContent();
            if(dtos == null) throw new EmptyResponseException(errorMessage,"List");
            if(listener != null){
                listener.onResult(new ResultEvent(dtos,taskId));
            }
        } catch (Exception exception) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, exception.getMessage());
            if(listener != null){
                listener.onResult(new ResultEvent(new ErrorInfo(),taskId));
            }
        }
    }
}
