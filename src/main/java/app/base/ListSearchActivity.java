package app.base;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.dalveno.robiSfa.R;

/**
 * A list screen with a search field in the app bar. The layout holds the list under R.id.list;
 * a tap on a row calls onItemSelected and every change of the search text calls onQueryChanged.
 */
public abstract class ListSearchActivity extends ToolbarActivity {

    protected ListView listView;

    protected abstract void onItemSelected(int position);

    protected abstract void onQueryChanged(String query);

    /**
     * Puts the loaded items into the list's adapter.
     */
    protected abstract void loadData();

    /**
     * Lets the screen show or hide the search and filter items of the app bar menu.
     */
    protected abstract void setupFilterMenu(MenuItem searchMenuItem, MenuItem filterMenuItem);

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        listView = findViewById(R.id.list);
        listView.setOnItemClickListener((parent, view, position, id) -> onItemSelected(position));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter_and_search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        MenuItem filterItem = menu.findItem(R.id.action_filter);
        SearchView searchView = (SearchView) searchItem.getActionView();
        if (searchView != null) {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    onQueryChanged(query);
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    onQueryChanged(newText);
                    return false;
                }
            });
        }
        setupFilterMenu(searchItem, filterItem);
        return super.onCreateOptionsMenu(menu);
    }
}
