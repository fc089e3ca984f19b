/*
 * Collects a distributor, dealer, customer and product together with a quantity and an amount.
 * Each is set separately through a setter, with no checks between them.
 */
package app.model;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductDTO;

public class SalesContext {
    /**
     * The four DTO references stay null until set and are shared with the caller, not copied.
     */
    private DistributorDTO distributor;
    private DealerDTO dealer;
    private CustomerDTO customer;
    private ProductDTO product;
    /**
     * Primitive doubles start at 0.0, so an unset quantity or amount reads as zero, whereas an
     * unset DTO reads as null.
     */
    private double quantity;
    private double amount;

    public double getAmount() {
        return amount;
    }

    public double getQuantity() {
        return quantity;
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public DealerDTO getDealer() {
        return dealer;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public ProductDTO getProduct() {
        return product;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public void setDealer(DealerDTO dealer) {
        this.dealer = dealer;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public void setProduct(ProductDTO product) {
        this.product = product;
    }
}
