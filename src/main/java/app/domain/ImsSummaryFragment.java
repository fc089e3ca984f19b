/*
 * Shows the IMS summaries of a market level for one month, with drill-down into child markets.
 * Level state lives in an ImsMarketViewModel scoped to the parent fragment; the chosen month lives
 * in a MonthYearViewModel scoped to this fragment and shared with MonthYearFilterDialog, shown as
 * a child. openImsEditor starts an ImsSummaryPresenter fetch, and onResult stores a non-empty
 * result in the shared view model, whose LiveData drives onSummariesChanged to refill the adapter
 * and the totals. A row click pushes a level and fetches, the action icon goes back a level, and
 * an empty or failed fetch pops a level again.
 */
package app.domain;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.ImsSummaryDTO;
import com.dalveno.robiSfa.R;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.model.FormField;
import app.model.ScopeKey;

import app.util2.AppUtils;
import app.util2.UiHelper;

import app.binding.ImsSummaryFragmentBinding;

import app.ims.ImsSummaryPresenter;

public class ImsSummaryFragment extends Fragment implements ResultListener {
    /**
     * Kept from onAttach and used for the layout manager, the presenters and the styled text.
     */
    private Context context;

    private ImsSummaryFragmentBinding binding;
    private ImsMarketViewModel viewModel;
    private ImsSummaryAdapter adapter;
    /**
     * Survives view recreation because the fragment instance does, so coming back to this fragment
     * keeps the loaded data instead of resetting the date and fetching again.
     */
    private boolean dataLoaded;

    private MonthYearViewModel monthYearViewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        binding = ImsSummaryFragmentBinding.inflate(inflater, container, false);
        // requireParentFragment throws when this fragment is not hosted inside another fragment;
        // using that scope keeps the level state across recreations of this view.
        viewModel = new ViewModelProvider(requireParentFragment()).get(ImsMarketViewModel.class);
        monthYearViewModel = new ViewModelProvider(this).get(MonthYearViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // Requires the host to be an AppCompatActivity with a support action bar; otherwise
            // the cast or requireNonNull throws.
            Objects.requireNonNull(actionBar);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so the destroyed view is not retained; observers bound to the view lifecycle
        // are removed at the same time, so their callbacks never see the null binding.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the date must be set before openImsEditor reads it, and the adapter is
        // built here, before observed summaries are delivered once the view starts.
        setDefaultDate();
        observeViewModel();
        setupFilterButton();
        setupRecyclerView();
        if (!dataLoaded) {
            openImsEditor();
        }
        dataLoaded = true;
    }

    private void onSummarySelected(Long marketId) {
        // A null market id is ignored, so no level is pushed for it.
        if (marketId != null) {
            selectImsItem(marketId);
        }
    }

    private void setDefaultDate() {
        if (!dataLoaded) {
            Calendar calendar = Calendar.getInstance();
            // Only on the first view creation; later recreations keep the month chosen in the
            // filter.
            monthYearViewModel.setSelectedDate(calendar);
        }
    }

    private void setupFilterButton() {
        binding.ivStatus.setOnClickListener(this::onFilterClicked);
    }

    private void onFilterClicked(View v) {
        showFilterDialog();
    }

    private void onFilterApplied(Boolean filterApplied) {
        // The flag is reset to false after use because LiveData redelivers its last value to a new
        // observer; without the reset a recreated view would fetch again on the stale true.
        if (AppUtils.isTrue(filterApplied)) {
            openImsEditor();
            monthYearViewModel.setFilterApplied(false);
        }
    }

    private void onSummariesChanged(List<ImsSummaryDTO> summaries) {
        // Pass latest data to adapter
        if (adapter != null) {
            adapter.setItems(summaries);
        }

        // Totals are shown only when no parent is selected
        ScopeKey selectedLevel = viewModel.getSelectedLevel();
        if (selectedLevel.getParentId() == null) {
            updateStatistics(summaries);
        }
    }

    private void onShowActionsChanged(Boolean showActions) {
        if (adapter != null) {
            adapter.setShowActions(showActions);
        }
        // Also update the label on the screen
        updateSelectionLabel();
    }

    /**
     * Sums target, IMS and RDT volumes over the non-null summaries, then derives the percentage.
     * Examples: target 200 with IMS 150 gives 75; IMS 250 over target 200 gives 100; target 0 with
     * IMS 0 gives 0, and target 0 with IMS 10 gives 100 because the first branch is taken. All
     * four figures are truncated by the int casts, so 74.9 shows as 74.
     */
    private void updateStatistics(List<ImsSummaryDTO> summaries) {
        double totalTarget = 0;
        double totalIms = 0;
        double totalRdt = 0;
        if (AppUtils.isNotEmpty(summaries)) {
            for (ImsSummaryDTO summary : summaries) {
                if (summary != null) {
                    totalTarget = totalTarget + summary.getTotalTargetVolume();
                    totalIms = totalIms + summary.getTotalImsVolume();
                    totalRdt = totalRdt + summary.getTotalRdt();
                }
            }
        }
        // Achievement percentage, capped at 100
        double achieve = 0;
        if (totalIms > totalTarget) {
            achieve = 100;
        } else if (totalTarget != 0.0) {
            achieve = (totalIms / totalTarget) * 100;
        }
        binding.setCount((int) achieve);
        binding.tvValue.setText(formatStat((int) totalIms));
        binding.tvDate.setText(formatStat((int) totalTarget));
        binding.tvDetail.setText(formatStat((int) totalRdt));
    }

    private void setupRecyclerView() {
        adapter = new ImsSummaryAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // A row click drills into that market; the end icon goes back one level through
        // refreshSelection.
        adapter.setMarketClickListener(this::onSummarySelected);
        adapter.setActionClickListener(this::refreshSelection);
        binding.recyclerView.setAdapter(adapter);
    }

    private void openImsEditor() {
        ScopeKey scopeKey = viewModel.getSelectedLevel();
        // Stays null when no level is selected, so the fetch runs with no market id.
        Long marketId = null;
        if (scopeKey != null) {
            marketId = scopeKey.getParentId();
        }
        // A new presenter per fetch. Its result arrives in onResult under
        // ImsSummaryPresenter.requestId.
        ImsSummaryPresenter presenter = new ImsSummaryPresenter(context, this);
        presenter.setMarketId(marketId);
        presenter.fetchSummary(monthYearViewModel.getSelectedDate());
    }

    private void selectImsItem(Long ims_id) {
        ScopeKey scopeKey = new ScopeKey(ims_id);
        // Pushed before fetching so onResult can pop it again when the fetch yields nothing.
        viewModel.pushLevel(scopeKey);
        viewModel.setSelectedLevel(scopeKey);
        openImsEditor();
    }

    private void showFilterDialog() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        MonthYearFilterDialog dialog = MonthYearFilterDialog.newInstance();
        dialog.show(transaction, "filter");
    }

    private void updateSelectionLabel() {
        // Builds label, colon, code and name in parentheses, with the code in black and its
        // FormField flag set and the rest in gray; does nothing when no level is selected.
        ScopeKey scopeKey = viewModel.getSelectedLevel();
        if (scopeKey != null) {
            CharSequence sb = UiHelper.concatStyled(context,
                    new FormField(scopeKey.getLabel(), R.color.colorTextGray, false),
                    new FormField(":", R.color.colorTextGray, false),
                    new FormField(" "),
                    new FormField(scopeKey.getCode(), R.color.colorTextBlackNew, true),
                    new FormField(" "),
                    new FormField("(" + scopeKey.getName() + ")", R.color.colorTextGray, false));
            binding.tvLabel.setText(sb);
        }
    }

    private void observeViewModel() {
        observeSummaries(viewModel.getSummaryLive());
        observeShowActions(viewModel.getCanGoBackLive());
        observeFilterApplied(monthYearViewModel.getFilterApplied());
    }

    private void observeFilterApplied(LiveData<Boolean> details) {
        details.observe(getViewLifecycleOwner(), this::onFilterApplied);
    }

    private void observeSummaries(LiveData<List<ImsSummaryDTO>> summaries) {
        summaries.observe(getViewLifecycleOwner(), this::onSummariesChanged);
    }

    private void observeShowActions(LiveData<Boolean> showActions) {
        showActions.observe(getViewLifecycleOwner(), this::onShowActionsChanged);
    }

    private SpannableStringBuilder formatStat(int value) {
        // Renders a colon and then the value in black with its FormField flag set; used for the
        // three totals.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(UiHelper.concatStyled(
                this.context,
                new FormField(": ", R.color.colorTextBlack, false),
                new FormField(Integer.valueOf(value), R.color.colorBlack, true)
        ));
        return sb;
    }

    private void refreshSelection() {
        // popBreadcrumb gives the level to return to; null means there is none, so nothing is
        // fetched.
        ScopeKey scopeKey = viewModel.popBreadcrumb();
        if (scopeKey != null) {
            viewModel.setSelectedLevel(scopeKey);
            openImsEditor();
        }
    }

    @Override
    public void onResult(ResultEvent resultEvent) {
        if (resultEvent == null) return;

        // Null events and events with another request id are ignored.
        if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), ImsSummaryPresenter.requestId)) {
            // Go back a level unless a non-empty summary list arrived
            boolean popExit = true;
            // Traces: a non-empty list replaces the summaries, updates the back state and keeps
            // the level; an ErrorInfo fails the List cast, is caught, and leaves popExit true; any
            // other result leaves the summaries as they were and pops a level from the view model.
            try {
                boolean isError = (resultEvent.getData() instanceof ErrorInfo);
                List<ImsSummaryDTO> ims_new = (List<ImsSummaryDTO>) resultEvent.getData();
                if (AppUtils.isNotEmpty(ims_new)) {
                    viewModel.setSummary(ims_new);
                    viewModel.updateCanGoBack();
                    popExit = isError;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (popExit) {
                viewModel.popLevel();
            }
        }
    }
}
