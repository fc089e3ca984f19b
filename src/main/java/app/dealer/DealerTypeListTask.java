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

import dd.b_2;
import dd.t_2;
import dd.u_2;

import java.util.List;

/**
 * Loads active dealer types and passes the list to the listener under taskId.
 */
public class DealerTypeListTask extends BasePresenter {

    public static Integer taskId=DealerTypeListTask.class.getName().hashCode();

    public DealerTypeListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void load() {
        u_2 apiClient= ApiClientFactory.createApi(context);
        SearchCriteriaDTO searchCriteria=new SearchCriteriaDTO();
        // Only active dealer types are requested.
        searchCriteria.setActive(true);
        b_2<DealerTypeListResponse> call=apiClient.b(DealerTypeApi.class).listDealerTypes(searchCriteria);
        showProgress();
        registerCall(call);
        call.m(new ApiCallback<DealerTypeListResponse>(context) {
            @Override
            public void onSuccess(t_2<DealerTypeListResponse> response) {
                hideProgress();
                handleTypeListResponse(response.a());
            }

            @Override
            public void onError(Throwable throwable) {
                // No dialog is shown here on failure; the listener only gets an ErrorInfo result.
                hideProgress();
                if(listener!=null){
                    listener.onResult(new ResultEvent(new ErrorInfo(),taskId));
                }
            }
        });
    }

    /**
     * An empty list is passed on as a result; only null data or a null list fails.
     */
    private void handleTypeListResponse(DealerTypeListResponse response) {
        try {
            validateResponse(response);
            DealerTypeListResponseData data = response.getData();
            if(data == null) throw new EmptyResponseException(errorMessage,"Data");
            List<DealerTypeDTO> dtos = data.getContent();
            // This message is the literal "Dealer Type List" rather than errorMessage.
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
