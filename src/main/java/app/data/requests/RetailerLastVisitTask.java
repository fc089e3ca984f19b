/*
 * Requests the last visit and order data for the current user's market from
 * CustomerEngagementApi.getRetailerLastVisitOrder. The market id comes from the first market in
 * the UserSession user; without one, ErrorInfo is reported at once and no request is made. Each
 * request carries a fresh random UUID as its guid. The client is built with createApiWithRetry,
 * and onFailure is routed to onError, so transport failures and error responses both hide progress
 * and send ErrorInfo. Unpacking failures are logged rather than shown in a dialog.
 */
package app.data.requests;

import android.content.Context;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.microservice.RetailerLastVisitOrderRequestDto;
import com.dalveno.generic.response.GenericMicroserviceResponse;
import com.dalveno.generic.response.RetailerLastVisitOrderResponseData;

import app.api.CustomerEngagementApi;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.support.UserSession;
import app.util2.AppUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.UUID;

public class RetailerLastVisitTask extends BasePresenter {
    public static Integer requestCode = RetailerLastVisitTask.class.getName().hashCode();


    public RetailerLastVisitTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        Long marketId = findMarketId();
        // Failing here skips showProgress, so there is no indicator to hide.
        if (marketId == null) {
            notifyFailure();
            return;
        }
        // The argument 10 is passed to the factory as it stands.
        Retrofit api = ApiClientFactory.createApiWithRetry(context,10);
        CustomerEngagementApi apiService = api.create(CustomerEngagementApi.class);
        RetailerLastVisitOrderRequestDto requestDto = new RetailerLastVisitOrderRequestDto();
        // A new UUID is made on every execute, so two runs of one task send different guids.
        requestDto.setGuid(UUID.randomUUID().toString());
        requestDto.setMarketId(marketId);
        Call<GenericMicroserviceResponse<RetailerLastVisitOrderResponseData>> apiCall = apiService.getRetailerLastVisitOrder(requestDto);
        showProgress();
        extractEndpoint(apiCall);
        apiCall.enqueue(new ApiCallback<GenericMicroserviceResponse<RetailerLastVisitOrderResponseData>>(context) {
            @Override
            public void onSuccess(Response<GenericMicroserviceResponse<RetailerLastVisitOrderResponseData>> response) {
                hideProgress();
                handleLastVisitResponse(response.body());
            }

            @Override
            public void onError(Throwable ex) {
                hideProgress();
                notifyFailure();
            }

            // Overriding onFailure sends transport failures through onError, so they hide progress
            // and notify the listener like any other error.
            @Override
            public void onFailure(Call<GenericMicroserviceResponse<RetailerLastVisitOrderResponseData>> call, Throwable t) {
                onError(t);
            }
        });

    }

    /**
     * This is the single error exit; it sends an empty ErrorInfo under requestCode, and nothing is
     * sent if no listener is set.
     */
    private void notifyFailure() {
        if (listener != null) {
            listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
        }
    }

    private Long findMarketId() {
        UserDTO user = UserSession.getUser(context);
        Long marketId = null;
        // Only index 0 is used, even when the user has several markets.
        if (user != null && !AppUtils.isEmpty(user.getMarketList())){
            MarketDTO market = user.getMarketList().get(0);
            // A null market, or a market whose id is null, leaves marketId null, which makes
            // execute fail early.
            if (market != null) marketId = market.getId();
        }
        return marketId;
    }

    private void handleLastVisitResponse(GenericMicroserviceResponse<RetailerLastVisitOrderResponseData> remoteResponse) {
        try {
            validateMicroServiceResponse(remoteResponse);
            RetailerLastVisitOrderResponseData responseData = remoteResponse.getData();
            if (responseData == null) throw new EmptyResponseException(errorMessage, "Data");
            // Only a null content list is rejected; an empty one is a success.
            if(responseData.getContent() == null) throw new EmptyResponseException(errorMessage, "List");
            // Success
            if (listener != null) {
                listener.onResult(new ResultEvent(responseData, requestCode));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            notifyFailure();
        }
    }
}
