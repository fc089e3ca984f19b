/*
 * Shows notices in a vertical RecyclerView with a search action in the options menu. The lifecycle
 * order matters: onAttach stores the context, onCreateView inflates the binding, and
 * onActivityCreated creates the view model, the adapter and the observer, which all depend on the
 * two earlier steps. Every onResume starts a new fetch, so returning to the screen refreshes the
 * list. Search text goes straight to the adapter's filter.
 */
package notice2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.NoticeListFragmentBinding;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.util2.AppUtils;
import notice.NoticeListAdapter;
import notice.board.NoticeListLoader;

import com.dalveno.generic.dto.MyNoticeListDTO;
import com.dalveno.robiSfa.R;

import java.util.List;

/**
 * Notices arrive from NoticeListLoader through onResult, are stored in the view model's LiveData
 * and reach the adapter through the observer.
 */
public class NoticeListFragment extends Fragment implements ResultListener {

    /**
     * Stored in onAttach and used for the layout manager, divider, adapter and loader.
     */
    private Context context;
    private NoticeListViewModel viewModel;
    /**
     * Null until onActivityCreated, which is why showNotices and the search listener check it.
     */
    private NoticeListAdapter adapter;

    private NoticeListFragmentBinding binding;

    private void setupRecyclerView() {
        //create layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        //bind to the layout
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        //create and set adapter
        adapter = new NoticeListAdapter(context);
        binding.recyclerView.setAdapter(adapter);
    }

    private void initList() {
        setupRecyclerView();
    }

    private void fetchNotices() {
        // The fragment passes itself as listener, so the loaded data comes back through onResult.
        NoticeListLoader loader = new NoticeListLoader(context, this);
        loader.load();
    }

    private void observeNotices() {
        //show notices
        observeLiveData(viewModel.getNotices());
    }

    private void observeLiveData(LiveData<List<MyNoticeListDTO>> live) {
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and a
        // recreated view registers again.
        live.observe(getViewLifecycleOwner(), result -> showNotices(result));
    }

    /**
     * Shows notices in the view
     */
    private void showNotices(List<MyNoticeListDTO> list) {
        if (adapter != null) {
            adapter.setAllNotices(list);
        }
    }


    @Override
    public void onResult(ResultEvent event) {
        if (event == null) {
            return;
        }
        // Only events carrying the loader's request code are handled; others are ignored.
        if (AppUtils.isIntegerEqual(event.getRequestId(), NoticeListLoader.requestCode)) {
            try {
                // An ErrorInfo payload is turned into an exception so it shares the catch path
                // with a failed cast; either way the view model keeps its last list.
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                // Unchecked cast; a payload of another type fails here and is caught below.
                List<MyNoticeListDTO> result = (List<MyNoticeListDTO>) event.getData();
                viewModel.setNotices(result);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //create view model
        viewModel = new ViewModelProvider(this).get(NoticeListViewModel.class);
        // Without this, onCreateOptionsMenu is not called and no search view is set up.
        setHasOptionsMenu(true);
        initList();
        observeNotices();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.notice_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        //initialize search view
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Both callbacks return false; only onQueryTextChange passes the text to the adapter's filter.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
        });

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //inflating using view data binding
        binding = DataBindingUtil.inflate(inflater, R.layout.notice_list_fragment, container, false);
        binding.setLifecycleOwner(this);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, after onActivityCreated has set up the view
        // model.
        fetchNotices();
    }
}
