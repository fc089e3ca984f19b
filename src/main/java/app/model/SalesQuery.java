/*
 * Holds the inputs of a sales query: distributor, dealer, customer and product DTOs, a set of Long
 * ids, an amount and a quantity, an Account kept as the period, a level and a rate. Each is set on
 * its own, with no validation or link between fields.
 */
package app.model;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductDTO;

import app.model2.Account;

import java.util.Set;

public class SalesQuery {
    private DistributorDTO distributor;
    private DealerDTO dealer;
    private CustomerDTO customer;
    private ProductDTO product;
    /**
     * Stored by reference and null until set, so later changes the caller makes to the set show
     * through getIds.
     */
    private Set<Long> ids;
    /**
     * Primitive doubles default to 0.0, so an unset amount or quantity reads as zero rather than
     * null.
     */
    private double amount;
    private double quantity;
    private Account period;
    /**
     * Primitive int, so an unset level reads 0.
     */
    private int level;
    private double rate;

    public double getQuantity() {
        return quantity;
    }

    public double getAmount() {
        return amount;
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

    public int getLevel() {
        return level;
    }

    public double getRate() {
        return rate;
    }

    public ProductDTO getProduct() {
        return product;
    }

    public Set<Long> getIds() {
        return ids;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setAmount(double amount) {
        this.amount = amount;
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

    public void setLevel(int level) {
        this.level = level;
    }

    public void setProduct(ProductDTO product) {
        this.product = product;
    }

    public void setIds(Set<Long> ids) {
        this.ids = ids;
    }

    /**
     * Keeps the Account reference as given, without copying.
     */
    public void setPeriod(Account period) {
        this.period = period;
    }
}
