/*
 * Loads primary orders matching an optional sales filter and passes the resulting list to the
 * listener. setFilter must come before loadData to take effect. loadData maps each filter field
 * into SearchCriteriaDTO, enqueues the request and routes the body to handleListResponse. That
 * handler unwraps the content list, and any failed check or network error ends in an ErrorInfo
 * event tagged with requestCode.
 */
package primaryorder;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PrimaryOrderListResponse;
import com.dalveno.generic.response.PrimaryOrderListResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

import app.api.PrimaryOrderApi;

import java.util.Collections;
import java.util.List;

import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.dashboard.filter.SalesFilter;

import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

public class PrimaryOrderListPresenter extends BasePresenter {

    public static Integer requestCode = PrimaryOrderListPresenter.class.getName().hashCode();
    /**
     * Optional; when null only the active flag is sent.
     */
    private SalesFilter filter;

    public PrimaryOrderListPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setFilter(SalesFilter filter) {
        this.filter = filter;
    }

    @Override
    public void loadData() {
        Retrofit apiClient = ApiClientFactory.createApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        if (filter != null) {
            // Field names differ between filter and criteria: name becomes the approval filter,
            // code becomes the order type and active becomes the completion flag.
            criteria.setApproveFilter(filter.getName());
            criteria.setOrderType(filter.getCode());
            criteria.setIsComplete(filter.getActive());
            // Distributor and market are nested objects, so their ids are copied only when
            // present; otherwise those criteria stay unset.
            if (filter.getDistributor() != null) {
                criteria.setDistributorId(filter.getDistributor().getId());
            }
            // Unlike the expense claim list, the start and end dates are taken from the filter as
            // given and are only ISO formatted.
            criteria.setFromDate(DateUtils.formatIsoDate(filter.getStartDate()));
            criteria.setToDate(DateUtils.formatIsoDate(filter.getEndDate()));
            if (filter.getMarket() != null) {
                // The single market id is wrapped in a one-element immutable list, because the
                // criteria take a list of ids.
                criteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
            // The description is normalized by AppUtils before it becomes the payment type;
            // confirmed maps to the subordinates-only flag and the filter id maps to the user id.
            criteria.setPaymentType(AppUtils.normalizeText(filter.getDescription()));
            criteria.setSubordinatesOnly(filter.getConfirmed());
            criteria.setUserId(filter.getId());
        }

        PrimaryOrderApi api = apiClient.create(PrimaryOrderApi.class);
        Call<PrimaryOrderListResponse> apiCall = api.listPrimaryOrders(criteria);

        showProgress();
        extractEndpoint(apiCall);

        apiCall.enqueue(new ApiCallback<PrimaryOrderListResponse>(context) {
            @Override
            public void onSuccess(Response<PrimaryOrderListResponse> response) {
                hideProgress();
                PrimaryOrderListResponse listResponse = response.body();
                handleListResponse(listResponse);
            }

            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }
        });
    }

    private void handleListResponse(PrimaryOrderListResponse response) {
        try {
            // 01. validate initial response
            validateResponse(response);
            // 02. validate response data
            PrimaryOrderListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            List<PrimaryOrderDTO> list = data.getContent();
            // An empty list is still a valid result; only a missing list is rejected.
            if (list == null) {
                throw new EmptyResponseException(errorMessage, "List");
            }

            if (listener != null) {
                listener.onResult(new ResultEvent(list, requestCode));
            }

        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }

}
