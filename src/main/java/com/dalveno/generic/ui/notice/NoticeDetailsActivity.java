/*
 * Shows one notice by id: onDataRefresh asks a loader for the notice, onResult stores it in the
 * view model, and the LiveData observer redraws the image, the file rows and the author line. Each
 * file row starts a background HEAD request that learns the server's file name and stores it in
 * fileNames at the file's position. Download enqueues a DownloadManager request under that name.
 * The completion receiver maps the download id back to that position, records the saved path in
 * FileMappingDao and marks the row enabled. Open reads that path back by URL and hands it to
 * another app through FileProvider.
 */
package com.dalveno.generic.ui.notice;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.base.ToolbarActivity;
import app.binding.DialogActionBinding;
import app.binding.NoticeDetailsBinding;
import app.dao.FileMappingDao;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.FilePicker;
import app.support.ImageViewerLauncher;
import app.util2.AppUtils;
import app.util2.UiHelper;

import com.dalveno.generic.dto.MyNoticeDTO;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import logging.DebugLogger;

import notice.NoticeDetailViewModel;
import notice.board.NoticeDetailsLoader;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class NoticeDetailsActivity extends ToolbarActivity implements ResultListener {

  /**
   * Read from the "NOTICE_ID" extra in onInitHeader; stays null when the intent has no extras.
   */
  private Long noticeId;
  private Context context;
  private NoticeDetailViewModel viewModel;
  private NoticeDetailsBinding binding;
  private DownloadManager downloadManager;
  /**
   * One slot per shown file row, null until that row's download is enqueued; the receiver searches
   * it to turn a completion id back into a row index.
   */
  private List<Long> downloadIds;
  private List<DialogActionBinding> fileBindings;
  /**
   * Written from fetchFileName's worker threads and read by enqueueDownload, always while holding
   * the activity's monitor; it can be shorter than the file list, and gaps hold null.
   */
  private List<String> fileNames;
  private BroadcastReceiver downloadReceiver =
      new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
          // The completion broadcast arrives for every DownloadManager download, so -1 (missing
          // extra) and ids this screen never enqueued give indexOf -1 and are ignored; the long is
          // boxed to Long, and indexOf compares with equals.
          long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
          int i = downloadIds.indexOf(downloadId);
          if (i != -1) {
            // The path mapping is saved before the row is marked, so a later Open tap finds the
            // file through FileMappingDao.
            saveDownloadedFile(i);
            markFileDownloaded(i);
            DebugLogger.log("Download Completed");
            Toast.makeText(NoticeDetailsActivity.this.context, "Download Completed", Toast.LENGTH_SHORT).show();
          }
        }
      };

  private void markFileDownloaded(int index) {
    fileBindings.get(index).setEnabled(true);
  }

  // Reads the server's file name from the Content-Disposition header of a HEAD request.
  private void fetchFileName(final String url, final int index) {
    Thread thread =
        new Thread(
            new Runnable() {
              @Override
              public void run() {
                HttpURLConnection connection = null;
                try {
                  URL apkUrl = new URL(url);
                  connection = (HttpURLConnection) apkUrl.openConnection();
                  connection.setRequestMethod("HEAD");
                  // Redirects are not followed, so the header comes from the first response only.
                  connection.setInstanceFollowRedirects(false);
                  connection.connect();
                  String header = connection.getHeaderField("Content-Disposition");
                  // Example: `attachment; filename="report.pdf"` splits into `attachment; ` and
                  // `"report.pdf"`, and dropping quotes gives report.pdf. A missing header or one
                  // without filename= throws, is caught below, and leaves no name for this index.
                  String filename =
                      header.split("filename=")[1].replace("filename=", "").replace("\"", "").trim();
                  // Keeps only the text after the last slash or backslash, so "docs\\a/b.png"
                  // becomes "b.png" and the name cannot point into another folder.
                  filename =
                      filename
                          .substring(
                              Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\')) + 1)
                          .trim();
                  DebugLogger.log("Filename: " + filename);
                  connection.disconnect();
                  // Leaving the slot unset makes enqueueDownload show the download-failed toast
                  // for this row.
                  if (filename.isEmpty() || filename.equals(".") || filename.equals("..")) {
                    return;
                  }
                  synchronized (NoticeDetailsActivity.this) {
                    if (fileNames == null) fileNames = new ArrayList<>();
                    while (fileNames.size() <= index) fileNames.add(null);
                    fileNames.set(index, filename);
                  }
                  if (isImageFile(filename)) {
                    markFileAvailable(index);
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                } finally {
                  if (connection != null) connection.disconnect();
                }
              }
            });
    thread.start();
  }

  /**
   * A null user gives null name and code, which blankToResourceString swaps for a resource
   * placeholder; Locale.US keeps the format independent of the device locale.
   */
  public static String formatUserInfo(Context context, MyNoticeDTO.UserDTO user) {
    String name = null;
    String code = null;
    if (user != null) {
      name = user.getName();
      code = user.getCode();
    }
    return String.format(
        Locale.US,
        context.getString(R.string.name_and_code_tv),
        UiHelper.blankToResourceString(context, name),
        UiHelper.blankToResourceString(context, code));
  }

  /**
   * Does nothing unless a path was saved for this file's URL. The authority string must match a
   * FileProvider declared for the app, or getUriForFile throws; that and an out-of-range index end
   * in the catch.
   */
  private void openDownloadedFile(int index) {
    try {
      if (viewModel.getNotice().getValue() == null
          || !AppUtils.isNotEmpty(viewModel.getNotice().getValue().getNoticeFiles())) {
        return;
      }
      String url = viewModel.getNotice().getValue().getNoticeFiles().get(index).getFilerUrl();
      FileMappingDao fileMappingDao = new FileMappingDao(context);
      String filePath = fileMappingDao.findPathByUrl(url);
      if (AppUtils.hasNonEmptyText(filePath)) {
        File file = new File(filePath);
        Uri uri = FileProvider.getUriForFile(context, "com.dalveno.robiSfa.provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void shareFile(MyNoticeDTO.NoticeFilesDto file, View view) {
    ImageViewerLauncher.openImageViewer(context, file.getFilerUrl());
  }

  private void downloadFile(MyNoticeDTO.NoticeFilesDto file, int index, View view) {
    startDownload(context, file.getFilerUrl(), index);
  }

  private void onOpenClick(int index, View view) {
    openDownloadedFile(index);
  }

  private void shareImage(MyNoticeDTO notice, View view) {
    ImageViewerLauncher.openImageViewer(context, notice.getImageUrl());
  }

  private void showNotice(MyNoticeDTO notice) {
    showImage(notice);
    showFiles(notice);
    showUserInfo(notice);
  }

  /**
   * The lists are reset before the null checks, so a redraw always drops ids and bindings from the
   * previous notice, and every redraw starts a fresh name fetch per file.
   */
  private void showFiles(MyNoticeDTO notice) {
    binding.container.removeAllViews();
    downloadIds = new ArrayList<>();
    fileBindings = new ArrayList<>();
    if (notice == null) return;
    List<MyNoticeDTO.NoticeFilesDto> files = notice.getNoticeFiles();
    if (!AppUtils.isNotEmpty(files)) return;
    int index = 0;
    for (MyNoticeDTO.NoticeFilesDto file : files) {
      // The index is taken before the null check, so i stays the file's position in the notice's
      // file list, which is what fetchFileName, downloadFile and openDownloadedFile use.
      final int i = index++;
      if (file == null) continue;
      DialogActionBinding dialogActionBinding =
          DataBindingUtil.inflate(
              LayoutInflater.from(this),
              R.layout.notice_file_display_layout,
              binding.container,
              false);
      dialogActionBinding.setLabel(file.getFilerUrl());
      FileMappingDao fileMappingDao = new FileMappingDao(context);
      String filePath = fileMappingDao.findPathByUrl(file.getFilerUrl());
      // Enabled only when a path is mapped and the file still exists on disk, so a deleted
      // download shows as not available.
      dialogActionBinding.setEnabled(AppUtils.hasNonEmptyText(filePath) && new File(filePath).exists());
      fetchFileName(file.getFilerUrl(), i);
      String urlString = AppUtils.normalizeText(file.getFilerUrl());
      Picasso.get().load(urlString).error(R.drawable.baseline_sync_problem_24).into(dialogActionBinding.icon);
      dialogActionBinding.icon.setOnClickListener(v -> shareFile(file, v));
      dialogActionBinding.positiveButton.setOnClickListener(v -> downloadFile(file, i, v));
      dialogActionBinding.negativeButton.setOnClickListener(v -> onOpenClick(i, v));
      // Filled in once a download is enqueued for this file.
      downloadIds.add(null);
      fileBindings.add(dialogActionBinding);
      binding.container.addView(dialogActionBinding.getRoot());
    }
  }

  private void showImage(MyNoticeDTO notice) {
    if (notice == null) return;
    if (AppUtils.hasNonEmptyText(notice.getImageUrl())) {
      String urlString = AppUtils.normalizeText(notice.getImageUrl());
      Picasso.get()
          .load(urlString)
          .error(R.drawable.baseline_sync_problem_24)
          .into(binding.attachmentImage);
      binding.attachmentImage.setOnClickListener(v -> shareImage(notice, v));
    }
  }

  private void showUserInfo(MyNoticeDTO notice) {
    if (notice == null) return;
    String userInfo = formatUserInfo(context, notice.getUserDTO());
    this.binding.setTitle(userInfo);
  }

  private void loadNotice() {
    NoticeDetailsLoader loader = new NoticeDetailsLoader(context, this);
    loader.loadNoticeDetails(noticeId);
  }

  /**
   * Uses the display name that DownloadManager reports for the finished download and joins it to
   * the public Downloads folder, e.g. "report.pdf" gives <Downloads>/report.pdf. That path is
   * stored against the file's URL. A null slot fails when unboxed and is caught, as is any other
   * error.
   */
  private void saveDownloadedFile(int index) {
    try {
      long downloadId = downloadIds.get(index);
      DebugLogger.log(
          "download uri: " + downloadManager.getUriForDownloadedFile(downloadId));
      DebugLogger.log(
          "download uri mime type: "
              + downloadManager.getMimeTypeForDownloadedFile(downloadId));
      String filePath = FilePicker.queryDisplayName(context,
              downloadManager.getUriForDownloadedFile(downloadId));
      DebugLogger.log("download path: " + filePath);

      File file =
          new File(
              Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                      .getPath()
                  + File.separator
                  + filePath);
      DebugLogger.log("saved file path: " + file.getPath());
      DebugLogger.log("saved file path(absolute): " + file.getAbsolutePath());
      if (viewModel.getNotice().getValue() != null
          && AppUtils.isNotEmpty(viewModel.getNotice().getValue().getNoticeFiles())) {
        String url = viewModel.getNotice().getValue().getNoticeFiles().get(index).getFilerUrl();
        FileMappingDao fileMappingDao = new FileMappingDao(context);
        fileMappingDao.saveMapping(url, file.getPath());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void markFileAvailable(int index) {
    fileBindings.get(index).setSelected(true);
  }

  /**
   * The name is read under the same lock that fetchFileName writes under. The request saves into
   * public Downloads under that name and sets a MIME type only when FilePicker knows one for the
   * name.
   */
  private void enqueueDownload(Context context, String url, int index) {
    String fileName;
    synchronized (this) {
      fileName = fileNames != null && index < fileNames.size() ? fileNames.get(index) : null;
    }
    if (fileName == null) {
      // No name came from the server (no Content-Disposition header, or its fetch failed).
      UiHelper.showLongToastRes(context, R.string.download_failed);
      return;
    }
    DebugLogger.log("fileName: " + fileName);
    DownloadManager.Request request =
        new DownloadManager.Request(Uri.parse(url))
            .setTitle(fileName)
            .setDescription(context.getString(R.string.downloading))
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    String mimeType = FilePicker.getMimeType(fileName);
    if (mimeType != null) {
      request.setMimeType(mimeType);
    }

    // Kept in the field because saveDownloadedFile queries this manager when the completion
    // arrives.
    downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    if (downloadManager != null) {
      long downloadId = downloadManager.enqueue(request);

      // Stores the id at the row's index so the receiver can match the broadcast to this row.
      downloadIds.set(index, downloadId);
      DebugLogger.log("File Download Id: " + downloadId);
    }
  }

  @Override
  public void onResult(ResultEvent result) {
    if (result == null) return;
    if (AppUtils.isIntegerEqual(result.getRequestId(), NoticeDetailsLoader.requestCode)) {
      try {
        if (result.getData() instanceof ErrorInfo) {
          throw new Exception();
        }
        MyNoticeDTO notice = (MyNoticeDTO) result.getData();
        this.viewModel.setNotice(notice);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private void observeNotice(LiveData<MyNoticeDTO> liveNotice) {
    // Each setNotice triggers a full redraw through showNotice.
    liveNotice.observe(this, notice -> showNotice(notice));
  }

  @Override
  protected void initStageBase() {
    super.initStageBase();
    this.context = this;
  }

  @Override
  protected void onInitBeforeViews() {
    observeNotice(this.viewModel.getNotice());
  }

  @Override
  protected void setupContent() {
    binding = NoticeDetailsBinding.inflate(getLayoutInflater());
    binding.setLifecycleOwner(this);
    setContentView(binding.getRoot());
  }

  @Override
  protected void onInitPrepare() {
    super.onInitPrepare();
    // onInitBeforeViews observes this view model, so it must be created here first.
    this.viewModel = new ViewModelProvider(this).get(NoticeDetailViewModel.class);
    this.binding.setNotice(this.viewModel);
  }

  @Override
  protected void initStageExtra() {}

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // From Android 13 the export flag is passed explicitly; older versions use the two-argument
    // call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      registerReceiver(
          downloadReceiver,
          new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
          Context.RECEIVER_EXPORTED);
    } else {
      registerReceiver(
          downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in onCreate.
    unregisterReceiver(downloadReceiver);
  }

  @Override
  protected void onInitHeader() {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      noticeId = (Long) bundle.getSerializable("NOTICE_ID");
    }
  }

  /**
   * A null context returns before the toast and before anything is enqueued.
   */
  public void startDownload(Context context, String url, int index) {
    if (context == null) return;
    UiHelper.showLongToastRes(context, R.string.downloading_file);
    enqueueDownload(context, url, index);
  }

  @Override
  protected void onDataRefresh() {
    loadNotice();
  }

  /**
   * Whitespace is removed first, then the name must end in a dot and jpg, jpeg, png, gif or bmp in
   * any case, after at least one character. Example: "my photo.JPG" becomes "myphoto.JPG" and
   * matches, while "a.pdf" does not.
   */
  public boolean isImageFile(String filename) {
    if (AppUtils.isEmpty(filename)) return false;
    Pattern pattern = Pattern.compile("([^\\s]+(\\.(?i)(jpe?g|png|gif|bmp))$)");
    return pattern.matcher(filename.replaceAll("\\s+", "")).matches();
  }
}
