/*
 * Lists a per-user IMS summary with totals for a date range, market and distributor, and opens a
 * per-SKU breakdown for a tapped user. Data moves in a loop. A fetch method builds a request from
 * the filter held in the fragment-scoped SharedFilterViewModel, and a presenter replies through
 * onResult. The list is posted into the parent-scoped ImsSummaryByUserViewModel, whose observer
 * redraws the rows. A row tap sets the selected user and posts a true selection event; that
 * observer fetches the SKU list, whose observer opens the dialog and posts false to end the cycle.
 */
package app.domain;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.ImsSummaryBySkuDto;
import com.dalveno.generic.dto.ImsSummaryBySkuRequest;
import com.dalveno.generic.dto.ImsSummaryByUserDto;
import com.dalveno.generic.dto.ImsSummaryByUserRequest;
import com.dalveno.robiSfa.R;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.binding.ImsSummaryBinding;
import app.binding.ImsSummaryByUserItemBinding;
import app.ims.ImsSummaryByUserPresenter;
import app.ims.ImsSummaryBySkuPresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.util2.AppUtils;
import app.util2.DateUtils;

/**
 * Shows the per-user IMS summary rows held in the parent fragment's view model. Tapping a row
 * requests that user's SKU summary and opens it in a dialog. Both network responses arrive through
 * onResult and are told apart by request id.
 */
public class ImsSummaryByUserFragment extends Fragment implements ResultListener {

    /**
     * Set in onAttach and used for inflating rows and building presenters.
     */
    private Context context;
    /**
     * Lives on the fragment instance, not the view, so when only the view is recreated the flag
     * stays true and the first load is skipped; the list observer then redraws from the value the
     * parent-scoped view model still holds.
     */
    private boolean initialized;
    /**
     * Scoped to the parent fragment, so the lists and the selection outlive this fragment's view.
     */
    private ImsSummaryByUserViewModel summaryViewModel;
    private ImsSummaryBinding binding;
    /**
     * Holds the filter and the apply event; scoped to this fragment through
     * ViewModelProvider(this).
     */
    private SharedFilterViewModel viewModel;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Tying the binding to the view lifecycle stops its LiveData expressions from updating
        // once the view is destroyed.
        binding = ImsSummaryBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    /***
     * fetch summary by user
     */
    private void loadData() {
        fetchUserSummary();
    }

    /***
     * open filter dialog
     * @param view
     */
    private void onFilterClick(View view) {
        showFilter();
    }

    /***
     * select user and request its SKU summary
     * @param item
     * @param view
     */
    private void onUserClick(ImsSummaryByUserDto item, View view) {
        // The event is posted and reaches the observer later on the main thread, while the user is
        // set at once, so onUserIdChanged finds this user when the true value arrives.
        summaryViewModel.setFilterEvent(true);
        summaryViewModel.setUser(item.getUser());
    }

    /***
     * handle refresh trigger
     * @param data
     */
    private void onRefreshSignal(Boolean data) {
        // Only true triggers a reload; posting false afterwards keeps the same stored event from
        // firing again when an observer reattaches.
        if (AppUtils.isTrue(data)) {
            fetchUserSummary();
            viewModel.postApplyEvent(false);
        }
    }

    private void onUserIdChanged(Boolean data) {
        // Both the user and its id are checked, so a false event or a row without a user id
        // fetches nothing; false arrives after showSkuSummary clears the event.
        if (AppUtils.isTrue(data) && summaryViewModel.getUser() != null && summaryViewModel.getUser().getId() != null) {
            fetchSkuSummary(summaryViewModel.getUser().getId());
        }
    }

    /***
     * render group summary view
     * @param data
     */
    private void onUserListChanged(List<ImsSummaryByUserDto> data) {
        renderUserList(data);
    }


    private void renderUserList(List<ImsSummaryByUserDto> list) {
        // Clearing first means each call redraws the whole list instead of appending to it.
        binding.container.removeAllViews();
        int count = 0;
        double amount = 0;
        double volume = 0;
        // Row number shown before each name; it grows only for rendered items, so with [A, null,
        // B] the rows read "1. A" and "2. B".
        int i = 1;
        if (AppUtils.isNotEmpty(list)) {
            for (ImsSummaryByUserDto item : list) {
                if (item == null) continue;
                ImsSummaryByUserItemBinding view = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ims_summary_by_user_item, null, false);
                // Builds the styled label: the user's name in black bold at 15 dp, one space,
                // then, when present, the market name in grey italic at 12 dp.
                SpannableStringBuilder s = new SpannableStringBuilder();
                int start = s.length();
                s.append(item.getUser().getName().trim());
                int end = s.length();
                s.setSpan(new ForegroundColorSpan(Color.BLACK), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // AbsoluteSizeSpan with true reads the size as dp, so it scales with screen
                // density rather than being raw pixels.
                s.setSpan(new AbsoluteSizeSpan(15, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                s.append(" ");

                if (item.getMarket() != null && item.getMarket().getName() != null) {
                    int start2 = s.length();
                    s.append(item.getMarket().getName());
                    int end2 = s.length();
                    s.setSpan(new ForegroundColorSpan(Color.GRAY), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    s.setSpan(new StyleSpan(Typeface.ITALIC), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    s.setSpan(new AbsoluteSizeSpan(12, true), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // The number goes in a separate builder that the styled text is appended to, so
                // "1. " stays unstyled while the copied spans shift past the prefix.
                SpannableStringBuilder listItem = new SpannableStringBuilder();
                listItem.append(String.valueOf(i));
                listItem.append(". ");
                listItem.append(s);

                view.countView.setText(listItem);

                // The same setting from the view model drives every row.
                view.setActive(summaryViewModel.isShowVolumeWithAmount());

                view.setQuantity(item.getImsCount());
                view.setPrice(item.getImsAmount());
                view.setTotal(item.getImsVolume());
                if (item.getMarket() != null) {
                    view.setTitle(item.getMarket().getName());
                }
                // Totals add every rendered row; an empty or null list leaves all three totals at
                // zero.
                amount += item.getImsAmount();
                volume += item.getImsVolume();
                count += item.getImsCount();
                // The lambda captures this row's item, so each row selects its own user.
                view.container.setOnClickListener(v -> onUserClick(item, v));
                binding.container.addView(view.getRoot());
                i++;
            }
        }

        // Sums of doubles are rounded to two places for display, so 0.1 + 0.2, which is
        // 0.30000000000000004 as a double, shows as 0.3.
        binding.setVolume(summaryViewModel.round2(volume));
        binding.setAmount(summaryViewModel.round2(amount));
        binding.setCount(count);
    }

    /***
     * request SKU summary of the given SR
     */
    private void fetchSkuSummary(Long srId) {
        // Uses the current filter's dates, market and distributor plus the SR id, so the breakdown
        // covers the same slice as the user list unless the filter changed since.
        ImsSummaryBySkuRequest request = new ImsSummaryBySkuRequest();
        request.setFromDate(DateUtils.formatIsoDate(viewModel.getFilter().getFromDate()));
        request.setToDate(DateUtils.formatIsoDate(viewModel.getFilter().getToDate()));
        // Only the market's owner id is sent, wrapped as a one-element list; a market without an
        // owner id leaves the market ids unset.
        if (viewModel.getFilter().getMarket() != null && viewModel.getFilter().getMarket().getOwnerId() != null) {
            request.setMarketIds(Collections.singletonList(viewModel.getFilter().getMarket().getOwnerId()));
        }
        if (viewModel.getFilter().getDistributor() != null && viewModel.getFilter().getDistributor().getId() != null) {
            request.setDistributorId(viewModel.getFilter().getDistributor().getId());
        }
        request.setSrId(srId);
        // A new presenter per request; its reply comes back through onResult, matched by the
        // presenter's request id.
        ImsSummaryBySkuPresenter presenter = new ImsSummaryBySkuPresenter(context, this);
        presenter.fetchSummaryBySku(request);
    }

    private void fetchUserSummary() {
        // Needs the filter set by initDefaultFilter or the filter sheet, since getFilter() is
        // dereferenced without a null check.
        ImsSummaryByUserRequest request = new ImsSummaryByUserRequest();
        request.setFromDate(DateUtils.formatIsoDate(viewModel.getFilter().getFromDate()));
        request.setToDate(DateUtils.formatIsoDate(viewModel.getFilter().getToDate()));
        if (viewModel.getFilter().getMarket() != null && viewModel.getFilter().getMarket().getOwnerId() != null) {
            request.setMarketIds(Collections.singletonList(viewModel.getFilter().getMarket().getOwnerId()));
        }
        if (viewModel.getFilter().getDistributor() != null && viewModel.getFilter().getDistributor().getId() != null) {
            request.setDistributorId(viewModel.getFilter().getDistributor().getId());
        }
        ImsSummaryByUserPresenter presenter = new ImsSummaryByUserPresenter(context, this);
        presenter.fetchSummaryByUser(request);
    }

    private void showFilter() {
        // Shown through the child fragment manager, so the sheet belongs to this fragment.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        FilterSheet newFragment = FilterSheet.newInstance();
        newFragment.show(ft, "filter");
    }

    /***
     * show product-wise SKU summary dialog
     * @param data sku summary
     */
    private void showSkuSummary(List<ImsSummaryBySkuDto> data) {
        // The SKU LiveData keeps its last list and hands it to every new observer; this gate opens
        // the dialog only while a selection is pending, so a recreated view does not reopen it.
        if (AppUtils.isTrue(summaryViewModel.getFilterEvent().getValue())) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ImsSkuDialogFragment newFragment = ImsSkuDialogFragment.newInstance(data, summaryViewModel.getUser(), summaryViewModel.isShowVolumeWithAmount());
            newFragment.show(ft, "tag");
            // Clearing the event ends the cycle; onUserIdChanged receives false and fetches
            // nothing.
            summaryViewModel.setFilterEvent(false);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any fragment that asks the same parent for this class gets this same instance.
        summaryViewModel = new ViewModelProvider(requireParentFragment()).get(ImsSummaryByUserViewModel.class);
        viewModel = new ViewModelProvider(this).get(SharedFilterViewModel.class);

        binding.setSummaryUser(summaryViewModel);
        observeViewModel();

        bindClicks();
        // Must run before loadData, which reads the filter's dates.
        initDefaultFilter();
        // load summary if never initialized
        if (!initialized) {
            loadData();
        }
        initialized = true;
    }

    /***
     * observer view model
     */
    private void observeViewModel() {
        // Each observer is tied to the view lifecycle, so registering again on a recreated view
        // does not stack duplicate callbacks.
        observeUserList(summaryViewModel.getUserSummaries());
        observeUserSelected(summaryViewModel.getFilterEvent());
        observeSkuList(summaryViewModel.getSkuSummaries());
        // observe shared view model
        observeRefresh(viewModel.getApplyEvent());
    }

    /***
     * event listener: refresh signal
     * @param liveData refresh signal
     */
    private void observeRefresh(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onRefreshSignal);
    }

    /***
     * event listener: user selected signal
     * @param liveData user id changed signal
     */
    private void observeUserSelected(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onUserIdChanged);
    }

    /***
     * event listener: user summary list has loaded
     * @param liveData user summary
     */
    private void observeUserList(LiveData<List<ImsSummaryByUserDto>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onUserListChanged);
    }

    /***
     * event listener: sku summary list has loaded
     * @param liveData sku summary for a user
     */
    private void observeSkuList(LiveData<List<ImsSummaryBySkuDto>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::showSkuSummary);
    }

    /***
     * configure default date filter: date range
     */
    private void initDefaultFilter() {
        // A filter the view model already holds is left as is; only the first run sets one.
        if (viewModel.getFilter() == null) {
            Calendar calendar = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            // Default range is the last 14 days: on the 20th, fromDate becomes the 6th and toDate
            // the 20th, both at the current time of day.
            calendar.add(Calendar.DAY_OF_MONTH, -14);
            ImsDistributorDateFilter filter = new ImsDistributorDateFilter();
            filter.setFromDate(calendar);
            filter.setToDate(endDate);
            viewModel.setFilter(filter);
        }

    }

    /***
     * attach click listener to the view
     */
    private void bindClicks() {
        binding.icon.setOnClickListener(this::onFilterClick);
    }

    @Override
    public void onResult(ResultEvent result) {
        if (result == null) return;
        // Replies are told apart only by the presenter's request id, so each presenter class needs
        // its own.
        if (AppUtils.isIntegerEqual(result.getRequestId(), ImsSummaryByUserPresenter.requestId)) {
            // handle response
            try {
                // An ErrorInfo payload is turned into an exception so it ends in the same catch as
                // a failed cast; either way the view model is not updated and the screen keeps
                // what it showed.
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else {
                    List<ImsSummaryByUserDto> list = (List<ImsSummaryByUserDto>) result.getData();
                    summaryViewModel.setUserSummaries(list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (AppUtils.isIntegerEqual(result.getRequestId(), ImsSummaryBySkuPresenter.requestId)) {
            // handle response
            try {
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                } else {
                    List<ImsSummaryBySkuDto> list = (List<ImsSummaryBySkuDto>) result.getData();
                    summaryViewModel.setSkuSummaries(list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
