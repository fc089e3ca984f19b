/*
 * Carries only a class-name request tag; its protected constructor gives the base presenter a null
 * context and listener.
 */
package app.target2;

import app.network.BasePresenter;

public class EmptyVelviRenLoader extends BasePresenter {

    public static Integer requestTag = EmptyVelviRenLoader.class.getName().hashCode();

    //region | Constructor |
    protected EmptyVelviRenLoader() {
        super(null, null);
    }
    //endregion
}
