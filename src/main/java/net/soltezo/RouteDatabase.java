package net.soltezo;

import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.Route;

/**
 * Keeps the set of routes that failed to connect, so that later attempts can avoid them.
 */
public final class RouteDatabase {
    /**
     * Insertion-ordered, and only touched inside synchronized methods, so every read and write is
     * guarded by this instance's lock.
     */
    private final Set<Route> failedRoutes = new LinkedHashSet<>();

    /** Removes {@code route} from the failed routes. */
    public synchronized void removeFailure(Route route) {
        failedRoutes.remove(route);
    }

    /** Records that {@code failedRoute} failed to connect. */
    public synchronized void addFailure(Route failedRoute) {
        failedRoutes.add(failedRoute);
    }

    /** Returns true if {@code route} has failed and should be avoided. */
    public synchronized boolean containsFailure(Route route) {
        return failedRoutes.contains(route);
    }
}
