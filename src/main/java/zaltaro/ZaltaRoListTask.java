/*
 * Lists a user's route-plan entries for a date and caches them when that date is today. The caller
 * may set a date and a user id, then calls loadData, which builds search criteria and queues the
 * call. onZaltaRoListResponse validates the reply, requires data and a non-null list, writes a
 * non-empty list for today to the local record store, and forwards the list. The date field is
 * read again when the reply arrives, so changing it between loadData and the reply changes the
 * caching decision.
 */
package zaltaro;

import android.content.Context;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.dalveno.generic.response.ZaltaRoListByUserAndDateResponse;
import com.dalveno.generic.response.ZaltaRoListByUserAndDateResponseData;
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
import app.support.UserSession;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.List;

public class ZaltaRoListTask extends BasePresenter {

  /**
   * Optional. A null date leaves the date out of the search and also turns off caching.
   */
  private Calendar date;
  /**
   * Null means the session user is used.
   */
  private Long userId;
  public static Integer requestTag = ZaltaRoListTask.class.getName().hashCode();

  public ZaltaRoListTask(Context context, ResultListener listener) {
    super(context, listener);
  }

  private void onZaltaRoListResponse(ZaltaRoListByUserAndDateResponse response)
  {
    try
    {
      this.validateResponse(response);
      ZaltaRoListByUserAndDateResponseData data = response.getData();
      if(data == null) throw new EmptyResponseException(errorMessage, "Data");
      List<ZaltaRoDetailDTO> content = data.getContent();
      if(content == null) throw new EmptyResponseException(errorMessage, "List");

      final Calendar cal = Calendar.getInstance();
      // The cache is written only when DateUtils.isSameDay matches the requested date against now,
      // and only for a non-empty list. A plan for another day, or an empty list, is returned
      // without changing any existing record.
      if (date != null && DateUtils.isSameDay(date, cal)) {
        if(AppUtils.isNotEmpty(content))
        {
          // cache today's plan locally
          DatedTitleRecord record = new DatedTitleRecord();
          String value = new Gson().toJson(content);
          record.setTitle("TOUR_PLAN_DATE_AND_TIME");
          record.setLabel(value);
          // The stamp is the requested date, not the reply time that CurrentRouteTask uses.
          record.setDueDate(date);

          LocationLogRepository repository = LocationLogRepository.getInstance(DalveNoApplication.getInstance().getDatabase());
          repository.upsert(record);
        }
      }
      if (listener != null) {
        // The listener gets the list whether or not it was cached, including an empty list.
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

  public void setDate(Calendar date) {
    this.date = date;
  }

  public void setUserId(Long userId) {
    this.userId = userId;
  }

  @Override
  public void loadData() {
    Retrofit apiClient = ApiClientFactory.createApi(context);
    SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
    // Every request from this task sets active to true.
    searchCriteria.setActive(true);
    // The session user fills in when setUserId was never called or was given null.
    searchCriteria.setUserId(this.userId == null ? UserSession.getUserId(context) : this.userId);
    if (date != null) {
      String strDate = DateUtils.formatIsoDate(date);
      searchCriteria.setDate(strDate);
    }
    // Names the fields requested for each entry, including the market's id, name and code.
    searchCriteria.setResponseFields(
      "Id,TourDate,DayName,Market(Id,MarketName,MarketCode),IsHoliday,IsWeekend");
    ZaltaRoService zaltaRoService = apiClient.create(ZaltaRoService.class);
    Call<ZaltaRoListByUserAndDateResponse> call = zaltaRoService.listZaltaRoByUserAndDate(searchCriteria);
    showProgress();
    extractEndpoint(call);
    call.enqueue(new ApiCallback<ZaltaRoListByUserAndDateResponse>(context) {
      @Override
      public void onError(Throwable error) {
        // A transport failure hides progress and sends ErrorInfo, and no cache write happens.
        hideProgress();
        if (listener != null) {
          listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
        }
      }

      @Override
      public void onSuccess(Response<ZaltaRoListByUserAndDateResponse> response) {
        hideProgress();
        ZaltaRoListByUserAndDateResponse data = response.body();
        onZaltaRoListResponse(data);
      }
    });
  }
}
