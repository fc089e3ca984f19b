package app.model;

import android.os.Bundle;

/**
 * Adds no state. It forwards to NavDestination's class-target constructors.
 */
public class ClassNavItem extends NavDestination {

    public ClassNavItem(String title, int order, Class<?> targetClass) {
        super(title, order, targetClass);
    }

    public ClassNavItem(String title, int order, Class<?> targetClass, Bundle args) {
        super(title, order, targetClass, args);
    }

}
