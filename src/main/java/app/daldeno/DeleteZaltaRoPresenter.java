/*
 * Deletes one record on the server by its id and reports the outcome to the listener given at
 * construction. deleteZaltaRo builds a Retrofit call from the default API client, shows progress
 * and enqueues the call; the callback hides progress before it does anything else. A successful
 * HTTP reply is passed to handleDeleteResponse, which checks the body and sends its data to the
 * listener. A failed check sends an ErrorInfo event after showing a dialog, while a transport
 * failure sends an ErrorInfo event with no dialog.
 */
package app.daldeno;

import android.content.Context;

import app.api.ZaltaRoService;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.response.DeleteSingleZaltaRoResponse;
import com.dalveno.generic.response.DeleteSingleZaltaRoResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

public class DeleteZaltaRoPresenter extends BasePresenter {

    /**
     * Attached to every ResultEvent this presenter sends. It is derived from the class name's
     * hash, so it is the same for every instance.
     */
    public static Integer requestTag = DeleteZaltaRoPresenter.class.getName().hashCode();

    public DeleteZaltaRoPresenter(Context context, ResultListener resultListener) {
        super(context, resultListener);
    }

    /**
     * Any exception here goes to the catch block. A null body ends there too, thrown either by
     * validation or by getData(), so the listener gets exactly one event.
     */
    private void handleDeleteResponse(DeleteSingleZaltaRoResponse response) {
        try {
            validateMicroServiceResponse(response);
            DeleteSingleZaltaRoResponseData data = response.getData();

            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }

            if (listener != null) {
                listener.onResult(new ResultEvent(data, requestTag));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
            }
        }
    }

    public void deleteZaltaRo(Long zaltaRoId) {
        Call<DeleteSingleZaltaRoResponse> apiCall =
                ApiClientFactory.createDefaultApi(context)
                        .create(ZaltaRoService.class)
                        .deleteSingleZaltaRo(zaltaRoId);
        showProgress();
        extractEndpoint(apiCall);

        apiCall.enqueue(
                new ApiCallback<DeleteSingleZaltaRoResponse>(context) {
                    @Override
                    public void onError(Throwable error) {
                        // Progress is hidden before the listener runs, so the listener sees a
                        // settled UI.
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
                        }
                    }

                    @Override
                    public void onSuccess(Response<DeleteSingleZaltaRoResponse> response) {
                        hideProgress();
                        DeleteSingleZaltaRoResponse body = response.body();
                        handleDeleteResponse(body);
                    }
                });
    }
}
