/*
 * Holds a quantity and a price as boxed values that stay null until set, so unboxing either before
 * then throws.
 */
package app.model;

public class LineQuantity {

    private Integer quantity;
    private Double price;

    public Double getPrice() {
        return price;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
}
