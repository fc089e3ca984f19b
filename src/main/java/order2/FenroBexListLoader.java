package order2;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.FenroBexListResponse;
import com.dalveno.generic.response.FenroBexListResponseData;
import com.dalveno.robiSfa.R;

import app.api.FenroBexApi;
import app.dashboard.filter.SalesFilter;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Collections;
import java.util.List;

/**
 * Filter and sort values stay set between loads until changed.
 */
public class FenroBexListLoader extends BasePresenter {

    public static Integer requestCode = FenroBexListLoader.class.getName().hashCode();

    private SalesFilter filter;

    private String sortBy;
    private String sortOrder;

    public FenroBexListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleListResponse(FenroBexListResponse response) {
        try {
            validateResponse(response);
            FenroBexListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            List<FenroBexDTO> list = data.getContent();
            // A null content list is an error, but an empty list is passed on as a valid result.
            if (list == null) {
                throw new EmptyResponseException(errorMessage, "List");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(list, requestCode));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
        }
    }

    public void setFilter(SalesFilter filter) {
        this.filter = filter;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public void load() {
        Retrofit client = ApiClientFactory.createApi(context);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        // The active flag is always sent as true, with or without a filter.
        searchCriteriaDTO.setActive(true);
        // Without a filter, only the active flag and the sort fields are sent.
        if (this.filter != null) {
            // The SalesFilter fields are reused under other names. Name becomes approveFilter,
            // code becomes orderType, active becomes isComplete, description becomes paymentType,
            // confirmed becomes subordinatesOnly, and id becomes userId. Any change here must
            // match how the filter is filled.
            searchCriteriaDTO.setApproveFilter(this.filter.getName());
            searchCriteriaDTO.setOrderType(this.filter.getCode());
            searchCriteriaDTO.setIsComplete(this.filter.getActive());
            // Distributor, customer and market are optional; when absent, their criteria stay unset.
            if (this.filter.getDistributor() != null)
                searchCriteriaDTO.setDistributorId(this.filter.getDistributor().getId());
            if (this.filter.getCustomer() != null)
                searchCriteriaDTO.setCustomerId(this.filter.getCustomer().getId());
            searchCriteriaDTO.setFromDate(DateUtils.formatIsoDate(this.filter.getStartDate()));
            searchCriteriaDTO.setToDate(DateUtils.formatIsoDate(this.filter.getEndDate()));
            if (this.filter.getMarket() != null)
                searchCriteriaDTO.setMarketIdList(Collections.singletonList(this.filter.getMarket().getId()));
            searchCriteriaDTO.setPaymentType(AppUtils.normalizeText(this.filter.getDescription()));
            searchCriteriaDTO.setSubordinatesOnly(this.filter.getConfirmed());
            searchCriteriaDTO.setUserId(this.filter.getId());
        }
        // The sort fields are set even when they are null.
        searchCriteriaDTO.setSortBy(sortBy);
        searchCriteriaDTO.setSortOrder(sortOrder);
        FenroBexApi api = client.create(FenroBexApi.class);
        Call<FenroBexListResponse> request = api.listSecondaryOrders(searchCriteriaDTO);
        showProgress();
        extractEndpoint(request);
        request.enqueue(new ApiCallback<FenroBexListResponse>(this.context) {

            @Override
            public void onSuccess(Response<FenroBexListResponse> response) {
                hideProgress();
                handleListResponse(response.body());
            }

            @Override
            public void onError(Throwable t) {
                // Network failures show no dialog and reach only the listener.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }

        });

    }
}
