/*
 * Holds no state; the filter dialog obtains one scoped to itself.
 */
package app.filter;

import androidx.lifecycle.ViewModel;

public class FilterViewModel extends ViewModel {
}
