/*
 * Callback interface reporting a new quantity for one order detail item.
 */
package app.offer;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;

public interface OrderDetailsQuantityListener {
    void onQuantityChanged(OrderDetailsBaseDTO selectedItem, int quantity);
}
