/*
 * Shows one type of distributor sales target and achievement list, and fetches it again whenever
 * the shared filter raises its reload flag. On activity creation it reads the type from its
 * arguments, copies the shared date filter into its own ViewModel, builds the list with that type
 * and starts a DistributorSalesTask. The task reports back through onResult, which posts the list
 * to the ViewModel, whose observer hands it to the adapter. The reload observer repeats the
 * copy-and-load steps and then clears the flag.
 */
package app.sales.target;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.DistributorSalesTargetDTO;
import com.dalveno.robiSfa.R;

import androidx.databinding.DataBindingUtil;

import app.binding.TargetAndAchievementListFragmentBinding;
import app.dashboard.filter.SolnoToFilter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.util2.AppUtils;
import sales.DistributorSalesTask;

import java.util.List;

public class TargetAchievementFragment extends Fragment implements ResultListener {
    /**
     * Scoped to this fragment and holding its type, its own filter copy and the loaded list;
     * filterViewModel is scoped to the activity and shared with the filter dialog.
     */
    private TargetViewModel viewModel;
    private FilterStateViewModel filterViewModel;
    private Context context;
    private TargetAndAchievementListFragmentBinding binding;
    private TargetListAdapter adapter;

    private void setupRecyclerView(){
        LinearLayoutManager layout = new LinearLayoutManager(this.context);
        layout.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration decoration = new DividerItemDecoration(context, layout.getOrientation());
        binding.recyclerView.setLayoutManager(layout);
        binding.recyclerView.addItemDecoration(decoration);
        // The adapter takes the target type once here, so readArguments must run first for
        // anything but the default 0 to reach it.
        adapter = new TargetListAdapter(context, viewModel.getTargetType());
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * The result arrives through onResult, not as a return value.
     */
    private void loadTargets(){
        DistributorSalesTask task = new DistributorSalesTask(context, this);
        // Uses the filter copied into viewModel, not the shared one, so the request reflects the
        // filter as of the last copy.
        task.setFilter(viewModel.getSelectedDate());
        task.load(viewModel.getTargetType());
    }

    private void observeData() {
        observeTargets(viewModel.getTargets());
        observeReloadFlag(filterViewModel.getReloadTrigger());
    }

    private void observeReloadFlag(LiveData<Boolean> reloadTrigger) {
        reloadTrigger.observe(getViewLifecycleOwner(), this::onReloadChanged);
    }

    private void observeTargets(LiveData<List<DistributorSalesTargetDTO>> targets) {
        targets.observe(getViewLifecycleOwner(), this::updateList);
    }

    private void readArguments() {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // A missing key falls back to 0, for which the adapter shows neither the primary nor
            // the secondary section.
            int targetType = arguments.getInt("TARGET_AND_ACHIEVEMENT_TYPE", 0);
            viewModel.setTargetType(targetType);
        }
    }

    private void applyTargetType() {
        // Keeps the filter returned by SolnoToFilter.copy, not the activity's object, which
        // the dialog changes in place.
        viewModel.setSelectedDate(SolnoToFilter.copy(filterViewModel.getSelectedDate().getValue()));
    }

    /**
     * Only starts a load; the RecyclerView is set up once, in setupRecyclerView.
     */
    private void setupRecyclerViewAndLoad(){
        loadTargets();
    }

    private void onReloadChanged(Boolean reload) {
        // Setting the flag back to false afterwards means that the false value itself, or a value
        // redelivered to a new observer, does not start another fetch.
        if (reload) {
            viewModel.setSelectedDate(SolnoToFilter.copy(filterViewModel.getSelectedDate().getValue()));
            setupRecyclerViewAndLoad();
            filterViewModel.setReload(false);
        }
    }

    private void updateList(List<DistributorSalesTargetDTO> tasks){
        if(adapter!=null){
            adapter.setItems(tasks);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.target_and_achievement_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // The order matters: the type and the filter copy must be in the ViewModel before the
        // adapter is built and the first load starts, and the observers are attached last.
        viewModel = new ViewModelProvider(this).get(TargetViewModel.class);
        filterViewModel = new ViewModelProvider(requireActivity()).get(FilterStateViewModel.class);
        readArguments();
        applyTargetType();
        setupRecyclerView();
        setupRecyclerViewAndLoad();
        observeData();
    }

    /**
     * The type travels in the arguments Bundle, which the framework restores when the fragment is
     * recreated, and readArguments reads it back under the same key.
     */
    public static TargetAchievementFragment newInstance(final int targetType) {
        TargetAchievementFragment fragment = new TargetAchievementFragment();
        Bundle args = new Bundle();
        args.putInt("TARGET_AND_ACHIEVEMENT_TYPE", targetType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null) {
            return;
        }

        // Only responses to the sales-target loader are handled; events with any other request id
        // are ignored.
        if (AppUtils.isIntegerEqual(event.getRequestId(), DistributorSalesTask.loaderId)) {
            try {
                Object data = event.getData();
                if (data instanceof ErrorInfo) {
                    // An ErrorInfo payload is routed to the catch block and only logged, so the
                    // list on screen stays as it was.
                    throw new Exception();
                } else {
                    @SuppressWarnings("unchecked") List<DistributorSalesTargetDTO> list =
                            (List<DistributorSalesTargetDTO>) data;
                    // postValue lets this run from any thread; the targets observer then passes
                    // the list to the adapter.
                    viewModel.postTargets(list);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
