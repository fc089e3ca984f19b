package app.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.dalveno.generic.ui.DalveNoBaseActivity;

/**
 * Base of the screens that show their own content under the app bar, with an up button that goes
 * back. A subclass sets its layout in setupContent; onCreate then runs the init steps.
 */
public abstract class ToolbarActivity extends DalveNoBaseActivity {

    /**
     * This screen, set first in onCreate, for the subclasses' calls that take a context.
     */
    protected Context context;

    /**
     * Sets the screen's layout; runs before the init steps, so their view lookups find it.
     */
    protected abstract void setupContent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setupContent();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        runInitSteps();
    }
}
