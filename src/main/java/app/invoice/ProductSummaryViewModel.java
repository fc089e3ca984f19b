/*
 * Fragment-scoped view model with no state or behaviour of its own.
 */
package app.invoice;

import androidx.lifecycle.ViewModel;

public class ProductSummaryViewModel extends ViewModel {

    public ProductSummaryViewModel() {
        super();
    }
}
