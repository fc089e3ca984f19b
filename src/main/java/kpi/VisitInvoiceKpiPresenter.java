/*
 * Fetches visit, order and invoice KPI rows for the user described by a request DTO and passes
 * them to a ResultListener. loadVisitInvoiceKpi returns before any network work when given null.
 * Otherwise it shows progress and enqueues the call, and both callbacks hide progress first.
 * onError sends an ErrorInfo event, and onSuccess hands the body to handleVisitInvoiceKpiResponse.
 */
package kpi;

import app.exception.EmptyResponseException;

import android.content.Context;

import invoice.InvoicePreviewPresenter;

import com.dalveno.generic.dto.microservice.PlanVisitOrderInvoiceKpiDto;
import com.dalveno.generic.dto.microservice.UserKpiRequestDto;
import com.dalveno.generic.response.UserVisitOrderInvoiceKpiResponse;
import com.dalveno.generic.response.UserVisitOrderInvoiceKpiResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.KpiService;

import java.util.List;

import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

public class VisitInvoiceKpiPresenter extends BasePresenter {

    public static Integer tag = InvoicePreviewPresenter.class.getName().hashCode();

    public VisitInvoiceKpiPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Validation failures and a null data or content part are only shown as an error message, with
     * no ErrorInfo event, unlike onError. An empty list still goes to the listener.
     */
    private void handleVisitInvoiceKpiResponse(UserVisitOrderInvoiceKpiResponse body) {
        try {
            validateMicroServiceResponse(body);
            UserVisitOrderInvoiceKpiResponseData data = body.getData();
            if (data == null) throw new EmptyResponseException("Data");
            List<PlanVisitOrderInvoiceKpiDto> content = data.getContent();
            if (content == null) throw new EmptyResponseException("List");
            // Call the listener
            if (listener != null) {
                listener.onResult(new ResultEvent(content, tag));
            }
        } catch (Exception ex) {
            showMessage(R.string.dialog_title_error, ex.getMessage());
        }
    }

    public void loadVisitInvoiceKpi(UserKpiRequestDto user) {
        // With a null request, no progress is shown and no callback fires, so the listener hears
        // nothing.
        if (user == null) return;
        Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
        Call<UserVisitOrderInvoiceKpiResponse> call =
                apiClient.create(KpiService.class).getUserVisitOrderInvoiceKpi(user);

        // show progress
        showProgress();

        extractEndpoint(call);
        call.enqueue(
                new ApiCallback<UserVisitOrderInvoiceKpiResponse>(context) {
                    @Override
                    public void onError(Throwable throwable) {
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new ResultEvent(new ErrorInfo(), tag));
                        }
                    }

                    @Override
                    public void onSuccess(Response<UserVisitOrderInvoiceKpiResponse> response) {
                        hideProgress();
                        handleVisitInvoiceKpiResponse(response.body());
                    }
                });
    }
}
