/*
 * ViewModel obtained by the list fragment; it holds no state.
 */
package app.offer;

import androidx.lifecycle.ViewModel;

public class ProductOfferListViewModel extends ViewModel {
}
