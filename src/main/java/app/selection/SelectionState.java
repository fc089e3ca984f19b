/*
 * Holds one selectable entry: a label, a customer and a distributor that may each be left null,
 * and whether the entry is selected. It implements Serializable, which works only if the DTO types
 * it holds are serializable too.
 */
package app.selection;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;

import java.io.Serializable;

public class SelectionState implements Serializable {
    private String label;
    private CustomerDTO customer;
    private DistributorDTO distributor;
    /**
     * False until setSelected is called.
     */
    private boolean selected;

    public CustomerDTO getCustomer() {
        return customer;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
