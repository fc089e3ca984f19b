package app.rx.queue;

import io.reactivex.internal.fuseable.QueueFuseable;

/**
 * A fuseable queue that is also a {@link QueueFuseable}.
 * @param <T> the value type
 */
public interface FusedQueue<T> extends FusedQueueBase<T>, QueueFuseable<T> {

}
