/*
 * A bottom sheet that edits a MarketTypeFilter kept in a DistributorFilterViewModel scoped to the
 * activity, so the hosting activity and this dialog share the same filter. When the activity is
 * created, it fills a spinner with distributor types from SoltaRexDao plus a leading "all" entry,
 * shows the stored market and type, and wires the listeners. Each change (a market returned from
 * MarketActivity, a cleared market, or a spinner choice) reads the current filter, changes one
 * field and stores it back. Both buttons post a close event and dismiss the sheet; the primary
 * button first replaces the filter with an empty one.
 */
package app.distributor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.SoltaRexDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.ui.market.MarketActivity;
import com.dalveno.robiSfa.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.binding.ButtonsSpinnerBinding;
import app.dao.SoltaRexDao;
import app.dashboard.filter.MarketTypeFilter;
import app.util2.AppUtils;
import app.util2.UiHelper;

import androidx.databinding.DataBindingUtil;

public class DistributorFilterDialog extends BottomSheetDialogFragment {
    private List<SoltaRexDTO> distributorTypes;
    private ButtonsSpinnerBinding binding;
    private Context context;
    private DistributorFilterViewModel viewModel;

    /**
     * Request code 1006 must match the check in onActivityResult, or the picked market is ignored.
     */
    private void openMarketPicker(View view) {
        Intent intent = new Intent(context, MarketActivity.class);
        startActivityForResult(intent, 1006);
    }

    /**
     * Clears only the market and keeps the selected type; showMarket(null) then swaps the icons so
     * the picker icon shows again.
     */
    private void clearMarket(View view) {
        MarketTypeFilter filter = currentFilter();
        filter.setMarket(null);
        viewModel.setFilterState(filter);
        showMarket(null);
    }

    /**
     * The empty filter is stored synchronously before the close event is posted, so whoever
     * observes close reads the reset state.
     */
    private void resetFilter(View view) {
        viewModel.setFilterState(new MarketTypeFilter());
        viewModel.postClose(Boolean.TRUE);
        dismiss();
    }

    private void closeFilter(View view) {
        viewModel.postClose(Boolean.TRUE);
        dismiss();
    }

    public static DistributorFilterDialog newInstance() {
        return new DistributorFilterDialog();
    }

    /**
     * Index 0 holds null so spinner positions map one-to-one onto list indexes; e.g. types A and B
     * give names ["all", "A", "B"], and position 2 maps to B. If the DAO's list already starts
     * with null, no second null is added.
     */
    private void loadDistributorTypes() {
        SoltaRexDao dao = new SoltaRexDao(context);
        distributorTypes = dao.getAll();
        if (distributorTypes == null) {
            distributorTypes = new ArrayList<>();
        }
        // a leading null entry stands for "all"
        if (distributorTypes.isEmpty() || distributorTypes.get(0) != null) {
            distributorTypes.add(0, null);
        }
        List<String> names = new ArrayList<>();
        for (SoltaRexDTO type : distributorTypes) {
            names.add(type == null ? getString(R.string.all) : type.getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinner.setAdapter(adapter);
    }

    /**
     * The left icon, which opens the picker, shows only when no market is set; the right icon,
     * which clears it, shows only when one is set. A null name is passed on to
     * UiHelper.blankToResourceString.
     */
    private void showMarket(MarketDTO market) {
        String name = market != null ? market.getMarketName() : null;
        binding.statusText.setText(UiHelper.blankToResourceString(context, name));
        binding.leftIcon.setVisibility(market == null ? View.VISIBLE : View.GONE);
        binding.rightIcon.setVisibility(market == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Matches by name rather than by identity, since the stored type may be a different instance
     * from the ones the DAO returned; a null type, or a name with no match, leaves the spinner
     * where it is.
     */
    private void selectSoltaRex(SoltaRexDTO type) {
        if (type == null || !AppUtils.isNotEmpty(distributorTypes)) {
            return;
        }
        for (int i = 0; i < distributorTypes.size(); i++) {
            SoltaRexDTO candidate = distributorTypes.get(i);
            if (candidate != null && candidate.getName() != null && candidate.getName().equals(type.getName())) {
                binding.spinner.setSelection(i);
                return;
            }
        }
    }

    /**
     * Never returns null, so callers can set a field straight away; a new filter created here is
     * stored only once the caller passes it to setFilterState.
     */
    private MarketTypeFilter currentFilter() {
        MarketTypeFilter filter = viewModel.getFilterState();
        return filter == null ? new MarketTypeFilter() : filter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = requireActivity();
        // Scoping to the activity rather than the fragment keeps the filter after the sheet is
        // dismissed and shares it with the activity.
        viewModel = new ViewModelProvider(activity).get(DistributorFilterViewModel.class);
        loadDistributorTypes();
        MarketTypeFilter currentFilter = viewModel.getFilterState();
        if (currentFilter == null) {
            currentFilter = new MarketTypeFilter();
        }
        showMarket(currentFilter.getMarket());
        selectSoltaRex(currentFilter.getSoltaRex());
        binding.leftIcon.setOnClickListener(this::openMarketPicker);
        binding.rightIcon.setOnClickListener(this::clearMarket);
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The size check guards against a position past the list; position 0 yields null,
                // so choosing "all" removes the type from the filter.
                SoltaRexDTO selected = AppUtils.isNotEmpty(distributorTypes) && position < distributorTypes.size()
                        ? distributorTypes.get(position)
                        : null;
                MarketTypeFilter filter = currentFilter();
                filter.setSoltaRex(selected);
                viewModel.setFilterState(filter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // noop
            }
        });
        binding.primaryButton.setOnClickListener(this::resetFilter);
        binding.secondaryButton.setOnClickListener(this::closeFilter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled or unrelated results; if the extras lack "MARKET_DETAILS_KEY",
        // getSerializable returns null and the market is cleared, just as clearMarket does.
        if (requestCode == 1006 && resultCode == Activity.RESULT_OK && data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                MarketDTO market = (MarketDTO) extras.getSerializable("MARKET_DETAILS_KEY");
                MarketTypeFilter filter = currentFilter();
                filter.setMarket(market);
                viewModel.setFilterState(filter);
                showMarket(market);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the DAO, adapter and intents created later in onActivityCreated.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_distributor_list_filter_dialog, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
