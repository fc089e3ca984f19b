/*
 * Saves a new order through DealerOrderApi.addOrderRemote and reports the result to a
 * ResultListener under requestCode. saveValidatedOrder first stores a Site and then calls
 * saveOrder, which enqueues the request. A response with valid data and an id is wrapped with that
 * Site in a SaveResult. Transport and response failures both show an error dialog and send an
 * ErrorInfo event. When a Site is stored, the dialog text gets an extra label and the Site's id.
 */
package app.task;

import android.content.Context;

import com.dalveno.generic.dto.DealerOrderDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;

import app.api.DealerOrderApi;
import app.exception.EmptyResponseException;
import app.model.Site;
import app.model.SaveResult;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Locale;

/**
 * A task to save an order
 */
public class DealerOrderSaveTask extends BasePresenter {
    /**
     * Tag on every ResultEvent from this task, derived from the class name hash.
     */
    public static Integer requestCode = DealerOrderSaveTask.class.getName().hashCode();

    /**
     * Set only by saveValidatedOrder and never cleared, so a later plain saveOrder on the same
     * instance still reports this Site.
     */
    private Site savedOrderInfo;

    public DealerOrderSaveTask(final Context context, final ResultListener listener) {
        super(context, listener);
    }

    private void handleSaveResponse(final BaseAddResponse response) {
        try {
            validateResponse(response);
            final BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            final Long id = data.getId();
            if (id == null) {
                throw new EmptyResponseException(errorMessage, "Details");
            }
            // everything looks good
            if (listener != null) {
                // The caller gets both the server response and the stored Site; the Site is null
                // when saveOrder was called directly.
                SaveResult result = new SaveResult();
                result.setResponse(response);
                result.setOrder(savedOrderInfo);
                listener.onResult(new ResultEvent(result, requestCode));
            }
        } catch (final Exception e) {
            if(savedOrderInfo != null){
                // The message is built as message, label, then id; for example, message "Timeout"
                // with id 42 gives "Timeout <label>: 42". Locale.US keeps the digits in ASCII.
                UiHelper.showMessageDialog(context, R.string.dialog_title_error, String.format(Locale.US,  "%s %s: %d", e.getMessage(), context.getString(R.string.order_validation_for_saved_order), savedOrderInfo.getId()));
            }else{
                UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }

    public void saveOrder(final DealerOrderDTO dto) {
        if (dto == null) {
            // A null DTO is dropped silently: no progress indicator and no listener event.
            return;
        }
        final Retrofit network = ApiClientFactory.createApi(context);
        final Call<BaseAddResponse> call =
                network.create(DealerOrderApi.class).addOrderRemote(dto);
        showProgress();
        extractEndpoint(call);
        call.enqueue(
                new ApiCallback<BaseAddResponse>(context) {
                    @Override
                    public void onError(final Throwable e) {
                        hideProgress();
                        // Unlike the other order tasks, a transport error here also shows a
                        // dialog, in the same format as response errors.
                        if(savedOrderInfo != null){
                            UiHelper.showMessageDialog(context, R.string.dialog_title_error, String.format(Locale.US,  "%s %s: %d", e.getMessage(), context.getString(R.string.order_validation_for_saved_order), savedOrderInfo.getId()));
                        }else{
                            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
                        }
                        if (listener != null) {
                            listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                        }
                    }

                    @Override
                    public void onSuccess(final Response<BaseAddResponse> response) {
                        hideProgress();
                        final BaseAddResponse resp = response.body();
                        handleSaveResponse(resp);
                    }
                });
    }

    /**
     * The Site is stored before the request starts, so both callbacks and the SaveResult can read
     * it.
     */
    public void saveValidatedOrder(DealerOrderDTO dto,Site dtpSavedInfo){
        this.savedOrderInfo = dtpSavedInfo;
        saveOrder(dto);
    }
}
