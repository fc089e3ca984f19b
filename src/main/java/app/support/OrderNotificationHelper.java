/*
 * Polls the server for pending and approved orders of four kinds: dealer, primary,
 * retailer-to-dealer and secondary. It compares the returned ids with the ids saved from the
 * previous poll and posts a notification counting the ids not seen before. Each fetch method
 * checks a permission, builds a SalesFilter and starts a loader whose callback is the matching
 * notify method. That notify method reads, diffs and then overwrites one comma-separated id list
 * in PrefStore, so the get and save methods for a kind must use the same preference key. The rest
 * of the class recalculates order-line quantities, subtotal, discount, VAT and total, derives
 * retailer offer prices, writes submitted orders to SubmittedOrderTable, and formats quantities,
 * volumes and file names for display.
 */
package app.support;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.dalveno.generic.dto.DealerOrderDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.RetailerToDealerOrderDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.DealerOrderListResponseData;
import com.dalveno.generic.response.RetailerToDealerOrderListResponseData;
import com.dalveno.generic.ui.order.OrderListActivity;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.dao.SubmittedOrderTable;
import app.dashboard.filter.SalesFilter;
import app.model.Site;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.permission.ApprovalStatus;
import permission.ActionPermission;
import app.permission.PackagingType;
import app.permission.PriceType;
import app.retailer.OrderListLoader;
import app.task.DealerOrderListTask;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.PrefStore;
import app.util2.UiHelper;
import logging.DebugLogger;
import order2.FenroBexListLoader;
import primaryorder.PrimaryOrderListPresenter;

/**
 * Every member is static and the class declares no fields. The only state shared between calls is
 * the id lists kept in PrefStore and the rows of SubmittedOrderTable.
 */
public class OrderNotificationHelper {

    /**
     * Returns the approved retailer-to-dealer ids saved by the last completed poll. The key must
     * stay identical to the one saveApprovedRetailerToDealerOrderIds writes, or every poll would
     * treat all ids as new.
     */
    public static List<Long> getApprovedRetailerToDealerOrderIds(
            Context context
    ) {
        // A missing key yields the null default, which goes straight to parseLongList. The notify
        // methods test the result with isNotEmpty before iterating it.
        String listCsv = PrefStore.getString(
                context,
                "pref_retailer_to_dealer_order_approved_id_list_csv",
                null
        );
        return AppUtils.parseLongList(listCsv);
    }

    /**
     * Pending counterpart of the reader above, paired with savePendingRetailerToDealerOrderIds
     * through the same key.
     */
    public static List<Long> getPendingRetailerToDealerOrderIds(
            Context context
    ) {
        String listCsv = PrefStore.getString(
                context,
                "pref_retailer_to_dealer_order_pending_id_list_csv",
                null
        );
        return AppUtils.parseLongList(listCsv);
    }

    /**
     * Reads the approved ids for FenroBex orders, which live under the secondary-order key.
     * notifyApprovedSecondaryOrders diffs against this list and saveApprovedFenroBexIds overwrites
     * it.
     */
    public static List<Long> getApprovedFenroBexIds(
            Context context
    ) {
        String listCsv = PrefStore.getString(
                context,
                "pref_secondary_order_approved_id_list_csv",
                null
        );
        return AppUtils.parseLongList(listCsv);
    }

    /**
     * Pending FenroBex ids, read from the key savePendingFenroBexIds writes and diffed by
     * notifyPendingSecondaryOrders.
     */
    public static List<Long> getPendingFenroBexIds(
            Context context
    ) {
        String listCsv = PrefStore.getString(
                context,
                "pref_secondary_order_pending_id_list_csv",
                null
        );
        return AppUtils.parseLongList(listCsv);
    }

    /**
     * Callback of fetchApprovedDealerOrders. It turns the result into a set of ids, removes every
     * id saved by the previous poll, posts one notification if any remain, and then stores the
     * full incoming list as the new baseline. Example: stored 1,2,3 and incoming 2,3,4,5 give new
     * ids {4,5} and a notification reading "2 new Approved Dealer Order". The stored list becomes
     * 2,3,4,5, so id 1 is forgotten and would count as new if it came back later.
     */
    private static void notifyApprovedDealerOrders(
            Context context,
            ResultEvent resultEvent
    ) {
        try {
            // An error result is turned into an exception so control jumps to the catch and skips
            // the save. The previous baseline therefore survives a failed request and is used
            // again on the next poll.
            if (resultEvent.getData() instanceof ErrorInfo) {
                throw new Exception();
            }
            // The dealer task delivers a paged wrapper, so the ids come from getContent. Any other
            // payload type fails this cast and also ends in the catch.
            DealerOrderListResponseData responseData =
                    (DealerOrderListResponseData) resultEvent.getData();
            List<DealerOrderDTO> orderDTOS = responseData.getContent();
            List<Long> incomingOrderIds = new ArrayList<>();
            if (AppUtils.isNotEmpty(orderDTOS)) {
                for (DealerOrderDTO orderDTO : orderDTOS) {
                    incomingOrderIds.add(orderDTO.getId());
                }
            }
            // The set collapses duplicate ids in the response, so the count in the text is of
            // distinct new orders. The list, not the set, is what gets saved at the end.
            Set<Long> newOrderIds = new HashSet<>(incomingOrderIds);
            List<Long> preferenceOrderIds = getApprovedDealerOrderIds(
                    context
            );

            // On the first run the saved list is null or empty, so every incoming id counts as new
            // and one notification covers the whole response.
            if (AppUtils.isNotEmpty(preferenceOrderIds)) {
                for (Long preferenceOrderId : preferenceOrderIds) {
                    newOrderIds.remove(preferenceOrderId);
                }
            }

            // The logged count is after the diff, so it reads zero on a poll that brings nothing
            // new.
            DebugLogger.log(
                    "new Approved Dealer order: " +
                            newOrderIds.size()
            );

            // No new ids means no notification. The baseline is still saved below, so ids that
            // disappeared from the response are dropped from it.
            if (!newOrderIds.isEmpty()) {
                Intent intent = new Intent(
                        context,
                        OrderListActivity.class
                );

                // NEW_TASK is needed because the activity can be started from a non-activity
                // context. CLEAR_TASK replaces the app's existing task stack, so the order list
                // opens as the only screen.
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                );

                // The two boolean extras select which list OrderListActivity shows. Dealer orders
                // use IS_PRIMARY true with FOR_DEALER true; primary orders use IS_PRIMARY true
                // alone; retailer-to-dealer orders use IS_PRIMARY false with FOR_DEALER true;
                // secondary orders use IS_PRIMARY false alone.
                intent.putExtra(
                        "IS_PRIMARY_ORDER",
                        true
                );

                intent.putExtra(
                        "FOR_DEALER_ORDER",
                        true
                );

                // ORDER_TYPE is APPROVED_ORDER_HISTORY in all four approved notifiers and
                // PENDING_ORDER_HISTORY in all four pending ones.
                intent.putExtra(
                        "ORDER_TYPE",
                        "APPROVED_ORDER_HISTORY"
                );

                // Each notifier uses its own request code from 3003 to 3010. Intents for the same
                // activity that differ only in extras match as one PendingIntent, so a shared code
                // would let FLAG_UPDATE_CURRENT overwrite another notifier's extras.
                // FLAG_IMMUTABLE is added from Android 12 on, where a mutability flag must be
                // given.
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        context,
                        3008,
                        intent,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                                PendingIntent.FLAG_UPDATE_CURRENT |
                                        PendingIntent.FLAG_IMMUTABLE :
                                PendingIntent.FLAG_UPDATE_CURRENT
                );

                // The builder names the BACKGROUND_PULLER channel. Auto-cancel removes the
                // notification once tapped, and the text carries only the number of new ids, not
                // which orders they are.
                NotificationCompat.Builder builder =
                        new NotificationCompat.Builder(
                                context,
                                "BACKGROUND_PULLER"
                        )
                                .setSmallIcon(
                                        R.drawable.outline_notifications_24
                                )
                                .setContentTitle(
                                        "Approved Dealer Order"
                                )
                                .setContentText(
                                        newOrderIds.size() +
                                                " new Approved Dealer Order"
                                )
                                .setPriority(
                                        NotificationCompat.PRIORITY_DEFAULT
                                )
                                .setContentIntent(
                                        pendingIntent
                                )
                                .setAutoCancel(true);

                // Runs before notify so that, on Android 8 and later, the channel the builder
                // names can exist by the time the notification is posted.
                NotificationChannels.createChannel(context);

                // The id is the current time in milliseconds cast to int. Posts made at different
                // moments normally get different ids, so they stack instead of replacing the
                // previous notification of the same kind.
                NotificationManagerCompat.from(context)
                        .notify(
                                (int) System.currentTimeMillis(),
                                builder.build()
                        );
            }

            // Saving comes after posting. If building or posting the notification throws, the
            // baseline is not updated and the same ids are reported again on the next poll. An
            // empty response saves an empty list, so every id in a later response counts as new.
            saveApprovedDealerOrderIds(
                    context,
                    incomingOrderIds
            );

        } catch (Exception e) {
            // All failures, including the one forced for ErrorInfo, are only printed. The task
            // callback returns normally either way.
            e.printStackTrace();
        }
    }

    /**
     * Callback of fetchApprovedPrimaryOrders. It follows the same diff, notify and save sequence
     * as the dealer notifier, but against the primary approved key and with request code 3005.
     */
    private static void notifyApprovedPrimaryOrders(
            Context context,
            ResultEvent resultEvent
    ) {
        try {
            if (resultEvent.getData() instanceof ErrorInfo) {
                throw new Exception();
            }
            // The primary loader delivers a plain List rather than a wrapper. A payload that is
            // not a List fails this cast, and a list holding other element types fails when
            // iterated; both end in the catch.
            List<OrderBaseDTO> orderDTOS =
                    (List<OrderBaseDTO>) resultEvent.getData();
            List<Long> incomingOrderIds = new ArrayList<>();
            if (AppUtils.isNotEmpty(orderDTOS)) {
                for (OrderBaseDTO orderDTO : orderDTOS) {
                    // Null entries and entries without an id are skipped, so they never reach the
                    // set or the saved baseline.
                    if (orderDTO != null && orderDTO.getId() != null) {
                        incomingOrderIds.add(orderDTO.getId());
                    }
                }
            }
            Set<Long> newOrderIds = new HashSet<>(incomingOrderIds);
            // Reads the primary approved key, which saveApprovedPrimaryOrderIds overwrites at the
            // end of this method.
            List<Long> preferenceOrderIds = getApprovedPrimaryOrderIds(
                    context
            );

            if (AppUtils.isNotEmpty(preferenceOrderIds)) {
                for (Long preferenceOrderId : preferenceOrderIds) {
                    newOrderIds.remove(preferenceOrderId);
                }
            }

            DebugLogger.log(
                    "new primary approved order: " +
                            newOrderIds.size()
            );

            if (!newOrderIds.isEmpty()) {
                Intent intent = new Intent(
                        context,
                        OrderListActivity.class
                );

                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                );

                // IS_PRIMARY true without a FOR_DEALER extra selects the primary history in
                // OrderListActivity.
                intent.putExtra(
                        "IS_PRIMARY_ORDER",
                        true
                );
                intent.putExtra(
                        "ORDER_TYPE",
                        "APPROVED_ORDER_HISTORY"
                );

                PendingIntent pendingIntent = PendingIntent.getActivity(
                        context,
                        3005,
                        intent,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                                PendingIntent.FLAG_UPDATE_CURRENT |
                                        PendingIntent.FLAG_IMMUTABLE :
                                PendingIntent.FLAG_UPDATE_CURRENT
                );

                NotificationCompat.Builder builder =
                        new NotificationCompat.Builder(
                                context,
                                "BACKGROUND_PULLER"
                        )
                                .setSmallIcon(R.drawable.outline_notifications_24)
                                .setContentTitle(
                                        "Approved Primary Order"
                                )
                                .setContentText(
                                        newOrderIds.size() +
                                                " new Approved Primary Order"
                                )
                                .setPriority(
                                        NotificationCompat.PRIORITY_DEFAULT
                                )
                                .setContentIntent(pendingIntent)
                                .setAutoCancel(true);

                NotificationChannels.createChannel(context);

                NotificationManagerCompat.from(context)
                        .notify(
                                (int) System.currentTimeMillis(),
                                builder.build()
                        );
            }

            // The primary approved baseline is saved even when nothing was posted, so it always
            // mirrors the latest successful response.
            saveApprovedPrimaryOrderIds(
                    context,
                    incomingOrderIds
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback of fetchApprovedRetailerToDealerOrders. It unpacks the retailer-to-dealer wrapper
     * and diffs against the retailer-to-dealer approved key.
     */
    private static void notifyApprovedRetailerToDealerOrders(
            Context context,
            ResultEvent resultEvent
    ) {
        try {
            if (resultEvent.getData() instanceof ErrorInfo) {
                throw new Exception();
            }
            // Like the dealer payload, this one is a wrapper whose list comes from getContent. A
            // different payload type fails the cast and ends in the catch.
            RetailerToDealerOrderListResponseData responseData =
                    (RetailerToDealerOrderListResponseData)
                            resultEvent.getData();
            List<RetailerToDealerOrderDTO> orderDTOS =
                    responseData.getContent();

            List<Long> incomingOrderIds = new ArrayList<>();
            if (AppUtils.isNotEmpty(orderDTOS)) {
                for (RetailerToDealerOrderDTO orderDTO : orderDTOS) {
                    // Null entries and null ids are filtered out before counting, as in the
                    // primary notifier.
                    if (orderDTO != null && orderDTO.getId() != null) {
                        incomingOrderIds.add(orderDTO.getId());
                    }
                }
            }

            Set<Long> newOrderIds = new HashSet<>(incomingOrderIds);
            List<Long> preferenceOrderIds =
                    getApprovedRetailerToDealerOrderIds(context);

            if (AppUtils.isNotEmpty(preferenceOrderIds)) {
                for (Long preferenceOrderId : preferenceOrderIds) {
                    newOrderIds.remove(preferenceOrderId);
                }
            }

            DebugLogger.log(
                    "new Approved Retailer To Dealer order: " +
                            newOrderIds.size()
            );

            if (!newOrderIds.isEmpty()) {
                Intent intent = new Intent(
                        context,
                        OrderListActivity.class
                );

                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                );

                // IS_PRIMARY false together with FOR_DEALER true selects the retailer-to-dealer
                // lists.
                intent.putExtra(
                        "IS_PRIMARY_ORDER",
                        false
                );

                intent.putExtra(
                        "FOR_DEALER_ORDER",
                        true
                );

                intent.putExtra(
                        "ORDER_TYPE",
                        "APPROVED_ORDER_HISTORY"
                );

                // Code 3010 keeps this PendingIntent apart from the pending retailer-to-dealer one
                // (3009). That one has the same component and flags and differs only in
                // ORDER_TYPE.
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        context,
                        3010,
                        intent,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                                PendingIntent.FLAG_UPDATE_CURRENT |
                                        PendingIntent.FLAG_IMMUTABLE :
                                PendingIntent.FLAG_UPDATE_CURRENT
                );

                NotificationCompat.Builder builder =
                        new NotificationCompat.Builder(
                                context,
                                "BACKGROUND_PULLER"
                        )
                                .setSmallIcon(R.drawable.outline_notifications_24)
                                .setContentTitle(
                                        "Approved Retailer To Dealer Order"
                                )
                                .setContentText(
                                        newOrderIds.size() +
                                                " new Approved Retailer To Dealer Order"
                                )
                                .setPriority(
                                        NotificationCompat.PRIORITY_DEFAULT
                                )
                                .setContentIntent(pendingIntent)
                                .setAutoCancel(true);

                NotificationChannels.createChannel(context);

                NotificationManagerCompat.from(context)
                        .notify(
                                (int) System.currentTimeMillis(),
                                builder.build()
                        );
            }

            saveApprovedRetailerToDealerOrderIds(
                    context,
                    incomingOrderIds
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback of fetchApprovedSecondaryOrders. The payload is a plain list, as for primary
     * orders, and the baseline lives under the secondary key that getApprovedFenroBexIds reads.
     */
    private static void notifyApprovedSecondaryOrders(
            Context context,
            ResultEvent resultEvent
    ) {
        try {
            if (resultEvent.getData() instanceof ErrorInfo) {
                throw new Exception();
            }
            List<OrderBaseDTO> orderDTOs =
                    (List<OrderBaseDTO>) resultEvent.getData();

            List<Long> incomingOrderIds = new ArrayList<>();
            if (AppUtils.isNotEmpty(orderDTOs)) {
                for (OrderBaseDTO orderDTO : orderDTOs) {
                    if (orderDTO != null && orderDTO.getId() != null) {
                        incomingOrderIds.add(orderDTO.getId());
                    }
                }
            }

            Set<Long> newOrderIds = new HashSet<>(incomingOrderIds);

            // The approved and pending secondary lists are kept apart. An order that moves from
            // pending to approved is therefore counted once in each.
            List<Long> preferenceOrderIds =
                    getApprovedFenroBexIds(context);

            if (AppUtils.isNotEmpty(preferenceOrderIds)) {
                for (Long preferenceOrderId : preferenceOrderIds) {
                    newOrderIds.remove(preferenceOrderId);
                }
            }

            DebugLogger.log(
                    "new secondary approved order: " +
                            newOrderIds.size()
            );

            if (!newOrderIds.isEmpty()) {
                Intent intent = new Intent(
                        context,
                        OrderListActivity.class
                );

                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                );

                // IS_PRIMARY false without FOR_DEALER selects the secondary history.
                intent.putExtra(
                        "IS_PRIMARY_ORDER",
                        false
                );
                intent.putExtra(
                        "ORDER_TYPE",
                        "APPROVED_ORDER_HISTORY"
                );

                // Request code 3006 belongs to this notifier only.
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        context,
                        3006,
                        intent,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                                PendingIntent.FLAG_UPDATE_CURRENT |
                                        PendingIntent.FLAG_IMMUTABLE :
                                PendingIntent.FLAG_UPDATE_CURRENT
                );

                NotificationCompat.Builder builder =
                        new NotificationCompat.Builder(
                                context,
                                "BACKGROUND_PULLER"
                        )
                                .setSmallIcon(R.drawable.outline_notifications_24)
                                .setContentTitle(
                                        "Approved Secondary Order"
                                )
                                .setContentText(
                                        newOrderIds.size() +
                                                " new Approved Secondary Order"
                                )
                                .setPriority(
                                        NotificationCompat.PRIORITY_DEFAULT
                                )
                                .setContentIntent(pendingIntent)
                                .setAutoCancel(true);

                NotificationChannels.createChannel(context);

                NotificationManagerCompat.from(context)
                        .notify(
                                (int) System.currentTimeMillis(),
                                builder.build()
                        );
            }

            saveApprovedFenroBexIds(
                    context,
                    incomingOrderIds
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback of fetchPendingDealerOrders. It uses the same wrapper as the approved dealer
     * notifier but opens PENDING_ORDER_HISTORY and diffs against the dealer pending key, which is
     * separate from the approved key.
     */
    private static void notifyPendingDealerOrders(
            Context context,
            ResultEvent resultEvent
    ) {
        try {
            if (resultEvent.getData() instanceof ErrorInfo) {
                throw new Exception();
            }

            DealerOrderListResponseData responseData =
                    (DealerOrderListResponseData)
                            resultEvent.getData();

            List<DealerOrderDTO> orderDTOS =
                    responseData.getContent();

            List<Long> incomingOrderIds = new ArrayList<>();

            if (AppUtils.isNotEmpty(orderDTOS)) {
                for (DealerOrderDTO orderDTO : orderDTOS) {

                    // Entries that are null or carry no id are dropped here before the diff.
                    if (orderDTO != null &&
                            orderDTO.getId() != null) {

                        incomingOrderIds.add(
                                orderDTO.getId()
                        );
                    }
                }
            }

            Set<Long> newOrderIds =
                    new HashSet<>(incomingOrderIds);

            // The pending dealer baseline is read from the key that savePendingDealerOrderIds
            // writes below.
            List<Long> preferenceOrderIds =
                    getPendingDealerOrderIds(context);

            if (AppUtils.isNotEmpty(preferenceOrderIds)) {

                for (Long preferenceOrderId :
                        preferenceOrderIds) {

                    newOrderIds.remove(
                            preferenceOrderId
                    );
                }
            }

            DebugLogger.log(
                    "new pending dealer order: " +
                            newOrderIds.size()
            );

            if (!newOrderIds.isEmpty()) {

                Intent intent =
                        new Intent(
                                context,
                                OrderListActivity.class
                        );

                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                );

                intent.putExtra(
                        "IS_PRIMARY_ORDER",
                        true
                );

                intent.putExtra(
                        "FOR_DEALER_ORDER",
                        true
                );

                intent.putExtra(
                        "ORDER_TYPE",
                        "PENDING_ORDER_HISTORY"
                );

                // Request code 3007 keeps this apart from the approved dealer PendingIntent
                // (3008), which has the same IS_PRIMARY and FOR_DEALER extras.
                PendingIntent pendingIntent =
                        PendingIntent.getActivity(
                                context,
                                3007,
                                intent,
                                Build.VERSION.SDK_INT >=
                                        Build.VERSION_CODES.S ?
                                        PendingIntent.FLAG_UPDATE_CURRENT |
                                                PendingIntent.FLAG_IMMUTABLE :
                                        PendingIntent.FLAG_UPDATE_CURRENT
                        );

                NotificationCompat.Builder builder =
                        new NotificationCompat.Builder(
                                context,
                                "BACKGROUND_PULLER"
                        )
                                .setSmallIcon(
                                        R.drawable
                                                .outline_notifications_24
                                )
                                .setContentTitle(
                                        "Pending Dealer Order"
                                )
                                .setContentText(
                                        newOrderIds.size() +
                                                " new Pending Dealer Order"
                                )
                                .setPriority(
                                        NotificationCompat.PRIORITY_DEFAULT
                                )
                                .setContentIntent(
                                        pendingIntent
                                )
                                .setAutoCancel(true);

                NotificationChannels.createChannel(
                        context
                );

                NotificationManagerCompat.from(
                                context
                        )
                        .notify(
                                (int)
                                        System.currentTimeMillis(),
                                builder.build()
                        );
            }

            // Stored even when no notification was posted, so orders that left the pending list
            // stop being remembered.
            savePendingDealerOrderIds(
                    context,
                    incomingOrderIds
            );

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Callback of fetchPendingPrimaryOrders. It handles a plain list payload, keeps a pending
     * primary baseline, and links to PENDING_ORDER_HISTORY with IS_PRIMARY true.
     */
    private static void notifyPendingPrimaryOrders(
            Context context,
            ResultEvent resultEvent
    ) {
        try {
            if (resultEvent.getData() instanceof ErrorInfo) {
                throw new Exception();
            }
            List<OrderBaseDTO> orderDTOS =
                    (List<OrderBaseDTO>) resultEvent.getData();
            List<Long> incomingOrderIds = new ArrayList<>();
            if (AppUtils.isNotEmpty(orderDTOS)) {
                for (OrderBaseDTO orderDTO : orderDTOS) {
                    if (orderDTO != null && orderDTO.getId() != null) {
                        incomingOrderIds.add(orderDTO.getId());
                    }
                }
            }
            Set<Long> newOrderIds = new HashSet<>(incomingOrderIds);
            // The pending primary list is read here and replaced by savePendingPrimaryOrderIds at
            // the end.
            List<Long> preferenceOrderIds = getPendingPrimaryOrderIds(
                    context
            );

            if (AppUtils.isNotEmpty(preferenceOrderIds)) {
                for (Long preferenceOrderId : preferenceOrderIds) {
                    newOrderIds.remove(preferenceOrderId);
                }
            }

            DebugLogger.log(
                    "new primary pending order: " +
                            newOrderIds.size()
            );

            if (!newOrderIds.isEmpty()) {
                Intent intent = new Intent(
                        context,
                        OrderListActivity.class
                );

                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                );

                intent.putExtra(
                        "IS_PRIMARY_ORDER",
                        true
                );

                intent.putExtra(
                        "ORDER_TYPE",
                        "PENDING_ORDER_HISTORY"
                );

                // Request code 3003 belongs to this notifier only.
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        context,
                        3003,
                        intent,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                                PendingIntent.FLAG_UPDATE_CURRENT |
                                        PendingIntent.FLAG_IMMUTABLE :
                                PendingIntent.FLAG_UPDATE_CURRENT
                );

                NotificationCompat.Builder builder =
                        new NotificationCompat.Builder(
                                context,
                                "BACKGROUND_PULLER"
                        )
                                .setSmallIcon(R.drawable.outline_notifications_24)
                                .setContentTitle("Pending Primary Order")
                                .setContentText(
                                        newOrderIds.size() +
                                                " new Pending Primary Order"
                                )
                                .setPriority(
                                        NotificationCompat.PRIORITY_DEFAULT
                                )
                                .setContentIntent(pendingIntent)
                                .setAutoCancel(true);

                NotificationChannels.createChannel(context);

                NotificationManagerCompat.from(context)
                        .notify(
                                (int) System.currentTimeMillis(),
                                builder.build()
                        );
            }

            savePendingPrimaryOrderIds(
                    context,
                    incomingOrderIds
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback of fetchPendingRetailerToDealerOrders. It unpacks the retailer-to-dealer wrapper
     * and diffs against the pending retailer-to-dealer key.
     */
    private static void notifyPendingRetailerToDealerOrders(
            Context context,
            ResultEvent resultEvent
    ) {
        try {
            if (resultEvent.getData() instanceof ErrorInfo) {
                throw new Exception();
            }
            RetailerToDealerOrderListResponseData responseData =
                    (RetailerToDealerOrderListResponseData)
                            resultEvent.getData();
            List<RetailerToDealerOrderDTO> orderDTOS =
                    responseData.getContent();

            List<Long> incomingOrderIds = new ArrayList<>();
            if (AppUtils.isNotEmpty(orderDTOS)) {
                for (RetailerToDealerOrderDTO orderDTO : orderDTOS) {
                    incomingOrderIds.add(
                            orderDTO.getId()
                    );
                }
            }

            Set<Long> newOrderIds = new HashSet<>(incomingOrderIds);
            List<Long> preferenceOrderIds =
                    getPendingRetailerToDealerOrderIds(context);

            if (AppUtils.isNotEmpty(preferenceOrderIds)) {
                for (Long preferenceOrderId : preferenceOrderIds) {
                    newOrderIds.remove(preferenceOrderId);
                }
            }

            DebugLogger.log(
                    "new Retailer To Dealer pending order: " +
                            newOrderIds.size()
            );

            if (!newOrderIds.isEmpty()) {
                Intent intent = new Intent(
                        context,
                        OrderListActivity.class
                );

                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                );

                intent.putExtra(
                        "IS_PRIMARY_ORDER",
                        false
                );

                intent.putExtra(
                        "FOR_DEALER_ORDER",
                        true
                );

                intent.putExtra(
                        "ORDER_TYPE",
                        "PENDING_ORDER_HISTORY"
                );

                // Code 3009 is the pending twin of 3010 used by the approved retailer-to-dealer
                // notifier.
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        context,
                        3009,
                        intent,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                                PendingIntent.FLAG_UPDATE_CURRENT |
                                        PendingIntent.FLAG_IMMUTABLE :
                                PendingIntent.FLAG_UPDATE_CURRENT
                );

                NotificationCompat.Builder builder =
                        new NotificationCompat.Builder(
                                context,
                                "BACKGROUND_PULLER"
                        )
                                .setSmallIcon(R.drawable.outline_notifications_24)
                                .setContentTitle(
                                        "Pending Retailer To Dealer Order"
                                )
                                .setContentText(
                                        newOrderIds.size() +
                                                " new Pending Retailer To Dealer Order"
                                )
                                .setPriority(
                                        NotificationCompat.PRIORITY_DEFAULT
                                )
                                .setContentIntent(pendingIntent)
                                .setAutoCancel(true);

                NotificationChannels.createChannel(context);

                NotificationManagerCompat.from(context)
                        .notify(
                                (int) System.currentTimeMillis(),
                                builder.build()
                        );
            }

            savePendingRetailerToDealerOrderIds(
                    context,
                    incomingOrderIds
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback of fetchPendingSecondaryOrders. It takes a plain list payload and diffs it against
     * the pending key read by getPendingFenroBexIds.
     */
    private static void notifyPendingSecondaryOrders(
            Context context,
            ResultEvent resultEvent
    ) {
        try {
            if (resultEvent.getData() instanceof ErrorInfo) {
                throw new Exception();
            }
            List<OrderBaseDTO> orderDTOS =
                    (List<OrderBaseDTO>) resultEvent.getData();
            List<Long> incomingOrderIds = new ArrayList<>();
            if (AppUtils.isNotEmpty(orderDTOS)) {
                for (OrderBaseDTO orderDTO : orderDTOS) {
                    if (orderDTO != null && orderDTO.getId() != null) {
                        incomingOrderIds.add(orderDTO.getId());
                    }
                }
            }

            Set<Long> newOrderIds = new HashSet<>(incomingOrderIds);
            List<Long> preferenceOrderIds = getPendingFenroBexIds(
                    context
            );

            if (AppUtils.isNotEmpty(preferenceOrderIds)) {
                for (Long preferenceOrderId : preferenceOrderIds) {
                    newOrderIds.remove(preferenceOrderId);
                }
            }

            DebugLogger.log(
                    "new secondary pending order: " +
                            newOrderIds.size()
            );

            if (!newOrderIds.isEmpty()) {
                Intent intent = new Intent(
                        context,
                        OrderListActivity.class
                );

                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                );

                intent.putExtra(
                        "IS_PRIMARY_ORDER",
                        false
                );
                intent.putExtra(
                        "ORDER_TYPE",
                        "PENDING_ORDER_HISTORY"
                );

                // Request code 3004 belongs to this notifier only.
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        context,
                        3004,
                        intent,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                                PendingIntent.FLAG_UPDATE_CURRENT |
                                        PendingIntent.FLAG_IMMUTABLE :
                                PendingIntent.FLAG_UPDATE_CURRENT
                );

                NotificationCompat.Builder builder =
                        new NotificationCompat.Builder(
                                context,
                                "BACKGROUND_PULLER"
                        )
                                .setSmallIcon(R.drawable.outline_notifications_24)
                                .setContentTitle("Pending Secondary Order")
                                .setContentText(
                                        newOrderIds.size() +
                                                " new Pending Secondary Order"
                                )
                                .setPriority(
                                        NotificationCompat.PRIORITY_DEFAULT
                                )
                                .setContentIntent(pendingIntent)
                                .setAutoCancel(true);

                NotificationChannels.createChannel(context);

                NotificationManagerCompat.from(context)
                        .notify(
                                (int) System.currentTimeMillis(),
                                builder.build()
                        );
            }

            savePendingFenroBexIds(
                    context,
                    incomingOrderIds
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the whole list as comma-separated text, replacing rather than merging with the
     * previous value. The key must match getApprovedDealerOrderIds exactly.
     */
    public static void saveApprovedDealerOrderIds(
            Context context,
            List<Long> orderIds
    ) {
        String listCsv = AppUtils.joinComma(orderIds);
        PrefStore.putString(
                context,
                "pref_dealer_order_approved_id_list_csv",
                listCsv
        );
    }

    /**
     * Overwrites the pending dealer baseline read by getPendingDealerOrderIds.
     */
    public static void savePendingDealerOrderIds(
            Context context,
            List<Long> orderIds
    ) {
        String listCsv = AppUtils.joinComma(orderIds);
        PrefStore.putString(
                context,
                "pref_dealer_order_pending_id_list_csv",
                listCsv
        );
    }

    /**
     * Overwrites the approved primary baseline read by getApprovedPrimaryOrderIds.
     */
    public static void saveApprovedPrimaryOrderIds(
            Context context,
            List<Long> orderIds
    ) {
        String listCsv = AppUtils.joinComma(orderIds);
        PrefStore.putString(
                context,
                "pref_primary_order_approved_id_list_csv",
                listCsv
        );
    }

    /**
     * Overwrites the pending primary baseline read by getPendingPrimaryOrderIds.
     */
    public static void savePendingPrimaryOrderIds(
            Context context,
            List<Long> orderIds
    ) {
        String listCsv = AppUtils.joinComma(orderIds);
        PrefStore.putString(
                context,
                "pref_primary_order_pending_id_list_csv",
                listCsv
        );
    }

    /**
     * Overwrites the approved retailer-to-dealer baseline read by
     * getApprovedRetailerToDealerOrderIds.
     */
    public static void saveApprovedRetailerToDealerOrderIds(
            Context context,
            List<Long> orderIds
    ) {
        String listCsv = AppUtils.joinComma(orderIds);
        PrefStore.putString(
                context,
                "pref_retailer_to_dealer_order_approved_id_list_csv",
                listCsv
        );
    }

    /**
     * Overwrites the pending retailer-to-dealer baseline read by
     * getPendingRetailerToDealerOrderIds.
     */
    public static void savePendingRetailerToDealerOrderIds(
            Context context,
            List<Long> orderIds
    ) {
        String listCsv = AppUtils.joinComma(orderIds);
        PrefStore.putString(
                context,
                "pref_retailer_to_dealer_order_pending_id_list_csv",
                listCsv
        );
    }

    /**
     * Writes the secondary approved key, which getApprovedFenroBexIds reads back.
     */
    public static void saveApprovedFenroBexIds(
            Context context,
            List<Long> orderIds
    ) {
        String listCsv = AppUtils.joinComma(orderIds);
        PrefStore.putString(
                context,
                "pref_secondary_order_approved_id_list_csv",
                listCsv
        );
    }

    /**
     * Writes the secondary pending key, which getPendingFenroBexIds reads back.
     */
    public static void savePendingFenroBexIds(
            Context context,
            List<Long> orderIds
    ) {
        String listCsv = AppUtils.joinComma(orderIds);
        PrefStore.putString(
                context,
                "pref_secondary_order_pending_id_list_csv",
                listCsv
        );
    }

    /**
     * Starts a background poll for approved dealer orders when the user holds VIEW_DEALER_ORDER.
     * Without that permission nothing is requested and the saved baseline stays as it is.
     */
    public static void fetchApprovedDealerOrders(
            Context context
    ) {
        if (
                PermissionUtils.hasPermission(
                        context,
                        ActionPermission.VIEW_DEALER_ORDER
                )
        ) {
            // The filter name carries the approval status. Approved polls also restrict by the
            // current user's id, while the pending polls below set confirmed instead.
            SalesFilter filter = new SalesFilter();
            filter.setName(
                    ApprovalStatus.APPROVED.getName()
            );
            // Start and end come from separate Calendar.getInstance calls, so both hold the moment
            // of the call.
            filter.setStartDate(
                    Calendar.getInstance()
            );
            filter.setEndDate(
                    Calendar.getInstance()
            );
            filter.setId(
                    UserSession.getUserId(context)
            );
            // The lambda captures context and hands notifyApprovedDealerOrders whatever result the
            // task delivers, ErrorInfo included.
            DealerOrderListTask task =
                    new DealerOrderListTask(
                            context,
                            resultEvent ->
                                    notifyApprovedDealerOrders(
                                            context,
                                            resultEvent
                                    )
                    );
            task.setFilter(filter);
            // Progress display is switched off for these polls.
            task.setShowProgress(false);
            // load only starts the request. The notify callback runs later, when the task delivers
            // its result.
            task.load();
        }
    }

    /**
     * Same flow for primary orders, gated by VIEW_PRIMARY_ORDER. It uses
     * PrimaryOrderListPresenter, whose start method is loadData rather than load.
     */
    public static void fetchApprovedPrimaryOrders(
            Context context
    ) {
        if (
                PermissionUtils.hasPermission(
                        context,
                        ActionPermission.VIEW_PRIMARY_ORDER
                )
        ) {
            SalesFilter filter = new SalesFilter();
            filter.setName(
                    ApprovalStatus.APPROVED.getName()
            );
            filter.setStartDate(
                    Calendar.getInstance()
            );
            filter.setEndDate(
                    Calendar.getInstance()
            );
            filter.setId(
                    UserSession.getUserId(
                            context
                    )
            );
            PrimaryOrderListPresenter loader =
                    new PrimaryOrderListPresenter(
                            context,
                            resultEvent ->
                                    notifyApprovedPrimaryOrders(
                                            context,
                                            resultEvent
                                    )
                    );
            loader.setFilter(filter);
            loader.setShowProgress(false);
            loader.loadData();
        }
    }

    /**
     * Retailer-to-dealer variant, gated by VIEW_RETAILER_TO_DEALER_ORDER and loaded through
     * OrderListLoader.
     */
    public static void fetchApprovedRetailerToDealerOrders(
            Context context
    ) {
        if (
                PermissionUtils.hasPermission(
                        context,
                        ActionPermission.VIEW_RETAILER_TO_DEALER_ORDER
                )
        ) {
            SalesFilter filter = new SalesFilter();
            filter.setName(
                    ApprovalStatus.APPROVED.getName()
            );
            filter.setStartDate(
                    Calendar.getInstance()
            );
            filter.setEndDate(
                    Calendar.getInstance()
            );
            filter.setId(
                    UserSession.getUserId(context)
            );
            OrderListLoader loader =
                    new OrderListLoader(
                            context,
                            resultEvent ->
                                    notifyApprovedRetailerToDealerOrders(
                                            context,
                                            resultEvent
                                    )
                    );
            loader.setFilter(filter);
            loader.setShowProgress(false);
            loader.load();
        }
    }

    /**
     * Secondary variant, gated by VIEW_SECONDARY_ORDER and loaded through FenroBexListLoader. Its
     * results feed the FenroBex preference lists.
     */
    public static void fetchApprovedSecondaryOrders(
            Context context
    ) {
        if (
                PermissionUtils.hasPermission(
                        context,
                        ActionPermission.VIEW_SECONDARY_ORDER
                )
        ) {
            SalesFilter filter = new SalesFilter();
            filter.setName(
                    ApprovalStatus.APPROVED.getName()
            );
            filter.setStartDate(
                    Calendar.getInstance()
            );
            filter.setEndDate(
                    Calendar.getInstance()
            );
            filter.setId(
                    UserSession.getUserId(
                            context
                    )
            );
            FenroBexListLoader loader =
                    new FenroBexListLoader(
                            context,
                            resultEvent ->
                                    notifyApprovedSecondaryOrders(
                                            context,
                                            resultEvent
                                    )
                    );
            loader.setFilter(filter);
            loader.setShowProgress(false);
            loader.load();
        }
    }

    /**
     * Pending dealer poll. Unlike the approved one, it sets no user id on the filter and marks it
     * confirmed.
     */
    public static void fetchPendingDealerOrders(
            Context context
    ) {
        if (
                PermissionUtils.hasPermission(
                        context,
                        ActionPermission.VIEW_DEALER_ORDER
                )
        ) {
            SalesFilter filter =
                    new SalesFilter();

            filter.setName(
                    ApprovalStatus.PENDING.getName()
            );

            filter.setStartDate(
                    Calendar.getInstance()
            );

            filter.setEndDate(
                    Calendar.getInstance()
            );

            // confirmed is set on each of the four pending polls and on none of the approved ones.
            filter.setConfirmed(true);

            DealerOrderListTask task =
                    new DealerOrderListTask(
                            context,

                            resultEvent ->

                                    notifyPendingDealerOrders(
                                            context,
                                            resultEvent
                                    )
                    );

            task.setFilter(filter);

            task.setShowProgress(false);

            task.load();
        }
    }

    /**
     * Pending primary poll, gated by VIEW_PRIMARY_ORDER and started with loadData.
     */
    public static void fetchPendingPrimaryOrders(
            Context context
    ) {
        if (
                PermissionUtils.hasPermission(
                        context,
                        ActionPermission.VIEW_PRIMARY_ORDER
                )
        ) {
            SalesFilter filter = new SalesFilter();
            filter.setName(ApprovalStatus.PENDING.getName());
            filter.setStartDate(Calendar.getInstance());
            filter.setEndDate(Calendar.getInstance());
            filter.setConfirmed(true);
            PrimaryOrderListPresenter loader = new PrimaryOrderListPresenter(
                    context,
                    resultEvent -> notifyPendingPrimaryOrders(context, resultEvent)
            );
            loader.setFilter(filter);
            loader.setShowProgress(false);
            loader.loadData();
        }
    }

    /**
     * Pending retailer-to-dealer poll through OrderListLoader, with a confirmed filter and no user
     * id.
     */
    public static void fetchPendingRetailerToDealerOrders(
            Context context
    ) {
        if (
                PermissionUtils.hasPermission(
                        context,
                        ActionPermission.VIEW_RETAILER_TO_DEALER_ORDER
                )
        ) {
            SalesFilter filter = new SalesFilter();
            filter.setName(ApprovalStatus.PENDING.getName());
            filter.setStartDate(Calendar.getInstance());
            filter.setEndDate(Calendar.getInstance());
            filter.setConfirmed(true);

            OrderListLoader loader = new OrderListLoader(
                    context,
                    resultEvent -> notifyPendingRetailerToDealerOrders(context, resultEvent)
            );
            loader.setFilter(filter);
            loader.setShowProgress(false);
            loader.load();
        }
    }

    /**
     * Pending secondary poll through FenroBexListLoader. Its result reaches
     * notifyPendingSecondaryOrders.
     */
    public static void fetchPendingSecondaryOrders(
            Context context
    ) {
        if (
                PermissionUtils.hasPermission(
                        context,
                        ActionPermission.VIEW_SECONDARY_ORDER
                )
        ) {
            SalesFilter filter = new SalesFilter();
            filter.setName(ApprovalStatus.PENDING.getName());
            filter.setStartDate(Calendar.getInstance());
            filter.setEndDate(Calendar.getInstance());
            filter.setConfirmed(true);

            FenroBexListLoader loader = new FenroBexListLoader(
                    context,
                    resultEvent -> notifyPendingSecondaryOrders(context, resultEvent)
            );
            loader.setFilter(filter);
            loader.setShowProgress(false);
            loader.load();
        }
    }

    /**
     * Recomputes unit, pack, volume, subtotal, discount, VAT and total on the given line in place
     * and returns the same object. Price, VAT rate, quantity type and price formula come from the
     * line itself when fromServer is true, otherwise from the product according to isPrimary and
     * isDealerOrder. isMode picks a percentage or a per-quantity discount, isVat1 and isVat2 pick
     * the VAT base, and isDiscount decides whether the discount comes out of the subtotal or out
     * of the total.
     */
    public static OrderDetailsBaseDTO recalculateOrderLine(
            OrderDetailsBaseDTO orderDetailsBaseDTO,
            boolean isPrimary,
            boolean isDealerOrder,
            boolean isMode,
            boolean isVat1,
            boolean isVat2,
            boolean isDiscount,
            boolean fromServer
    ) {
        // A null line gives null. A line without a product comes back unchanged, because every
        // conversion below needs product fields.
        if (orderDetailsBaseDTO == null) {
            return null;
        }
        ProductDTO productDTO = orderDetailsBaseDTO.getProduct();
        if (productDTO == null) {
            return orderDetailsBaseDTO;
        }
        try {
            Double unitPrice = null;
            Double vatPerc = null;
            String quantityType = null;
            String priceFormula = null;

            // Server lines carry their own price, VAT, type and formula. Their pack size and unit
            // volume are written onto the product so the conversions below use the values stored
            // with the order.
            if (fromServer) {
                unitPrice = orderDetailsBaseDTO.getPrice();
                vatPerc = orderDetailsBaseDTO.getVat();
                quantityType = orderDetailsBaseDTO.getQuantityType();
                priceFormula = orderDetailsBaseDTO.getPriceFormula();
                productDTO.setPackSize(orderDetailsBaseDTO.getPackSize());
                productDTO.setUnitVolume(orderDetailsBaseDTO.getUnitVolume());
            } else {
                // The catalogue price follows two flags: a primary dealer order uses the dealer
                // price, any other primary order the trade price, and every non-primary order the
                // retailer price. The VAT, quantity-type and formula blocks below follow the same
                // flag table.
                if (isDealerOrder) {
                    if (isPrimary) {
                        unitPrice = productDTO.getDealerPrice();
                    } else {
                        unitPrice = productDTO.getRetailerPrice();
                    }
                } else if (isPrimary) {
                    unitPrice = productDTO.getTradePrice();
                } else {
                    unitPrice = productDTO.getRetailerPrice();
                }

                if (isDealerOrder) {
                    if (isPrimary) {
                        vatPerc = productDTO.getDealerVat();
                    } else {
                        vatPerc = productDTO.getRPVat();
                    }
                } else if (isPrimary) {
                    vatPerc = productDTO.getVat();
                } else {
                    vatPerc = productDTO.getRPVat();
                }

                if (isDealerOrder) {
                    if (isPrimary) {
                        quantityType = productDTO.getDealerOrderQuantityType();
                    } else {
                        quantityType = productDTO.getRetailerOrderQuantity();
                    }
                } else if (isPrimary) {
                    quantityType = productDTO.getDistributorOrderQuantity();
                } else {
                    quantityType = productDTO.getRetailerOrderQuantity();
                }

                if (isDealerOrder) {
                    if (isPrimary) {
                        priceFormula = productDTO.getDealerPriceFormula();
                    } else {
                        priceFormula = productDTO.getRetailerPriceFormula();
                    }
                } else if (isPrimary) {
                    priceFormula = productDTO.getDistributorPriceFormula();
                } else {
                    priceFormula = productDTO.getRetailerPriceFormula();
                }
            }

            // A missing price or VAT rate counts as zero.
            if (unitPrice == null) {
                unitPrice = 0.0;
            }
            if (vatPerc == null) {
                vatPerc = 0.0;
            }

            // Quantity is the entered amount, expressed in whatever unit quantityType names. A
            // missing quantity counts as zero.
            Double quantity = orderDetailsBaseDTO.getQuantity();
            if (quantity == null) {
                quantity = 0.0;
            }

            // Quantity calculation
            if (AppUtils.equalsIgnoreCase(
                    quantityType,
                    PackagingType.UNIT.getName()
            )) {
                // Unit input gives pack = units / pack size and volume = units × unit volume. For
                // example, 24 units with pack size 12 and unit volume 0.5 give 2 packs and a
                // volume of 12.
                orderDetailsBaseDTO.setUnit(quantity);
                // Pack size and unit volume are unboxed here without a default. A null one throws,
                // and the catch returns the line with only the fields set before that point.
                orderDetailsBaseDTO.setPack(
                        orderDetailsBaseDTO.getUnit() / productDTO.getPackSize()
                );
                orderDetailsBaseDTO.setVolume(
                        orderDetailsBaseDTO.getUnit() * productDTO.getUnitVolume()
                );

            } else if (AppUtils.equalsIgnoreCase(
                    quantityType,
                    PackagingType.PACK.getName()
            )) {
                // Pack input: 3 packs with pack size 12 and unit volume 0.5 give 36 units and a
                // volume of 18.
                orderDetailsBaseDTO.setPack(quantity);
                orderDetailsBaseDTO.setUnit(
                        orderDetailsBaseDTO.getPack() * productDTO.getPackSize()
                );
                orderDetailsBaseDTO.setVolume(
                        orderDetailsBaseDTO.getPack()
                                * productDTO.getPackSize()
                                * productDTO.getUnitVolume()
                );

            } else if (AppUtils.equalsIgnoreCase(
                    quantityType,
                    PackagingType.VOLUME.getName()
            )) {
                // Volume input: a volume of 6 with unit volume 0.5 and pack size 12 gives 12 units
                // and 1 pack. A quantity type matching none of the three leaves unit, pack and
                // volume unchanged.
                orderDetailsBaseDTO.setVolume(quantity);
                orderDetailsBaseDTO.setUnit(
                        orderDetailsBaseDTO.getVolume() / productDTO.getUnitVolume()
                );
                orderDetailsBaseDTO.setPack(
                        orderDetailsBaseDTO.getVolume()
                                / (productDTO.getUnitVolume() * productDTO.getPackSize())
                );
            }

            // Subtotal calculation
            Double subTotal = null;

            // The formula chooses which converted quantity the price multiplies. Price 10 on the
            // 24-unit line gives 240 under UNIT_X_PRICE and 10 × 2 = 20 under PACK_X_PRICE. When
            // no formula matches, subtotal stays null and a later step fails unboxing it, so the
            // catch returns the line without a recomputed total.
            if (AppUtils.equalsIgnoreCase(
                    priceFormula,
                    PriceType.UNIT_X_PRICE.getName()
            )) {
                subTotal = unitPrice * orderDetailsBaseDTO.getUnit();

            } else if (AppUtils.equalsIgnoreCase(
                    priceFormula,
                    PriceType.PACK_X_PRICE.getName()
            )) {
                subTotal = unitPrice * orderDetailsBaseDTO.getPack();

            } else if (AppUtils.equalsIgnoreCase(
                    priceFormula,
                    PriceType.VOLUME_X_PRICE.getName()
            )) {
                subTotal = unitPrice * orderDetailsBaseDTO.getVolume();
            }

            orderDetailsBaseDTO.setSubTotal(subTotal);

            // Discount calculation
            Double discountTotal = null;

            // With isMode the discount is a percentage of the subtotal: 5 on 240 gives 12.
            // Otherwise it is an amount per counted quantity, chosen by the same formula: 2 per
            // unit on 24 units gives 48.
            if (isMode) {
                discountTotal =
                        (orderDetailsBaseDTO.getSubTotal()
                                * orderDetailsBaseDTO.getDiscount()) / 100.0;
            } else {
                if (AppUtils.equalsIgnoreCase(
                        priceFormula,
                        PriceType.UNIT_X_PRICE.getName()
                )) {
                    discountTotal =
                            orderDetailsBaseDTO.getDiscount()
                                    * orderDetailsBaseDTO.getUnit();

                } else if (AppUtils.equalsIgnoreCase(
                        priceFormula,
                        PriceType.PACK_X_PRICE.getName()
                )) {
                    discountTotal =
                            orderDetailsBaseDTO.getDiscount()
                                    * orderDetailsBaseDTO.getPack();

                } else if (AppUtils.equalsIgnoreCase(
                        priceFormula,
                        PriceType.VOLUME_X_PRICE.getName()
                )) {
                    discountTotal =
                            orderDetailsBaseDTO.getDiscount()
                                    * orderDetailsBaseDTO.getVolume();
                }
            }

            orderDetailsBaseDTO.setDiscountTotal(discountTotal);

            // With isDiscount the stored subtotal becomes net of discount, for example 240 − 12 =
            // 228. The VAT and total below start from that value.
            if (isDiscount) {
                orderDetailsBaseDTO.setSubTotal(
                        orderDetailsBaseDTO.getSubTotal()
                                - orderDetailsBaseDTO.getDiscountTotal()
                );
            }

            // VAT calculation
            Double vatTotal = 0.0;

            // isVat1 wins when both flags are set, and with neither flag the VAT is 0. At 15 %,
            // isVat1 on a subtotal of 228 gives 34.2. isVat2 first subtracts the discount total
            // from the stored subtotal: (228 − 12) × 15 / 100 = 32.4.
            if (isVat1) {
                vatTotal =
                        (orderDetailsBaseDTO.getSubTotal() * vatPerc) / 100.0;

            } else if (isVat2) {
                vatTotal =
                        ((orderDetailsBaseDTO.getSubTotal()
                                - orderDetailsBaseDTO.getDiscountTotal()) * vatPerc) / 100.0;
            }

            orderDetailsBaseDTO.setVatTotal(vatTotal);

            // Total amount
            Double totalAmount = null;

            // Under isDiscount the discount already left the subtotal, so the total is 228 + 34.2
            // = 262.2. Otherwise it is taken off here: 240 + 36 − 12 = 264 with isVat1 at 15 %.
            if (isDiscount) {
                totalAmount =
                        orderDetailsBaseDTO.getSubTotal()
                                + orderDetailsBaseDTO.getVatTotal();
            } else {
                totalAmount =
                        orderDetailsBaseDTO.getSubTotal()
                                + orderDetailsBaseDTO.getVatTotal()
                                - orderDetailsBaseDTO.getDiscountTotal();
            }

            orderDetailsBaseDTO.setTotalAmount(totalAmount);

        } catch (Exception e) {
            // Failures are only printed, and the partly updated line is returned anyway. Callers
            // get the same object back whether or not every step finished.
            e.printStackTrace();
        }

        return orderDetailsBaseDTO;
    }

    /**
     * Spreads a line discount over its quantity: price 100, quantity 4 and discount 20 give 100 −
     * 20 / 4 = 95. A zero or negative quantity or discount returns the list price unchanged, which
     * also keeps the division away from zero.
     */
    private static double computeOfferPrice(double price, double quantity, double discount) {
        if (quantity <= 0 || discount <= 0) {
            return price;
        }
        return price - (discount / quantity);
    }

    /**
     * Always reads the product's retailer price, stores the derived offer price on the line, and
     * sets the subtotal from it. Missing price, discount or quantity count as zero. A null line
     * gives null, and a line without a product is returned untouched.
     */
    public static OrderDetailsBaseDTO applyRetailerOfferPricing(
            OrderDetailsBaseDTO orderDetailsBaseDTO,
            boolean fromServer,
            boolean isPrimary,
            boolean isVat1,
            boolean isVat2,
            boolean isDiscount,
            boolean fromMaster,
            boolean fromLedger
    ) {
        if (orderDetailsBaseDTO == null) {
            return null;
        }
        ProductDTO productDTO = orderDetailsBaseDTO.getProduct();
        if (productDTO == null) {
            return orderDetailsBaseDTO;
        }
        try {
            Double price = productDTO.getRetailerPrice();
            if (price == null) price = 0.0;

            Double discount = orderDetailsBaseDTO.getDiscount();
            if (discount == null) discount = 0.0;

            Double quantity = orderDetailsBaseDTO.getQuantity();
            if (quantity == null) quantity = 0.0;

            // With price 100, quantity 4 and discount 20, the line gets offer price 95 and
            // subtotal 380.
            Double offerPrice = computeOfferPrice(price, quantity, discount);
            orderDetailsBaseDTO.setOfferPrice(offerPrice);
            orderDetailsBaseDTO.setSubTotal(computeLineSubTotal(price, offerPrice, quantity));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderDetailsBaseDTO;
    }

    /**
     * A non-positive offer price falls back to the list price. For example, 100 − 500 / 4 = −25,
     * so that line's subtotal becomes 100 × 4 = 400 rather than a negative amount.
     */
    private static double computeLineSubTotal(double price, double offerPrice, double quantity) {
        double effectivePrice = (offerPrice > 0) ? offerPrice : price;
        return effectivePrice * quantity;
    }

    /**
     * Stores a submitted order in SubmittedOrderTable as a new Site built from the given one,
     * carrying the server id and the submission time. The approved and delivered fields encode the
     * order kind: approved holds isPrimary and delivered holds isDealer. These are the same pairs
     * queueOrderListForSync derives from DTO types.
     */
    public static void queueOrderForSync(
            Context context,
            Site salesOrder,
            Long orderId,
            boolean isPrimary,
            boolean isDealer
    ) {
        Site queuedOrder = new Site(salesOrder);
        queuedOrder.setId(orderId);
        // The reference field holds the current date and time as formatted by DateUtils, not an
        // order reference.
        queuedOrder.setReference(DateUtils.formatDateTime(Calendar.getInstance()));
        queuedOrder.setApproved(isPrimary);
        queuedOrder.setDelivered(isDealer);

        SubmittedOrderTable table = new SubmittedOrderTable(context);
        table.insert(queuedOrder);
        // deleteBeforeNow is called only after the new row is inserted.
        table.deleteBeforeNow();
    }

    /**
     * Replaces the rows selected by deleteByFlags(false, isPrimary) with one row per non-null DTO.
     * The DTO subtype sets the approved/delivered pair: primary true/false, FenroBex false/false,
     * dealer true/true, retailer-to-dealer false/true. Any other subtype leaves both at the Site
     * defaults.
     */
    public static void queueOrderListForSync(
            Context context,
            List<? extends OrderBaseDTO> orderDTOList,
            boolean isPrimary
    ) {
        SubmittedOrderTable table = new SubmittedOrderTable(context);
        // Deleting runs before inserting. A null or empty list therefore still removes those rows
        // and then hands insertAll an empty list.
        table.deleteByFlags(false, isPrimary);

        List<Site> salesOrders = new ArrayList<>();
        if (AppUtils.isNotEmpty(orderDTOList)) {
            for (OrderBaseDTO orderDTO : orderDTOList) {
                // Null entries are skipped and produce no row.
                if (orderDTO == null) {
                    continue;
                }
                Site order = new Site();
                order.setId(orderDTO.getId());
                order.setDistributor(orderDTO.getDistributor());
                if (orderDTO instanceof PrimaryOrderDTO) {
                    order.setApproved(true);
                    order.setDelivered(false);
                } else if (orderDTO instanceof FenroBexDTO) {
                    order.setCustomer(((FenroBexDTO) orderDTO).getCustomer());
                    order.setApproved(false);
                    order.setDelivered(false);
                } else if (orderDTO instanceof DealerOrderDTO) {
                    order.setDealer(((DealerOrderDTO) orderDTO).getDealer());
                    order.setApproved(true);
                    order.setDelivered(true);
                } else if (orderDTO instanceof RetailerToDealerOrderDTO) {
                    RetailerToDealerOrderDTO retailerOrderDTO = (RetailerToDealerOrderDTO) orderDTO;
                    order.setCustomer(retailerOrderDTO.getCustomer());
                    order.setDealer(retailerOrderDTO.getDealer());
                    order.setApproved(false);
                    order.setDelivered(true);
                }
                // Freight and reference hold the order total and the creation time for every
                // subtype.
                order.setFreight(orderDTO.getTotalAmount());
                order.setReference(orderDTO.getCreatedAt());
                salesOrders.add(order);
            }
        }
        table.insertAll(salesOrders);
    }

    /**
     * Formats a volume using the volume_double_tv string resource as the format pattern, and
     * returns null rather than text for a null volume. String.format uses the default locale, so
     * the decimal separator follows the device setting.
     */
    public static String formatVolume(
            Context context,
            Double volume
    ) {
        String volumeText = null;
        if (volume != null) {
            volumeText = String.format(
                    context.getString(R.string.volume_double_tv),
                    volume
            );
        }
        return volumeText;
    }

    /**
     * Approved dealer baseline, under the key that saveApprovedDealerOrderIds writes and
     * notifyApprovedDealerOrders diffs against.
     */
    public static java.util.List<Long> getApprovedDealerOrderIds(Context context) {
        String listCsv = PrefStore.getString(
                context,
                "pref_dealer_order_approved_id_list_csv",
                null
        );
        return AppUtils.parseLongList(listCsv);
    }

    /**
     * Pending dealer baseline, paired with savePendingDealerOrderIds through the same key.
     */
    public static java.util.List<Long> getPendingDealerOrderIds(Context context) {
        String listCsv = PrefStore.getString(
                context,
                "pref_dealer_order_pending_id_list_csv",
                null
        );
        return AppUtils.parseLongList(listCsv);
    }

    /**
     * Recalculates the line from catalogue values (fromServer false) with the given flags and
     * returns its total as a primitive double. A null line gives 0.0. The line passed in is
     * modified in place by the recalculation.
     */
    public static double getOrderTotalAmount(
            OrderDetailsBaseDTO orderDetailsBaseDTO,
            boolean isPrimary,
            boolean isDealerOrder,
            boolean isMode,
            boolean isVat1,
            boolean isVat2,
            boolean isDiscount
    ) {
        if (orderDetailsBaseDTO == null) {
            return 0.0;
        }
        OrderDetailsBaseDTO calculatedLine = OrderNotificationHelper.recalculateOrderLine(
                orderDetailsBaseDTO,
                isPrimary,
                isDealerOrder,
                isMode,
                isVat1,
                isVat2,
                isDiscount,
                false
        );
        return calculatedLine.getTotalAmount();
    }

    /**
     * Picks the product's measurement-unit text for the line's quantity type: the unit field for
     * UNIT, the pack field for PACK, and the general measurement unit for VOLUME. The line itself
     * must not be null.
     */
    public static String getMeasurementUnitText(
            Context context,
            OrderDetailsBaseDTO orderDetailsBaseDTO
    ) {
        String quantityType = orderDetailsBaseDTO.getQuantityType();
        ProductDTO productDTO = orderDetailsBaseDTO.getProduct();
        String measurementUnitText = null;
        if (AppUtils.equalsIgnoreCase(
                quantityType,
                PackagingType.UNIT.getName()
        )) {
            if (productDTO != null) {
                measurementUnitText = productDTO.getMeasurementUnitForUnit();
            }
        } else if (AppUtils.equalsIgnoreCase(
                quantityType,
                PackagingType.PACK.getName()
        )) {
            if (productDTO != null) {
                measurementUnitText = productDTO.getMeasurementUnitForPack();
            }
        } else if (AppUtils.equalsIgnoreCase(
                quantityType,
                PackagingType.VOLUME.getName()
        )) {
            if (productDTO != null) {
                measurementUnitText = productDTO.getMeasurementUnit();
            }
        }
        // An unknown type, a missing product, or blank text all end as an empty string, so callers
        // never receive null.
        if (!AppUtils.hasNonEmptyText(measurementUnitText)) {
            measurementUnitText = "";
        }
        return measurementUnitText;
    }

    /**
     * A null id gives an empty string; id 42 gives "order_42.pdf".
     */
    public static String getOrderPdfFileName(
            Long orderId
    ) {
        String fileName = "";

        if (orderId != null) {
            fileName = "order_" + orderId.toString() + ".pdf";
        }
        return fileName;
    }

    /**
     * Returns the converted amount matching the quantity type, as set by recalculateOrderLine,
     * rather than the raw entered quantity. A PACK line with 2 packs returns 2 even though its
     * unit field holds 24. An unmatched type falls back to the raw quantity, and null becomes 0.
     * The line must not be null.
     */
    public static double getOrderQuantity(
            OrderDetailsBaseDTO orderDetailsBaseDTO
    ) {
        String quantityType = orderDetailsBaseDTO.getQuantityType();

        Double quantity = orderDetailsBaseDTO.getQuantity();
        if (AppUtils.equalsIgnoreCase(
                quantityType,
                PackagingType.UNIT.getName()
        )) {
            quantity = orderDetailsBaseDTO.getUnit();
        } else if (AppUtils.equalsIgnoreCase(
                quantityType,
                PackagingType.PACK.getName()
        )) {
            quantity = orderDetailsBaseDTO.getPack();
        } else if (AppUtils.equalsIgnoreCase(
                quantityType,
                PackagingType.VOLUME.getName()
        )) {
            quantity = orderDetailsBaseDTO.getVolume();
        }
        if (quantity == null) {
            quantity = 0.0;
        }
        return quantity;
    }

    /**
     * Makes the same quantity choice as getOrderQuantity and pairs it with the measurement unit
     * that getMeasurementUnitText would pick. isInt chooses UiHelper's integer or decimal
     * formatting.
     */
    public static String formatOrderQuantity(
            Context context,
            OrderDetailsBaseDTO orderDetailsBaseDTO,
            boolean isInt
    ) {
        String quantityType = orderDetailsBaseDTO.getQuantityType();
        ProductDTO productDTO = orderDetailsBaseDTO.getProduct();

        Double quantity = orderDetailsBaseDTO.getQuantity();
        String measurementUnit = null;

        if (AppUtils.equalsIgnoreCase(
                quantityType,
                PackagingType.UNIT.getName()
        )) {
            quantity = orderDetailsBaseDTO.getUnit();
            if (productDTO != null) {
                measurementUnit = productDTO.getMeasurementUnitForUnit();
            }
        } else if (AppUtils.equalsIgnoreCase(
                quantityType,
                PackagingType.PACK.getName()
        )) {
            quantity = orderDetailsBaseDTO.getPack();
            if (productDTO != null) {
                measurementUnit = productDTO.getMeasurementUnitForPack();
            }
        } else if (AppUtils.equalsIgnoreCase(
                quantityType,
                PackagingType.VOLUME.getName()
        )) {
            quantity = orderDetailsBaseDTO.getVolume();
            if (productDTO != null) {
                measurementUnit = productDTO.getMeasurementUnit();
            }
        }
        if (quantity == null) {
            quantity = 0.0;
        }

        String quantityText = null;
        if (isInt) {
            quantityText = UiHelper.formatDoubleAsInt(context, quantity);
        } else {
            quantityText = UiHelper.formatDoubleText(context, quantity);
        }
        // The unit is appended after a single space only when it has text, so a blank unit leaves
        // just the number.
        if (AppUtils.hasNonEmptyText(measurementUnit)) {
            quantityText += " " + measurementUnit;
        }
        return quantityText;
    }

    /**
     * A null line gives null. Server lines keep their stored quantity type, while local lines
     * derive it from the product through ProductUtils using the primary and dealer flags.
     */
    public static String getOrderQuantityType(
            OrderDetailsBaseDTO orderDetailsBaseDTO,
            Boolean isPrimary,
            Boolean isDealerOrder,
            boolean fromServer
    ) {
        String orderQuantityType = null;
        if (orderDetailsBaseDTO != null) {
            if (!fromServer) {
                ProductDTO productDTO = orderDetailsBaseDTO.getProduct();
                orderQuantityType = ProductUtils.getOrderQuantityType(
                        productDTO,
                        isPrimary,
                        isDealerOrder
                );
            } else {
                orderQuantityType = orderDetailsBaseDTO.getQuantityType();
            }
        }
        return orderQuantityType;
    }

    /**
     * A null line gives null. The product's measurement unit is appended after a space when it has
     * text and the line has a volume.
     */
    public static String formatOrderVolume(
            Context context,
            OrderDetailsBaseDTO orderDetailsBaseDTO
    ) {
        String volumeText = null;
        if (orderDetailsBaseDTO != null) {
            volumeText = OrderNotificationHelper.formatVolume(
                    context,
                    orderDetailsBaseDTO.getVolume()
            );
            ProductDTO productDTO = orderDetailsBaseDTO.getProduct();
            // formatVolume returns null for a null volume. The null check keeps += from producing
            // text that starts with "null".
            if (productDTO != null && volumeText != null) {
                String measurementUnitText = productDTO.getMeasurementUnit();
                if (AppUtils.hasText(measurementUnitText)) {
                    volumeText += " " + measurementUnitText;
                }
            }
        }
        return volumeText;
    }

    /**
     * Approved primary baseline, under the key that saveApprovedPrimaryOrderIds writes and
     * notifyApprovedPrimaryOrders diffs against.
     */
    public static List<Long> getApprovedPrimaryOrderIds(Context context) {
        String listCsv = PrefStore.getString(
                context,
                "pref_primary_order_approved_id_list_csv",
                null
        );
        return AppUtils.parseLongList(listCsv);
    }

    /**
     * Pending primary baseline, paired with savePendingPrimaryOrderIds through the same key.
     */
    public static List<Long> getPendingPrimaryOrderIds(Context context) {
        String listCsv = PrefStore.getString(
                context,
                "pref_primary_order_pending_id_list_csv",
                null
        );

        return AppUtils.parseLongList(listCsv);
    }
}
