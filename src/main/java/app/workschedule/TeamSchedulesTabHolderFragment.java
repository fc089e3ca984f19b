package app.workschedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.binding.MonthPickerBinding;
import app.filter.TabPagerAdapter;
import app.support.MonthYearPicker;

import com.dalveno.generic.ui.workSchedule.TeamScheduleDayFragment;
import com.dalveno.robiSfa.R;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Calendar;

/**
 * Hosts the team schedule tabs, members of the month and schedules of a day, under a month picker.
 * The picked month goes to the activity's {@link SelectedDateViewModel}, which both tabs observe.
 */
public class TeamSchedulesTabHolderFragment extends Fragment {

    private MonthPickerBinding binding;
    private SelectedDateViewModel viewModel;

    private void setupTabs() {
        final TabPagerAdapter adapter = new TabPagerAdapter(this);
        adapter.addFragment(TeamScheduleFragment.newInstance(), "Members");
        adapter.addFragment(TeamScheduleDayFragment.newInstance(), "Day");
        binding.viewPager.setAdapter(adapter);
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> tab.setText(adapter.getPageTitle(position))).attach();
    }

    private void onPickMonthClicked(View view) {
        Calendar selected = viewModel.getSelectedDate().getValue();
        MonthYearPicker.showMonthYearPicker(requireContext(), selected != null ? selected : Calendar.getInstance(), this::onMonthPicked);
    }

    /** The month arrives zero-based, as Calendar.MONTH expects; day 1 keeps the date inside it. */
    private void onMonthPicked(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);
        viewModel.setSelectedDate(calendar);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.team_schedules_tab_holder_fragment, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        viewModel = new ViewModelProvider(requireActivity()).get(SelectedDateViewModel.class);
        // The current month until the user picks another.
        if (viewModel.getSelectedDate().getValue() == null) viewModel.setSelectedDate(Calendar.getInstance());
        binding.setItem(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.title.setOnClickListener(this::onPickMonthClicked);
        binding.container.setOnClickListener(this::onPickMonthClicked);
        setupTabs();
    }
}
