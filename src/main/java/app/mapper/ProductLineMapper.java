/*
 * Turns product-line transfer objects into IdentifiedEntity items built from id and name.
 */
package app.mapper;

import com.dalveno.generic.dto.ProductLineDTO;

import java.util.ArrayList;
import java.util.List;

import app.model.IdentifiedEntity;

public class ProductLineMapper {

    /**
     * A null list gives null. A null element gives a null entry at the same position, so size and
     * order match the input.
     */
    public static List<IdentifiedEntity> toProductLineItems(List<ProductLineDTO> objects) {
        List<IdentifiedEntity> items = null;
        if (objects != null) {
            items = new ArrayList<>();
            for (ProductLineDTO object : objects) {
                IdentifiedEntity item = toProductLineItem(object);
                items.add(item);
            }
        }
        return items;
    }

    public static IdentifiedEntity toProductLineItem(ProductLineDTO object) {
        IdentifiedEntity item = null;
        if (object != null) {
            item = new IdentifiedEntity(object.getId(),object.getName());
        }
        return item;
    }
}
