/*
 * Loads active visit statuses for projects, distributors and customers, and sends them to the
 * listener as a list. loadData builds the search criteria, shows progress and enqueues the call,
 * and both callbacks hide progress first. handleListResponse checks the body and passes
 * data.getContent() on. Missing data or a null list shows an error dialog and sends ErrorInfo. A
 * transport failure sends ErrorInfo without a dialog.
 */
package app.visitstatus;

import android.content.Context;

import app.api.VisitStatusService;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.VisitStatusDTO;
import com.dalveno.generic.response.VisitStatusListResponse;
import com.dalveno.generic.response.VisitStatusListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

public class VisitStatusListPresenter extends BasePresenter {
    /**
     * Shared by every instance, since it comes from the class name's hash. Listeners compare it to
     * tell this presenter's events apart.
     */
    public static Integer requestTag = VisitStatusListPresenter.class.getName().hashCode();

    public VisitStatusListPresenter(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * A null body makes validation or getData() throw, and the catch block turns that into a
     * dialog plus an ErrorInfo event.
     */
    private void handleListResponse(VisitStatusListResponse response) {
        try {
            validateResponse(response);
            VisitStatusListResponseData data = response.getData();

            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }

            // Only a null list is rejected. An empty list is sent to the listener as a normal
            // result.
            List<VisitStatusDTO> visitStatuses = data.getContent();
            if (visitStatuses == null) {
                throw new EmptyResponseException(errorMessage, "List");
            }

            if (listener != null) {
                listener.onResult(new ResultEvent(visitStatuses, requestTag));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
            }
        }
    }

    @Override
    public void loadData() {
        Retrofit apiClient = ApiClientFactory.createApi(context);

        // Active is set and all three scope flags are true, so the request asks for active
        // statuses across projects, distributors and customers.
        SearchCriteriaDTO search = new SearchCriteriaDTO();
        search.setActive(true);
        search.setForProject(true);
        search.setForDistributor(true);
        search.setForCustomer(true);
        Call<VisitStatusListResponse> call =
                apiClient.create(VisitStatusService.class).listVisitStatuses(search);

        showProgress();
        extractEndpoint(call);

        call.enqueue(
                new ApiCallback<VisitStatusListResponse>(context) {
                    @Override
                    public void onError(Throwable error) {
                        // No dialog is shown here, so the listener must present the ErrorInfo
                        // itself.
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
                        }
                    }

                    @Override
                    public void onSuccess(Response<VisitStatusListResponse> response) {
                        hideProgress();
                        VisitStatusListResponse body = response.body();
                        handleListResponse(body);
                    }
                });
    }
}
