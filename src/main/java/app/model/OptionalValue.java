/*
 * Pairs a value with a set flag, so a value explicitly set to null can be told apart from one that
 * was never set.
 */
package app.model;

public class OptionalValue<T> {
    private boolean set;
    private T value;

    public OptionalValue() {
        this.set = false;
        this.value = null;
    }

    public OptionalValue(boolean set, T value) {
        this.set = set;
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public boolean isSet() {
        return set;
    }
}
