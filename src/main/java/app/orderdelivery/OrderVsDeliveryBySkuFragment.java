/*
 * Shows an order-versus-delivery report per product as numbered rows with a totals footer. The
 * first view creation stores a default range from the first day of this month to now and requests
 * rows from the presenter. Replies arrive in onResult, are stored in a view model scoped to the
 * parent fragment, and its observer redraws the table. The arrow icon opens a range sheet, and a
 * true confirm signal from the fragment-scoped filter view model refetches and is then set back to
 * false.
 */
package app.orderdelivery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.OrderVsDeliveryBySkuDto;
import com.dalveno.generic.dto.OrderVsDeliveryBySkuRequest;
import com.dalveno.robiSfa.R;

import java.util.Calendar;
import java.util.List;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.NumberFormatUtils;

import app.binding.OrderVsDeliveryBySkuBinding;
import app.binding.SummaryDetailsBinding;

import orderdelivery.OrderVsDeliveryBySkuPresenter;

public class OrderVsDeliveryBySkuFragment extends Fragment implements ResultListener {

    private OrderVsDeliveryBySkuBinding binding;
    private Context context;
    /**
     * Parent-scoped, so the latest rows survive view recreation and are redelivered to the new
     * view's observer.
     */
    private OrderVsDeliveryBySkuViewModel viewModel;

    /**
     * Fragment-scoped holder of the chosen range and the confirm signal read by fetchReport and
     * observeLoading.
     */
    private SharedDateRangeViewModel filterViewModel;

    /**
     * Survives view recreation as an instance field, so only the first view triggers the automatic
     * fetch.
     */
    private boolean dataLoaded;

    private void renderOrders(List<OrderVsDeliveryBySkuDto> orders) {

        renderTable(orders);

    }

    /**
     * Clears and redraws all rows; null or empty input gives an empty list with zero totals.
     */
    private void renderTable(List<OrderVsDeliveryBySkuDto> orders) {
        // clear previous
        binding.contentLayout.removeAllViews();

        double totalOrderValue = 0;
        double totalDeliveryValue = 0;
        double totalOrderUnit = 0;
        double totalDeliveryUnit = 0;

        if (AppUtils.isNotEmpty(orders)) {

            int index = 1;
            for (OrderVsDeliveryBySkuDto o : orders) {
                // Nulls are skipped without advancing index, so row numbers have no gaps: [A,
                // null, B] gives "1. A" and "2. B".
                if (o == null) continue;

                // inflate row item binding
                SummaryDetailsBinding itemBinding =
                        DataBindingUtil.inflate(
                                LayoutInflater.from(context),
                                R.layout.order_vs_delivery_list_item,
                                null,
                                false
                        );

                // product name
                itemBinding.setTitle(index+". "+o.getProduct().getName());

                // set counts
                itemBinding.setCount4(o.getOrderUnit());
                // Casting to int truncates, so 7.8 shows as 7; the unit counts are set without a
                // cast.
                itemBinding.setCount5((int) o.getOrderTp());
                itemBinding.setCount6((int) o.getOrderValue());
                itemBinding.setCount1(o.getDeliveryUnit());
                itemBinding.setCount2((int) o.getDeliveryTp());
                itemBinding.setCount3((int) o.getDeliveryValue());

                // add to total
                totalOrderValue += o.getOrderValue();
                totalDeliveryValue += o.getDeliveryValue();
                totalOrderUnit += o.getOrderTp();
                // Both unit totals add up the TP figures rather than the unit counts. Sums are
                // cast only for the footer, so two rows of 2.5 show 2 and 2 while the footer shows
                // 5.
                totalDeliveryUnit += o.getDeliveryTp();

                // add row to table
                binding.contentLayout.addView(itemBinding.getRoot());
                index++;
            }
        }

        // update total part
        binding.setOrderDate((NumberFormatUtils.formatInteger((int) totalOrderValue)));
        binding.setDeliveryDate(NumberFormatUtils.formatInteger((int) totalOrderUnit));
        binding.setSubtitle(NumberFormatUtils.formatInteger((int) totalDeliveryValue));
        binding.setTitle(NumberFormatUtils.formatInteger((int) totalDeliveryUnit));
    }


    /**
     * Dereferences the stored range directly, so initDateRange has to run first; the presenter
     * reports back to this fragment's onResult.
     */
    private void fetchReport() {
        OrderVsDeliveryBySkuRequest request=new OrderVsDeliveryBySkuRequest();
        request.setFromDate(DateUtils.formatIsoDate(filterViewModel.getDateRange().getFromDate()));
        request.setToDate(DateUtils.formatIsoDate(filterViewModel.getDateRange().getToDate()));;
        new OrderVsDeliveryBySkuPresenter(context, this).loadOrderVsDeliveryBySku(request);
    }
    /**
     * Uses the child fragment manager, making the sheet a child of this fragment.
     */
    private void openFilterDialog() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        DateRangeFilterSheet bottomSheet = DateRangeFilterSheet.newInstance();
        bottomSheet.show(transaction, "filter");
    }
    private void observeData() {
       observeOrders( viewModel.getOrders());
        observeLoading(filterViewModel.getConfirmSignal());
    }
    /**
     * Only a true value leads to a refetch; onRefreshRequested ignores false and null.
     */
    private void observeLoading(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), isLoading -> {
            onRefreshRequested(isLoading);
        });
    }
    private void observeOrders(LiveData<List<OrderVsDeliveryBySkuDto>> data) {
        data.observe(getViewLifecycleOwner(), orders -> {
            renderOrders(orders);
        });
    }

    /**
     * An existing range is left alone, so a recreated view keeps whatever the filter sheet chose.
     */
    private void initDateRange() {
        if (filterViewModel.getDateRange() == null) {
            DateRange dateRange = new DateRange();
            dateRange.setFromDate(DateUtils.firstDayOfMonth(Calendar.getInstance()));
            dateRange.setToDate(Calendar.getInstance());
            filterViewModel.setDateRange(dateRange);
        }
    }
    private void bindListeners() {
        binding.arrowIcon.setOnClickListener(this::onFilterClick);
    }

    private void loadFirstPage() {
        fetchReport();
    }
    private void onFilterClick(View view) {
        openFilterDialog();
    }
     /**
      * Setting the signal back to false after fetching stops a later redelivery of the same value,
      * for example to a new view's observer, from fetching again.
      */
     private void onRefreshRequested(Boolean isLoading) {
        if (!AppUtils.isTrue(isLoading))
            return;
        fetchReport();
        filterViewModel.postConfirm(false);
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null)
            return;
        // Results carrying another request code are ignored.
        if (AppUtils.isIntegerEqual(event.getRequestId(),
                OrderVsDeliveryBySkuPresenter.requestCode)) {

            try {
                // An error payload clears the current rows and reports the failure. The throw
                // only jumps to the catch.
                if (event.getData() instanceof ErrorInfo) {
                    viewModel.setOrders(null);
                    throw new Exception();
                }

                // Unchecked cast: a non-list payload throws here and reaches the catch without
                // clearing, so the previous rows stay on screen; a null payload renders an empty
                // table.
                List<OrderVsDeliveryBySkuDto> list = (List< OrderVsDeliveryBySkuDto>) event.getData();
                viewModel.setOrders(list);
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(context, "Failed to load report", Toast.LENGTH_SHORT).show();
            }

        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for row inflation, the presenter and the toast.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = OrderVsDeliveryBySkuBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = new ViewModelProvider(requireParentFragment())
                .get(OrderVsDeliveryBySkuViewModel.class);

        filterViewModel = new ViewModelProvider(this)
                .get(SharedDateRangeViewModel.class);

        binding.setViewModel(viewModel);
        // Must run before observeData and loadFirstPage, because both can reach fetchReport, which
        // reads the range.
        initDateRange();
        bindListeners();
        observeData();

        // Later view creations skip the fetch and show the rows still held by the parent-scoped
        // view model.
        if (!dataLoaded) {
            loadFirstPage();
        }

        dataLoaded = true;
    }
}
