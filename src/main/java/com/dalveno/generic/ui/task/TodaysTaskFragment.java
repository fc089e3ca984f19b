/*
 * The selected date in ZaltaRoDashboardViewModel drives the screen: each change runs
 * refreshZaltaRoDate. For today it reads the cached record "TOUR_PLAN_DATE_AND_TIME"; for other
 * dates it loads from the server. Results arrive in onResult, go into the view model's tour plans,
 * and reach ZaltaRoAdapter through an observer. For today, ids and sync time are also written
 * through CustomerInfoDao. Markets picked in the dialog become routes, whose observer sends
 * UpdateRoutePlanTask. Success resets the date, restarting the cycle. setCallback must come before
 * any load.
 */
package com.dalveno.generic.ui.task;

import static app.util2.AppUtils.hasText;
import static app.util2.AppUtils.isIntegerEqual;
import static app.util2.AppUtils.isNotEmpty;
import static app.util2.AppUtils.isTrue;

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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import app.cache.LocationLogRepository;

import app.zaltaro.OnToggleListener;
import app.zaltaro.ZaltaRoAdapter;
import app.zaltaro.ZaltaRoDashboardViewModel;

import zaltaro.CurrentRouteTask;
import zaltaro.ZaltaRoListTask;
import zaltaro.UpdateRoutePlanTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;

import app.dashboard2.ToggleViewModel;

import app.model2.DatedTitleRecord;
import app.model2.LinkedGroupRecord;

import app.util2.DateUtils;

import app.binding.PartnerListBinding;

import app.dao.CustomerInfoDao;

import app.filter.FilterDialogFragment;

import app.model.IdentifiedEntity;

/**
 * Lists tour plans for the selected date. Tasks report back through onResult, dispatched by
 * request id.
 */
public class TodaysTaskFragment extends Fragment implements ResultListener {

    private Context context;
    private PartnerListBinding binding;
    private ZaltaRoDashboardViewModel viewModel;
    private ZaltaRoAdapter adapter;
    /**
     * Receives false when a load starts and true after a successful load. fetchTourPlans calls it
     * without a null check.
     */
    private OnToggleListener callback;
    /**
     * Activity-scoped; its flag lets another screen of the same activity request a refresh.
     */
    private ToggleViewModel sharedViewModel;
    /**
     * Captured once in onActivityCreated and compared with isSameDay, so a screen left open past
     * midnight keeps the day it was created.
     */
    Calendar today;
    /**
     * The cache record currently observed, kept so refreshZaltaRoDate can detach it before
     * observing again. It is null while no cache is watched.
     */
    private LiveData<DatedTitleRecord> dateStateLiveData;

    /**
     * Maps each route DTO to a ZaltaRoDetailDTO that carries only the retailer count as customer
     * count and, when present, the market with its level. No customer list is filled. A null or
     * empty response gives an empty list, never null.
     */
    private List<ZaltaRoDetailDTO> convertToZaltaRoDetails(List<MyCurrentSecRoutPlanWithCountDto> response) {
        List<ZaltaRoDetailDTO> tourPlans = new ArrayList<>();
        if (isNotEmpty(response)) {
            for (MyCurrentSecRoutPlanWithCountDto route : response) {
                ZaltaRoDetailDTO tour = new ZaltaRoDetailDTO();

                // Set customer count
                tour.setCustomerCount(route.getRetailerCount());

                // Set market information
                if (route.getMarket() != null) {
                    MarketDTO marketDTO = new MarketDTO();
                    marketDTO.setId(route.getMarket().getId());
                    marketDTO.setMarketName(route.getMarket().getName());

                    // Set market level
                    if (route.getMarket().getSolnoTo() != null) {
                        SolnoToDTO levelDTO = new SolnoToDTO();
                        levelDTO.setId(route.getMarket().getSolnoTo().getId());
                        levelDTO.setSolnoToName(route.getMarket().getSolnoTo().getName());
                        // The server's levelRank becomes the rank on the SolnoToDTO.
                        levelDTO.setRank(route.getMarket().getSolnoTo().getLevelRank());
                        marketDTO.setSolnoTo(levelDTO);
                    }

                    tour.setMarket(marketDTO);
                }

                tourPlans.add(tour);
            }
        }
        return tourPlans;
    }

    /**
     * Keeps markets whose level is non-null and whose rank is at least minRank, then sorts them by
     * rank ascending. For ranks [3, 1, 2] with minRank 2 the result is [2, 3]. Collections.sort is
     * stable, so equal ranks keep their input order. The comparator can read getSolnoTo
     * without a check because the filter has already removed null levels. inputList must not be
     * null.
     */
    public static List<SyncJalmeRelDto.ParentMarketModelDto> filterAndSortMarkets(
            List<SyncJalmeRelDto.ParentMarketModelDto> inputList,
            int minRank) {

        List<SyncJalmeRelDto.ParentMarketModelDto> filteredList = new ArrayList<>();

        // Filter logic
        for (SyncJalmeRelDto.ParentMarketModelDto market : inputList) {
            if (market.getSolnoTo() != null &&
                    market.getSolnoTo().getLevelRank() >= minRank) {
                filteredList.add(market);
            }
        }

        // Sort by levelRank
        Collections.sort(filteredList, new Comparator<SyncJalmeRelDto.ParentMarketModelDto>() {
            @Override
            public int compare(SyncJalmeRelDto.ParentMarketModelDto m1, SyncJalmeRelDto.ParentMarketModelDto m2) {
                return Integer.compare(m1.getSolnoTo().getLevelRank(), m2.getSolnoTo().getLevelRank());
            }
        });

        return filteredList;
    }

    private void showMarketAddDialog() {
        // The dialog lists buildMarketList's entries, and the chosen list goes to
        // onMarketsSelected.
        final TodaysTaskFragment finalContext = this;
        // Show dialog
        this.showMarketDialog(this.buildMarketList(),(list, title) -> finalContext.onMarketsSelected(list, title));
    }

    private void setClickListeners() {
        final TodaysTaskFragment finalContext = this;
        // imageStart and subtitleView open the same date picker. imageEnd reloads from the server
        // even for today, bypassing the cache. titleView opens the market dialog.
        this.binding.imageStart.setOnClickListener(v -> finalContext.onPickDateClick(v));
        this.binding.subtitleView.setOnClickListener(v -> finalContext.onDateSelectClick(v));
        this.binding.imageEnd.setOnClickListener(v -> finalContext.onRefreshClick(v));
        this.binding.titleView.setOnClickListener(v -> finalContext.onAddMarketClick(v));
    }

    /**
     * Detaches any previously observed cache record first. Otherwise each refresh would add
     * another observer, and one record change would run onDateStateChanged several times. A null
     * date counts as today. For example, today's date observes the cache, while a date from last
     * week goes straight to the server.
     */
    private void refreshZaltaRoDate() {
        if (this.dateStateLiveData != null) {
            this.dateStateLiveData.removeObservers(getViewLifecycleOwner());
            this.dateStateLiveData = null;
        }
        Calendar x = viewModel.getSelectedDate().getValue();
        if (x == null || DateUtils.isSameDay(x, today)) {
            LiveData<DatedTitleRecord> liveData = LocationLogRepository
                    .getInstance(DalveNoApplication.getInstance().getDatabase())
                    .getById("TOUR_PLAN_DATE_AND_TIME");
            final TodaysTaskFragment finalContext = this;
            this.dateStateLiveData = liveData;
            liveData.observe(getViewLifecycleOwner(),
                    strResult -> finalContext.onDateStateChanged(strResult));
        } else {
            this.fetchTourPlans();
        }
    }

    private void onMarketsSelected(
            final List list, int selectedItem) {
        // Storing the list as routes makes observeMarkets call onMarketsLoaded, which sends the
        // route update.
        this.viewModel.setRoutes(list);
    }

    private void onPickDateClick(View view) {
        this.showDatePicker();
    }

    private void onDateSelectClick(View view) {
        this.showDatePicker();
    }

    private void onRefreshClick(View view) {
        this.fetchTourPlans();
    }

    private void onAddMarketClick(View view) {
        this.showMarketAddDialog();
    }

    /**
     * A cache record dated today restores its label JSON and disables the controls. A missing
     * record, or one from another day, loads from the server. In that case the controls are
     * enabled only if managing by date or by day is allowed. For example, a record dated yesterday
     * leads to fetchTourPlans, with controls enabled when either manage permission is true.
     */
    private void onDateStateChanged(DatedTitleRecord x) {
        boolean isLocalDataAvailable = false;
        // If a date is available and is of today then data is available in
        // local storage otherwise in server
        if (x != null) {
            String besRouteData = x.getLabel();
            Calendar date = x.getDueDate();
            if (date != null && DateUtils.isSameDay(date, today)) {
                isLocalDataAvailable = true;
                this.restoreTourPlans(besRouteData);
            } else {
                this.fetchTourPlans();
            }
        } else {
            this.fetchTourPlans();
        }
        if (isLocalDataAvailable) {
            binding.setEnabled(false);
        } else {
            binding.setEnabled(viewModel.isManageDateWiseAllowed() || viewModel.isManageDayWiseAllowed());
        }
    }

    private void onSelectedDateChanged(Calendar x) {
        this.refreshZaltaRoDate();
    }

    private static void handleLevelsChanged(List x) {

    }

    private static void handleLoadingChanged(Boolean x) {
    }

    private void onSyncFlagChanged(Boolean flag) {
        if (isTrue(flag)) {
            // Calls refreshZaltaRoDate, then resets the flag to false so one request refreshes
            // once; the following false emission fails isTrue and does nothing.
            this.refreshZaltaRoDate();
            this.sharedViewModel.setFlag(false);
        }
    }

    public static TodaysTaskFragment newInstance() {
        return new TodaysTaskFragment();
    }

    private void setupRecyclerView() {
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context,
                lm.getOrientation());
        this.binding.recyclerView.setLayoutManager(lm);
        this.binding.recyclerView.addItemDecoration(dividerItemDecoration);
        // updateAdapter ignores values while adapter is null, so once the adapter exists it is
        // filled with whatever tour plans the view model already holds.
        this.adapter = new ZaltaRoAdapter(context);
        this.binding.recyclerView.setAdapter(this.adapter);
        // Update
        List<ZaltaRoDetailDTO> list = this.viewModel.getTourPlans().getValue();
        this.updateAdapter(list);
    }

    private void initUi() {
        this.setupRecyclerView();
    }

    /**
     * Market ids come from each entity's key, in list order. The date is the selected date in ISO
     * form. The reply arrives in onResult under UpdateRoutePlanTask.requestTag.
     */
    private void sendUpdateRoutePlan(List<IdentifiedEntity> list) {
        UpdateRoutePlanForOneDateRequestDto o = new UpdateRoutePlanForOneDateRequestDto();
        o.setDate(DateUtils.formatIsoDate(this.viewModel.getSelectedDate().getValue()));
        List<Long> marketIds = new ArrayList<>();
        for (IdentifiedEntity x : list) {
            marketIds.add(x.getKey());
        }
        o.setMarketIds(marketIds);
        UpdateRoutePlanTask x = new UpdateRoutePlanTask(context, this);
        x.updateRoutePlan(o);
    }

    /**
     * Clears the shown list and reports false to the callback before loading. Date-wise or
     * day-wise view permission takes priority: when it is granted along with the tour plan list
     * permission, CurrentRouteTask runs. Without any of the three permissions nothing loads and
     * the list stays empty. Both tasks run without a progress display and report to onResult.
     */
    private void fetchTourPlans() {
        this.viewModel.clearTourPlans();
        this.callback.onToggled(false);
        if (viewModel.isViewDateWiseAllowed() || viewModel.isViewDayWiseAllowed()) {
            CurrentRouteTask task = new CurrentRouteTask(context, this);
            task.setShowProgress(false);
            task.loadData();
        } else if (viewModel.isViewZaltaRoAllowed()) {
            ZaltaRoListTask task = new ZaltaRoListTask(this.context, this);
            task.setUserId(UserSession.getUserId(this.context));
            task.setDate(this.viewModel.getSelectedDate().getValue());
            task.setShowProgress(false);
            task.loadData();
        }
    }

    private void onMarketsLoaded(List<IdentifiedEntity> x) {
        // A null or empty selection sends no request.
        if (isNotEmpty(x)) {
            this.sendUpdateRoutePlan(x);
        }
    }

    private void clearLocalData() {
        CustomerInfoDao dao = new CustomerInfoDao(context);
        dao.insertMissingCustomers();
    }

    /**
     * A null or blank cache leaves the current list as it is. Otherwise the JSON is read as a list
     * of ZaltaRoDetailDTO.
     */
    private void restoreTourPlans(String str) {
        if (hasText(str)) {
            // The anonymous TypeToken subclass keeps the element type ArrayList<ZaltaRoDetailDTO>
            // at run time, so Gson builds DTOs rather than generic maps.
            List<ZaltaRoDetailDTO> tourPlans = new Gson().fromJson(str,
                    new TypeToken<ArrayList<ZaltaRoDetailDTO>>() {
                    }.getType());
            viewModel.setTourPlans(tourPlans);
        }
    }

    private void showMarketDialog(
            List<IdentifiedEntity> items,
            FilterDialogFragment.OnFilterSelectedListener listener) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        FilterDialogFragment fragment = FilterDialogFragment.newInstance(items, null, false);
        fragment.show(ft, "marketAdd");
        fragment.setListener(listener);
    }

    private void showDatePicker() {
        final DatePickerDialog.OnDateSetListener dateSetListener =
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month,
                                          int day) {
                        // Months are zero-based in both DatePicker and Calendar, so they pass
                        // through unchanged: picking March gives 2. Only the year, month and day
                        // are replaced, so the time of day stays at the current clock. Setting the
                        // date fires observeDate, which runs refreshZaltaRoDate.
                        Calendar selectedCal = Calendar.getInstance();
                        selectedCal.set(Calendar.YEAR, year);
                        selectedCal.set(Calendar.MONTH, month);
                        selectedCal.set(Calendar.DAY_OF_MONTH, day);
                        viewModel.setSelectedDate(selectedCal);
                    }
                };
        // The dialog opens on the selected date, or on today when none is set.
        Calendar selectedDate = viewModel.getSelectedDate().getValue();
        if (selectedDate == null) {
            selectedDate = Calendar.getInstance();
        }
        DatePickerDialog datePicker = new DatePickerDialog(context,
                dateSetListener, selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        datePicker.show();
    }

    /**
     * Observing the date calls refreshZaltaRoDate as soon as the date has a value. Routes trigger
     * the server update, and the activity-scoped sync flag triggers a refresh.
     */
    private void observeViewModel() {
        LiveData<Calendar> date = this.viewModel.getSelectedDate();
        this.observeDate(date);
        LiveData<List<ZaltaRoDetailDTO>> tourPlans = this.viewModel.getTourPlans();
        this.observeTourPlans(tourPlans);
        LiveData<Boolean> loading = this.viewModel.getRefreshing();
        this.observeLoading(loading);
        LiveData<List<IdentifiedEntity>> markets = this.viewModel.getRoutes();
        this.observeMarkets(markets);
        LiveData<List<LinkedGroupRecord>> levels = this.viewModel.getSourceList();
        this.observeLevels(levels);
        // Sync flag
        LiveData<Boolean> sync = this.sharedViewModel.getFlag();
        this.observeSyncFlag(sync);
    }

    private void observeDate(LiveData<Calendar> date) {
        final TodaysTaskFragment finalContext = this;
        date.observe(getViewLifecycleOwner(),
                res -> finalContext.onSelectedDateChanged(res));
    }

    private void observeLevels(LiveData<List<LinkedGroupRecord>> levels) {
        // The handler does nothing with the levels; buildMarketList reads getSourceList's current
        // value when the dialog opens.
        levels.observe(getViewLifecycleOwner(),
                x -> handleLevelsChanged(x));
    }

    private void observeMarkets(LiveData<List<IdentifiedEntity>> markets) {
        final TodaysTaskFragment finalInstance = this;
        markets.observe(getViewLifecycleOwner(),
                res -> finalInstance.onMarketsLoaded(res));
    }

    private void observeLoading(LiveData<Boolean> loading) {
        loading.observe(getViewLifecycleOwner(),
                res -> handleLoadingChanged(res));
    }

    private void observeSyncFlag(LiveData<Boolean> sync) {
        final TodaysTaskFragment finalInstance = this;
        sync.observe(getViewLifecycleOwner(),
                res -> finalInstance.onSyncFlagChanged(res));
    }

    private void observeTourPlans(LiveData<List<ZaltaRoDetailDTO>> x) {
        final TodaysTaskFragment finalContext = this;
        x.observe(getViewLifecycleOwner(),
                res -> finalContext.updateAdapter(res));
    }

    /**
     * Collects distinct market ids, as strings, and distinct customer ids across all tour plans,
     * then marks them through the DAO. Each DAO call is skipped when its set is empty. For
     * example, two plans in market 7 with customers 1, 2 and 2, 3 give markets ["7"] and customers
     * {1, 2, 3}.
     */
    private void saveSyncedIds(List<ZaltaRoDetailDTO> tourPlans) {
        final Set<String> markets = new HashSet<>();
        final Set<Long> customers = new HashSet<>();
        final CustomerInfoDao dao = new CustomerInfoDao(this.context);
        if (isNotEmpty(tourPlans)) {
            for (ZaltaRoDetailDTO zaltaRo : tourPlans) {
                if (zaltaRo.getMarket() != null) {
                    markets.add(String.valueOf(zaltaRo.getMarket().getId()));
                }
                if (isNotEmpty(zaltaRo.getCustomerList())) {
                    for (ZaltaRoDetailCustomerDTO customer : zaltaRo
                            .getCustomerList()) {
                        if (customer.getCustomer() != null) {
                            customers.add(customer.getCustomer().getId());
                        }
                    }
                }
            }
        }
        if (!markets.isEmpty()) {
            List<String> m = new ArrayList<>(markets);
            dao.markMarketsZaltaRo(m);
        }
        if (!customers.isEmpty()) {
            List<Long> c = new ArrayList<>(customers);
            dao.markZaltaRoCustomers(c);
        }
    }

    private void saveSyncTime(Calendar time) {
        CustomerInfoDao customerInfoDao = new CustomerInfoDao(this.context);
        // Hands the sync time to the DAO.
        customerInfoDao.refreshZaltaRoFlags(time);
    }

    private void updateAdapter(
            List<ZaltaRoDetailDTO> x) {
        if (this.adapter != null) {
            this.adapter.setItems(x);
        }
    }

    /**
     * Turns each level record into a dialog entry keyed by its owner id. The entry's code is the
     * record's title, appended only when getCode has text; getCode is parsed as JSON parent
     * markets and filtered by the user's rank. A null record still adds a blank entry, so the
     * result has one entry per level. With no levels the method returns null rather than an empty
     * list.
     */
    public List<IdentifiedEntity> buildMarketList() {
        List<LinkedGroupRecord> levels = viewModel.getSourceList().getValue();
        List<IdentifiedEntity> list = null;
        if (isNotEmpty(levels)) {
            list = new ArrayList<>();
            IdentifiedEntity entity;
            StringBuilder title;
            for (LinkedGroupRecord x : levels) {
                entity = new IdentifiedEntity();
                if (x != null) {
                    title = new StringBuilder();
                    if (hasText(x.getCode())) {
                        List<SyncJalmeRelDto.ParentMarketModelDto> marketList = new Gson().fromJson(x.getCode(),
                                new TypeToken<ArrayList<SyncJalmeRelDto.ParentMarketModelDto>>() {
                                }.getType());
                        if (isNotEmpty(marketList)) {
                            // filterAndSortMarkets keeps parent markets whose levelRank is at
                            // least the user's rank.
                            int minRank = UserSession.getUserRank(this.context);
                            List<SyncJalmeRelDto.ParentMarketModelDto> filteredList =
                                    filterAndSortMarkets(marketList, minRank);
                            // The filtered parent markets are walked but not added to the title
                            if (isNotEmpty(filteredList)) {
                                for (SyncJalmeRelDto.ParentMarketModelDto markets :
                                        filteredList) {
                                    if (markets != null) {
                                        filteredList.size();
                                    }
                                }
                            }
                        }
                        title.append(x.getTitle());
                    }
                    entity.setKey(x.getOwnerId());
                    entity.setCode(title.toString());
                }
                list.add(entity);
            }
        }
        return list;
    }

    public void setCallback(OnToggleListener callback) {
        this.callback = callback;
    }

    /**
     * Dispatches on request id; ids matching none of the three tasks are ignored. Each branch
     * turns ErrorInfo data into an exception caught by its own catch, which only prints the stack
     * trace. The view model and callback are then left untouched. Any other exception in a branch,
     * such as a failed cast, ends the same way.
     */
    @Override
    public void onResult(ResultEvent res) {
        if (res == null) {
            return;
        }
        if (isIntegerEqual(res.getRequestId(), ZaltaRoListTask.requestTag)) {
            try {
                if (res.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                List<ZaltaRoDetailDTO> list = (List<ZaltaRoDetailDTO>) res.getData();
                // Update adapter
                this.viewModel.setTourPlans(list);
                // If the data is of today then save to local
                Calendar now = Calendar.getInstance();
                Calendar selectedDate = this.viewModel.getSelectedDate().getValue();
                // Only a load for today writes local state, and the check compares the selected
                // date with the current clock, not with the today field.
                if (selectedDate != null && DateUtils.isSameDay(now, selectedDate)) {
                    // Clear local data
                    this.clearLocalData();
                    // Save tour plan markets
                    this.saveSyncedIds(list);
                    // Save sync time
                    Calendar syncTime = Calendar.getInstance();
                    this.saveSyncTime(syncTime);
                    // True when at least one tour plan came back, whether or not any plan has
                    // customers.
                    boolean hasCustomer = isNotEmpty(list);
                    AppPrefs.setHasCustomerInZaltaRo(this.context,
                            hasCustomer);
                }
                // Call parent
                if (this.callback != null) {
                    this.callback.onToggled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isIntegerEqual(res.getRequestId(), CurrentRouteTask.requestTag)) {
            try {
                if (res.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                // CurrentRouteTask returns route DTOs, which are converted before storing.
                // convertToZaltaRoDetails sets no customer lists, so saveSyncedIds marks only
                // markets here.
                List<MyCurrentSecRoutPlanWithCountDto> response = (List<MyCurrentSecRoutPlanWithCountDto>) res.getData();
                List<ZaltaRoDetailDTO> list = convertToZaltaRoDetails(response);
                // Update adapter
                this.viewModel.setTourPlans(list);
                // If the data is of today then save to local
                Calendar now = Calendar.getInstance();
                Calendar selectedDate = this.viewModel.getSelectedDate().getValue();
                if (selectedDate != null && DateUtils.isSameDay(now, selectedDate)) {
                    // Clear local data
                    this.clearLocalData();
                    // Save tour plan markets
                    this.saveSyncedIds(list);
                    // Save sync time
                    Calendar syncTime = Calendar.getInstance();
                    this.saveSyncTime(syncTime);
                    // Here the flag follows the size of the raw response.
                    boolean hasCustomer = isNotEmpty(response);
                    AppPrefs.setHasCustomerInZaltaRo(this.context,
                            hasCustomer);
                }
                // Call parent
                if (this.callback != null) {
                    this.callback.onToggled(true);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else if (isIntegerEqual(res.getRequestId(), UpdateRoutePlanTask.requestTag)) {
            try {
                if (res.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                Calendar now2 = Calendar.getInstance();
                // Setting the date to now makes observeDate re-run refreshZaltaRoDate for today,
                // which goes through the cached record.
                this.viewModel.setSelectedDate(now2);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ViewModelProvider provider = new ViewModelProvider(this);
        // This view model is fragment-scoped. ToggleViewModel comes from the activity, so its flag
        // is shared with the activity's other screens.
        this.viewModel = provider.get(ZaltaRoDashboardViewModel.class);
        this.binding.setItem(this.viewModel);
        provider = new ViewModelProvider(requireActivity());
        this.sharedViewModel = provider.get(ToggleViewModel.class);
        // today is set before observeViewModel because the date observer compares against it.
        // initUi runs after the observers are registered.
        this.today = Calendar.getInstance();
        this.setClickListeners();
        this.observeViewModel();
        this.initUi();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        this.binding = DataBindingUtil
                .inflate(inflater, R.layout.todays_task_fragment, container, false);
        // The binding's lifecycle owner here is the fragment itself, not its view lifecycle.
        this.binding.setLifecycleOwner(this);
        this.setHasOptionsMenu(true);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        return this.binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves menu item handling to the activity or other handlers.
        return false;
    }

    @Override
    public void onResume() {
        // requireActivity must be a HomeActivity; any other host makes the cast throw.
        super.onResume();
        ((HomeActivity) requireActivity()).showBottomNav();
    }

}
