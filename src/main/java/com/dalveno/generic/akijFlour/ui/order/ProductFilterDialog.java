/*
 * Shows a searchable product list in a dialog and collects the user's choice into a selection
 * list, handed back through FilterConfirmListener. newInstance serializes the items, the prior
 * selection and the multi-select flag into the fragment arguments. onActivityCreated reads them
 * back, copies the selection, and builds a ProductFilterAdapter that shares that copy. Each tap
 * reaches selectionListener, which adds or removes entries by key and marks them through their
 * enabled flag, the flag the adapter reads to draw checks. In multi-select mode, every change also
 * trims the other entries, then confirms and closes the dialog.
 */
package com.dalveno.generic.akijFlour.ui.order;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.robiSfa.R;

import app.binding.SearchListBinding;
import app.model.AttendanceReport;
import app.model.IdentifiedEntity;
import app.productselection.ProductFilterViewModel;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductFilterDialog extends DialogFragment {

  public interface FilterConfirmListener {
    void onConfirm(List<IdentifiedEntity> selected, int position);
  }

  private SearchListBinding binding;
  private Context context;
  private ProductFilterViewModel viewModel;

  private ProductFilterAdapter adapter;
  private FilterConfirmListener confirmListener;
  private List<IdentifiedEntity> allItems;
  private List<IdentifiedEntity> selectedItems;
  private boolean multiSelect;
  private int position;

  // ================= FACTORY =================

  public static ProductFilterDialog newInstance(
      List<IdentifiedEntity> items,
      List<IdentifiedEntity> selected,
      boolean multiSelect) {
    ProductFilterDialog dialog = new ProductFilterDialog();
    Bundle bundle = new Bundle();
    // The three values travel in an AttendanceReport: present holds the items, absent the prior
    // selection, and closed the multi-select flag. onActivityCreated reads the same fields back.
    AttendanceReport data = new AttendanceReport();
    data.setPresent(items);
    data.setAbsent(selected);
    data.setClosed(multiSelect);
    // This key must match the one read in onActivityCreated.
    bundle.putSerializable("FRAGMENT_DATA_HOLDER", data);
    dialog.setArguments(bundle);
    return dialog;
  }

  // ================= CONFIRM =================

  private void confirmAndDismiss() {
    if (confirmListener != null) {
      confirmListener.onConfirm(selectedItems, position);
    }
    // The dialog is dismissed even when no listener is set, and the selection is then lost.
    dismiss();
  }

  /**
   * Cancel closes the dialog without calling the confirm listener.
   */
  private void onCancel(View v) {
    dismiss();
  }

  public void setConfirmListener(FilterConfirmListener listener) {
    this.confirmListener = listener;
  }

  // ================= LIFECYCLE =================

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    viewModel = new ViewModelProvider(this).get(ProductFilterViewModel.class);

    // Search setup
    binding.searchView.onActionViewExpanded();
    // The search view is expanded from the start but left without focus.
    binding.searchView.clearFocus();
    binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextChange(String query) {
        if (adapter != null) {
          // Each text change reruns the adapter's filter. Returning false leaves the rest of the
          // handling to SearchView's default.
          adapter.getFilter().filter(query);
        }
        return false;
      }

      @Override
      public boolean onQueryTextSubmit(String query) {
        return false;
      }
    });

    // Get data
    Bundle bundle = getArguments();
    if (bundle != null) {
      AttendanceReport data = (AttendanceReport) bundle.getSerializable("FRAGMENT_DATA_HOLDER");
      if (data != null) {
        allItems = data.getPresent();
        if (data.getAbsent() != null) {
          // The prior selection is copied into a new list, so adding and removing here leaves the
          // caller's list unchanged, though the entities inside are shared. allItems is used as
          // given.
          selectedItems = new ArrayList<>(data.getAbsent());
        }
        multiSelect = data.isClosed();
      }
    }

    // Empty lists stand in for missing data, so the adapter always receives lists.
    if (allItems == null)
      allItems = new ArrayList<>();
    if (selectedItems == null)
      selectedItems = new ArrayList<>();

    // RecyclerView setup
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context,
        layoutManager.getOrientation());

    binding.recyclerView.setHasFixedSize(true);
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.addItemDecoration(dividerItemDecoration);

    // The adapter gets this same selectedItems list, so changes made by selectionListener appear
    // when the adapter rebinds.
    adapter = new ProductFilterAdapter(context, selectionListener, allItems, selectedItems);
    adapter.setMultiSelect(multiSelect);

    binding.recyclerView.setAdapter(adapter);

    // The layout's button is wired to cancel, not to confirm.
    binding.button.setOnClickListener(this::onCancel);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // onAttach runs before onCreateView and onActivityCreated, so context is already set when the
    // list and adapter are built.
    this.context = context;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(
        inflater, R.layout.akij_plastics_product_filter_dialog_fragment, container, false);
    binding.setLifecycleOwner(this);

    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        // requestFeature works only before the dialog's content is set, and DialogFragment sets
        // that content after onCreateView returns.
        window.requestFeature(Window.FEATURE_NO_TITLE);
      }
    }

    return binding.getRoot();
  }

  // ================= SELECTION LISTENER =================

  private ProductFilterAdapter.SelectionListener selectionListener = new ProductFilterAdapter.SelectionListener() {

    // ================= FIND INDEX =================
    private int findSelectedIndex(IdentifiedEntity item) {
      // Entries match by key through AppUtils.isLongEqual, not by equals, so a different object
      // with the same key counts as the same entry. -1 means absent.
      if (item == null || selectedItems == null)
        return -1;

      for (int i = 0; i < selectedItems.size(); i++) {
        IdentifiedEntity s = selectedItems.get(i);
        if (s != null && AppUtils.isLongEqual(item.getKey(), s.getKey())) {
          return i;
        }
      }
      return -1;
    }

    @Override
    public void onSelectionChanged(IdentifiedEntity item, Boolean isSelected) {

      if (selectedItems == null) {
        selectedItems = new ArrayList<>();
      }

      int index = findSelectedIndex(item);

      // ================= SELECT =================
      if (isSelected) {
        // Selecting an entry already present reuses the stored object. Its enabled flag is set to
        // null, so the adapter's isSelected counts it again.
        if (index == -1) {
          selectedItems.add(item);
        } else {
          IdentifiedEntity selected = selectedItems.get(index);
          if (selected == null) {
            selectedItems.set(index, item);
            selected = item;
          }
          selected.setEnabled(null);
        }
      }
      // ================= DESELECT =================
      else {
        // Deselecting removes the entry. An entry that has a key is also flagged enabled TRUE,
        // which isSelected skips, so any other reference to that object draws unchecked.
        if (index != -1) {
          IdentifiedEntity selected = selectedItems.get(index);
          if (selected == null || selected.getKey() == null) {
            selectedItems.remove(index);
          } else {
            selectedItems.remove(index);
            selected.setEnabled(Boolean.TRUE);
          }
        }
      }

      // ================= MULTI SELECT SAFETY =================
      if (multiSelect) {

        if (AppUtils.isNotEmpty(selectedItems)) {

          // After a new item is selected, -1 means it was just appended, so the last index stands
          // for it.
          if (index == -1) {
            index = selectedItems.size() - 1;
          }

          // reverse loop is SAFE for remove
          for (int i = selectedItems.size() - 1; i >= 0; i--) {

            // Walking from the end keeps index valid: removals above it do not shift it, and once
            // the loop is below index, later removals no longer matter.
            if (i == index)
              continue;

            IdentifiedEntity temp = selectedItems.get(i);
            // Other entries with a server id stay in the list but are flagged TRUE, so they draw
            // unchecked; entries without one are dropped. Example: with [A (server id 5), B (no
            // server id)] and a new C selected, C lands at index 2, B is removed and A is flagged,
            // leaving [A, C].
            if (temp != null && temp.getServerId() != null) {
              temp.setEnabled(Boolean.TRUE);
            } else {
              selectedItems.remove(i);
            }
          }
        }

        // ✅ IMPORTANT: multiSelect সময় dialog close করবে
        confirmAndDismiss();
      }
    }
  };

}
