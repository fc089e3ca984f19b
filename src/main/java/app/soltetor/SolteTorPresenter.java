/*
 * Fetches the active entries from SolteTorService.listTourPurposes and reports them to a
 * ResultListener, tagged with classTag. requestData builds the client, shows progress, registers
 * the call's endpoint with the base class and enqueues the call; both callbacks hide progress. A
 * successful response is validated, its data and content are checked for null, and the content
 * list is sent as the result. Any failure during that check shows an error dialog and sends an
 * ErrorInfo instead, while network errors send ErrorInfo without a dialog.
 */
package app.soltetor;

import android.content.Context;

import app.api.SolteTorService;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SolteTorListDTO;
import com.dalveno.generic.response.SolteTorListResponse;
import com.dalveno.generic.response.SolteTorListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

public class SolteTorPresenter extends BasePresenter {
    /**
     * Hash of the class name, used to tag every ResultEvent so a listener can tell this
     * presenter's results apart.
     */
    public static Integer classTag = SolteTorPresenter.class.getName().hashCode();

    public SolteTorPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleResponse(SolteTorListResponse response){
        List<SolteTorListDTO> list=null;
        try {
            validateResponse(response);
            SolteTorListResponseData data = response.getData();
            // Any exception from here on is caught below, including a null pointer from a null
            // response body.
            if(data==null)throw new EmptyResponseException(this.errorMessage,"Data");
            list=data.getContent();
            if(list==null)throw new EmptyResponseException("Customer Type List");
            if(listener!=null)listener.onResult(new ResultEvent(list,classTag));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), classTag));
        }
    }

    @Override
    public void requestData() {
        Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
        SearchCriteriaDTO searchCriteria=new SearchCriteriaDTO();
        // Only active entries are requested.
        searchCriteria.setActive(Boolean.TRUE);
        Call<SolteTorListResponse> call =apiClient.create(SolteTorService.class).listTourPurposes(searchCriteria);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<SolteTorListResponse>(context) {
            @Override
            public void onError(Throwable throwable) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new ResultEvent(new ErrorInfo(), classTag));
            }

            @Override
            public void onSuccess(Response<SolteTorListResponse> apiResponse) {
                hideProgress();
                // The body can be null here; handleResponse turns that into an error result
                // through its catch block.
                handleResponse(apiResponse.body());
            }
        });

    }
}
