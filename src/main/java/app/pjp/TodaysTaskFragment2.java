/*
 * Shows the route or tour plan for a chosen date in a list. It also lets the user pick another
 * date, reload from the network, or send a new set of markets for that date. A date change, a true
 * value on the shared refresh flag and a successful route update all lead to checkZaltaRoDate.
 * That method uses a locally stored copy when it was saved on the day held in today, and otherwise
 * calls loadZaltaRo, which asks one of two tasks chosen by permission. Replies come back in
 * onResult, which puts the plans into TodaysTaskViewModel and, only when today is selected,
 * updates the local customer and market flags.
 */
package app.pjp;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.ZaltaRoDetailCustomerDTO;
import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.dalveno.generic.dto.microservice.MyCurrentSecRoutPlanWithCountDto;
import com.dalveno.generic.dto.microservice.SyncJalmeRelDto;
import com.dalveno.generic.dto.microservice.UpdateRoutePlanForOneDateRequestDto;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import app.support.AppPrefs;
import app.support.UserSession;

import app.zaltaro.OnToggleListener;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.model.IdentifiedEntity;
import app.model2.DatedTitleRecord;
import app.model2.LinkedGroupRecord;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.binding.DashboardV3TodaysTaskFragmentBinding;
import app.dao.CustomerInfoDao;
import app.cache.LocationLogRepository;
import app.filter.FilterDialogFragment;
import zaltaro.CurrentRouteTask;
import zaltaro.ZaltaRoListTask;
import zaltaro.UpdateRoutePlanTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Every task it starts gets this fragment as its ResultListener, so all three network replies
 * arrive in onResult and are told apart by request id.
 */
public class TodaysTaskFragment2 extends Fragment implements ResultListener {

    /**
     * Set in onCreateView; initViews, bindClickListeners and onZaltaRoDateLoaded all read it, so
     * they must run only after the view exists.
     */
    private DashboardV3TodaysTaskFragmentBinding binding;
    private TodaysTaskViewModel viewModel;
    /**
     * Scoped to the activity, so another screen can set its flag to true to ask this one to
     * reload; onRefreshRequested sets it back to false.
     */
    private BooleanStateViewModel sharedViewModel;
    /**
     * Gets false when a load starts and true once a successful tour-plan or route reply has been
     * applied.
     */
    private OnToggleListener refreshListener;
    /**
     * Set in onAttach and handed to every task, DAO and preference call in this class.
     */
    private Context context;
    private TodaysRouteAdapter adapter;


    /**
     * Captured once in onActivityCreated, so checkZaltaRoDate and onZaltaRoDateLoaded compare
     * against the day the screen was created, while onResult compares against a fresh Calendar.
     */
    Calendar today;
    /**
     * Holds the stored plan record while it is observed, so checkZaltaRoDate can drop the old
     * observer before it adds a new one.
     */
    private LiveData<DatedTitleRecord> zaltaRoDateLiveData;
    @Override
    public void onResult(ResultEvent resultEvent) {
        // A null event is ignored and leaves the list and listener as they were.
        if (resultEvent == null) return;

        try {
            // Tour-plan reply: its entries are already ZaltaRoDetailDTO objects, customer lists
            // included, so cacheZaltaRoIds can collect both market and customer ids.
            if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), ZaltaRoListTask.requestTag)) {
                Object data = resultEvent.getData();
                if (data instanceof ErrorInfo) {
                    // Throwing jumps to the catch below, so with an error payload the plans stay
                    // cleared and the listener is not told true.
                    throw new Exception();
                }
                // This cast is unchecked and relies on the tour-plan task delivering a List of
                // ZaltaRoDetailDTO on success.
                List<ZaltaRoDetailDTO> zaltaRoDetailDTOList = (List<ZaltaRoDetailDTO>) resultEvent.getData();
                viewModel.setTourPlans(zaltaRoDetailDTOList);

                Calendar todayCal = Calendar.getInstance();

                // 🔥 ONLY IF TODAY SELECTED
                if (viewModel.getSelectedDate().getValue() != null
                        && DateUtils.isSameDay(todayCal, viewModel.getSelectedDate().getValue())) {

                    // The order is: insertMissingCustomers runs on the local table, then the
                    // plan's markets and customers are flagged, then refreshZaltaRoFlags is given
                    // the current time.
                    clearZaltaRoCache();
                    cacheZaltaRoIds(zaltaRoDetailDTOList);
                    saveLastSyncDate(Calendar.getInstance());

                    // A null or empty list stores false.
                    AppPrefs.setHasCustomerInZaltaRo(
                            context,
                            AppUtils.isNotEmpty(zaltaRoDetailDTOList)
                    );
                }

                // This reports that loading finished. loadZaltaRo reports false before each
                // request.
                if (refreshListener != null) {
                    refreshListener.onToggled(true);
                }

            } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), CurrentRouteTask.requestTag)) {
                // Route-plan reply: its entries carry a market and a retailer count but no
                // customers, so after mapping only market ids get flagged.
                Object data = resultEvent.getData();
                if (data instanceof ErrorInfo) {
                    throw new Exception();
                }

                List<MyCurrentSecRoutPlanWithCountDto> list = (List<MyCurrentSecRoutPlanWithCountDto>) resultEvent.getData();
                List<ZaltaRoDetailDTO> mappedList = convertToTourPlans(list);
                viewModel.setTourPlans(mappedList);

                Calendar todayCal = Calendar.getInstance();

                if (viewModel.getSelectedDate().getValue() != null
                        && DateUtils.isSameDay(todayCal, viewModel.getSelectedDate().getValue())) {

                    clearZaltaRoCache();
                    cacheZaltaRoIds(mappedList);
                    saveLastSyncDate(Calendar.getInstance());

                    // This checks the raw list, which always has the same size as the mapped one,
                    // so the stored answer is the same.
                    AppPrefs.setHasCustomerInZaltaRo(
                            context,
                            AppUtils.isNotEmpty(list)
                    );
                }

                if (refreshListener != null) {
                    refreshListener.onToggled(true);
                }

            } else if (AppUtils.isIntegerEqual(resultEvent.getRequestId(), UpdateRoutePlanTask.requestTag)) {
                // Update reply: no field of the success payload is used here.
                Object data = resultEvent.getData();
                if (data instanceof ErrorInfo) {
                    throw new Exception();
                }

                // Resetting the date to now fires the date observer, which runs checkZaltaRoDate
                // and reloads the plan after the update.
                viewModel.setSelectedDate(Calendar.getInstance());
            }
        } catch (Exception e) {
            // An error payload or a failed cast in any of the three branches ends here, and the
            // exception is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Converts list of MyCurrentSecRoutPlanWithCountDto to ZaltaRoDetailDTO
     */
    private List<ZaltaRoDetailDTO> convertToTourPlans(List<MyCurrentSecRoutPlanWithCountDto> list) {
        // A null or empty input gives an empty list, never null.
        List<ZaltaRoDetailDTO> planList = new ArrayList<>();
        if (AppUtils.isNotEmpty(list)) {
            for (MyCurrentSecRoutPlanWithCountDto source : list) {
                // Each source entry yields exactly one entry, so output order and size match the
                // input; only count and market are copied.
                ZaltaRoDetailDTO dest = new ZaltaRoDetailDTO();

                // Set customer count
                dest.setCustomerCount(source.getRetailerCount());

                // Convert and set market
                if (source.getMarket() != null) {
                    // When the market is null, dest has no market and cacheZaltaRoIds skips it.
                    MarketDTO marketDto = new MarketDTO();
                    marketDto.setId(source.getMarket().getId());
                    marketDto.setMarketName(source.getMarket().getName());

                    // Convert SolnoTo
                    if (source.getMarket().getSolnoTo() != null) {
                        SolnoToDTO levelDto = new SolnoToDTO();
                        levelDto.setId(source.getMarket().getSolnoTo().getId());
                        levelDto.setSolnoToName(source.getMarket().getSolnoTo().getName());
                        // The rank comes from the same getLevelRank value that
                        // filterMarketsByLevel filters and sorts by.
                        levelDto.setRank(source.getMarket().getSolnoTo().getLevelRank());
                        marketDto.setSolnoTo(levelDto);
                    }

                    dest.setMarket(marketDto);
                }

                planList.add(dest);
            }
        }
        return planList;
    }

    /**
     * Keeps markets whose level rank is at least minimumLevel and returns them in ascending rank
     * order. For example, ranks 3, 1, 5 and one market with no level, with minimumLevel 2, give 3
     * then 5.
     */
    public static List<SyncJalmeRelDto.ParentMarketModelDto> filterMarketsByLevel(
            List<SyncJalmeRelDto.ParentMarketModelDto> markets,
            int minimumLevel
    ) {
        List<SyncJalmeRelDto.ParentMarketModelDto> filteredMarkets = new ArrayList<>();

        // A null markets list throws here. Markets with no level are dropped, which lets the
        // comparator below call getSolnoTo without a null check.
        for (SyncJalmeRelDto.ParentMarketModelDto market : markets) {
            if (market.getSolnoTo() != null && market.getSolnoTo().getLevelRank() >= minimumLevel) {
                filteredMarkets.add(market);
            }
        }

        // sort ascending by level rank
        Collections.sort(filteredMarkets, new Comparator<SyncJalmeRelDto.ParentMarketModelDto>() {
            @Override
            public int compare(SyncJalmeRelDto.ParentMarketModelDto a, SyncJalmeRelDto.ParentMarketModelDto b) {
                // Collections.sort is stable, so markets of equal rank keep their input order.
                return Integer.compare(
                        a.getSolnoTo().getLevelRank(),
                        b.getSolnoTo().getLevelRank()
                );
            }
        });

        return filteredMarkets;
    }

    private void showMarketPicker() {
        // The chosen markets go through onMarketsSelected into the view model, whose observer
        // sends the route update.
        showMarketAddDialog(
                buildMarketItems(),
                (selectedMarkets, index) -> onMarketsSelected(selectedMarkets, index)
        );
    }


    private static void onFlagChanged(Boolean flag) {
    }

    private static void onSyncStatusChanged(List<LinkedGroupRecord> list) {
    }

    private void onDateChanged(Calendar date) {
        // Runs on every selectedDate change, including the value already held when observation
        // starts.
        checkZaltaRoDate();
    }

    public static TodaysTaskFragment2 newInstance() {
        return new TodaysTaskFragment2();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                context, layoutManager.getOrientation()
        );
        binding.itemList.setLayoutManager(layoutManager);
        adapter = new TodaysRouteAdapter(context);
        binding.itemList.setAdapter(adapter);
        // Fills the new adapter with whatever plans the view model already holds, for example
        // after the view is recreated.
        showTourPlans(viewModel.getTourPlans().getValue());
    }


    // || Local methods ||

    private void initViews() {
        setupRecyclerView();
    }

    /**
     * The date sent is the selected date in ISO form, and the market ids follow the selection
     * order. The reply arrives in onResult under UpdateRoutePlanTask.
     */
    private void updateRoutePlan(List<IdentifiedEntity> marketList) {
        UpdateRoutePlanForOneDateRequestDto dto = new UpdateRoutePlanForOneDateRequestDto();
        dto.setDate(DateUtils.formatIsoDate(viewModel.getSelectedDate().getValue()));
        List<Long> marketIds = new ArrayList<>();
        // Each entity's key is sent as a market id; buildMarketItems sets that key from the cached
        // record's owner id.
        for (IdentifiedEntity identifiedEntity : marketList) {
            marketIds.add(identifiedEntity.getKey());
        }
        dto.setMarketIds(marketIds);
        UpdateRoutePlanTask updateRoutePlanTask = new UpdateRoutePlanTask(context, this);
        updateRoutePlanTask.updateRoutePlan(dto);
    }

    /**
     * The list is cleared and the listener gets false before the request is sent. The result
     * arrives later in onResult.
     */
    private void loadZaltaRo() {
        viewModel.clearTourPlans();
        refreshListener.onToggled(false);

        // The date-wise or day-wise view permission takes priority over the tour-plan permission.
        // With none of the three, no request is made and the listener stays at false.
        boolean isViewDateWise = viewModel.isCanViewDateWise() || viewModel.isCanViewDayWise();

        if (isViewDateWise) {
            // Load current route (DayWise, DateWise logic)
            CurrentRouteTask currentRouteTask = new CurrentRouteTask(context, this);
            // This task gets no date from this fragment, unlike the tour-plan task below, and its
            // progress display is turned off.
            currentRouteTask.setShowProgress(false);
            currentRouteTask.loadData();

        }
        else if (viewModel.isCanViewZaltaRo()) {
            ZaltaRoListTask zaltaRoListTask = new ZaltaRoListTask(context, this);
            zaltaRoListTask.setUserId(UserSession.getUserId(context));
            // Sends the selected date, which can be any day picked in the date dialog.
            zaltaRoListTask.setDate(viewModel.getSelectedDate().getValue());
            zaltaRoListTask.setShowProgress(false);
            zaltaRoListTask.loadData();
        }
    }

    private void saveSelectedMarkets(List<IdentifiedEntity> marketList) {
        // A null or empty selection sends nothing.
        if (AppUtils.isNotEmpty(marketList)) {
            updateRoutePlan(marketList);
        }
    }

    private void clearZaltaRoCache() {
        // Only calls insertMissingCustomers on a new DAO.
        CustomerInfoDao customerInfoDao = new CustomerInfoDao(context);
        customerInfoDao.insertMissingCustomers();
    }

    private void parseTourPlans(String text) {
        // Blank text leaves the current plans as they are; otherwise the parsed JSON array
        // replaces them.
        if (AppUtils.hasText(text)) {
            Gson gson = new Gson();
            Type t = new TypeToken<ArrayList<ZaltaRoDetailDTO>>() {
            }.getType();
            List<ZaltaRoDetailDTO> list = gson.fromJson(text, t);
            viewModel.setTourPlans(list);
        }
    }

    private void showMarketAddDialog(@Nullable List<IdentifiedEntity> items,
                                     @Nullable FilterDialogFragment.OnFilterSelectedListener listener) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Items may be null when no markets are cached; no preselection is passed.
        FilterDialogFragment dialog = FilterDialogFragment.newInstance(items, null, false);
        dialog.show(ft, "marketAdd");
        dialog.setListener(listener);
    }

    private void showDatePicker() {
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picked day keeps the current time of day, because the Calendar starts from
                // now and only year, month and day are overwritten.
                Calendar newDate = Calendar.getInstance();
                newDate.set(Calendar.YEAR, year);
                newDate.set(Calendar.MONTH, monthOfYear);
                newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Updates selectedDate, which fires the date observer and so checkZaltaRoDate.
                viewModel.setSelectedDate(newDate);
            }
        };

        Calendar currentlySelectedDate = viewModel.getSelectedDate().getValue();
        // Opens on the selected date, or on today when none is set. Calendar and the dialog both
        // count months from zero, so the month needs no adjustment.
        Calendar calendar = (currentlySelectedDate != null) ? currentlySelectedDate : Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, dateSetListener, year, month, day);
        datePickerDialog.show();
    }

    private void observeViewModel() {
        // All observers use the view lifecycle owner, so they go away with the view and are added
        // again when it is recreated.
        observeDate(viewModel.getSelectedDate());
        observeTourPlans(viewModel.getTourPlans());
        observeLoading(viewModel.getRefreshRequest());
        observeSelectedMarkets(viewModel.getMarketList());
        observeCachedMarkets(viewModel.getCachedMarkets());
        observeRefreshRequest(sharedViewModel.getFlag());
    }

    private void observeDate(LiveData<Calendar> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onDateChanged);
    }

    private void observeCachedMarkets(LiveData<List<LinkedGroupRecord>> liveData) {
        liveData.observe(getViewLifecycleOwner(), TodaysTaskFragment2::onSyncStatusChanged);
    }

    private void observeSelectedMarkets(LiveData<List<IdentifiedEntity>> liveData) {
        // Each new selection posted by onMarketsSelected sends at most one route update.
        liveData.observe(getViewLifecycleOwner(), this::saveSelectedMarkets);
    }

    private void observeLoading(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), TodaysTaskFragment2::onFlagChanged);
    }

    private void observeRefreshRequest(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onRefreshRequested);
    }

    private void onRefreshRequested(Boolean loading) {
        // Setting the shared flag back to false after handling it stops the same true value from
        // causing another reload when observers are added again.
        if (AppUtils.isTrue(loading)) {
            checkZaltaRoDate();
            sharedViewModel.setFlag(false);
        }
    }

    private void observeTourPlans(LiveData<List<ZaltaRoDetailDTO>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::showTourPlans);
    }


    private void cacheZaltaRoIds(List<ZaltaRoDetailDTO> tourPlans) {

        // The sets remove duplicates across entries, so a market or customer found in several
        // plans is sent once, but the order is lost.
        Set<String> marketIds = new HashSet<>();
        Set<Long> customerIds = new HashSet<>();

        CustomerInfoDao customerInfoDao = new CustomerInfoDao(context);

        if (AppUtils.isNotEmpty(tourPlans)) {

            for (ZaltaRoDetailDTO dto : tourPlans) {

                // ✅ 1. MARKET from object
                if (dto.getMarket() != null) {
                    // Market ids are sent as strings, while customer ids stay numeric.
                    marketIds.add(String.valueOf(dto.getMarket().getId()));
                }

                // ✅ 2. CUSTOMERS from customerList
                if (AppUtils.isNotEmpty(dto.getCustomerList())) {
                    for (ZaltaRoDetailCustomerDTO customer : dto.getCustomerList()) {
                        if (customer.getCustomer() != null) {
                            customerIds.add(customer.getCustomer().getId());
                        }
                    }
                }
            }
        }

        // An empty set skips its DAO call, so an empty plan flags nothing.
        if (!marketIds.isEmpty()) {
            customerInfoDao.markMarketsZaltaRo(new ArrayList<>(marketIds));
        }

        if (!customerIds.isEmpty()) {
            customerInfoDao.markZaltaRoCustomers(new ArrayList<>(customerIds));
        }
    }

    private void saveLastSyncDate(Calendar date) {
        // onResult passes the current moment as the date.
        new CustomerInfoDao(context).refreshZaltaRoFlags(date);
    }

    private void showTourPlans(List<ZaltaRoDetailDTO> list) {
        // Does nothing until setupRecyclerView has created the adapter.
        if (adapter != null) adapter.setItems(list);
    }

    /**
     * Returns null, not an empty list, when no markets are cached.
     */
    public List<IdentifiedEntity> buildMarketItems() {
        List<IdentifiedEntity> marketList = null;
        List<LinkedGroupRecord> list = viewModel.getCachedMarkets().getValue();
        if (AppUtils.isNotEmpty(list)) {
            marketList = new ArrayList<>();
            // Makes one item per cached record, in cached order.
            for (LinkedGroupRecord element : list) {
                IdentifiedEntity market = new IdentifiedEntity();
                // A null record still yields an item, with no key and no code set.
                if (element != null) {
                    StringBuilder title = new StringBuilder();
                    // The record's title is used only when its code holds text; otherwise the
                    // item's code is an empty string.
                    if (AppUtils.hasText(element.getCode())) {

                        Gson gson = new Gson();

                        Type listType = new TypeToken<ArrayList<SyncJalmeRelDto.ParentMarketModelDto>>() {
                        }.getType();

                        List<SyncJalmeRelDto.ParentMarketModelDto> objects = gson.fromJson(element.getCode(), listType);

                        if (AppUtils.isNotEmpty(objects)) {
                            int minimum=UserSession.getUserRank(context); //get user level rank
                            List<SyncJalmeRelDto.ParentMarketModelDto> filteroutItems =
                                    filterMarketsByLevel(objects, minimum);

                            if(AppUtils.isNotEmpty(filteroutItems)){
                                for (SyncJalmeRelDto.ParentMarketModelDto p : filteroutItems) {
                                    if (p != null) {
                                        filteroutItems.size();
                                    }
                                }
                            }


                        }

                        title.append(element.getTitle());
                    }

                    // The owner id becomes the key that updateRoutePlan sends as a market id.
                    market.setKey(element.getOwnerId());

                    market.setCode(title.toString());
                }
                marketList.add(market);
            }
        }
        return marketList;

    }

    private void onMarketsSelected(List<IdentifiedEntity> entities, int index) {
        // The view model posts the selection, so saveSelectedMarkets runs on a later main-thread
        // pass.
        viewModel.setMarketList(entities);
    }

    private void onZaltaRoDateLoaded(DatedTitleRecord record) {
        // The record's label holds the plan JSON and its due date holds when it was stored. If it
        // was stored on the day held in today, the plans come from it and loading is off; a
        // missing record or an older date calls loadZaltaRo.
        boolean isSameDay = false;
        if (record != null) {
            String json = record.getLabel();
            Calendar lastFetchedDate = record.getDueDate();

            if (lastFetchedDate != null && DateUtils.isSameDay(lastFetchedDate, today)) {
                parseTourPlans(json);
                isSameDay = true;
            } else {
                loadZaltaRo();
            }
        } else {
            loadZaltaRo();
        }
        if (isSameDay) {
            binding.setLoading(false);
        } else {
            // After a network load starts, loading is shown only to users with a date-wise or
            // day-wise manage permission.
            boolean isManageDateWise = viewModel.isCanManageDateWise() || viewModel.isCanManageDayWise();
            binding.setLoading(isManageDateWise);
        }
    }

    private void checkZaltaRoDate() {
        // Dropping the earlier observer first stops repeated checks from piling up callbacks that
        // would each parse or reload.
        if (zaltaRoDateLiveData != null) {
            zaltaRoDateLiveData.removeObservers(getViewLifecycleOwner());
            zaltaRoDateLiveData = null;
        }
        Calendar selectedCalendar = viewModel.getSelectedDate().getValue();
        // Any day other than the one in today goes straight to the network; a null selection takes
        // the stored-copy path.
        if (selectedCalendar != null && !DateUtils.isSameDay(selectedCalendar, today)) {
            loadZaltaRo();
        } else {
            LocationLogRepository repository = LocationLogRepository.getInstance(DalveNoApplication.getInstance().getDatabase());
            zaltaRoDateLiveData = repository.getById("TOUR_PLAN_DATE_AND_TIME");
            // This observes the stored record, so any later write to it runs onZaltaRoDateLoaded
            // again.
            zaltaRoDateLiveData.observe(getViewLifecycleOwner(), this::onZaltaRoDateLoaded);
        }
    }

    private void onCalendarClicked(View view) {
        showDatePicker();
    }

    private void onCalendarIconClicked(View view) {
        showDatePicker();
    }


    private void onResetClicked(View view) {
        // Reloads from the network for the selected date without looking at the stored copy.
        loadZaltaRo();
    }

    private void onAddMarketClicked(View view) {
        showMarketPicker();
    }


    // || Overriding methods ||

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so its selected date and plans survive configuration changes.
        viewModel = new ViewModelProvider(this).get(TodaysTaskViewModel.class);
        binding.setProductModel(viewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(BooleanStateViewModel.class);
        today = Calendar.getInstance();
        // Listeners and observers need the binding and both view models, and initViews reads the
        // view model's plans, so these steps must come after the assignments above.
        bindClickListeners();
        observeViewModel();
        initViews();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dashboard_v3_todays_task_fragment, container, false);
        binding.setFragment(this);
        setHasOptionsMenu(true);
        // The host must be an AppCompatActivity with a support action bar, or requireNonNull
        // throws.
        if (getActivity() != null)
            Objects.requireNonNull(((AppCompatActivity) getActivity()).getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_back_black);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles no menu item itself.
        return false;
    }

    @Override
    public void onResume() {
        // The host must be a HomeActivity, or the cast below throws.
        super.onResume();
        ((HomeActivity) requireActivity()).showBottomNav();
    }

    private void bindClickListeners() {
        // The start icon and the empty text both open the date picker; the end icon reloads and
        // the action button opens the market picker.
        binding.iconStart.setOnClickListener(v -> onCalendarClicked(v));
        binding.emptyText.setOnClickListener(v -> onCalendarIconClicked(v));
        binding.iconEnd.setOnClickListener(v -> onResetClicked(v));
        binding.actionButton.setOnClickListener(v -> onAddMarketClicked(v));
    }

    /**
     * loadZaltaRo calls this listener without a null check, so it has to be set before any load
     * starts.
     */
    public void setRefreshListener(OnToggleListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
