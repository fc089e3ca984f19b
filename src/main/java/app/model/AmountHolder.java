/*
 * Pairs a count with an amount; both fields are package-private and are set directly.
 */
package app.model;

public class AmountHolder {
    int count;
    Double amount;

    public Double getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }
}
