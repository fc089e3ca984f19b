/*
 * Shows sales target lists for target types 1 to 7. The type comes from the integer given to
 * newInstance and, for types 1 to 3, also from the progress flag of SalesTargetViewModel.
 * refreshTargets starts one loader or presenter, which reports to onResult. onResult stores the
 * list in a LiveData, and that LiveData's observer applies it to the ViewModel and rebuilds the
 * container with one target_list_item row per non-null entry. The activity-scoped
 * TargetFilterViewModel supplies the filter most fetches use and an applied flag that triggers a
 * reload. Types 1 and 3 keep a stack of markets: row clicks push and drill down, and the message
 * view's click pops.
 */
package app.sales.target;

import app.binding.FilterSheetBinding;
import app.binding.MarketProductBinding;
import app.dao.SolnoToDao;
import app.dashboard.filter.SolnoToFilter;
import app.jalnolix.UserJalnoLixListPresenter;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.permission.MiscSalesTargetType;
import app.dormenix.SalesTargetLoader;
import app.salestarget.ProductSalesTargetTask;
import app.support.UserSession;
import app.usertarget.UserTargetPresenter;
import app.util2.AppUtils;
import app.util2.UiHelper;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.MiscSalesTargetAchievementDTO;
import com.dalveno.generic.dto.ProductSalesTargetDTO;
import com.dalveno.generic.dto.SalesTargetDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserJalnoLixDTO;
import com.dalveno.generic.dto.UserProductTargetDTO;
import com.dalveno.generic.dto.UserTargetDTO;
import com.dalveno.robiSfa.R;

import java.util.List;
import java.util.Stack;

import producttarget.UserProductTargetPresenter;

import sales.target.MiscSalesTargetLoader;
import sales.target.SalesTargetBrandLoader;
import sales.target.SalesTargetProductGroupLoader;
import sales.target.SalesTargetProductLineLoader;
import sales.target.SalesTargetProductTypeLoader;

/**
 * Every loader and presenter built below gets this fragment as its ResultListener. Each result of
 * every target type therefore arrives in the single onResult method and is told apart only by its
 * request id.
 */
public class SalesTargetFragment extends Fragment implements ResultListener {

    /**
     * Created in onCreateView. Everything that touches the layout (container, messageView, the
     * expanded state) goes through it, so it must exist before onActivityCreated observes or
     * renders anything.
     */
    private FilterSheetBinding binding;
    /**
     * Fragment-scoped ViewModel holding the target type, the primary, quantity and progress flags,
     * the repository filter, both market stacks and one LiveData per result list.
     * ViewModelProvider hands back the same instance while this fragment's ViewModel store lives.
     */
    private SalesTargetViewModel viewModel;
    /**
     * Activity-scoped: any fragment of the same activity that asks ViewModelProvider for
     * TargetFilterViewModel gets this instance. Its selected value filters the fetches that do not
     * use the repository, and its applied flag drives onFilterChanged.
     */
    private TargetFilterViewModel sharedViewModel;
    /**
     * Read from UserSession in loadCurrentUser. Only defaultSolnoTo uses it, to take the role's
     * market level when no market is set on the repository.
     */
    private UserDTO user;
    /**
     * Set in onAttach and used by every loader, the DAO, the inflaters and UiHelper. The fragment
     * lifecycle calls onAttach before onCreateView and onActivityCreated, where it is first
     * needed.
     */
    private Context context;

    private boolean initialized = false;


    // Records the market on the drill-down stack of the current target type, linked to the previous one.
    private void pushMarketHistory(MarketDTO item) {
        // A null market pushes nothing. drillIntoMarket has already stored it as the repository
        // market, so the following fetch falls back to the role level.
        if (null == item) return;
        // Types 1 and 3 each own a separate stack, so the drill paths of the two types never mix.
        // Any other type returns here without recording the market.
        Integer type = viewModel.getTargetType().getValue();
        MarketDTO parent = null;
        Stack<MarketDTO> stack = null;
        if (AppUtils.isIntegerEqual(type, 1)) {
            stack = viewModel.getMarketHistory().getValue();
            // The stack is created lazily and stored back into the ViewModel, so popMarketHistory
            // and renderSalesTargets later read this same instance.
            if(stack == null){
                stack = new Stack<>();
                viewModel.setMarketHistory(stack);
            }
            // Stack.peek throws EmptyStackException on an empty stack, so the previous top is read
            // only when there is one.
            if(!stack.empty()){
                parent = stack.peek();
            }
        } else if (AppUtils.isIntegerEqual(type, 3)) {
            stack = viewModel.getMarketSelection().getValue();
            // Same lazy creation for type 3, but into marketSelection, which renderMiscWithNames
            // reads for its enabled flag.
            if(stack == null){
                stack = new Stack<>();
                viewModel.setMarketSelection(stack);
            }
            if(!stack.empty()){
                parent = stack.peek();
            }
        } else {
            return;
        }
        // The new entry's parent is the market that was on top before it, or null for the first
        // drill step. Popping an entry restores that parent, so backing out of the first step
        // returns to a null market. fetchSolnoToTargets then falls back to the user's role
        // market level.
        item.setParent(parent);
        // Example: clicking market A and then market B leaves the stack [A, B], with B.parent = A
        // and A.parent = null.
        stack.push(item);
    }

    /**
     * Undoes one drill step for the current type. It pops the top entry, makes that entry's parent
     * the repository market and reloads. Example with the stack [A, B]: B is popped, the market
     * becomes A, and the refresh looks up A's level through findSolnoTo.
     */
    private void popMarketHistory() {
        MarketDTO item = null;
        // For types other than 1 and 3 nothing is popped, so item stays null and no refresh
        // follows.
        Integer type = viewModel.getTargetType().getValue();

        if (AppUtils.isIntegerEqual(type, 1)) {
            if (viewModel.getMarketHistory().getValue() != null) {
                item = viewModel.getMarketHistory().getValue().pop();
            }
        } else if (AppUtils.isIntegerEqual(type, 3)) {
            if (viewModel.getMarketSelection().getValue() != null) {
                item = viewModel.getMarketSelection().getValue().pop();
            }
        }

        // The reload needs both a repository to carry the restored market and a popped entry.
        // Without either, the rows on screen stay as they are.
        if (viewModel.getRepository() != null && item != null) {
            viewModel.getRepository().setMarket(item.getParent());
            refreshTargets();
        }
    }


    /**
     * Builds the type 1 drill request. The repository's market, if set, gives the level through
     * findSolnoTo, otherwise the user's role level is used. The whole repository object, level
     * included, is then handed to SalesTargetLoader as its filter.
     */
    private void fetchSolnoToTargets() {
        SalesTargetLoader service = new SalesTargetLoader(context, this);
        if (null != viewModel.getRepository()) {
            if (viewModel.getRepository().getMarket() != null) {
                MarketDTO market = viewModel.getRepository().getMarket();
                viewModel.getRepository().setMarket(market);
                // The level is looked up again through SolnoToDao by the market's level id. For
                // example, a market whose level id is 7 gets findById(7).
                SolnoToDTO level = findSolnoTo(market);
                viewModel.getRepository().setSolnoTo(level);
            } else {
                SolnoToDTO level = defaultSolnoTo();
                viewModel.getRepository().setSolnoTo(level);
            }
        }
        // When there is no repository, both level steps are skipped and the loader is still
        // created and given a null filter.
        service.setFilter(viewModel.getRepository());
        // The list comes back through onResult. Its SalesTargetLoader branch stores the list in
        // salesTargets and clears the repository's market and level.
        service.loadData();
    }

    /**
     * This resolves the market level the same way as fetchSolnoToTargets, but for the misc
     * loader used by type 3. MiscSalesTargetLoader's branch in onResult clears the market and
     * level afterwards.
     */
    private void fetchSolnoToList() {
        // Its result is published to miscAchievements, whose rows drill down through
        // onMiscItemClick and push onto the type 3 stack.
        MiscSalesTargetLoader service = new MiscSalesTargetLoader(context, this);
        if (null != viewModel.getRepository()) {
            if (viewModel.getRepository().getMarket() != null) {
                MarketDTO market = viewModel.getRepository().getMarket();
                viewModel.getRepository().setMarket(market);
                SolnoToDTO level = findSolnoTo(market);
                viewModel.getRepository().setSolnoTo(level);
            } else {
                SolnoToDTO level = defaultSolnoTo();
                viewModel.getRepository().setSolnoTo(level);
            }
        }
        // Like fetchSolnoToTargets, a missing repository leaves the level untouched and passes a
        // null filter.
        service.setFilter(viewModel.getRepository());
        service.loadData();
    }

    /**
     * Type 2 with progress true. ProductSalesTargetTask is started with execute and filtered only
     * by the shared selection, and onResult stores its list in productSalesTargets.
     */
    private void fetchMarketTargets() {
        ProductSalesTargetTask service = new ProductSalesTargetTask(context, this);
        service.setFilter(sharedViewModel.getSelectedDate().getValue());
        service.execute();
    }

    /**
     * Type 7. SalesTargetBrandLoader is filtered by the shared selection, and its result goes to
     * miscYearly, which renderMiscBrands shows as brand rows.
     */
    private void fetchTeamList() {
        SalesTargetBrandLoader service = new SalesTargetBrandLoader(context, this);
        service.setFilter(sharedViewModel.getSelectedDate().getValue());
        service.loadData();
    }

    /**
     * Type 3 with progress false. The filter is the shared selection, not the drill repository, so
     * any drilled market has no effect on this list. Its result goes to userMiscTargets.
     */
    private void fetchTeamTargets() {
        UserJalnoLixListPresenter service = new UserJalnoLixListPresenter(context, this);
        service.setFilter(sharedViewModel.getSelectedDate().getValue());
        service.loadData();
    }

    /**
     * Type 5. SalesTargetProductGroupLoader's result goes to miscMonthly and is rendered by
     * renderMiscGroups with product group names.
     */
    private void fetchRegionList() {
        SalesTargetProductGroupLoader service = new SalesTargetProductGroupLoader(context, this);
        service.setFilter(sharedViewModel.getSelectedDate().getValue());
        service.loadData();
    }

    /**
     * Type 6. SalesTargetProductTypeLoader's result goes to miscWeekly and is rendered by
     * renderProductTypes.
     */
    private void fetchRegionTargets() {
        SalesTargetProductTypeLoader service = new SalesTargetProductTypeLoader(context, this);
        service.setFilter(sharedViewModel.getSelectedDate().getValue());
        service.loadData();
    }


    /**
     * Type 4. SalesTargetProductLineLoader's result goes to miscTotals and is rendered by
     * renderProductLines.
     */
    private void fetchCustomerTargets() {
        SalesTargetProductLineLoader service = new SalesTargetProductLineLoader(context, this);
        service.setFilter(sharedViewModel.getSelectedDate().getValue());
        service.loadData();
    }

    /**
     * Type 2 with progress false. onResult matches this presenter by its tag field and stores the
     * list in userProductTargets.
     */
    private void fetchUserTargets() {
        UserProductTargetPresenter service = new UserProductTargetPresenter(context, this);
        service.setFilter(sharedViewModel.getSelectedDate().getValue());
        service.loadData();
    }

    /**
     * Type 1 with progress false. UserTargetPresenter is started with execute, and its list goes
     * to userTargets, whose rows carry no market and no click handler.
     */
    private void fetchProductTargets() {
        UserTargetPresenter service = new UserTargetPresenter(context, this);
        service.setFilter(sharedViewModel.getSelectedDate().getValue());
        service.execute();
    }

    /**
     * Routes each result by request id to the one LiveData setter it belongs to. An id that
     * matches no branch is dropped. Branches are tested top to bottom, so if two loader classes
     * held the same id value, the earlier branch would take the result.
     */
    @Override
    public void onResult(ResultEvent result) {
        // A null event is dropped before its id is read.
        if (null == result) {
            return;
        }
        // SalesTargetLoader exposes its id as requestTag, the others as requestCode or tag. Every
        // branch compares it with AppUtils.isIntegerEqual.
        if (AppUtils.isIntegerEqual(result.getRequestId(), SalesTargetLoader.requestTag)) {
            try {
                // An ErrorInfo payload is turned into an exception so the catch handles it like a
                // failed cast. Here that means salesTargets keeps its previous value and the
                // repository keeps its market and level.
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                List<SalesTargetDTO> list = (List<SalesTargetDTO>) result.getData();
                // Publishing to salesTargets runs observeNPD's observer, which applies and renders
                // the list.
                viewModel.setSalesTargets(list);
                // The market and level only described this request, so they are cleared. The drill
                // path stays on the market history stack. A refresh that is not started by
                // drillIntoMarket or popMarketHistory then resolves the role level instead of the
                // drilled market.
                if (viewModel.getRepository() != null) {
                    viewModel.getRepository().setSolnoTo(null);
                    viewModel.getRepository().setMarket(null);
                }
            } catch (Exception ex) {
                // Failures are reported through printStackTrace only. No LiveData is set, so the
                // rows on screen stay as they were.
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(result.getRequestId(), UserTargetPresenter.requestCode)) {
            try {
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                List<UserTargetDTO> list = (List<UserTargetDTO>) result.getData();
                viewModel.setUserTargets(list);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(result.getRequestId(), ProductSalesTargetTask.requestCode)) {

            try {
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                List<ProductSalesTargetDTO> list = (List<ProductSalesTargetDTO>) result.getData();
                viewModel.setProductSalesTargets(list);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(result.getRequestId(), UserProductTargetPresenter.tag)) {
            try {
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                List<UserProductTargetDTO> list = (List<UserProductTargetDTO>) result.getData();
                viewModel.setUserProductTargets(list);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(result.getRequestId(), MiscSalesTargetLoader.requestCode)) {
            try {
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                List<MiscSalesTargetAchievementDTO> list = (List<MiscSalesTargetAchievementDTO>) result.getData();
                viewModel.setMiscAchievements(list);
                if (viewModel.getRepository() != null) {
                    viewModel.getRepository().setSolnoTo(null);
                    viewModel.getRepository().setMarket(null);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(result.getRequestId(), UserJalnoLixListPresenter.requestCode)) {
            try {
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                List<UserJalnoLixDTO> list = (List<UserJalnoLixDTO>) result.getData();
                viewModel.setUserMiscTargets(list);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(result.getRequestId(), SalesTargetProductLineLoader.requestCode)) {
            try {
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                List<MiscSalesTargetAchievementDTO> list = (List<MiscSalesTargetAchievementDTO>) result.getData();
                viewModel.setMiscTotals(list);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (AppUtils.isIntegerEqual(result.getRequestId(), SalesTargetProductGroupLoader.requestCode)) {
            try {
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                List<MiscSalesTargetAchievementDTO> list = (List<MiscSalesTargetAchievementDTO>) result.getData();
                viewModel.setMiscMonthly(list);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (AppUtils.isIntegerEqual(result.getRequestId(), SalesTargetProductTypeLoader.requestCode)) {
            try {
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                List<MiscSalesTargetAchievementDTO> list = (List<MiscSalesTargetAchievementDTO>) result.getData();
                viewModel.setMiscWeekly(list);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (AppUtils.isIntegerEqual(result.getRequestId(), SalesTargetBrandLoader.requestCode)) {
            try {
                if (result.getData() instanceof ErrorInfo) {
                    throw new Exception();
                }
                List<MiscSalesTargetAchievementDTO> list = (List<MiscSalesTargetAchievementDTO>) result.getData();
                viewModel.setMiscYearly(list);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Returns the stored market level for the market's level id, or null for a null market. It
     * reads the id through market.getSolnoTo(), so it relies on a non-null market carrying a level
     * object.
     */
    private SolnoToDTO findSolnoTo(MarketDTO market) {
        if (market != null) {
            SolnoToDTO level = new SolnoToDao(context).findById(market.getSolnoTo().getId());
            return level;
        }
        return null;
    }

    /**
     * Falls back to the current user's role level. It returns null when the user, the role or the
     * role's level is missing, and the repository's level is then set to null.
     */
    private SolnoToDTO defaultSolnoTo() {
        if (user != null) {
            if (user.getUserRole() != null) {
                if (user.getUserRole().getSolnoTo() != null) {
                    return user.getUserRole().getSolnoTo();
                }
            }
        }
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, while the next line scopes TargetFilterViewModel to the
        // activity.
        viewModel = new ViewModelProvider(this).get(SalesTargetViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(TargetFilterViewModel.class);
        // Both ViewModels become binding variables, so the layout's expressions can read them
        // directly.
        binding.setMainItem(viewModel);
        binding.setDetailItem(sharedViewModel);
        // The order matters. readTypeArgument must set the type before refreshTargets dispatches
        // on it, and loadCurrentUser must fill user before a type 1 or 3 drill fetch calls
        // defaultSolnoTo.
        readTypeArgument();
        loadCurrentUser();
        // The list area starts expanded. Each renderer later sets it expanded exactly when
        // AppUtils.isEmpty reports its list as empty.
        binding.setExpanded(true);
        // refreshTargets runs before reloadUserSummary replaces the repository. A type 1 or 3
        // drill fetch started here uses whatever repository the ViewModel already holds.
        refreshTargets();
        reloadUserSummary();
        // Observers use the view lifecycle owner. LiveData delivers an already set value to a new
        // observer once that owner is started, so flags that already hold a value are handled
        // again, including progress, which runs onRefreshClick.
        observeLiveData();
        initialized = true;
    }

    private void reloadUserSummary() {
        // Replaces the drill repository with SolnoToFilter.copy of the shared selection. Any
        // market or level set on the old repository is no longer seen by the fetchers.
        viewModel.setRepository(SolnoToFilter.copy(sharedViewModel.getSelectedDate().getValue()));
    }

    /**
     * This dispatches on target type, and for types 1 to 3 also on progress (true as judged by
     * AppUtils.isTrue). Each fetcher's loader reports to onResult and feeds one LiveData:
     */
    private void refreshTargets() {
        Integer type = viewModel.getTargetType().getValue();
        // Type 3: MiscSalesTargetLoader to miscAchievements, or UserJalnoLixListPresenter to
        // userMiscTargets. Types 4 to 7 go to miscTotals, miscMonthly, miscWeekly and miscYearly.
        // Any other type, including the default 0, fetches nothing.
        Boolean flag = viewModel.progress.getValue();
        // Type 1: with progress true, SalesTargetLoader fills salesTargets with market rows that
        // drill down. With progress false, UserTargetPresenter fills userTargets.
        if (AppUtils.isIntegerEqual(type, 1)) {
            if (AppUtils.isTrue(flag)) {
                fetchSolnoToTargets();
            } else {
                fetchProductTargets();
            }
        } else if (AppUtils.isIntegerEqual(type, 2)) {
            if (AppUtils.isTrue(flag)) {
                fetchMarketTargets();
            } else {
                fetchUserTargets();
            }

        } else if (AppUtils.isIntegerEqual(type, 3)) {
            if (AppUtils.isTrue(flag)) {
                fetchSolnoToList();
            } else {
                fetchTeamTargets();
            }
        } else if (AppUtils.isIntegerEqual(type, 4)) {
            fetchCustomerTargets();
        } else if (AppUtils.isIntegerEqual(type, 5)) {
            fetchRegionList();
        } else if (AppUtils.isIntegerEqual(type, 6)) {
            fetchRegionTargets();
        } else if (AppUtils.isIntegerEqual(type, 7)) {
            fetchTeamList();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void observeLiveData() {
        observeNPD(viewModel.getSalesTargets());
        observeProjected(viewModel.getUserTargets());
        observeSO(viewModel.getProductSalesTargets());
        observeSR(viewModel.getUserProductTargets());
        observeSuccess(viewModel.getMiscAchievements());
        observeType(viewModel.getUserMiscTargets());
        // Primary and quantity flag changes only rebuild the title. Rows already on screen keep
        // the values they were built with until the next list is rendered.
        observeRefresh(viewModel.getPrimaryFlag());
        observeError(viewModel.getQuantityFlag());
        // Any change of progress clears all lists and refetches. This is also how types 1 to 3
        // switch between their two sources.
        observeFlag(viewModel.progress);
        observeLoading(sharedViewModel.getApplied());
        // Types 4 to 7: miscTotals renders product lines, miscMonthly product groups, miscWeekly
        // product types and miscYearly brands.
        observeProject(viewModel.getMiscTotals());
        observeSales(viewModel.getMiscMonthly());
        observeStack(viewModel.getMiscWeekly());
        observeFilter(viewModel.getMiscYearly());
        // The callbacks of these two observers have empty bodies. The stacks are read directly by
        // push, pop and the renderers.
        observeMarketHistory(viewModel.getMarketHistory());
        observeMarketSelection(viewModel.getMarketSelection());
    }

    private void observeSales(LiveData<List<MiscSalesTargetAchievementDTO>> target) {
        // Each result observer first hands the list to a SalesTargetViewModel apply method and
        // then rebuilds the rows, so the ViewModel is updated before the container is.
        target.observe(getViewLifecycleOwner(), miscSalesTargetAchievementDTOS -> {
            viewModel.applyMiscSummary(miscSalesTargetAchievementDTOS);
            renderMiscGroups(miscSalesTargetAchievementDTOS);
        });
    }

    private void observeStack(LiveData<List<MiscSalesTargetAchievementDTO>> target) {
        target.observe(getViewLifecycleOwner(), miscSalesTargetAchievementDTOS -> {
            // miscWeekly from type 6 goes to applyMiscTotals and becomes product type rows.
            viewModel.applyMiscTotals(miscSalesTargetAchievementDTOS);
            renderProductTypes(miscSalesTargetAchievementDTOS);

        });
    }

    private void observeProject(LiveData<List<MiscSalesTargetAchievementDTO>> target) {
        target.observe(getViewLifecycleOwner(), miscSalesTargetAchievementDTOS -> {
            // miscTotals from type 4 goes to applyMiscBreakdown and becomes product line rows.
            viewModel.applyMiscBreakdown(miscSalesTargetAchievementDTOS);
            renderProductLines(miscSalesTargetAchievementDTOS);

        });
    }

    private void observeFilter(LiveData<List<MiscSalesTargetAchievementDTO>> target) {
        target.observe(getViewLifecycleOwner(), miscSalesTargetAchievementDTOS -> {
            // miscYearly from type 7 goes to applyMiscTargets and becomes brand rows.
            viewModel.applyMiscTargets(miscSalesTargetAchievementDTOS);
            renderMiscBrands(miscSalesTargetAchievementDTOS);
        });
    }

    private void observeMarketHistory(LiveData<Stack<MarketDTO>> target) {
        target.observe(getViewLifecycleOwner(), markets -> ignoreMarketStack(markets));
    }

    private void observeMarketSelection(LiveData<Stack<MarketDTO>> target) {
        target.observe(getViewLifecycleOwner(), markets -> ignoreSecondaryStack(markets));
    }


    private void observeNPD(LiveData<List<SalesTargetDTO>> target) {
        // salesTargets comes from type 1 with progress true. Along with type 3's drill list, these
        // are the only rows with a click handler.
        target.observe(getViewLifecycleOwner(), salesTargets -> {
            viewModel.applySales(salesTargets);
            renderSalesTargets(salesTargets);

        });
    }

    private void observeProjected(LiveData<List<UserTargetDTO>> target) {
        // userTargets comes from type 1 with progress false.
        target.observe(getViewLifecycleOwner(), userTargets -> {
            viewModel.applyUser(userTargets);
            renderUserTargets(userTargets);
        });
    }

    private void observeSO(LiveData<List<ProductSalesTargetDTO>> target) {
        // productSalesTargets comes from type 2 with progress true.
        target.observe(getViewLifecycleOwner(), productSalesTargets -> {
            viewModel.applyProductSales(productSalesTargets);
            renderProductTargets(productSalesTargets);
        });
    }

    private void observeSR(LiveData<List<UserProductTargetDTO>> target) {
        // userProductTargets comes from type 2 with progress false.
        target.observe(getViewLifecycleOwner(), userProductTargets -> {
            viewModel.applyUserProduct(userProductTargets);
            renderUserProductTargets(userProductTargets);
        });
    }

    private void observeSuccess(LiveData<List<MiscSalesTargetAchievementDTO>> target) {
        // miscAchievements comes from type 3 with progress true. Its rows drill down and update
        // the type 3 stack.
        target.observe(getViewLifecycleOwner(), miscSalesTargetAchievementDTOS -> {
            viewModel.applyMiscAchievements(miscSalesTargetAchievementDTOS);
            renderMiscWithNames(miscSalesTargetAchievementDTOS);
        });
    }


    private void observeType(LiveData<List<UserJalnoLixDTO>> target) {
        // userMiscTargets comes from type 3 with progress false.
        target.observe(getViewLifecycleOwner(), userJalnoLixDTOS -> {
            viewModel.applyUserMisc(userJalnoLixDTOS);
            renderUserMiscTargets(userJalnoLixDTOS);
        });
    }

    private void observeRefresh(LiveData<Boolean> target) {
        // The delivered value is not used. Any change of the primary flag, or of the quantity flag
        // below, rebuilds the title.
        target.observe(getViewLifecycleOwner(), this::onTargetTypeChanged);
    }

    private void observeError(LiveData<Boolean> target) {
        target.observe(getViewLifecycleOwner(), this::onAmountModeChanged);
    }

    private void observeFlag(LiveData<Boolean> target) {
        // Every delivery of progress, true or false, clears and refetches. The value itself is not
        // passed on.
        target.observe(getViewLifecycleOwner(), this::onRefreshClick);
    }

    private void observeLoading(LiveData<Boolean> target) {
        target.observe(getViewLifecycleOwner(), this::onFilterChanged);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework adds the returned root
        // to container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.sales_target_fragment, container, false);
        // With a lifecycle owner set, LiveData read by the layout's binding expressions updates
        // the views.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    private void onFilterChanged(Boolean flag) {
        // Only a true value acts. It clears the lists, and for the drill types 1 and 3 it also
        // replaces the repository with SolnoToFilter.copy of the new selection. It then refetches.
        if (flag) {
            viewModel.clearAll();
            if (AppUtils.isIntegerEqual(viewModel.getTargetType().getValue(), 1) || AppUtils.isIntegerEqual(viewModel.getTargetType().getValue(), 3)) {
                viewModel.setRepository(SolnoToFilter.copy(sharedViewModel.getSelectedDate().getValue()));
            }
            refreshTargets();
            // Resetting to false means the next delivery of this flag does nothing, including the
            // one a newly attached observer receives, so each apply reloads once.
            sharedViewModel.setApplied(false);
        }
    }

    private void onTargetTypeChanged(Boolean flag) {
        // The flag value is ignored. buildTitle reads whatever it needs from the ViewModel.
        viewModel.buildTitle();
    }

    private void onAmountModeChanged(Boolean flag) {
        viewModel.buildTitle();
    }

    private void onRefreshClick(Boolean flag) {
        // Reached from the progress LiveData through observeFlag, not from a view. The delivered
        // value is not read here, because refreshTargets reads progress itself.
        viewModel.clearAll();
        refreshTargets();
    }

    private void onMiscItemClick(MiscSalesTargetAchievementDTO item, View view) {
        // The row's market becomes the next drill level. The clicked View is not used.
        drillIntoMarket(item.getMarket());
    }

    private void onSalesItemClick(SalesTargetDTO item, View view) {
        drillIntoMarket(item.getMarket());
    }

    private void drillIntoMarket(MarketDTO market) {
        // The market is stored on the repository first, so the refresh resolves its level. It is
        // pushed before refreshing, so the stack already holds it when the result's renderer
        // computes the enabled flag. Without a repository nothing happens.
        if (viewModel.getRepository() != null) {
            viewModel.getRepository().setMarket(market);
            pushMarketHistory(market);
            refreshTargets();
        }
    }

    private void onBackClick(View view) {
        // Bound to the message view by renderSalesTargets.
        popMarketHistory();
    }


    protected void loadCurrentUser() {
        // Reads the session user on each call. A null user makes defaultSolnoTo return null.
        user = UserSession.getUser(context);
    }


    public static SalesTargetFragment newInstance(int type) {
        SalesTargetFragment fragment = new SalesTargetFragment();
        Bundle args = new Bundle();
        // The type is stored under the key TYPE in the arguments, which the fragment framework
        // keeps across recreation. readTypeArgument can therefore restore the target type.
        args.putInt("TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void readTypeArgument() {
        Bundle args = getArguments();
        if (args != null) {
            // A missing key gives 0, for which refreshTargets fetches nothing. With no arguments
            // at all, the ViewModel's existing type is kept.
            int type = args.getInt("TYPE", 0);
            viewModel.setTargetType(type);
        }
    }



    /**
     * Rebuilds the rows for type 1's market list. Each non-null entry shows its market with target
     * and achieved amounts, plus a link that drills into that market.
     */
    private void renderSalesTargets(List<SalesTargetDTO> salesTargets) {
        binding.setExpanded(AppUtils.isEmpty(salesTargets));
        Stack<MarketDTO> stack = this.viewModel.getMarketHistory().getValue();
        // enabledFlag is true only when the type 1 stack has an entry to go back to.
        this.viewModel.setEnabledFlag(stack != null && !stack.empty());
        // Old rows are removed first, so each rendering shows only the current list.
        binding.container.removeAllViews();
        // The message view is styled as an underlined blue link and its click pops one drill step.
        binding.messageView.setTextColor(getResources().getColor(R.color.colorTextBlue));
        binding.messageView.setPaintFlags(binding.messageView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.messageView.setOnClickListener(this::onBackClick);
        if (AppUtils.isNotEmpty(salesTargets)) {
            for (SalesTargetDTO target : salesTargets) {
                if (target != null) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    MarketProductBinding item = DataBindingUtil.inflate(inflater, R.layout.target_list_item, null, false);
                    item.setMarket(target.getMarket());
                    Double price = null;
                    Double quantity = null;
                    // quantity receives the target amount and price the achieved amount. Primary
                    // true selects the primary pair and false the secondary pair. If neither
                    // AppUtils.isTrue nor AppUtils.isFalse holds, both stay null. This list always
                    // shows amounts, and the quantity flag is not consulted.
                    if (AppUtils.isTrue(viewModel.getPrimaryFlag().getValue())) {
                        quantity = target.getPrimaryTargetAmount();
                        price = target.getPrimaryAchievedAmount();
                    } else if (AppUtils.isFalse(viewModel.getPrimaryFlag().getValue())) {
                        quantity = target.getSecondaryTargetAmount();
                        price = target.getSecondaryAchievedAmount();
                    }
                    item.setQuantity(quantity);
                    item.setPrice(price);
                    item.detailView.setTextColor(getResources().getColor(R.color.colorTextBlue));
                    item.detailView.setPaintFlags(item.detailView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    // The lambda captures this row's target, so each link drills into its own
                    // market.
                    item.detailView.setOnClickListener(v -> onSalesItemClick(target, v));
                    binding.container.addView(item.getRoot());
                }
            }
        }
    }


    private static void ignoreMarketStack(Stack<MarketDTO> stack) {
        // empty
    }

    private static void ignoreSecondaryStack(Stack<MarketDTO> stack) {
        // empty
    }

    /**
     * Rows for type 1 with progress false carry only the target and achieved amounts, chosen by
     * the primary flag, with no market, name or click handler.
     */
    private void renderUserTargets(List<UserTargetDTO> userTargets) {
        binding.setExpanded(AppUtils.isEmpty(userTargets));
        binding.container.removeAllViews();
        if (AppUtils.isNotEmpty(userTargets)) {
            for (UserTargetDTO target : userTargets) {
                if (target != null) {
                    LayoutInflater inflater = LayoutInflater.from(this.context);
                    MarketProductBinding item = DataBindingUtil.inflate(inflater, R.layout.target_list_item, null, false);
                    Double price = null;
                    Double quantity = null;

                    if (AppUtils.isTrue(viewModel.getPrimaryFlag().getValue())) {
                        quantity = target.getPrimaryTargetAmount();
                        price = target.getPrimaryAchievedAmount();

                    } else if (AppUtils.isFalse(viewModel.getPrimaryFlag().getValue())) {
                        quantity = target.getSecondaryTargetAmount();
                        price = target.getSecondaryAchievedAmount();

                    }
                    item.setQuantity(quantity);
                    item.setPrice(price);
                    binding.container.addView(item.getRoot());
                }
            }
        }
    }

    /**
     * Rows for type 2 with progress true show market and product. Two flags pick the pair: primary
     * true or false selects primary or secondary, and quantity true selects quantities, otherwise
     * amounts. Example: primary true with quantity false gives getPrimaryTargetAmount and
     * getPrimaryAchievedAmount.
     */
    private void renderProductTargets(List<ProductSalesTargetDTO> productSalesTargets) {
        binding.setExpanded(AppUtils.isEmpty(productSalesTargets));
        binding.container.removeAllViews();
        if (AppUtils.isNotEmpty(productSalesTargets)) {
            for (ProductSalesTargetDTO productSalesTarget : productSalesTargets) {
                if (productSalesTarget != null) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    MarketProductBinding item = DataBindingUtil.inflate(inflater, R.layout.target_list_item, null, false);
                    item.setMarket(productSalesTarget.getMarket());
                    item.setProduct(productSalesTarget.getProduct());
                    Double price = null;
                    Double quantity = null;
                    if (AppUtils.isTrue(viewModel.getPrimaryFlag().getValue())) {
                        // Any quantity flag value for which AppUtils.isTrue fails falls through to
                        // amounts.
                        if(AppUtils.isTrue(viewModel.getQuantityFlag().getValue())){
                            quantity = productSalesTarget.getPrimaryTargetQuantity();
                            price = productSalesTarget.getPrimaryAchievedQuantity();
                        }
                        else {
                            quantity = productSalesTarget.getPrimaryTargetAmount();
                            price = productSalesTarget.getPrimaryAchievedAmount();
                        }
                    } else if (AppUtils.isFalse(viewModel.getPrimaryFlag().getValue())) {
                        if(AppUtils.isTrue(viewModel.getQuantityFlag().getValue())){
                            quantity = productSalesTarget.getSecondaryTargetQuantity();
                            price = productSalesTarget.getSecondaryAchievedQuantity();
                        }
                        else {
                            quantity = productSalesTarget.getSecondaryTargetAmount();
                            price = productSalesTarget.getSecondaryAchievedAmount();
                        }
                    }
                    item.setQuantity(quantity);
                    item.setPrice(price);
                    binding.container.addView(item.getRoot());
                }
            }
        }
    }

    /**
     * Rows for type 3's drill list show the market, a name built from the misc type, the
     * flag-selected values and a link that drills into the row's market. The enabled flag follows
     * the type 3 stack.
     */
    private void renderMiscWithNames(List<MiscSalesTargetAchievementDTO> list) {
        binding.setExpanded(AppUtils.isEmpty(list));
        Stack<MarketDTO> stack = this.viewModel.getMarketSelection().getValue();
        this.viewModel.setEnabledFlag(stack != null && !stack.empty());
        binding.container.removeAllViews();
        if (AppUtils.isNotEmpty(list)) {
            for (MiscSalesTargetAchievementDTO target : list) {
                if (target != null) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    MarketProductBinding item = DataBindingUtil.inflate(inflater, R.layout.target_list_item, null, false);
                    item.setMarket(target.getMarket());
                    // The misc type picks which product field names the row, matched ignoring
                    // case. A type matching none of the four, or a missing field, leaves
                    // targetName null.
                    String miscType = target.getMiscellaneousType();
                    String targetName = null;
                    if (AppUtils.equalsIgnoreCase(miscType, MiscSalesTargetType.PRODUCT_GROUP.name())) {
                        if (target.getProductGroup() != null) {
                            targetName = target.getProductGroup().getName();
                        }
                    } else if (AppUtils.equalsIgnoreCase(miscType, MiscSalesTargetType.PRODUCT_TYPE.name())) {
                        if (target.getProductType() != null) {
                            targetName = target.getProductType().getProductTypeName();
                        }
                    } else if (AppUtils.equalsIgnoreCase(miscType, MiscSalesTargetType.PRODUCT_BRAND.name())) {
                        if (target.getProductBrand() != null) {
                            targetName = target.getProductBrand().getName();
                        }
                    } else if (AppUtils.equalsIgnoreCase(miscType, MiscSalesTargetType.PRODUCT_LINE.name())) {
                        if (target.getProductLine() != null) {
                            targetName = target.getProductLine().getName();
                        }
                    }
                    MiscSalesTargetType type = null;
                    String name = "";
                    // A row is named only if its misc type is non-blank and findByName resolves
                    // it, otherwise name stays empty. Example: a PRODUCT_BRAND row with brand
                    // Alpha becomes that type's display name, a colon and Alpha. With no brand,
                    // the second part comes from UiHelper.blankToResourceString.
                    if (AppUtils.hasNonEmptyText(miscType)) {
                        type = MiscSalesTargetType.findByName(miscType);
                        if (type != null) {
                            name = String.format("%s: %s", type.getDisplayName(), UiHelper.blankToResourceString(context, targetName));
                        }
                    }
                    item.setName(name);
                    Double price = null;
                    Double quantity = null;
                    if (AppUtils.isTrue(viewModel.getPrimaryFlag().getValue())) {
                        if(AppUtils.isTrue(viewModel.getQuantityFlag().getValue())){
                            quantity = target.getPrimaryTargetQuantity();
                            price = target.getPrimaryAchievedQuantity();
                        }
                        else{
                            quantity = target.getPrimaryTargetAmount();
                            price = target.getPrimaryAchievedAmount();
                        }
                    } else if (AppUtils.isFalse(viewModel.getPrimaryFlag().getValue())) {
                        if(AppUtils.isTrue(viewModel.getQuantityFlag().getValue())){
                            quantity = target.getSecondaryTargetQuantity();
                            price = target.getSecondaryAchievedQuantity();
                        }
                        else{
                            quantity = target.getSecondaryTargetAmount();
                            price = target.getSecondaryAchievedAmount();
                        }
                    }
                    item.setQuantity(quantity);
                    item.setPrice(price);
                    item.detailView.setTextColor(getResources().getColor(R.color.colorTextBlue));
                    item.detailView.setPaintFlags(item.detailView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    // The click drills into this row's market through drillIntoMarket, which
                    // pushes it onto the type 3 stack.
                    item.detailView.setOnClickListener(v -> onMiscItemClick(target, v));
                    binding.container.addView(item.getRoot());
                }
            }
        }
    }


    /**
     * Rows for type 7. The name is set only for PRODUCT_BRAND entries and is null otherwise. The
     * market is explicitly cleared, and the rows have no click handler.
     */
    private void renderMiscBrands(List<MiscSalesTargetAchievementDTO> list) {
        binding.setExpanded(AppUtils.isEmpty(list));
        binding.container.removeAllViews();
        if (AppUtils.isNotEmpty(list)) {
            for (MiscSalesTargetAchievementDTO target : list) {
                if (target != null) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    MarketProductBinding item = DataBindingUtil.inflate(inflater, R.layout.target_list_item, null, false);
                    String miscType = target.getMiscellaneousType();
                    String targetName = null;
                    if (AppUtils.equalsIgnoreCase(miscType, MiscSalesTargetType.PRODUCT_BRAND.name())) {
                        if (target.getProductBrand() != null) {
                            targetName = target.getProductBrand().getName();
                        }
                    }
                    item.setMarket(null);
                    item.setName(targetName);
                    Double price = null;
                    Double quantity = null;
                    if (AppUtils.isTrue(viewModel.getPrimaryFlag().getValue())) {
                        if(AppUtils.isTrue(viewModel.getQuantityFlag().getValue())){
                            quantity = target.getPrimaryTargetQuantity();
                            price = target.getPrimaryAchievedQuantity();
                        }
                        else {
                            quantity = target.getPrimaryTargetAmount();
                            price = target.getPrimaryAchievedAmount();
                        }
                    } else if (AppUtils.isFalse(viewModel.getPrimaryFlag().getValue())) {
                        if(AppUtils.isTrue(viewModel.getQuantityFlag().getValue())){
                            quantity = target.getSecondaryTargetQuantity();
                            price = target.getSecondaryAchievedQuantity();
                        }
                        else{
                            quantity = target.getSecondaryTargetAmount();
                            price = target.getSecondaryAchievedAmount();
                        }
                    }
                    item.setQuantity(quantity);
                    item.setPrice(price);
                    binding.container.addView(item.getRoot());
                }
            }
        }
    }

    /**
     * Rows for type 5, built like renderMiscBrands but only PRODUCT_GROUP entries get a name.
     */
    private void renderMiscGroups(List<MiscSalesTargetAchievementDTO> list) {
        binding.setExpanded(AppUtils.isEmpty(list));
        binding.container.removeAllViews();
        if (AppUtils.isNotEmpty(list)) {
            for (MiscSalesTargetAchievementDTO target : list) {
                if (target != null) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    MarketProductBinding item = DataBindingUtil.inflate(inflater, R.layout.target_list_item, null, false);
                    String miscType = target.getMiscellaneousType();
                    String targetName = null;
                    if (AppUtils.equalsIgnoreCase(miscType, MiscSalesTargetType.PRODUCT_GROUP.name())) {
                        if (target.getProductGroup() != null) {
                            targetName = target.getProductGroup().getName();
                        }
                    }
                    item.setMarket(null);
                    item.setName(targetName);
                    Double quantity = null;
                    Double price = null;
                    if (AppUtils.isTrue(viewModel.getPrimaryFlag().getValue())) {
                        if(AppUtils.isTrue(viewModel.getQuantityFlag().getValue())){
                            quantity = target.getPrimaryTargetQuantity();
                            price = target.getPrimaryAchievedQuantity();
                        }
                        else {
                            quantity = target.getPrimaryTargetAmount();
                            price = target.getPrimaryAchievedAmount();
                        }
                    } else if (AppUtils.isFalse(viewModel.getPrimaryFlag().getValue())) {
                        if(AppUtils.isTrue(viewModel.getQuantityFlag().getValue())){
                            quantity = target.getSecondaryTargetQuantity();
                            price = target.getSecondaryAchievedQuantity();
                        }
                        else{
                            quantity = target.getSecondaryTargetAmount();
                            price = target.getSecondaryAchievedAmount();
                        }
                    }
                    item.setQuantity(quantity);
                    item.setPrice(price);
                    binding.container.addView(item.getRoot());
                }
            }
        }
    }

    /**
     * Rows for type 4. Only PRODUCT_LINE entries get a name.
     */
    private void renderProductLines(List<MiscSalesTargetAchievementDTO> list) {
        binding.setExpanded(AppUtils.isEmpty(list));
        binding.container.removeAllViews();
        if (AppUtils.isNotEmpty(list)) {
            for (MiscSalesTargetAchievementDTO target : list) {
                if (target != null) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    MarketProductBinding item = DataBindingUtil.inflate(inflater, R.layout.target_list_item, null, false);
                    String miscType = target.getMiscellaneousType();
                    String targetName = null;
                    if (AppUtils.equalsIgnoreCase(miscType, MiscSalesTargetType.PRODUCT_LINE.name())) {
                        if (target.getProductLine() != null) {
                            targetName = target.getProductLine().getName();
                        }
                    }
                    item.setMarket(null);
                    item.setName(targetName);
                    Double price = null;
                    Double quantity = null;
                    if (AppUtils.isTrue(viewModel.getPrimaryFlag().getValue())) {
                        if(AppUtils.isTrue(viewModel.getQuantityFlag().getValue())){
                            quantity = target.getPrimaryTargetQuantity();
                            price = target.getPrimaryAchievedQuantity();
                        }
                        else {
                            quantity = target.getPrimaryTargetAmount();
                            price = target.getPrimaryAchievedAmount();
                        }
                    } else if (AppUtils.isFalse(viewModel.getPrimaryFlag().getValue())) {
                        if(AppUtils.isTrue(viewModel.getQuantityFlag().getValue())){
                            quantity = target.getSecondaryTargetQuantity();
                            price = target.getSecondaryAchievedQuantity();
                        }
                        else{
                            quantity = target.getSecondaryTargetAmount();
                            price = target.getSecondaryAchievedAmount();
                        }
                    }
                    item.setQuantity(quantity);
                    item.setPrice(price);
                    binding.container.addView(item.getRoot());
                }
            }
        }
    }

    /**
     * Rows for type 6. Only PRODUCT_TYPE entries get a name, read through getProductTypeName.
     */
    private void renderProductTypes(List<MiscSalesTargetAchievementDTO> list) {
        binding.setExpanded(AppUtils.isEmpty(list));
        binding.container.removeAllViews();
        if (AppUtils.isNotEmpty(list)) {
            for (MiscSalesTargetAchievementDTO target : list) {
                if (target != null) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    MarketProductBinding item = DataBindingUtil.inflate(inflater, R.layout.target_list_item, null, false);
                    String miscType = target.getMiscellaneousType();
                    String targetName = null;
                    if (AppUtils.equalsIgnoreCase(miscType, MiscSalesTargetType.PRODUCT_TYPE.name())) {
                        if (target.getProductType() != null) {
                            targetName = target.getProductType().getProductTypeName();
                        }
                    }
                    item.setMarket(null);
                    item.setName(targetName);
                    Double price = null;
                    Double quantity = null;
                    if (AppUtils.isTrue(viewModel.getPrimaryFlag().getValue())) {
                        if(AppUtils.isTrue(viewModel.getQuantityFlag().getValue())){
                            quantity = target.getPrimaryTargetQuantity();
                            price = target.getPrimaryAchievedQuantity();
                        }
                        else {
                            quantity = target.getPrimaryTargetAmount();
                            price = target.getPrimaryAchievedAmount();
                        }
                    } else if (AppUtils.isFalse(viewModel.getPrimaryFlag().getValue())) {
                        if(AppUtils.isTrue(viewModel.getQuantityFlag().getValue())){
                            quantity = target.getSecondaryTargetQuantity();
                            price = target.getSecondaryAchievedQuantity();
                        }
                        else{
                            quantity = target.getSecondaryTargetAmount();
                            price = target.getSecondaryAchievedAmount();
                        }
                    }
                    item.setQuantity(quantity);
                    item.setPrice(price);
                    binding.container.addView(item.getRoot());
                }
            }
        }
    }

    /**
     * Rows for type 3 with progress false. Names are built as in renderMiscWithNames but from
     * UserJalnoLixDTO.getMiscType, and there is no market or click handler, so these rows cannot
     * drill down.
     */
    private void renderUserMiscTargets(List<UserJalnoLixDTO> list) {
        binding.setExpanded(AppUtils.isEmpty(list));
        binding.container.removeAllViews();
        if (AppUtils.isNotEmpty(list)) {
            for (UserJalnoLixDTO target : list) {
                if (target != null) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    MarketProductBinding item = DataBindingUtil.inflate(inflater, R.layout.target_list_item, null, false);
                    String miscType = target.getMiscType();
                    String targetName = null;
                    if (AppUtils.equalsIgnoreCase(miscType, MiscSalesTargetType.PRODUCT_GROUP.name())) {
                        if (target.getProductGroup() != null) {
                            targetName = target.getProductGroup().getName();
                        }
                    } else if (AppUtils.equalsIgnoreCase(miscType, MiscSalesTargetType.PRODUCT_TYPE.name())) {
                        if (target.getProductType() != null) {
                            targetName = target.getProductType().getProductTypeName();
                        }
                    } else if (AppUtils.equalsIgnoreCase(miscType, MiscSalesTargetType.PRODUCT_BRAND.name())) {
                        if (target.getProductBrand() != null) {
                            targetName = target.getProductBrand().getName();
                        }
                    } else if (AppUtils.equalsIgnoreCase(miscType, MiscSalesTargetType.PRODUCT_LINE.name())) {
                        if (target.getProductLine() != null) {
                            targetName = target.getProductLine().getName();
                        }
                    }
                    MiscSalesTargetType type = null;
                    String name = "";
                    if (AppUtils.hasNonEmptyText(miscType)) {
                        type = MiscSalesTargetType.findByName(miscType);
                        if (type != null) {
                            name = String.format("%s: %s", type.getDisplayName(), UiHelper.blankToResourceString(context, targetName));
                        }
                    }
                    item.setName(name);
                    Double price = null;
                    Double quantity = null;
                    if (AppUtils.isTrue(viewModel.getPrimaryFlag().getValue())) {
                        if(AppUtils.isTrue(viewModel.getQuantityFlag().getValue())){
                            quantity = target.getPrimaryTargetQuantity();
                            price = target.getPrimaryAchievedQuantity();
                        }
                        else{
                            quantity = target.getPrimaryTargetAmount();
                            price = target.getPrimaryAchievedAmount();
                        }
                    } else if (AppUtils.isFalse(viewModel.getPrimaryFlag().getValue())) {
                        if(AppUtils.isTrue(viewModel.getQuantityFlag().getValue())){
                            quantity = target.getSecondaryTargetQuantity();
                            price = target.getSecondaryAchievedQuantity();
                        }
                        else{
                            quantity = target.getSecondaryTargetAmount();
                            price = target.getSecondaryAchievedAmount();
                        }
                    }
                    item.setQuantity(quantity);
                    item.setPrice(price);
                    binding.container.addView(item.getRoot());
                }
            }
        }
    }


    /**
     * Rows for type 2 with progress false show the product and the flag-selected target and
     * achieved values, with no market.
     */
    private void renderUserProductTargets(List<UserProductTargetDTO> list) {
        binding.setExpanded(AppUtils.isEmpty(list));
        binding.container.removeAllViews();
        if (AppUtils.isNotEmpty(list)) {
            for (UserProductTargetDTO target : list) {
                if (target != null) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    MarketProductBinding item = DataBindingUtil.inflate(inflater, R.layout.target_list_item, null, false);
                    Double price = null;
                    Double quantity = null;
                    if (AppUtils.isTrue(viewModel.getPrimaryFlag().getValue())) {
                        if(AppUtils.isTrue(viewModel.getQuantityFlag().getValue())){
                            quantity = target.getPrimaryTargetQuantity();
                            price = target.getPrimaryAchievedQuantity();
                        }
                        else {
                            quantity = target.getPrimaryTargetAmount();
                            price = target.getPrimaryAchievedAmount();
                        }
                    } else if (AppUtils.isFalse(viewModel.getPrimaryFlag().getValue())) {
                        if(AppUtils.isTrue(viewModel.getQuantityFlag().getValue())){
                            quantity = target.getSecondaryTargetQuantity();
                            price = target.getSecondaryAchievedQuantity();
                        }
                        else{
                            quantity = target.getSecondaryTargetAmount();
                            price = target.getSecondaryAchievedAmount();
                        }
                    }
                    item.setProduct(target.getProduct());
                    item.setQuantity(quantity);
                    item.setPrice(price);
                    binding.container.addView(item.getRoot());
                }
            }
        }
    }


}
