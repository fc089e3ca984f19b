/*
 * Fetches per-day team presence details from the remote service and hands the resulting list to a
 * listener. loadDetails turns a date filter into request parameters, shows progress and enqueues
 * the call. The callback hides progress and either reports a failure or passes the body to
 * handleDetailsResponse. That handler checks the response, its data and its list, then reports
 * either the list or an ErrorInfo, each tagged with requestId.
 */
package app.melvenor;

import android.content.Context;

import app.api.MelveNorApi;
import app.dashboard.filter.ItemDateFilter;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.DateUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.microservice.MelveNorDetailsDto;
import com.dalveno.generic.response.MelveNorDetailsResponse;
import com.dalveno.generic.response.MelveNorDetailsResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

import java.util.Collections;
import java.util.List;

/**
 * Team presence details presenter
 */
public class MelveNorDetailsPresenter extends BasePresenter {

    /**
     * Derived from the class name's hash, so a listener shared by several presenters can tell
     * which one produced a ResultEvent.
     */
    public static Integer requestId = MelveNorDetailsPresenter.class.getName().hashCode();

    /**
     * Constructor
     *
     * @param context  context
     * @param listener listener
     */
    public MelveNorDetailsPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Handle team presence details response.
     *
     * @param response {@link MelveNorDetailsResponse}
     */
    private void handleDetailsResponse(MelveNorDetailsResponse response) {
        // Any failure in the checks below, including the EmptyResponseException thrown here, lands
        // in the catch block, which shows the message and still sends an error event.
        try {
            validateMicroServiceResponse(response);
            MelveNorDetailsResponseData data =
                    response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // An empty list is passed on as a normal result; only a missing list is treated as an
            // error.
            List<MelveNorDetailsDto> list = data.getList();
            if (list == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(list, requestId));
            }
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestId));
            }
        }
    }

    /**
     * Load team presence details
     *
     * @param filter query filter
     */
    public void loadDetails(ItemDateFilter filter) {
        // A null filter returns silently: no request is made and no event reaches the listener.
        if (filter == null) {
            return;
        }
        List<Long> itemIds = null;
        // With no item chosen, itemIds stays null; otherwise it is a one-element list holding that
        // item's owner id.
        if (filter.getItem() != null) {
            itemIds = Collections.singletonList(filter.getItem().getOwnerId());
        }
        Long groupId = null;
        if (filter.getGroup() != null) {
            groupId = filter.getGroup().getParentId();
        }
        Call<MelveNorDetailsResponse> call = ApiClientFactory.createDefaultApi(context)
                .create(MelveNorApi.class)
                .fetchMelveNorDetails(
                        DateUtils.formatIsoDate(filter.getDate()),
                        itemIds,
                        groupId
                );

        // Progress is shown before the call is queued, and both callback paths hide it again.
        showProgress();
        extractEndpoint(call);
        call.enqueue(
                new ApiCallback<MelveNorDetailsResponse>(context) {
                    @Override
                    public void onError(Throwable ex) {
                        hideProgress();
                        if (listener != null) {
                            listener.onResult(
                                    new ResultEvent(new ErrorInfo(), requestId)
                            );
                        }
                    }

                    @Override
                    public void onSuccess(Response<MelveNorDetailsResponse> response) {
                        hideProgress();
                        handleDetailsResponse(response.body());
                    }
                }
        );
    }
}
