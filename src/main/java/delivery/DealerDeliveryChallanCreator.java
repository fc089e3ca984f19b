/*
 * Sends a new challan to the server and reports the created record to a listener. createChallan
 * enqueues the add call with progress shown. handleCreateResponse accepts the result only when the
 * body has data that carries an id. The listener then receives the full response. A missing level,
 * a null id or a transport error instead shows an error dialog and sends an ErrorInfo event, each
 * tagged with requestId.
 */
package delivery;

import android.content.Context;

import com.dalveno.generic.dto.DealerDeliveryChallanDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;

import app.api.DealerDeliveryService;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

/**
 * Creates Dealer Delivery Challans
 */
public class DealerDeliveryChallanCreator extends BasePresenter {

    public static Integer requestId = DealerDeliveryChallanCreator.class.getName().hashCode();

    public DealerDeliveryChallanCreator(Context context, ResultListener listener) {
        super(context, listener);
    }


    private void handleCreateResponse(BaseAddResponse response) {
        try {
            // A null body from onSuccess fails here or at getData, and the catch handles it like
            // any other failed check.
            validateResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // A data object whose id is null counts as a failed create, the same as having no
            // data.
            if (data.getId() == null) {
                throw new EmptyResponseException(errorMessage, "Details");
            }
            // success
            if (listener != null) {
                listener.onResult(new ResultEvent(response, requestId));
            }
        } catch (Exception err) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, err.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
            }
        }
    }

    public void createChallan(DealerDeliveryChallanDTO criteriaDTO) {
        // A null criteria returns before any request or progress, and the listener hears nothing.
        if (criteriaDTO == null) {
            return;
        }
        Retrofit apiClient = ApiClientFactory.createApi(context);
        DealerDeliveryService service = apiClient.create(DealerDeliveryService.class);
        Call<BaseAddResponse> call = service.addDealerDelivery(criteriaDTO);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onError(Throwable err) {
                hideProgress();
                // Transport failures take the same dialog-then-ErrorInfo path as failed body
                // checks.
                UiHelper.showMessageDialog(context, R.string.dialog_title_error, err.getMessage());
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleCreateResponse(response.body());
            }
        });
    }
}
