/*
 * Shows sales target and achievement figures in three lists (markets, product groups and products)
 * and lets the user drill into a market and back out. On start it copies the shared filter into
 * its own view model. It then fires the loaders that match the view model's level (1, 2 or 3) and
 * the per-category flags, and every response comes back to onResult. onResult stores the list in
 * the view model and clears the filter's market and market level, and LiveData observers rebuild
 * the matching container row by row. Tapping a row pushes its market on that category's stack and
 * reloads the category; tapping the list header pops it and reloads with the parent market. A true
 * applied flag on the activity-scoped view model reloads all three categories.
 */
package app.sales.target;

import static app.util2.AppUtils.isEmpty;
import static app.util2.AppUtils.isIntegerEqual;
import static app.util2.AppUtils.isNotEmpty;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.MarketProductGroupTargetAchievementDTO;
import com.dalveno.generic.dto.MarketProductTargetAchievementDTO;
import com.dalveno.generic.dto.VelviRenAchievementDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductGroupDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.robiSfa.R;

import app.binding.MarketTargetListItemBinding;
import app.binding.ReportFilterBinding;
import app.dao.SolnoToDao;
import app.dashboard.filter.SolnoToFilter;
import app.dranolio.MarketProductGroupTargetDetailLoader;
import app.dranolio.MarketProductGroupTargetLoader;
import app.dranolio.MarketProductGroupTargetSummaryLoader;
import app.target2.VelviRenCountLoader;
import app.target2.VelviRenLoader;
import app.target2.VelviRenPeriodLoader;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.target.MarketProductTargetAchievementLoader;
import app.target.MarketProductTargetDetailLoader;
import app.target.MarketProductTargetSummaryLoader;
import app.support.UserSession;

import java.util.List;
import java.util.Stack;

/**
 * Passes itself as the ResultListener to every loader it creates, so all nine kinds of response
 * arrive at onResult on this one instance.
 */
public class VelviRenFragment extends Fragment implements ResultListener {

    /**
     * Category selectors for refreshDownloadsForType, pushMarketToStack and popStackByType.
     * TYPE_ALL matters only in refreshDownloadsForType, where it starts all three categories; both
     * stack methods return early on it.
     */
    private static final int TYPE_ALL = 0;
    private static final int TYPE_MARKET = 1;
    private static final int TYPE_GROUP = 2;
    private static final int TYPE_PRODUCT = 3;

    /**
     * Set in onAttach and not cleared anywhere in this class.
     */
    private Context context;
    /**
     * Scoped to this fragment; holds the level, the filter copy returned by getUserProfile, the
     * nine result lists and the three drill-down stacks.
     */
    private VelviRenViewModel viewModel;
    /**
     * Scoped to the activity, so every fragment of that activity gets the same instance; it
     * supplies the selected filter and the applied flag that triggers a full reload.
     */
    private TargetFilterViewModel sharedViewModel;
    private ReportFilterBinding binding;
    /**
     * Loaded once in initData and read only by currentUserSolnoTo.
     */
    private UserDTO user;

    public VelviRenFragment() {
    }

    /**
     * The int goes into the arguments under "TYPE" and, through readTypeArgument, becomes the view
     * model's level. Callers therefore pass 1, 2 or 3 to pick the primary, secondary or dealer
     * loaders. Any other value starts no loader, because each start method checks for exactly 1, 2
     * or 3.
     */
    public static VelviRenFragment newInstance(int type) {
        VelviRenFragment fragment = new VelviRenFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    // @workflow: create the view and return the view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root itself and the framework
        // adds it to container.
        binding = DataBindingUtil.inflate(inflater, R.layout.market_target_fragment, container, false);
        // Lets the binding observe LiveData values bound in the layout with this fragment as
        // lifecycle owner.
        binding.setLifecycleOwner(this);

        return binding.getRoot();
    }

    // @workflow: obtain the view models, bind them and start the first downloads
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // viewModel must exist before readTypeArgument and initData, because both write into it.
        viewModel = new ViewModelProvider(this).get(VelviRenViewModel.class);
        // requireActivity scopes this view model to the activity, so the filter and the applied
        // flag are the same objects other screens of that activity read and write.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(TargetFilterViewModel.class);
        binding.setFilter(viewModel);
        binding.setSortOrder(sharedViewModel);
        // Must run before refreshDownloadsForType, which reads the level set here. Without
        // arguments the level keeps whatever the view model already holds.
        readTypeArgument();
        initData();
        // All three state flags start true. Each is later set from whether the market list
        // (error), the group list (loading) or the product list (empty) is null or empty, once
        // that list's observer fires.
        binding.setError(true);
        binding.setLoading(true);
        binding.setEmpty(true);
        // The filter copy has to be in place before any download starts, because every loader is
        // handed viewModel.getUserProfile().
        loadSelectedLevel();
        refreshDownloadsForType(TYPE_ALL);
        // Observers are attached after the downloads start. LiveData hands a new observer its
        // latest value once the view lifecycle is active, so a list stored before this call is
        // still rendered.
        observeAllTargets();
    }

    // @workflow: save reference of context
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for inflating rows, opening SolnoToDao and constructing loaders. All of these
        // run only after attach.
        this.context = context;
    }

    // @workflow: read TYPE argument and assign level to view model
    private void readTypeArgument() {
        // With no arguments the level is left untouched. An argument bundle without the key yields
        // 0, which matches no loader.
        Bundle args = getArguments();
        if (args != null) {
            int type = args.getInt("TYPE", 0);
            viewModel.setLevel(type);
        }
    }

    // @workflow: initialization
    protected void initData() {
        // May be null. currentUserSolnoTo then yields null and the filter gets no market
        // level.
        user = UserSession.getUser(context);

        // Built once per onActivityCreated; the refresh and drill-down paths never call these
        // again.
        viewModel.buildMarketTitle();
        viewModel.buildGroupTitle();
        viewModel.buildProductTitle();
    }

    /**
     * The B observers get the primary (level 1) lists, the C observers the secondary (level 2)
     * lists and the A observers the dealer (level 3) lists, for each of the three categories.
     */
    private void observeAllTargets() {
        observeMarketTargetsB(viewModel.getPrimaryMarketTargets());
        observeMarketTargetsC(viewModel.getSecondaryMarketTargets());
        observeMarketTargetsA(viewModel.getDealerMarketTargets());
        observeProductGroupTargetsB(viewModel.getPrimaryGroupTargets());
        observeProductGroupTargetsC(viewModel.getSecondaryGroupTargets());
        observeProductGroupTargetsA(viewModel.getDealerGroupTargets());
        observeProductTargetsB(viewModel.getPrimaryProductTargets());
        observeProductTargetsC(viewModel.getSecondaryProductTargets());
        observeProductTargetsA(viewModel.getDealerProductTargets());
        observeStackA(viewModel.getPrimaryMarketStack());
        observeChildStack(viewModel.getSecondaryMarketStack());
        observeParentStack(viewModel.getDealerMarketStack());
        // The only trigger for a full reload after start; see onRefreshRequested.
        observeRefreshFlag(sharedViewModel.getApplied());
    }

    // @workflow: copy the selected filter into the view model
    private void loadSelectedLevel() {
        // updateSelectedMarket and onResult later set and clear market and market level on this
        // object, so it is taken through SolnoToFilter.copy instead of using the shared value
        // directly.
        SolnoToFilter userProfile = sharedViewModel.getSelectedDate().getValue();
        // When getUserProfile() ends up null, updateSelectedMarket, selectMarket, popStackByType
        // and onResult skip their changes to it.
        viewModel.setUserProfile(SolnoToFilter.copy(userProfile));
    }

    // @workflow: start download depending on type in proper order
    private void refreshDownloadsForType(int type) {
        // The level argument picks the primary (1), secondary (2) or dealer (3) loader inside each.
        Integer level = viewModel.getLevel().getValue();
        // TYPE_ALL starts market, then group, then product requests. With level 2, for example, it
        // can fire VelviRenPeriodLoader, MarketProductGroupTargetDetailLoader and
        // MarketProductTargetDetailLoader, each only if its matching isXSecondary flag is true.
        if (isIntegerEqual(type, TYPE_ALL)) {
            startMarketTargetDownloads(level);
            startProductGroupTargetDownloads(level);
            startProductTargetDownloads(level);
        } else if (isIntegerEqual(type, TYPE_MARKET)) {
            startMarketTargetDownloads(level);
        } else if (isIntegerEqual(type, TYPE_GROUP)) {
            startProductGroupTargetDownloads(level);
        } else if (isIntegerEqual(type, TYPE_PRODUCT)) {
            startProductTargetDownloads(level);
        }
    }

    // @workflow: render and bind product group targets as level 1
    private void observeProductGroupTargetsA(LiveData<List<MarketProductGroupTargetAchievementDTO>> data) {
        // Bound to the view lifecycle, so this observer is removed when the view is destroyed, and
        // a recreated view registers a fresh one through onActivityCreated.
        VelviRenFragment tempThis = this;
        data.observe(getViewLifecycleOwner(), list -> tempThis.renderProductGroupTargetsA(list));
    }

    /**
     * Fed the dealer group list. It rebuilds footerRow on each emission and rewires the totalView
     * header so that a tap pops the group stack.
     */
    private void renderProductGroupTargetsA(List<MarketProductGroupTargetAchievementDTO> list) {
        // A null or empty list sets the loading flag; a list with any entry clears it, even if
        // every entry is null.
        binding.setLoading(isEmpty(list));

        Stack<MarketDTO> stack = viewModel.getSecondaryMarketStack().getValue();
        // True once at least one group row has been drilled into, because selectMarket pushes onto
        // this stack for TYPE_GROUP.
        viewModel.setGroupLoading(stack != null && !stack.empty());
        binding.totalView.setTextColor(getResources().getColor(R.color.colorTextBlue));
        binding.totalView.setPaintFlags(binding.totalView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Each of the three group renderers replaces this listener, so the wired handler comes
        // from whichever group list emitted last. All three handlers pop the group stack the same
        // way.
        binding.totalView.setOnClickListener(v -> VelviRenFragment.this.onProductGroupLevelOneClick(v));
        // Clearing first stops a second emission from appending a duplicate set of rows.
        binding.footerRow.removeAllViews();

        if (isNotEmpty(list)) {
            for (MarketProductGroupTargetAchievementDTO item : list) {
                // Null entries are skipped and leave no placeholder row.
                if (item == null) continue;
                // procedure to render
                MarketTargetListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.market_target_list_item, null, false);
                // convey data
                MarketDTO m = item.getMarket();
                ProductGroupDTO p = item.getProductGroup();
                // The first visible measure wins, in the order amount, unit, pack, volume. If none
                // is visible, both values stay null. This dealer list reads the dealer visibility
                // flags.
                Double target = null, achieved = null;
                if(viewModel.isDealerAmountVisible()) {
                    target = item.getTargetAmount();
                    achieved = item.getAchievedAmount();
                } else if(viewModel.isDealerUnitVisible()) {
                    target = item.getTargetUnit();
                    achieved = item.getAchievedUnit();
                } else if(viewModel.isDealerPackVisible()) {
                    target = item.getTargetPack();
                    achieved = item.getAchievedPack();
                } else if(viewModel.isDealerVolumeVisible()) {
                    target = item.getTargetVolume();
                    achieved = item.getAchievedVolume();
                }
                // The row layout reads these four values through data binding. Target and achieved
                // can both be null when no dealer measure is visible.
                itemBinding.setMarket(m);
                itemBinding.setProductGroup(p);
                itemBinding.setValue(target);
                itemBinding.setQuantity(achieved);
                // if deeper level is available
                if (resolveSolnoTo(m) != null) {
                    // click is enabled
                    itemBinding.textView2.setTextColor(getResources().getColor(R.color.colorTextBlue));
                    // Only rows whose market has a level found by SolnoToDao become drill-down
                    // links. A null market never does.
                    itemBinding.textView2.setPaintFlags(itemBinding.textView2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    // The lambda captures m, so each row opens its own market. selectMarket pushes
                    // it on the group stack and reloads only the group list.
                    itemBinding.textView2.setOnClickListener(v -> VelviRenFragment.this.onProductGroupLevelTwoClick(m, v));
                }
                // render into view
                binding.footerRow.addView(itemBinding.getRoot());
            }
        }
    }

    // @workflow: render and bind product targets as level 1
    private void observeProductTargetsA(LiveData<List<MarketProductTargetAchievementDTO>> data) {
        VelviRenFragment tempThis = this;
        data.observe(getViewLifecycleOwner(), list -> tempThis.renderProductTargetsA(list));
    }

    /**
     * Fed the dealer product list. It follows the group renderer but writes contentRow, the empty
     * flag and the countView header, and it checks the dealer market stack that TYPE_PRODUCT
     * pushes to.
     */
    private void renderProductTargetsA(List<MarketProductTargetAchievementDTO> list) {
        // The product list alone drives the empty flag: null or empty sets it, and any entry
        // clears it.
        binding.setEmpty(isEmpty(list));

        Stack<MarketDTO> stack = viewModel.getDealerMarketStack().getValue();
        viewModel.setProductLoading(stack != null && !stack.empty());
        binding.countView.setTextColor(getResources().getColor(R.color.colorTextBlue));
        binding.countView.setPaintFlags(binding.countView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Each of the three product renderers rebinds countView, and every handler it can bind
        // pops the dealer market stack.
        binding.countView.setOnClickListener(v -> VelviRenFragment.this.onProductLevelOneClick(v));
        // Removes rows from the previous emission before the new ones are added.
        binding.contentRow.removeAllViews();

        if (isNotEmpty(list)) {
            for (MarketProductTargetAchievementDTO item : list) {
                if (item == null) continue;
                // procedure to render
                MarketTargetListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.market_target_list_item, null, false);
                // convey data
                MarketDTO m = item.getMarket();
                ProductDTO p = item.getProduct();
                Double target = null, achieved = null;
                // Same first-visible-measure rule, again with the dealer flags. With amount hidden
                // and unit visible, for example, the values come from getTargetUnit and
                // getAchievedUnit even if pack and volume are also visible.
                if(viewModel.isDealerAmountVisible()) {
                    target = item.getTargetAmount();
                    achieved = item.getAchievedAmount();
                } else if(viewModel.isDealerUnitVisible()) {
                    target = item.getTargetUnit();
                    achieved = item.getAchievedUnit();
                } else if(viewModel.isDealerPackVisible()) {
                    target = item.getTargetPack();
                    achieved = item.getAchievedPack();
                } else if(viewModel.isDealerVolumeVisible()) {
                    target = item.getTargetVolume();
                    achieved = item.getAchievedVolume();
                }
                itemBinding.setMarket(m);
                itemBinding.setProduct(p);
                itemBinding.setValue(target);
                itemBinding.setQuantity(achieved);
                // if deeper level is available
                if (resolveSolnoTo(m) != null) {
                    // click is enabled
                    itemBinding.textView2.setTextColor(getResources().getColor(R.color.colorTextBlue));
                    itemBinding.textView2.setPaintFlags(itemBinding.textView2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    // Tapping pushes m on the dealer market stack and reloads only the product
                    // list.
                    itemBinding.textView2.setOnClickListener(v -> VelviRenFragment.this.onProductLevelTwoClick(m, v));
                }
                // render into view
                binding.contentRow.addView(itemBinding.getRoot());
            }
        }
    }

    // @workflow: render and bind market targets as level 1
    private void observeMarketTargetsA(LiveData<List<VelviRenAchievementDTO>> data) {
        VelviRenFragment tempThis = this;
        data.observe(getViewLifecycleOwner(), list -> tempThis.renderMarketTargetsA(list));
    }

    /**
     * Fed the dealer market list. Its rows carry only market, target and achieved, with no product
     * or group, and they go into headerRow.
     */
    private void renderMarketTargetsA(List<VelviRenAchievementDTO> list) {
        // The market list alone drives the error flag: null or empty sets it.
        binding.setError(isEmpty(list));

        Stack<MarketDTO> stack = viewModel.getPrimaryMarketStack().getValue();
        // Reads the primary market stack, the one TYPE_MARKET pushes to.
        viewModel.setMarketLoading(stack != null && !stack.empty());
        binding.titleView.setTextColor(getResources().getColor(R.color.colorTextBlue));
        binding.titleView.setPaintFlags(binding.titleView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // A header tap pops the market stack. With an empty stack, popStackByType changes nothing
        // and starts no request.
        binding.titleView.setOnClickListener(v -> VelviRenFragment.this.onSolnoToOneClick(v));
        binding.headerRow.removeAllViews();

        if (isNotEmpty(list)) {
            for (VelviRenAchievementDTO item : list) {
                if (item == null) continue;
                // procedure to render
                MarketTargetListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.market_target_list_item, null, false);
                // convey data
                MarketDTO m = item.getMarket();
                Double target = null, achieved = null;
                if(viewModel.isDealerAmountVisible()) {
                    target = item.getTargetAmount();
                    achieved = item.getAchievedAmount();
                } else if(viewModel.isDealerUnitVisible()) {
                    target = item.getTargetUnit();
                    achieved = item.getAchievedUnit();
                } else if(viewModel.isDealerPackVisible()) {
                    target = item.getTargetPack();
                    achieved = item.getAchievedPack();
                } else if(viewModel.isDealerVolumeVisible()) {
                    target = item.getTargetVolume();
                    achieved = item.getAchievedVolume();
                }
                itemBinding.setMarket(m);
                itemBinding.setValue(target);
                itemBinding.setQuantity(achieved);
                // if deeper level is available
                if (resolveSolnoTo(m) != null) {
                    // click is enabled
                    itemBinding.textView2.setTextColor(getResources().getColor(R.color.colorTextBlue));
                    itemBinding.textView2.setPaintFlags(itemBinding.textView2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    // Pushes m on the primary market stack and reloads only the market list, with
                    // the level taken from m.
                    itemBinding.textView2.setOnClickListener(v -> VelviRenFragment.this.onSolnoToOneItemClick(m, v));
                }
                // render into view
                binding.headerRow.addView(itemBinding.getRoot());
            }
        }
    }

    // @workflow: observe refresh flag
    private void observeRefreshFlag(LiveData<Boolean> data) {
        // Fires once when attached if the shared flag already holds a value, and again on each
        // later change.
        VelviRenFragment tempThis = this;
        data.observe(getViewLifecycleOwner(), f -> tempThis.onRefreshRequested(f));
    }

    // @workflow: redirect to refresh handler
    private void onRefreshRequested(Boolean newValue) {
        // The Boolean is unboxed here, so the flag must hold true or false whenever it emits.
        if (newValue) {
            viewModel.clearData();
            // The filter is re-copied only for levels 1 to 3. With any other level the old copy
            // stays, but no loader would start anyway.
            if (isIntegerEqual(viewModel.getLevel().getValue(), 1)
                    || isIntegerEqual(viewModel.getLevel().getValue(), 2)
                    || isIntegerEqual(viewModel.getLevel().getValue(), 3)) {
                SolnoToFilter userProfile = sharedViewModel.getSelectedDate().getValue();
                // The new copy replaces the old object, so any market picked by drilling down is
                // gone and the reload uses the shared filter's own market.
                viewModel.setUserProfile(SolnoToFilter.copy(userProfile));
            }
            refreshDownloadsForType(TYPE_ALL);
            // Resetting makes the next true a new event. The observer then receives false, which
            // this handler ignores.
            sharedViewModel.setApplied(false);
        }
    }

    // @workflow: set the filter's market level from its market or from the user's role
    private void updateSelectedMarket() {
        // Runs before each loader call because onResult clears market and market level after each
        // response. Without it, a request would go out with no level.
        if (viewModel.getUserProfile() != null) {
            // A drilled-into market sets the level from that market's own level. With no market,
            // the level comes from the user's role, as after popping back to the top.
            if (viewModel.getUserProfile().getMarket() != null) {
                MarketDTO m = viewModel.getUserProfile().getMarket();
                viewModel.getUserProfile().setMarket(m);
                viewModel.getUserProfile().setSolnoTo(resolveSolnoTo(m));
            } else {
                // Can be null when there is no user, role or role level, and the request then goes
                // out with no level.
                viewModel.getUserProfile().setSolnoTo(currentUserSolnoTo());
            }
        }
    }

    // @workflow: look up the market level of the given market
    private SolnoToDTO resolveSolnoTo(MarketDTO market) {
        // Returns null for a null market or when findById finds nothing. A non-null market must
        // carry a level object, because its id is read without a check. A new SolnoToDao is
        // created on every call, and the renderers call this once per row.
        SolnoToDTO solnoTo = null;
        if (market != null) {
            SolnoToDao dao = new SolnoToDao(context);
            // The row's market level is looked up by id through SolnoToDao, and the result object
            // is what the filter and the drill-down checks use.
            solnoTo = dao.findById(market.getSolnoTo().getId());
        }
        return solnoTo;
    }

    /**
     * Each branch first sets the filter's level, because the previous response cleared it, and
     * then hands the same filter object to its loader. The level holds one value at a time, so at
     * most one of the three branches runs.
     */
    private void startProductGroupTargetDownloads(Integer level) {
        if (isIntegerEqual(level, 1) && viewModel.isGroupPrimary()) {
            updateSelectedMarket();
            // onResult recognises this loader's response by
            // MarketProductGroupTargetSummaryLoader.loaderId.
            MarketProductGroupTargetSummaryLoader loader = new MarketProductGroupTargetSummaryLoader(context, this);
            loader.setFilter(viewModel.getUserProfile());
            // Group loaders start with init, product loaders with execute and market loaders with
            // loadData.
            loader.init();
        }
        if (isIntegerEqual(level, 2) && viewModel.isGroupSecondary()) {
            updateSelectedMarket();
            MarketProductGroupTargetDetailLoader loader = new MarketProductGroupTargetDetailLoader(context, this);
            loader.setFilter(viewModel.getUserProfile());
            loader.init();
        }
        if (isIntegerEqual(level, 3) && viewModel.isGroupDealer()) {
            updateSelectedMarket();
            MarketProductGroupTargetLoader loader = new MarketProductGroupTargetLoader(context, this);
            loader.setFilter(viewModel.getUserProfile());
            loader.init();
        }
    }

    /**
     * Same pattern as the group downloads. Level 1, 2 and 3 select the summary, detail and
     * achievement product loaders, and each runs only when its isProductX flag is true.
     */
    private void startProductTargetDownloads(Integer level) {
        if (isIntegerEqual(level, 1) && viewModel.isProductPrimary()) {
            updateSelectedMarket();
            MarketProductTargetSummaryLoader loader = new MarketProductTargetSummaryLoader(context, this);
            loader.setFilter(viewModel.getUserProfile());
            // onResult matches the reply against MarketProductTargetSummaryLoader.loadTag.
            loader.execute();
        }
        if (isIntegerEqual(level, 2) && viewModel.isProductSecondary()) {
            updateSelectedMarket();
            MarketProductTargetDetailLoader loader = new MarketProductTargetDetailLoader(context, this);
            loader.setFilter(viewModel.getUserProfile());
            loader.execute();
        }
        if (isIntegerEqual(level, 3) && viewModel.isProductDealer()) {
            updateSelectedMarket();
            MarketProductTargetAchievementLoader loader = new MarketProductTargetAchievementLoader(context, this);
            loader.setFilter(viewModel.getUserProfile());
            loader.execute();
        }
    }

    /**
     * Same pattern for markets. Level 1, 2 and 3 select VelviRenCountLoader, VelviRenPeriodLoader
     * and VelviRenLoader, and their replies are matched by each class's requestTag.
     */
    private void startMarketTargetDownloads(Integer level) {
        if (isIntegerEqual(level, 1) && viewModel.isMarketPrimary()) {
            updateSelectedMarket();
            VelviRenCountLoader loader = new VelviRenCountLoader(context, this);
            loader.setFilter(viewModel.getUserProfile());
            // The reply goes to onResult and then through setPrimaryMarketTargets into
            // renderMarketTargetsB.
            loader.loadData();
        }
        if (isIntegerEqual(level, 2) && viewModel.isMarketSecondary()) {
            updateSelectedMarket();
            VelviRenPeriodLoader loader = new VelviRenPeriodLoader(context, this);
            loader.setFilter(viewModel.getUserProfile());
            loader.loadData();
        }
        if (isIntegerEqual(level, 3) && viewModel.isMarketDealer()) {
            updateSelectedMarket();
            VelviRenLoader loader = new VelviRenLoader(context, this);
            loader.setFilter(viewModel.getUserProfile());
            loader.loadData();
        }
    }


    /**
     * Dispatches on the request id, compared with a static tag on each loader class: requestTag
     * for market loaders, loaderId for group loaders and loadTag for product loaders. An id that
     * matches none of them is ignored.
     */
    @Override
    public void onResult(ResultEvent e) {
        // A null event is dropped before getRequestId is called on it.
        if (e == null) return;
        List list;
        if (isIntegerEqual(e.getRequestId(), VelviRenCountLoader.requestTag)) {
            try {
                // An ErrorInfo payload becomes an exception, so the catch skips both the list
                // update and the filter reset. The previous list stays on screen, and the filter
                // keeps its market and level.
                if (e.getData() instanceof ErrorInfo) throw new Exception();
                // Raw cast. A payload of another type throws ClassCastException, which the catch
                // handles the same way as an error.
                list = (List) e.getData();
                // Setting this LiveData makes renderMarketTargetsB run with the primary market
                // list.
                viewModel.setPrimaryMarketTargets(list);
                if (viewModel.getUserProfile() != null) {
                    // Cleared after every successful response, which is why updateSelectedMarket
                    // runs before each request. For example, after a tap on market M the request
                    // carries M and M's level; once the reply arrives both are null again, while M
                    // stays on the market stack.
                    viewModel.getUserProfile().setSolnoTo(null);
                    viewModel.getUserProfile().setMarket(null);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (isIntegerEqual(e.getRequestId(), VelviRenPeriodLoader.requestTag)) {
            try {
                if (e.getData() instanceof ErrorInfo) throw new Exception();
                list = (List) e.getData();
                // Feeds renderMarketTargetsC through the secondary market observer.
                viewModel.setSecondaryMarketTargets(list);
                if (viewModel.getUserProfile() != null) {
                    viewModel.getUserProfile().setSolnoTo(null);
                    viewModel.getUserProfile().setMarket(null);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (isIntegerEqual(e.getRequestId(), VelviRenLoader.requestTag)) {
            try {
                if (e.getData() instanceof ErrorInfo) throw new Exception();
                list = (List) e.getData();
                // Feeds renderMarketTargetsA through the dealer market observer.
                viewModel.setDealerMarketTargets(list);
                if (viewModel.getUserProfile() != null) {
                    viewModel.getUserProfile().setSolnoTo(null);
                    viewModel.getUserProfile().setMarket(null);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (isIntegerEqual(e.getRequestId(), MarketProductGroupTargetSummaryLoader.loaderId)) {
            try {
                if (e.getData() instanceof ErrorInfo) throw new Exception();
                list = (List) e.getData();
                // Feeds renderProductGroupTargetsB.
                viewModel.setPrimaryGroupTargets(list);
                if (viewModel.getUserProfile() != null) {
                    viewModel.getUserProfile().setSolnoTo(null);
                    viewModel.getUserProfile().setMarket(null);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (isIntegerEqual(e.getRequestId(), MarketProductGroupTargetDetailLoader.loaderId)) {
            try {
                if (e.getData() instanceof ErrorInfo) throw new Exception();
                list = (List) e.getData();
                // Feeds renderProductGroupTargetsC.
                viewModel.setSecondaryGroupTargets(list);
                if (viewModel.getUserProfile() != null) {
                    viewModel.getUserProfile().setSolnoTo(null);
                    viewModel.getUserProfile().setMarket(null);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (isIntegerEqual(e.getRequestId(), MarketProductGroupTargetLoader.loaderId)) {
            try {
                if (e.getData() instanceof ErrorInfo) throw new Exception();
                list = (List) e.getData();
                // Feeds renderProductGroupTargetsA.
                viewModel.setDealerGroupTargets(list);
                if (viewModel.getUserProfile() != null) {
                    viewModel.getUserProfile().setSolnoTo(null);
                    viewModel.getUserProfile().setMarket(null);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (isIntegerEqual(e.getRequestId(), MarketProductTargetSummaryLoader.loadTag)) {
            try {
                if (e.getData() instanceof ErrorInfo) throw new Exception();
                list = (List) e.getData();
                // Feeds renderProductTargetsB.
                viewModel.setPrimaryProductTargets(list);
                if (viewModel.getUserProfile() != null) {
                    viewModel.getUserProfile().setSolnoTo(null);
                    viewModel.getUserProfile().setMarket(null);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (isIntegerEqual(e.getRequestId(), MarketProductTargetDetailLoader.loadTag)) {
            try {
                if (e.getData() instanceof ErrorInfo) throw new Exception();
                list = (List) e.getData();
                // Feeds renderProductTargetsC.
                viewModel.setSecondaryProductTargets(list);
                if (viewModel.getUserProfile() != null) {
                    viewModel.getUserProfile().setSolnoTo(null);
                    viewModel.getUserProfile().setMarket(null);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (isIntegerEqual(e.getRequestId(), MarketProductTargetAchievementLoader.loadTag)) {
            try {
                if (e.getData() instanceof ErrorInfo) throw new Exception();
                list = (List) e.getData();
                // Feeds renderProductTargetsA.
                viewModel.setDealerProductTargets(list);
                if (viewModel.getUserProfile() != null) {
                    viewModel.getUserProfile().setSolnoTo(null);
                    viewModel.getUserProfile().setMarket(null);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // level 2
    private void observeProductGroupTargetsB(LiveData<List<MarketProductGroupTargetAchievementDTO>> data) {
        VelviRenFragment tempThis = this;
        // Receives the primary group list stored by onResult for
        // MarketProductGroupTargetSummaryLoader.
        data.observe(getViewLifecycleOwner(), list -> tempThis.renderProductGroupTargetsB(list));
    }

    // level 3
    private void observeProductGroupTargetsC(LiveData<List<MarketProductGroupTargetAchievementDTO>> data) {
        VelviRenFragment tempThis = this;
        // Receives the secondary group list stored for MarketProductGroupTargetDetailLoader.
        data.observe(getViewLifecycleOwner(), list -> tempThis.renderProductGroupTargetsC(list));
    }

    // level 2
    private void observeProductTargetsB(LiveData<List<MarketProductTargetAchievementDTO>> data) {
        VelviRenFragment tempThis = this;
        // Receives the primary product list stored for MarketProductTargetSummaryLoader.
        data.observe(getViewLifecycleOwner(), list -> tempThis.renderProductTargetsB(list));
    }

    // level 3
    private void observeProductTargetsC(LiveData<List<MarketProductTargetAchievementDTO>> data) {
        VelviRenFragment tempThis = this;
        // Receives the secondary product list stored for MarketProductTargetDetailLoader.
        data.observe(getViewLifecycleOwner(), list -> tempThis.renderProductTargetsC(list));
    }

    // level 2
    private void observeMarketTargetsB(LiveData<List<VelviRenAchievementDTO>> data) {
        VelviRenFragment tempThis = this;
        // Receives the primary market list stored for VelviRenCountLoader.
        data.observe(getViewLifecycleOwner(), list -> tempThis.renderMarketTargetsB(list));
    }

    // level 3
    private void observeMarketTargetsC(LiveData<List<VelviRenAchievementDTO>> data) {
        VelviRenFragment tempThis = this;
        // Receives the secondary market list stored for VelviRenPeriodLoader.
        data.observe(getViewLifecycleOwner(), list -> tempThis.renderMarketTargetsC(list));
    }

    // stack observers
    private void observeStackA(LiveData<Stack<MarketDTO>> data) {
        data.observe(getViewLifecycleOwner(), s -> onParentStackA(s));
    }

    private static void onParentStackA(Stack<MarketDTO> stack) {
    }

    private void observeChildStack(LiveData<Stack<MarketDTO>> data) {
        data.observe(getViewLifecycleOwner(), s -> onChildStack(s));
    }

    private static void onChildStack(Stack<MarketDTO> stack) {
    }

    private void observeParentStack(LiveData<Stack<MarketDTO>> data) {
        data.observe(getViewLifecycleOwner(), s -> onParentStackB(s));
    }

    private static void onParentStackB(Stack<MarketDTO> stack) {
    }

    // @workflow: market level of the logged in user's role
    private SolnoToDTO currentUserSolnoTo() {
        SolnoToDTO solnoTo = null;
        // Each link is checked, so a missing user, role or role level all give null.
        if (user != null
                && user.getUserRole() != null
                && user.getUserRole().getSolnoTo() != null) {
            solnoTo = user.getUserRole().getSolnoTo();
        }
        return solnoTo;
    }

    // @workflow: handler when item was selected by user
    private void selectMarket(MarketDTO item, int type) {
        // Without a filter copy the tap is ignored: nothing is pushed and nothing reloads.
        if (viewModel.getUserProfile() != null) {
            // Set before the refresh so that updateSelectedMarket derives the level from this
            // market.
            viewModel.getUserProfile().setMarket(item);
            // remember the selection on the stack of this type
            pushMarketToStack(item, type);
            // refresh downloads
            refreshDownloadsForType(type);
        }
    }

    // @workflow: push the market on the stack of the given type, linked to the previous top as parent
    private void pushMarketToStack(MarketDTO item, int type) {
        // A null market is ignored, so it never reaches a stack.
        if (item == null) return;
        Stack<MarketDTO> stack = null;
        MarketDTO parent = null;
        // TYPE_MARKET, TYPE_GROUP and TYPE_PRODUCT map to the primary, secondary and dealer
        // stacks. A missing stack is created and stored in the view model; after that, push
        // changes it in place without another call to the view model.
        if (isIntegerEqual(type, TYPE_MARKET)) {
            stack = viewModel.getPrimaryMarketStack().getValue();
            if (stack == null) {
                stack = new Stack<>();
                viewModel.setPrimaryMarketStack(stack);
            }
            if (!stack.empty()) {
                parent = stack.peek();
            }
        } else if (isIntegerEqual(type, TYPE_GROUP)) {
            stack = viewModel.getSecondaryMarketStack().getValue();
            if (stack == null) {
                stack = new Stack<>();
                viewModel.setSecondaryMarketStack(stack);
            }
            if (!stack.empty()) {
                parent = stack.peek();
            }
        } else if (isIntegerEqual(type, TYPE_PRODUCT)) {
            stack = viewModel.getDealerMarketStack().getValue();
            if (stack == null) {
                stack = new Stack<>();
                viewModel.setDealerMarketStack(stack);
            }
            if (!stack.empty()) {
                parent = stack.peek();
            }
        } else return;
        // Linking each market to the one below it gives popStackByType its way back. Tapping A and
        // then B on the market list leaves the stack as [A, B], with A's parent null and B's
        // parent A.
        item.setParent(parent);
        stack.push(item);
    }

    /**
     * Takes a TYPE_ constant. It pops that category's top market, makes that market's parent the
     * filter's market and reloads only that category. From [A, B], the first pop removes B and
     * sets the market to A; the next pop removes A and sets it to null, so updateSelectedMarket
     * falls back to the user's role level. An empty or missing stack changes nothing and sends no
     * request.
     */
    private void popStackByType(Integer level) {
        MarketDTO parent = null;
        if (isIntegerEqual(level, TYPE_MARKET)) {
            if (viewModel.getPrimaryMarketStack().getValue() != null
                    && !viewModel.getPrimaryMarketStack().getValue().empty()) {
                // Stack.pop throws EmptyStackException on an empty stack, so empty stacks are
                // skipped here.
                parent = viewModel.getPrimaryMarketStack().getValue().pop();
            }
        } else if (isIntegerEqual(level, TYPE_GROUP)) {
            if (viewModel.getSecondaryMarketStack().getValue() != null
                    && !viewModel.getSecondaryMarketStack().getValue().empty()) {
                parent = viewModel.getSecondaryMarketStack().getValue().pop();
            }
        } else if (isIntegerEqual(level, TYPE_PRODUCT)) {
            if (viewModel.getDealerMarketStack().getValue() != null
                    && !viewModel.getDealerMarketStack().getValue().empty()) {
                parent = viewModel.getDealerMarketStack().getValue().pop();
            }
        } else return;
        // parent here is the popped market, so the new filter market is the popped market's own
        // parent.
        if (viewModel.getUserProfile() != null && parent != null) {
            viewModel.getUserProfile().setMarket(parent.getParent());
            refreshDownloadsForType(level);
        }
    }

    /**
     * Each market renderer binds one of these three to titleView, and all three pop the market
     * stack the same way.
     */
    private void onSolnoToThreeClick(View view) {
        popStackByType(TYPE_MARKET);
    }

    private void onSolnoToTwoClick(View view) {
        popStackByType(TYPE_MARKET);
    }

    private void onSolnoToOneClick(View view) {
        popStackByType(TYPE_MARKET);
    }

    /**
     * Row taps from renderMarketTargetsB. The C and OneItem variants come from the other two
     * market renderers and push onto the same stack.
     */
    private void onMarketItemClickB(MarketDTO item, View view) {
        selectMarket(item, TYPE_MARKET);
    }

    private void onMarketItemClickC(MarketDTO item, View view) {
        selectMarket(item, TYPE_MARKET);
    }

    private void onSolnoToOneItemClick(MarketDTO item, View view) {
        selectMarket(item, TYPE_MARKET);
    }

    /**
     * Header handler bound by renderProductGroupTargetsC; the group header handlers all pop the
     * secondary market stack.
     */
    private void onProductGroupLevelThreeClick(View view) {
        popStackByType(TYPE_GROUP);
    }

    /**
     * Row taps from the dealer group list. Like every group row handler, it pushes onto the
     * secondary market stack.
     */
    private void onProductGroupLevelTwoClick(MarketDTO item, View view) {
        selectMarket(item, TYPE_GROUP);
    }

    private void onProductGroupLevelTwoClickA(View view) {
        popStackByType(TYPE_GROUP);
    }

    private void onProductGroupItemClickC(MarketDTO item, View view) {
        selectMarket(item, TYPE_GROUP);
    }

    /**
     * Header handler bound by renderProductGroupTargetsA.
     */
    private void onProductGroupLevelOneClick(View view) {
        popStackByType(TYPE_GROUP);
    }

    /**
     * Row taps from renderProductGroupTargetsB.
     */
    private void onProductGroupItemClickB(MarketDTO item, View view) {
        selectMarket(item, TYPE_GROUP);
    }

    /**
     * Header handler bound by renderProductTargetsC. All product header handlers pop the dealer
     * market stack.
     */
    private void onProductLevelFourClick(View view) {
        popStackByType(TYPE_PRODUCT);
    }

    private void onProductLevelThreeClick(View view) {
        popStackByType(TYPE_PRODUCT);
    }

    /**
     * Row taps from the dealer product list. ItemClickC and ItemClickD come from the primary and
     * secondary product renderers.
     */
    private void onProductLevelTwoClick(MarketDTO item, View view) {
        selectMarket(item, TYPE_PRODUCT);
    }

    private void onProductItemClickC(MarketDTO item, View view) {
        selectMarket(item, TYPE_PRODUCT);
    }

    private void onProductItemClickD(MarketDTO item, View view) {
        selectMarket(item, TYPE_PRODUCT);
    }

    private void onProductLevelOneClick(View view) {
        popStackByType(TYPE_PRODUCT);
    }

    // product group targets primary

    private void renderProductGroupTargetsB(List<MarketProductGroupTargetAchievementDTO> list) {
        // Fed the primary group list. Same flow as the dealer version, but the header pops through
        // onProductGroupLevelTwoClickA and row taps go to onProductGroupItemClickB.
        binding.setLoading(isEmpty(list));

        Stack<MarketDTO> stack = viewModel.getSecondaryMarketStack().getValue();
        viewModel.setGroupLoading(stack != null && !stack.empty());
        binding.totalView.setTextColor(getResources().getColor(R.color.colorTextBlue));
        binding.totalView.setPaintFlags(binding.totalView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.totalView.setOnClickListener(v -> VelviRenFragment.this.onProductGroupLevelTwoClickA(v));
        binding.footerRow.removeAllViews();

        if (isNotEmpty(list)) {
            for (MarketProductGroupTargetAchievementDTO item : list) {
                if (item == null) continue;
                // procedure to render
                MarketTargetListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.market_target_list_item, null, false);
                // convey data
                MarketDTO m = item.getMarket();
                ProductGroupDTO p = item.getProductGroup();
                Double target = null, achieved = null;
                // Primary flags choose the measure here, taking the first visible one of amount,
                // unit, pack and volume.
                if(viewModel.isPrimaryAmountVisible()) {
                    target = item.getTargetAmount();
                    achieved = item.getAchievedAmount();
                } else if(viewModel.isPrimaryUnitVisible()) {
                    target = item.getTargetUnit();
                    achieved = item.getAchievedUnit();
                } else if(viewModel.isPrimaryPackVisible()) {
                    target = item.getTargetPack();
                    achieved = item.getAchievedPack();
                } else if(viewModel.isPrimaryVolumeVisible()) {
                    target = item.getTargetVolume();
                    achieved = item.getAchievedVolume();
                }
                itemBinding.setMarket(m);
                itemBinding.setProductGroup(p);
                itemBinding.setValue(target);
                itemBinding.setQuantity(achieved);
                // if deeper level is available
                if (resolveSolnoTo(m) != null) {
                    // click is enabled
                    itemBinding.textView2.setTextColor(getResources().getColor(R.color.colorTextBlue));
                    itemBinding.textView2.setPaintFlags(itemBinding.textView2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    itemBinding.textView2.setOnClickListener(v -> VelviRenFragment.this.onProductGroupItemClickB(m, v));
                }
                // render into view
                binding.footerRow.addView(itemBinding.getRoot());
            }
        }
    }

    /**
     * Fed the primary product list. The header pops through onProductLevelThreeClick and row taps
     * go to onProductItemClickC.
     */
    private void renderProductTargetsB(List<MarketProductTargetAchievementDTO> list) {
        binding.setEmpty(isEmpty(list));

        Stack<MarketDTO> stack = viewModel.getDealerMarketStack().getValue();
        viewModel.setProductLoading(stack != null && !stack.empty());
        binding.countView.setTextColor(getResources().getColor(R.color.colorTextBlue));
        binding.countView.setPaintFlags(binding.countView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.countView.setOnClickListener(v -> VelviRenFragment.this.onProductLevelThreeClick(v));
        binding.contentRow.removeAllViews();

        if (isNotEmpty(list)) {
            for (MarketProductTargetAchievementDTO item : list) {
                if (item == null) continue;
                // procedure to render
                MarketTargetListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.market_target_list_item, null, false);
                // convey data
                MarketDTO m = item.getMarket();
                ProductDTO p = item.getProduct();
                Double target = null, achieved = null;
                // Primary flags choose the measure, in the same amount, unit, pack, volume order.
                if(viewModel.isPrimaryAmountVisible()) {
                    target = item.getTargetAmount();
                    achieved = item.getAchievedAmount();
                } else if(viewModel.isPrimaryUnitVisible()) {
                    target = item.getTargetUnit();
                    achieved = item.getAchievedUnit();
                } else if(viewModel.isPrimaryPackVisible()) {
                    target = item.getTargetPack();
                    achieved = item.getAchievedPack();
                } else if(viewModel.isPrimaryVolumeVisible()) {
                    target = item.getTargetVolume();
                    achieved = item.getAchievedVolume();
                }
                itemBinding.setMarket(m);
                itemBinding.setProduct(p);
                itemBinding.setValue(target);
                itemBinding.setQuantity(achieved);
                // if deeper level is available
                if (resolveSolnoTo(m) != null) {
                    // click is enabled
                    itemBinding.textView2.setTextColor(getResources().getColor(R.color.colorTextBlue));
                    itemBinding.textView2.setPaintFlags(itemBinding.textView2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    itemBinding.textView2.setOnClickListener(v -> VelviRenFragment.this.onProductItemClickC(m, v));
                }
                // render into view
                binding.contentRow.addView(itemBinding.getRoot());
            }
        }
    }

    /**
     * Fed the primary market list. The header pops through onSolnoToTwoClick and row taps go to
     * onMarketItemClickB.
     */
    private void renderMarketTargetsB(List<VelviRenAchievementDTO> list) {
        binding.setError(isEmpty(list));

        Stack<MarketDTO> stack = viewModel.getPrimaryMarketStack().getValue();
        viewModel.setMarketLoading(stack != null && !stack.empty());
        binding.titleView.setTextColor(getResources().getColor(R.color.colorTextBlue));
        binding.titleView.setPaintFlags(binding.titleView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.titleView.setOnClickListener(v -> VelviRenFragment.this.onSolnoToTwoClick(v));
        binding.headerRow.removeAllViews();

        if (isNotEmpty(list)) {
            for (VelviRenAchievementDTO item : list) {
                if (item == null) continue;
                // procedure to render
                MarketTargetListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.market_target_list_item, null, false);
                // convey data
                MarketDTO m = item.getMarket();
                Double target = null, achieved = null;
                // Primary flags choose the measure for market rows as well.
                if(viewModel.isPrimaryAmountVisible()) {
                    target = item.getTargetAmount();
                    achieved = item.getAchievedAmount();
                } else if(viewModel.isPrimaryUnitVisible()) {
                    target = item.getTargetUnit();
                    achieved = item.getAchievedUnit();
                } else if(viewModel.isPrimaryPackVisible()) {
                    target = item.getTargetPack();
                    achieved = item.getAchievedPack();
                } else if(viewModel.isPrimaryVolumeVisible()) {
                    target = item.getTargetVolume();
                    achieved = item.getAchievedVolume();
                }
                itemBinding.setMarket(m);
                itemBinding.setValue(target);
                itemBinding.setQuantity(achieved);
                // if deeper level is available
                if (resolveSolnoTo(m) != null) {
                    // click is enabled
                    itemBinding.textView2.setTextColor(getResources().getColor(R.color.colorTextBlue));
                    itemBinding.textView2.setPaintFlags(itemBinding.textView2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    itemBinding.textView2.setOnClickListener(v -> VelviRenFragment.this.onMarketItemClickB(m, v));
                }
                // render into view
                binding.headerRow.addView(itemBinding.getRoot());
            }
        }
    }

    /**
     * Fed the secondary group list. The header pops through onProductGroupLevelThreeClick and row
     * taps go to onProductGroupItemClickC.
     */
    private void renderProductGroupTargetsC(List<MarketProductGroupTargetAchievementDTO> list) {
        binding.setLoading(isEmpty(list));

        Stack<MarketDTO> stack = viewModel.getSecondaryMarketStack().getValue();
        viewModel.setGroupLoading(stack != null && !stack.empty());
        binding.totalView.setTextColor(getResources().getColor(R.color.colorTextBlue));
        binding.totalView.setPaintFlags(binding.totalView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.totalView.setOnClickListener(v -> VelviRenFragment.this.onProductGroupLevelThreeClick(v));
        binding.footerRow.removeAllViews();

        if (isNotEmpty(list)) {
            for (MarketProductGroupTargetAchievementDTO item : list) {
                if (item == null) continue;
                // procedure to render
                MarketTargetListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.market_target_list_item, null, false);
                // convey data
                MarketDTO m = item.getMarket();
                ProductGroupDTO p = item.getProductGroup();
                Double target = null, achieved = null;
                // Secondary flags choose the measure here. If all four are hidden, the row shows
                // null target and achieved values.
                if(viewModel.isSecondaryAmountVisible()) {
                    target = item.getTargetAmount();
                    achieved = item.getAchievedAmount();
                } else if(viewModel.isSecondaryUnitVisible()) {
                    target = item.getTargetUnit();
                    achieved = item.getAchievedUnit();
                } else if(viewModel.isSecondaryPackVisible()) {
                    target = item.getTargetPack();
                    achieved = item.getAchievedPack();
                } else if(viewModel.isSecondaryVolumeVisible()) {
                    target = item.getTargetVolume();
                    achieved = item.getAchievedVolume();
                }
                itemBinding.setMarket(m);
                itemBinding.setProductGroup(p);
                itemBinding.setValue(target);
                itemBinding.setQuantity(achieved);
                // if deeper level is available
                if (resolveSolnoTo(m) != null) {
                    // click is enabled
                    itemBinding.textView2.setTextColor(getResources().getColor(R.color.colorTextBlue));
                    itemBinding.textView2.setPaintFlags(itemBinding.textView2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    itemBinding.textView2.setOnClickListener(v -> VelviRenFragment.this.onProductGroupItemClickC(m, v));
                }
                // render into view
                binding.footerRow.addView(itemBinding.getRoot());
            }
        }
    }

    /**
     * Fed the secondary product list. The header pops through onProductLevelFourClick and row taps
     * go to onProductItemClickD.
     */
    private void renderProductTargetsC(List<MarketProductTargetAchievementDTO> list) {
        binding.setEmpty(isEmpty(list));

        Stack<MarketDTO> stack = viewModel.getDealerMarketStack().getValue();
        viewModel.setProductLoading(stack != null && !stack.empty());
        binding.countView.setTextColor(getResources().getColor(R.color.colorTextBlue));
        binding.countView.setPaintFlags(binding.countView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.countView.setOnClickListener(v -> VelviRenFragment.this.onProductLevelFourClick(v));
        binding.contentRow.removeAllViews();

        if (isNotEmpty(list)) {
            for (MarketProductTargetAchievementDTO item : list) {
                if (item == null) continue;
                // procedure to render
                MarketTargetListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.market_target_list_item, null, false);
                // convey data
                MarketDTO m = item.getMarket();
                ProductDTO p = item.getProduct();
                Double target = null, achieved = null;
                // Secondary flags choose the measure, first visible of amount, unit, pack and
                // volume.
                if(viewModel.isSecondaryAmountVisible()) {
                    target = item.getTargetAmount();
                    achieved = item.getAchievedAmount();
                } else if(viewModel.isSecondaryUnitVisible()) {
                    target = item.getTargetUnit();
                    achieved = item.getAchievedUnit();
                } else if(viewModel.isSecondaryPackVisible()) {
                    target = item.getTargetPack();
                    achieved = item.getAchievedPack();
                } else if(viewModel.isSecondaryVolumeVisible()) {
                    target = item.getTargetVolume();
                    achieved = item.getAchievedVolume();
                }
                itemBinding.setMarket(m);
                itemBinding.setProduct(p);
                itemBinding.setValue(target);
                itemBinding.setQuantity(achieved);
                // if deeper level is available
                if (resolveSolnoTo(m) != null) {
                    // click is enabled
                    itemBinding.textView2.setTextColor(getResources().getColor(R.color.colorTextBlue));
                    itemBinding.textView2.setPaintFlags(itemBinding.textView2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    itemBinding.textView2.setOnClickListener(v -> VelviRenFragment.this.onProductItemClickD(m, v));
                }
                // render into view
                binding.contentRow.addView(itemBinding.getRoot());
            }
        }
    }

    /**
     * Fed the secondary market list. The header pops through onSolnoToThreeClick and row taps go
     * to onMarketItemClickC.
     */
    private void renderMarketTargetsC(List<VelviRenAchievementDTO> list) {
        binding.setError(isEmpty(list));

        Stack<MarketDTO> stack = viewModel.getPrimaryMarketStack().getValue();
        viewModel.setMarketLoading(stack != null && !stack.empty());
        binding.titleView.setTextColor(getResources().getColor(R.color.colorTextBlue));
        binding.titleView.setPaintFlags(binding.titleView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.titleView.setOnClickListener(v -> VelviRenFragment.this.onSolnoToThreeClick(v));
        binding.headerRow.removeAllViews();

        if (isNotEmpty(list)) {
            for (VelviRenAchievementDTO item : list) {
                if (item == null) continue;
                // procedure to render
                MarketTargetListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.market_target_list_item, null, false);
                // convey data
                MarketDTO m = item.getMarket();
                Double target = null, achieved = null;
                // Secondary flags choose the measure for market rows in the same order.
                if(viewModel.isSecondaryAmountVisible()) {
                    target = item.getTargetAmount();
                    achieved = item.getAchievedAmount();
                } else if(viewModel.isSecondaryUnitVisible()) {
                    target = item.getTargetUnit();
                    achieved = item.getAchievedUnit();
                } else if(viewModel.isSecondaryPackVisible()) {
                    target = item.getTargetPack();
                    achieved = item.getAchievedPack();
                } else if(viewModel.isSecondaryVolumeVisible()) {
                    target = item.getTargetVolume();
                    achieved = item.getAchievedVolume();
                }
                itemBinding.setMarket(m);
                itemBinding.setValue(target);
                itemBinding.setQuantity(achieved);
                // if deeper level is available
                if (resolveSolnoTo(m) != null) {
                    // click is enabled
                    itemBinding.textView2.setTextColor(getResources().getColor(R.color.colorTextBlue));
                    itemBinding.textView2.setPaintFlags(itemBinding.textView2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    itemBinding.textView2.setOnClickListener(v -> VelviRenFragment.this.onMarketItemClickC(m, v));
                }
                // render into view
                binding.headerRow.addView(itemBinding.getRoot());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
