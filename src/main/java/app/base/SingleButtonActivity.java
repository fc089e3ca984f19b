package app.base;

import android.view.Menu;
import android.view.MenuItem;

import com.dalveno.robiSfa.R;

/**
 * A screen with one "done" action in the app bar; tapping it calls onDone.
 */
public abstract class SingleButtonActivity extends ToolbarActivity {

    /**
     * Called when the done action is tapped.
     */
    protected abstract void onDone();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem doneItem = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, R.string.common_done);
        doneItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        doneItem.setOnMenuItemClickListener(item -> {
            onDone();
            return true;
        });
        return super.onCreateOptionsMenu(menu);
    }
}
