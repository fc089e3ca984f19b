/*
 * Sends locally stored visit engagements to the server in the background, after first replacing
 * file-type field values that are still local paths with server ids. doWork resets the shared
 * fieldValues map, loads and parses the stored engagements into the engagements list while
 * collecting their fields, then starts uploadFieldValues. That method starts at most one file
 * upload per pass, and the upload callback records the returned id and calls uploadFieldValues
 * again. Only when no pending file remains does uploadEngagements submit each engagement, and each
 * submission's callback deletes that engagement's stored row on success.
 */
package com.dalveno.generic.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.VisitFieldDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dao.EngagementDao;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.permission.FieldType;
import app.permission.StoragePath;

import app.util.picker.FileUploadByPathTask;

import app.util2.AppUtils;

import app.visit.VisitSubmitter;

import app.visit2.VisitFormData;

import androidx.work.WorkManager;

import logging.DebugLogger;

public class VisitWorker extends Worker implements ResultListener {
    private Context context;
    /**
     * Maps each collected field to its value. It is shared by getEngagements, saveFieldValue and
     * uploadFieldValues, and it must exist before getEngagements runs because that method writes
     * into it.
     */
    private Map<VisitFieldDTO, String> fieldValues;
    private List<VisitFormData> engagements;

    public VisitWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    private List<VisitFormData> getEngagements() {
        List<VisitFormData> engagements = (new EngagementDao(context)).getAll();
        // A null result from the DAO is passed through unchanged, which later makes
        // uploadEngagements cancel the unique work.
        if (engagements == null) {
            return engagements;
        }
        Gson gson = new Gson();
        for (VisitFormData e : engagements) {
            // The note column holds the engagement as JSON. The parsed DTO takes its visit type
            // from the row's status and is attached to the row for later submission.
            EngagementDTO engagement = gson.fromJson(e.getNote(),
                    new TypeToken<EngagementDTO>() {
                    }.getType());
            engagement.setVisitFor(e.getStatus());
            e.setEngagement(engagement);
            if (engagement.getVisitInfo() != null &&
                    engagement.getVisitInfo().getFieldList() != null) {
                for (VisitFieldDTO field : engagement.getVisitInfo().getFieldList()) {
                    fieldValues.put(field, field.getValue());
                }
            }
        }
        return engagements;
    }

    private void syncEngagement(VisitFormData engagement, ResultEvent e) {
        try {
            // An ErrorInfo result keeps the stored row, so a later run still finds it. Any other
            // result deletes the row by visit id.
            if (e.getData() instanceof ErrorInfo) {
                throw new Exception();
            }
            (new EngagementDao(context)).deleteById(engagement.getVisitId());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void saveFieldValue(VisitFieldDTO field, ResultEvent e) {
        try {
            if (e.getData() instanceof ErrorInfo) {
                throw new Exception();
            }
            // The upload result is taken as a Long id. Storing it as text makes the next pass
            // parse it as a number and skip this field; for example, a path value becomes "42"
            // when the upload returns 42.
            Long value = (Long) e.getData();
            field.setValue(value.toString());
            fieldValues.put(field, value.toString());
            // Re-entering uploadFieldValues either starts the next pending upload or, when none
            // remains, submits the engagements. An ErrorInfo result or a failed cast skips this
            // call, so nothing is submitted in this run.
            uploadFieldValues();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void uploadEngagements() {
        // With no stored engagements, the unique work named visit_add_worker is cancelled instead
        // of submitting anything.
        if (engagements == null) {
            WorkManager.getInstance(context).cancelUniqueWork("visit_add_worker");
            return;
        }
        for (VisitFormData engagement : engagements) {
            if (engagement.getEngagement() == null) {
                continue;
            }
            EngagementDTO toUpload = engagement.getEngagement();
            if (engagement.getEngagementId() != null) {
                // The engagement id is treated as a millisecond timestamp. If it lies 90,500 ms in
                // the past, the age sent is 90 seconds, because integer division drops the
                // remainder.
                long ageInSec = (System.currentTimeMillis() - engagement.getEngagementId()) / 1000;
                toUpload.setAgeBeforeRequest(ageInSec);
            }
            VisitSubmitter visitSubmitter = new VisitSubmitter(context,
                    e -> syncEngagement(engagement, e));
            visitSubmitter.setVisitType(toUpload.getVisitFor());
            visitSubmitter.setShowProgress(false);
            visitSubmitter.submit(toUpload);
        }
    }

    private void uploadFieldValues() {
        if (fieldValues != null) {
            for (VisitFieldDTO field : fieldValues.keySet()) {
                if (field == null) {
                    continue;
                }
                String value = field.getValue();
                String dataType = field.getField() == null ? null : field.getField().getDataType();
                // Blank values and values of fields that hold no image or file are skipped.
                if (AppUtils.isBlankText(value) || !FieldType.holdsFile(dataType)) {
                    continue;
                }
                try {
                    // A value that parses as a long is treated as an already uploaded id, and the
                    // field is skipped.
                    Long.parseLong(value);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // the value is still a local file path, so upload it first
                    (new FileUploadByPathTask(context, e -> saveFieldValue(field, e)))
                            .setDialogEnabled(false)
                            .setCompress(true)
                            .setFilePath(StoragePath.VISIT_FIELD)
                            .setMaxSize(150, 10)
                            .uploadFile(value);
                    // Returning here leaves the remaining fields and the engagement submission to
                    // the upload callback.
                    return;
                }
            }
        }
        // Reached only when no file-type field still holds a non-numeric value, or when
        // fieldValues is null.
        uploadEngagements();
    }

    @Override
    public void onResult(ResultEvent e) {
        if (e == null) {
            return;
        }
        if (AppUtils.isIntegerEqual(e.getRequestId(), FileUploadByPathTask.requestCode)) {
            try {
                // Results for the upload request code are only checked for ErrorInfo here. The
                // stored value is updated through the callback passed to FileUploadByPathTask
                // instead.
                if (e.getData() instanceof ErrorInfo) {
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
        DebugLogger.log("doWork in VisitWorker");
        // The map is recreated on every run before loading, so fields from an earlier run are not
        // carried over.
        fieldValues = new HashMap<>();
        engagements = getEngagements();
        uploadFieldValues();
        // Success is returned once uploadFieldValues returns, regardless of what the upload and
        // submit callbacks later report.
        return Result.success();
    }
}
