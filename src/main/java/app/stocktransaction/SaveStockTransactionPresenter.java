/*
 * Sends a distributor stock transaction to the stock adjustment endpoint and reports the outcome
 * to the listener. The call is enqueued with progress shown, and progress is hidden first in both
 * callbacks. A successful reply is checked in handleSaveResponse. A missing body, a failed check
 * or null data shows an error dialog and sends an ErrorInfo event. A transport failure also shows
 * a dialog, with the throwable's message, before sending ErrorInfo.
 */
package app.stocktransaction;

import android.content.Context;

import app.api.DistributorStockApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.DistributorStockTransactionDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

public class SaveStockTransactionPresenter extends BasePresenter {

    /**
     * Derived from the class name's hash, so every instance tags its events the same way.
     */
    public static Integer requestTag = SaveStockTransactionPresenter.class.getName().hashCode();

    public SaveStockTransactionPresenter(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    private void handleSaveResponse(BaseAddResponse response) {
        try {
            validateResponse(response);
            if (response.getData() == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            if (listener != null) {
                // The whole response is sent, not just its data, so the listener reads the data
                // through the response.
                listener.onResult(new ResultEvent(response, requestTag));
            }

        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
            }
        }
    }

    public void saveStockTransaction(DistributorStockTransactionDTO transactionDTO) {
        // A null transaction returns before any progress or call, and the listener gets no event.
        if (transactionDTO == null) {
            return;
        }
        Call<BaseAddResponse> apiCall =
                ApiClientFactory.createApi(context)
                        .create(DistributorStockApi.class)
                        .adjustDistributorStock(transactionDTO);
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(
                new ApiCallback<BaseAddResponse>(context) {
                    @Override
                    public void onError(Throwable error) {
                        hideProgress();
                        // Unlike the success path, this dialog shows the network error's own
                        // message.
                        UiHelper.showMessageDialog(context, R.string.dialog_title_error, error.getMessage());
                        if (listener != null) {
                            listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
                        }
                    }

                    @Override
                    public void onSuccess(Response<BaseAddResponse> response) {
                        hideProgress();
                        BaseAddResponse body = response.body();
                        handleSaveResponse(body);
                    }
                });
    }
}
