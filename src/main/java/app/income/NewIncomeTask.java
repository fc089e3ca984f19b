package app.income;

import android.content.Context;

import app.api.IncomeService;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.microservice.NewIncomeRequestDto;
import com.dalveno.generic.response.NewIncomeAddResponse;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends one new service income. The listener gets the response data on success and ErrorInfo on
 * failure.
 */
public class NewIncomeTask extends BasePresenter {
    public static Integer requestCode = NewIncomeTask.class.getName().hashCode();

    private NewIncomeRequestDto incomeRequest;

    public NewIncomeTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void setIncomeRequest(NewIncomeRequestDto incomeRequest) {
        this.incomeRequest = incomeRequest;
    }

    private void handleResponse(NewIncomeAddResponse response) {
        try {
            validateMicroServiceResponse(response);
            if (listener != null) {
                listener.onResult(new ResultEvent(response.getData(), requestCode));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        }
    }

    @Override
    public void execute() {
        IncomeService api = ApiClientFactory.getApi(context).create(IncomeService.class);
        Call<NewIncomeAddResponse> call = api.addNewIncome(incomeRequest);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<NewIncomeAddResponse>(context) {
            @Override
            public void onError(Throwable error) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<NewIncomeAddResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }
        });
    }
}
