package order2;

import android.content.Context;

import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;

import app.api.FenroBexApi;
import app.exception.EmptyResponseException;
import app.model.Site;
import app.model.SaveResult;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import retrofit2.Call;
import retrofit2.Response;

public class FenroBexAdder extends BasePresenter {

    /**
     * The hash of the fully qualified class name is the same on every run, so a shared listener
     * can tell which presenter sent the event.
     */
    public static Integer requestCode = FenroBexAdder.class.getName().hashCode();

    private Site listener2;

    public FenroBexAdder(Context context, ResultListener listener) {
        super(context, listener);
    }

    private void handleAddResponse(BaseAddResponse response) {
        try {
            validateResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            }
            // A body without an id counts as not saved.
            if (data.getId() == null) {
                throw new EmptyResponseException(errorMessage, "Details");
            }
            if (listener != null) {
                // The listener receives the whole response wrapped in a SaveResult, not only the
                // id.
                SaveResult s = new SaveResult();
                s.setResponse(response);
                listener.onResult(new ResultEvent(s, requestCode));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
        }
    }

    public void addFenroBex(FenroBexDTO o) {
        // A null order sends nothing, shows no progress and leaves the listener uncalled.
        if (o == null) return;
        FenroBexApi api = ApiClientFactory.createApi(context).create(FenroBexApi.class);
        Call<BaseAddResponse> e = api.addFenroBex(o);
        showProgress();
        extractEndpoint(e);
        e.enqueue(new ApiCallback<BaseAddResponse>(this.context) {

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleAddResponse(response.body());
            }

            @Override
            public void onError(Throwable t) {
                hideProgress();
                // This presenter shows the throwable's message on network failure before reporting
                // an ErrorInfo.
                UiHelper.showMessageDialog(context, R.string.dialog_title_error, t.getMessage());
                if (listener != null)
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }
        });
    }

    /**
     * Stores the SalesOrder and then runs the same request as addFenroBex; results still go
     * to the ResultListener.
     */
    public void addFenroBexWithListener(FenroBexDTO o, Site listener) {
        this.listener2 = listener;
        addFenroBex(o);
    }
}
