/*
 * Replaces the locally stored sites with a fresh copy that the server streams as one JSON object
 * per line. start wipes the visit table and issues a GET on a background executor. parseStream
 * then reads lines on that thread while a second thread inserts batches of 500 into the database
 * through a bounded queue. The stream must end with a summary line whose totalRecords matches the
 * number of site lines parsed. If it doesn't, or if any read or insert fails, the table is cleared
 * again so no partial set remains. The listener hears the outcome on the main thread as
 * Boolean.TRUE or an empty ErrorInfo, tagged with requestTag.
 */
package app.project;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.mapper.ProjectMapper;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;
import app.support.ApiClient;
import app.util2.AppUtils;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.MyProjectListDto;
import com.dalveno.generic.dto.microservice.ProjectSyncStreamSummary;
import com.dalveno.generic.response.BaseResponse;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Streams the user's sites from {@code project/sync-stream-to-client-app} and persists them.
 */
public class SiteSyncStreamer {

  public static final Integer requestTag = SiteSyncStreamer.class.getName().hashCode();

  private final Context context;
  private final ResultListener callback;
  /**
   * Bound to the main looper, so results posted from worker threads reach the listener on the UI
   * thread.
   */
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  public SiteSyncStreamer(Context context, ResultListener callback) {
    this.context = context;
    this.callback = callback;
  }

  /**
   * Starts background sync
   */
  public void start(AppDatabase db) {
    // Each call gets a new single-thread executor, which is shut down in the finally block once
    // this one task ends.
    ExecutorService executor = Executors.newSingleThreadExecutor();
    executor.execute(() -> {
      // Runs before the request and outside the try, so the existing rows are gone even if the
      // request then fails.
      db.getVisitDao().deleteAll();
      try (Response response = ApiClient.sendGet(context, "f-party/api/project/sync-stream-to-client-app")) {
        // An expired token triggers a silent refresh but no retry, so the sync ends as a failure
        // and must be started again.
        if (response.code() == 401) {
          TokenRefresher.refreshSilently(context);
          reportError(context.getResources().getString(R.string.common_refresh_token_updated));
          return;
        }
        if (!response.isSuccessful() || response.body() == null) {
          reportError(extractErrorMessage(response));
          return;
        }
        SyncProgress progress = parseStream(response.body(), db);
        // Verify stream integrity
        if (progress.complete && progress.totalRecords != null && progress.totalRecords == progress.insertedCount) {
          mainHandler.post(this::notifySuccess);
        } else {
          clearSiteData(db);
          reportError(context.getResources().getString(R.string.common_internal_server_error));
        }
      } catch (IOException e) {
        Log.e("SiteSyncStream", "Failed to sync sites", e);
        clearSiteData(db);
        reportError(context.getResources().getString(R.string.common_refresh_token_updated));
      } finally {
        // shutdown only stops new work from being accepted; this running task still completes.
        executor.shutdown();
      }
    });
  }

  /**
   * The message goes only to the log, and the listener receives an empty ErrorInfo with no text.
   */
  private void reportError(String message) {
    Log.e("SiteSyncStream", "Site sync failed: " + message);
    mainHandler.post(this::notifyFailure);
  }

  /**
   * Producer side of a two-thread pipeline: this thread parses and the consumer thread inserts.
   * The method only returns after the consumer has finished, so no insert is still running when
   * the caller checks the counts.
   */
  private SyncProgress parseStream(ResponseBody body, AppDatabase db) throws IOException {
    // Holds at most four pending batches. Memory stays near four times 500 DTOs plus the batch
    // being built and the one being inserted, and a slow database makes the reader wait.
    BlockingQueue<List<MyProjectListDto>> queue = new ArrayBlockingQueue<>(4);
    // drainQueue compares this marker by identity, so it cannot be mistaken for a real batch.
    List<MyProjectListDto> end = new ArrayList<>(0);
    // Set by the consumer when an insert fails; the read loop checks it before every line and
    // stops early.
    AtomicReference<Throwable> error = new AtomicReference<>();
    Thread consumer = new Thread(
            () -> drainQueue(queue, end, db, error),
            "SiteSyncDbConsumer");
    consumer.start();
    SyncProgress progress = new SyncProgress();
    try (InputStream stream = body.byteStream();
         BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
      Gson gson = new Gson();
      String line;
      List<MyProjectListDto> batch = new ArrayList<>();
      while ((line = reader.readLine()) != null && error.get() == null) {
        // Lines accepted by AppUtils.isBlankText are skipped and not counted.
        if (AppUtils.isBlankText(line)) continue;
        // Any line containing the quoted key is tried as a summary. If it fails to parse or its
        // flag is not true, it is skipped and not counted as a site.
        if (line.contains("\"endOfStream\"")) {
          try {
            ProjectSyncStreamSummary summary =
                    gson.fromJson(line, ProjectSyncStreamSummary.class);
            if (summary != null && Boolean.TRUE.equals(summary.getEndOfStream())) {
              progress.complete = true;
              progress.totalRecords = summary.getTotalRecords();
              // Nothing is read after the end-of-stream sentinel
              break;
            }
          } catch (Exception e) {
            Log.e("SiteSyncStream", "Failed to parse stream sentinel", e);
          }
          continue;
        }
        try {
          MyProjectListDto dto = gson.fromJson(line, MyProjectListDto.class);
          if (dto != null) {
            batch.add(dto);
            // Counts parsed sites, not confirmed rows; the final check compares this number with
            // the server's total.
            progress.insertedCount++;
          }
        } catch (Exception e) {
          // A line that fails to parse is logged and dropped without being counted.
          Log.e("SiteSyncStream", "Failed to parse site JSON", e);
        }
        if (batch.size() >= 500) {
          // A copy is queued because batch is cleared and reused right after.
          offerBatch(queue, consumer, new ArrayList<>(batch));
          batch.clear();
        }
      }
      // Flushes the last partial batch; for example, 1730 parsed sites leave 230 here after three
      // full batches.
      if (!batch.isEmpty()) {
        offerBatch(queue, consumer, new ArrayList<>(batch));
      }
    } finally {
      // Sent in finally, so the consumer exits even when reading throws. join then waits for every
      // queued insert before the counts are used.
      offerBatch(queue, consumer, end);
      try {
        consumer.join();
      } catch (InterruptedException e) {
        // Restores the interrupt flag for the executor thread.
        Thread.currentThread().interrupt();
      }
    }
    Throwable failure = error.get();
    if (failure != null) {
      // Wrapped as IOException so start handles an insert failure the same way as a read failure.
      throw new IOException("Site DB insert failed", failure);
    }
    return progress;
  }

  /**
   * Takes batches in queue order, maps each with ProjectMapper and inserts it. It returns on the
   * end marker, and on any throwable it records the failure for the producer and stops.
   */
  private static void drainQueue(BlockingQueue<List<MyProjectListDto>> queue,
                                 List<MyProjectListDto> end,
                                 AppDatabase db,
                                 AtomicReference<Throwable> error) {
    try {
      while (true) {
        List<MyProjectListDto> batch = queue.take();
        if (batch == end) return;
        db.getVisitDao().insertAll(ProjectMapper.toModelList(batch));
      }
    } catch (InterruptedException ignored) {
      // Interruption ends the loop without recording an error.
      Thread.currentThread().interrupt();
    } catch (Throwable t) {
      error.set(t);
    }
  }

  /**
   * Retries in 200 ms slices while the consumer thread is alive. Once the consumer has stopped,
   * the batch is dropped and the call returns, so the reader never blocks forever on a full queue.
   */
  private static void offerBatch(BlockingQueue<List<MyProjectListDto>> queue,
                                 Thread consumer,
                                 List<MyProjectListDto> value) {
    try {
      while (consumer.isAlive()) {
        if (queue.offer(value, 200, TimeUnit.MILLISECONDS)) return;
      }
    } catch (InterruptedException ignored) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Reads the error body once and logs the status and body. If Jackson can parse the body as a
   * BaseResponse, its statusMessage is used. A parse failure or blank message falls back to the
   * internal server error string.
   */
  private String extractErrorMessage(Response response) {
    String message = null;
    try {
      ResponseBody body = response.body();
      if (body != null) {
        String bodyText = body.string();
        Log.e("SiteSyncStream", "API request failed: " + response.code() + " - " + bodyText);
        if (AppUtils.hasText(bodyText)) {
          BaseResponse err = new ObjectMapper().readValue(bodyText, BaseResponse.class);
          if (err != null) {
            message = err.getStatusMessage();
          }
        }
      }
    } catch (Exception e) {
      Log.e("SiteSyncStream", "Failed to read error body", e);
    }
    if (AppUtils.isBlankText(message)) {
      message = context.getResources().getString(R.string.common_internal_server_error);
    }
    return message;
  }

  private void notifySuccess() {
    if (callback != null) {
      callback.onResult(new ResultEvent(Boolean.TRUE, requestTag));
    }
  }

  private void notifyFailure() {
    if (callback != null) {
      callback.onResult(new ResultEvent(new ErrorInfo(), requestTag));
    }
  }

  /**
   * Failures here are only logged, so the caller can still report its own error.
   */
  private void clearSiteData(AppDatabase db) {
    try {
      db.getVisitDao().deleteAll();
    } catch (Exception e) {
      Log.e("SiteSyncStream", "Failed to clear partial site data", e);
    }
  }

  /**
   * Filled in by parseStream. complete and totalRecords are set only from a summary line whose
   * endOfStream is true, and totalRecords stays null otherwise.
   */
  private static class SyncProgress {
    private int insertedCount = 0;
    private boolean complete = false;
    private Integer totalRecords = null;
  }

}
