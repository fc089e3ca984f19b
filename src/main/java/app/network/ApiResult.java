/*
 * ofValue sets success and value, while ofError leaves success false and carries a message. code
 * holds the HTTP status, or -1 when RetrofitSyncExecutor caught an exception.
 */
package app.network;

public class ApiResult<T> {
    public final boolean success;
    public final T value;
    public final String error;
    public final int code;

    private ApiResult(boolean success, T value, String error, int code) {
        this.success = success;
        this.value = value;
        this.error = error;
        this.code = code;
    }

    public static <T> ApiResult<T> ofError(String message, int code) {
        return new ApiResult<>(false, null, message, code);
    }

    public static <T> ApiResult<T> ofValue(T value, int code) {
        return new ApiResult<>(true, value, null, code);
    }

}
