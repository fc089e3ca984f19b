/*
 * Shows order versus delivery per market, each row listing its users and distributors, with a
 * totals footer and a breadcrumb trail for drilling into markets. The trail lives in a
 * parent-scoped view model and starts as a single null root crumb. Drilling into a row appends its
 * market, tapping a crumb trims the trail after it, and each such step sets the market on the
 * shared filter and refetches with digDown true. Confirming the filter sheet refetches with
 * digDown false and rebuilds the trail from the chosen market's parents. Replies reach onResult,
 * which stores rows whose observer redraws the table.
 */
package app.orderdelivery;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.OrderVsDeliveryByUserDto;
import com.dalveno.generic.dto.OrderVsDeliveryByUserRequest;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.NumberFormatUtils;

import app.binding.ContactFormBinding;
import app.binding.OrderReportFragmentBinding;
import app.binding.BreadCrumbListItemBinding;

import app.mapper.MarketMapper;
import app.model2.LinkedGroupRecord;

import orderdelivery.OrderVsDeliveryByUserPresenter;

public class OrderVsDeliveryByUserFragment extends Fragment implements ResultListener {

    private OrderReportFragmentBinding binding;
    private Context context;
    /**
     * Parent-scoped, so rows and the breadcrumb trail survive view recreation.
     */
    private OrderVsDeliveryByUserViewModel viewModel;
    /**
     * Scoped to this fragment; its filter object carries the dates and the selected market that
     * fetchReport reads.
     */
    private DeliveryFilterSharedViewModel filterViewModel;
    /**
     * Stays true after the first view, so later views skip the default range, the trail reset and
     * the first fetch.
     */
    private boolean dataLoaded;

    // Formats user list
    private String formatUsers(List<OrderVsDeliveryByUserDto.UserDto> users) {
        // Builds "role : name" lines joined by newlines; a null entry adds nothing but keeps its
        // separator, so [a, null, b] gives "a\n\nb". Null or empty input gives an empty string.
        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (AppUtils.isNotEmpty(users)) {
            for (int i = 0; i < users.size(); i++) {
                OrderVsDeliveryByUserDto.UserDto u = users.get(i);
                if (u != null) {
                    builder.append(u.getRoleName())
                            .append(" : ")
                            .append(u.getUserName());
                }
                if (i != users.size() - 1) {
                    builder.append("\n");
                }
            }
        }

        return builder.toString();
    }
    private void addBreadcrumb(LinkedGroupRecord crumb) {
        // A market whose owner id is already on the trail is ignored, so there is no duplicate
        // crumb and no refetch.
        if (viewModel.isSelected(crumb)) return;

        // The market is set on the filter before fetching so the request carries its owner id.
        filterViewModel.getDateRange().setMarket(crumb);

        // Appends to the list the LiveData already holds, then sets it again so observers redraw
        // and the selected ids are rebuilt.
        List<LinkedGroupRecord> list = viewModel.getBreadcrumbs().getValue();
        if (list == null) list = new ArrayList<>();
        list.add(crumb);
        viewModel.setBreadcrumbs(list);

        fetchReport(true);
    }
    private void initDateRange() {
        // Unlike the other report fragments, this replaces any range on the first view instead of
        // keeping one; the new filter has no market, so the first fetch sends no market id.
        if (dataLoaded)
            return;
        DeliveryFilter dateRange = new DeliveryFilter();
        dateRange.setFromDate(DateUtils.firstDayOfMonth(Calendar.getInstance()));
        dateRange.setToDate(Calendar.getInstance());
        filterViewModel.setDateRange(dateRange);
    }

    private void bindListeners() {
        binding.avatar.setOnClickListener(this::onFilterClick);
    }

    private void loadInitialReport() {
        fetchReport(false);
    }
    /**
     * The leading null is the root crumb, drawn as an icon instead of a title. This runs only for
     * the first view, so a recreated view keeps the trail that matches the shown rows.
     */
    private void resetBreadcrumbs() {
        if (dataLoaded)
            return;
        List<LinkedGroupRecord> list = new ArrayList<>();
        // Add symbol in first crumb
        list.add(null);
        viewModel.setBreadcrumbs(list);
    }

    private void onFilterClick(View view) {
        openFilterDialog();
    }
    private void onBreadcrumbClick(LinkedGroupRecord crumb, int actualIndex, int actualSize, List<LinkedGroupRecord> list, View view) {
        // Tapping the null root crumb clears the market, so the fetch sends no market id. A crumb
        // before the last trims the trail after it: [root, A, B] tapped at A gives [root, A];
        // tapping the last crumb only refetches.
        filterViewModel.getDateRange().setMarket(crumb);
        if (actualIndex < actualSize - 1) {
            truncateBreadcrumbs(actualIndex, list);
        }
        fetchReport(true);
    }

    private void onMarketClick(OrderVsDeliveryByUserDto u, View view) {
        // Opens the details dialog for the row's market without touching the trail.
        showMarketDetails(u.getMarket());
    }
    private void onMarketMenuClick(OrderVsDeliveryByUserDto u, View view) {
        // Drills into the row's market by mapping it to a crumb and appending it.
        addBreadcrumb(MarketMapper.toMarketModelFromOrderVsDelivery(u.getMarket()));
    }

    private void onBreadcrumbsChanged(List<LinkedGroupRecord> list) {
        renderBreadcrumbs(list);
    }
    private void onRefreshRequested(Boolean isLoading) {
        if (!AppUtils.isTrue(isLoading)) return;

        // The signal is reset to false so a redelivered true does not refetch; selectMarket then
        // rebuilds the trail from the filter's market, or leaves it unchanged when no market is
        // set.
        fetchReport(false);
        filterViewModel.postConfirm(false);
        viewModel.selectMarket(filterViewModel.getDateRange().getMarket());
    }
    private void onOrdersChanged(List<OrderVsDeliveryByUserDto> orders) {
        renderTable(orders);

    }

    /**
     * Redrawn from scratch on every trail change; each crumb's click handler captures this list
     * and its size at render time.
     */
    private void renderBreadcrumbs(List<LinkedGroupRecord> list) {
        binding.chipContainer.removeAllViews();

        if (AppUtils.isNotEmpty(list)) {
            int actualSize = list.size();
            int actualIndex = 0;
            for (LinkedGroupRecord record : list) {
                // inflate item
                BreadCrumbListItemBinding itemBinding =
                        DataBindingUtil.inflate(
                                LayoutInflater.from(context),
                                R.layout.bread_crumb_list_item,
                                null,
                                false
                        );

                // first item icon
                if (record != null) {
                    // Only real crumbs get a title; the null root is shown expanded instead.
                    itemBinding.setTitle(record.getTitle());
                } else {
                    itemBinding.setExpanded(true);
                }

                // flag every item except the last
                boolean selected = (actualIndex != list.size() - 1);
                itemBinding.setSelected(selected);

                // The last crumb, the current level, gets black subtitle text.
                if (!selected) {
                    itemBinding.tvSubtitle.setTextColor(
                            ContextCompat.getColor(context, R.color.colorTextBlack)
                    );
                }
                // A per-iteration copy is needed because the lambda requires an effectively final
                // value while actualIndex keeps changing.
                int clickedIndex = actualIndex;
                itemBinding.layoutContainer.setOnClickListener(view -> {
                    onBreadcrumbClick(record, clickedIndex, actualSize, list, view);
                });

                // add item to chipContainer
                binding.chipContainer.addView(itemBinding.getRoot());
                actualIndex++;
            }
        }
    }
    /**
     * Rebuilds every row; null or empty input gives an empty list and zero totals. Null entries
     * are skipped without advancing the row number.
     */
    private void renderTable(List<OrderVsDeliveryByUserDto> orders) {
        // clear previous rows
        binding.filterRow.removeAllViews();

        double totalDeliveryValue = 0;
        double totalOrderValue = 0;
        double totalDeliveryUnit = 0;
        double totalOrderUnit = 0;

        if (AppUtils.isNotEmpty(orders)) {

            int i = 1;
            for (OrderVsDeliveryByUserDto o : orders) {
                if (o == null) continue;

                ContactFormBinding childBinding =
                        DataBindingUtil.inflate(
                                LayoutInflater.from(context),
                                R.layout.order_vs_delivery_user_tab_item,
                                null,
                                false
                        );

                // market name
                childBinding.setEmail(i+". "+o.getMarket().getName());

                // users
                childBinding.setNotes(formatUsers(o.getUsers()));

                // distributors
                childBinding.setPhone(formatDistributors(o.getDistributors()));

                // Each figure is cast to int before formatting, so 1500.8 becomes 1500.
                childBinding.setCity(NumberFormatUtils.formatInteger((int) o.getOrderItemPrice()));
                childBinding.setRegion(NumberFormatUtils.formatInteger((int) o.getOrderValue()));

                childBinding.setName(NumberFormatUtils.formatInteger((int) o.getDeliveryItemPrice()));
                childBinding.setAddress(NumberFormatUtils.formatInteger((int) o.getDeliveryValue()));

                // add to total
                totalOrderValue += o.getOrderValue();
                totalDeliveryValue += o.getDeliveryValue();
                // The two unit totals sum item prices. They stay in double and are cast once at
                // the footer, so they can exceed the sum of the truncated row figures.
                totalOrderUnit += o.getOrderItemPrice();
                totalDeliveryUnit += o.getDeliveryItemPrice();

                // add row to table container
                childBinding.saveButton.setOnClickListener(view -> {
                    onMarketClick(o, view);
                });
                childBinding.cancelButton.setOnClickListener(view -> {
                    onMarketMenuClick(o, view);
                });

                binding.filterRow.addView(childBinding.getRoot());
                i++;
            }
        }

        // total footer
        binding.setRegion((NumberFormatUtils.formatInteger((int) totalOrderValue)));
        binding.setUserName(NumberFormatUtils.formatInteger((int) totalOrderUnit));
        binding.setEndDate(NumberFormatUtils.formatInteger((int) totalDeliveryValue));
        binding.setStartDate(NumberFormatUtils.formatInteger((int) totalDeliveryUnit));
    }
    /**
     * Copies entries 0 through index into a new list and stores it; index must be below the list
     * size. Null or empty input changes nothing.
     */
    private void truncateBreadcrumbs(int index, List<LinkedGroupRecord> breadcrumbs) {
        if (AppUtils.isNotEmpty(breadcrumbs)) {
            List<LinkedGroupRecord> list = new ArrayList<>();
            for (int i = 0; i <= index; i++) {
                list.add(breadcrumbs.get(i));
            }
            viewModel.setBreadcrumbs(list);
        }
    }
    /**
     * digDown is true for breadcrumb steps and false for the first load and filter confirms. The
     * filter must already hold dates.
     */
    private void fetchReport(boolean digDown) {

        OrderVsDeliveryByUserRequest request = new OrderVsDeliveryByUserRequest();
        request.setFromDate(DateUtils.formatIsoDate(filterViewModel.getDateRange().getFromDate()));
        request.setToDate(DateUtils.formatIsoDate(filterViewModel.getDateRange().getToDate()));
        request.setDigDown(digDown);
        // The market id is sent only when a market with an owner id is set; with the root crumb or
        // no market the request goes without one.
        if (filterViewModel.getDateRange().getMarket() != null && filterViewModel.getDateRange().getMarket().getOwnerId() != null) {
            request.setMarketId(filterViewModel.getDateRange().getMarket().getOwnerId());
        }
        new OrderVsDeliveryByUserPresenter(context, this)
                .loadOrderVsDeliveryByUser(request);
    }
    private void showMarketDetails(OrderVsDeliveryByUserDto.MarketDto market) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The dialog is handed the current filter object with its dates and market.
        OrderVsDeliveryDetailsDialog dialog =
                OrderVsDeliveryDetailsDialog.newInstance(
                        market,
                        filterViewModel.getDateRange()
                );
        dialog.show(transaction, "tag");
    }
    private void openFilterDialog() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        DeliveryFilterSheet bottomSheet = DeliveryFilterSheet.newInstance();
        bottomSheet.show(transaction, "filter");
    }
    private void observeData() {
        observeOrders( viewModel.getOrders());
        observeLoading(filterViewModel.getConfirmSignal());
        observeBreadcrumbs(viewModel.getBreadcrumbs());
    }
    private void observeBreadcrumbs(LiveData<List<LinkedGroupRecord>> data) {
        data.observe(getViewLifecycleOwner(), list -> {
            onBreadcrumbsChanged(list);
        });
    }
    private void observeLoading(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), isLoading -> {
            onRefreshRequested(isLoading);
        });
    }
    private void observeOrders(LiveData<List<OrderVsDeliveryByUserDto>> data) {
        data.observe(getViewLifecycleOwner(), orders -> {
            onOrdersChanged(orders);
        });
    }
    private String formatDistributors(List<OrderVsDeliveryByUserDto.DistributorDto> distributors) {
        // Joins names with ", "; a null entry adds no name but keeps its separator, so [A, null,
        // B] gives "A, , B".
        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (AppUtils.isNotEmpty(distributors)) {
            for (int i = 0; i < distributors.size(); i++) {
                OrderVsDeliveryByUserDto.DistributorDto d = distributors.get(i);

                if (d != null) {
                    builder.append(d.getName());
                }

                if (i != distributors.size() - 1) {
                    builder.append(", ");
                }
            }
        }

        return builder.toString();
    }
    @Override
    public void onResult(ResultEvent event) {
        if (event == null)
            return;
        if (AppUtils.isIntegerEqual(event.getRequestId(),
                OrderVsDeliveryByUserPresenter.requestCode)) {

            try {
                // On an error payload the shown rows are cleared and the failure is reported.
                // The throw only leads to the catch.
                if (event.getData() instanceof ErrorInfo) {
                    // An error stores an empty list here rather than null; both render an empty
                    // table. A failed cast, by contrast, keeps the previous rows and only shows
                    // the toast.
                    viewModel.setOrders(new ArrayList<>());
                    throw new Exception();
                }

                List<OrderVsDeliveryByUserDto> list = (List<OrderVsDeliveryByUserDto>) event.getData();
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
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = OrderReportFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(requireParentFragment())
                .get(OrderVsDeliveryByUserViewModel.class);

        filterViewModel = new ViewModelProvider(this)
                .get(DeliveryFilterSharedViewModel.class);

        binding.setReport(viewModel);

        bindListeners();
        // Runs before observeData so the confirm observer and the first fetch find dates in the
        // filter.
        initDateRange();
        // On the first view, sets the root-only trail before observers attach.
        resetBreadcrumbs();
        observeData();

        // Only the first view fetches; later views show the rows and trail still held by the
        // parent-scoped view model.
        if (!dataLoaded) {
            loadInitialReport();
        }

        dataLoaded = true;
    }
}
