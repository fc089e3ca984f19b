/*
 * Fetches the details of one record, using the parent id of a Record, and hands the record's DTO
 * to a listener. loadBrareZa shows progress, enqueues the details call and hides progress when it
 * finishes. handleDetailsResponse then checks the reply. Network failures reach the listener as an
 * ErrorInfo event. Content failures show an error dialog and then send the same kind of event,
 * tagged with requestCode.
 */
package app.brareza;

import android.content.Context;

import app.api.BrareZaService;
import app.exception.EmptyResponseException;
import app.model2.Record;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.BrareZaDTO;
import com.dalveno.generic.response.BrareZaDetailsResponse;
import com.dalveno.generic.response.BrareZaDetailsResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BrareZaDetailsPresenter extends BasePresenter {
    /**
     * Hash of the class name, shared by all instances; the listener compares an event's code to it
     * to see which presenter answered.
     */
    public static Integer requestCode = BrareZaDetailsPresenter.class.getName().hashCode();

    public BrareZaDetailsPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void loadBrareZa(Record item) {
        // The details call is keyed on the parent id, so a null item or a null parent id returns
        // at once, with no progress and no event.
        if (item == null || item.getParentId() == null) return;
        Retrofit api = ApiClientFactory.createApi(context);
        Call<BrareZaDetailsResponse> call = api.create(BrareZaService.class).getBrareZaDetails(item.getParentId());
        showProgress();
        extractEndpoint(call);
        call.enqueue(
                new ApiCallback<BrareZaDetailsResponse>(context) {
                    @Override
                    public void onError(Throwable rawException) {
                        // Progress is hidden before the listener runs, so a handler that starts a
                        // new request is not left behind a stale indicator.
                        hideProgress();
                        if (listener != null) {
                            ResultEvent event =
                                    new ResultEvent(new ErrorInfo(), requestCode);
                            listener.onResult(event);
                        }
                    }

                    @Override
                    public void onSuccess(Response<BrareZaDetailsResponse> response) {
                        hideProgress();
                        handleDetailsResponse(response.body());
                    }
                });
    }

    private void handleDetailsResponse(BrareZaDetailsResponse response) {
        try {
            // Any exception from here on, including one caused by a null body, is caught below and
            // turned into an error event.
            validateResponse(response);
            BrareZaDetailsResponseData responseData = response.getData();
            if (responseData == null) {
                throw new EmptyResponseException(this.errorMessage, "Data");
            }
            // Only the data object is null-checked, not the DTO, so a success event may carry a
            // null record.
            BrareZaDTO dto = responseData.getBrareZa();
            if (listener != null) {
                ResultEvent event = new ResultEvent(dto, requestCode);
                listener.onResult(event);
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(
                    context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                ResultEvent event = new ResultEvent(new ErrorInfo(), requestCode);
                listener.onResult(event);
            }
        }
    }
}
