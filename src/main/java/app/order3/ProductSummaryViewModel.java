package app.order3;

import androidx.lifecycle.ViewModel;

/**
 * Declares no members and adds nothing to the base ViewModel.
 */
public class ProductSummaryViewModel extends ViewModel {
}
