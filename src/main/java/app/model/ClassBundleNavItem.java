/*
 * Nav destination that opens a target class, optionally with a Bundle of arguments, by forwarding
 * both constructors to NavDestination unchanged.
 */
package app.model;

import android.os.Bundle;

public class ClassBundleNavItem extends NavDestination {
    public ClassBundleNavItem(String title, int order, Class<?> targetClass) {
        super(title, order, targetClass);
    }

    public ClassBundleNavItem(String title, int order, Class<?> targetClass, Bundle args) {
        super(title, order, targetClass, args);
    }
}
