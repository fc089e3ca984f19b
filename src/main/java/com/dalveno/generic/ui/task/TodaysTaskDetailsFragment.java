/*
 * Shows the details of one tour-plan entry passed in the fragment arguments under
 * "FRAGMENT_DATA_HOLDER": a status line, optional start and end times, and tappable rows for its
 * distributors and customers. onAttach stores the context and onCreateView stores the binding, and
 * onActivityCreated and the row builders need both, so those two must run first. onActivityCreated
 * puts the entry into a fragment-scoped ZaltaRoDetailViewModel and then observes it. Each emission
 * runs onZaltaRoChanged, and tapping a row starts the matching detail activity with that record's
 * id as an extra.
 */
package com.dalveno.generic.ui.task;

import static app.support.MarketDtoUtils.formatSolnoToAndName;
import static app.util2.AppUtils.isNotEmpty;
import static app.util2.DateUtils.formatTime12hNullSafe;
import static app.util2.DateUtils.parseTime;
import static app.util2.UiHelper.formatResourceWithRef;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.databinding.DataBindingUtil;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ZaltaRoDetailCustomerDTO;
import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.dalveno.generic.dto.ZaltaRoDetailDistributorDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.customer.CustomerDetailsActivity;
import com.dalveno.generic.ui.distributor.DistributorDetailsActivity;
import com.dalveno.robiSfa.R;

import java.util.Objects;

import app.binding.FieldsBinding;
import app.binding.ListFilterBaseBinding;

import app.zaltaro.ZaltaRoDetailViewModel;

public class TodaysTaskDetailsFragment extends Fragment {

    private Context context;
    private ListFilterBaseBinding binding;
    private ZaltaRoDetailViewModel viewModel;

    /**
     * Appends one simple_list_item row to layoutThree for each distributor entry that is non-null
     * and has a distributor. Rows already in the container are kept, so each call adds to them.
     */
    private void addDistributorViews(ZaltaRoDetailDTO item) {
        if (item != null && isNotEmpty(item.getDistributorList())) {
            int count = item.getDistributorList().size();
            int index = 0;
            for (ZaltaRoDetailDistributorDTO x : item.getDistributorList()) {
                if (x != null) {
                    DistributorDTO distributor = x.getDistributor();
                    if (distributor != null) {
                        FieldsBinding binding2 = DataBindingUtil
                                .inflate(LayoutInflater.from(context), R.layout.simple_list_item, null, false);
                        // With three non-null distributors, rows 0 and 1 get true and row 2 gets
                        // false. count is the full list size, so skipped entries still count
                        // toward it.
                        binding2.setLoading((index < count - 1));
                        binding2.setHint(distributor.getName());
                        binding2.setTitle("Code");
                        binding2.setSubtitle(distributor.getCode());
                        final TodaysTaskDetailsFragment finalContext = this;
                        binding2.layoutRoot.setOnClickListener(
                                v -> finalContext.onDistributorClick(distributor, v));
                        this.binding.layoutThree.addView(binding2.getRoot());
                        index++;
                    }
                }
            }
        }
    }

    /**
     * Chooses the subtitle. When both flags are true, the holiday and weekend strings are joined
     * by ", ". When one flag is true, only its string is used. Only a day that is neither shows
     * the market name plus start and end times. Each Boolean getter is null-checked before use
     * because unboxing a null would throw.
     */
    private void showZaltaRoStatus(ZaltaRoDetailDTO item) {
        if (item != null) {
            String str = "";
            if (item.getIsHoliday() != null && item.getIsHoliday() && item.getIsWeekend() != null
                    && item.getIsWeekend()) {
                str = String.format("%s, %s", context.getString(R.string.tour_plan_holiday),
                        context.getString(R.string.tour_plan_weekend));
            } else if (item.getIsHoliday() != null && item.getIsHoliday()) {
                str = context.getString(R.string.tour_plan_holiday);
            } else if (item.getIsWeekend() != null && item.getIsWeekend()) {
                str = context.getString(R.string.tour_plan_weekend);
            } else {
                str = formatSolnoToAndName(item.getMarket());
                if (item.getStartTime() != null) {
                    String strTime = formatTime12hNullSafe(parseTime(item.getStartTime()));
                    // The stored time is parsed and shown in 12-hour form. A null start or end
                    // time leaves that view-model text as it was.
                    this.viewModel.setDateText(formatResourceWithRef(context,
                            R.string.tour_plan_start_time_tv, strTime));
                }
                if (item.getEndTime() != null) {
                    String strTime = formatTime12hNullSafe(parseTime(item.getEndTime()));
                    this.viewModel.setTitleText(formatResourceWithRef(context,
                            R.string.tour_plan_end_time_tv, strTime));
                }
            }
            // Runs for every non-null item, so the subtitle is always replaced. A null item
            // changes nothing.
            this.viewModel.setSubtitle(str);
        }
    }

    private void openCustomerDetails(CustomerDTO customer) {
        if (customer != null) {
            // The customer id travels under "CUSTOMER_ID_KEY". A null customer starts nothing.
            Intent intent = new Intent(this.context, CustomerDetailsActivity.class);
            intent.putExtra("CUSTOMER_ID_KEY", customer.getId());
            startActivity(intent);
        }
    }

    private void openDistributorDetails(DistributorDTO distributor) {
        if (distributor != null) {
            // The distributor id travels under "DISTRIBUTOR_ID_KEY". A null distributor starts
            // nothing.
            Intent intent = new Intent(context, DistributorDetailsActivity.class);
            intent.putExtra("DISTRIBUTOR_ID_KEY", distributor.getId());
            startActivity(intent);
        }
    }

    private void observeZaltaRo() {
        LiveData<ZaltaRoDetailDTO> liveData = this.viewModel.getZaltaRoDetail();
        observeLiveData(liveData);
    }

    private void observeLiveData(final LiveData<ZaltaRoDetailDTO> liveData) {
        final TodaysTaskDetailsFragment finalContext = this;
        // Using getViewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not keep the old observer.
        liveData.observe(getViewLifecycleOwner(),
                x -> finalContext.onZaltaRoChanged(x));
    }

    private void setupViews() {
    }

    private void onCustomerClick(CustomerDTO customer, View view) {
        this.openCustomerDetails(customer);
    }

    private void onDistributorClick(DistributorDTO distributor, View view) {
        this.openDistributorDetails(distributor);
    }

    /**
     * Sets the status text first, then appends distributor rows to layoutThree and customer rows
     * to layoutTwo.
     */
    private void onZaltaRoChanged(ZaltaRoDetailDTO item) {
        this.showZaltaRoStatus(item);
        this.addDistributorViews(item);
        this.addCustomerViews(item);
    }

    /**
     * Follows the same rules as addDistributorViews but fills layoutTwo: null entries and entries
     * without a customer are skipped, and the last row's flag depends on the full list size.
     */
    private void addCustomerViews(ZaltaRoDetailDTO item) {
        if (item != null && isNotEmpty(item.getCustomerList())) {
            int count = item.getCustomerList().size();
            int index = 0;
            for (ZaltaRoDetailCustomerDTO zaltaRoCustomer : item.getCustomerList()) {
                if (zaltaRoCustomer != null) {
                    CustomerDTO customer = zaltaRoCustomer.getCustomer();
                    if (customer != null) {
                        FieldsBinding binding2 = DataBindingUtil
                                .inflate(LayoutInflater.from(context), R.layout.simple_list_item, null, false);
                        binding2.setHint(customer.getCustomerName());
                        binding2.setTitle("Code");
                        binding2.setSubtitle(customer.getCustomerCode());
                        binding2.setLoading((index < count - 1));
                        final TodaysTaskDetailsFragment finalContext = this;
                        binding2.layoutRoot.setOnClickListener(
                                v -> finalContext.onCustomerClick(customer, v));
                        this.binding.layoutTwo.addView(binding2.getRoot());
                        index++;
                    }
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProvider(this) scopes the view model to this fragment.
        ViewModelProvider provider = new ViewModelProvider(this);
        this.viewModel = provider.get(ZaltaRoDetailViewModel.class);
        this.binding.setViewModel(this.viewModel);
        Bundle args = this.getArguments();
        // Without arguments, no entry is set and the observer receives no entry from here. The
        // entry is set before observeZaltaRo so the observer gets it once the view lifecycle
        // starts.
        if (args != null) {
            ZaltaRoDetailDTO item = (ZaltaRoDetailDTO) args
                    .getSerializable("FRAGMENT_DATA_HOLDER");
            this.viewModel.setZaltaRoDetail(item);
        }
        this.setupViews();
        this.observeZaltaRo();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil
                .inflate(inflater, R.layout.todays_task_details_fragment, container, false);
        // Lets layout expressions bound to LiveData update while the view exists.
        this.binding.setLifecycleOwner(getViewLifecycleOwner());
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // The cast assumes an AppCompatActivity host, and requireNonNull throws if that host
            // has no support action bar.
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return this.binding.getRoot();
    }

    @Override
    public void onResume() {
        // requireActivity must be a HomeActivity; any other host makes the cast throw.
        super.onResume();
        ((HomeActivity) requireActivity()).showBottomNav();
    }

}
