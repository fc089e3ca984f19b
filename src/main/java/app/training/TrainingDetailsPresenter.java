/*
 * Fetches one training by id from TrainingService and hands the outcome to a ResultListener tagged
 * with eventKey. fetchTrainingDetails shows progress and enqueues the Retrofit call. Both
 * callbacks hide progress first; then onError reports an ErrorInfo, while onSuccess passes the
 * body to showTrainingDetails, which unwraps data and training and sends the TrainingDTO.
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

import app.util2.UiHelper;

import com.dalveno.generic.dto.TrainingDTO;
import com.dalveno.generic.response.TrainingDetailsResponse;
import com.dalveno.generic.response.TrainingDetailsResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TrainingDetailsPresenter extends BasePresenter {
	
	/**
	 * The hash of the class name gives this presenter its own key, so a listener shared with other
	 * presenters can tell which request an onResult event answers.
	 */
	public static Integer eventKey = TrainingDetailsPresenter.class.getName()
			.hashCode();

	public TrainingDetailsPresenter(Context context, ResultListener listener) {
		super(context, listener);
	}

    /**
     * Any failure here, whether validateResponse throws or data or training is null, ends in the
     * catch. The catch shows the exception message in an error dialog and sends ErrorInfo under
     * the same eventKey.
     */
    private void showTrainingDetails(TrainingDetailsResponse response){
        try {
            validateResponse (response);
            TrainingDetailsResponseData data= response.getData();
            if (data == null) throw new EmptyResponseException(errorMessage,"Data");
            TrainingDTO dto = data.getTraining();
            if (dto == null) throw new EmptyResponseException(errorMessage,"Details");
            if (listener != null) listener.onResult(new ResultEvent(dto,eventKey));
        }catch (Exception e){
            UiHelper.showMessageDialog (context, R.string.dialog_title_error,e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(),eventKey));
        }
    }

	public void fetchTrainingDetails(Long id) {
		Retrofit apiClient = ApiClientFactory.createApi(context);
		TrainingService service = apiClient.create(TrainingService.class);
		Call<TrainingDetailsResponse> call = service.getTrainingDetails(id);

		showProgress();
        extractEndpoint (call);
		// The callbacks run after this method returns, so the result only ever arrives through the
		// listener.
		call.enqueue(new ApiCallback<TrainingDetailsResponse>(context) {
			@Override
			public void onError(Throwable t) {
				hideProgress();

                if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(),eventKey));
			}

			@Override
			public void onSuccess(Response<TrainingDetailsResponse> apiResponse) {
				hideProgress();

                showTrainingDetails(apiResponse.body());
			}
		});
	}
}
