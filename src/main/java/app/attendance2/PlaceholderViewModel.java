/*
 * Declares an empty ViewModel that has no state or behavior of its own.
 */
package app.attendance2;

import androidx.lifecycle.ViewModel;

public class PlaceholderViewModel extends ViewModel {
}
