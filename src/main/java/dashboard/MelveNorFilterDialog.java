/*
 * Lets the user edit a team presence filter of item, group and date in an expanded bottom sheet.
 * `onActivityCreated` seeds a fragment-scoped working filter with `ItemDateFilter.copy` of the
 * activity-scoped shared filter. It then sets up the child `MarketFragment`, the listeners and the
 * user-list observer. The market fragment (through `selectUser`), the spinner and the date picker
 * each change the working filter. Apply writes it to the shared view model and dismisses, while
 * close only dismisses. `onActivityCreated` needs the binding from `onCreateView` and a view model
 * before anything touches them.
 */
package dashboard;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.FragmentHostBinding;
import app.dashboard.filter.ItemDateFilter;
import app.model2.LinkedGroupRecord;
import app.model2.SerialLabelRecord;
import app.zaltaro.ZaltaRoFilterViewModel;
import app.util2.UiHelper;

import com.dalveno.robiSfa.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import soldefen.MarketFragment;

/**
 * Dialog for team presence filter
 *
 */
public class MelveNorFilterDialog extends BottomSheetDialogFragment {
    /**
     * Set in `onAttach`; used to build the spinner adapter and the date picker dialog.
     */
    private Context context;
    private MelveNorFilterViewModel viewModel;
    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; only Apply
     * writes to it.
     */
    private ZaltaRoFilterViewModel sharedViewModel;
    private FragmentHostBinding binding;
    private void bindListeners() {
        binding.toolbarBinding.filterTopImage.setOnClickListener(this::onCloseClicked);
        binding.toolbarBinding.filterTopButton.setOnClickListener(this::onApplyClicked);
        binding.titleView.setOnClickListener(this::onDateClicked);
    }
    /**
     * Dismisses without writing back, so edits to the working filter are dropped.
     */
    private void onCloseClicked(View v) {
        dismiss();
    }

    /**
     * Hands over the current working filter, which may be null, then raises
     * `setCancelRequested(true)` and only after that dismisses.
     */
    private void onApplyClicked(View v) {
        sharedViewModel.setFilter(viewModel.getSelectedUser().getValue());
        sharedViewModel.setCancelRequested(true);
        dismiss();
    }

    /**
     * Only `titleView` is wired to this handler, so `viewId` is always that view's id here.
     */
    private void onDateClicked(View v) {
        showDatePicker(v.getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.team_presence_details_filter_dialog_fragment, container, false);
        // Needed so data-bound LiveData values in the layout refresh while this fragment is alive.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    /**
     * Lets code that holds a dialog instance set the selected item.
     */
    public static void selectUser(MelveNorFilterDialog d, LinkedGroupRecord user) {
        d.applySelectedUser(user);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Opens the sheet fully expanded when shown instead of at its collapsed height.
        dialog.setOnShowListener(MelveNorFilterDialog::expandBottomSheet);
        return dialog;
    }

    private static void expandBottomSheet(DialogInterface i) {
        BottomSheetDialog d = (BottomSheetDialog) i;
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Creates an empty filter when none exists, then changes the held object rather than setting a
     * new value.
     */
    private void applySelectedUser(LinkedGroupRecord user) {
        if (viewModel.getSelectedUser().getValue() == null) {
            viewModel.setSelectedUser(new ItemDateFilter());
        }
        viewModel.getSelectedUser().getValue().setItem(user);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public static MelveNorFilterDialog newInstance() {
        return new MelveNorFilterDialog();
    }

    /**
     * Gives the market fragment the current item, or null when there is no filter, as its starting
     * selection. The listener is set on the instance after the transaction is committed.
     */
    private void showMarketFragment() {
        ItemDateFilter dateFilter = viewModel.getSelectedUser().getValue();
        MarketFragment fragment = MarketFragment.newInstanceForMarket(dateFilter != null ? dateFilter.getItem() : null);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.market_fragment_container, fragment);
        ft.commit();
        fragment.setListener(new ForwardingCallback(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter binding needs this view model. The shared model must exist before it is
        // copied into the working filter.
        viewModel = new ViewModelProvider(this).get(MelveNorFilterViewModel.class);
        binding.setPresenter(viewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ZaltaRoFilterViewModel.class);
        viewModel.setSelectedUser(ItemDateFilter.copy(sharedViewModel.getFilter()));
        showMarketFragment();
        bindListeners();
        observeUsers(viewModel.getUsers());
    }

    /**
     * A null first entry stands for "all". The null is inserted into the received list itself, and
     * only when the list is empty or does not already start with null, so repeated calls add at
     * most one.
     */
    private void populateSpinner(List<SerialLabelRecord> users) {
        /*
         * fist item is null
         * which represents ALL_USERS
         * */
        if (users == null) users = new ArrayList<>();
        if (users.isEmpty() || users.get(0) != null) {
            users.add(0, null);
        }
        // `ids` and `userNames` line up by index with `users`: index 0 holds null and the "all"
        // label, and the rest hold each record's parent id and label.
        final List<Long> ids = new ArrayList<>();
        List<String> userNames = new ArrayList<>();
        for (SerialLabelRecord u : users) {
            String name = null;
            if (u == null) {
                ids.add(null);
                name = getResources().getString(R.string.all);
            } else {
                ids.add(u.getParentId());
                name = UiHelper.blankToResourceString(context, u.getLabel());
            }
            userNames.add(name);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, userNames);
        binding.footerBinding.spinner.setAdapter(adapter);
        /* preselection */
        int position = 0;
        ItemDateFilter df = viewModel.getSelectedUser().getValue();
        SerialLabelRecord user = df == null ? null : df.getGroup();
        if (user != null) {
            // The stored group is located by its parent id within `ids`.
            position = UiHelper.indexOfLongOrZero(ids, user.getParentId());
        }
        // With exactly one real group, for example "All" and "North", the spinner selects "North"
        // at position 1, overriding any stored choice.
        if (userNames.size() == 2) position = 1;
        binding.footerBinding.spinner.setSelection(position);
        final List<SerialLabelRecord> groups = users;
        binding.footerBinding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (viewModel.getSelectedUser().getValue() == null) {
                    viewModel.setSelectedUser(new ItemDateFilter());
                }
                // Spinner positions match `groups`, so position 0 sets the group to null, meaning
                // all.
                viewModel.getSelectedUser().getValue().setGroup(groups.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * shows date picker
     *
     * @param viewId id of the clicked view
     */
    private void showDatePicker(final int viewId) {
        // The starting date comes from the working filter only when one exists; otherwise the
        // dialog opens on today.
        Calendar calendar = null;
        if (viewModel.getSelectedUser().getValue() != null) {
            if (viewId == binding.titleView.getId()) {
                calendar = viewModel.getSelectedUser().getValue().getDate();
            }
        }
        showDatePickerDialog(viewId, calendar);
    }

    /**
     * shows date picker dialog
     *
     * @param viewId   id of the clicked view
     * @param calendar calendar
     */
    private void showDatePickerDialog(final int viewId, Calendar calendar) {
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Starts from now and replaces only the date, so the time of day is when the user
                // picked. `month` is zero-based, as the picker supplies it.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                if (viewModel.getSelectedUser().getValue() == null) {
                    viewModel.setSelectedUser(new ItemDateFilter());
                }
                /* update filter */
                if (viewId == binding.titleView.getId()) {
                    viewModel.getSelectedUser().getValue().setDate(calendar);
                }
            }
        };

        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void observeUsers(LiveData<List<SerialLabelRecord>> users) {
        // Tied to the view lifecycle, so updates stop once the view is destroyed; each emission
        // rebuilds the spinner.
        users.observe(this.getViewLifecycleOwner(), this::populateSpinner);
    }
}
