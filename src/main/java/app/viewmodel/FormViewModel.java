package app.viewmodel;

import androidx.databinding.j_2;
import androidx.lifecycle.a0_2;

public class FormViewModel extends a0_2 {
    private final j_2<String> message = new j_2<>();
    /**
     * Amount and total are boxed and stay null until set, so readers must handle an unset value.
     */
    private Double amount;
    private Double total;

    public j_2<String> getMessage() {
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
