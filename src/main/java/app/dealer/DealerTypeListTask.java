/*
 * Loads active dealer types and passes the List<DealerTypeDTO> to a ResultListener. It follows the
 * same sequence as the dealer list: build the fmcgws/ client, filter by active, show progress,
 * enqueue, then unwrap the body in handleTypeListResponse. Each outcome, list or ErrorInfo, goes
 * out under this class's taskId. Response-level failures also show an error dialog.
 */
package app.dealer;

import app.api.DealerTypeApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import android.content.Context;

import com.dalveno.generic.dto.DealerTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DealerTypeListResponse;
import com.dalveno.generic.response.DealerTypeListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

public class DealerTypeListTask extends BasePresenter {

    public static Integer taskId=DealerTypeListTask.class.getName().hashCode();

    public DealerTypeListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void load() {
        Retrofit apiClient= ApiClientFactory.createApi(context);
        SearchCriteriaDTO searchCriteria=new SearchCriteriaDTO();
        // Only active dealer types are requested; no other criteria fields are set.
        searchCriteria.setActive(true);
        Call<DealerTypeListResponse> call=apiClient.create(DealerTypeApi.class).listDealerTypes(searchCriteria);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<DealerTypeListResponse>(context) {
            @Override
            public void onSuccess(Response<DealerTypeListResponse> response) {
                hideProgress();
                handleTypeListResponse(response.body());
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
     * validateResponse runs first, then the data and content null checks; any exception they throw
     * lands in the catch, which shows a dialog and emits ErrorInfo. An empty but non-null list is
     * delivered as a success.
     */
    private void handleTypeListResponse(DealerTypeListResponse response) {
        try {
            validateResponse(response);
            DealerTypeListResponseData data = response.getData();
            if(data == null) throw new EmptyResponseException(errorMessage,"Data");
            List<DealerTypeDTO> dtos = data.getContent();
            // This exception is built from a fixed label rather than errorMessage plus a field
            // name, so its dialog text differs from the Data case above.
            if(dtos == null) throw new EmptyResponseException("Dealer Type List");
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
