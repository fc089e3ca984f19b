/*
 * Shows an order-versus-delivery report per brand as a numbered list of rows with a totals footer.
 * On the first view creation it stores a default range (first day of this month to now) and asks
 * the presenter for rows. Results come back through onResult and go into a parent-scoped view
 * model, whose observer redraws the table. Tapping the filter icon opens a range sheet; a true
 * confirm signal from the filter view model triggers a refetch and is then reset to false.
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

import com.dalveno.generic.dto.OrderVsDeliveryByBrandDto;
import com.dalveno.generic.dto.OrderVsDeliveryByBrandRequest;
import com.dalveno.robiSfa.R;

import java.util.Calendar;
import java.util.List;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.NumberFormatUtils;

import app.binding.OrderVsDeliveryByBrandFragmentBinding;
import app.binding.SummaryDetailsBinding;

import orderdelivery.OrderVsDeliveryByBrandPresenter;

public class OrderVsDeliveryByBrandFragment extends Fragment implements ResultListener {

    private OrderVsDeliveryByBrandFragmentBinding binding;
    private Context context;
    /**
     * Scoped to the parent fragment, so the last rows outlive this fragment's view and are
     * redelivered to the observer when the view is recreated.
     */
    private OrderVsDeliveryByBrandViewModel viewModel;
    /**
     * Scoped to this fragment; holds the selected range and the confirm signal that fetchReport
     * and the observers read.
     */
    private SharedDateRangeViewModel filterViewModel;
    /**
     * An instance field, so it stays true across view recreation while the fragment lives and
     * stops a second automatic fetch.
     */
    private boolean dataLoaded;

    private void renderOrders(List<OrderVsDeliveryByBrandDto> list) {
     renderTable(list);
    }
    /**
     * Rebuilds every row from scratch; null or empty input leaves an empty list and a footer of
     * zeros.
     */
    private void renderTable(List<OrderVsDeliveryByBrandDto> orders) {
        // clear previous
        binding.container.removeAllViews();

        double totalOrderValue = 0;
        double totalDeliveryValue = 0;
        double totalOrderUnit = 0;
        double totalDeliveryUnit = 0;

        if (AppUtils.isNotEmpty(orders)) {

            int index = 1;
            for (OrderVsDeliveryByBrandDto o : orders) {
                // Null entries are skipped before index grows, so numbering stays contiguous: [A,
                // null, B] shows "1. A" and "2. B".
                if (o == null) continue;

                // inflate row item binding
                SummaryDetailsBinding itemBinding =
                        DataBindingUtil.inflate(
                                LayoutInflater.from(context),
                                R.layout.order_vs_delivery_list_item,
                                null,
                                false
                        );

                // brand name
                itemBinding.setTitle(index+". "+o.getBrand().getName());

                // set counts
                itemBinding.setCount4(o.getOrderUnit());
                // The (int) casts drop the fraction, so 12.9 shows as 12; the two unit counts are
                // passed through uncast.
                itemBinding.setCount5((int) o.getOrderTp());
                itemBinding.setCount6((int) o.getOrderValue());
                itemBinding.setCount1(o.getDeliveryUnit());
                itemBinding.setCount2((int) o.getDeliveryTp());
                itemBinding.setCount3((int) o.getDeliveryValue());

                // add to total
                totalOrderValue += o.getOrderValue();
                totalDeliveryValue += o.getDeliveryValue();
                // The two unit totals actually sum the TP figures, not getOrderUnit or
                // getDeliveryUnit. Sums stay in double and are cast only at the footer, so rows of
                // 1.6 and 1.6 show 1 and 1 while the total shows 3.
                totalOrderUnit += o.getOrderTp();
                totalDeliveryUnit += o.getDeliveryTp();

                // add row to table
                binding.container.addView(itemBinding.getRoot());
                index++;
            }
        }

        // update total part
        binding.setBrandTotal((NumberFormatUtils.formatInteger((int) totalOrderValue)));
        binding.setBrandCode(NumberFormatUtils.formatInteger((int) totalDeliveryValue));
        binding.setBrandSubtitle((NumberFormatUtils.formatInteger((int) totalOrderUnit)));
        binding.setBrandName(NumberFormatUtils.formatInteger((int) totalDeliveryUnit));
    }

    /**
     * Reads the range without a null check, so initDateRange must have stored one first. This
     * fragment is passed as the listener, and the reply is handled in onResult.
     */
    private void fetchReport() {
        OrderVsDeliveryByBrandRequest request=new OrderVsDeliveryByBrandRequest();
        request.setFromDate(DateUtils.formatIsoDate(filterViewModel.getDateRange().getFromDate()));
        request.setToDate(DateUtils.formatIsoDate(filterViewModel.getDateRange().getToDate()));;
        new OrderVsDeliveryByBrandPresenter(context, this).loadOrderVsDeliveryByBrand(request);
    }
    /**
     * Shown through the child fragment manager, so the sheet is a child of this fragment.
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
     * A true value asks for a refetch; false and null are ignored by onRefreshRequested.
     */
    private void observeLoading(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), isLoading -> {
            onRefreshRequested(isLoading);
        });
    }
    private void observeOrders(LiveData<List<OrderVsDeliveryByBrandDto>> data) {
        data.observe(getViewLifecycleOwner(), orders -> {
            renderOrders(orders);
        });
    }

    /**
     * Keeps any range already held, so a recreated view reuses the range picked in the filter.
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
       binding.brandIcon.setOnClickListener(this::onFilterClick);
    }

    private void loadFirstPage() {
        fetchReport();
    }
    private void onFilterClick(View view) {
        openFilterDialog();
    }

    /**
     * Resetting the signal to false after fetching keeps a redelivery of the latest value, such as
     * to a new view's observer, from fetching again.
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
        // Only results tagged with this presenter's request code are handled; others are ignored.
        if (AppUtils.isIntegerEqual(event.getRequestId(),
                OrderVsDeliveryByBrandPresenter.requestCode)) {

            try {
                // An error payload clears the rows shown and reports the failure. The throw only
                // routes to the catch.
                if (event.getData() instanceof ErrorInfo)
                    throw new Exception();

                // Unchecked cast: a non-list payload throws here and lands in the catch, while a
                // null payload passes and renders an empty table.
                List<OrderVsDeliveryByBrandDto> list = (List<OrderVsDeliveryByBrandDto>) event.getData();
                viewModel.setOrders(list);
            } catch (Exception ex) {
                ex.printStackTrace();
                // Any failure, the ErrorInfo case included, clears the rows so the observer
                // redraws an empty table with zero totals.
                viewModel.setOrders(null);
                Toast.makeText(context, "Failed to load report", Toast.LENGTH_SHORT).show();
            }

        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for inflating rows, creating the presenter and showing the toast.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = OrderVsDeliveryByBrandFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = new ViewModelProvider(requireParentFragment())
                .get(OrderVsDeliveryByBrandViewModel.class);

        filterViewModel = new ViewModelProvider(this)
                .get(SharedDateRangeViewModel.class);

        binding.setBrand(viewModel);
        // initDateRange must come before observeData and loadFirstPage, since both paths can reach
        // fetchReport, which reads the range.
        initDateRange();
        bindListeners();
        observeData();

        // Only the first view creation fetches; later views get the rows the parent-scoped view
        // model still holds.
        if (!dataLoaded) {
            loadFirstPage();
        }

        dataLoaded = true;
    }
}
