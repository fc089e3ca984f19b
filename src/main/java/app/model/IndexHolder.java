/*
 * Mutable int holder that starts at 0 and can be passed around and updated.
 */
package app.model;

public class IndexHolder {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
