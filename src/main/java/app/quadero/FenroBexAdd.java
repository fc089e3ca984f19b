/*
 * Submits a new order and reports the id the server assigns to it. addOrder sends the request DTO
 * asynchronously, and handleAdd checks the reply. The listener gets a ResultEvent tagged resultTag
 * holding either the Long id or an ErrorInfo.
 */
package app.quadero;

import android.content.Context;

import com.dalveno.generic.dto.akijPlastics.FenroBexAddRequestDto;
import com.dalveno.generic.response.akijPlastics.FenroBexAddResponse;
import com.dalveno.generic.response.akijPlastics.FenroBexAddResponseData;
import com.dalveno.robiSfa.R;

import app.support.ApiClientFactory;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.fenrobex.FenroBexApi;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;

/**
 * Add secondary order using API
 */

public class FenroBexAdd extends BasePresenter {
    public static Integer resultTag =  FenroBexAdd.class.getName().hashCode();

    public FenroBexAdd(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Success needs both a data object and a non-null id. Either one missing throws
     * EmptyResponseException labelled "Data", so both cases show the same message. Any exception
     * shows an error dialog and then sends an ErrorInfo event.
     */
    private void handleAdd(FenroBexAddResponse data) {
        try {
            validateResponse(data);
            FenroBexAddResponseData responseData = data.getData();
            if (responseData == null) throw new EmptyResponseException(errorMessage, "Data");
            Long id = responseData.getId();
            if (id == null) throw new EmptyResponseException(errorMessage, "Data");
            if (listener != null) listener.onResult(new ResultEvent(id, resultTag));
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), resultTag));
        }
    }


    public void addOrder(FenroBexAddRequestDto requestDto) {
        // A null request returns at once: no progress indicator, no call and no event, so the
        // listener is never told.
        if(requestDto == null) return;
        // create api service
        Retrofit client = ApiClientFactory.createDefaultApi(context);
        FenroBexApi service = client.create(FenroBexApi.class);

        final Call<FenroBexAddResponse> call = service.addFenroBex(requestDto);
        // call the service
        showProgress();
        extractEndpoint(call);
        // Both callbacks hide progress before anything else. A null body can never count as
        // success: either validateResponse throws, or the getData call on null does, and the catch
        // reports ErrorInfo.
        call.enqueue(new ApiCallback<FenroBexAddResponse>(context) {

            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null)
                    listener.onResult(new ResultEvent(new ErrorInfo(), resultTag));
            }

            @Override
            public void onSuccess(Response<FenroBexAddResponse> response) {
                hideProgress();
                handleAdd(response.body());
            }
        });
    }
}
