/*
 * Declares storage of visit assignments per customer; replaceForCustomer deletes a customer's
 * visits and then inserts the given list, as two calls with no transaction here.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.model2.Assignment;

public abstract class VisitDao2 {

    public abstract void insertVisits(List<Assignment> visits);

    public abstract void deleteForCustomer(Long customerId);

    public void replaceForCustomer(Long customerId, List<Assignment> list) {
        deleteForCustomer(customerId);
        insertVisits(list);
    }


    public abstract LiveData<List<Assignment>> observeForCustomer(Long customerId);

}
