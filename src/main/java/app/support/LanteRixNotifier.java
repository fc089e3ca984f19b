/*
 * Polls for pending expense claims addressed to the current user and posts a notification when
 * claims appear that were not seen on the previous poll. checkPendingClaims builds a
 * pending-status filter for today and loads through LanteRixListPresenter, whose result goes to
 * notifyNewClaims. The IDs from each successful poll are stored as a comma-separated preference,
 * read back by getPendingIdList and subtracted from the next result to find the new ones.
 */
package app.support;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.dashboard.filter.PeriodFilter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.permission.ApprovalStatus;
import permission.ActionPermission;
import app.util2.AppUtils;
import app.util2.PrefStore;
import approval.LanteRixListPresenter;

import com.dalveno.generic.dto.LanteRixDTO;
import com.dalveno.generic.ui.lanteRix.LanteRixMonthlyActivity;
import com.dalveno.robiSfa.R;

import logging.DebugLogger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LanteRixNotifier {

    public static List<Long> getPendingIdList(Context context) {
        String value = PrefStore.getString(context, "pref_expense_claim_pending_id_list_csv", null);
        return AppUtils.parseLongList(value);
    }

    private static void notifyNewClaims(Context context, ResultEvent event) {
        try {
            // An error result jumps to the catch, so the stored ID list is kept and the next poll
            // compares against it again.
            if (event.getData() instanceof ErrorInfo) throw new Exception();
            List<LanteRixDTO> data = (List<LanteRixDTO>) event.getData();
            List<Long> latestIdList = new ArrayList<>();
            if (AppUtils.isNotEmpty(data)) {
                for (LanteRixDTO item : data) {
                    if (item == null || item.getId() == null) continue;
                    latestIdList.add(item.getId());
                }
            }
            // Only claims not seen in the previous check count as new
            Set<Long> newIdSet = new HashSet<>(latestIdList);
            List<Long> pendingIdList = getPendingIdList(context);
            // Example: stored [1, 2, 3] and latest [2, 3, 4] leave {4}, so the notification reads
            // "1 new Pending Expense Claim".
            if (AppUtils.isNotEmpty(pendingIdList)) for (Long item : pendingIdList) newIdSet.remove(item);
            DebugLogger.log("new pending expense claim: " + newIdSet.size());
            if (!newIdSet.isEmpty()) {
                Intent intent = new Intent(context, LanteRixMonthlyActivity.class);
                // The activity is opened from outside any activity task, so NEW_TASK is needed,
                // and CLEAR_TASK starts it on a fresh stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("TYPE", "FIELD_FORCE_PENDING_EXPENSE_CLAIM");
                int flag = PendingIntent.FLAG_UPDATE_CURRENT;
                // From Android 12 a PendingIntent must state its mutability, so IMMUTABLE is added
                // there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) flag = flag | PendingIntent.FLAG_IMMUTABLE;
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flag);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "BACKGROUND_PULLER")
                        .setSmallIcon(R.drawable.outline_notifications_24)
                        .setContentTitle("Pending Expense Claim")
                        .setContentText(newIdSet.size() + " new Pending Expense Claim")
                        .setPriority(0)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);
                // The channel is created before notifying because on Android 8 and later a
                // notification on a missing channel is not shown.
                NotificationChannels.createChannel(context);
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                // Using the current time as the ID gives each notification its own ID, so a later
                // one does not replace an earlier one.
                notificationManager.notify((int)System.currentTimeMillis(), builder.build());
            }
            // The full latest list replaces the stored one, so claims no longer pending drop out
            // and would count as new if they returned.
            savePendingIdList(context, latestIdList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void savePendingIdList(Context context, List<Long> itemList) {
        PrefStore.putString(context, "pref_expense_claim_pending_id_list_csv", AppUtils.joinComma(itemList));
    }

    public static void checkPendingClaims(Context context) {
        if (!PermissionUtils.hasPermission(context, ActionPermission.VIEW_EXPENSE_CLAIM)) return;
        PeriodFilter filter = new PeriodFilter();
        filter.setToId(UserSession.getUserId(context));
        filter.setCode(ApprovalStatus.PENDING.getName());
        filter.setDate(Calendar.getInstance());
        // Progress is hidden because this load runs without the user asking for it; the result
        // arrives through the lambda.
        LanteRixListPresenter presenter = new LanteRixListPresenter(context, event -> notifyNewClaims(context, event));
        presenter.setFilter(filter);
        presenter.setShowProgress(false);
        presenter.loadData();
    }

}
