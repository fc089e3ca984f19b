/*
 * An empty view model with no state or behavior of its own.
 */
package app.order3;

import androidx.lifecycle.ViewModel;

public class OrderSummaryCustomerViewModel extends ViewModel {
}
