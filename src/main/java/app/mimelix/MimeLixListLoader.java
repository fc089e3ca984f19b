/*
 * Lists MimeLix records through MimeLixApi.listSampleRequisitions, using a SearchCriteriaDTO built
 * from an optional ProjectReportFilter and three scope flags. Callers set the filter and flags
 * through the setters before calling execute or loadData. loadData reads them only while building
 * the criteria, so a later change affects only the next request. The callback hides progress and
 * passes the body to handleListResponse. That method delivers the whole list data object to the
 * ResultListener under requestKey, or an ErrorInfo event on any failure.
 */
package app.mimelix;

import android.content.Context;

import app.api.MimeLixApi;
import app.dashboard.filter.ProjectReportFilter;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.DateUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MimeLixListResponse;
import com.dalveno.generic.response.MimeLixListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MimeLixListLoader extends BasePresenter {

    /**
     * Hash of the class name, distinguishing list results from the other presenters' events at a
     * shared listener.
     */
    public static Integer requestKey = MimeLixListLoader.class.getName().hashCode();

    /**
     * Optional; while it is null the criteria carry only the active flag, with no id, dates,
     * approve filter or scope flags.
     */
    ProjectReportFilter filter;
    /**
     * These three flags default to false and reach the criteria only when a filter is set.
     */
    boolean forDistributor;
    boolean forCustomer;
    boolean forProject;

    public MimeLixListLoader(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleListResponse(MimeLixListResponse response) {
        try {
            validateResponse(response);
            MimeLixListResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // An empty content list passes this check; only a missing one is rejected. The
            // listener then receives the data object itself, not just its content.
            if (data.getContent() == null) {
                throw new EmptyResponseException(errorMessage, "Details");
            }
            if (listener != null) {
                ResultEvent resultEvent = new ResultEvent(data, requestKey);
                listener.onResult(resultEvent);
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                ResultEvent resultEvent = new ResultEvent(new ErrorInfo(), requestKey);
                listener.onResult(resultEvent);
            }
        }
    }

    public void setFilter(ProjectReportFilter filter) {
        this.filter = filter;
    }

    public void setForCustomer(boolean forCustomer) {
        this.forCustomer = forCustomer;
    }

    public void setForDistributor(boolean forDistributor) {
        this.forDistributor = forDistributor;
    }

    public void setForProject(boolean forProject) {
        this.forProject = forProject;
    }

    @Override
    public void execute() {
        loadData();
    }

    @Override
    public void loadData() {
        Retrofit client = ApiClientFactory.getClient(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Set on every request, filtered or not.
        searchCriteria.setActive(true);
        if (filter != null) {
            // Only one id is sent, with distributor taking precedence over customer and customer
            // over project. For example, a filter holding both a distributor and a customer sends
            // just distributorId, while one holding none of the three sends no id.
            if (filter.getDistributor() != null) {
                searchCriteria.setDistributorId(filter.getDistributor().getId());
            } else if (filter.getCustomer() != null) {
                searchCriteria.setCustomerId(filter.getCustomer().getId());
            } else if (filter.getProject() != null) {
                searchCriteria.setProjectId(filter.getProject().getId());
            }
            // The flags are copied independently of which id branch ran, straight from the
            // setters' last values.
            searchCriteria.setForDistributor(forDistributor);
            searchCriteria.setForCustomer(forCustomer);
            searchCriteria.setForProject(forProject);
            searchCriteria.setFromDate(DateUtils.formatIsoDate(filter.getEndDate()));
            searchCriteria.setToDate(DateUtils.formatIsoDate(filter.getStartDate()));
            searchCriteria.setApproveFilter(filter.getCode());
        }
        // The criteria object is complete here; the request is built from it and enqueued below
        // with progress shown.
        Call<MimeLixListResponse> call = client.create(MimeLixApi.class).listSampleRequisitions(searchCriteria);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<MimeLixListResponse>(context) {
            @Override
            public void onError(Throwable e) {
                hideProgress();
                if (listener != null) {
                    ResultEvent resultEvent = new ResultEvent(new ErrorInfo(), requestKey);
                    listener.onResult(resultEvent);
                }
            }

            @Override
            public void onSuccess(Response<MimeLixListResponse> response) {
                // Progress is hidden before handling, so it closes whether the body turns into
                // data or an error event.
                hideProgress();
                MimeLixListResponse body = response.body();
                handleListResponse(body);
            }
        });
    }
}
