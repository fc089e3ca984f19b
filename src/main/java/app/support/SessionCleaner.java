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
        OrderNotificationHelper.fetchPendingPrimaryOrders(context);
        OrderNotificationHelper.fetchPendingDealerOrders(context);
        OrderNotificationHelper.fetchPendingSecondaryOrders(context);
        OrderNotificationHelper.fetchPendingRetailerToDealerOrders(context);
        OrderNotificationHelper.fetchApprovedPrimaryOrders(context);
        OrderNotificationHelper.fetchApprovedDealerOrders(context);
        OrderNotificationHelper.fetchApprovedSecondaryOrders(context);
        OrderNotificationHelper.fetchApprovedRetailerToDealerOrders(context);
        LanteRixNotifier.checkPendingClaims(context);
    }
}
