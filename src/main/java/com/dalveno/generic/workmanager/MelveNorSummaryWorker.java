/*
 * Job that requests up to three dashboard summaries for the current time, each only when the user
 * holds that summary's permission. doWork builds the matching presenter with this worker as
 * listener and calls loadSummary. All three presenters report to the shared onResult, which tells
 * the responses apart by request id. The responses are only checked for ErrorInfo and printed, and
 * nothing is stored. doWork returns success without waiting for any response.
 */
package com.dalveno.generic.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.support.PermissionUtils;

import java.util.Calendar;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import permission.ActionPermission;

import app.util2.AppUtils;

import app.melvenor.MelveNorSummaryPresenter;

import app.dashboard.TeamSummaryPresenter;
import app.dashboard.TeamVisitSummaryPresenter;

public class MelveNorSummaryWorker extends Worker implements ResultListener {

    public Context context;

    public MelveNorSummaryWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }


    @Override
    public void onResult(ResultEvent resultEvent) {

        // resultEvent is used without a null check. An id that matches none of the three request
        // ids is ignored.
        if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), MelveNorSummaryPresenter.requestId)) {
            try {
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), TeamSummaryPresenter.requestCode)) {
            try {
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), TeamVisitSummaryPresenter.requestCode)) {
            try {
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    @NonNull
    @Override
    public Result doWork() {
        // One Calendar for the current moment is shared by all three presenter calls.
        Calendar calendar = Calendar.getInstance();

        if (PermissionUtils.hasPermission(context, ActionPermission.APP_DASHBOARD_TEAM_PRESENCE)){
            MelveNorSummaryPresenter ts = new MelveNorSummaryPresenter(context,this);
            ts.loadSummary(calendar);
        }
        if (PermissionUtils.hasPermission(context, ActionPermission.APP_DASH_ORDER_CARD)){
            TeamSummaryPresenter ts = new TeamSummaryPresenter(context,this);
            ts.loadSummary(calendar);
        }
        if (PermissionUtils.hasPermission(context, ActionPermission.APP_DASH_VISIT_AND_ORDER_CARD)){
            TeamVisitSummaryPresenter ts = new TeamVisitSummaryPresenter(context,this);
            ts.loadSummary(calendar);
        }

        return Worker.Result.success();
    }
}
