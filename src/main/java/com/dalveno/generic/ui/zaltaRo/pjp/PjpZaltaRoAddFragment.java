/*
 * Runs the add-tour-plan form. onActivityCreated creates both view models, reads the arguments,
 * wires the clicks, embeds the market picker and starts the observers, in that order. A market
 * choice comes back into the view model's selection result and clears any chosen distributor. The
 * distributor is picked single-select, while tour-with users are picked multi-select from the
 * loaded accounts and need a market first. Submit checks the required fields and duplicates, sends
 * a PjpTourRequest, and on success publishes a matching display MonthlyZaltaRoDetails carrying the
 * returned id.
 */
package com.dalveno.generic.ui.zaltaRo.pjp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.TourTypeDTO;
import com.dalveno.generic.dto.microservice.MonthlyZaltaRoDetails;
import com.dalveno.generic.dto.microservice.PjpTourRequest;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.robiSfa.R;

import app.binding.VisitFormBinding;
import app.model2.Account;
import app.model2.LinkedGroupRecord;
import app.model2.Token;
import app.filter.FilterDialogFragment;
import app.lookup.TourTypeLoader;
import soldefen.MarketFragment;
import app.model.IdentifiedEntity;
import app.model.CalendarDay;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.support.AppPrefs;
import zaltaro.AddPjpZaltaRoTask;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;
import pjp.PjpZaltaRoViewModel;
import pjp.SelectionForwarder;
import pjp.ZaltaRoSelectionViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Form for adding one PJP tour plan entry on a date. The user picks a market through a child
 * MarketFragment, then a single distributor, optional tour-with users and a tour type. On success
 * the entry goes to the activity-scoped sharedViewModel. Both the tour-type reload and the add
 * request report back through onResult.
 */
public class PjpZaltaRoAddFragment extends Fragment implements ResultListener {
    /**
     * Set in onAttach. Used for toasts, loaders, spinner adapters and the TextViews built for the
     * selected distributor and users.
     */
    private Context context;
    /**
     * Inflated in onCreateView, which runs before onActivityCreated, so readArguments and the
     * observers can use it.
     */
    private VisitFormBinding binding;
    /**
     * Fragment-scoped and only created in onActivityCreated, so no click or observer handler may
     * run before that.
     */
    private PjpZaltaRoViewModel viewModel;
    private ZaltaRoSelectionViewModel sharedViewModel;
    private boolean activityCreated = false;

    /**
     * Builds a display copy of what buildZaltaRoRequest sends, with names and codes added, so the
     * list can show the new entry without refetching. The ids must stay in step with
     * buildZaltaRoRequest.
     */
    private MonthlyZaltaRoDetails buildZaltaRoDetails() {
        MonthlyZaltaRoDetails details = new MonthlyZaltaRoDetails();

        //for date
        details.setTourDate(DateUtils.formatIsoDate(viewModel.getSelectedDate()));

        //for tourWithUsers
        List<IdentifiedEntity> tourUsers = viewModel.getDistributorListLiveData().getValue();
        if (AppUtils.isNotEmpty(tourUsers)) {
            List<MonthlyZaltaRoDetails.TourUser> tourWithUsers = new ArrayList<>();
            for (IdentifiedEntity user : tourUsers) {
                if (user != null) {
                    MonthlyZaltaRoDetails.TourUser tourUser = new MonthlyZaltaRoDetails.TourUser();
                    tourUser.setId(user.getKey());
                    // The name comes from getCode and the code from getDescription, the same
                    // mapping used for the distributor below. The adapter shows them as "name
                    // (code)".
                    tourUser.setName(user.getCode());
                    tourUser.setCode(user.getDescription());
                    tourWithUsers.add(tourUser);
                }
            }
            details.setTourWithUsers(tourWithUsers);
        }

        //for distributor
        IdentifiedEntity distributorIdentity = viewModel.getSelectedDistributorLiveData().getValue();
        if (distributorIdentity != null) {
            MonthlyZaltaRoDetails.Distributor distributor = new MonthlyZaltaRoDetails.Distributor();
            distributor.setId(distributorIdentity.getKey());
            distributor.setName(distributorIdentity.getCode());
            distributor.setCode(distributorIdentity.getDescription());
            details.setDistributor(distributor);
        }

        //for market
        LinkedGroupRecord market = viewModel.getSelectionResult().getValue();
        if (market != null) {
            MonthlyZaltaRoDetails.Market marketDTO = new MonthlyZaltaRoDetails.Market();
            // getOwnerId() is the market key here, in the request and in hasDuplicateZaltaRo. All
            // three must use the same getter.
            marketDTO.setId(market.getOwnerId());
            marketDTO.setName(market.getTitle());
            marketDTO.setCode(market.getSubtitle());
            // The SolnoTo's name becomes the label in front of the market line in
            // PjpZaltaRoAdapter.
            MonthlyZaltaRoDetails.SolnoTo solnoToDTO = new MonthlyZaltaRoDetails.SolnoTo();
            solnoToDTO.setId(market.getSourceId());
            solnoToDTO.setName(market.getKind());
            marketDTO.setSolnoTo(solnoToDTO);
            details.setMarket(marketDTO);
        }

        //for tour type
        if (viewModel.getSelectedTourType() != null) {
            MonthlyZaltaRoDetails.TourType tourType = new MonthlyZaltaRoDetails.TourType();
            // The tour-type id comes from getExpiresAt, the same getter used for the request and
            // for the spinner keys.
            tourType.setId(viewModel.getSelectedTourType().getExpiresAt());
            tourType.setName(viewModel.getSelectedTourType().getValue());
            details.setTourType(tourType);
        }

        //for comment
        details.setComment(viewModel.getMessages().get());

        return details;
    }

    /**
     * Null accounts are skipped, and a null or empty input gives an empty list.
     */
    private List<IdentifiedEntity> convertToTourUsers(List<Account> accounts) {
        List<IdentifiedEntity> resultList = new ArrayList<>();

        if (AppUtils.isNotEmpty(accounts)) {
            for (Account account : accounts) {
                if (account != null) {
                    IdentifiedEntity identifiedEntity = viewModel.createDistributor(
                            account.getUserId(),
                            account.getUserName(),
                            account.getUserCode());
                    resultList.add(identifiedEntity);
                }
            }
        }

        return resultList;
    }

    /**
     * Each field is set only when its selection exists. validateForm has already required market,
     * tour type and distributor, so only the tour-with users and the comment can be absent.
     */
    private PjpTourRequest buildZaltaRoRequest() {
        PjpTourRequest request = new PjpTourRequest();

        List<IdentifiedEntity> tourUsers = viewModel.getDistributorListLiveData().getValue();
        if (AppUtils.isNotEmpty(tourUsers)) {
            List<Long> tourWithUserIds = new ArrayList<>();
            for (IdentifiedEntity user : tourUsers) {
                if (user != null) {
                    tourWithUserIds.add(user.getKey());
                }
            }
            request.setTourWithUserIds(tourWithUserIds);
        }

        IdentifiedEntity distributor = viewModel.getSelectedDistributorLiveData().getValue();
        if (distributor != null) {
            request.setDistributorId(distributor.getKey());
        }

        LinkedGroupRecord market = viewModel.getSelectionResult().getValue();
        if (market != null) {
            request.setMarketId(market.getOwnerId());
        }

        request.setDate(DateUtils.formatIsoDate(viewModel.getSelectedDate()));

        if (viewModel.getSelectedTourType() != null) {
            request.setTourTypeId(viewModel.getSelectedTourType().getExpiresAt());
        }

        request.setComment(viewModel.getMessages().get());

        return request;
    }

    /**
     * The current distributor becomes a one-element preselection; with nothing chosen the dialog
     * gets null.
     */
    private void showDistributorPicker() {
        List<IdentifiedEntity> list = viewModel.getDistributors();
        List<IdentifiedEntity> selection = null;
        if (viewModel.getSelectedDistributorLiveData().getValue() != null) {
            selection = new ArrayList<>();
            selection.add(viewModel.getSelectedDistributorLiveData().getValue());
        }
        showSelectionDialog(list, selection, this::onDistributorSelected, true);
    }

    private void submitZaltaRo() {
        if (validateForm()) {
            createZaltaRo();
        }
    }

    /**
     * Candidates come from the accounts stored by onMarketsLoaded. Without a market the picker
     * does not open and a toast is shown.
     */
    private void showTourUserPicker() {
        LinkedGroupRecord selectedMarket = viewModel.getSelectionResult().getValue();
        if (selectedMarket != null) {
            List<IdentifiedEntity> list = convertToTourUsers(viewModel.getSelectedItems());
            List<IdentifiedEntity> selection = viewModel.getDistributorListLiveData().getValue();
            showSelectionDialog(list, selection, this::onTourUsersSelected, false);
        } else {
            UiHelper.showLongToastRes(context, R.string.market_no_market_selected);
        }
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // This key must match newInstance and PjpZaltaRoAdapter.navigateToZaltaRoForm.
            CalendarDay args = (CalendarDay) arguments.getSerializable("TOUR_PLAN_DATA");
            // Bundle.getBoolean returns false when the key is absent, so an open from
            // PjpZaltaRoAdapter runs as non-editing and later shows the success dialog.
            boolean isUpdate = arguments.getBoolean("IS_TRUE");
            viewModel.setEditing(isUpdate);
            if (args != null) {
                // The date goes to the view model for the request and to the binding for display.
                // setTourDate keeps the day's existing details for hasDuplicateZaltaRo.
                viewModel.setSelectedDate(args.getDate());
                viewModel.setTourDate(args);
                binding.setSelectedDate(args.getDate());
            }
        }
    }

    private void bindClickListeners() {
        // prevIcon opens the distributor picker and nextIcon opens the tour-with user picker.
        binding.prevIcon.setOnClickListener(this::onDistributorClick);
        binding.nextIcon.setOnClickListener(this::onTourUserClick);
        binding.submitButton.setOnClickListener(this::onSubmitClick);
    }

    /**
     * Rejects a submit when one of this date's existing details has both the selected market id
     * and the selected distributor id. For example, existing entries {market 5, distributor 9} and
     * {market 6, distributor 10} do not reject market 5 with distributor 10. No args or no details
     * means no duplicate.
     */
    private boolean hasDuplicateZaltaRo() {
        CalendarDay zaltaRoArgs = viewModel.getTourDate();
        if (zaltaRoArgs == null || zaltaRoArgs.getDetails() == null) {
            return false;
        }
        LinkedGroupRecord selectedMarket = viewModel.getSelectionResult().getValue();
        IdentifiedEntity selectedDistributor = viewModel.getSelectedDistributorLiveData().getValue();
        if (selectedMarket == null || selectedDistributor == null) {
            return false;
        }

        for (MonthlyZaltaRoDetails details : zaltaRoArgs.getDetails()) {
            if (details.getMarket() != null && details.getDistributor() != null
                    && Objects.equals(details.getMarket().getId(), selectedMarket.getOwnerId())
                    && Objects.equals(details.getDistributor().getId(), selectedDistributor.getKey())) {
                return true;
            }
        }

        return false;
    }

    /**
     * The picker is single-select, so only the first element is taken. A null list clears the
     * distributor; index is not used.
     */
    private void onDistributorSelected(List<IdentifiedEntity> list, int index) {
        if (list != null) {
            viewModel.selectDistributor(list.get(0));
        } else {
            viewModel.selectDistributor(null);
        }
    }

    /**
     * Replaces the whole tour-with list with the dialog's result.
     */
    private void onTourUsersSelected(List<IdentifiedEntity> list, int index) {
        viewModel.setDistributorList(list);
    }

    private void onDistributorClick(View view) {
        showDistributorPicker();
    }

    private void onTourUserClick(View view) {
        showTourUserPicker();
    }

    private void onSubmitClick(View view) {
        submitZaltaRo();
    }

    /**
     * LiveData delivers its current value when observation starts, so a market already held at
     * that point also clears the distributor.
     */
    private void onMarketChanged(LinkedGroupRecord linkedGroupRecord) {
        viewModel.clearDistributorSelection();
    }

    /**
     * The spinner is filled only when tour types are marked synced and the list is non-null.
     * Otherwise they are reloaded through TourTypeLoader, whose result arrives in onResult.
     */
    private void onTourTypesLoaded(List<Token> list) {
        if (AppPrefs.isTourTypeSynced(context) && list != null) {
            setupTourTypeSpinner(list);
        } else {
            showErrorDialog();
        }
    }

    /**
     * Stores the accounts as the candidate list for showTourUserPicker.
     */
    private void onMarketsLoaded(List<Account> accounts) {
        List<Account> fixedAccount = accounts;
        this.viewModel.setSelectedItems(fixedAccount);
    }

    /**
     * Always marks the form as editing, so the success dialog in onResult is not shown for
     * instances made here.
     */
    public static PjpZaltaRoAddFragment newInstance(CalendarDay args) {
        PjpZaltaRoAddFragment fragment = new PjpZaltaRoAddFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("TOUR_PLAN_DATA", args);
        bundle.putBoolean("IS_TRUE", true);
        fragment.setArguments(bundle);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Rebuilt from scratch on every change, one TextView per entity for which
     * AppUtils.isNotTrue(getEnabled()) holds; other entities are not listed.
     */
    private void showSelectedUsers(LinearLayout endRow, List<IdentifiedEntity> newList) {
        endRow.removeAllViews();
        if (AppUtils.isNotEmpty(newList)) {
            for (IdentifiedEntity entity : newList) {
                if (entity != null && AppUtils.isNotTrue(entity.getEnabled())) {
                    TextView textView = new TextView(context);
                    textView.setText(entity.getCode());
                    endRow.addView(textView);
                }
            }
        }
    }

    private void showSelectedDistributor(LinearLayout startRow, IdentifiedEntity entity) {
        startRow.removeAllViews();
        // The same getEnabled rule as for tour users decides whether the distributor is shown at
        // all.
        if (entity != null && AppUtils.isNotTrue(entity.getEnabled())) {
            TextView textView = new TextView(context);
            textView.setText(entity.getCode());
            startRow.addView(textView);
        }
    }

    private void onDistributorChanged(IdentifiedEntity entity) {
        showSelectedDistributor(this.binding.startRow, entity);
    }

    private void showMarketFragment() {
        // The market list opens at the level given by viewModel.getSolnoTo(), and its choice is
        // passed through a SelectionForwarder built on this view model.
        MarketFragment fragment = MarketFragment.newInstanceForLevel(viewModel.getSolnoTo());
        fragment.setListener(new SelectionForwarder(this.viewModel));
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace rather than add, so running this again swaps the child instead of stacking a
        // second picker in the container.
        ft.replace(R.id.market_fragment_container, fragment);
        ft.commit();
    }

    private void setupTourTypeSpinner(List<Token> types) {
        if (types == null) {
            types = new ArrayList<>();
        }
        // A null placeholder is put at index 0 unless one is already there. The list is changed in
        // place, so a second call on the same list adds no second placeholder.
        if (types.isEmpty() || types.get(0) != null) {
            types.add(0, null);
        }
        List<String> tourTypes = new ArrayList<>();
        List<Long> tourTypeKeys = new ArrayList<>();
        for (Token type : types) {
            if (type == null) {
                tourTypeKeys.add(null);
                tourTypes.add(getResources().getString(R.string.common_please_select));
            } else {
                tourTypeKeys.add(type.getExpiresAt());
                tourTypes.add(UiHelper.nullToResourceString(context, type.getValue()));
            }
        }

        ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, tourTypes);
        this.binding.typeSpinner.setAdapter(typeAdapter);
        // One real type gives [null, A] of size 2, so A is preselected. Two types give size 3 and
        // the placeholder stays selected, as does an empty input that becomes [null].
        int selection = types.size() == 2 ? 1 : 0;
        binding.typeSpinner.setSelection(selection);
        List<Token> typeList = types;
        binding.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking the placeholder sets the tour type to null, which validateForm rejects.
                PjpZaltaRoAddFragment.this.viewModel.setSelectedTourType(typeList.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setupMarketSelection() {
        showMarketFragment();
    }

    private void onTourUsersChanged(List<IdentifiedEntity> list) {
        showSelectedUsers(binding.endRow, list);
    }

    /**
     * The outcome arrives in onResult under AddPjpZaltaRoTask.requestTag.
     */
    private void createZaltaRo() {
        AddPjpZaltaRoTask task = new AddPjpZaltaRoTask(context, this);
        task.addPjpTour(buildZaltaRoRequest());
    }

    /**
     * Starts a tour-type reload; the data is saved in onResult.
     */
    private void showErrorDialog() {
        TourTypeLoader loader = new TourTypeLoader(context, this);
        loader.loadData();
    }

    private void showSelectionDialog(List<IdentifiedEntity> items, List<IdentifiedEntity> selectedItems, FilterDialogFragment.OnFilterSelectedListener listener, boolean isSingleSelection) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        FilterDialogFragment fragment = FilterDialogFragment.newInstance(items, selectedItems, isSingleSelection);
        // Both pickers use the same "distributor" tag; the listener is attached right after show.
        fragment.show(ft, "distributor");
        fragment.setListener(listener);
    }

    /**
     * Every observer is bound to the view lifecycle, so it stops when the view is destroyed and is
     * added again when the view is created again.
     */
    private void observeViewModels() {
        observeTourTypes(viewModel.getTourTypes());
        observeMarkets(viewModel.observeMarketDetails(context));
        observeDistributor(viewModel.getSelectedDistributorLiveData());
        observeTourUsers(viewModel.getDistributorListLiveData());
        observeMarket(viewModel.getSelectionResult());
    }

    private void observeDistributor(LiveData<IdentifiedEntity> entity) {
        entity.observe(getViewLifecycleOwner(), this::onDistributorChanged);
    }

    private void observeMarket(LiveData<LinkedGroupRecord> record) {
        record.observe(getViewLifecycleOwner(), this::onMarketChanged);
    }

    private void observeTourUsers(LiveData<List<IdentifiedEntity>> users) {
        users.observe(getViewLifecycleOwner(), this::onTourUsersChanged);
    }

    private void observeTourTypes(LiveData<List<Token>> tokens) {
        tokens.observe(getViewLifecycleOwner(), this::onTourTypesLoaded);
    }

    private void observeMarkets(LiveData<List<Account>> accounts) {
        accounts.observe(getViewLifecycleOwner(), this::onMarketsLoaded);
    }

    private boolean validateForm() {
        // Zero means no error. The checks run in the order market, tour type, distributor, so only
        // the first missing field is reported, and the duplicate check runs only when all three
        // are set.
        int message = 0;

        if (viewModel.getSelectionResult().getValue() == null) {
            message = R.string.tour_plan_no_market_validation;
        } else if (viewModel.getSelectedTourType() == null) {
            message = R.string.tour_plan_no_tour_type_validation;
        } else if (viewModel.getSelectedDistributorLiveData().getValue() == null) {
            message = R.string.tour_plan_no_distributor_validation;
        }

        if (message != 0) {
            UiHelper.showLongToastRes(context, message);
            return false;
        }

        if (hasDuplicateZaltaRo()) {
            UiHelper.showLongToastRes(context, R.string.tour_plan_same_tour_plan);
            return false;
        }

        return true;
    }

    @Override
    public void onResult(ResultEvent event) {
        // Results are told apart by request id. An ErrorInfo payload throws into the catch, which
        // only prints the stack trace, so nothing is saved or published.
        if (event == null) return;
        try {
            if (AppUtils.isIntegerEqual(event.getRequestId(), TourTypeLoader.requestTag)) {
                if (event.getData() instanceof ErrorInfo) throw new Exception();
                // Unchecked cast; any payload of another type also ends in the catch.
                List<TourTypeDTO> tourTypeList = (List<TourTypeDTO>) event.getData();

                viewModel.saveTourTypes(tourTypeList);
            } else if (AppUtils.isIntegerEqual(event.getRequestId(), AddPjpZaltaRoTask.requestTag)) {
                if (event.getData() instanceof ErrorInfo) throw new Exception();
                // Stays null when the payload is not a Long, and the published details then carry
                // no id.
                Long zaltaRoId = null;
                if (event.getData() instanceof Long) {
                    zaltaRoId = (Long) event.getData();
                }

                // Built from the form's state when the result arrives, so it reflects whatever is
                // selected at that moment.
                MonthlyZaltaRoDetails newDetails = buildZaltaRoDetails();
                newDetails.setId(zaltaRoId);
                sharedViewModel.setSelectedDetails(newDetails);

                viewModel.clearSavedDate();

                if (!viewModel.isEditing()) {
                    UiHelper.showDismissDialogForView(
                            context,
                            binding.getRoot(),
                            R.string.dialog_title_success,
                            R.string.submit_successful
                    );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The fragment scope keeps the form state across configuration changes. The activity scope
        // lets another screen read the details passed to setSelectedDetails.
        viewModel = new ViewModelProvider(this)
                .get(PjpZaltaRoViewModel.class);

        sharedViewModel = new ViewModelProvider(requireActivity())
                .get(ZaltaRoSelectionViewModel.class);

        binding.setEmployee(viewModel);
        // Arguments are read before observing starts, so the selected date and day details are in
        // place before any observer runs.
        readArguments();
        bindClickListeners();
        setupMarketSelection();
        observeViewModels();

        activityCreated = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setFragment lets the layout's binding expressions call into this fragment.
        binding = DataBindingUtil.inflate(inflater, R.layout.pjp_tour_plan_add_fragment, container, false);
        binding.setFragment(this);

        /*
         * Setting toolbar status
         * */
        setHasOptionsMenu(true);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            // requireNonNull throws if the hosting activity has no support action bar.
            Objects.requireNonNull(actionBar).setHomeAsUpIndicator(R.drawable.ic_back_black);
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomNav();
    }
}
