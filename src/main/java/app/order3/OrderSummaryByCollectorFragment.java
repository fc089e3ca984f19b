/*
 * Lists each collector's order summary as rows with grand totals, and on a row click loads that
 * collector's per-product orders and shows them in OrderSkuDialogFragment. Collector data comes
 * from the activity-scoped OrderSummaryViewModel, while click state lives in the fragment-scoped
 * OrderSummaryCollectorViewModel. A click stores the collector and its id and sets loading to
 * true. The loading observer then starts CollectorOrderBySkuLoader, whose result reaches onResult
 * and is posted as the SKU list. That list's observer opens the dialog only while loading is true,
 * then clears the flag.
 */
package app.order3;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.RetailerOrderOfCollectorBySkuDTO;
import com.dalveno.generic.dto.microservice.RetailerOrderByCollectorDto;
import com.dalveno.robiSfa.R;

import java.util.List;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.order4.CollectorOrderBySkuLoader;
import app.binding.ItemDetailsBinding;
import app.binding.OrderSummaryByCollectorFragmentBinding;
import app.util2.AppUtils;

public class OrderSummaryByCollectorFragment extends Fragment implements ResultListener {

    private OrderSummaryByCollectorFragmentBinding binding;
    private OrderSummaryCollectorViewModel viewModel;
    private OrderSummaryViewModel sharedViewModel;
    private Context context;

    private void showOrderDialog(List<RetailerOrderOfCollectorBySkuDTO> ordersBySku) {
        // The loading check stops the dialog from opening when the SKU list arrives with no click
        // in progress, for example when LiveData replays its last value to a new observer after
        // the view is recreated. Resetting loading afterwards lets the next click start a new
        // cycle.
        boolean loading = AppUtils.isTrue(viewModel.getLoading().getValue());
        if (loading) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            OrderSkuDialogFragment fragment = OrderSkuDialogFragment.newInstance(
                    ordersBySku,
                    viewModel.getCollector(),
                    sharedViewModel.isShowVolumeWithAmount()
            );
            fragment.show(transaction, "tag");
            viewModel.setLoading(false);
        }
    }

    /**
     * The observers are bound to the view lifecycle owner, so they must be attached after the view
     * exists. onActivityCreated calls this only once both view models are set.
     */
    private void observeData() {
        observeCollectors(sharedViewModel.getRetailerOrdersByCollector());
        observeOrdersBySku(viewModel.getOrdersBySku());
        observeLoading(viewModel.getLoading());
    }

    private void observeCollectors(LiveData<List<RetailerOrderByCollectorDto>> collectorLiveData) {
        collectorLiveData.observe(getViewLifecycleOwner(), res -> {
            showCollectorList(res);
        });
    }

    private void observeOrdersBySku(LiveData<List<RetailerOrderOfCollectorBySkuDTO>> ordersBySku) {
        ordersBySku.observe(getViewLifecycleOwner(), res -> {
            showOrderDialog(res);
        });
    }

    private void observeLoading(LiveData<Boolean> loading) {
        loading.observe(getViewLifecycleOwner(), res -> {
            onLoadingChanged(res);
        });
    }

    private void onCollectorClicked(RetailerOrderByCollectorDto collectorDto, View view) {
        // Clicks are ignored unless at least one of the two card permissions is granted. Those
        // permissions were read once, when the view model was created.
        boolean enabled = viewModel.isOrderCardEnabled() || viewModel.isVisitCardEnabled();
        if (enabled) {
            // setLoading posts its value, so the collector and id set just below are already
            // stored when the loading observer runs and reads the id.
            viewModel.setLoading(true);
            viewModel.setCollector(collectorDto.getCollector());
            viewModel.setCollectorId(collectorDto.getCollector().getId());
        }
    }

    private void onLoadingChanged(Boolean loading) {
        boolean bool = AppUtils.isTrue(loading);
        if (bool) {
            // A false or null value, such as the reset after the dialog opens, does nothing here.
            Long collectorId = viewModel.getCollectorId();
            fetchOrdersForCollector(collectorId);
        }
    }


    private void showCollectorList(List<RetailerOrderByCollectorDto> collectorSummaries) {
        binding.container.removeAllViews();
        double amount = 0;
        double volume = 0;
        // count adds each row's order count after an int cast. amount and volume are summed as
        // doubles and cast only when they are written to the binding.
        int count = 0;
        int visit = 0;
        if (AppUtils.isNotEmpty(collectorSummaries)) {
            int cnt = 1;
            for (RetailerOrderByCollectorDto summary : collectorSummaries) {
                if (summary != null) {
                    ItemDetailsBinding b = (ItemDetailsBinding) DataBindingUtil.inflate(
                            LayoutInflater.from(context),
                            R.layout.order_summary_item,
                            null,
                            false
                    );
                    b.setTitle(cnt + ". " + summary.getCollector().getName());
                    b.setVisible(sharedViewModel.isShowVolumeWithAmount());
                    b.setCount((int) summary.getOrderCount());
                    b.setAmount(summary.getOrderAmount());
                    b.setTotal(summary.getOrderVolume());
                    if (summary.getMarket() != null) b.setSubtitle(summary.getMarket().getName());
                    amount += summary.getOrderAmount();
                    volume += summary.getOrderVolume();
                    count += (int) summary.getOrderCount();
                    visit += summary.getVisited();
                    // The visit badge is set only for positive counts, so a collector with zero
                    // visits shows none.
                    if (summary.getVisited() > 0) b.setPosition(summary.getVisited());
                    // Each listener captures its own summary, so a click reports the row that was
                    // actually tapped.
                    b.root.setOnClickListener(v -> onCollectorClicked(summary, v));

                    binding.container.addView(b.getRoot());
                    cnt++;
                }
            }
        }

        // sets summary data
        binding.setCountA((int) amount);
        binding.setCountD((int) volume);
        binding.setCountB(count);
        // The visit total is always written, so a zero total replaces the previous value.
        binding.setCountC(visit);
    }

    private void fetchOrdersForCollector(Long collectorId) {
        // With no collector id stored, nothing is requested and loading keeps its current value.
        if (collectorId == null) return;
        new CollectorOrderBySkuLoader(context, this)
                .load(sharedViewModel.getFilter(), collectorId);
    }

    @Override
    public void onResult(ResultEvent resultEvent) {
        if (resultEvent == null) return;
        // Comparing the request id makes this ignore results from other loaders that share this
        // listener.
        if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), CollectorOrderBySkuLoader.loaderId)) {
            try {
                Object data = resultEvent.getData();
                // an error result is reported as a failure
                if (data instanceof ErrorInfo) throw new Exception();
                // Any failure, including an error result, is caught and only printed, so no SKU
                // list is posted and no dialog opens.
                List<RetailerOrderOfCollectorBySkuDTO> dtoList = (List<RetailerOrderOfCollectorBySkuDTO>) data;
                viewModel.setOrdersBySku(dtoList);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(OrderSummaryCollectorViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(OrderSummaryViewModel.class);
        binding.setTarget(sharedViewModel);

        observeData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.order_summary_by_collector_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
