/*
 * Sends a new record to the server and reports the result to a listener. addBrareZa shows
 * progress, enqueues the add call and hides progress on either outcome. On a reply,
 * handleAddResponse checks the body and sends the new id to the listener. Every failure ends as a
 * single ResultEvent that carries an ErrorInfo and the same requestCode as a success.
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

public class BrareZaAddPresenter extends BasePresenter {
    /**
     * Comes from the hash of the class name, so a listener can match an event's code to this
     * presenter; being static, it is shared by all instances.
     */
    public static Integer requestCode = BrareZaAddPresenter.class.getName().hashCode();

    public BrareZaAddPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void addBrareZa(BrareZaDTO dto) {
        // A null record is dropped silently, with no request, no progress and no event.
        if (dto == null) return;
        Retrofit api = ApiClientFactory.createApi(context);
        Call<BaseAddResponse> call = api.create(BrareZaService.class).addBrareZa(dto);
        showProgress();
        extractEndpoint(call);
        call.enqueue(
                new ApiCallback<BaseAddResponse>(context) {
                    @Override
                    public void onError(Throwable rawException) {
                        // A failed call sends only the error event; it shows no dialog, unlike the
                        // content failures in handleAddResponse.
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
                        handleAddResponse(response.body());
                    }
                });
    }

    private void handleAddResponse(BaseAddResponse response) {
        try {
            // Any exception from here on, including one caused by a null body, lands in the catch
            // below.
            validateResponse(response);
            BaseAddResponseData responseData = response.getData();
            if (responseData == null) {
                throw new EmptyResponseException(this.errorMessage, "Data");
            }
            Long id = responseData.getId();
            // A reply without an id counts as a failure, so a success event always carries a
            // non-null id.
            if (id == null) {
                throw new EmptyResponseException(this.errorMessage, "Details");
            }
            if (listener != null) {
                ResultEvent event = new ResultEvent(id, requestCode);
                listener.onResult(event);
            }
        } catch (Exception ex) {
            // Shows the exception's message, for example the one EmptyResponseException builds for
            // a missing Data or id, before the error event goes out.
            UiHelper.showMessageDialog(
                    context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                ResultEvent event = new ResultEvent(new ErrorInfo(), requestCode);
                listener.onResult(event);
            }
        }
    }
}
