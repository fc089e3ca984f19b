/*
 * Wraps a value with a numeric score so that a list of items can be sorted.
 */
package app.model;

public class ScoredItem<T> implements Comparable<ScoredItem> {
    private T value;
    private double score;

    public ScoredItem(T value, double score) {
        this.value = value;
        this.score = score;
    }

    // Orders by descending score
    @Override
    public int compareTo(ScoredItem o) {
        // With scores 0.9 and 0.4, Double.compare(0.4, 0.9) is negative, so the 0.9 item sorts
        // first.
        return Double.compare(o.score, score);
    }

    public T getValue() {
        return value;
    }
}
