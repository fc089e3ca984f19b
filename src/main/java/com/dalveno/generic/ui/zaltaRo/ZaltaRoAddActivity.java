/*
 * Lets the user fill in one tour-plan entry and returns it to the calling screen as an activity
 * result. The entry is either a holiday or weekend flag, or a market, start and end times, a tour
 * type, and picked distributors, customers and projects. Markets are chosen through a chain of
 * dropdowns, one per level of the user's hierarchy, where choosing a market loads its children
 * into the next level. In edit mode the incoming entry fills the fields and the market chain is
 * not built, so the saved market comes from that entry. Tour types load asynchronously and arrive
 * through onResult, which rebuilds the tour type spinner.
 */
package com.dalveno.generic.ui.zaltaRo;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.ZaltaRoDetailCustomerDTO;
import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.dalveno.generic.dto.ZaltaRoDetailDistributorDTO;
import com.dalveno.generic.dto.ZaltaRoDetailProjectDTO;
import com.dalveno.generic.dto.TourTypeDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.robiSfa.R;

import app.base.ToolbarActivity;
import app.cache.ProjectLastVisitCache;
import app.dao.CustomerDao;
import app.dao.DistributorDao;
import app.dao.MarketDao;
import app.dashboard.filter.MarketFilter;
import app.model2.Record;
import app.filter.FilterDialogFragment;
import app.lookup.TourTypeLoader;
import app.mapper.DistributorMapper;
import app.mapper.ZaltaRoCustomerMapper;
import app.mapper.ZaltaRoProjectMapper;
import app.model.IdentifiedEntity;
import app.network.ResultEvent;
import app.network.ResultListener;
import permission.ActionPermission;
import app.support.PermissionUtils;
import app.support.UserSession;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class ZaltaRoAddActivity extends ToolbarActivity
    implements ResultListener {

    /**
     * Tag for the debug log written when a market dropdown selection changes.
     */
    private final static String logTag = ZaltaRoAddActivity.class.getCanonicalName();
    private CheckBox cbHoliday;
    private CheckBox cbWeekend;
    private LinearLayout llMarket;
    private LinearLayout llTime;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private ImageView ivStartTime;
    private ImageView ivEndTime;
    private Spinner spinnerTourType;
    private CardView cvDistributor;
    private ImageView ivDistributorAdd;
    private LinearLayout llDistributorData;
    private CardView cvCustomer;
    private ImageView ivCustomerAdd;
    private LinearLayout llCustomerData;
    private CardView cvProject;
    private ImageView ivProjectAdd;
    private LinearLayout llProjectData;
    private EditText etComment;
    private Button btnDone;
    /**
     * Null until the user opens the matching time picker or edit data is parsed; a null calendar
     * is saved as a null time.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;
    private UserDTO user;
    /**
     * The user's hierarchy levels, ordered so that index i holds the level of rank i + 1; never
     * null after loadMarketLevels, as it falls back to an empty list.
     */
    private List<SolnoToDTO> marketLevels;
    /**
     * Fixed-size list with one slot per market level; Arrays.asList allows set but not add or
     * remove, so slots are only filled by createSolnoToRow. Slots above the user's level stay
     * null.
     */
    private List<Spinner> marketSpinners;
    /**
     * Parallel to marketSpinners: slot i holds the markets shown in spinner i, offset by one
     * because position 0 of each spinner is the select placeholder.
     */
    private List<List<MarketDTO>> marketsByLevel;
    private List<TourTypeDTO> tourTypes;
    /**
     * Selection lists shared with the picker dialogs; an entry counts as chosen only when its
     * enabled flag is true, both when displayed and when saved.
     */
    private List<IdentifiedEntity> distributors;
    private List<IdentifiedEntity> customers;
    private List<IdentifiedEntity> projects;
    private ZaltaRoDetailDTO zaltaRo;
    /**
     * True when opened to edit an existing entry; it switches off the market chain and makes
     * saving reuse the entry's own market.
     */
    private boolean isEditable;
    private Boolean canViewDistributor = false;
    private Boolean canViewCustomer = false;
    private Boolean canViewProject = false;
    /**
     * Rank of the user's own hierarchy level; -1 means unknown, which leaves the market chain
     * empty because it starts at index userRank - 1.
     */
    private int userRank = -1;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_tour_plan_add);
    }

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        // Without extras the screen stays in add mode with empty fields.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        // The same keys are written back into the result intent by saveZaltaRo.
        isEditable = extras.getBoolean("IS_EDITABLE", false);
        if (isEditable) {
            zaltaRo =
                (ZaltaRoDetailDTO)
                extras.getSerializable("TOUR_PLAN_DETAILS_KEY");
            // Must run before initStageExtra fills the views, because it sets the lists and
            // calendars those views read.
            loadEditData();
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // Each toggle recomputes the visibility of every dependent section from the current state
        // of both boxes.
        cbHoliday.setOnCheckedChangeListener(this::onHolidayChanged);
        cbWeekend.setOnCheckedChangeListener(this::onWeekendChanged);
        ivStartTime.setOnClickListener(this::onStartTimeClick);
        ivEndTime.setOnClickListener(this::onEndTimeClick);
        ivDistributorAdd.setOnClickListener(this::onDistributorAddClick);
        ivCustomerAdd.setOnClickListener(this::onCustomerAddClick);
        ivProjectAdd.setOnClickListener(this::onProjectAddClick);
        btnDone.setOnClickListener(this::onDoneClick);
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        // Tour types are re-requested on every data refresh; the spinner is rebuilt when the
        // result arrives.
        loadTourTypes();
    }

    private void onHolidayChanged(CompoundButton buttonView, boolean isChecked) {
        updateVisibility();
    }

    private void onWeekendChanged(CompoundButton buttonView, boolean isChecked) {
        updateVisibility();
    }

    private void onStartTimeClick(View view) {
        // The icon's view id tells showTimePicker which calendar to edit.
        onTimeFieldClick(ivStartTime.getId());
    }

    private void onEndTimeClick(View view) {
        onTimeFieldClick(ivEndTime.getId());
    }

    private void onDistributorAddClick(View view) {
        pickDistributors();
    }

    private void onCustomerAddClick(View view) {
        pickCustomers();
    }

    private void onProjectAddClick(View view) {
        pickProjects();
    }

    private void onDoneClick(View view) {
        saveZaltaRo();
    }

    @Override
    public void onResult(ResultEvent event) {
        if (event == null) {
            return;
        }
        if (AppUtils.isIntegerEqual(event.getRequestId(), TourTypeLoader.requestTag)) {
            try {
                // Unchecked cast of the loader payload; a failure while casting or building the
                // spinner is printed and the old spinner is kept.
                tourTypes = (List<TourTypeDTO>) event.getData();
                setupTourTypeSpinner();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void initStageBase() {
        super.initStageBase();
        user = UserSession.getUser(this);
        loadUserRank();
        loadMarketLevels();
        // Both lists start with every slot null and must be sized here before createSolnoToRow and
        // loadMarketsForLevel write into them by level index.
        marketSpinners = Arrays.asList(new Spinner[marketLevels.size()]);
        marketsByLevel = Arrays.asList(new List[marketLevels.size()]);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();

        cbHoliday = findViewById(R.id.cb_holiday);
        cbWeekend = findViewById(R.id.cb_weekend);
        llMarket = findViewById(R.id.ll_market);
        llTime = findViewById(R.id.ll_time);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        ivStartTime = findViewById(R.id.iv_start_time);
        ivEndTime = findViewById(R.id.iv_end_time);
        spinnerTourType = findViewById(R.id.spinner_tour_plan_type);
        cvDistributor = findViewById(R.id.cv_distributor);
        ivDistributorAdd = findViewById(R.id.iv_distributor_add);
        llDistributorData = findViewById(R.id.ll_distributor_data);
        cvCustomer = findViewById(R.id.cv_customer);
        ivCustomerAdd = findViewById(R.id.iv_customer_add);
        llCustomerData = findViewById(R.id.ll_customer_data);
        cvProject = findViewById(R.id.cv_project);
        ivProjectAdd = findViewById(R.id.iv_project_add);
        llProjectData = findViewById(R.id.ll_project_data);
        etComment = findViewById(R.id.et_comment);
        btnDone = findViewById(R.id.btn_done);
    }

    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        // Checking the boxes here fires their listeners, which hide the market, time and detail
        // sections for holiday or weekend entries.
        updateDayTypeViews();
        // Builds the chain only in add mode; in edit mode llMarket keeps its layout content.
        buildMarketLevels();
        updateTimeLabels();
        setupTourTypeSpinner();
        refreshDistributorList();
        refreshCustomerList();
        refreshProjectList();
        fillComment();
    }

    private void updateDayTypeViews() {
        if (zaltaRo != null) {
            // AppUtils.isTrue leaves a box unchecked when the stored flag is null.
            cbHoliday.setChecked(AppUtils.isTrue(zaltaRo.getIsHoliday()));
            cbWeekend.setChecked(AppUtils.isTrue(zaltaRo.getIsWeekend()));
        }
    }

    @Override
    protected void onInitExtra() {
        super.onInitExtra();
        // These flags gate the three detail cards here and again in updateVisibility, so a card
        // hidden for lack of permission stays hidden when the day type changes.
        canViewDistributor = PermissionUtils.hasPermission(this, ActionPermission.VIEW_DISTRIBUTOR);
        canViewCustomer = PermissionUtils.hasPermission(this, ActionPermission.VIEW_CUSTOMER);
        canViewProject = PermissionUtils.hasPermission(this, ActionPermission.VIEW_PROJECT);
        setViewShown(cvDistributor, canViewDistributor);
        setViewShown(cvCustomer, canViewCustomer);
        setViewShown(cvProject, canViewProject);
    }

    private void fillComment() {
        if (zaltaRo == null) {
            return;
        }
        etComment.setText(zaltaRo.getComment());
    }

    /**
     * Rebuilds a section list from scratch, one plain TextView per entry showing its code; a null
     * or empty list leaves the section empty.
     */
    private void fillNameLayout(LinearLayout linearLayout,
                                List<IdentifiedEntity> list) {
        linearLayout.removeAllViews();
        if (!AppUtils.isNotEmpty(list)) {
            return;
        }
        // Only the checked entries are listed
        for (IdentifiedEntity en : list) {
            if (en == null || !AppUtils.isTrue(en.getEnabled())) {
                continue;
            }
            TextView tv = new TextView(this);
            tv.setText(en.getCode());
            linearLayout.addView(tv);
        }
    }

    private void refreshCustomerList() {
        fillNameLayout(llCustomerData, customers);
    }

    private void refreshDistributorList() {
        fillNameLayout(llDistributorData, distributors);
    }

    /**
     * Adds one labelled dropdown row per level from the user's level down to the last one, then
     * loads the top row with markets of the user's rank and no parent. Example: userRank 2 and
     * four levels gives rows for indices 1, 2 and 3, and index 1 is loaded with rank 2; with
     * userRank -1 the loop starts at -2 and adds nothing.
     */
    private void buildMarketLevels() {
        if (!isEditable) {
            llMarket.removeAllViews();
            // One dropdown per market level, starting at the user's own level
            for (int i = userRank - 1; i >= 0 && i < marketLevels.size(); i++) {
                SolnoToDTO solnoTo = marketLevels.get(i);
                View solnoToView = createSolnoToRow(solnoTo, i);
                llMarket.addView(solnoToView);
            }
            // The range check keeps an unknown rank or a rank past the last level from loading
            // anything.
            int levelIndex = userRank - 1;
            if (marketLevels != null
                && levelIndex >= 0
                && marketLevels.size() > 0
                && levelIndex < marketLevels.size()) {
                loadMarketsForLevel(levelIndex, marketLevels.get(levelIndex).getId(),
                                    userRank, null);
            }
        }
    }

    /**
     * Fills the spinner of one level from marketsByLevel, placeholder first, then binds the
     * cascade listener that captures this level index.
     */
    private void setupMarketSpinner(int levelIndex) {

        List<MarketDTO> markets = marketsByLevel.get(levelIndex);
        Spinner spinner = marketSpinners.get(levelIndex);

        // A level not yet loaded shows only the placeholder.
        if (markets == null) {
            markets = new ArrayList<>();
        }

        List<String> names = new ArrayList<>();
        names.add(
            getResources().getString(
                R.string.market_select)
        );

        for (MarketDTO m : markets) {
            if (m != null) {
                names.add(m.getMarketName());
            } else {
                // A null market still takes a slot, so spinner positions stay aligned with list
                // indexes.
                names.add(
                    getResources().getString(
                        R.string.market_select)
                );
            }
        }

        ArrayAdapter<String> adapter =
            new ArrayAdapter<>(this,
                               android.R.layout.simple_spinner_item,
                               names);
        adapter.setDropDownViewResource(
            android.R.layout.simple_spinner_dropdown_item
        );
        spinner.setAdapter(adapter);

        // With exactly one market it is preselected at position 1; otherwise the placeholder at
        // position 0 is shown.
        spinner.setSelection(
            AppUtils.isNotEmpty(markets) && markets.size() == 1 ? 1 : 0);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                Log.d(logTag, "market level: " + levelIndex + " position:" + position);
                // Position 0 is the placeholder, so a market at position p is marketsByLevel entry
                // p - 1.
                if (position == 0) {
                    // Clearing a level clears every level below it
                    for (int i = levelIndex; i < marketLevels.size(); i++) {
                        Spinner sp = marketSpinners.get(i);
                        if (sp != null) {
                            sp.setSelection(0);
                        }
                    }
                } else {
                    // Load the child markets of the selected one into the next level
                    if (levelIndex + 1 < marketLevels.size()) {
                        // The next level's rank is its index plus one, so picking at index 1 loads
                        // index 2 with rank 3, filtered to children of the picked market.
                        loadMarketsForLevel(levelIndex + 1,
                                            marketLevels.get(levelIndex + 1).getId(),
                                            levelIndex + 1 + 1,
                                            marketsByLevel.get(levelIndex)
                                                .get(position - 1).getId());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void refreshProjectList() {
        fillNameLayout(llProjectData, projects);
    }

    private void updateTimeLabels() {

        if (startCalendar != null) {
            tvStartTime.setText(
                DateUtils.formatTime12hNullSafe(startCalendar));
        }

        if (endCalendar != null) {
            tvEndTime.setText(
                DateUtils.formatTime12hNullSafe(endCalendar));
        }
    }

    /**
     * Prepends a null placeholder to tourTypes itself, so the spinner position and the list index
     * match and UiHelper.selectedItem can read the chosen type directly.
     */
    private void setupTourTypeSpinner() {
        if (tourTypes == null) {
            tourTypes = new ArrayList<>();
        }
        List<String> names = new ArrayList<>();

        // A null entry at position 0 stands for "select"
        if (tourTypes.isEmpty() || tourTypes.get(0) != null) {
            tourTypes.add(0, null);
        }

        for (TourTypeDTO t : tourTypes) {
            if (t == null) {
                names.add(getResources().getString(R.string.tour_plan_type_select));
            } else {
                names.add(t.getName());
            }
        }

        ArrayAdapter<String> adapter =
            new ArrayAdapter<>(this,
                               android.R.layout.simple_spinner_dropdown_item,
                               names);
        spinnerTourType.setAdapter(adapter);

        // In edit mode the stored tour type is found by matching its name in the shown names; with
        // no match the index stays zero, the placeholder.
        int selectedIndex = 0;
        if (zaltaRo != null && zaltaRo.getTourType() != null) {
            selectedIndex = UiHelper.indexOfStringOrZero(
                names, zaltaRo.getTourType().getName());
        }

        spinnerTourType.setSelection(selectedIndex);
    }

    private void loadTourTypes() {
        // The result arrives in onResult under TourTypeLoader.requestTag.
        new TourTypeLoader(this, this).loadData();
    }

    private void showSelectionDialog(String tag, List<IdentifiedEntity> availableItems,
                                     List<IdentifiedEntity> selectedItems,
                                     FilterDialogFragment.OnFilterSelectedListener listener) {
        // The listener is set after show is called, so selections reach the matching onXSelected
        // handler that replaces the field and redraws its section.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FilterDialogFragment f = FilterDialogFragment
            .newInstance(availableItems, selectedItems, false);
        f.show(transaction, tag);
        f.setListener(listener);
    }

    /**
     * Opens a 12-hour clock picker for the start or end time, chosen by the icon id, seeded from
     * the current calendar or from now when none exists yet.
     */
    private void showTimePicker(final int viewId) {

        TimePickerDialog timePickerDialog = null;

        TimePickerDialog.OnTimeSetListener onTimeSetListener =
            new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    // The callback writes into the same calendar instance the dialog was seeded
                    // from, then refreshes both labels.
                    if (viewId == ivStartTime.getId()) {
                        startCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        startCalendar.set(Calendar.MINUTE, minute);
                    } else if (viewId == ivEndTime.getId()) {
                        endCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        endCalendar.set(Calendar.MINUTE, minute);
                    }
                    updateTimeLabels();
                }
            };

        if (viewId == ivStartTime.getId()) {
            if (startCalendar == null) {
                startCalendar = Calendar.getInstance();
            }
            timePickerDialog =
                new TimePickerDialog(this,
                                     onTimeSetListener,
                                     startCalendar.get(Calendar.HOUR_OF_DAY),
                                     startCalendar.get(Calendar.MINUTE),
                                     false
                );
        } else if (viewId == ivEndTime.getId()) {
            if (endCalendar == null) {
                endCalendar = Calendar.getInstance();
            }
            timePickerDialog =
                new TimePickerDialog(this,
                                     onTimeSetListener,
                                     endCalendar.get(Calendar.HOUR_OF_DAY),
                                     endCalendar.get(Calendar.MINUTE),
                                     false
                );
        }

        // An id matching neither icon builds no dialog, so nothing is shown.
        if (timePickerDialog != null) {
            timePickerDialog.show();
        }
    }

    private void loadMarketLevels() {
        if (user != null) {
            // A user without a hierarchy gets an empty level list, which yields no market rows.
            marketLevels = user.getSolnoToHierarchy();
        }
        if (marketLevels == null) {
            marketLevels = new ArrayList<>();
        }
    }

    /**
     * Converts the stored entry's lists into selection entities through the mappers and parses its
     * time strings into calendars; does nothing outside edit mode.
     */
    private void loadEditData() {
        if (!isEditable || zaltaRo == null) {
            return;
        }
        projects = ZaltaRoProjectMapper.toRefList(zaltaRo.getProjectList());
        customers = ZaltaRoCustomerMapper.toCustomerItems(zaltaRo.getCustomerList());
        distributors =
            DistributorMapper.toZaltaRoDistributorList(zaltaRo.getDistributorList());
        startCalendar = DateUtils.parseTime(zaltaRo.getStartTime());
        endCalendar = DateUtils.parseTime(zaltaRo.getEndTime());
    }

    /**
     * Each link of the role chain is checked for null so a missing role, level or rank keeps
     * userRank at -1.
     */
    private void loadUserRank() {
        if (user == null) {
            return;
        }
        if (user.getUserRole() == null
            || user.getUserRole().getSolnoTo() == null
            || user.getUserRole().getSolnoTo().getRank() == null) {
            return;
        }
        userRank = user.getUserRole().getSolnoTo().getRank();
    }

    private void onTimeFieldClick(int viewId) {
        showTimePicker(viewId);
    }

    /**
     * Turns the cached last-visit records into selection entries keyed by parent id, with a code
     * such as "Name (REF)" and the last name as description; a blank reference is replaced by a
     * resource string.
     */
    private void showProjectDialog(List projects) {
        List<IdentifiedEntity> availableProjects = new ArrayList<>();
        if (AppUtils.isNotEmpty(projects)) {
            for (Record p : (List<Record>) projects) {
                if (p == null) {
                    continue;
                }
                IdentifiedEntity item = new IdentifiedEntity();
                item.setKey(p.getParentId());
                item.setCode(p.getFirstName() + " ("
                             + UiHelper.blankToResourceString(this, p.getReference()) + ")");
                item.setDescription(p.getLastName());
                availableProjects.add(item);
            }
        }
        showSelectionDialog("project", availableProjects, this.projects,
                            this::onProjectsSelected);
    }

    /**
     * Walks upward from the deepest level; example with four levels and userRank 2: it checks
     * indices 3, 2 and 1 and returns the first one whose spinner is off the placeholder.
     */
    private MarketDTO getSelectedMarket() {

        try {

            // The deepest level with a selection decides the market
            for (int i = marketLevels.size() - 1; i >= userRank - 1; i--) {

                // Levels above the user's own have null spinner slots, but the loop's lower bound
                // keeps it from reaching them when the rank is valid.
                int selectedIndex = marketSpinners.get(i).getSelectedItemPosition();

                if (selectedIndex != 0) {
                    // The spinner position minus one gives the index into that level's market
                    // list.
                    MarketDTO m = marketsByLevel.get(i).get(selectedIndex - 1);
                    if (m != null && m.getId() != null) {
                        return m;
                    }
                }
            }

        } catch (Exception e) {
            // Any exception is printed and null returned, which saveZaltaRo treats as no market
            // selected.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Offers the customers found for the currently selected market, even when none is selected,
     * with the current choice passed in so earlier picks show as chosen.
     */
    private void pickCustomers() {
        CustomerDao dao = new CustomerDao(this);
        MarketDTO market = getSelectedMarket();
        MarketFilter filter = new MarketFilter();
        filter.setMarket(market);
        List<CustomerDTO> customerList = dao.findByFilter(filter);
        List<IdentifiedEntity> customers = new ArrayList<>();
        if (AppUtils.isNotEmpty(customerList)) {
            for (CustomerDTO c : customerList) {
                if (c == null) {
                    continue;
                }
                IdentifiedEntity customer = new IdentifiedEntity();
                // Customer name becomes the shown code and customer code the description; saving
                // reads the key and code back.
                customer.setKey(c.getId());
                customer.setCode(c.getCustomerName());
                customer.setDescription(c.getCustomerCode());
                customers.add(customer);
            }
        }
        showSelectionDialog("customer", customers, this.customers,
                            this::onCustomersSelected);
    }

    /**
     * Replaces the whole selection with the dialog's list; the index argument is not used.
     */
    private void onCustomersSelected(List customers, int index) {
        this.customers = customers;
        refreshCustomerList();
    }

    /**
     * Inflates one market row and registers its spinner in marketSpinners before the null check,
     * so even a row for a null level has a slot filled.
     */
    private View createSolnoToRow(SolnoToDTO level,
                                      int levelIndex) {
        View view = LayoutInflater.from(this)
            .inflate(R.layout.listitem_market_dropdown,
                     null);
        TextView tvLevel = view.findViewById(R.id.tv_market_level);
        Spinner spMarket = view.findViewById(R.id.spinner_market);
        marketSpinners.set(levelIndex, spMarket);
        if (level == null) {
            return view;
        }
        tvLevel.setText(
            String.format("%s:",
                          level.getSolnoToName()));
        // Must run after the spinner is registered, since setupMarketSpinner reads it from
        // marketSpinners.
        setupMarketSpinner(levelIndex);
        return view;
    }

    private void pickProjects() {
        // Observes the cached last visits; the dialog opens once with the first list delivered.
        final LiveData<?> lastVisits = ProjectLastVisitCache.getInstance(((DalveNoApplication) getApplication()).getDatabase()).getAllLastVisits();
        lastVisits.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object value) {
                // The observer removes itself first so later cache updates do not open the dialog
                // again.
                lastVisits.removeObserver(this);
                showProjectDialog((List) value);
            }
        });
    }

    private void onProjectsSelected(List projects, int index) {
        this.projects = projects;
        refreshProjectList();
    }

    /**
     * Synchronously queries markets of the given rank under the given parent, a null parent
     * meaning the top of the chain, stores them in the level's slot and rebuilds that spinner.
     */
    private void loadMarketsForLevel(int levelIndex, Long solnoToId,
                                     int rank,
                                     Long parentMarketId) {
        showProgress();
        MarketDao dao = new MarketDao(this);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setRank(rank);
        criteria.setParentMarketId(parentMarketId);
        List<MarketDTO> markets = dao.search(criteria);
        // Replacing the slot drops any earlier list, so a new parent selection fully resets this
        // level's choices.
        marketsByLevel.set(levelIndex, markets);
        setupMarketSpinner(levelIndex);
        hideProgress();
    }

    /**
     * Offers every stored distributor, unfiltered by market, with name as code and distributor
     * code as description.
     */
    private void pickDistributors() {
        DistributorDao dao = new DistributorDao(this);
        List<DistributorDTO> distributorList = dao.getAll();
        List<IdentifiedEntity> distributors = new ArrayList<>();
        if (AppUtils.isNotEmpty(distributorList)) {
            for (DistributorDTO d : distributorList) {
                if (d == null) {
                    continue;
                }
                IdentifiedEntity distributor = new IdentifiedEntity();
                distributor.setKey(d.getId());
                distributor.setCode(d.getName());
                distributor.setDescription(d.getCode());
                distributors.add(distributor);
            }
        }
        showSelectionDialog("distributor", distributors, this.distributors,
                            this::onDistributorsSelected);
    }

    private void onDistributorsSelected(List distributors,
                                        int index) {
        this.distributors = distributors;
        refreshDistributorList();
    }

    private void updateVisibility() {
        // Holidays and weekends need no market, time or visit details
        int visibility = (cbHoliday.isChecked() || cbWeekend.isChecked()) ? View.GONE : View.VISIBLE;
        llMarket.setVisibility(visibility);
        llTime.setVisibility(visibility);
        boolean shown = visibility == View.VISIBLE;
        // Each card needs both a working day and its view permission.
        setViewShown(cvCustomer, shown && AppUtils.isTrue(canViewCustomer));
        setViewShown(cvDistributor, shown && AppUtils.isTrue(canViewDistributor));
        setViewShown(cvProject, shown && AppUtils.isTrue(canViewProject));
    }

    /**
     * Builds a new detail object and returns it with RESULT_OK; a working day without a market
     * stops with a toast and the screen stays open.
     */
    private void saveZaltaRo() {

        ZaltaRoDetailDTO details = new ZaltaRoDetailDTO();

        // Carrying the original id over lets the caller match the result to an existing entry.
        if (zaltaRo != null) {
            details.setId(zaltaRo.getId());
        }

        if (!cbHoliday.isChecked() && !cbWeekend.isChecked()) {
            MarketDTO market;

            // In edit mode the market chain was never built, so the stored market is reused.
            if (isEditable && zaltaRo != null) {
                market = zaltaRo.getMarket();
            } else {
                market = getSelectedMarket();
            }

            if (market == null) {
                showToastResource(R.string.tour_plan_no_market_selected);
                return;
            }

            String startTime = null;
            if (startCalendar != null) {
                // Appends a seconds part to the formatted time; a time never picked is saved as
                // null.
                startTime = DateUtils.formatTime24h(startCalendar) + ":00";
            }

            String endTime = null;
            if (endCalendar != null) {
                endTime = DateUtils.formatTime24h(endCalendar) + ":00";
            }

            details.setMarket(market);
            details.setStartTime(startTime);
            details.setEndTime(endTime);
            details
                .setTourType(UiHelper.selectedItem(spinnerTourType, tourTypes));

            if (AppUtils.isNotEmpty(distributors)) {
                List<ZaltaRoDetailDistributorDTO> distributorList = new ArrayList<>();
                for (IdentifiedEntity entity : distributors) {
                    // Only enabled entries are saved, matching what fillNameLayout shows; each
                    // becomes a DTO carrying just the id and name.
                    if (entity == null || !AppUtils.isTrue(entity.getEnabled())) {
                        continue;
                    }
                    ZaltaRoDetailDistributorDTO d = new ZaltaRoDetailDistributorDTO();
                    DistributorDTO distributor = new DistributorDTO();
                    distributor.setId(entity.getKey());
                    distributor.setName(entity.getCode());
                    d.setDistributor(distributor);
                    distributorList.add(d);
                }
                details.setDistributorList(distributorList);
            }

            if (AppUtils.isNotEmpty(customers)) {
                List<ZaltaRoDetailCustomerDTO> customersList = new ArrayList<>();
                for (IdentifiedEntity entity : customers) {
                    if (entity == null || !AppUtils.isTrue(entity.getEnabled())) {
                        continue;
                    }
                    ZaltaRoDetailCustomerDTO c = new ZaltaRoDetailCustomerDTO();
                    CustomerDTO customer = new CustomerDTO();
                    customer.setId(entity.getKey());
                    customer.setCustomerName(entity.getCode());
                    c.setCustomer(customer);
                    customersList.add(c);
                }
                details.setCustomerList(customersList);
            }

            if (AppUtils.isNotEmpty(projects)) {
                List<ZaltaRoDetailProjectDTO> projectList = new ArrayList<>();
                for (IdentifiedEntity entity : projects) {
                    if (entity == null || !AppUtils.isTrue(entity.getEnabled())) {
                        continue;
                    }
                    ZaltaRoDetailProjectDTO p = new ZaltaRoDetailProjectDTO();
                    ProjectDTO project = new ProjectDTO();
                    project.setId(entity.getKey());
                    project.setName(entity.getCode());
                    p.setProject(project);
                    projectList.add(p);
                }
                details.setProjectList(projectList);
            }

        } else {
            // Holiday and weekend entries carry only these flags and the comment; market, times
            // and picked lists are left unset.
            details.setIsHoliday(cbHoliday.isChecked());
            details.setIsWeekend(cbWeekend.isChecked());
        }

        // The comment is saved in both branches.
        details.setComment(etComment.getText().toString());

        Intent intent = new Intent();
        // The result is read by the caller under the same keys this screen receives.
        intent.putExtra("TOUR_PLAN_DETAILS_KEY", details);
        intent.putExtra("IS_EDITABLE", isEditable);
        setResult(RESULT_OK, intent);
        finish();
    }
}
