/*
 * Holds an optional code and message for a failed result; the no-argument form leaves both null.
 */
package app.network;

public class ErrorInfo {
    private Integer code;
    private String message;

    public ErrorInfo() {
        this(null, null);
    }

    public ErrorInfo(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
