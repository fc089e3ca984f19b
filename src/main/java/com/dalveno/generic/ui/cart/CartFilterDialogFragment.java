/*
 * Shows a searchable list of entities in a dialog and tracks which of them the user has selected.
 * newInstance packs the full list, the preselected list and the single-selection flag into a
 * serialized AttendanceReport argument. onActivityCreated unpacks that argument and builds a
 * CartItemAdapter that shares the selectedItems list with this fragment. Every checkbox toggle or
 * row tap goes through itemCheckListener, which edits that shared list. In single-selection mode
 * each toggle also hands the list to the ResultListener and closes the dialog.
 */
package com.dalveno.generic.ui.cart;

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

import app.binding.ButtonSearchBinding;
import app.model.AttendanceReport;
import app.model.IdentifiedEntity;
import app.offer.CartViewModel;

import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog fragment class
 */
public class CartFilterDialogFragment extends DialogFragment {

  private CartItemAdapter adapter;
  private CartViewModel viewModel;
  private ButtonSearchBinding binding;
  private Context context;
  /**
   * The adapter holds this same list instance, so the check listener's edits are what the adapter
   * reads on its next bind.
   */
  private List<IdentifiedEntity> selectedItems;
  private List<IdentifiedEntity> allItems;
  private boolean singleSelection;
  private int requestId;
  private CartFilterDialogFragment.ResultListener resultListener;
  private CartItemAdapter.OnItemCheckListener itemCheckListener =
      new CartItemAdapter.OnItemCheckListener() {

        // Matches by key through AppUtils.isLongEqual rather than equals, skipping null entries;
        // returns -1 when the item or the list is null or no key matches.
        private int indexOfSelected(IdentifiedEntity item) {
          if (item != null && selectedItems != null) {
            for (int i = 0; i < selectedItems.size(); i++) {
              IdentifiedEntity selectedItem = selectedItems.get(i);
              if (selectedItem != null
                  && AppUtils.isLongEqual(item.getKey(), selectedItem.getKey())) {
                return i;
              }
            }
          }
          return -1;
        }

        @Override
        public void onItemChecked(IdentifiedEntity item, Boolean checked) {
          if (selectedItems == null) {
            selectedItems = new ArrayList<>();
          }
          int index = indexOfSelected(item);
          if (checked) {
            if (index == -1) {
              selectedItems.add(item);
            } else {
              // Re-checking an entry that is already listed keeps its slot. A null slot is
              // replaced by the item, and enabled is reset to null so the adapter's containsItem
              // counts it as selected again.
              IdentifiedEntity selectedItem = selectedItems.get(index);
              if (selectedItem == null) {
                selectedItems.set(index, item);
                selectedItem = selectedItems.get(index);
              }
              selectedItem.setEnabled(null);
            }
          } else {
            // Unchecking removes the matching entry; an entry that has a key is also marked
            // enabled true.
            if (index != -1) {
              item = selectedItems.get(index);
              if (item == null || item.getKey() == null) {
                selectedItems.remove(index);
              } else {
                selectedItems.remove(index);
                item.setEnabled(true);
              }
            }
          }
          // Single selection keeps the entry at index and releases every other one. Example:
          // selected is [A] and B is checked, so B is appended and index becomes 1. A has a code,
          // so it stays in the list marked enabled true; an entry with no code would be removed
          // instead.
          if (singleSelection) {
            if (AppUtils.isNotEmpty(selectedItems)) {
              // Here -1 means the item was just appended, so it sits at the last position.
              if (index == -1) {
                index = selectedItems.size() - 1;
              }
              for (int i = selectedItems.size() - 1; i >= 0; i--) {
                if (i != index) {
                  item = selectedItems.get(i);
                  if (item != null && item.getCode() != null) {
                    item.setEnabled(true);
                  } else {
                    selectedItems.remove(i);
                  }
                }
              }
            }
            // In single-selection mode every toggle, check or uncheck, ends the dialog with the
            // current list.
            sendResult();
          }
        }
      };

  /**
   * The full list goes in as present, the preselection as absent and the flag as closed.
   * onActivityCreated reads those fields back under the same "FRAGMENT_DATA_HOLDER" key.
   */
  public static CartFilterDialogFragment newInstance(
      List<IdentifiedEntity> allItems,
      List<IdentifiedEntity> selectedItems,
      boolean singleSelection) {

    CartFilterDialogFragment fragment = new CartFilterDialogFragment();
    Bundle bundle = new Bundle();

    AttendanceReport report = new AttendanceReport();
    report.setPresent(allItems);
    report.setAbsent(selectedItems);
    report.setClosed(singleSelection);

    bundle.putSerializable("FRAGMENT_DATA_HOLDER", report);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Notifies the listener, if one was set, before dismissing, so it receives the list as it stands
   * after the last toggle.
   */
  private void sendResult() {
    if (resultListener != null) {
      resultListener.onResult(selectedItems, requestId);
    }
    this.dismiss();
  }

  private void onCancelClick(View view) {
    dismiss();
  }

  public void setResultListener(CartFilterDialogFragment.ResultListener resultListener) {
    this.resultListener = resultListener;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    viewModel = new ViewModelProvider(this).get(CartViewModel.class);

    // code for search
    binding.searchView.onActionViewExpanded();
    // Expands the search field but takes focus away from it, so the query box is not focused when
    // the dialog opens.
    binding.searchView.clearFocus();
    binding.searchView.setOnQueryTextListener(
        new SearchView.OnQueryTextListener() {
          @Override
          public boolean onQueryTextChange(String newText) {
            if (adapter != null) {
              // Each keystroke re-filters the adapter's rows by item code; this is skipped while
              // the adapter is still null.
              adapter.getFilter().filter(newText);
            }
            // Returning false leaves the SearchView's default handling in place.
            return false;
          }

          @Override
          public boolean onQueryTextSubmit(String query) {
            return false;
          }
        });

    Bundle bundle = getArguments();
    if (bundle != null) {
      AttendanceReport report =
          (AttendanceReport) bundle.getSerializable("FRAGMENT_DATA_HOLDER");
      if (report != null) {
        allItems = report.getPresent();
        if (report.getAbsent() != null) {
          // The copy keeps additions and removals out of the caller's list. The entities
          // themselves are shared, so setEnabled changes still reach them.
          selectedItems = new ArrayList<>(report.getAbsent());
        }
        singleSelection = report.isClosed();
      }
    }

    // Null lists fall back to empty ones, so the adapter and the listener never see null.
    if (allItems == null) {
      allItems = new ArrayList<>();
    }
    if (selectedItems == null) {
      selectedItems = new ArrayList<>();
    }
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(context, layoutManager.getOrientation());
    // set to recycler view
    binding.recyclerView.setHasFixedSize(true);
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.addItemDecoration(dividerItemDecoration);
    adapter = new CartItemAdapter(context, itemCheckListener, allItems, selectedItems);
    // The single-selection flag becomes the adapter's checkable flag, which drives the row
    // bindings.
    adapter.setCheckable(singleSelection);
    binding.recyclerView.setAdapter(adapter);
    // The button only dismisses, without calling sendResult.
    binding.button.setOnClickListener(this::onCancelClick);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Kept for building the layout manager, the divider and the adapter in onActivityCreated.
    this.context = context;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.cart_filter_dialog_fragment, container, false);
    binding.setLifecycleOwner(this);
    Dialog dialog = getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        // Android requires the no-title feature to be requested before the window's content is
        // set, which is why it happens here while the view is being created.
        window.requestFeature(Window.FEATURE_NO_TITLE);
      }
    }
    return binding.getRoot();
  }

  /**
   * Interface that return the list of selected entities.
   */
  public interface ResultListener {
    void onResult(List<IdentifiedEntity> entities, int requestid);
  }
}
