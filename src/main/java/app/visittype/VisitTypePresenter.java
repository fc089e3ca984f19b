/*
 * Requests the active visit types from the server and reports the outcome to a ResultListener.
 * execute builds a criteria object with active set, shows progress and enqueues the call; both
 * callbacks hide progress first. A transport error, or any failure while reading the body, ends in
 * a ResultEvent carrying an empty ErrorInfo. Success delivers the visit type list instead. Each
 * event is tagged with classTag, so a listener serving several presenters can tell them apart.
 */
package app.visittype;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.VisitTypeDTO;
import com.dalveno.generic.response.VisitTypeListResponse;
import com.dalveno.generic.response.VisitTypeListResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import app.api.VisitTypeService;

import java.util.List;

import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.util2.UiHelper;

public class VisitTypePresenter extends BasePresenter {


    /**
     * Derived from the hash of the class name, so every instance and every run produces the same
     * value.
     */
    public static Integer classTag = VisitTypePresenter.class.getName().hashCode();

    public VisitTypePresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {

        Retrofit api = ApiClientFactory.createApi(context);

        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        Call<VisitTypeListResponse> call = api.create(VisitTypeService.class).listVisitTypes(searchCriteria);

        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<VisitTypeListResponse>(context) {

            @Override
            public void onError(Throwable error) {
                hideProgress();
                if (listener != null) {
                    ErrorInfo errorInfo = new ErrorInfo();
                    listener.onResult(new ResultEvent(errorInfo, classTag));
                }
            }

            @Override
            public void onSuccess(Response<VisitTypeListResponse> response) {
                hideProgress();
                VisitTypeListResponse data = response.body();
                handleResponse(data);
            }
        });
    }

    /**
     * The body is validated first, and then its data and its content must each be non-null; a
     * missing level raises EmptyResponseException with the inherited errorMessage. Any exception
     * in these steps, including one from validateResponse, shows an error dialog with the
     * exception's message and sends an error event. Without a listener, only the dialog appears.
     */
    private void handleResponse(VisitTypeListResponse response) {
        try {
            validateResponse(response);
            VisitTypeListResponseData responseData = response.getData();
            if (responseData == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            List<VisitTypeDTO> list = responseData.getContent();
            if (list == null) {
                throw new EmptyResponseException(errorMessage, "List");
            }
            // make result
            if (listener != null) {
                listener.onResult(new ResultEvent(list, classTag));
            }
        } catch (Exception e) {
            // show error
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                ErrorInfo errorInfo = new ErrorInfo();
                listener.onResult(new ResultEvent(errorInfo, classTag));
            }
        }
    }


}
