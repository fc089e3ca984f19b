package app.order3;

import androidx.lifecycle.ViewModel;

/**
 * Holds no state. DealerSummaryFragment gets a fragment-scoped instance through ViewModelProvider.
 */
public class DealerSummaryViewModel extends ViewModel {
}
