/*
 * Lets the user choose any file through the system content picker and copies it into the app's
 * private files directory. pickFile stores the callback and launches the picker from the fragment
 * if one is set, otherwise from the context when it is an Activity. The host must pass the
 * returned Intent to handleResult, which resolves a display name, copies the content and reports a
 * UserRecord holding the name and absolute path. The static helpers resolve a URI's display name
 * and guess a mime type from an extension; FileDownloader uses getMimeType too.
 */
package app.support;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import app.model.UserRecord;
import app.util2.AppUtils;
import app.util2.UiHelper;
import logging.DebugLogger;

import com.dalveno.robiSfa.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public class FilePicker {

    private Context context;
    private Fragment fragment;
    private FilePickCallback callback;
    private OnItemsLoadedListener listCallback;

    public FilePicker(Context context) {
        this.context = context;
    }

    /**
     * Copies in 1 KB chunks until read returns -1; only the output stream is closed here, and the
     * caller owns the input stream.
     */
    private static void copyStream(InputStream inputStream, File destFile) throws IOException {
        try (FileOutputStream fos = new FileOutputStream(destFile)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, length);
            }
            fos.flush();
        }
    }

    /**
     * Example: a display name "My Report.pdf" gives My_Report.pdf, and "a/b.pdf" gives b.pdf. A
     * missing name, an empty one, "." or ".." falls back to temp_ followed by the current
     * milliseconds.
     */
    private String getFileNameFromUri(Uri uri) {
        String fileName = queryDisplayName(context, uri);
        if (fileName != null) fileName = new File(fileName).getName();
        if (".".equals(fileName) || "..".equals(fileName)) fileName = null;
        return AppUtils.hasText(fileName) ? fileName.replaceAll(" ", "_")  : "temp_" + System.currentTimeMillis();
    }

    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }

    public static String queryDisplayName(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver == null) return null;
        // Queries all columns and reads DISPLAY_NAME from the first row only; the cursor is closed
        // in finally even when reading fails.
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        if (cursor == null) return null;
        String displayName;
        cursor.moveToFirst();
        try {
            int displayNameColumnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            displayName = cursor.getString(displayNameColumnIndex);
        } finally {
            cursor.close();
        }
        return displayName;
    }

    /**
     * Request code 951 tags the picker result so the host can route it to handleResult.
     */
    public void launchPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        if (fragment != null) {
            fragment.startActivityForResult(intent, 951);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 951);
        }
    }

    public void pickFile(FilePickCallback callback) {
        this.setCallback(callback);
        launchPicker();
    }

    /**
     * Checks neither the request code nor the result code, so only the picker's result should be
     * passed in; null data, as on cancel, does nothing.
     */
    public void handleResult(Intent data) {
        if (data != null) {
            String contentUri = data.getDataString();
            DebugLogger.log("contentUri: " + contentUri);
            try {
                Uri uri = data.getData();
                if (uri == null) return;
                String fileName = getFileNameFromUri(uri);
                DebugLogger.log("FileName: " + fileName);
                InputStream inputStream = context.getContentResolver().openInputStream(uri);
                File tempDir = context.getFilesDir();
                // A file with the same name in the files directory is overwritten, since the
                // output stream truncates it.
                File tempFile = new File(tempDir, fileName);
                String filePath = tempFile.getAbsolutePath();
                DebugLogger.log("File created path: " + filePath);
                // try-with-resources closes the content stream even when the copy fails.
                try (InputStream in = inputStream) {
                    copyStream(in, tempFile);
                }
                UserRecord item = new UserRecord();
                item.setName(fileName);
                // UserRecord carries the file's absolute path in its email field and the name in
                // its name field.
                item.setEmail(filePath);
                // Only one listener is told: the single-file callback takes precedence over the
                // list listener.
                if (callback != null) {
                    callback.onFileSelected(item);
                } else {
                    if (listCallback != null) {
                        listCallback.onItemsLoaded(Collections.singletonList(item));
                    }
                }
            } catch (Exception e) {
                // Any failure, from opening the URI to copying, shows a toast and no listener is
                // called.
                UiHelper.showLongToastRes(context, R.string.file_attach_failed);
                e.printStackTrace();
            }
        }
    }

    public void setCallback(FilePickCallback callback) {
        this.callback = callback;
    }

}
