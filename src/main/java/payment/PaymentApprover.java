package payment;

import android.content.Context;

import com.dalveno.generic.dto.microservice.DistributorPaymentApproveWithDepositAccountDto;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.robiSfa.R;

import app.api.DistributorPaymentService;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Response;

public class PaymentApprover extends BasePresenter {
    /**
     * The hash of the fully qualified class name is the same on every run, so a shared listener
     * can tell which presenter sent the event.
     */
    public static Integer requestCode = PaymentApprover.class.getName().hashCode();

    public PaymentApprover(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleApproveResponse(BaseApproveResponse response) {
        try {
            validateResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // A body whose success flag is false is still a failure, reported with "Details".
            if (!data.getSuccess()) {
                throw new EmptyResponseException(errorMessage, "Details");
            }
            if (listener != null) {
                listener.onResult(new ResultEvent(data, requestCode));
            }
        } catch (Exception e) {
            // The dialog shows the exception message first, and then the listener receives an
            // ErrorInfo.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
        }
    }

    public void approveDepositPayment(DistributorPaymentApproveWithDepositAccountDto payment) {
        DistributorPaymentService api = ApiClientFactory.createApi(context)
                .create(DistributorPaymentService.class);
        Call<BaseApproveResponse> request = api.approveDistributorPaymentWithDepositAccount(payment);
        // Progress is shown before sending and hidden in both callbacks before any handling.
        showProgress();
        extractEndpoint(request);
        request.enqueue(new ApiCallback<BaseApproveResponse>(this.context) {

            @Override
            public void onSuccess(Response<BaseApproveResponse> response) {
                hideProgress();
                handleApproveResponse(response.body());
            }

            @Override
            public void onError(Throwable t) {
                // Network failures show no dialog; only the listener hears of them.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
                }
            }
        });
    }


}
