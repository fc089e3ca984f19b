package app.order.product;

import androidx.lifecycle.a0_2;

/**
 * Adds nothing to its superclass and carries no state or behaviour of its own.
 */
public class FilterViewModel extends a0_2 {
}
