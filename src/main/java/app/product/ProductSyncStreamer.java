/*
 * Downloads the full product list as a stream of JSON lines on a single-use background thread and
 * stores it in the local database and product cache. parseStream reads lines and collects products
 * into batches of up to 500. It passes each batch through a bounded queue to a second thread that
 * maps and inserts it, so parsing and database writes overlap. A final line carrying endOfStream
 * and totalRecords confirms completeness. Only if the marker arrived and its total equals the
 * parsed count is success reported; otherwise stored products are cleared and failure is reported.
 * Results reach the listener on the main thread.
 */
package app.product;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.microservice.MyProductListDto;
import com.dalveno.generic.dto.microservice.ProductSyncStreamSummary;
import com.dalveno.generic.response.BaseResponse;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import app.cache.ProductCache;
import app.dao.ProductDao;
import app.mapper.MyProductListMapper;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.TokenRefresher;
import app.support.ApiClient;
import app.util2.AppUtils;

import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

public class ProductSyncStreamer {

    public static final Integer eventId = ProductSyncStreamer.class.getName().hashCode();

    private static final String TAG = "ProductSyncStream";
    /**
     * Bounds memory: at most 4 batches of 500, that is 2000 products, wait in the queue while one
     * more is being inserted and another is being filled.
     */
    private static final int QUEUE_CAPACITY = 4;
    private static final int DB_BATCH_SIZE = 500;

    private final Context context;
    private final ResultListener callback;
    /**
     * Bound to the main looper so listener callbacks always run on the UI thread, never on the
     * sync threads.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ProductSyncStreamer(Context context, ResultListener callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Each call makes its own single-thread executor, which runSync shuts down in its finally
     * block once the sync ends.
     */
    public void startSync(AppDatabase appDatabase) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> runSync(appDatabase, executor));
    }

    private void runSync(AppDatabase appDatabase, ExecutorService executor) {
        try {
            try (Response response = ApiClient.sendGet(context,
                    "f-party/api/product/sync-stream-to-client-app")) {
                // On 401 the token is refreshed silently and the run ends as a failure; the sync
                // itself is not retried in this method.
                if (response.code() == 401) {
                    TokenRefresher.refreshSilently(context);
                    String friendly = context.getResources().getString(
                            R.string.common_refresh_token_updated);
                    reportFailure(friendly);
                    return;
                }
                if (!response.isSuccessful() || response.body() == null) {
                    reportFailure(readErrorMessage(response));
                    return;
                }

                // Blocks until every parsed batch has been inserted by the consumer thread or the
                // consumer has failed.
                SyncSummary summary = parseStream(response.body(), appDatabase);

                // Example: the marker says 1200 and 1200 lines parsed, so the sync succeeds; with
                // 1199 parsed (one bad line) or no marker, stored products are cleared.
                boolean complete = summary.endReceived
                        && summary.totalRecords != null
                        && summary.totalRecords == summary.count;

                if (complete) {
                    mainHandler.post(this::notifySuccess);
                } else {
                    clearPartialData(appDatabase);
                    reportFailure(context.getResources().getString(R.string.common_internal_server_error));
                }
            } catch (java.io.IOException e) {
                Log.e(TAG, "Failed to sync products", e);
                clearPartialData(appDatabase);
                String friendly = context.getResources().getString(R.string.common_refresh_token_updated);
                reportFailure(friendly);
            }
        } finally {
            executor.shutdown();
        }
    }

    /**
     * Producer side of a producer/consumer pair: this thread reads and parses, and the consumer
     * thread started here does the database work.
     */
    private SyncSummary parseStream(ResponseBody downloadSource, AppDatabase appDatabase)
            throws java.io.IOException {
        ProductDao productDao = new ProductDao(context);
        ProductCache productCache = ProductCache.getInstance(appDatabase);

        BlockingQueue<List<MyProductListDto>> queue = new ArrayBlockingQueue<>(QUEUE_CAPACITY);
        // A private empty list compared by identity in consumeQueue, so only this exact object
        // stops the consumer.
        List<MyProductListDto> sentinel = new ArrayList<>(0);
        // Set by the consumer when an insert throws; the read loop checks it on every line and
        // stops reading early.
        AtomicReference<Throwable> consumerError = new AtomicReference<>();

        Thread consumer = new Thread(
                () -> consumeQueue(queue, sentinel, productDao, productCache, consumerError),
                "ProductSyncDbConsumer");
        consumer.start();

        SyncSummary summary = new SyncSummary();
        try (java.io.InputStream is = downloadSource.byteStream();
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {

            Gson gson = new Gson();
            List<MyProductListDto> buffer = new ArrayList<>();
            String line;

            // The loop ends on end of input, on a consumer error, or at the break after a valid
            // end-of-stream marker.
            while ((line = reader.readLine()) != null && consumerError.get() == null) {
                if (AppUtils.isEmpty(line)) continue;

                // A cheap substring test picks candidate marker lines; if one fails to parse or
                // its flag is not true, it is skipped and never counted as a product.
                if (line.contains("\"endOfStream\"")) {
                    try {
                        ProductSyncStreamSummary streamSummary = gson.fromJson(line, ProductSyncStreamSummary.class);
                        if (streamSummary != null && Boolean.TRUE.equals(streamSummary.getEndOfStream())) {
                            summary.endReceived = true;
                            summary.totalRecords = streamSummary.getTotalRecords();
                            // stop reading once the end-of-stream marker arrives
                            break;
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Failed to parse stream sentinel", e);
                    }
                    continue;
                }

                try {
                    // A line that fails to parse is logged and skipped without raising count, so
                    // the later total check fails for that run.
                    MyProductListDto dto = gson.fromJson(line, MyProductListDto.class);
                    if (dto != null) {
                        buffer.add(dto);
                        summary.count++;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Failed to parse product JSON", e);
                }

                // A copy is queued because buffer is cleared and reused for the next batch.
                if (buffer.size() >= DB_BATCH_SIZE) {
                    offerBatch(queue, consumer, new ArrayList<>(buffer));
                    buffer.clear();
                }
            }

            // Sends the remainder: 1200 products go out as batches of 500, 500 and 200.
            if (!buffer.isEmpty()) {
                offerBatch(queue, consumer, new ArrayList<>(buffer));
            }
        } finally {
            // Runs even if reading throws, so the consumer always gets the sentinel and is joined
            // rather than left waiting in take.
            offerBatch(queue, consumer, sentinel);
            try {
                consumer.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag; in that case the method can go on before the
                // consumer has finished.
                Thread.currentThread().interrupt();
            }
        }

        // A consumer failure is surfaced as IOException so runSync's catch clears partial data.
        Throwable err = consumerError.get();
        if (err != null) {
            throw new java.io.IOException("Product DB insert failed", err);
        }
        return summary;
    }

    private void consumeQueue(BlockingQueue<List<MyProductListDto>> queue,
                              List<MyProductListDto> sentinel,
                              ProductDao productDao,
                              ProductCache productCache,
                              AtomicReference<Throwable> error) {
        try {
            while (true) {
                // Blocks until a batch or the sentinel arrives; batches are inserted in the order
                // they were queued.
                List<MyProductListDto> batch = queue.take();
                if (batch == sentinel) break;
                insertBatch(batch, productDao, productCache);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (Throwable t) {
            // Any failure is stored instead of thrown and ends this loop, so the producer can see
            // it and stop.
            error.set(t);
        }
    }

    private void insertBatch(List<MyProductListDto> dtos,
                             ProductDao productDao,
                             ProductCache productCache) {
        // Each batch is mapped once and written both to the database and to the cache.
        List<ProductDTO> products = MyProductListMapper.toProductDTOs(dtos);
        productDao.insertAll(products);
        productCache.saveProducts(products);
    }

    private void offerBatch(BlockingQueue<List<MyProductListDto>> queue,
                            Thread consumer,
                            List<MyProductListDto> batch) {
        try {
            // Retries a 200 ms timed offer while the consumer is alive; if the consumer has died,
            // it stops retrying and the batch is dropped instead of blocking forever on a full
            // queue.
            while (consumer.isAlive()
                    && !queue.offer(batch, 200, java.util.concurrent.TimeUnit.MILLISECONDS)) {
                // retry until consumer drains the queue or dies
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Removes every product from the database and the cache, not only those written by this run;
     * its own errors are only logged.
     */
    private void clearPartialData(AppDatabase appDatabase) {
        try {
            new ProductDao(context).deleteAll();
            ProductCache.getInstance(appDatabase).clearAllProducts();
        } catch (Exception e) {
            Log.e(TAG, "Failed to clear partial product data", e);
        }
    }

    private String readErrorMessage(Response response) {
        String message = null;
        try {
            ResponseBody body = response.body();
            if (body != null) {
                // Reads the whole error body as a string; the body is consumed by this call.
                String raw = body.string();
                Log.e(TAG, "API request failed: " + response.code() + " - " + raw);
                if (AppUtils.hasText(raw)) {
                    ObjectMapper mapper = new ObjectMapper();
                    // Jackson is used here to pull statusMessage from the error body; if the body
                    // is empty, cannot be parsed or has no message, the fallback string resource
                    // is returned.
                    BaseResponse baseResponse = mapper.readValue(raw, BaseResponse.class);
                    if (baseResponse != null) {
                        message = baseResponse.getStatusMessage();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to read error body", e);
        }
        return AppUtils.isEmpty(message)
                ? context.getResources().getString(R.string.common_internal_server_error)
                : message;
    }

    private void reportFailure(String message) {
        // The message is only logged; the event posted to the listener carries a new ErrorInfo.
        Log.e(TAG, "Product sync failed: " + message);
        mainHandler.post(this::notifyFailure);
    }

    private void notifySuccess() {
        if (callback != null) {
            callback.onResult(new ResultEvent(Boolean.TRUE, eventId));
        }
    }

    private void notifyFailure() {
        if (callback != null) {
            callback.onResult(new ResultEvent(new ErrorInfo(), eventId));
        }
    }

    /**
     * Written only by the reading thread, then read by runSync after parseStream returns.
     */
    private static class SyncSummary {
        private int count = 0;
        private boolean endReceived = false;
        private Integer totalRecords = null;
    }
}
