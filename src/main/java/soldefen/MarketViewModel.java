/*
 * Declares a ViewModel with no state that MarketFragment obtains from a provider scoped to itself.
 */
package soldefen;

import androidx.lifecycle.ViewModel;

public class MarketViewModel extends ViewModel {
}
