/*
 * Requests one user's monthly KPI list for the month of a given Calendar and reports it to a
 * ResultListener. loadPersonKpi builds the search criteria, shows progress and enqueues the call.
 * The callback hides progress and then handles a 401, a usable body or an error body, while
 * handleKpiResponse checks the parsed response. Failures are only shown as messages: the listener
 * is called only with a non-empty list.
 */
package kpi;

import app.exception.EmptyResponseException;

import android.content.Context;

import com.dalveno.generic.dto.PersonMonthlyKpiDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PersonWiseMonthlyKpiResponse;
import com.dalveno.generic.response.PersonWiseMonthlyKpiResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.support.ApiClientFactory;

import app.api.KpiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.List;

import app.network.BasePresenter;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;

public class PersonMonthlyKpiPresenter extends BasePresenter {

  /**
   * Hash of this class's name, identifying this presenter's events to the listener.
   */
  public static Integer tag = PersonMonthlyKpiPresenter.class.getName().hashCode();

  public PersonMonthlyKpiPresenter(Context context, ResultListener listener) {
    super(context, listener);
  }

  /**
   * A null data or content part throws and is shown as an error message. An empty list shows a
   * no-data dialog under the success title instead of calling the listener.
   */
  private void handleKpiResponse(PersonWiseMonthlyKpiResponse body) {
    try {
      validateResponse(body);
      PersonWiseMonthlyKpiResponseData data = body.getData();
      if (data == null) throw new EmptyResponseException("Data");
      List<PersonMonthlyKpiDTO> content = data.getContent();
      if (content == null) throw new EmptyResponseException("List");
      if (content.size() == 0) {
        showDialog(R.string.dialog_title_success, R.string.kpi_no_data);
      } else {
        // Call the listener
        if (listener != null) {
          listener.onResult(new ResultEvent(content, tag));
        }
      }
    } catch (Exception ex) {
      showMessage(R.string.dialog_title_error, ex.getMessage());
    }
  }

  public void loadPersonKpi(Calendar calendar, Long userId) {
    Retrofit apiClient = ApiClientFactory.createApi(context);
    SearchCriteriaDTO dto = new SearchCriteriaDTO();
    dto.setYear(calendar.get(Calendar.YEAR));
    // Calendar.MONTH counts from zero, so March gives 2 and is sent as 3.
    dto.setMonth(calendar.get(Calendar.MONTH) + 1);
    dto.setUserId(userId);
    Call<PersonWiseMonthlyKpiResponse> call =
        apiClient.create(KpiService.class).getPersonWiseMonthlyKpi(dto);
    showProgress();
    call.enqueue(
        new Callback<PersonWiseMonthlyKpiResponse>() {
          @Override
          public void onResponse(
              Call<PersonWiseMonthlyKpiResponse> call,
              Response<PersonWiseMonthlyKpiResponse> response) {
            hideProgress();
            // On 401 the token is refreshed and the user is told so. The request is not retried
            // and the listener is not called.
            if (response.code() == 401) {
              try {
                TokenRefresher.refreshSilently(context);
                showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
              } catch (Exception ex) {
                ex.printStackTrace();
                showMessage(R.string.dialog_title_error, ex.getMessage());
              }
            } else if (response.isSuccessful() || response.body() != null) {
              handleKpiResponse(response.body());
            } else {
              try {
                // Otherwise the returned text is parsed with Jackson into the same response type,
                // so handleKpiResponse can report its message. A parse failure is shown as a
                // message, with no listener call.
                String errorString = response.errorBody().string();
                PersonWiseMonthlyKpiResponse responseObj =
                    new ObjectMapper()
                        .readValue(errorString, PersonWiseMonthlyKpiResponse.class);
                handleKpiResponse(responseObj);
              } catch (Exception ex) {
                ex.printStackTrace();
                showMessage(R.string.dialog_title_error, ex.getMessage());
              }
            }
          }

          @Override
          public void onFailure(Call<PersonWiseMonthlyKpiResponse> call, Throwable t) {
            // On a network failure, progress is cleared and the throwable's message is shown; the
            // listener receives nothing.
            hideProgress();
            showMessage(R.string.dialog_title_error, t.getMessage());
          }
        });
  }
}
