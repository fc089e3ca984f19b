/*
 * Presenter with no request of its own. Its protected constructor passes a null context and
 * listener to BasePresenter.
 */
package app.retailer;

import app.network.BasePresenter;

public class PlaceholderLoader extends BasePresenter {
    public static Integer requestTag = PlaceholderLoader.class.getName().hashCode();

    protected PlaceholderLoader() {
        super(null, null);
    }
}
