/*
 * Nav destination that targets a class and is built through NavDestination's class constructors.
 */
package app.model;

import android.os.Bundle;

/**
 * Forwards to NavDestination's class-target constructors and adds only the subordinate flag.
 */
public class ClassNavItem extends NavDestination {

    /**
     * Stays false until setForSubordinates is called, because neither constructor sets it.
     */
    private boolean forSubordinates;

    public ClassNavItem(String title, int order, Class<?> targetClass) {
        super(title, order, targetClass);
    }

    public ClassNavItem(String title, int order, Class<?> targetClass, Bundle args) {
        super(title, order, targetClass, args);
    }

    public void setForSubordinates(boolean forSubordinates) {
        this.forSubordinates = forSubordinates;
    }
}
