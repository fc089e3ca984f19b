/*
 * Downloads the retailer list as a line-by-line JSON stream and stores it in the customer table
 * and the retailer cache. A single-thread executor reads and parses the lines. It passes batches
 * through a small bounded queue to a separate database thread, so parsing and inserting overlap.
 * After the stream ends, the parsed row count is checked against the summary's total. A mismatch,
 * a missing summary, or an I/O or insert error wipes the stored retailer data. Every outcome is
 * posted to the main thread: Boolean.TRUE on success, otherwise a blank ErrorInfo.
 */
package app.data.requests;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.cache.MyRetailerCache;
import app.dao.CustomerDao;
import app.dao.CustomerDistributorDao;
import app.mapper.JsonUtils;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;
import app.support.ApiClient;
import app.util2.AppUtils;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.microservice.MyRetailerListDto;
import com.dalveno.generic.dto.microservice.RetailerSyncStreamSummary;
import com.dalveno.generic.response.BaseResponse;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class RetailerSyncTask {

    public static final Integer syncRequestCode = RetailerSyncTask.class.getName().hashCode();

    private static final String DEFAULT_SYNC_ENDPOINT =
        "f-party/api/retailer/sync-stream-to-client-app?approveFilter=APPROVED";
    private static final String LOG_TAG = "RetailerSyncStream";
    /**
     * For example, 1200 parsed rows are saved as batches of 500 and 500 inside the read loop, then
     * 200 after it.
     */
    private static final int BATCH_SIZE = 500;

    /**
     * Written only by the reading thread and checked after the database worker has been joined, so
     * it needs no synchronization.
     */
    private static class SyncState {
        private int count = 0;
        private boolean endOfStream = false;
        private Integer totalRecords = null;
    }

    private final Context context;
    private final ResultListener listener;
    private final String endpointUrl;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RetailerSyncTask(Context context, ResultListener listener) {
        this(context, listener, DEFAULT_SYNC_ENDPOINT);
    }

    public RetailerSyncTask(Context context, ResultListener listener, String endpointUrl) {
        this.context = context;
        this.listener = listener;
        this.endpointUrl = endpointUrl;
    }

    public void startSync(AppDatabase database) {
        // Each call creates its own executor, which runSync shuts down in its finally block.
        // Nothing stops two syncs from running at once.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> runSync(database, executor));
    }

    private void runSync(AppDatabase database, ExecutorService executor) {
        try (Response httpResponse = ApiClient.sendGet(context, endpointUrl)) {
            // A 401 refreshes the token and reports failure. The request is not retried here, so
            // the caller must start the sync again.
            if (httpResponse.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                TokenRefresher.refreshSilently(context);
                reportFailure(context.getResources().getString(R.string.common_refresh_token_updated));
                return;
            }
            if (!httpResponse.isSuccessful() || httpResponse.body() == null) {
                reportFailure(parseErrorMessage(httpResponse));
                return;
            }
            // Returns only after every queued batch has been saved, because streamRetailers joins
            // the database worker first.
            SyncState syncState = streamRetailers(httpResponse.body(), database);
            // The sync only counts when the stream ended with a summary whose total matches the parsed rows
            if (!syncState.endOfStream || syncState.totalRecords == null
                || syncState.totalRecords != syncState.count) {
                // The wipe also covers rows saved by earlier batches of this run, so a partial
                // list is never left behind.
                clearPartialData(database);
                reportFailure(context.getResources().getString(R.string.common_internal_server_error));
                return;
            }
            // Posting keeps listener callbacks on the UI thread, even though this code runs on the
            // executor's thread.
            mainHandler.post(this::notifySuccess);
        } catch (IOException e) {
            Log.e(LOG_TAG, "Failed to sync retailers", e);
            // streamRetailers turns insert failures into IOExceptions, so they end up here too and
            // also clear the stored data.
            clearPartialData(database);
            reportFailure(context.getResources().getString(R.string.common_refresh_token_updated));
        } finally {
            executor.shutdown();
        }
    }

    private SyncState streamRetailers(ResponseBody downloadSource, AppDatabase database)
        throws IOException {
        CustomerDao customerDao = new CustomerDao(context);
        MyRetailerCache retailerCache = MyRetailerCache.getInstance(database);
        // A capacity of 4 holds at most 2000 parsed rows in waiting. When it is full, the reader
        // blocks until the worker catches up.
        BlockingQueue<List<MyRetailerListDto>> parsedBatches = new ArrayBlockingQueue<>(4);
        // Marker list that tells the database worker to stop
        List<MyRetailerListDto> endOfQueue = new ArrayList<>(0);
        AtomicReference<Throwable> dbError = new AtomicReference<>();

        Thread dbWorker = new Thread(() ->
            consumeBatches(parsedBatches, endOfQueue, customerDao, retailerCache, dbError),
            "RetailerSyncDbConsumer");
        dbWorker.start();

        SyncState syncState = new SyncState();
        try (InputStream inputStream = downloadSource.byteStream();
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            Gson gson = new Gson();
            List<MyRetailerListDto> currentBatch = new ArrayList<>();
            String line;
            // The loop also stops once the worker has recorded an error. Parsing more rows would
            // be useless, because the method then throws.
            while ((line = reader.readLine()) != null && dbError.get() == null) {
                if (AppUtils.isBlankText(line)) continue;
                // The last line of the stream is a summary carrying the total record count
                if (line.contains("\"endOfStream\"")) {
                    try {
                        RetailerSyncStreamSummary summary = gson.fromJson(line, RetailerSyncStreamSummary.class);
                        // A summary that fails to parse, or has no true endOfStream, leaves
                        // endOfStream false, and runSync then fails the whole sync.
                        if (summary != null && Boolean.TRUE.equals(summary.getEndOfStream())) {
                            syncState.endOfStream = true;
                            syncState.totalRecords = summary.getTotalRecords();
                        }
                    } catch (Exception e) {
                        Log.e(LOG_TAG, "Failed to parse stream sentinel", e);
                    }
                    continue;
                }
                try {
                    MyRetailerListDto retailer = gson.fromJson(line, MyRetailerListDto.class);
                    if (retailer != null) {
                        currentBatch.add(retailer);
                        syncState.count++;
                    }
                } catch (Exception e) {
                    // A malformed row is skipped and not counted. If the summary total includes
                    // it, the count check in runSync fails.
                    Log.e(LOG_TAG, "Failed to parse retailer JSON", e);
                }
                if (currentBatch.size() >= BATCH_SIZE) {
                    // The copy is needed because currentBatch is cleared and reused. A fresh list
                    // is also never the same object as the endOfQueue marker.
                    enqueueBatch(parsedBatches, dbWorker, new ArrayList<>(currentBatch));
                    currentBatch.clear();
                }
            }
            if (!currentBatch.isEmpty()) {
                enqueueBatch(parsedBatches, dbWorker, new ArrayList<>(currentBatch));
            }
        } finally {
            // In the finally block, the marker is sent even when reading throws, so the worker
            // always leaves its loop. join then waits for pending batches to finish.
            enqueueBatch(parsedBatches, dbWorker, endOfQueue);
            try {
                dbWorker.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        Throwable error = dbError.get();
        if (error != null) {
            throw new IOException("Retailer DB insert failed", error);
        }
        return syncState;
    }

    private void consumeBatches(
        BlockingQueue<List<MyRetailerListDto>> parsedBatches,
        List<MyRetailerListDto> endOfQueue,
        CustomerDao customerDao,
        MyRetailerCache retailerCache,
        AtomicReference<Throwable> dbError
    ) {
        try {
            while (true) {
                List<MyRetailerListDto> batch = parsedBatches.take();
                // The comparison is by reference, so only the marker object stops the worker. An
                // ordinary batch that happens to be empty would not.
                if (batch == endOfQueue) break;
                saveBatch(batch, customerDao, retailerCache);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (Throwable t) {
            dbError.set(t);
        }
    }

    private void enqueueBatch(
        BlockingQueue<List<MyRetailerListDto>> parsedBatches,
        Thread dbWorker,
        List<MyRetailerListDto> batch
    ) {
        try {
            // Gives up once the worker has died, so a failed insert cannot block the reader
            while (dbWorker.isAlive()) {
                // The 200 ms timeout makes the loop check regularly whether the worker is still
                // alive. If it has died, the batch is dropped.
                if (parsedBatches.offer(batch, 200, TimeUnit.MILLISECONDS)) break;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void saveBatch(
        List<MyRetailerListDto> retailers,
        CustomerDao customerDao,
        MyRetailerCache retailerCache
    ) {
        customerDao.saveAll(JsonUtils.toCustomerList(retailers));
        retailerCache.saveRetailers(retailers);
    }

    private void clearPartialData(AppDatabase database) {
        try {
            // Errors are logged and swallowed so that reportFailure still runs. This also clears
            // the distributor table, which this task never writes.
            new CustomerDao(context).clearTable();
            new CustomerDistributorDao(context).deleteAll();
            MyRetailerCache.getInstance(database).clearRetailers();
        } catch (Exception e) {
            Log.e(LOG_TAG, "Failed to clear partial retailer data", e);
        }
    }

    private void reportFailure(String message) {
        // The message is only logged. The listener receives a blank ErrorInfo.
        Log.e(LOG_TAG, "Retailer sync failed: " + message);
        mainHandler.post(this::notifyEmpty);
    }

    /**
     * Parses the body with Jackson as a BaseResponse and uses its status message. It falls back to
     * the internal-server-error string when the body is missing, blank or unparseable.
     */
    private String parseErrorMessage(Response httpResponse) {
        String errorMessage = null;
        try {
            ResponseBody errorBody = httpResponse.body();
            if (errorBody != null) {
                // string() reads the whole body, so this runs at most once per response.
                String body = errorBody.string();
                Log.e(LOG_TAG, "API request failed: " + httpResponse.code() + " - " + body);
                if (AppUtils.hasText(body)) {
                    BaseResponse baseResponse = new ObjectMapper().readValue(body, BaseResponse.class);
                    if (baseResponse != null) {
                        errorMessage = baseResponse.getStatusMessage();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "Failed to read error body", e);
        }
        if (AppUtils.isBlankText(errorMessage)) {
            errorMessage = context.getResources().getString(R.string.common_internal_server_error);
        }
        return errorMessage;
    }

    private void notifySuccess() {
        if (listener != null) {
            listener.onResult(new ResultEvent(Boolean.TRUE, syncRequestCode));
        }
    }

    private void notifyEmpty() {
        if (listener != null) {
            listener.onResult(new ResultEvent(new ErrorInfo(), syncRequestCode));
        }
    }
}
