/*
 * Callback interface that receives the whole list of order detail entries after a change.
 */
package app.offer;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;

import java.util.List;

public interface OrderDetailsChangeListener {
    void onDetailsChanged(List<OrderDetailsBaseDTO> details);
}
