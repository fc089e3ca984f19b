/*
 * Declares an empty ViewModel subclass that holds no state or behavior.
 */
package app.order.product;

import androidx.lifecycle.ViewModel;

public class FilterViewModel extends ViewModel {
}
