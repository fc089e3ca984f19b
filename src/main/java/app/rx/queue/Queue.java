package app.rx.queue;

/**
 * 自定义队列
 *
 * @param <T> the Type element in the collection
 */
public interface Queue<T> {

    /**
     * 将元素添加到队列
     *
     * @param value Value to offer to this queue.
     * @return {@code true} if the value is successfully added, {@code false} otherwise.
     */
    boolean offer(T value);

    /**
     * 从队列中获取元素
     *
     * @return Value from this queue.
     */
    T poll();

    /**
     * 判断队列是否是空的
     *
     * @return {@code true} 为 空队列，{@code false}为非空队列
     */
    boolean isEmpty();

    /**
     * 清空队列
     */
    void clear();
}
