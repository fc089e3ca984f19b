/*
 * Shows a list of target and achievement records for one level and type pair, with a row of
 * selectable level chips above it. onActivityCreated connects a fragment-scoped
 * TargetAchievementViewModel with an activity-scoped FilterStateViewModel shared with other
 * screens. The fragment view model holds the types, the chosen level and the current filter.
 * onActivityCreated then draws the chips, sets up the list and starts the first VelviRenTask.
 * Results arrive in onResult, are posted into the view model's LiveData and reach the adapter
 * through an observer. A chip click or a shared reload signal stores the new level or filter,
 * redraws the chips and runs the task again.
 */
package app.sales.target;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TargetAndAchievementListFragmentBinding;
import app.dao.SolnoToDao;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import sales.VelviRenTask;
import app.support.UserSession;
import app.dashboard.filter.SolnoToFilter;
import app.util2.AppUtils;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.targetAndAchievement.VelviRenDTO;
import com.dalveno.robiSfa.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

import java.util.Calendar;
import java.util.List;

public class MarketTargetAchievementFragment extends Fragment implements ResultListener {

    private Context context;
    private TargetAchievementAdapter adapter;
    private TargetAndAchievementListFragmentBinding binding;
    private FilterStateViewModel sharedViewModel;
    private TargetAchievementViewModel viewModel;

    private void onFilterRequested() {
        showFilterDialog();
    }


    /**
     * Only records the clicked level and sets the shared dismiss flag; this handler does not save
     * the level into the filter or reload anything itself.
     */
    private void onSolnoToClicked(SolnoToDTO entity, View chip) {
        viewModel.setSolnoTo(entity);
        sharedViewModel.setDismiss(true);
    }

    /**
     * Acts only on true. The level is written into the filter before the task runs, because the
     * task reads its filter from the view model's selection.
     */
    private void onTargetLevelChanged(Boolean flag) {
        if (flag) {
            SolnoToDTO solnoTo = viewModel.getSolnoTo();
            saveSelectedLevel(solnoTo);
            renderSolnoToChips();
            onFilterRequested();
            sharedViewModel.setDismiss(false);
        }
    }

    /**
     * On true, replaces the local selection with a copy of the shared filter, so setting the level
     * below changes the copy and not the shared object. The level chosen here then overrides
     * whatever level the shared filter holds, before the chips are redrawn and the task is run.
     */
    private void onTargetSelectionChanged(Boolean flag) {
        if (flag) {
            SolnoToFilter filter = sharedViewModel.getSelectedDate().getValue();
            viewModel.setSelection(SolnoToFilter.copy(filter));
            SolnoToDTO solnoTo = viewModel.getSolnoTo();
            saveSelectedLevel(solnoTo);
            renderSolnoToChips();
            onFilterRequested();
            sharedViewModel.setReload(false);
        }
    }

    /**
     * The null check covers a value delivered while no adapter has been created yet.
     */
    private void onTargetsLoaded(List<VelviRenDTO> targets) {
        if (adapter != null) adapter.setSourceTargets(targets);
    }

    public static MarketTargetAchievementFragment newInstance(int achievementType, int achievementForType) {
        MarketTargetAchievementFragment fragment = new MarketTargetAchievementFragment();
        Bundle args = new Bundle();
        args.putInt("TARGET_AND_ACHIEVEMENT_FOR_TYPE", achievementForType);
        args.putInt("TARGET_AND_ACHIEVEMENT_TYPE", achievementType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clears the group first so repeated calls, made after each level or filter change, do not
     * stack duplicate chips. The levels come from the dao, starting from the signed-in user's own
     * level; a null or empty result leaves the group empty.
     */
    private void renderSolnoToChips() {
        binding.chipGroup.removeAllViews();
        SolnoToDao dao = new SolnoToDao(context);
        SolnoToDTO userSolnoTo = getUserSolnoTo();
        List<SolnoToDTO> levels = dao.getFromRank(userSolnoTo);
        if (AppUtils.isNotEmpty(levels)) {
            for (SolnoToDTO entity : levels) {
                addLevelChip(entity);
            }
        }
    }

    /**
     * Must run after readArguments, because the adapter takes both type values from the view model
     * once, in its constructor.
     */
    private void setupRecyclerView() {
        // layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // decoration for line
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new TargetAchievementAdapter(context, viewModel.getAchievementType(), viewModel.getAchievementForType());
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Runs VelviRenTask with the current selection and types. The result comes back through
     * onResult.
     */
    private void showFilterDialog() {
        VelviRenTask task = new VelviRenTask(context, this);
        task.setFilter(viewModel.getSelection());
        task.setLevel(viewModel.getAchievementType());
        task.setType(viewModel.getAchievementForType());
        task.execute();
    }

    /**
     * A missing selection starts as a new filter of the current month, as the filter dialog's
     * does, so a level can be stored before any shared filter exists.
     */
    private void saveSelectedLevel(SolnoToDTO selection) {
        SolnoToFilter filter = viewModel.getSelection();
        if (filter == null) {
            filter = new SolnoToFilter();
            filter.setDate(Calendar.getInstance());
        }
        // The level is set on the current selection object, and a fresh copy of it is what gets
        // stored.
        filter.setSolnoTo(selection);
        filter = SolnoToFilter.copy(filter);
        viewModel.setSelection(filter);
    }

    /**
     * Registered after the first task run in onActivityCreated; a value posted earlier is still
     * delivered, because LiveData hands its latest value to a newly active observer.
     */
    private void observeLiveData() {
        observeTargetsData(viewModel.getTargetsLiveData());
        observeSelectionChanged(sharedViewModel.getReloadTrigger());
        observeLevelChanged(sharedViewModel.getDismissTrigger());
    }

    private void observeLevelChanged(LiveData<Boolean> liveData) {
        // Tied to the view lifecycle, so these registrations end when the view is destroyed and a
        // recreated view registers new ones.
        liveData.observe(
                getViewLifecycleOwner(),
                flag -> onTargetLevelChanged(flag)
        );
    }

    private void observeSelectionChanged(LiveData<Boolean> liveData) {
        liveData.observe(
                getViewLifecycleOwner(),
                flag -> onTargetSelectionChanged(flag)
        );
    }

    private void observeTargetsData(@NonNull LiveData<List<VelviRenDTO>> liveData) {
        liveData.observe(
                getViewLifecycleOwner(),
                targets -> onTargetsLoaded(targets)
        );
    }

    /**
     * Null levels are skipped. A chip starts checked only when its id matches the id of the level
     * held in the view model, compared through isLongEqual.
     */
    private void addLevelChip(SolnoToDTO entity) {
        if (entity != null) {
            Chip chip = new Chip(context);
            chip.setText(entity.getSolnoToName());
            ChipDrawable chipDrawable = ChipDrawable.createFromAttributes(
                    context,
                    null,
                    0,
                    R.style.Widget_MaterialComponents_Chip_Filter
            );
            chip.setChipDrawable(chipDrawable);
            chip.setEnsureMinTouchTargetSize(true);
            BaseEntityDTO solnoTo = viewModel.getSolnoTo();
            if (solnoTo != null && AppUtils.isLongEqual(entity.getId(), solnoTo.getId())) {
                chip.setChecked(true);
            }
            chip.setOnClickListener(view -> onSolnoToClicked(entity, view));
            binding.chipGroup.addView(chip);
        }
    }

    /**
     * Returns null when there is no stored user, the user has no role, or the role has no level.
     */
    private SolnoToDTO getUserSolnoTo() {
        UserDTO userDTO = UserSession.getUser(context);
        return userDTO != null && userDTO.getUserRole() != null && userDTO.getUserRole().getSolnoTo() != null ? userDTO.getUserRole().getSolnoTo() : null;
    }

    /**
     * Missing keys read as 0, which matches the view model's defaults. With no bundle at all
     * nothing is set, not even the level. The view model's level starts as the user's own level.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            int type = arguments.getInt("TARGET_AND_ACHIEVEMENT_TYPE", 0);
            int forType = arguments.getInt("TARGET_AND_ACHIEVEMENT_FOR_TYPE", 0);
            viewModel.setAchievementType(type);
            viewModel.setAchievementForType(forType);
            viewModel.setSolnoTo(getUserSolnoTo());
        }
    }

    /**
     * Starts from a copy of the shared filter's current value and writes the known level into it,
     * if there is one.
     */
    private void loadUserSelection() {
        SolnoToFilter selectedDate = sharedViewModel.getSelectedDate().getValue();
        viewModel.setSelection(SolnoToFilter.copy(selectedDate));
        if (viewModel.getSolnoTo() != null) saveSelectedLevel(viewModel.getSolnoTo());
    }

    /**
     * Events with another request id are ignored. An ErrorInfo payload is turned into an
     * exception, so the catch skips setTargets and the list already shown stays as it was.
     */
    @Override
    public void onResult(ResultEvent event) {
        if (event == null) return;
        if (AppUtils.isIntegerEqual(event.getRequestId(), VelviRenTask.loaderId)) {
            try {
                if (event.getData() instanceof ErrorInfo) throw new Exception();
                List<VelviRenDTO> targets = (List<VelviRenDTO>) event.getData();
                viewModel.setTargets(targets);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * The view models come first because every later step reads them, arguments before the adapter
     * is built, and the selection before the first task run. requireActivity() returns the
     * FilterStateViewModel instance that other fragments of the activity also get.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ViewModelProvider provider = new ViewModelProvider(this);
        viewModel = provider.get(TargetAchievementViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity())
                .get(FilterStateViewModel.class);
        readArguments();
        loadUserSelection();
        renderSolnoToChips();
        setupRecyclerView();
        onFilterRequested();
        observeLiveData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.target_and_achievement_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        binding.setShowChips(true);
        return binding.getRoot();
    }

}
