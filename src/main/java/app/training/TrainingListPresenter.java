/*
 * Requests today's active trainings through either listTrainings or listSubordinateTrainings and
 * delivers the list to a ResultListener tagged with eventKey. fetchTrainingList builds the search
 * criteria, picks the endpoint, shows progress and enqueues the call. The callbacks hide progress;
 * then onError sends ErrorInfo, and onSuccess hands the body to showTrainingList, which unwraps
 * data and content and sends the TrainingDTO list.
 */
package app.training;

import android.content.Context;

import app.exception.EmptyResponseException;

import app.api.TrainingService;

import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.support.ApiClientFactory;

import app.util2.DateUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TrainingDTO;
import com.dalveno.generic.response.TrainingListResponse;
import com.dalveno.generic.response.TrainingListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.List;

public class TrainingListPresenter extends BasePresenter {
	
	/**
	 * The hash of this class name differs from the details presenter's key in the same way,
	 * letting a shared listener tell list results apart.
	 */
	public static Integer eventKey = TrainingListPresenter.class.getName().hashCode();
    public TrainingListPresenter(Context context, ResultListener listener) {
		super(context, listener);
	}

    /**
     * An empty list passes, since only null content throws; any exception becomes an error dialog
     * plus an ErrorInfo event.
     */
    private void showTrainingList(TrainingListResponse response){
        try {
            validateResponse (response);
            TrainingListResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage,"Data");
            List<TrainingDTO> dtoList = data.getContent();
            if (dtoList == null) throw new EmptyResponseException(errorMessage,"Details");
            if (listener != null) listener.onResult(new ResultEvent(dtoList,eventKey));
        }catch (Exception e){
            UiHelper.showMessageDialog (context, R.string.dialog_title_error,e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(),eventKey));
        }
    }

	public void fetchTrainingList(int type) {
		Retrofit apiClient = ApiClientFactory.createApi(context);
		
		// The criteria ask for active trainings only and limit the returned fields to Id, Title
		// and Seen. Both from and to dates are today's formatted date, so the range covers a
		// single day, sorted in descending order.
		SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
		searchCriteriaDTO.setActive(true);
		searchCriteriaDTO.setResponseFields("Id,Title,Seen");
		Calendar date = Calendar.getInstance();
		searchCriteriaDTO.setFromDate(DateUtils.formatIsoDate(date));
		searchCriteriaDTO.setToDate(DateUtils.formatIsoDate(date));
		searchCriteriaDTO.setSortOrder("desc");
		
		TrainingService service = apiClient.create(TrainingService.class);

		Call<TrainingListResponse> call;
		// A type of 2 selects the subordinate endpoint; every other value, such as 0 or 1, falls
		// back to listTrainings.
		if (type == 2) {
			call = service.listSubordinateTrainings(searchCriteriaDTO);	
		} else {
			call = service.listTrainings(searchCriteriaDTO);
		}
		
		showProgress();
        extractEndpoint (call);
		call.enqueue(new ApiCallback<TrainingListResponse>(context) {
			@Override
			public void onError(Throwable t) {
				hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(),eventKey));
			}

			@Override
			public void onSuccess(Response<TrainingListResponse> apiResponse) {
				hideProgress();

                showTrainingList(apiResponse.body());
			}
		});
	}
}
