/*
 * Loads a list of user records for the search that the inherited buildCriteria produces and hands
 * the list to a listener. loadData builds the criteria, shows progress and enqueues the list call.
 * When it finishes, progress is hidden and handleListResponse checks the reply. A network failure
 * reaches the listener as an event carrying an ErrorInfo. A content failure shows an error dialog
 * and then sends the same kind of event. Every event carries requestCode.
 */
package app.jalnolix;

import android.content.Context;

import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.sales.MonthlySearchPresenter;
import app.support.ApiClientFactory;
import app.target.api.UserJalnoLixApi;
import app.util2.UiHelper;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserJalnoLixDTO;
import com.dalveno.generic.response.UserJalnoLixListResponse;
import com.dalveno.generic.response.UserJalnoLixListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

public class UserJalnoLixListPresenter extends MonthlySearchPresenter {
    /**
     * Static and derived from the class name's hash, so every instance tags its events with the
     * same code.
     */
    public static Integer requestCode = UserJalnoLixListPresenter.class.getName().hashCode();

    public UserJalnoLixListPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void loadData() {
        Retrofit api = ApiClientFactory.createApi(context);
        SearchCriteriaDTO criteria = buildCriteria();
        Call<UserJalnoLixListResponse> call = api.create(UserJalnoLixApi.class).list(criteria);
        showProgress();
        extractEndpoint(call);
        call.enqueue(
                new ApiCallback<UserJalnoLixListResponse>(context) {
                    @Override
                    public void onError(Throwable rawException) {
                        hideProgress();
                        if (listener != null) {
                            ResultEvent event =
                                    new ResultEvent(new ErrorInfo(), requestCode);
                            listener.onResult(event);
                        }
                    }

                    @Override
                    public void onSuccess(Response<UserJalnoLixListResponse> response) {
                        hideProgress();
                        handleListResponse(response.body());
                    }
                });
    }

    private void handleListResponse(UserJalnoLixListResponse response) {
        try {
            // Any exception from here on, including one caused by a null body, is caught below and
            // turned into an error event.
            validateResponse(response);
            UserJalnoLixListResponseData responseData = response.getData();
            if (responseData == null) {
                throw new EmptyResponseException(this.errorMessage, "Data");
            }
            List<UserJalnoLixDTO> list = responseData.getContent();
            // An empty list is delivered as a success; only a missing list is a failure.
            if (list == null) {
                throw new EmptyResponseException(this.errorMessage, "List");
            }
            if (listener != null) {
                ResultEvent event = new ResultEvent(list, requestCode);
                listener.onResult(event);
            }
        } catch (Exception ex) {
            // Shows the exception's message, for example the one EmptyResponseException builds for
            // missing Data or List, before the error event goes out.
            UiHelper.showMessageDialog(
                    context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                ResultEvent event = new ResultEvent(new ErrorInfo(), requestCode);
                listener.onResult(event);
            }
        }
    }
}
