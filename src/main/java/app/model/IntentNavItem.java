/*
 * Nav destination that launches an Intent, with an optional Runnable action, a checked state and
 * an optional priority.
 */
package app.model;

import android.content.Intent;

public class IntentNavItem extends NavDestination {
    private Intent intent;
    private boolean checked;
    private Runnable action;
    private Integer priority;

    public IntentNavItem(String title, int order, Intent intent) {
        // Uses NavDestination's title-and-order constructor, so no target class, arguments or
        // title resource id are set.
        super(title, order);
        this.intent = intent;
    }

    public IntentNavItem(String title, int order, Intent intent, Integer priority) {
        super(title, order);
        this.intent = intent;
        // Priority stays null when the three-argument constructor is used, so unboxing it needs a
        // null check.
        this.priority = priority;
    }

    public Runnable getAction() {
        return action;
    }

    public Intent getIntent() {
        return intent;
    }

    public Integer getPriority() {
        return priority;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Returns this so the action can be attached in the same expression that creates the item;
     * setChecked returns nothing.
     */
    public IntentNavItem setAction(Runnable action) {
        this.action = action;
        return this;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
