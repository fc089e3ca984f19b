/*
 * Downloads a remote file into the public Downloads folder through the system DownloadManager.
 * downloadFile shows a toast, then a background thread sends a HEAD request to read the file name
 * from the Content-Disposition header and hands the URL and name to enqueueDownload. A failure
 * anywhere on that thread is reported with a toast posted back to the main thread. enqueueDownload
 * is public and can be called directly when the file name is already known.
 */
package app.support;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import app.util2.UiHelper;
import logging.DebugLogger;

import com.dalveno.robiSfa.R;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {

    public static void downloadFile(Context context, String fileUrl) {
        if (context == null) return;
        UiHelper.showLongToastRes(context, R.string.downloading_file);
        fetchFileNameAndDownload(context, fileUrl);
    }

    private static void fetchFileNameAndDownload(Context context, String url) {
        // Network I/O cannot run on the main thread, so the name lookup runs on a new thread that
        // captures the context for the later enqueue or toast.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection httpConnection = null;
                try {
                    URL mURL = new URL(url);
                    httpConnection = (HttpURLConnection) mURL.openConnection();
                    // HEAD returns headers only, and with redirects off the headers read are those
                    // of this exact URL, not of any redirect target.
                    httpConnection.setRequestMethod("HEAD");
                    httpConnection.setInstanceFollowRedirects(false);
                    httpConnection.connect();

                    String disposition = httpConnection.getHeaderField("Content-Disposition");
                    // Example: attachment; filename="report 1.pdf" gives report 1.pdf. A missing
                    // header or one without filename= throws, and then the user is told the
                    // download failed.
                    String fileName = disposition.split("filename=")[1].replace("filename=", "").replace("\"", "").trim();
                    DebugLogger.log("Filename: " + fileName);
                    httpConnection.disconnect();
                    enqueueDownload(context, url, fileName);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A toast has to be shown from the main looper, so it is posted there from
                    // this worker thread.
                    new Handler(Looper.getMainLooper()).post(() -> UiHelper.showLongToastRes(context, R.string.download_failed));
                } finally {
                    // Covers the failure path; on success the connection was already disconnected
                    // before enqueueing.
                    if (httpConnection != null) httpConnection.disconnect();
                }
            }
        });
        thread.start();
    }

    private static String toBaseName(String fileName) {
        // Keeps only the last path segment, so a name such as dir/report.pdf becomes report.pdf
        // and the file is saved directly in Downloads.
        return fileName == null ? null : new File(fileName).getName();
    }

    public static void enqueueDownload(Context context, String fileUrl, String fileName) {
        fileName = toBaseName(fileName);
        DebugLogger.log("fileName: " + fileName);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileUrl))
                .setTitle(fileName)
                .setDescription(context.getString(R.string.downloading))
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The type is guessed from the file extension; when no type is found, the request is left
        // without one.
        String mimeType = FilePicker.getMimeType(fileName);
        if (mimeType != null) request = request.setMimeType(mimeType);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // With no DownloadManager the call returns without enqueueing anything and without telling
        // the user.
        if (manager != null) {
            long downloadId = manager.enqueue(request);
            DebugLogger.log("File Download Id: " + downloadId);
            DebugLogger.log("uri: " + manager.getUriForDownloadedFile(downloadId));
        }
    }

}
