package app.rx.queue;

import app.rx.base.FusionSupport;

/**
 * A fuseable queue that is also a {@link FusionSupport}.
 * @param <T> the value type
 */
public interface FusedQueue<T> extends FusedQueueBase<T>, FusionSupport {

}
