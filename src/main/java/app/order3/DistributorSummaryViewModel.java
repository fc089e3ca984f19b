/*
 * Declares no members and adds nothing to the base ViewModel.
 */
package app.order3;

import androidx.lifecycle.ViewModel;

public class DistributorSummaryViewModel extends ViewModel {
}
