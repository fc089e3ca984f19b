/*
 * A bottom sheet lets the user edit a report filter (status, region, area, territory and market)
 * and hand the result to an activity-scoped view model. On creation it seeds its own view model
 * from the shared selection once, builds the status spinner, embeds the market picker and observes
 * three option lists, rebuilding a spinner each time a list arrives. Every spinner callback and
 * the market callback write into the same ReportState object held by the fragment's view model,
 * creating one first when none exists. Apply pushes that object to the shared view model and
 * raises its done flag. Cancel only dismisses.
 */
package app.project.viewmodel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.robiSfa.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.dashboard.filter.ReportState;

import app.model2.Binding;
import app.model2.Link;
import app.model2.LinkedGroupRecord;
import app.model2.LinkedLabelRecord;

import app.util2.AppUtils;
import app.util2.UiHelper;

import soldefen.MarketFragment;

import app.binding.FilterLayoutsBinding;

public class SiteFilterDialogFragment extends BottomSheetDialogFragment {
  /**
   * Scoped to this fragment, so it outlives configuration changes and keeps an in-progress edit.
   */
  private SiteFilterViewModel viewModel;
  private FilterLayoutsBinding binding;
  /**
   * Set in onAttach and used as the context for every spinner adapter.
   */
  private Context context;
  /**
   * Scoped to the hosting activity, so whoever opened the sheet can read the applied selection
   * from it.
   */
  private ProgressViewModel sharedViewModel;

  private void bindListeners() {
    binding.filterSearch.filterTopImage.setOnClickListener(v -> onCancelClick(v));
    binding.filterSearch.filterTopButton.setOnClickListener(v -> onApplyClick(v));
  }

  private void onCancelClick(View v) {
    dismiss();
  }

  private void onApplyClick(View v) {
    // The item is stored before the done flag is raised, so anything reacting to the flag can
    // already read the new selection.
    sharedViewModel.setSelectedItem(viewModel.getSelection().getValue());
    sharedViewModel.setDone(Boolean.TRUE);
    dismiss();
  }

  /**
   * Runs when the dialog is shown and opens the sheet fully expanded. If the design_bottom_sheet
   * view cannot be found, the sheet is left in its default state.
   */
  private static void expandBottomSheet(final DialogInterface dialogInterface) {
    BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
    FrameLayout bottomSheet =
        dialog.findViewById(R.id.design_bottom_sheet);
    if (bottomSheet != null) {
      BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
  }

  private void applyMarket(LinkedGroupRecord market) {
    // The market is written into the held object in place. That does not call setValue, so
    // observers of the selection, such as selectStatus, are not notified.
    if (viewModel.getSelection().getValue() == null) viewModel.setSelection(new ReportState());
    viewModel.getSelection().getValue().setSelection(market);
  }

  /**
   * A null state leaves the spinner as it is. Otherwise the spinner moves to whatever index the
   * helper returns for the state's code among the status names.
   */
  private void selectStatus(ReportState selection) {
    if (selection == null) return;
    binding.filterDate.spinner.setSelection(
        UiHelper.indexOfStringOrZero(viewModel.getStatusNames(), selection.getCode()));
  }

  /**
   * Creates an instance of this dialog fragment
   *
   * @return the created instance
   */
  public static SiteFilterDialogFragment newInstance() {
    return new SiteFilterDialogFragment();
  }

  private void setupStatusSpinner() {
    ArrayAdapter<String> arrayAdapter;
    // The adapter shows display names, while a click maps back through getStatuses. Both lists
    // come from the same status list in the same order, so position i means the same status in
    // each.
    arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getStatusDisplayNames());
    binding.filterDate.spinner.setAdapter(arrayAdapter);
    binding.filterDate.spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {

          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (viewModel.getSelection().getValue() == null)
              viewModel.setSelection(new ReportState());
            // Stores the enum constant's name() as the code.
            viewModel.getSelection().getValue().setCode(viewModel.getStatuses().get(position).name());
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
        });
  }

  private void setupRegionSpinner(List<LinkedLabelRecord> list) {
    if (list == null) list = new ArrayList<>();
    // Guarantees that slot 0 holds a null entry shown as "All". A null or empty list becomes
    // [null], and a list whose first entry is not null gets one inserted. A list that already
    // starts with null, such as the same object delivered again after an earlier insert, is left
    // alone, so "All" is never added twice. The insert goes into the list object the LiveData
    // delivered.
    if (list.isEmpty() || list.get(0) != null) list.add(0, null);

    // ids runs parallel to items by position, with null standing for "All".
    List<Long> ids = new ArrayList<>();
    List<String> items = new ArrayList<>();
    for (LinkedLabelRecord item : list) {
      String token;
      if (item == null) {
        ids.add(null);
        token = getResources().getString(R.string.all);
      } else {
        ids.add(item.getOwnerId());
        token = UiHelper.blankToResourceString(context, item.getLabel());
      }
      items.add(token);
    }
    ArrayAdapter<String> arrayAdapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, items);
    binding.filterTop.spinner.setAdapter(arrayAdapter);

    // Restores the stored region by owner id. For example, with ids [null, 7, 9] and a stored
    // region whose owner id is 9, the position is 2. With no stored region, position 0 ("All") is
    // kept.
    int position = 0;
    ReportState selection = viewModel.getSelection().getValue();
    if (selection != null) {
      LinkedLabelRecord linkedLabelRecord = selection.getTertiary();
      if (linkedLabelRecord != null) position = UiHelper.indexOfLongOrZero(ids, linkedLabelRecord.getOwnerId());
    }
    binding.filterTop.spinner.setSelection(position);
    // The parameter was reassigned above, so the anonymous listener needs this final copy to
    // capture it.
    final List<LinkedLabelRecord> regions = list;
    binding.filterTop.spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {

          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (viewModel.getSelection().getValue() == null)
              viewModel.setSelection(new ReportState());
            // Position 0 stores null, which clears the region part of the filter.
            viewModel.getSelection().getValue().setTertiary(regions.get(position));
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
        });
  }

  private void showMarketFragment() {
    ReportState selection = viewModel.getSelection().getValue();
    LinkedGroupRecord selectedMarket = selection != null ? selection.getSelection() : null;
    // The picker is created from the currently stored market, or from null when none is stored.
    MarketFragment fragment = MarketFragment.newInstanceForMarket(selectedMarket);
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    transaction.replace(R.id.market_fragment_container, fragment);
    transaction.commit();
    // commit() only schedules the transaction, so the listener is attached before the child
    // fragment is actually added on the main thread.
    fragment.setListener(new MarketSelectionListener(this));
  }

  /**
   * Mirrors setupRegionSpinner, but keys entries by Link sequence and stores the choice as the
   * secondary value.
   */
  private void setupAreaSpinner(List<Link> list) {
    if (list == null) list = new ArrayList<>();
    if (list.isEmpty() || list.get(0) != null) list.add(0, null);

    List<Long> ids = new ArrayList<>();
    List<String> items = new ArrayList<>();
    for (Link item : list) {
      String token;
      if (item == null) {
        ids.add(null);
        token = getResources().getString(R.string.all);
      } else {
        ids.add(item.getSequence());
        token = UiHelper.blankToResourceString(context, item.getToken());
      }
      items.add(token);
    }
    ArrayAdapter<String> arrayAdapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, items);
    binding.filterLeft.spinner.setAdapter(arrayAdapter);

    int position = 0;
    ReportState selection = viewModel.getSelection().getValue();
    if (selection != null) {
      Link link = selection.getSecondary();
      if (link != null) position = UiHelper.indexOfLongOrZero(ids, link.getSequence());
    }
    binding.filterLeft.spinner.setSelection(position);
    final List<Link> areas = list;
    binding.filterLeft.spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {

          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (viewModel.getSelection().getValue() == null)
              viewModel.setSelection(new ReportState());
            viewModel.getSelection().getValue().setSecondary(areas.get(position));
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
        });
  }

  /**
   * Builds no id list. The stored territory is found by scanning the list for the first entry with
   * an equal target id, and only when the stored primary has a non-null target id.
   */
  private void setupTerritorySpinner(List<Binding> list) {
    if (list == null) list = new ArrayList<>();
    if (list.isEmpty() || list.get(0) != null) list.add(0, null);

    List<String> items = new ArrayList<>();
    for (Binding item : list) {
      String token;
      if (item == null) {
        token = getResources().getString(R.string.all);
      } else {
        token = UiHelper.blankToResourceString(context, item.getKey());
      }
      items.add(token);
    }
    ArrayAdapter<String> arrayAdapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, items);
    binding.filterRight.spinner.setAdapter(arrayAdapter);

    int position = 0;
    ReportState selection = viewModel.getSelection().getValue();
    if (selection != null) {
      // This local named binding hides the layout-binding field only inside this block. The
      // setSelection call below the block uses the field again.
      Binding binding = selection.getPrimary();
      if (binding != null && binding.getTargetId() != null) {
        for (int i=0; i<list.size(); i++) {
          Binding item = list.get(i);
          // Compares target ids with AppUtils.isLongEqual and skips the null "All" slot.
          if (item != null && AppUtils.isLongEqual(binding.getTargetId(), item.getTargetId())) {
            position = i;
            break;
          }
        }
      }
    }
    binding.filterRight.spinner.setSelection(position);
    final List<Binding> territories = list;
    binding.filterRight.spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (viewModel.getSelection().getValue() == null)
              viewModel.setSelection(new ReportState());
            viewModel.getSelection().getValue().setPrimary(territories.get(position));
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
        });
  }

  /**
   * Each observer is tied to the view lifecycle, so it is removed when the sheet's view is
   * destroyed and re-registered on the next onActivityCreated.
   */
  private void observeData() {
    observeSelection(viewModel.getSelection());
    observeTerritories(viewModel.getTerritories());
    observeAreas(viewModel.getAreas());
    observeRegions(viewModel.getRegions());
  }

  private void observeRegions(LiveData<List<LinkedLabelRecord>> regions) {
    // Every delivered list replaces the adapter and the click listener and re-applies the stored
    // position.
    regions.observe(getViewLifecycleOwner(), list -> setupRegionSpinner(list));
  }

  private void observeSelection(LiveData<ReportState> selection) {
    selection.observe(getViewLifecycleOwner(), item -> selectStatus(item));
  }

  private void observeAreas(LiveData<List<Link>> areas) {
    areas.observe(getViewLifecycleOwner(), list -> setupAreaSpinner(list));
  }

  private void observeTerritories(LiveData<List<Binding>> territories) {
    territories.observe(getViewLifecycleOwner(), list -> setupTerritorySpinner(list));
  }

  /**
   * The static entry point used by MarketSelectionListener, because applyMarket is private.
   */
  public static void onMarketSelected(SiteFilterDialogFragment sheet, LinkedGroupRecord market) {
    sheet.applyMarket(market);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Fragment-scoped: the same instance comes back after recreation.
    viewModel = new ViewModelProvider(this).get(SiteFilterViewModel.class);
    // Activity-scoped: the instance the opener also sees.
    sharedViewModel = new ViewModelProvider(requireActivity()).get(ProgressViewModel.class);
    // Seeds the state only when none exists, so after recreation the in-progress edits are kept
    // instead of being replaced by the last applied filter. Editing a result of ReportState.copy
    // keeps the spinners from writing into the shared item before Apply.
    if (viewModel.getSelection().getValue() == null)
      viewModel.setSelection(ReportState.copy(sharedViewModel.getSelectedItem()));
    // The layout binding exists by now because onCreateView has already run.
    setupStatusSpinner();
    showMarketFragment();
    bindListeners();
    observeData();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Kept for building spinner adapters later.
    this.context = context;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The cast holds because the BottomSheetDialogFragment superclass creates a BottomSheetDialog.
    BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

    dialog.setOnShowListener(
        dialogInterface -> expandBottomSheet(dialogInterface));

    return dialog;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.site_list_filter_dialog_fragment, container, false);
    // Uses the fragment, not its view lifecycle, as the binding's lifecycle owner.
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }
}
