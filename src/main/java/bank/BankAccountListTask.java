/*
 * Fetches the organization's active bank accounts, optionally narrowed by distributor and product
 * line, and sends the list to the listener. Callers set the public filter fields and then call
 * execute, which sends the search criteria asynchronously. The response is checked level by level:
 * a missing data object or content list becomes an ErrorInfo event, and an empty list is still
 * sent as a success after a notice dialog.
 */
package bank;

import android.content.Context;

import app.api.OrganizationBankAccountService;
import app.exception.EmptyResponseException;
import app.network.ApiCallback;
import app.network.BasePresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.ApiClientFactory;
import app.util2.UiHelper;

import com.dalveno.generic.dto.OrganizationBankAccountDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrganizationBankAccountListResponse;
import com.dalveno.generic.response.OrganizationBankAccountListResponseData;
import com.dalveno.robiSfa.R;

import retrofit2.Call;
import retrofit2.Response;

import java.util.List;

public class BankAccountListTask extends BasePresenter {

    /**
     * Hash of this class's name, used to tag both success and error events.
     */
    public static Integer requestCode = BankAccountListTask.class.getName().hashCode();

    /**
     * Optional filters the caller sets before execute; a null value leaves that filter off the
     * criteria.
     */
    public Long distributorId;
    public Long productLineId;

    public BankAccountListTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    public void execute() {
        OrganizationBankAccountService service = ApiClientFactory.createApi(context).create(OrganizationBankAccountService.class);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        if (distributorId != null) criteria.setDistributorId(distributorId);
        if (productLineId != null) criteria.setProductLineId(productLineId);
        // Always asks for active accounts only, whatever filters are set.
        criteria.setActive(true);
        Call<OrganizationBankAccountListResponse> call = service.listOrganizationBankAccounts(criteria);
        showProgress();
        super.extractEndpoint(call);
        call.enqueue(new ApiCallback<OrganizationBankAccountListResponse>(context) {
            @Override
            public void onError(Throwable t) {
                hideProgress();
                if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
            }

            @Override
            public void onSuccess(Response<OrganizationBankAccountListResponse> response) {
                hideProgress();
                OrganizationBankAccountListResponse rsp = response.body();
                handleResponse(rsp);
            }
        });
    }

    private void handleResponse(OrganizationBankAccountListResponse response) {
        try {
            super.validateResponse(response);
            OrganizationBankAccountListResponseData data = response.getData();
            // A missing data object throws with the label "List" and a null content list with
            // "Details"; both are caught below.
            if (data == null) throw new EmptyResponseException(errorMessage, "List");
            List<OrganizationBankAccountDTO> list = data.getContent();
            if (list == null) throw new EmptyResponseException(errorMessage, "Details");
            // An empty list is not treated as an error: the user sees a notice, and the empty list
            // still goes to the listener as a success.
            if(list.size() == 0){
                super.showDialog(R.string.dialog_title_success, R.string.payment_no_bank_account);
            }
            if (listener != null) listener.onResult(new ResultEvent(list, requestCode));
        } catch (Exception ex) {
            // Any exception in the try block, including one from validateResponse, is shown to the
            // user and reported to the listener as an ErrorInfo.
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) listener.onResult(new ResultEvent(new ErrorInfo(), requestCode));
        }
    }
}
