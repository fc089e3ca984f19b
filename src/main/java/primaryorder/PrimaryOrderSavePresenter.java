/*
 * Saves a primary order and reports the server's new id to the listener, optionally tied to a
 * locally stored site record that the order came from. saveFromSavedOrder stores that record and
 * then calls save, and both paths enqueue the add request and route the body to
 * handleSaveResponse. Success wraps the response and the record in a SaveResult. Failures show a
 * dialog, which names the record's id when one is set, and then send ErrorInfo under requestCode.
 */
package primaryorder;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.api.PrimaryOrderApi;

import java.util.Locale;

import app.model.Site;
import app.model.SaveResult;

import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.util2.UiHelper;

/**
 * presenter for saving orders
 */
public class PrimaryOrderSavePresenter extends BasePresenter {

    public static Integer requestCode = PrimaryOrderSavePresenter.class.getName().hashCode();
    /**
     * Set only by saveFromSavedOrder; save never clears it, so once set it stays attached to later
     * saves on this instance.
     */
    private Site savedOrder;

    public PrimaryOrderSavePresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void save(PrimaryOrderDTO data) {
        // A null DTO returns with no request and no listener event.
        if (data == null) return;

        Retrofit apiClient = ApiClientFactory.createApi(context);
        PrimaryOrderApi api = apiClient.create(PrimaryOrderApi.class);
        Call<BaseAddResponse> apiCall = api.addPrimaryOrder(data);

        showProgress();
        extractEndpoint(apiCall);

        apiCall.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                BaseAddResponse addResponse = response.body();
                handleSaveResponse(addResponse);
            }

            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (savedOrder != null) {
                    // With a stored record the message names it: error text "timeout" and id 42
                    // give "timeout", then the resource label, then ": 42". Locale.US keeps the
                    // digits in ASCII form.
                    String message = String.format(Locale.US, "%s %s: %d",
                            t.getMessage(),
                            context.getString(R.string.order_validation_for_saved_order),
                            savedOrder.getId());
                    UiHelper.showMessageDialog(context, R.string.dialog_title_error, message);
                }
                else {
                    UiHelper.showMessageDialog(context, R.string.dialog_title_error, t.getMessage());
                }
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }
        });
    }

    private void handleSaveResponse(BaseAddResponse response) {
        try {
            // 01. validate initial response
            validateResponse(response);
            // 02. validate response data
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // A data object without an id is rejected, so a result that reaches the listener
            // always carries the created id.
            if (data.getId() == null) {
                throw new EmptyResponseException(this.errorMessage, "Details");
            }

            if (listener != null) {
                SaveResult saveResult = new SaveResult();
                saveResult.setResponse(response);
                // The record is null for plain save calls, so listeners must allow for that.
                saveResult.setOrder(savedOrder);
                listener.onResult(new ResultEvent(saveResult, requestCode));
            }

        } catch (Exception e) {
            // Check failures build the same id-bearing message as onError, so both failure paths
            // read alike.
            if (savedOrder != null) {
                String message = String.format(Locale.US, "%s %s: %d",
                        e.getMessage(),
                        context.getString(R.string.order_validation_for_saved_order),
                        savedOrder.getId());
                UiHelper.showMessageDialog(context, R.string.dialog_title_error, message);
            }
            else {
                UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }

    public void saveFromSavedOrder(PrimaryOrderDTO data, Site order) {
        // The record must be stored before save runs, because the asynchronous handlers read the
        // field later.
        this.savedOrder = order;
        save(data);
    }
}
