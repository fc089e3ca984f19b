/*
 * Sends an edited record to the server and reports the saved record's id to a listener.
 * updateBrareZa shows progress, enqueues the edit call and hides progress on either outcome. On a
 * reply, handleUpdateResponse checks the body. It uses the same reply type as an add, so a success
 * is a reply whose data holds an id. Every failure reaches the listener as one ResultEvent
 * carrying an ErrorInfo and requestCode.
 */
package app.brareza;

import android.content.Context;

import app.api.BrareZaService;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.BrareZaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BrareZaUpdatePresenter extends BasePresenter {
    /**
     * Hash of the class name, shared by all instances, so a listener can tell update events apart
     * by this code.
     */
    public static Integer requestCode = BrareZaUpdatePresenter.class.getName().hashCode();

    public BrareZaUpdatePresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void updateBrareZa(BrareZaDTO dto) {
        // A null record returns at once: no request is made, no progress is shown and no event is
        // sent.
        if (dto == null) return;
        Retrofit api = ApiClientFactory.createApi(context);
        Call<BaseAddResponse> call = api.create(BrareZaService.class).editBrareZa(dto);
        showProgress();
        extractEndpoint(call);
        call.enqueue(
                new ApiCallback<BaseAddResponse>(context) {
                    @Override
                    public void onError(Throwable rawException) {
                        // A network failure sends only the error event and shows no dialog.
                        hideProgress();
                        if (listener != null) {
                            ResultEvent event =
                                    new ResultEvent(new ErrorInfo(), requestCode);
                            listener.onResult(event);
                        }
                    }

                    @Override
                    public void onSuccess(Response<BaseAddResponse> response) {
                        hideProgress();
                        handleUpdateResponse(response.body());
                    }
                });
    }

    private void handleUpdateResponse(BaseAddResponse response) {
        try {
            // Any exception from here on, including one caused by a null body, is caught below.
            validateResponse(response);
            BaseAddResponseData responseData = response.getData();
            if (responseData == null) {
                throw new EmptyResponseException(this.errorMessage, "Data");
            }
            Long id = responseData.getId();
            // A reply without an id is treated as a failure, so a success event always holds a
            // non-null id.
            if (id == null) {
                throw new EmptyResponseException(this.errorMessage, "Details");
            }
            if (listener != null) {
                ResultEvent event = new ResultEvent(id, requestCode);
                listener.onResult(event);
            }
        } catch (Exception ex) {
            // Shows the exception's message first; the listener then gets an error event for the
            // same request.
            UiHelper.showMessageDialog(
                    context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                ResultEvent event = new ResultEvent(new ErrorInfo(), requestCode);
                listener.onResult(event);
            }
        }
    }
}
