package app.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.dalveno.robiSfa.R;

/**
 * A list screen with search and a filter action. The filter action calls onFilterClicked, which
 * starts the filter screen for request code 1001; its result comes back through onFilterResult.
 */
public abstract class FilterListActivity extends ListSearchActivity {

    protected abstract void onFilterClicked();

    protected abstract void onFilterResult(Bundle data);

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            onFilterClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            onFilterResult(data.getExtras());
        }
    }
}
