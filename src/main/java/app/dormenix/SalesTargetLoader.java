/*
 * Loads the sales targets that match a monthly search and returns the list to the listener. The
 * criteria come from buildCriteria, inherited from MonthlySearchPresenter. The response takes the
 * same route as the other presenters: progress on, an asynchronous call, progress off, then
 * onTargetsResponse. That method checks the response, the data block and the content list before
 * emitting the list tagged with requestTag.
 */
package app.dormenix;

import android.content.Context;

import com.dalveno.generic.dto.SalesTargetDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SalesTargetListResponse;
import com.dalveno.generic.response.SalesTargetListResponseData;
import com.dalveno.robiSfa.R;

import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.sales.MonthlySearchPresenter;
import app.support.ApiClientFactory;
import app.target.api.SalesTargetApi;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import java.util.List;

public class SalesTargetLoader extends MonthlySearchPresenter {

    /**
     * Built from the class name, so it is identical for every instance of this loader.
     */
    public static Integer requestTag = SalesTargetLoader.class.getName().hashCode();

    public SalesTargetLoader(Context c, ResultListener l) {
        super(c, l);
    }

    @Override
    public void loadData() {
        Retrofit apiProvider = ApiClientFactory.createApi(context);

        // The criteria are rebuilt on every loadData call rather than kept between calls.
        SearchCriteriaDTO searchCriteria = buildCriteria();

        Call<SalesTargetListResponse> listCall = apiProvider.create(SalesTargetApi.class).list(searchCriteria);

        showProgress();
        extractEndpoint(listCall);
        listCall.enqueue(new ApiCallback<SalesTargetListResponse>(context) {
            @Override
            public void onError(Throwable e) {
                hideProgress();
                // The failure event carries no message, and no dialog is shown on this path.
                if (listener != null)
                    listener.onResult(new ResultEvent<ErrorInfo>(new ErrorInfo(), requestTag));
            }

            @Override
            public void onSuccess(Response<SalesTargetListResponse> response) {
                hideProgress();
                onTargetsResponse(response.body());
            }
        });
    }

    private void onTargetsResponse(SalesTargetListResponse response) {
        // A null body fails either in validation or at getData, and both lead to the dialog and
        // the ErrorInfo event.
        try {
            validateResponse(response);
            SalesTargetListResponseData responseData = response.getData();
            if (responseData == null)
                throw new EmptyResponseException(errorMessage, "Data");
            List<SalesTargetDTO> content = responseData.getContent();
            // Only a null list is rejected; an empty list is delivered as a valid result with no
            // targets.
            if (content == null)
                throw new EmptyResponseException(errorMessage, "Details");

            if (listener != null)
                listener.onResult(new ResultEvent<List<SalesTargetDTO>>(content, requestTag));

        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null)
                listener.onResult(new ResultEvent<ErrorInfo>(new ErrorInfo(), requestTag));
        }
    }

}
