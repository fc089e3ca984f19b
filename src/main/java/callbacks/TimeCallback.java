/*
 * Callback contract that receives a time value in milliseconds on each tick.
 */
package callbacks;

public interface TimeCallback {
    void onTick(long timeMillis);
}
