/*
 * Sends a one-day change to the route plan and, once it is accepted, clears the locally cached
 * tour plan. updateRoutePlan queues the call with progress shown. onUpdateResponse validates the
 * body, deletes the cached record and sends the listener the id from the response data. Any
 * exception on that path shows an error dialog and sends ErrorInfo instead.
 */
package zaltaro;

import android.content.Context;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.microservice.UpdateRoutePlanForOneDateRequestDto;
import com.dalveno.generic.response.UpdateRoutePlanForForOneDateResponse;
import com.dalveno.generic.response.UpdateRoutePlanForForOneDateResponseData;
import com.dalveno.robiSfa.R;

import app.api.ZaltaRoService;
import app.cache.LocationLogRepository;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class UpdateRoutePlanTask extends BasePresenter {

  public static Integer requestTag = UpdateRoutePlanTask.class.getName().hashCode();

  public UpdateRoutePlanTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  private void onUpdateResponse(UpdateRoutePlanForForOneDateResponse response)
  {
    try {
      // If this throws, neither the delete nor the id event runs, and the listener gets ErrorInfo.
      this.validateMicroServiceResponse(response);
      UpdateRoutePlanForForOneDateResponseData data = response.getData();
      // drop the cached tour plan so it gets reloaded
      LocationLogRepository repository = LocationLogRepository.getInstance(DalveNoApplication.getInstance().getDatabase());
      // Runs only after validation passes, so a rejected update keeps the cached plan. An accepted
      // update clears the entry that ZaltaRoListTask and CurrentRouteTask write.
      repository.deleteLog("TOUR_PLAN_DATE_AND_TIME");
      if (listener != null) {
        // The listener receives only the id. It is read after the delete, so an exception here
        // leaves the record already removed.
        listener.onResult(new ResultEvent(data.getId(), requestTag));
      }
    }
    catch (Exception ex) {
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
      }
    }
  }

  public void updateRoutePlan(UpdateRoutePlanForOneDateRequestDto requestDto)
  {
    // A null request returns at once with no callback and no progress shown.
    if(requestDto == null) return;
    Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
    ZaltaRoService zaltaRoService = apiClient.create(ZaltaRoService.class);
    Call<UpdateRoutePlanForForOneDateResponse> call = zaltaRoService.updateRoutePlanForOneDate(requestDto);
    showProgress();
    extractEndpoint(call);
    call.enqueue(new ApiCallback<UpdateRoutePlanForForOneDateResponse> (context) {
      @Override
      public void onError(Throwable error) {
        // A transport failure hides progress and sends ErrorInfo, and the cached record is kept.
        hideProgress();
        if (listener != null) {
          listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
        }
      }

      @Override
      public void onSuccess(Response<UpdateRoutePlanForForOneDateResponse> response)
      {
        hideProgress();
        UpdateRoutePlanForForOneDateResponse data = response.body();
        onUpdateResponse(data);
      }
    });
  }
}
