package order2;

import android.content.Context;

import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;

import app.api.FenroBexApi;
import app.exception.EmptyResponseException;
import app.model.SalesOrder;
import app.model.SaveResult;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import dd.b_2;
import dd.t_2;

public class FenroBexAdder extends BasePresenter {

    /**
     * The hash of the fully qualified class name is the same on every run, so a shared listener
     * can tell which presenter sent the event.
     */
    public static Integer requestCode = FenroBexAdder.class.getName().hashCode();

    private SalesOrder listener2;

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
                listener.onResult2(new ResultEvent(s, requestCode));
            }
        } catch (Exception e) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) listener.onResult2(new ResultEvent(new ErrorInfo(), requestCode));
        }
    }

    public void addFenroBex(FenroBexDTO o) {
        // A null order sends nothing, shows no progress and leaves the listener uncalled.
        if (o == null) return;
        FenroBexApi api = ApiClientFactory.createApi(context).b(FenroBexApi.class);
        b_2<BaseAddResponse> e = api.addFenroBex(o);
        showProgress();
        extractEndpoint(e);
        e.m(new ApiCallback<BaseAddResponse>(this.context) {

            @Override
            public void onSuccess(t_2<BaseAddResponse> response) {
                hideProgress();
                handleAddResponse(response.a());
            }

            @Override
            public void onError(Throwable t) {
                hideProgress();
                // This presenter shows the throwable's message on network failure before reporting
                // an ErrorInfo.
                UiHelper.showMessageDialog(context, R.string.dialog_title_error, t.getMessage());
                if (listener != null)
                    listener.onResult2(new ResultEvent(new ErrorInfo(), requestCode));
            }
        });
    }

    /**
     * Stores the SalesOrder and then runs the same request as addFenroBex; results still go
     * to the ResultListener.
     */
    public void addFenroBexWithListener(FenroBexDTO o, SalesOrder listener) {
        this.listener2 = listener;
        addFenroBex(o);
    }
}
