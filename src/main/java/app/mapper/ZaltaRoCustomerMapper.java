/*
 * Extracts IdentifiedEntity items, built from the customer id and customer name, out of
 * ZaltaRoDetailCustomerDTO entries that each wrap a CustomerDTO.
 */
package app.mapper;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.ZaltaRoDetailCustomerDTO;

import java.util.ArrayList;
import java.util.List;

import app.model.IdentifiedEntity;

public class ZaltaRoCustomerMapper {

    public static List<IdentifiedEntity> toCustomerItems(List<ZaltaRoDetailCustomerDTO> objects) {
        List<IdentifiedEntity> items = null;
        if (objects != null) {
            items = new ArrayList<>();
            for (ZaltaRoDetailCustomerDTO object : objects) {
                IdentifiedEntity item = toCustomerItem(object);
                // Unlike the other list converters in this package, null results are dropped.
                // Entries that are null or lack a customer shrink the list, while a null input
                // list still gives null.
                if (item != null) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    public static IdentifiedEntity toCustomerItem(ZaltaRoDetailCustomerDTO object) {
        IdentifiedEntity item = null;
        if (object != null) {
            CustomerDTO customer = object.getCustomer();
            // An entry without a nested customer yields null rather than an item with empty
            // fields.
            if (customer != null) {
                item = new IdentifiedEntity(customer.getId(), customer.getCustomerName());
            }
        }
        return item;
    }
}
