/*
 * Shows a paged month calendar for picking several dates, plus a row of chips listing the chosen
 * ones. State lives in a fragment-scoped CalendarViewModel. On first creation, the dates passed to
 * newInstance seed the selection, and the pager reports each shown page back as the selected
 * month. Every published change to the selected dates rebuilds the chips and is forwarded to the
 * optional OnSelectionChangedListener. The view model must exist before setupPager and
 * bindViewModel run, which is why they follow its creation.
 */
package app.calendar;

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
import androidx.viewpager2.widget.ViewPager2;

import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.binding.FlexboxPagerBinding;
import app.binding.TextViewBinding;
import app.util2.DateUtils;

public class CalendarSelectionFragment extends Fragment {

    private FlexboxPagerBinding binding;
    private OnSelectionChangedListener listener;
    private CalendarViewModel viewModel;

    /**
     * A null list stores no key, so applyArgumentDates then leaves the view model's selection
     * untouched. Otherwise the list is copied into the ArrayList the bundle needs.
     */
    public static CalendarSelectionFragment newInstance(@Nullable List<String> selectedDateList) {
        CalendarSelectionFragment fragment = new CalendarSelectionFragment();
        Bundle args = new Bundle();
        if (selectedDateList != null) {
            args.putStringArrayList("CALENDAR_SELECTED_DATE_LIST", new ArrayList<>(selectedDateList));
        }
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calendar_selection, container, false);
        // Lets LiveData used in the layout bindings update the views while this fragment is
        // active.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the same instance and its selection survive a configuration
        // change.
        viewModel = new ViewModelProvider(this).get(CalendarViewModel.class);
        binding.setItem(viewModel);
        // When state is restored, the view model already holds the user's picks, and reapplying
        // the arguments would overwrite them.
        if (savedInstanceState == null) {
            applyArgumentDates();
        }
        setupPager();
        bindViewModel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so the destroyed view hierarchy is not held. The dates observer stops with the
        // view lifecycle, so showSelectedChips does not run against a null binding.
        binding = null;
    }

    private void applyArgumentDates() {
        Bundle args = getArguments();
        // Runs on the first onActivityCreated only and replaces the whole current selection with
        // the argument list.
        if (args != null && args.containsKey("CALENDAR_SELECTED_DATE_LIST")) {
            viewModel.setSelectedDates(args.getStringArrayList("CALENDAR_SELECTED_DATE_LIST"));
        }
    }

    private void setupPager() {
        CalendarMonthPagerAdapter pagerAdapter = new CalendarMonthPagerAdapter(viewModel);
        binding.viewPager.setAdapter(pagerAdapter);
        // Starts on the middle page, which getMonthForPage maps to the current month, with no
        // scroll animation.
        binding.viewPager.setCurrentItem(viewModel.getPageCount(), false);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                viewModel.setSelectedPage(position);
            }
        });
    }

    private void bindViewModel() {
        observeDates(viewModel.getSelectedDates());
    }

    private void observeDates(LiveData<List<String>> dates) {
        // Observing with the view lifecycle owner removes the observer when the view is destroyed.
        // Because LiveData delivers its latest value on observe, the chips and listener get the
        // current selection right away.
        dates.observe(getViewLifecycleOwner(), selectedDates -> showSelectedChips(selectedDates));
    }

    private void showSelectedChips(List<String> selectedDates) {
        // Chips are rebuilt from scratch on every change, so no chip from an earlier selection is
        // left behind.
        binding.flexboxLayout.removeAllViews();
        if (selectedDates != null && getContext() != null) {
            for (String selectedDate : selectedDates) {
                Calendar calendar = DateUtils.parseDayString(selectedDate);
                TextViewBinding chipBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(getContext()),
                        R.layout.item_selected_date_chip,
                        binding.flexboxLayout,
                        false);
                chipBinding.setText(DateUtils.formatDayMonthUpper(calendar));
                binding.flexboxLayout.addView(chipBinding.getRoot());
            }
        }

        if (listener != null) {
            // The listener always gets a non-null list, which is empty when the published value is
            // null.
            listener.onSelectionChanged(selectedDates != null ? selectedDates : new ArrayList<>());
        }
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(List<String> selectedDates);
    }
}
