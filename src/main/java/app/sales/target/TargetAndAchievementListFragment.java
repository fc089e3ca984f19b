package app.sales.target;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.targetAndAchievement.VelviRenDTO;
import com.dalveno.robiSfa.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

import app.binding.TargetAndAchievementListFragmentBinding;
import app.dao.SolnoToDao;
import app.dashboard.filter.SolnoToFilter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.UserSession;
import app.util2.AppUtils;
import sales.VelviRenTask;

import java.util.Calendar;
import java.util.List;

/**
 * Lists market targets for one type/forType pair, with a chip for each market level reachable from
 * the user's own level. Changes of date and market level arrive through the activity-scoped
 * FilterStateViewModel, and every reload runs a VelviRenTask whose result comes back in
 * onResult.
 */
public class TargetAndAchievementListFragment extends Fragment implements ResultListener {
    private Context context;
    private TargetAndAchievementListFragmentBinding binding;
    private TargetAchievementAdapter adapter;
    private TargetAndAchievementViewModel viewModel;
    private FilterStateViewModel sharedViewModel;

    public TargetAndAchievementListFragment() {
        // Required empty public constructor
    }

    /**
     * Reload the targets
     */
    private void openFilterDialog() {
        // Starts a VelviRenTask load with the current filter; no dialog is shown.
        showFilterDialog();
    }

    /**
     * On Market Level click
     *
     * @param solnoTo
     * @param view
     */
    private void onSolnoToClick(SolnoToDTO solnoTo, View view) {
        // Only records the level and raises the dismiss flag. The reload happens in the observer
        // of that flag.
        viewModel.setSolnoTo(solnoTo);
        sharedViewModel.setDismiss(true);
    }

    /**
     * Updates when market level changes
     *
     * @param dismiss
     */
    private void onSolnoToUpdated(Boolean dismiss) {
        // Resets the flag once handled. The false value is then ignored, and the same true is not
        // handled again when LiveData re-delivers it to a new observer.
        if (dismiss) {
            // The level goes into the filter before the load because VelviRenTask reads it
            // from getFilter. The chips are rebuilt so the checked chip follows the selection.
            saveSolnoToFilter(viewModel.getSolnoTo());
            loadMarketLevels();
            openFilterDialog();
            sharedViewModel.setDismiss(false);
        }
    }

    /**
     * Updates when Date filter applied
     *
     * @param applied
     */
    private void onDateFilterApplied(Boolean applied) {
        if (applied) {
            // The copied date replaces the whole filter, so the selected market level is written
            // back into it before loading.
            viewModel.setFilter(SolnoToFilter.copy(sharedViewModel.getSelectedDate().getValue()));
            saveSolnoToFilter(viewModel.getSolnoTo());
            loadMarketLevels();
            openFilterDialog();
            // Clears the reload trigger, not the applied flag of the dialog, so a later
            // re-observation does not load again.
            sharedViewModel.setReload(false);
        }
    }

    /**
     * Updates Target List when data loaded
     *
     * @param sourceTargets
     */
    private void onTargetsLoaded(List<VelviRenDTO> sourceTargets) {
        // The adapter is null until setupRecyclerView has run.
        if (adapter != null) {
            adapter.setSourceTargets(sourceTargets);
        }
    }

    /**
     * New Instance
     *
     * @param type
     * @param forType
     * @return
     */
    public static TargetAndAchievementListFragment newInstance(int type, int forType) {
        TargetAndAchievementListFragment fragment = new TargetAndAchievementListFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read in readArguments.
        bundle.putInt("TARGET_AND_ACHIEVEMENT_FOR_TYPE", forType);
        bundle.putInt("TARGET_AND_ACHIEVEMENT_TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * load market levels
     */
    private void loadMarketLevels() {
        // Clears the old chips first so repeated loads do not duplicate them.
        binding.chipGroup.removeAllViews();
        SolnoToDao solnoToDao = new SolnoToDao(context);
        // A null level is passed when the user, role or level is missing.
        List<SolnoToDTO> solnoToDTOS = solnoToDao.getFromRank(getCurrentUserSolnoTo());
        if (AppUtils.isNotEmpty(solnoToDTOS)) {
            for (SolnoToDTO dto : solnoToDTOS) {
                addSolnoToChip(dto);
            }
        }
    }

    /**
     * Set up list view with divider items
     */
    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // DividerItemDecoration.VERTICAL has the same value as LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(DividerItemDecoration.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, linearLayoutManager.getOrientation());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter is fixed to the type and forType at creation, so readArguments must run
        // before this.
        adapter = new TargetAchievementAdapter(context, viewModel.getType(), viewModel.getForType());
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Load the market targets for the current filter
     */
    private void showFilterDialog() {
        VelviRenTask task = new VelviRenTask(context, this);
        task.setFilter(viewModel.getFilter());
        // Note the crossing: type goes to setLevel and forType goes to setType.
        task.setLevel(viewModel.getType());
        task.setType(viewModel.getForType());
        task.execute();
    }

    /**
     * Save the market level in filter
     *
     * @param solnoTo
     */
    private void saveSolnoToFilter(SolnoToDTO solnoTo) {
        SolnoToFilter filter = viewModel.getFilter();
        // Creates a filter of the current month when none exists yet, as the filter dialog does,
        // then stores SolnoToFilter.copy of it rather than the edited instance.
        if (filter == null) {
            filter = new SolnoToFilter();
            filter.setDate(Calendar.getInstance());
        }
        filter.setSolnoTo(solnoTo);
        viewModel.setFilter(SolnoToFilter.copy(filter));
    }

    /**
     * Observe live data
     */
    private void observeLiveData() {
        observeTargets(viewModel.getTargets());
        observeDateFilterApplied(sharedViewModel.getReloadTrigger());
        observeSolnoToUpdates(sharedViewModel.getDismissTrigger());
    }

    /**
     * Observe market level update
     *
     * @param data
     */
    private void observeSolnoToUpdates(LiveData<Boolean> data) {
        // Bound to the view lifecycle, so these observers are removed when the view is destroyed.
        data.observe(getViewLifecycleOwner(), dismiss -> this.onSolnoToUpdated(dismiss));
    }

    /**
     * Observe when filter applied
     *
     * @param data
     */
    private void observeDateFilterApplied(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), applied -> this.onDateFilterApplied(applied));
    }

    /**
     * Observe Targets
     *
     * @param data
     */
    private void observeTargets(LiveData<List<VelviRenDTO>> data) {
        data.observe(getViewLifecycleOwner(), sourceTargets -> this.onTargetsLoaded(sourceTargets));
    }

    /**
     * Add market level chip
     *
     * @param solnoToDTO
     */
    private void addSolnoToChip(SolnoToDTO solnoToDTO) {
        // Null entries are skipped without a chip.
        if (solnoToDTO == null) {
            return;
        }
        Chip chip = new Chip(context);
        chip.setText(solnoToDTO.getSolnoToName());
        ChipDrawable chipDrawable = ChipDrawable.createFromAttributes(
                context,
                null,
                0,
                R.style.Widget_MaterialComponents_Chip_Filter);
        chip.setChipDrawable(chipDrawable);
        chip.setEnsureMinTouchTargetSize(true);
        BaseEntityDTO solnoTo = viewModel.getSolnoTo();
        // A chip starts checked only when its id equals the selected level's id.
        if (solnoTo != null && AppUtils.isLongEqual(solnoToDTO.getId(), solnoTo.getId())) {
            chip.setChecked(true);
        }
        chip.setOnClickListener(view -> this.onSolnoToClick(solnoToDTO, view));
        binding.chipGroup.addView(chip);
    }

    /**
     * Returns the current user market level
     *
     * @return
     */
    private SolnoToDTO getCurrentUserSolnoTo() {
        UserDTO user = UserSession.getUser(context);
        // Null if any step from user to role to market level is missing.
        return user != null && user.getUserRole() != null && user.getUserRole().getSolnoTo() != null ? user.getUserRole().getSolnoTo() : null;
    }

    /**
     * read arguments
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        // Without arguments, type and forType stay 0 and no market level is selected.
        if (bundle != null) {
            int type = bundle.getInt("TARGET_AND_ACHIEVEMENT_TYPE", 0);
            int forType = bundle.getInt("TARGET_AND_ACHIEVEMENT_FOR_TYPE", 0);
            viewModel.setType(type);
            viewModel.setForType(forType);
            // The initial selection is the user's own market level.
            viewModel.setSolnoTo(getCurrentUserSolnoTo());
        }
    }

    /**
     * Copy the selected date into the filter
     */
    private void restoreDateFilter() {
        viewModel.setFilter(SolnoToFilter.copy(sharedViewModel.getSelectedDate().getValue()));
        if (viewModel.getSolnoTo() != null) saveSolnoToFilter(viewModel.getSolnoTo());
    }

    /**
     * Process the result event
     *
     * @param resultEvent
     */
    @Override
    public void onResult(ResultEvent resultEvent) {
        if (resultEvent == null) {
            return;
        }
        // Results for other request ids are ignored.
        if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), VelviRenTask.loaderId)) {
            try {
                // An ErrorInfo is thrown only to reach the catch. The targets stay unchanged, so
                // the list keeps showing its previous data.
                if (resultEvent.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else {
                    // The cast is unchecked, so a payload of another element type fails only when
                    // its elements are read.
                    List<VelviRenDTO> targets = (List<VelviRenDTO>) resultEvent.getData();
                    viewModel.setTargets(targets);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters. The arguments set the level and types, the date builds the filter, the
        // chips need the level, the adapter needs the types, and the load needs the filter.
        // Observers attach last.
        viewModel = new ViewModelProvider(this).get(TargetAndAchievementViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(FilterStateViewModel.class);
        readArguments();
        restoreDateFilter();
        loadMarketLevels();
        setupRecyclerView();
        openFilterDialog();
        observeLiveData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.target_and_achievement_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        binding.setShowChips(true);
        return binding.getRoot();
    }
}
