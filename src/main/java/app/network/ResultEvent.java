package app.network;

/**
 * Result passed to a ResultListener. Only the constructor with a boolean sets success; the other
 * two leave it false. T names the data's type for callers that write it (new ResultEvent<Long>(...)).
 */
public class ResultEvent<T> {
    private boolean success;
    private Object data;
    private Integer requestId;
    private Object extra;

    /**
     * Constructor
     *
     * @param data      data object
     * @param requestId request id
     */
    public ResultEvent(Object data, Integer requestId) {
        this.data = data;
        this.requestId = requestId;
    }

    /**
     * Constructor
     *
     * @param data      data object
     * @param requestId request id
     * @param extra     extra data
     */
    public ResultEvent(Object data, Integer requestId, Object extra) {
        // extra is an optional second payload, returned by getExtra.
        this.data = data;
        this.requestId = requestId;
        this.extra = extra;
    }

    /**
     * Constructor
     *
     * @param data      data object
     * @param requestId request id
     * @param success   success status
     */
    public ResultEvent(boolean success, Object data, Integer requestId) {
        this.data = data;
        this.success = success;
        this.requestId = requestId;
    }

    /**
     * Get data
     */
    public Object getData() {
        return data;
    }

    /**
     * Get requestId
     */
    public Integer getRequestId() {
        return requestId;
    }

    /**
     * Get extra data
     */
    public Object getExtra() {
        return extra;
    }

    /**
     * Get success
     */
    public boolean isSuccess() {
        return success;
    }
}
