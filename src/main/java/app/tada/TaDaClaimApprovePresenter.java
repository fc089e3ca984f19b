/*
 * Sends an approve, forward or reject decision on a claim through the inherited submitClaim and,
 * on a valid response, shows a success message naming the outcome. submitApproval records both
 * flags on the presenter and copies them onto the DTO before submitting; the overridden
 * handleAddResponse reads the recorded flags when the response arrives.
 */
package app.tada;

import android.content.Context;

import com.dalveno.generic.dto.DailyTaDaClaimDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.robiSfa.R;

import app.network.ResultListener;
import app.util2.UiHelper;
import app.util2.AppUtils;

public class TaDaClaimApprovePresenter extends TaDaClaimAddPresenter {
    public static Integer requestId2 = TaDaClaimApprovePresenter.class.getName().hashCode();
    private Boolean forwarded;
    private Boolean approved;

    public TaDaClaimApprovePresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    @Override
    protected void handleAddResponse(BaseAddResponse response) {
        try {
            super.handleAddResponse(response);
            // Approved wins over forwarded, and rejected is the fallback: approved true gives
            // approved even if forwarded is true; approved not true with forwarded true gives
            // forwarded; neither gives rejected.
            String status = context.getResources().getString(R.string.common_status_rejected);
            if (AppUtils.isTrue(approved)) {
                status = context.getResources().getString(R.string.common_status_approved);
            } else if (AppUtils.isTrue(forwarded)) {
                status = context.getResources().getString(R.string.common_status_forwarded);
            }
            String message = UiHelper.formatResourceWithRef(context, R.string.ta_da_approve_success_tv, status);
            // The formatted message with the status goes out through showMessageAndRefresh under a
            // success title.
            showMessageAndRefresh(R.string.dialog_title_success, message);
        } catch (Exception ex) {
            // Catches the ResponseException from the base check and shows it, so this override
            // does not throw back into submitClaim's callback.
            showMessage(R.string.dialog_title_error, ex.getMessage());
        }
    }

    public void submitApproval(DailyTaDaClaimDTO dto, Boolean forwarded, Boolean approved) {
        this.forwarded = forwarded;
        this.approved = approved;
        // A null dto skips the copying but is still passed to submitClaim.
        if (dto != null) {
            dto.setForwarded(forwarded);
            dto.setIsApproved(approved);
        }
        super.submitClaim(dto);
    }
}
