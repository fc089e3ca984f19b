/*
 * Callback interface receiving the order detail items chosen for submission.
 */
package app.offer;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;

import java.util.List;

public interface OrderDetailsSubmitListener {
    void onDetailsSelected(List<OrderDetailsBaseDTO> selectedItems);
}
