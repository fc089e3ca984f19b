/*
 * Declares an empty lifecycle ViewModel with no state or behavior of its own.
 */
package app.offer;

public class CartViewModel extends androidx.lifecycle.ViewModel
{
}
