package app.rx.queue;

/**
 * A common interface for queue-fuseable Queue implementations.
 * @param <T> the value type
 */
public interface FusedQueueBase<T> extends Queue<T> {

    /**
     * Requests a fusion mode.
     * @param mode the requested mode
     * @return the resulting fusion mode
     */
    int requestFusion(int mode);
}
