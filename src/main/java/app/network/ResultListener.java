/*
 * Receives each ResultEvent a presenter produces, tagged with its requestId.
 */
package app.network;

public interface ResultListener {
    void onResult(ResultEvent resultEvent);
}
