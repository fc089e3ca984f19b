/*
 * Lists the target/achievement fields as menu entries, each built to open the market-product
 * target screen with its own field. Fields reach VelviRenFieldViewModel either from the
 * "MARKET_TARGET_ACHIEVEMENT_FIELD_LIST_KEY" argument or from a VelviRenAchievementFieldTask
 * result in onResult. The LiveData observer converts them and hands them to the MenuAdapter. The
 * list and adapter are built in onCreateView, before onActivityCreated starts observing and
 * reading arguments.
 */
package com.dalveno.generic.ui.targetAndAchievement.v4;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.VelviRenFieldListBinding;
import app.velviren.VelviRenFieldViewModel;
import app.velviren.MenuAdapter;
import app.model.NavDestination;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.network.dialog.VelviRenAchievementFieldTask;
import app.util2.AppUtils;

import com.dalveno.generic.dto.microservice.TargetAchievementFieldDto;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VelviRenAchievementFieldListFragment extends Fragment implements ResultListener {

    private MenuAdapter adapter;
    private Context context;
    private VelviRenFieldListBinding binding;
    private VelviRenFieldViewModel viewModel;
    private boolean initialized;

    // Mapping helpers
    private ArrayList<NavDestination> toFieldItems(List<TargetAchievementFieldDto> list) {
        // Returns null, not an empty list, when the input is null or empty.
        ArrayList<NavDestination> r = null;
        if (AppUtils.isNotEmpty(list)) {
            r = new ArrayList<>();
            for (TargetAchievementFieldDto dto : list) {
                r.add(toFieldItem(dto));
            }
        }
        return r;
    }

    private NavDestination toFieldItem(TargetAchievementFieldDto field) {
        // Each entry carries its field under "DETAILS_KEY", the key
        // MarketProductTargetAchievementListFragment.readArguments reads, along with the id of the
        // market-product target destination. Every entry is enabled.
        Bundle bundle = new Bundle();
        bundle.putSerializable("DETAILS_KEY", field);
        NavDestination item = new NavDestination(field.getName(), R.id.dest_market_product_target, bundle);
        item.setEnabled(true);
        return item;
    }

    private void submitFields(List<TargetAchievementFieldDto> list) {
        // Does nothing while the adapter is null; a null or empty field list reaches the adapter
        // as null.
        if (adapter != null) {
            adapter.setItems(toFieldItems(list));
        }
    }

    private void readArguments() {
        Bundle args = getArguments();
        if(args != null) {
            if (args.containsKey("MARKET_TARGET_ACHIEVEMENT_FIELD_LIST_KEY")) {
                // The Serializable is cast straight to a field list; the view model then receives
                // it and the observer passes it on to the adapter.
                List<TargetAchievementFieldDto> list = (List<TargetAchievementFieldDto>) args.getSerializable("MARKET_TARGET_ACHIEVEMENT_FIELD_LIST_KEY");
                viewModel.setFields(list);
            }
        }
    }
    // Factory
    public static VelviRenAchievementFieldListFragment newInstance() {
        // Sets no arguments, so readArguments sets no fields and the list is filled only by
        // onResult.
        return new VelviRenAchievementFieldListFragment();
    }

    // Setup
    private void setupRecyclerView() {
        // Called from onCreateView, so the adapter exists before observeFields registers in
        // onActivityCreated.
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(RecyclerView.VERTICAL);

        // Divider follows the orientation of the LinearLayoutManager
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, lm.getOrientation());

        binding.recyclerView.setLayoutManager(lm);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new MenuAdapter(context);
        binding.recyclerView.setAdapter(adapter);
    }

    // Observers
    private void observeFields() {
        observeFieldList(viewModel.getFields());
    }

    private void observeFieldList(LiveData<List<TargetAchievementFieldDto>> data) {
        // Bound to the view lifecycle, so the observer is removed with the view.
        data.observe(getViewLifecycleOwner(), this::submitFields);
    }

    // Results
    @Override
    public void onResult(ResultEvent event) {
        if (event == null) return;
        // An ErrorInfo payload is turned into an exception, so the catch leaves the field list
        // unchanged.
        if (AppUtils.isIntegerEqual(event.getRequestId(), VelviRenAchievementFieldTask.requestCode)) {
            try {
                Object data = event.getData();
                if (data instanceof ErrorInfo) {
                    throw new Exception();
                }
                List<TargetAchievementFieldDto> body = (List<TargetAchievementFieldDto>) event.getData();
                viewModel.setFields(body);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // Lifecycle
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Fields from arguments go into the view model after the observer is registered; the
        // observer delivers them to the adapter once the view lifecycle is started.
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(VelviRenFieldViewModel.class);

        observeFields();
        readArguments();
        initialized = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the container for layout parameters but not attached to it; the fragment
        // returns the root itself.
        binding = VelviRenFieldListBinding.inflate(inflater, container, false);
        setupRecyclerView();
        if (getActivity() != null) {
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }
}
