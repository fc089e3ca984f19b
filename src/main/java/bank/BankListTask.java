/*
 * Fetches the full list of banks with no filter and passes it to the listener. Execute sends the
 * request asynchronously, and both callbacks hide the progress dialog first. handleResponse
 * validates the body, then checks data and list in turn, sending either the list or an ErrorInfo
 * event tagged with requestCode.
 */
package bank;

import android.content.Context;

import app.api.BankService;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.BankDTO;
import com.dalveno.generic.response.BankListResponse;
import com.dalveno.generic.response.BankListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public class BankListTask extends BasePresenter {

    // Request code derived from the base presenter's class name
    public static Integer requestCode = BasePresenter.class.getName().hashCode();

    public BankListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        BankService service = ApiClientFactory.createApi(context).create(BankService.class);
        // The request takes no criteria, so the whole bank list comes back.
        Call<BankListResponse> call = service.listBanks();
        showProgress();
        super.extractEndpoint(call);
        call.enqueue(new ApiCallback<BankListResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                // A network or call failure reaches the listener only as an empty ErrorInfo; the
                // Throwable is not passed on.
                if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }

            @Override
            public void onSuccess(Response<BankListResponse> response) {
                hideProgress();
                BankListResponse rsp = response.body();
                handleResponse(rsp);
            }
        });
    }

    /**
     * Throws EmptyResponseException labelled "List" when data is missing and "Details" when the
     * list is missing; the catch turns any exception into an error dialog plus an ErrorInfo event.
     */
    private void handleResponse(BankListResponse response) {
        try {
            super.validateResponse(response);
            BankListResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage, "List");
            List<BankDTO> list = data.getList();
            if (list == null) throw new EmptyResponseException(errorMessage, "Details");
            // An empty list passes through as a success with no notice, unlike
            // BankAccountListTask, which also shows a dialog.
            if (listener != null) listener.onResult(new ResultEvent(list, requestCode));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
        }
    }
}
