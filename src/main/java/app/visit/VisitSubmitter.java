/*
 * Posts a visit record to the distributor, customer or project engagement service, chosen by the
 * visit type set earlier, and reports the new record's id. setVisitType has to be called before
 * submit. If the type matches none of the three, no request is made and the listener gets an
 * ErrorInfo at once. A reply passes through handleAddResponse, which sends the id as a Long, or
 * shows a dialog and sends an ErrorInfo.
 */
package app.visit;

import app.api.CustomerEngagementApi;
import app.api.DistributorEngagementService;
import app.api.ProjectEngagementApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.permission.VisitType;
import app.support.ApiClientFactory;
import app.util2.AppUtils;
import app.util2.UiHelper;

import android.content.Context;

import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

/**
 * Submit visit data to server
 *
 */
public class VisitSubmitter extends BasePresenter {

    public static Integer requestCode = VisitSubmitter.class.getName().hashCode();
    /**
     * Read only in submit, where it is compared case-insensitively with the VisitType names.
     */
    private String visitType;

    public VisitSubmitter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Handle response after adding visit related data
     *
     * @param response
     */
    private void handleAddResponse(BaseAddResponse response) {
        try {
            validateResponse(response);

            BaseAddResponseData responseData = response.getData();
            if (responseData == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }

            Long id = responseData.getId();
            // A reply without the created id counts as a failed submission.
            if (id == null)
                throw new EmptyResponseException(errorMessage, "Details");

            if (listener != null) {
                // Only the Long id is sent here, not the whole response, so listeners must expect
                // a Long for this requestCode.
                listener.onResult(new ResultEvent(id, requestCode));
            }

        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());

            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }


    public void submit(EngagementDTO dto) {
        // A null record returns without a call or a listener event.
        if (dto == null) return;
        Retrofit apiClient = ApiClientFactory.createApi(context);

        Call<BaseAddResponse> apiCall = null;

        // Each visit type goes to its own API interface. The branches are tried in order, and the
        // first name that matches picks the service.
        if (AppUtils.equalsIgnoreCase(visitType, VisitType.VISIT_FOR_DISTRIBUTOR.getName())) {
            DistributorEngagementService distributorEngagementService = apiClient.create(DistributorEngagementService.class);
            apiCall = distributorEngagementService.addEngagement(dto);
        } else if (AppUtils.equalsIgnoreCase(visitType, VisitType.VISIT_FOR_CUSTOMER.getName())) {
            CustomerEngagementApi customerEngagementApi = apiClient.create(CustomerEngagementApi.class);
            apiCall = customerEngagementApi.addCustomerEngagement(dto);
        } else if (AppUtils.equalsIgnoreCase(visitType, VisitType.VISIT_FOR_PROJECT.getName())) {
            ProjectEngagementApi projectEngagementApi = apiClient.create(ProjectEngagementApi.class);
            apiCall = projectEngagementApi.addEngagement(dto);
        }

        // Progress is shown before the null check, so the else branch below has to hide it again.
        showProgress();
        extractEndpoint(apiCall);
        if (apiCall != null) {
            apiCall.enqueue(new ApiCallback<BaseAddResponse>(context) {
                @Override
                public void onError(Throwable t) {
                    hideProgress();
                    if (listener != null) {
                        listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                    }
                }

                @Override
                public void onSuccess(Response<BaseAddResponse> response) {
                    hideProgress();
                    handleAddResponse(response.body());
                }
            });
        } else {
            // No service matched the visit type. The progress just shown is hidden and an error is
            // reported, so the caller is not left waiting.
            hideProgress();
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

}
