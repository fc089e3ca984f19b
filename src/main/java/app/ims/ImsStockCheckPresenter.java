/*
 * Checks a distributor's stock quantities and hands the resulting list to a ResultListener.
 * checkStock builds the service, shows progress, passes the call to extractEndpoint and enqueues
 * checkDistributorStockQuantity. A reply goes through handleStockCheckResponse, which validates it
 * and emits the list. A transport error or a handler failure emits an ErrorInfo, tagged with
 * requestId.
 */
package app.ims;

import android.content.Context;

import app.api.DailySummaryImsService;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.ImsStockCheckDTO;
import com.dalveno.generic.response.ImsStockCheckResponse;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public class ImsStockCheckPresenter extends BasePresenter {
    public static Integer requestId = ImsStockCheckPresenter.class.getName().hashCode();

    public ImsStockCheckPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Here getData returns the list itself rather than a paged wrapper, so no getContent step is
     * needed. A null list is passed on as is.
     */
    private void handleStockCheckResponse(ImsStockCheckResponse response) {
        try {
            validateMicroServiceResponse(response);
            List<ImsStockCheckDTO> list = response.getData();
            if (listener != null) listener.onResult(new ResultEvent(list, requestId));
        } catch (Exception ex) {
            // Every exception in the try ends in an error dialog with its message and one
            // ErrorInfo event.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
        }
    }

    /**
     * The id is a primitive long, so a null id cannot reach the service call.
     */
    public void checkStock(long distributorId) {
        DailySummaryImsService service = ApiClientFactory.createDefaultApi(context)
                .create(DailySummaryImsService.class);
        // The distributor id is sent unchanged; zero or negative ids are not filtered here.
        Call<ImsStockCheckResponse> call = service.checkDistributorStockQuantity(distributorId);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<ImsStockCheckResponse>(context) {
            @Override
            public void onSuccess(Response<ImsStockCheckResponse> response) {
                hideProgress();
                handleStockCheckResponse(response.body());
            }

            @Override
            public void onError(Throwable throwable) {
                // A transport failure only closes progress and emits ErrorInfo, with no dialog.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
                }
            }
        });
    }
}
