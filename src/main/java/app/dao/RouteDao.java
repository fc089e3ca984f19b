package app.dao;

import androidx.lifecycle.LiveData;

import app.model2.KeyedCountRecord;

import java.util.List;

/**
 * Data access for routes, stored as KeyedCountRecord and looked up by name and owning distributor
 * id.
 */
public abstract class RouteDao {

    /**
     * Inserts a list of routes into the database.
     *
     * @param routes List of [KeyedCountRecord] to be inserted into the database.
     */
    public abstract void insertAll(List<KeyedCountRecord> routes);

    /**
     * Deletes all the routes from the database.
     */
    public abstract void deleteAll();

    /**
     * Replaces the existing routes in database with the provided [routes].
     *
     * @param routes New List of [KeyedCountRecord] to replace the existing one.
     */
    public void replaceAll(List<KeyedCountRecord> routes) {
        // Delete runs first so the new routes are not removed. The two calls commit together only
        // if an override or the caller wraps them in one transaction.
        deleteAll();
        insertAll(routes);
    }

    /**
     * Fetches the Route details for the provided Route name and distributor id.
     *
     * @param routeName Name of the Route whose details are to be fetched.
     * @param distributorId Distributor Id of the distributor whose route is to be fetched.
     * @return A [LiveData] object containing Route details for the provided name.
     */
    public abstract LiveData<KeyedCountRecord> getByNameAndOwner(
            String routeName, Long distributorId);

    /**
     * Fetches all the Route details associated with the provided distributor id.
     *
     * @param distributorId Distributor Id whose routes are to be fetched.
     * @return A [LiveData] object containing list of Route.
     */
    public abstract LiveData<List<KeyedCountRecord>> getByOwner(Long distributorId);
}
