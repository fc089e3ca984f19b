/*
 * Empty ViewModel subclass that adds no fields or methods.
 */
package app.order6;

import androidx.lifecycle.ViewModel;

public class OrderBaseViewModel extends ViewModel {
}
