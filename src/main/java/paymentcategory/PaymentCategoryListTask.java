/*
 * Loads the active payment categories and passes them to the listener. Execute builds search
 * criteria that ask only for active entries, sends them asynchronously and shows progress until
 * either callback runs. The response is validated and then checked for a data object and a list.
 * The listener receives the list on success and an ErrorInfo on any failure, both tagged with
 * requestCode.
 */
package paymentcategory;

import android.content.Context;

import app.api.PaymentCategoryApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.PaymentCategoryDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PaymentCategoryListResponse;
import com.dalveno.generic.response.PaymentCategoryListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

public class PaymentCategoryListTask extends BasePresenter {

    /**
     * Hash of this class's name, used to tag this task's results.
     */
    public static Integer requestCode = PaymentCategoryListTask.class.getName().hashCode();

    public PaymentCategoryListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Only the active flag is set, so every active category is returned with no other filter.
        searchCriteria.setActive(true);
        PaymentCategoryApi service = apiClient.create(PaymentCategoryApi.class);
        Call<PaymentCategoryListResponse> call = service.listPaymentCategories(searchCriteria);
        // The dialog is shown only after the call is built and is hidden first in both callbacks.
        showProgress();
        super.extractEndpoint(call);
        call.enqueue(new ApiCallback<PaymentCategoryListResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                // The listener gets only an empty ErrorInfo; the Throwable is dropped.
                if (listener != null)
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }

            @Override
            public void onSuccess(Response<PaymentCategoryListResponse> response) {
                hideProgress();
                PaymentCategoryListResponse rsp = response.body();
                handleResponse(rsp);
            }
        });
    }

    /**
     * Validates the body first, then throws EmptyResponseException for a missing data object
     * ("Data") or a missing list ("Details"); the catch shows the message and sends an ErrorInfo
     * event.
     */
    private void handleResponse(PaymentCategoryListResponse response) {
        try {
            super.validateResponse(response);
            PaymentCategoryListResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "Data");
            List<PaymentCategoryDTO> list = data.getList();
            if (list == null) throw new EmptyResponseException(errorMessage, "Details");
            // An empty list counts as success and is passed on unchanged.
            if (listener != null) listener.onResult(new ResultEvent(list, requestCode));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
        }
    }
}
