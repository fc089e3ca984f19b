/*
 * Holds form state for a screen: an observable message that data binding can watch, plus amount
 * and total as nullable Doubles whose setters only store the value and notify nothing.
 */
package app.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

public class FormViewModel extends ViewModel {
    private final ObservableField<String> message = new ObservableField<>();
    private Double amount;
    private Double total;

    public ObservableField<String> getMessage() {
        return message;
    }

    public Double getAmount() {
        return amount;
    }

    public Double getTotal() {
        return total;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setTotal(Double total) {
        this.total = total;
    }
}
