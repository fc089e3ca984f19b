/*
 * Receives Firebase data messages, records each one through ReportRepository and posts a tappable
 * notification whose destination depends on the Type field. onMessageReceived reads Title, Body,
 * Type, Id and Payload, and for APP_UPDATE it parses the payload on a separate thread. It then
 * sets the notification flag, stores a record and calls showNotification. showNotification picks
 * HomeActivity routed to the notification screen, NoticeDetailsActivity for notices, or
 * HomeActivity routed to invoice details for failed invoices.
 */
package com.dalveno.generic.fcm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.NoticeBoardDTO;
import com.dalveno.generic.dto.microservice.AndroidAppInfoDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.notice.NoticeDetailsActivity;
import com.dalveno.robiSfa.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.support.UpdateNotificationPrefs;
import app.support.NotificationChannels;
import app.support.UserSession;

import app.cache.ReportRepository;

import app.model.NavDestination;
import app.model2.LabelUrlRecord;
import app.util2.AppUtils;
import app.util2.DateUtils;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

  /**
   * These constants are compared case-insensitively with the Type field, so "notice" and "NOTICE"
   * take the same branch.
   */
  private final String appUpdateType = "APP_UPDATE";
  private final String failedInvoiceType = "FAILED_CUSTOMER_INVOICE";
  private final String noticeType = "NOTICE";
  private Context context;

  @Override
  public void onNewToken(String token) {
    handleNewToken(token);
  }

  private void handleNewToken(String token) {
  }

  @Override
  public void onMessageReceived(RemoteMessage message) {
    // The cast requires the application object to be a DalveNoApplication.
    ReportRepository reportrepo = ReportRepository
        .getInstance(((DalveNoApplication)getApplication()).getDatabase());
    // A message with an empty data map is dropped: nothing is stored and no notification is shown.
    if (!message.getData().isEmpty()) {
      String title = message.getData().get("Title");
      String body = message.getData().get("Body");
      String type = message.getData().get("Type");
      String id = message.getData().get("Id");
      String payload = message.getData().get("Payload");
      // This is the time the message was received on the device, not when it was sent.
      String time = DateUtils.formatDateTime(Calendar.getInstance());
      if (AppUtils.hasNonEmptyText(type) && AppUtils.equalsIgnoreCase(type,appUpdateType)) {
        if (payload != null) {
          // The payload is parsed on its own thread, so this method goes on to store and notify
          // while the update details are still being saved.
          new Thread(()->{handleAppUpdate(payload);}).start();
        }
      }
      // The flag is set for every data message, app updates included.
      UpdateNotificationPrefs.setHasNotification(this, true);
      LabelUrlRecord pojo = new LabelUrlRecord();
      pojo.setLabel(title);
      pojo.setDescription(body);
      if(AppUtils.hasNonEmptyText(id)) {
        // Long.parseLong throws NumberFormatException for a non-numeric Id, which ends this method
        // before the record is inserted or a notification is shown.
        pojo.setParentId(Long.parseLong(id));
      }
      // The record's image URL field holds the message type and its URL field holds the receive
      // time.
      pojo.setImageUrl(type);
      pojo.setUrl(time);
      reportrepo.insert(pojo);
      showNotification(title, body,type,id);
    }
  }



    private void showNotification(String title, String body, String type, String id) {
    Intent intent = new Intent(this, HomeActivity.class);
    // True for every type except APP_UPDATE, including a missing type. An APP_UPDATE message
    // therefore opens a plain HomeActivity with no extras.
    if(AppUtils.isEmpty(type) || AppUtils.isFalse(AppUtils.hasNonEmptyText(type) && AppUtils.equalsIgnoreCase(type,appUpdateType))) {
        NavDestination destination = new NavDestination(R.string.dashboard_menu_notification, R.drawable.logo_biz_motion, R.id.dest_notification, null);
        Bundle b = new Bundle();
        b.putBoolean("AS_MIDDLEWARE",true);
        b.putSerializable("MIDDLEWARE_BUNDLE",destination);
        intent.putExtras(b);
    }
    if(AppUtils.hasNonEmptyText(type) && AppUtils.equalsIgnoreCase(type,noticeType)) {
      // Replacing the intent discards the extras added above, so a notice opens only
      // NoticeDetailsActivity.
      intent = new Intent(this, NoticeDetailsActivity.class);
      BaseEntityDTO temp = new NoticeBoardDTO();
      if(AppUtils.hasNonEmptyText(id)) {
        temp.setId(Long.parseLong(id));
      }
      Bundle b = new Bundle();
      b.putSerializable("NOTICE_ID",temp.getId());
      intent.putExtras(b);
    }
    if(AppUtils.hasNonEmptyText(type) && AppUtils.equalsIgnoreCase(type,failedInvoiceType)) {
      if(AppUtils.hasText(id)) {
        Bundle parameterbundle = new Bundle();
        parameterbundle.putLong("DETAILS_ID_KEY",Long.parseLong(id));
        NavDestination destination = new NavDestination(R.string.navigation_customer_invoice_details, R.drawable.logo_biz_motion, R.id.dest_customer_invoice_details, parameterbundle);
        Bundle b = new Bundle();
        b.putBoolean("AS_MIDDLEWARE",true);
        b.putSerializable("MIDDLEWARE_BUNDLE",destination);
        // putExtras overwrites the AS_MIDDLEWARE and MIDDLEWARE_BUNDLE keys set earlier, so the
        // invoice destination replaces the notification screen. If Id has no text, the earlier
        // notification-screen extras stay.
        intent.putExtras(b);
      }
    }
    // Starting an activity from a service needs NEW_TASK. CLEAR_TASK empties the existing task so
    // the chosen activity becomes its root.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|  Intent.FLAG_ACTIVITY_CLEAR_TASK);
    // Each notification's id is its PendingIntent's request code, so each keeps its own extras.
    // Android 12 and later require a mutability flag.
    int notificationId = (int) System.currentTimeMillis();
    PendingIntent pendingIntent = PendingIntent.getActivity(
        this, notificationId, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);

      // With setAutoCancel the notification is removed when the user taps it.
      NotificationCompat.Builder builder =
        new NotificationCompat.Builder(this, "BACKGROUND_PULLER")
            .setSmallIcon(R.drawable.outline_notifications_24)
            .setContentTitle(title)
            .setContentText(body)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true);
    NotificationChannels.createChannel(this);
    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
    // Two messages received within the same millisecond get the same id, so the later notification
    // replaces the earlier one.
    notificationManager.notify(notificationId, builder.build());
  }

  /**
   * The worker does no work and always reports success.
   */
  public static class MyWorker extends Worker {
    public MyWorker(Context context, WorkerParameters workerParams) {
      super(context, workerParams);
    }

    @Override
    public Result doWork() {
      return Result.success();
    }
  }


  /**
   * getString throws JSONException when a key is absent, so a payload missing any of the three
   * keys saves nothing. A value that fails hasNonEmptyText is stored as null. For example,
   * {"AndroidAppVersion":"2.1","AndroidAppUrl":"","MinimumAndroidAppVersion":"2.0"} would save a
   * null URL.
   */
  private void handleAppUpdate(String payload) {
    try {
      JSONObject json = new JSONObject(payload);
      String androidAppVersion = null;
      if (AppUtils.hasNonEmptyText(json.getString("AndroidAppVersion"))) {
        androidAppVersion = json.getString("AndroidAppVersion");
      }

      String androidAppUrl = null;
      if (AppUtils.hasNonEmptyText(json.getString("AndroidAppUrl"))) {
        androidAppUrl = json.getString("AndroidAppUrl");
      }
      String minimumAndroidAppVersion = null;
      if (AppUtils.hasNonEmptyText(json.getString("MinimumAndroidAppVersion"))) {
        minimumAndroidAppVersion = json.getString("MinimumAndroidAppVersion");
      }
      AndroidAppInfoDto organization = new AndroidAppInfoDto();
      organization.setAndroidAppUrl(androidAppUrl);
      organization.setAndroidAppVersion(androidAppVersion);
      organization.setMinimumAndroidAppVersion(minimumAndroidAppVersion);
      UserSession.saveOrganization(getApplicationContext(), organization);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
