/*
 * Shows a list of LabelUrlRecord notices from NoticeDataViewModel and lets the user filter it from
 * a search item in the options menu. onCreateView inflates the layout and requests an options
 * menu. onActivityCreated then gets the view model and observes its notice LiveData, and each
 * emitted list builds a fresh NoticeArrayAdapter for the list view. The search query is passed to
 * the current adapter's filter only when it is submitted.
 */
package com.dalveno.generic.ui.notification;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.ListBinding;
import app.model2.LabelUrlRecord;
import notice2.NoticeArrayAdapter;
import notice2.NoticeDataViewModel;

import com.dalveno.robiSfa.R;

import java.util.List;
import java.util.Objects;

public class NotificationListFragment extends Fragment {

    /**
     * Set in onAttach; setupSearchView and showNotifications read it, so they rely on the fragment
     * being attached.
     */
    private Context context;

    private ListBinding binding;

    private NoticeDataViewModel viewModel;

    /**
     * Null until the first list arrives, which is why the search listener checks it.
     */
    private NoticeArrayAdapter adapter;

    public NotificationListFragment() {
    }


    /**
     * Restyles the SearchView's own icon and text views, found by their ids, with black drawables
     * and colours.
     */
    private void setupSearchView(SearchView searchView) {
        // search icon
        ImageView searchButton = searchView.findViewById(R.id.search_button);
        searchButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_search_black));
        // search text
        EditText searchText = searchView.findViewById(R.id.search_src_text);
        searchText.setHintTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        searchText.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        // close icon
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_close_black));
    }

    private void showNotifications(List<LabelUrlRecord> notices) {
        // A new adapter per emission means a query submitted earlier was applied to the replaced
        // adapter, not to this one.
        adapter = new NoticeArrayAdapter(context, notices);
        binding.listView.setAdapter(adapter);
    }

    private void observeNotices() {
        observeNotices(viewModel.getNotices());
    }

    private void observeNotices(LiveData<List<LabelUrlRecord>> liveList) {
        // Observing with the view lifecycle owner stops updates when the view is destroyed and
        // avoids stacking observers when the view is recreated; the owner exists here because
        // onCreateView has already run.
        liveList.observe(getViewLifecycleOwner(), this::showNotifications);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(NoticeDataViewModel.class);

        observeNotices();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu must be inflated before the search item can be looked up.
        inflater.inflate(R.menu.notice_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        setupSearchView(searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String filter) {
                if (adapter != null) {
                    adapter.getFilter().filter(filter);
                }
                // Returning false leaves the default handling of the submit to the SearchView.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Typing alone does not filter; only a submitted query does.
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.notification_list_fragment, container, false);
        binding.setLifecycleOwner(this);

        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // The host is cast to AppCompatActivity, and requireNonNull throws if it has no
            // support action bar.
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        // Without this the options menu callback is not invoked for this fragment.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }
}
