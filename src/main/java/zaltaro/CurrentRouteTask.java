/*
 * Loads the user's current route plan with a retailer count per market, caches a converted copy
 * and returns the server list. loadData queues the request. onCurrentRouteResponse validates the
 * reply, writes a non-empty list to the local record store through toZaltaRoDetails, and then
 * notifies the listener. ZaltaRoListTask also writes this record and UpdateRoutePlanTask deletes
 * it, so whichever of these tasks ran last decides what the record holds.
 */
package zaltaro;

import android.content.Context;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.dalveno.generic.dto.microservice.MyCurrentSecRoutPlanWithCountDto;
import com.dalveno.generic.response.CurrentRouteWithRetailerCountResponse;
import com.dalveno.generic.response.CurrentRouteWithRetailerCountResponseData;
import com.dalveno.robiSfa.R;
import com.google.gson.Gson;

import app.api.ZaltaRoService;
import app.cache.LocationLogRepository;
import app.exception.EmptyResponseException;
import app.model2.DatedTitleRecord;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.AppUtils;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CurrentRouteTask extends BasePresenter {

  /**
   * Derived from the class name's hash; listeners match results against it.
   */
  public static Integer requestTag = CurrentRouteTask.class.getName().hashCode();

  public CurrentRouteTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * Maps server items to ZaltaRoDetailDTO for the cache. Null or empty input gives an empty list.
   * An item without a market keeps a null market, and a market without a level keeps a null level.
   */
  private List<ZaltaRoDetailDTO> toZaltaRoDetails(List<MyCurrentSecRoutPlanWithCountDto> list)
  {
    // A fresh list on each call, so the cached JSON never shares objects with the list sent to the
    // listener.
    List<ZaltaRoDetailDTO> output = new ArrayList<>();
    if(AppUtils.isNotEmpty(list))
    {
      for(MyCurrentSecRoutPlanWithCountDto item: list)
      {
        ZaltaRoDetailDTO tpd = new ZaltaRoDetailDTO();
        tpd.setCustomerCount(item.getRetailerCount());
        if(item.getMarket() != null)
        {
          MarketDTO mkt = new MarketDTO();
          mkt.setId(item.getMarket().getId());
          mkt.setMarketName(item.getMarket().getName());
          if(item.getMarket().getSolnoTo() != null)
          {
            SolnoToDTO level = new SolnoToDTO();
            level.setId(item.getMarket().getSolnoTo().getId());
            level.setSolnoToName(item.getMarket().getSolnoTo().getName());
            level.setRank(item.getMarket().getSolnoTo().getLevelRank());
            mkt.setSolnoTo(level);
          }
          tpd.setMarket(mkt);
        }
        output.add(tpd);
      }
    }

    return output;
  }

  private void onCurrentRouteResponse(CurrentRouteWithRetailerCountResponse response)
  {
    try {
      // A failed validation, a null body, null data or a null list all end in the catch block: an
      // error dialog, then ErrorInfo.
      this.validateMicroServiceResponse(response);
      CurrentRouteWithRetailerCountResponseData data = response.getData();
      if(data == null) throw new EmptyResponseException(errorMessage, "Data");

      List<MyCurrentSecRoutPlanWithCountDto> content = data.getList();
      // A null list is an error, but an empty one is not. An empty list skips the cache write,
      // leaves any earlier record as it was, and still reaches the listener.
      if(content == null) throw new EmptyResponseException(errorMessage, "Data");

      if(AppUtils.isNotEmpty(content))
      {
        // cache the current route locally, stamped with the current time
        Calendar dueDate = Calendar.getInstance();
        DatedTitleRecord record = new DatedTitleRecord();
        // The cache holds the converted DTOs, not the server items. They go under the same title
        // that ZaltaRoListTask writes and UpdateRoutePlanTask deletes.
        String value = new Gson().toJson(toZaltaRoDetails(content));
        record.setTitle("TOUR_PLAN_DATE_AND_TIME");
        record.setLabel(value);
        // The stamp is the moment of the reply, whereas ZaltaRoListTask stamps the date it
        // requested.
        record.setDueDate(dueDate);
        LocationLogRepository repository = LocationLogRepository.getInstance(DalveNoApplication.getInstance().getDatabase());
        repository.upsert(record);
      }
      if (listener != null) {
        // The listener gets the server items, not the converted objects that went to the cache.
        listener.onResult(new ResultEvent(content, requestTag));
      }
    }
    catch (Exception ex) {
      UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (listener != null) {
        listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
      }
    }
  }

  @Override
  public void loadData() {
    // The request takes no arguments, so nothing needs to be set on this task before loadData.
    Retrofit apiClient = ApiClientFactory.createDefaultApi(context);
    ZaltaRoService planService = apiClient.create(ZaltaRoService.class);
    Call<CurrentRouteWithRetailerCountResponse> call = planService.getCurrentRoutesWithRetailerCount();
    showProgress();
    extractEndpoint(call);
    call.enqueue(new ApiCallback<CurrentRouteWithRetailerCountResponse>(context) {
      @Override
      public void onError(Throwable error) {
        // Transport failures hide progress and send ErrorInfo with no dialog from this class.
        hideProgress();
        if (listener != null) {
          listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
        }
      }

      @Override
      public void onSuccess(Response<CurrentRouteWithRetailerCountResponse> response) {
        hideProgress();
        CurrentRouteWithRetailerCountResponse data = response.body();
        onCurrentRouteResponse(data);
      }
    });
  }
}
