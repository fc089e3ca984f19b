package app.support;

import android.content.Context;

/**
 * Session-level helper that runs the order and claim helpers.
 */
public class SessionCleaner {
    /**
     * Runs the order and claim helpers for the current session.
     *
     * @param context Android context
     */
    public static void clearSession(Context context) {
        // For each order kind, the pending fetch runs before the approved one, and the claim check
        // runs last. Nothing in this method removes stored data itself.
        OrderHelper.fetchPendingPrimaryOrders(context);
        OrderHelper.fetchPendingDealerOrders(context);
        OrderHelper.fetchPendingSecondaryOrders(context);
        OrderHelper.fetchPendingRetailerToDealerOrders(context);
        OrderHelper.fetchApprovedPrimaryOrders(context);
        OrderHelper.fetchApprovedDealerOrders(context);
        OrderHelper.fetchApprovedSecondaryOrders(context);
        OrderHelper.fetchApprovedRetailerToDealerOrders(context);
        ClaimHelper.checkPendingClaims(context);
    }
}
