/*
 * Shows order against delivery figures for one market over a date range, as numbered rows of
 * either SKUs or brands chosen with two chips. newInstance packs the market and filter into the
 * arguments, and onActivityCreated moves them into DeliveryDetailsViewModel, starts the SKU
 * request and observes the model. Presenters return results through onResult, which posts the
 * lists into the model, and observers render them into one shared container. A tab change redraws
 * from the cached list, or fetches that list the first time. Two flags record which lists have
 * been requested, so each is fetched once unless its result fails.
 */
package app.orderdelivery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.OrderVsDeliveryByBrandDto;
import com.dalveno.generic.dto.OrderVsDeliveryByBrandRequest;
import com.dalveno.generic.dto.OrderVsDeliveryBySkuDto;
import com.dalveno.generic.dto.OrderVsDeliveryBySkuRequest;
import com.dalveno.generic.dto.OrderVsDeliveryByUserDto;
import com.dalveno.robiSfa.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

import app.binding.ChipFilterBinding;
import app.binding.SummaryDetailsBinding;
import app.model.MarketSummary;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.util2.AppUtils;
import app.util2.DateUtils;
import orderdelivery.OrderVsDeliveryByBrandPresenter;
import orderdelivery.OrderVsDeliveryBySkuPresenter;

public class OrderVsDeliveryDetailsDialog extends DialogFragment implements ResultListener {

    private ChipFilterBinding binding;
    private Context context;
    private DeliveryDetailsViewModel viewModel;
    /**
     * Set when a brand fetch starts, not when it completes. onResult clears it again on a failed
     * or malformed result, so the next selection of the brand tab retries.
     */
    private boolean brandLoaded;
    private boolean skuLoaded;

    private void loadDefaultSkus() {
        fetchSkus();
    }

    /**
     * Styles the SKU chip directly and posts its id as the tab. The chip group listener plays no
     * part here, since it is bound afterwards.
     */
    private void selectSkuChip() {
        viewModel.postSelectedTab(binding.chipNo.getId());
        updateChipStyles(binding.chipNo);
    }

    private void onCheckedChipsChanged(ChipGroup group, List<Integer> checkedIds) {
        applyCheckedChips(checkedIds);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * chipYes shows brands and chipNo shows SKUs. A flag that is still false means the list was
     * never requested or its last request failed, so the list is fetched and the observer renders
     * it on arrival; otherwise the cached list is drawn at once. An id matching neither chip
     * changes nothing.
     */
    private void onTabSelected(Integer selectedTabId) {
        if (selectedTabId == null) {
            return;
        }

        if (selectedTabId == binding.chipYes.getId()) {
            if (!brandLoaded) {
                fetchBrands();
                brandLoaded = true;
            } else {
                showBrandRows(viewModel.getBrandList().getValue());
            }
        } else if (selectedTabId == binding.chipNo.getId()) {
            if (!skuLoaded) {
                fetchSkus();
                skuLoaded = true;
            } else {
                showSkuRows(viewModel.getSkuList().getValue());
            }
        }
    }

    private void showBrandRows(List<OrderVsDeliveryByBrandDto> brandData) {
        renderBrandRows(brandData);
    }

    private void showSkuRows(List<OrderVsDeliveryBySkuDto> skuData) {
        renderSkuRows(skuData);
    }

    /**
     * Market and filter travel in a serializable MarketSummary under one key, so they survive
     * fragment recreation, and onActivityCreated reads them back. Both must be non-null, because
     * the fetches and the title read from them.
     */
    public static OrderVsDeliveryDetailsDialog newInstance(final OrderVsDeliveryByUserDto.MarketDto market, DeliveryFilter filter) {
        OrderVsDeliveryDetailsDialog dialog = new OrderVsDeliveryDetailsDialog();
        Bundle arguments = new Bundle();
        MarketSummary holder = new MarketSummary();
        holder.setMarket(market);
        holder.setDelivery(filter);

        arguments.putSerializable("FRAGMENT_DATA_HOLDER", holder);
        dialog.setArguments(arguments);
        return dialog;
    }

    /**
     * Clears the container first, so switching tabs replaces the rows rather than appending to
     * them.
     */
    private void renderBrandRows(List<OrderVsDeliveryByBrandDto> brandData) {
        binding.container.removeAllViews();
        if (!AppUtils.isNotEmpty(brandData)) {
            return;
        }

        int rowNumber = 1;
        for (OrderVsDeliveryByBrandDto item : brandData) {
            // Null entries are skipped without using up a number, so the list [A, null, B] becomes
            // rows "1. A" and "2. B".
            if (item == null) {
                continue;
            }

            SummaryDetailsBinding rowBinding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(context),
                            R.layout.order_vs_delivery_list_item,
                            null,
                            false
                    );

            String title = rowNumber + ". " + item.getBrand().getName();
            rowBinding.setTitle(title);
            // count4 to count6 take the order unit, Tp and value, and count1 to count3 take the
            // matching delivery figures. The int casts drop any fraction, so 12.9 shows as 12.
            rowBinding.setCount4(item.getOrderUnit());
            rowBinding.setCount5((int) item.getOrderTp());
            rowBinding.setCount6((int) item.getOrderValue());

            rowBinding.setCount1(item.getDeliveryUnit());
            rowBinding.setCount2((int) item.getDeliveryTp());
            rowBinding.setCount3((int) item.getDeliveryValue());

            binding.container.addView(rowBinding.getRoot());
            rowNumber++;
        }
    }

    /**
     * Same layout, numbering and count mapping as the brand rows, but titled by product name.
     */
    private void renderSkuRows(List<OrderVsDeliveryBySkuDto> skuData) {
        binding.container.removeAllViews();
        if (!AppUtils.isNotEmpty(skuData)) {
            return;
        }

        int rowNumber = 1;
        for (OrderVsDeliveryBySkuDto item : skuData) {
            if (item == null) {
                continue;
            }

            SummaryDetailsBinding rowBinding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(context),
                            R.layout.order_vs_delivery_list_item,
                            null,
                            false
                    );

            String title = rowNumber + ". " + item.getProduct().getName();
            rowBinding.setTitle(title);
            rowBinding.setCount4(item.getOrderUnit());
            rowBinding.setCount5((int) item.getOrderTp());
            rowBinding.setCount6((int) item.getOrderValue());

            rowBinding.setCount1(item.getDeliveryUnit());
            rowBinding.setCount2((int) item.getDeliveryTp());
            rowBinding.setCount3((int) item.getDeliveryValue());

            binding.container.addView(rowBinding.getRoot());
            rowNumber++;
        }
    }

    /**
     * The request covers the dialog's market and date range. The result arrives in onResult and
     * is matched by the presenter's request code.
     */
    private void fetchBrands() {
        // Both dates go through DateUtils.formatIsoDate. The dialog's range and market must
        // already be set, since their getters are read directly.
        OrderVsDeliveryByBrandRequest filter = new OrderVsDeliveryByBrandRequest();
        filter.setFromDate(DateUtils.formatIsoDate(viewModel.getDateRange().getFromDate()));
        filter.setToDate(DateUtils.formatIsoDate(viewModel.getDateRange().getToDate()));
        filter.setMarketId(viewModel.getMarket().getId());

        // A new presenter is made for each request, with this dialog as its result listener.
        OrderVsDeliveryByBrandPresenter presenter= new OrderVsDeliveryByBrandPresenter(context, this);
        presenter.loadOrderVsDeliveryByBrand(filter);
    }

    private void fetchSkus() {
        OrderVsDeliveryBySkuRequest filter = new OrderVsDeliveryBySkuRequest();
        filter.setFromDate(DateUtils.formatIsoDate(viewModel.getDateRange().getFromDate()));
        filter.setToDate(DateUtils.formatIsoDate(viewModel.getDateRange().getToDate()));
        filter.setMarketId(viewModel.getMarket().getId());

        OrderVsDeliveryBySkuPresenter presenter =
                new OrderVsDeliveryBySkuPresenter(context, this);
        presenter.loadOrderVsDeliveryBySku(filter);
    }

    private void styleChip(boolean isSelected, Chip chip) {
        // A selected chip gets a primary background and white text. The others get the inverse
        // colours with a primary outline.
        if (isSelected) {
            chip.setChipBackgroundColorResource(R.color.colorPrimary);
            chip.setTextColor(ContextCompat.getColor(chip.getContext(), R.color.colorWhite));
        } else {
            chip.setChipBackgroundColorResource(R.color.colorWhite);
            chip.setTextColor(ContextCompat.getColor(chip.getContext(), R.color.colorPrimary));
            chip.setChipStrokeColorResource(R.color.colorPrimary);
        }
    }

    private void observeData() {
        observeSkus(viewModel.getSkuList());
        observeBrands(viewModel.getBrandList());
        observeTab(viewModel.getSelectedTab());
    }

    /**
     * Observers use the view's lifecycle, so they detach when the view is destroyed. A recreated
     * view registers fresh observers, which receive the current values at once.
     */
    private void observeTab(LiveData<Integer> data) {
        data.observe(
                getViewLifecycleOwner(),
                this::onTabSelected
        );
    }

    private void observeBrands(LiveData<List<OrderVsDeliveryByBrandDto>> data) {
        data.observe(
                getViewLifecycleOwner(),
                this::showBrandRows
        );
    }

    private void observeSkus(LiveData<List<OrderVsDeliveryBySkuDto>> data) {
        data.observe(
                getViewLifecycleOwner(),
                this::showSkuRows
        );
    }

     /**
      * Styles every Chip child of the group by id and skips other views. A null selection leaves
      * all chips styled as unselected.
      */
     private void updateChipStyles(Chip selectedChip) {
        ChipGroup group = binding.chipGroup;

        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (!(child instanceof Chip)) {
                continue;
            }

            Chip chip = (Chip) child;
            boolean isSelected = selectedChip != null && chip.getId() == selectedChip.getId();
            styleChip(isSelected, chip);
        }
    }

    private void applyCheckedChips(List<Integer> checkedIds) {
        // Only the first checked id counts. The id is posted before it is matched, so an id that
        // is neither chip, such as View.NO_ID when the selection is cleared, still reaches
        // onTabSelected, which ignores it, and the styles stay as they were.
        if (checkedIds.isEmpty()) {
            return;
        }

        int checkedId = checkedIds.get(0);
        viewModel.postSelectedTab(checkedId);

        Chip selectedChip;
        if (checkedId == binding.chipNo.getId()) {
            selectedChip = binding.chipNo;
        } else if (checkedId == binding.chipYes.getId()) {
            selectedChip = binding.chipYes;
        } else {
            return;
        }

        updateChipStyles(selectedChip);
    }

    private void bindChipListener() {
        // The group reports one checked id, which is wrapped in a one-item list to reuse the
        // list-based handler.
        binding.chipGroup.setOnCheckedChangeListener((group, checkedId) -> onCheckedChipsChanged(group, java.util.Collections.singletonList(checkedId)));
    }

    /**
     * May run off the main thread, so lists are posted rather than set. The two request-code
     * checks are independent, not alternatives.
     */
    @Override
    public void onResult(ResultEvent event) {
        if (event == null) {
            return;
        }

        if (AppUtils.isIntegerEqual(event.getRequestId(), OrderVsDeliveryBySkuPresenter.requestCode)) {
            try {
                // An ErrorInfo payload is sent into the catch block. That block also catches a
                // ClassCastException from the cast below when the data is not a list, and either
                // way the flag is cleared so the tab refetches when next selected. Null data
                // passes through and is posted as null.
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }

                List<OrderVsDeliveryBySkuDto> skuList = (List<OrderVsDeliveryBySkuDto>) event.getData();
                viewModel.postSkuList(skuList);
            } catch (Exception e) {
                e.printStackTrace();
                skuLoaded = false;
            }
        }

        if (AppUtils.isIntegerEqual(event.getRequestId(), OrderVsDeliveryByBrandPresenter.requestCode)) {
            try {
                if (event.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }

                List<OrderVsDeliveryByBrandDto> brandList = (List<OrderVsDeliveryByBrandDto>) event.getData();
                viewModel.postBrandList(brandList);
            } catch (Exception e) {
                e.printStackTrace();
                brandLoaded = false;
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(DeliveryDetailsViewModel.class);

        Bundle arguments = getArguments();
        if (arguments != null) {
            MarketSummary dataHolder = (MarketSummary) arguments.getSerializable("FRAGMENT_DATA_HOLDER");
            if (dataHolder != null) {
                viewModel.setMarket(dataHolder.getMarket());
                viewModel.setDateRange(dataHolder.getDelivery());
            }
        }

        // Stretches the dialog to the full screen width, with its height fitted to the content.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog()
                    .getWindow()
                    .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The flag is an instance field, so when only the view is recreated the SKU list is not
        // requested again and the observers below redraw the cached one.
        if (!skuLoaded) {
            loadDefaultSkus();
        }

        skuLoaded = true;

        // The tab is posted before the observers are attached. When the posted value lands, the
        // tab observer draws whatever SKU list is held at that moment.
        selectSkuChip();
        bindChipListener();
        observeData();

        // Needs the market from the arguments, whose name becomes the label.
        binding.label.setText(viewModel.getMarket().getName());
        binding.icon.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.order_vs_delivery_by_user_details_dialog_fragment,
                container,
                false
        );
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is dismissed whenever it pauses, such as when the app moves to the
        // background.
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
