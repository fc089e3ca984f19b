/*
 * Shows a searchable, checkable list of IdentifiedEntity rows in a dialog and returns the chosen
 * entries to an OnFilterSelectedListener. Callers build it with newInstance or
 * newInstanceWithTitle, which pack the lists and the flag into a serializable holder in the
 * arguments. onActivityCreated unpacks them, copies the selection and hands both lists to a
 * FilterListAdapter. The adapter reports ticks through checkListener, which edits selectedItems in
 * place; because the adapter holds that same list, rows redraw from it. In single-select mode any
 * tick or untick closes the dialog with the result; otherwise the apply button does, and cancel
 * only calls the optional Listener.
 */
package app.filter;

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
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CommonDialogFragmentBinding;
import app.model.AttendanceReport;
import app.model.IdentifiedEntity;
import app.support.Listener;
import app.util2.AppUtils;

import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

public class FilterDialogFragment extends DialogFragment {
    private CommonDialogFragmentBinding binding;
    private FilterViewModel viewModel;
    /**
     * Sent back as the tag argument of onFilterSelected. Nothing in this class assigns it, so it
     * keeps its default of 0.
     */
    private int position;
    private OnFilterSelectedListener listener;
    private Context context;
    private FilterListAdapter adapter;
    /**
     * The working selection. It is shared by reference with the adapter, so edits made here decide
     * which rows show as ticked.
     */
    private List<IdentifiedEntity> selectedItems;
    private List<IdentifiedEntity> items;
    private boolean singleSelect;
    private Listener callback;

    /**
     * Entries are matched by key, not by object identity, and are seldom dropped. Unticking an
     * entry that has a key sets its enabled flag to true instead of removing it, and ticking it
     * again sets the flag back to null. The adapter's isSelected skips entries for which
     * AppUtils.isNotTrue(enabled) is false, so this flag carries the tick state.
     */
    private FilterListAdapter.ItemCheckListener checkListener = new FilterListAdapter.ItemCheckListener() {

        // Returns the position of the first selected entry whose key matches item's key via
        // AppUtils.isLongEqual. It returns -1 for a null item, a null list or no match, and skips
        // null entries.
        private int indexOfSelected(IdentifiedEntity item) {
            int index = -1;
            if (item != null) {
                if (selectedItems != null) {
                    for (int i = 0; i < selectedItems.size(); i++) {
                        IdentifiedEntity iden = selectedItems.get(i);
                        if (iden != null) {
                            if (AppUtils.isLongEqual(item.getKey(), iden.getKey())) {
                                index = i;
                                break;
                            }
                        }
                    }
                }
            }
            return index;
        }

        @Override
        public void onItemChecked(IdentifiedEntity item, Boolean isChecked) {
            if (selectedItems == null) {
                selectedItems = new ArrayList<IdentifiedEntity>();
            }
            int index = indexOfSelected(item);
            if (isChecked) {
                // A new key is appended at the end, which the single-select pass below relies on
                // when index is still -1.
                if (index == -1) {
                    selectedItems.add(item);
                } else {
                    // If the stored slot is null, the tapped item takes its place. Otherwise the
                    // stored entry is kept and item is pointed at it, so the flag reset below acts
                    // on the entry that is actually in the list.
                    IdentifiedEntity entity = selectedItems.get(index);
                    if (entity == null) {
                        selectedItems.set(index, item);
                    } else {
                        item = entity;
                    }
                    item.setEnabled(null);
                }
            } else {
                // Unticking a key that is not in the list changes nothing here and leaves index at
                // -1.
                if (index != -1) {
                    item = selectedItems.get(index);
                    // A null slot or an entry without a key is removed outright. A keyed entry
                    // stays in the list and is only flagged with enabled true.
                    if (item == null) {
                        selectedItems.remove(index);
                    } else {
                        if (item.getKey() == null) {
                            selectedItems.remove(index);
                            // The unchecked entry is gone, so no remaining entry is kept below.
                            index = selectedItems.size();
                        } else {
                            item.setEnabled(true);
                        }
                    }
                }
            }

            // In single-select mode, every entry other than the one at index is cleared. Walking
            // backwards keeps the positions of entries not yet visited stable while removing.
            // Example: with [A, B] selected and a new C ticked, C is appended at 2; B, which has
            // no server id, is removed; A, which has one, is kept with enabled true, leaving [A,
            // C].
            if (singleSelect) {
                if (AppUtils.isNotEmpty(selectedItems)) {
                    // index is -1 here either after ticking a new key, which was just appended and
                    // so is now last, or after unticking an unknown key; in both cases the last
                    // entry is spared.
                    if (index == -1) {
                        index = selectedItems.size() - 1;
                    }
                    for (int i = selectedItems.size() - 1; i >= 0; i--) {
                        if (i == index) {
                            continue;
                        }
                        item = selectedItems.get(i);
                        if (item == null || item.getServerId() == null) {
                            selectedItems.remove(i);
                        } else {
                            item.setEnabled(true);
                        }
                    }
                }
                // Runs after any tick or untick in single-select mode, so one tap both sets the
                // selection and closes the dialog.
                notifyAndDismiss();
            }
        }
    };

    /**
     * Passes the live working list, not a copy, together with position.
     */
    private void notifyAndDismiss() {
        // Inform subscribers
        if (listener != null) {
            listener.onFilterSelected(selectedItems, position);
        }
        // Dismiss the dialog
        dismiss();
    }
    /**
     * Cancel never calls the filter listener; only the optional callback runs before the dialog is
     * dismissed.
     */
    private void onCancelClick(View view) {
        dismissWithCallback();
    }


    private void onApplyClick(View view) {
        notifyAndDismiss();
    }


    /**
     * The AttendanceReport serves only as a serializable carrier. present holds all items, absent
     * holds the preselected ones and closed holds the single-select flag. onActivityCreated reads
     * the same fields back under the same key.
     */
    public static FilterDialogFragment newInstance(List<IdentifiedEntity> items, List<IdentifiedEntity> selectedItems, boolean singleSelection) {
        FilterDialogFragment fragment = new FilterDialogFragment();
        Bundle bundle = new Bundle();
        AttendanceReport dataHolder = new AttendanceReport();
        dataHolder.setPresent(items);
        dataHolder.setAbsent(selectedItems);
        dataHolder.setClosed(singleSelection);
        bundle.putSerializable("FRAGMENT_DATA_HOLDER", dataHolder);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Packs the same fields as newInstance, plus the title in remarks; onActivityCreated passes
     * that title to the binding's search query.
     */
    public static FilterDialogFragment newInstanceWithTitle(List<IdentifiedEntity> items, List<IdentifiedEntity> selectedItems, boolean singleSelection, String title) {
        FilterDialogFragment fragment = new FilterDialogFragment();
        Bundle bundle = new Bundle();
        AttendanceReport dataHolder = new AttendanceReport();
        dataHolder.setPresent(items);
        dataHolder.setAbsent(selectedItems);
        dataHolder.setClosed(singleSelection);
        dataHolder.setRemarks(title);
        bundle.putSerializable("FRAGMENT_DATA_HOLDER", dataHolder);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void dismissWithCallback() {
        if (callback != null) {
            callback.onDone();
        }
        dismiss();
    }

    public void setCallback(Listener callback) {
        this.callback = callback;
    }
    public void setListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Runs after onAttach and onCreateView, so context and binding are already set. The arguments
     * are read here rather than in onCreate.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(FilterViewModel.class);

        // Opens the search field expanded and then drops its focus, so it starts visible without
        // holding input focus.
        binding.searchView.onActionViewExpanded();
        binding.searchView.clearFocus();
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null) {
                    adapter.getFilter().filter(newText);
                }
                // Returning false leaves the SearchView to its default handling; the filtering
                // itself runs through the adapter's Filter.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });

        Bundle bundle = getArguments();
        if (bundle != null) {
            AttendanceReport dataHolder = (AttendanceReport) bundle.getSerializable("FRAGMENT_DATA_HOLDER");
            if (dataHolder != null) {
                this.items = dataHolder.getPresent();
                if (dataHolder.getAbsent() != null) {
                    // The list and its entries are copied, so ticks changed here reach the caller
                    // only through the listener, and cancel leaves the caller's entries alone.
                    this.selectedItems = new ArrayList<IdentifiedEntity>();
                    for (IdentifiedEntity entity : dataHolder.getAbsent()) {
                        IdentifiedEntity copy = entity;
                        if (entity != null) {
                            // Each copy keeps the key, code, description, server id, label and
                            // enabled flag. Null entries are carried over as null.
                            copy = new IdentifiedEntity(entity.getKey(), entity.getCode(),
                                    entity.getDescription());
                            copy.setServerId(entity.getServerId());
                            copy.setLabel(entity.getLabel());
                            copy.setEnabled(entity.getEnabled());
                        }
                        this.selectedItems.add(copy);
                    }
                }
                // Without arguments or a holder, singleSelect stays false and both lists are
                // replaced by empty ones below.
                this.singleSelect = dataHolder.isClosed();
                binding.setSearchQuery(dataHolder.getRemarks());
            }
        }

        // Both lists are made non-null before the adapter is built, so the adapter receives the
        // same selectedItems object that checkListener edits.
        if (items == null) {
            items = new ArrayList<IdentifiedEntity>();
        }
        if (selectedItems == null) {
            selectedItems = new ArrayList<IdentifiedEntity>();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        // The adapter keeps these exact list objects. Assigning a new list to selectedItems after
        // this point would leave the adapter reading the old one.
        adapter = new FilterListAdapter(context, checkListener, items, selectedItems);
        adapter.setSingleSelect(singleSelect);
        binding.recyclerView.setAdapter(adapter);

        binding.firstButton.setOnClickListener(this::onCancelClick);
        binding.secondButton.setOnClickListener(this::onApplyClick);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the layout manager, divider and adapter built in onActivityCreated.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (CommonDialogFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.common_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The title bar is turned off here, before the dialog's content view is set.
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        return binding.getRoot();
    }


    public interface OnFilterSelectedListener {
        void onFilterSelected(List<IdentifiedEntity> selectedItems, int tag);
    }
}
