/*
 * Lets the user build a work schedule entry of one of three plan types (PJP, route or tour) and
 * hands it to a listener. The chosen type is stored as the search query of a fragment-scoped
 * ScheduleViewModel, and each tab handler resets inputs belonging to other types. PJP uses a level
 * spinner, a market spinner, team chips, and distributor and route-plan pickers shown as child
 * FilterDialogFragments. Route uses a multi-select market list, and tour uses a typed destination
 * and a project spinner. LiveData from the view model fills these widgets, and submit validates
 * the current type's inputs before building the result and dismissing.
 */
package com.dalveno.generic.ui.workSchedule;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProductFilterBinding;
import app.filter.FilterDialogFragment;
import app.model.IdentifiedEntity;
import app.model.LabelledItem;
import app.model.MarketInfo;
import app.model2.Flag;
import app.model2.LinkedGroupRecord;
import app.model2.Record;
import app.model2.Token;
import app.permission.PlanType;
import app.util2.AppUtils;
import app.util2.UiHelper;
import app.workschedule.ScheduleViewModel;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.robiSfa.R;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WorkScheduleAddDialogFragment extends DialogFragment {
    /**
     * Holds the chosen type, every selection and the loaded option lists. It is created in
     * onActivityCreated, so it is null before then.
     */
    private ScheduleViewModel viewModel;
    private Context context;
    /**
     * Set by newInstance when one is given; otherwise submit looks for one among the navigation
     * fragments.
     */
    private OnWorkScheduleSelectedListener listener;
    /**
     * Adapter of the route market list. It is null until setupMarketList runs, which is why the
     * type handlers check for null.
     */
    private AddRouteAdapter selectionAdapter;
    private ProductFilterBinding binding;
    /**
     * When true, onActivityCreated asks the view model to reload subordinate permissions.
     */
    private boolean preFill;

    private void submit() {
        // The type string written by the tab handlers or by restoreSelectedType.
        String type = viewModel.getSearchQuery().getValue();
        if (!validateSelection(type)) {
            return;
        }
        // Any value that is neither the PJP nor the tour value ends up as ROUTE. For example, a
        // null query passes validation, because no branch there matches, and is submitted as
        // ROUTE.
        PlanType planType = PlanType.PJP;
        LabelledItem tour = null;
        MarketInfo info = null;

        // Only PJP builds a MarketInfo and only tour builds a LabelledItem; whichever is not built
        // stays null in the callback.
        if (PlanType.PJP.getValue().equals(type)) {
            info = new MarketInfo(
                    viewModel.getSelectedLevel(),
                    viewModel.getSelectedMarket(),
                    viewModel.getSelectedUser(),
                    viewModel.getSelectedDistributors(),
                    viewModel.getRoutePlans()
            );

        } else if (PlanType.TOUR.getValue().equals(type)) {
            planType = PlanType.TOUR;
            // The trimmed destination is paired with the Flag picked in the project spinner, or
            // with null if none was picked.
            String destination = binding.searchEdit.getText().toString().trim();
            tour = new LabelledItem(destination, viewModel.getSelectedTour());
        } else {
            planType = PlanType.ROUTE;
        }

        //  Send result via listener; opened as a navigation destination, the dialog answers the screen that opened it

        Fragment opener = getParentFragmentManager().getPrimaryNavigationFragment();
        // A listener passed to newInstance takes precedence; otherwise the primary navigation
        // fragment is used if it implements the interface.
        if (listener == null && opener instanceof OnWorkScheduleSelectedListener) {
            listener = (OnWorkScheduleSelectedListener) opener;
        }
        // Home opens it from its schedule card, a child of the dashboard screen.
        if (listener == null && opener != null) {
            // Scans the opener's child fragments. Because the loop has no break, the last matching
            // child becomes the listener.
            for (Fragment child : opener.getChildFragmentManager().getFragments()) {
                if (child instanceof OnWorkScheduleSelectedListener) listener = (OnWorkScheduleSelectedListener) child;
            }
        }
        // If no listener is found, the selection is dropped but the dialog still closes.
        if (listener != null) {
            // The market list from the route picker is passed for every type, not only for ROUTE.
            listener.onWorkScheduleSelected(planType, viewModel.getSelectedMarkets(), info, tour);
        }

        dismiss(); //  close dialog
    }

    private void selectPjpType() {
        viewModel.setSearchQuery(PlanType.PJP.getValue());
        // Highlights the PJP tab with the same color used for checked chips and greys out the
        // other two tabs.
        binding.labelView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#3D80FF")));
        binding.sortView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#f0eded")));
        binding.hintView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#f0eded")));

        // Switching to PJP clears the list selections, the tour, the destination, the project
        // spinner and the route market checks. The level and market spinners keep their positions.
        viewModel.resetSelectionLists();

        viewModel.clearSelectedTour();   // remove tour

        resetProjectSelection();
        if (selectionAdapter != null) selectionAdapter.clearSelection();

    }


    private void selectRouteType() {
        viewModel.setSearchQuery(PlanType.ROUTE.getValue());
        binding.hintView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#3D80FF")));
        binding.labelView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#f0eded")));
        binding.sortView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#f0eded")));

        // Switching to route clears the selection and the tour, returns both spinners to their
        // placeholders, resets the picker labels and chips, and clears the tour inputs. The route
        // market checks are kept.
        viewModel.resetSelection();
        viewModel.clearSelectedTour();   // remove tour

        resetSelections();
        resetProjectSelection();
    }

    private void selectTourType() {
        viewModel.setSearchQuery(PlanType.TOUR.getValue());
        binding.sortView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#3D80FF")));
        binding.labelView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#f0eded")));
        binding.hintView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#f0eded")));
        // Switching to tour clears the PJP and route inputs but keeps the typed destination and
        // the project spinner choice.
        viewModel.resetSelection();
        viewModel.resetSelectionLists();
        resetSelections();
        if (selectionAdapter != null) selectionAdapter.clearSelection();
    }

    private void bindClickListeners() {
        binding.hintView.setOnClickListener(this::onRouteTypeClicked);

        binding.labelView.setOnClickListener(this::onPjpTypeClicked);

        binding.sortView.setOnClickListener(this::onTourTypeClicked);

        // resetButton submits and applyButton only dismisses; the handlers set the behavior, not
        // the view ids.
        binding.resetButton.setOnClickListener(this::onSubmitClicked);

        binding.applyButton.setOnClickListener(this::onCancelClicked);

        // amountView opens the distributor picker and dateView opens the route-plan picker; both
        // views also show the current count.
        binding.amountView.setOnClickListener(this::onDistributorsClicked);

        binding.dateView.setOnClickListener(this::onProjectsClicked);

    }

    //restore type
    private void restoreSelectedType() {
        TextView selected;

        // Picks the starting tab in this order: route-plan flag, then PJP flag, otherwise tour.
        // Only the chosen tab is tinted here; the others keep their layout tint.
        if (viewModel.getUpdateByRoutePlan()) {
            viewModel.setSearchQuery(PlanType.ROUTE.getValue());
            selected = binding.hintView;
        } else if (viewModel.getUpdateByPjp()) {
            viewModel.setSearchQuery(PlanType.PJP.getValue());
            selected = binding.labelView;
        } else {
            viewModel.setSearchQuery(PlanType.TOUR.getValue());
            selected = binding.sortView;
        }

        selected.setBackgroundTintList(
                ColorStateList.valueOf(Color.parseColor("#3D80FF"))
        );

        // Both picker labels are set to the placeholder here. Later observer callbacks can replace
        // the route-plan label.
        binding.amountView.setText(getString(R.string.common_please_select));
        binding.dateView.setText(getString(R.string.common_please_select));
    }

    /**
     * Route plan type was clicked
     *
     * @param view view
     */
    private void onRouteTypeClicked(View view) {
        selectRouteType();
    }

    /**
     * PJP type was clicked
     *
     * @param view view
     */
    private void onPjpTypeClicked(View view) {
        selectPjpType();
    }

    /**
     * Tour type was clicked
     *
     * @param view view
     */
    private void onTourTypeClicked(View view) {
        selectTourType();
    }

    /**
     * Work schedule submit button was clicked
     *
     * @param view view
     */
    private void onSubmitClicked(View view) {
        submit();
    }

    /**
     * Dialog cancel button was clicked
     *
     * @param view view
     */
    private void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * Distributors list button was clicked
     *
     * @param view view
     */
    private void onDistributorsClicked(View view) {
        openDistributorDialog();
    }

    /**
     * Projects list button was clicked
     *
     * @param view view
     */
    private void onProjectsClicked(View view) {
        openProjectDialog();
    }

    /**
     * Markets selection was changed
     *
     * @param updatedMarkets updatedMarkets
     */
    private void onMarketsSelectionChanged(List<LinkedGroupRecord> updatedMarkets) {
        // Null records are left out of the id list but stay in the list given to
        // setSelectedMarkets.
        List<Long> updatedIds = new ArrayList<>();
        for (LinkedGroupRecord record : updatedMarkets) {
            if (record != null) updatedIds.add(record.getOwnerId());
        }
        viewModel.setSelectedIds(updatedIds);
        viewModel.setSelectedMarkets(updatedMarkets);
    }

    /**
     * Chips was checked
     *
     * @param token     token
     * @param btn       btn
     * @param isChecked isChecked
     */
    private void onChipChecked(Token token, CompoundButton btn, boolean isChecked) {
        // Only a check updates the user. Unchecking a chip leaves the previously selected user in
        // the view model.
        if (isChecked) viewModel.setSelectedUser(token);
    }

    /**
     * Distributor was selected
     *
     * @param distributorList distributorList
     * @param list            list
     * @param index           index
     */
    private void onDistributorsSelected(List<DistributorDTO> distributorList, List<IdentifiedEntity> list, int index) {
        // Keeps each returned entity whose enabled flag AppUtils reports as not true, and adds the
        // first distributor whose id equals that entity's key. Entities with no match are dropped.
        // The view model's list is replaced, so an empty result clears it.
        List<DistributorDTO> selectedList = new ArrayList<>();

        if (AppUtils.isNotEmpty(list)) {
            for (IdentifiedEntity entity : list) {
                if (entity == null) continue;
                if (AppUtils.isNotTrue(entity.getEnabled())) {
                    for (DistributorDTO dto : distributorList) {
                        // A distributor with a null id never matches.
                        if (dto.getId() == null || !dto.getId().equals(entity.getKey())) continue;
                        selectedList.add(dto);
                        break;
                    }
                }
            }
        }
        viewModel.setSelectedDistributors(selectedList);
        updateDistributorLabel();
    }

    /**
     * Project was selected
     *
     * @param routePlanList routePlanList
     * @param list          list
     * @param index         index
     */
    private void onProjectsSelected(List<Record> routePlanList, List<IdentifiedEntity> list, int index) {
        List<Record> selectedList = new ArrayList<>();
        if (AppUtils.isNotEmpty(list)) {
            for (IdentifiedEntity entity : list) {
                if (entity == null) continue;
                if (AppUtils.isNotTrue(entity.getEnabled())) {
                    for (Record record : routePlanList) {
                        // Route plans are matched by parent id; a record with a null parent id
                        // never matches.
                        if (record.getParentId() == null || !record.getParentId().equals(entity.getKey())) continue;
                        selectedList.add(record);
                        break;
                    }
                }
            }
        }
        // The list is replaced as a whole, then the count label is refreshed from it.
        viewModel.setRoutePlans(selectedList);
        updateProjectLabel();
    }

    /**
     * Markets was loaded
     *
     * @param linkedGroupRecords linkedGroupRecords
     */
    private void onMarketsLoaded(List<LinkedGroupRecord> linkedGroupRecords) {
        setupMarketSpinner(linkedGroupRecords);
    }

    /**
     * Market selection needs to updated
     * @param updatedMarkets updatedMarkets
     */
    private void updateMarketAdapter(List<LinkedGroupRecord> updatedMarkets){
        if(selectionAdapter!=null) selectionAdapter.setItems(updatedMarkets);
    }

    /**
     * Project list was loaded
     *
     * @param routes routes
     */
    private void onRoutesLoaded(List<Record> routes) {
        // Stores the options for the route-plan picker. The label is refreshed from the plans
        // already chosen, not from these options.
        viewModel.setRoutePlanFilter(routes);
        updateProjectLabel();
    }

    /**
     * Returns a new instance of this
     *
     * @return a new WorkScheduleAddDialogFragment instance
     */
    public static WorkScheduleAddDialogFragment newInstance(boolean preFill, OnWorkScheduleSelectedListener listener) {
        WorkScheduleAddDialogFragment workScheduleAddDialog = new WorkScheduleAddDialogFragment();
        // These are plain fields, not arguments, so the framework does not restore them when it
        // recreates the fragment. After that submit answers the screen that opened the dialog.
        workScheduleAddDialog.preFill = preFill;
        workScheduleAddDialog.listener = listener;

        return workScheduleAddDialog;
    }

    /**
     * Setup market level spinner
     */
    private void setupSolnoToSpinner() {
        // A null list leaves the spinner without an adapter or a listener.
        final List<SolnoToDTO> marketLevels = viewModel.getMarketLevels();
        if (marketLevels == null) return;

        List<String> items = new ArrayList<>();
        // Index 0 is a placeholder, so spinner position p maps to marketLevels.get(p - 1); for
        // example, position 2 is the second level.
        items.add(getString(R.string.market_level_select));
        for (SolnoToDTO level : marketLevels) {
            items.add(level.getSolnoToName());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerArea.setAdapter(adapter);

        //  Restore selection if something is already selected
        if (viewModel.getSelectedLevel() != null) {
            // Restores the selection by display name. Because items already includes the
            // placeholder, the found index is used directly; with duplicate names the first one
            // wins.
            int index = items.indexOf(viewModel.getSelectedLevel().getSolnoToName());
            if (index != -1) {
                binding.spinnerArea.setSelection(index);
            }
        }
        binding.spinnerArea.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A choice past the placeholder stores the level and loads data for its rank. The
                // placeholder only clears the level and loads nothing.
                if (position > 0) {
                    SolnoToDTO level = marketLevels.get(position - 1);
                    viewModel.setSelectedLevel(level);
                    viewModel.loadDistributors(level.getRank());

                } else {
                    viewModel.setSelectedLevel(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Setup market spinner
     */
    private void setupMarketSpinner(List<LinkedGroupRecord> markets) {

        List<String> items = new ArrayList<>();
        items.add(getString(R.string.market_select));

        // A null list shows only the placeholder and returns before any listener is attached.
        // setupSpinners relies on this to show an empty market spinner first.
        if (markets == null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            binding.spinnerRegion.setAdapter(adapter);
            return;
        }

        for (LinkedGroupRecord record : markets) {
            // Blank titles are replaced by a resource string so every market still has a label.
            items.add(UiHelper.blankToResourceString(this.context, record.getTitle()));
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerRegion.setAdapter(adapter);

        //  Restore selection if something is already selected
        if (viewModel.getSelectedMarket() != null) {
            int position = -1;
            for (int i = 0; i < markets.size(); i++) {
                // Matches by owner id against the stored market. The loop index is shifted by one
                // below for the placeholder; for example, the third market (i = 2) becomes spinner
                // position 3.
                if (markets.get(i).getOwnerId().equals(viewModel.getSelectedMarket().getOwnerId())) {
                    position = i;
                    break;
                }
            }

            if (position >= 0) {
                binding.spinnerRegion.setSelection(position + 1);
            }
        }

        binding.spinnerRegion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    LinkedGroupRecord market = markets.get(position - 1);
                    viewModel.setSelectedMarket(market);
                } else {
                    viewModel.setSelectedMarket(null);
                }
                // Runs for every selection, including the placeholder, so the distributor label
                // stays in step.
                updateDistributorLabel();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Setup project spinner
     */
    private void setupProjectSpinner(List<Flag> projects) {
        // With no projects, the project label and spinner are hidden and no adapter is set.
        if (AppUtils.isEmpty(projects)) {
            binding.noteView.setVisibility(View.GONE);
            binding.spinnerTeam.setVisibility(View.GONE);
            return;
        }

        List<String> items = new ArrayList<>();
        items.add(getString(R.string.common_please_select));
        if (projects != null) {
            for (Flag p : projects) {
                items.add(p.getName());
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerTeam.setAdapter(adapter);

        binding.spinnerTeam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position p past the placeholder maps to projects.get(p - 1); the placeholder
                // clears the selected tour.
                if (projects != null && position > 0) {
                    Flag project = projects.get(position - 1);
                    viewModel.setSelectedTour(project);
                } else {
                    viewModel.setSelectedTour(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Setup market list
     */
    private void setupMarketList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration divider = new DividerItemDecoration(context, layoutManager.getOrientation());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(divider);
        // The adapter reports every change in the checked markets to onMarketsSelectionChanged,
        // which stores both the records and their owner ids.
        selectionAdapter = new AddRouteAdapter(context, this::onMarketsSelectionChanged);
        binding.recyclerView.setAdapter(selectionAdapter);
    }

    /**
     * Setup team chips
     */
    private void setupTeamChips(List<Token> tokens) {
        if (tokens == null) return;
        // Clear previous chips (avoid duplicates)
        binding.chipGroup.removeAllViews();
        // Create chips dynamically
        for (Token token : tokens) {

            Chip chip = new Chip(context);
            chip.setText(token.getValue());
            chip.setCheckable(true);
            chip.setClickable(true);

            // Checked and normal colors
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_checked},
                    new int[]{}
            };

            // Paired by index with the states above. A ColorStateList uses the first state that
            // matches, so the first color applies when the chip is checked and the second
            // otherwise; the text colors follow the same rule.
            int[] colors = new int[]{
                    Color.parseColor("#3D80FF"), // selected
                    Color.parseColor("#f0eded")  // normal
            };

            chip.setChipBackgroundColor(new ColorStateList(states, colors));
            chip.setTextColor(new ColorStateList(states, new int[]{Color.WHITE, Color.BLACK}));
            chip.setChipStrokeWidth(0f);

            // Restores the check by comparing expiresAt with the stored user. This runs before the
            // change listener is attached, so restoring does not call onChipChecked.
            if (viewModel.getSelectedUser() != null && viewModel.getSelectedUser().getExpiresAt().equals(token.getExpiresAt())) {
                chip.setChecked(true);
            }

            chip.setOnCheckedChangeListener((btn, isChecked) -> onChipChecked(token, btn, isChecked));

            // The tag holds the same expiresAt value that is used to match the stored user.
            chip.setTag(token.getExpiresAt());

            binding.chipGroup.addView(chip);
        }
    }

    /**
     * Setup spinners
     */
    private void setupSpinners() {
        // Builds the route list, then the level spinner, then an empty market spinner that is
        // filled once the market options LiveData emits.
        setupMarketList();
        setupSolnoToSpinner();
        //set market null at start
        setupMarketSpinner(null);
    }

    /**
     * Reset selections
     */
    private void resetSelections() {
        // Returns both spinners and the picker labels to their placeholders and unchecks all
        // chips. Because onChipChecked ignores unchecks, the stored user itself is not cleared
        // here.
        binding.spinnerArea.setSelection(0);
        binding.spinnerRegion.setSelection(0);

        binding.amountView.setText(getString(R.string.common_please_select));
        binding.amountView.setTextColor(Color.parseColor("#757575"));

        binding.dateView.setText(getString(R.string.common_please_select));
        binding.dateView.setTextColor(Color.parseColor("#757575"));

        binding.chipGroup.clearCheck();
    }

    private void resetProjectSelection() {
        // Empties the destination and moves the project spinner back to its placeholder.
        binding.searchEdit.setText("");
        binding.spinnerTeam.setSelection(0);
    }

    /**
     * Open selection dialog
     */
    private void showSelectionDialog(
            String tag,
            List<IdentifiedEntity> entityList,
            List<IdentifiedEntity> selectedList,
            FilterDialogFragment.OnFilterSelectedListener listener
    ) {
        // Uses the child fragment manager so the picker is owned by this dialog; the listener is
        // set on the instance after show.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        FilterDialogFragment dialog = FilterDialogFragment.newInstance(entityList, selectedList, false);
        dialog.show(fragmentTransaction, tag);
        dialog.setListener(listener);
    }

    /**
     * Open distributor dialog
     */
    private void openDistributorDialog() {
        List<DistributorDTO> list = viewModel.getDistributors();
        // Without any distributors, the picker does not open.
        if (list == null || list.isEmpty()) return;

        List<IdentifiedEntity> entityList = new ArrayList<>();
        for (DistributorDTO dto : list) {
            if (dto == null) continue;
            IdentifiedEntity entity = new IdentifiedEntity();
            entity.setKey(dto.getId());
            // Each entity carries the distributor id as its key and the display name as its code.
            // The selected list is built the same way, so the picker can compare entries by key.
            entity.setCode(UiHelper.blankToResourceString(context, dto.getName()));
            entityList.add(entity);
        }

        List<IdentifiedEntity> selectedList = new ArrayList<>();
        for (DistributorDTO dto : viewModel.getSelectedDistributors()) {
            if (dto == null) continue;
            IdentifiedEntity entity = new IdentifiedEntity();
            entity.setKey(dto.getId());
            entity.setCode(UiHelper.blankToResourceString(context, dto.getName()));
            selectedList.add(entity);
        }

        // The callback captures this exact option list, so results are matched against the options
        // that were shown even if the view model's list changes in the meantime.
        showSelectionDialog(
                "distributor_select_dialog",
                entityList,
                selectedList,
                (newList, index) -> onDistributorsSelected(list, newList, index)
        );
    }

    /**
     * Open projects dialog
     */
    private void openProjectDialog() {
        List<Record> list = viewModel.getRoutePlanFilter();
        if (list == null || list.isEmpty()) return;

        List<IdentifiedEntity> entityList = new ArrayList<>();
        for (Record record : list) {
            if (record == null) continue;
            IdentifiedEntity entity = new IdentifiedEntity();
            // Route plans map their parent id to key and first name to code; onProjectsSelected
            // matches on the same key.
            entity.setKey(record.getParentId());
            entity.setCode(record.getFirstName());
            entityList.add(entity);
        }

        List<IdentifiedEntity> selectedList = new ArrayList<>();
        for (Record record : viewModel.getRoutePlans()) {
            if (record == null) continue;
            IdentifiedEntity entity = new IdentifiedEntity();
            entity.setKey(record.getParentId());
            entity.setCode(record.getFirstName());
            selectedList.add(entity);
        }

        showSelectionDialog(
                "project_select_dialog",
                entityList,
                selectedList,
                (newList, index) -> onProjectsSelected(list, newList, index)
        );
    }

    /**
     * Observe LiveData
     */
    private void observeLiveData() {
        // Selected markets fill the route list adapter and the distributor data fills the market
        // spinner. Levels become team chips, tour items fill the project spinner, and routes
        // become the route-plan options.
        observeSelectedMarkets(viewModel.getMarkets());
        observeMarketOptions(viewModel.getDistributorsData());

        observeChips(viewModel.getLevels());
        observeProjects(viewModel.getTourItems());
        observeRoutes(viewModel.getRoutes());
    }

    private void observeMarketOptions(LiveData<List<LinkedGroupRecord>> data) {
        data.observe(getViewLifecycleOwner(), this::onMarketsLoaded);
    }

    /**
     * Observe selected markets
     *
     * @param data data
     */
    private void observeSelectedMarkets(LiveData<List<LinkedGroupRecord>> data) {
        data.observe(getViewLifecycleOwner(), this::updateMarketAdapter);
    }

    /**
     * Observe project list
     *
     * @param data data
     */
    private void observeRoutes(LiveData<List<Record>> data) {
        data.observe(getViewLifecycleOwner(), this::onRoutesLoaded);
    }

    /**
     * Observe projects
     *
     * @param data data
     */
    private void observeProjects(LiveData<List<Flag>> data) {
        data.observe(getViewLifecycleOwner(), this::setupProjectSpinner);
    }

    /**
     * Observe team chips
     *
     * @param data data
     */
    private void observeChips(LiveData<List<Token>> data) {
        data.observe(getViewLifecycleOwner(), this::setupTeamChips);
    }


    /**
     * Update distributor label
     */
    private void updateDistributorLabel() {
        List<DistributorDTO> list = viewModel.getSelectedDistributors();
        if (list != null && !list.isEmpty()) {
            // Shows a count such as "3 selected" in dark text, or the placeholder in grey when
            // nothing is chosen.
            binding.amountView.setText(list.size() + " selected");
            binding.amountView.setTextColor(Color.parseColor("#333333"));
        } else {
            binding.amountView.setText(getString(R.string.common_please_select));
            binding.amountView.setTextColor(Color.parseColor("#757575"));
        }
    }

    /**
     * Update projects label
     */
    private void updateProjectLabel() {
        List<Record> existingList = viewModel.getRoutePlans();
        if (existingList != null && !existingList.isEmpty()) {
            // Applies the same label rule as for distributors, using the chosen route plans.
            binding.dateView.setText(existingList.size() + " selected");
            binding.dateView.setTextColor(Color.parseColor("#333333"));
        } else {
            binding.dateView.setText(getString(R.string.common_please_select));
            binding.dateView.setTextColor(Color.parseColor("#757575"));
        }
    }

    /**
     * Validate selection
     *
     * @param type type
     * @return if selection is valid
     */
    private boolean validateSelection(String type) {
        // Route needs at least one checked market. PJP needs a level and then a market, and
        // reports the first one missing. Tour needs a destination. Any other type passes, and a
        // failure shows a single toast.
        boolean isValid = true;
        String message = null;
        if (PlanType.ROUTE.getValue().equals(type)) {
            if (AppUtils.isEmpty(viewModel.getSelectedMarkets())) {
                message = getString(R.string.work_schedule_validation_select_route);
                isValid = false;
            }
        } else if (PlanType.PJP.getValue().equals(type)) {
            if (viewModel.getSelectedLevel() == null) {
                message = getString(R.string.work_schedule_validation_select_market_level);
                isValid = false;
            } else if (viewModel.getSelectedMarket() == null) {
                message = getString(R.string.work_schedule_validation_select_market);
                isValid = false;
            }
        } else if (PlanType.TOUR.getValue().equals(type)) {
            if (AppUtils.isEmpty(binding.searchEdit.getText().toString())) {
                message = getString(R.string.work_schedule_validation_enter_destination);
                isValid = false;
            }
        }
        if (!isValid)
            UiHelper.showLongToast(this.context, message);
        return isValid;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this dialog, so selections survive a configuration change but end when the
        // dialog is destroyed for good.
        viewModel = new ViewModelProvider(this).get(ScheduleViewModel.class);
        // Exposes the view model to the layout's data-binding variable.
        binding.setFilter(viewModel);
        if (preFill) {
            viewModel.reloadSubordinatePermissions(this.context);
        }
        // The type is restored before the widgets are built. Observers are attached only after the
        // adapters exist, because their callbacks use the spinners and the market list.
        restoreSelectedType();
        setupSpinners();
        observeLiveData();
        bindClickListeners();
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.work_schedule_add_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);

        if (getActivity() != null) {
            // Assumes an AppCompatActivity; requireNonNull throws if the activity has no support
            // action bar.
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }

        return binding.getRoot();
    }

    /**
     * Receives the work schedule selection made in this dialog
     */
    public interface OnWorkScheduleSelectedListener {
        /**
         * Receives the chosen type, the checked route markets, the PJP details (null unless the
         * type is PJP) and the tour destination with its project (null unless the type is tour).
         */
        void onWorkScheduleSelected(PlanType type, List<LinkedGroupRecord> linkedGroupRecords, MarketInfo info, LabelledItem tour);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Sets the dialog window to full width and content height. This is done in onStart
            // because the window exists by then.
            int width = ViewGroup.LayoutParams.MATCH_PARENT; // full width
            int height = ViewGroup.LayoutParams.WRAP_CONTENT; // auto adjust height
            dialog.getWindow().setLayout(width, height);
        }
    }
}
