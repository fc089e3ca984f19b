/*
 * Declares order-detail storage keyed by order id; replaceForOrder swaps an order's Interval rows
 * by deleting them first and then inserting the new list.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.model2.Interval;

public abstract class OrderDetailsDao {
    public abstract void insertAll(List<Interval> details);

    public abstract void deleteByOrderId(Long orderId);

    public void replaceForOrder(Long orderId, List<Interval> details) {
        deleteByOrderId(orderId);
        insertAll(details);
    }

    public abstract LiveData<List<Interval>> getByOrderId(Long orderId);
}
