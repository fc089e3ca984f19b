/*
 * Loads a distributor's returned stock that matches a search criteria object and passes the list
 * to a ResultListener. A plain Retrofit Callback handles the HTTP status itself. A 401 refreshes
 * the token silently and shows a dialog. An unsuccessful reply without a body is decoded from its
 * error body with Jackson. Anything else goes to handleReturnStockResponse. Only a valid list
 * reaches the listener; failures show a message and send no event.
 */
package app.stock;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.ReturnStockDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorReturnStockListResponse;
import com.dalveno.generic.response.DistributorReturnStockListResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.api.DistributorStockApi;
import app.network.BasePresenter;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;
import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

public class DistributorReturnStockTask extends BasePresenter {
    public static Integer resultKey = DistributorReturnStockTask.class.getName().hashCode();

    public DistributorReturnStockTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * The criteria is not checked here, so a null value is passed straight to
     * listDistributorReturnStock.
     */
    public void loadReturnStock(SearchCriteriaDTO criteria) {
        // The client comes from createApiWithDefaults, not the createApi used for current stock.
        Retrofit client = ApiClientFactory.createApiWithDefaults(context);
        DistributorStockApi api = client.create(DistributorStockApi.class);
        Call<DistributorReturnStockListResponse> call = api.listDistributorReturnStock(criteria);
        showProgress();
        call.enqueue(new Callback<DistributorReturnStockListResponse>() {
            @Override
            public void onResponse(Call<DistributorReturnStockListResponse> call, Response<DistributorReturnStockListResponse> response) {
                hideProgress();
                try {
                    // On 401 the token is refreshed and a dialog is shown. The early return means
                    // this request sends no event of any kind.
                    if (response.code() == 401) {
                        TokenRefresher.refreshSilently(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                        return;
                    }
                    // An unsuccessful reply with no parsed body has its errorBody().string() text read as this
                    // response type. Its error message then goes through the same handling as a
                    // normal reply.
                    if (!response.isSuccessful() && response.body() == null) {
                        // Parse the error response
                        String str = response.errorBody().string();
                        // The error body is read as a DistributorReturnStockListResponse. If it
                        // cannot be parsed, the inner catch prints the error and shows the parse
                        // message.
                        ObjectMapper mapper = new ObjectMapper();
                        try {
                            DistributorReturnStockListResponse errorResponse = mapper.readValue(str, DistributorReturnStockListResponse.class);
                            handleReturnStockResponse(errorResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showMessage(R.string.dialog_title_error, e.getMessage());
                        }
                    } else {
                        // Successful replies, and unsuccessful ones that still carry a parsed
                        // body, are handled here.
                        handleReturnStockResponse(response.body());
                    }
                } catch (Exception ex) {
                    // Errors outside the parse block, such as failing to read the error body, are
                    // only printed and nothing is shown to the user.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DistributorReturnStockListResponse> call, Throwable t) {
                hideProgress();
                // Transport failures only show the throwable's message, and the listener hears
                // nothing.
                showMessage(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    private void handleReturnStockResponse(DistributorReturnStockListResponse response) {
        try {
            validateResponse(response);
            DistributorReturnStockListResponseData data = response.getData();
            // A missing data object or content list becomes an EmptyResponseException labelled
            // with what was missing. An empty list is still a valid result.
            if(data == null) throw  new EmptyResponseException("Data");
            List<ReturnStockDTO> stockList = data.getContent();
            if(stockList == null) throw  new EmptyResponseException("Return Stock List");

            // list is ready. return the result
            if(listener != null) {
                listener.onResult(new ResultEvent(stockList, resultKey));
            }
        } catch (Exception e) {
            // Every failure in this method ends as a message dialog, and no ErrorInfo is sent.
            showMessage(R.string.dialog_title_error, e.getMessage());
        }
    }
}
