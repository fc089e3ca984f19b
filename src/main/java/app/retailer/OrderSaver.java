package app.retailer;

import android.content.Context;

import com.dalveno.generic.dto.RetailerToDealerOrderDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.robiSfa.R;

import app.api.RetailerToDealerOrderService;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import app.model.SaveResult;
import app.model.Site;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import java.util.Locale;

/**
 * Saves a sales order.
 *
 * <p>When a {@link SalesOrder} source is provided via
 * {@link #saveOrderWithSource(RetailerToDealerOrderDTO, SalesOrder)}, failure
 * messages include the source order ID and a successful result carries the
 * source order.
 */
public class OrderSaver extends BasePresenter {
    /**
     * This is the hash of the class name, used to match this saver's ResultEvents.
     */
    public static Integer requestTag = OrderSaver.class.getName().hashCode();

    /** Optional source order: named in error messages and passed along with a successful result. */
    private Site savedOrder;

    public OrderSaver(Context context, ResultListener listener) {
        super(context, listener);
    }

    /**
     * Save a dealer order on server.
     *
     * @param orderDto order to save
     */
    public void saveOrder(RetailerToDealerOrderDTO orderDto) {
        // A null order returns before any request, with no progress, no dialog and no ResultEvent.
        if (orderDto == null) return;
        Retrofit apiClient = ApiClientFactory.createApi(context);
        RetailerToDealerOrderService service =
                apiClient.create(RetailerToDealerOrderService.class);

        Call<BaseAddResponse> call = service.addRetailerToDealerOrder(orderDto);
        showProgress();
        extractEndpoint(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onError(Throwable error) {
                hideProgress();
                // Enrich error message with source order ID
                String message;
                // Locale.US keeps the id's digits ASCII whatever the device locale. Example:
                // message "Timeout", the label string and id 42 give "Timeout <label>: 42". A null
                // message prints as "null".
                if (savedOrder != null) {
                    message =
                            String.format(
                                    Locale.US,
                                    "%s %s: %d",
                                    error.getMessage(),
                                    context.getString(R.string.order_validation_for_saved_order),
                                    savedOrder.getId());
                } else {
                    message = error.getMessage();
                }
                // Unlike most loaders here, the network error path also shows a dialog before the
                // listener is told.
                UiHelper.showMessageDialog(context, R.string.dialog_title_error, message);
                if (listener != null) {
                    listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
                }
            }

            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                handleSaveResponse(response.body());
            }
        });
    }

    /**
     * A save counts as successful only with both data and a returned id. Anything else, including
     * validateResponse throwing, ends in the catch.
     */
    private void handleSaveResponse(BaseAddResponse response) {
        try {
            validateResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new EmptyResponseException(errorMessage, "Data");
            } else {
                Long details = data.getId();
                if (details == null) {
                    throw new EmptyResponseException(errorMessage, "Details");
                } else {
                    if (listener != null) {
                        SaveResult result = new SaveResult();
                        result.setResponse(response);
                        // This is null unless saveOrderWithSource was used, so listeners must
                        // allow a missing order.
                        result.setOrder(savedOrder);
                        listener.onResult(new ResultEvent(result, requestTag));
                    }
                }
            }
        } catch (Exception e) {
            // The wording matches the network error path, so both failures name the source order
            // the same way.
            String message;
            if (savedOrder != null) {
                message =
                        String.format(
                                Locale.US,
                                "%s %s: %d",
                                e.getMessage(),
                                context.getString(R.string.order_validation_for_saved_order),
                                savedOrder.getId());
            } else {
                message = e.getMessage();
            }
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, message);
            if (listener != null) {
                listener.onResult(new ResultEvent(new ErrorInfo(), requestTag));
            }
        }
    }

    /**
     * Save a sales order on server with source reference. The {@code source} order is named in
     * error messages and returned with a successful result.
     *
     * @param orderDto order to save
     * @param source source order
     */
    public void saveOrderWithSource(RetailerToDealerOrderDTO orderDto, Site source) {
        // The source must be set before saveOrder, whose callbacks read it. It stays set for later
        // calls on this instance.
        this.savedOrder = source;
        saveOrder(orderDto);
    }
}
