/*
 * Holds the state of a sales target and achievement screen with three levels, selected as 1, 2 or
 * 3, across market, product group and product views. At construction it reads nine view
 * permissions through PermissionUtils and twelve display flags from preferences, and these stay
 * fixed for the life of the ViewModel. Setting the level through setLevel recomputes the three
 * derived visibility LiveData, and the build*Title methods read the same level to post a heading.
 * Per-level target lists and market stacks, loading flags and titles are held in LiveData for
 * observers, and clearData resets every list and stack to null.
 */
package app.sales.target;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.MarketProductGroupTargetAchievementDTO;
import com.dalveno.generic.dto.MarketProductTargetAchievementDTO;
import com.dalveno.generic.dto.VelviRenAchievementDTO;

import app.support.PermissionUtils;
import app.support.PreferenceAccessor;
import app.dashboard.filter.SolnoToFilter;
import app.permission.ConfigSetting;
import permission.ActionPermission;
import app.util2.AppUtils;

import java.util.List;
import java.util.Stack;

// Target levels: 1 = primary, 2 = secondary, 3 = dealer
public class VelviRenViewModel extends AndroidViewModel {
    /**
     * Assigned only in loadTargetPermissions during construction, and read by the compute*Visible
     * functions and the is* getters.
     */
    private boolean marketPrimary, marketSecondary, marketDealer;
    private boolean groupPrimary, groupSecondary, groupDealer;
    private boolean productPrimary, productSecondary, productDealer;
    /**
     * Twelve flags, one per level and measure (amount, unit, pack, volume), read once from
     * preferences in the constructor. They are exposed only through the is*Visible getters, and no
     * logic in this class reads them.
     */
    private boolean primaryAmountVisible, primaryUnitVisible;
    private boolean primaryPackVisible, primaryVolumeVisible;
    private boolean secondaryAmountVisible, secondaryUnitVisible;
    private boolean secondaryPackVisible, secondaryVolumeVisible;
    private boolean dealerAmountVisible, dealerUnitVisible;
    private boolean dealerPackVisible, dealerVolumeVisible;
    /**
     * A plain field, not LiveData: setting it notifies no observer, and it is only read back
     * through getUserProfile.
     */
    private SolnoToFilter userProfile;
    /**
     * Starts with no value, so observers of it and of the three visibility LiveData mapped from it
     * receive nothing until setLevel is first called.
     */
    private final MutableLiveData<Integer> selectedLevel;
    private final MutableLiveData<List<VelviRenAchievementDTO>> primaryMarketTargets,
            secondaryMarketTargets, dealerMarketTargets;
    private final MutableLiveData<List<MarketProductGroupTargetAchievementDTO>> primaryGroupTargets,
            secondaryGroupTargets, dealerGroupTargets;
    private final MutableLiveData<List<MarketProductTargetAchievementDTO>> primaryProductTargets,
            secondaryProductTargets, dealerProductTargets;
    /**
     * One market stack per level. The ViewModel only stores them, and the setters replace the
     * whole Stack reference.
     */
    private final MutableLiveData<Stack<MarketDTO>> primaryMarketStack, secondaryMarketStack,
            dealerMarketStack;
    /**
     * Derived from selectedLevel with Transformations.map. They have no setters and change only
     * when a level value is set.
     */
    private final LiveData<Boolean> marketVisible, groupVisible, productVisible;
    private final MutableLiveData<Boolean> marketLoading, groupLoading, productLoading;
    private final MutableLiveData<String> marketTitle, groupTitle, productTitle;

    public VelviRenViewModel(Application application) {
        super(application);
        selectedLevel = new MutableLiveData<>();
        // The mapping functions read permission fields that are filled later in this constructor.
        // This works because the functions run only after selectedLevel has a value, and setLevel
        // cannot be called before the constructor returns.
        marketVisible = Transformations.map(selectedLevel, this::computeMarketVisible);
        groupVisible = Transformations.map(selectedLevel, this::computeGroupVisible);
        productVisible = Transformations.map(selectedLevel, this::computeProductVisible);
        primaryMarketTargets = new MutableLiveData<>();
        secondaryMarketTargets = new MutableLiveData<>();
        dealerMarketTargets = new MutableLiveData<>();
        primaryGroupTargets = new MutableLiveData<>();
        secondaryGroupTargets = new MutableLiveData<>();
        dealerGroupTargets = new MutableLiveData<>();
        primaryProductTargets = new MutableLiveData<>();
        secondaryProductTargets = new MutableLiveData<>();
        dealerProductTargets = new MutableLiveData<>();
        primaryMarketStack = new MutableLiveData<>();
        secondaryMarketStack = new MutableLiveData<>();
        dealerMarketStack = new MutableLiveData<>();
        marketLoading = new MutableLiveData<>();
        groupLoading = new MutableLiveData<>();
        productLoading = new MutableLiveData<>();
        marketTitle = new MutableLiveData<>();
        groupTitle = new MutableLiveData<>();
        productTitle = new MutableLiveData<>();
        Context context = application.getApplicationContext();
        // Permissions and display flags are read only here. A change made later takes effect only
        // in a new instance of this ViewModel.
        loadTargetPermissions(context);
        loadViewPermissions(context);
    }

    /**
     * Each flag is the boolean preference stored under its ConfigSetting key, one key per level
     * and measure.
     */
    private void loadViewPermissions(Context context) {
        primaryAmountVisible = PreferenceAccessor.getBooleanPref(context, ConfigSetting.VIEW_PRIMARY_ACHIEVEMENT_IN_AMOUNT);
        primaryUnitVisible = PreferenceAccessor.getBooleanPref(context, ConfigSetting.VIEW_PRIMARY_ACHIEVEMENT_IN_UNIT);
        primaryPackVisible = PreferenceAccessor.getBooleanPref(context, ConfigSetting.VIEW_PRIMARY_ACHIEVEMENT_IN_PACK);
        primaryVolumeVisible = PreferenceAccessor.getBooleanPref(context, ConfigSetting.VIEW_PRIMARY_ACHIEVEMENT_IN_VOLUME);
        secondaryAmountVisible = PreferenceAccessor.getBooleanPref(context, ConfigSetting.VIEW_SECONDARY_ACHIEVEMENT_IN_AMOUNT);
        secondaryUnitVisible = PreferenceAccessor.getBooleanPref(context, ConfigSetting.VIEW_SECONDARY_ACHIEVEMENT_IN_UNIT);
        secondaryPackVisible = PreferenceAccessor.getBooleanPref(context, ConfigSetting.VIEW_SECONDARY_ACHIEVEMENT_IN_PACK);
        secondaryVolumeVisible = PreferenceAccessor.getBooleanPref(context, ConfigSetting.VIEW_SECONDARY_ACHIEVEMENT_IN_VOLUME);
        dealerAmountVisible = PreferenceAccessor.getBooleanPref(context, ConfigSetting.VIEW_DEALER_ACHIEVEMENT_IN_AMOUNT);
        dealerUnitVisible = PreferenceAccessor.getBooleanPref(context, ConfigSetting.VIEW_DEALER_ACHIEVEMENT_IN_UNIT);
        dealerPackVisible = PreferenceAccessor.getBooleanPref(context, ConfigSetting.VIEW_DEALER_ACHIEVEMENT_IN_PACK);
        dealerVolumeVisible = PreferenceAccessor.getBooleanPref(context, ConfigSetting.VIEW_DEALER_ACHIEVEMENT_IN_VOLUME);
    }

    /**
     * Each flag pairs a view (market, product group, product) with a level (primary, secondary,
     * dealer), and its value comes from PermissionUtils for that ActionPermission.
     */
    private void loadTargetPermissions(Context context) {
        marketPrimary =
                PermissionUtils.hasPermission(
                        context, ActionPermission.VIEW_MARKET_WISE_PRIMARY_TARGET_ACHIEVEMENT);
        marketSecondary =
                PermissionUtils.hasPermission(
                        context, ActionPermission.VIEW_MARKET_WISE_SECONDARY_TARGET_ACHIEVEMENT);
        marketDealer =
                PermissionUtils.hasPermission(
                        context, ActionPermission.VIEW_MARKET_WISE_DEALER_TARGET_ACHIEVEMENT);
        groupPrimary =
                PermissionUtils.hasPermission(
                        context, ActionPermission.VIEW_MARKET_PRODUCT_GROUP_WISE_PRIMARY_TARGET_ACHIEVEMENT);
        groupSecondary =
                PermissionUtils.hasPermission(
                        context,
                        ActionPermission.VIEW_MARKET_PRODUCT_GROUP_WISE_SECONDARY_TARGET_ACHIEVEMENT);
        groupDealer =
                PermissionUtils.hasPermission(
                        context, ActionPermission.VIEW_MARKET_PRODUCT_GROUP_WISE_DEALER_TARGET_ACHIEVEMENT);
        productPrimary =
                PermissionUtils.hasPermission(
                        context, ActionPermission.VIEW_MARKET_PRODUCT_WISE_PRIMARY_TARGET_ACHIEVEMENT);
        productSecondary =
                PermissionUtils.hasPermission(
                        context, ActionPermission.VIEW_MARKET_PRODUCT_WISE_SECONDARY_TARGET_ACHIEVEMENT);
        productDealer =
                PermissionUtils.hasPermission(
                        context, ActionPermission.VIEW_MARKET_PRODUCT_WISE_DEALER_TARGET_ACHIEVEMENT);
    }

    /**
     * Each term pairs one level with the market permission for that level. For example, with level
     * 2 only the middle term can be true, so the result equals marketSecondary.
     */
    private Boolean computeMarketVisible(Integer level) {
        return (AppUtils.isIntegerEqual(level, 1) && marketPrimary)
                || (AppUtils.isIntegerEqual(level, 2) && marketSecondary)
                || (AppUtils.isIntegerEqual(level, 3) && marketDealer);
    }

    /**
     * Uses the same level-to-permission pattern with the product group permissions: level 1 yields
     * groupPrimary and level 3 yields groupDealer.
     */
    private Boolean computeGroupVisible(Integer level) {
        return (AppUtils.isIntegerEqual(level, 1) && groupPrimary)
                || (AppUtils.isIntegerEqual(level, 2) && groupSecondary)
                || (AppUtils.isIntegerEqual(level, 3) && groupDealer);
    }

    /**
     * Product view counterpart of the market check; with level 3 the result equals productDealer.
     */
    private Boolean computeProductVisible(Integer level) {
        return (AppUtils.isIntegerEqual(level, 1) && productPrimary)
                || (AppUtils.isIntegerEqual(level, 2) && productSecondary)
                || (AppUtils.isIntegerEqual(level, 3) && productDealer);
    }

    public LiveData<Boolean> getMarketLoading() {
        return marketLoading;
    }

    /**
     * setValue must run on the main thread and notifies active observers at once, unlike the title
     * setters, which post.
     */
    public void setProductLoading(Boolean loading) {
        productLoading.setValue(loading);
    }

    public LiveData<Boolean> getGroupLoading() {
        return groupLoading;
    }

    /**
     * postValue may be called from any thread. The value reaches observers later on the main
     * thread, and if several posts happen before then, only the last one is delivered.
     */
    public void setGroupTitle(String title) {
        groupTitle.postValue(title);
    }

    public LiveData<Boolean> getProductLoading() {
        return productLoading;
    }

    public void setProductTitle(String title) {
        productTitle.postValue(title);
    }

    public LiveData<Boolean> getGroupVisible() {
        return groupVisible;
    }

    public void setMarketTitle(String title) {
        marketTitle.postValue(title);
    }

    public LiveData<Boolean> getProductVisible() {
        return productVisible;
    }

    /**
     * Every call, even with an unchanged value, reruns the mapping of each active visibility
     * LiveData. Because it uses setValue, it must run on the main thread.
     */
    public void setLevel(int level) {
        selectedLevel.setValue(level);
    }

    public LiveData<Boolean> getMarketVisible() {
        return marketVisible;
    }

    public LiveData<String> getGroupTitle() {
        return groupTitle;
    }

    public LiveData<String> getProductTitle() {
        return productTitle;
    }

    public LiveData<String> getMarketTitle() {
        return marketTitle;
    }

    /**
     * The return type hides setValue, so the level is changed through setLevel.
     */
    public LiveData<Integer> getLevel() {
        return selectedLevel;
    }

    /**
     * These permission getters return the values read at construction, which are the same ones the
     * visibility LiveData are computed from.
     */
    public boolean isGroupDealer() {
        return groupDealer;
    }

    public boolean isGroupPrimary() {
        return groupPrimary;
    }

    public boolean isGroupSecondary() {
        return groupSecondary;
    }

    public boolean isProductDealer() {
        return productDealer;
    }

    public boolean isProductPrimary() {
        return productPrimary;
    }

    public boolean isProductSecondary() {
        return productSecondary;
    }

    public boolean isMarketDealer() {
        return marketDealer;
    }

    public boolean isMarketPrimary() {
        return marketPrimary;
    }

    public boolean isMarketSecondary() {
        return marketSecondary;
    }

    /**
     * Display flags for each level and measure, fixed at construction. This class only returns
     * them and makes no decision from them.
     */
    public boolean isDealerAmountVisible() {
        return dealerAmountVisible;
    }

    public boolean isDealerPackVisible() {
        return dealerPackVisible;
    }

    public boolean isDealerUnitVisible() {
        return dealerUnitVisible;
    }

    public boolean isDealerVolumeVisible() {
        return dealerVolumeVisible;
    }

    public boolean isPrimaryAmountVisible() {
        return primaryAmountVisible;
    }

    public boolean isPrimaryPackVisible() {
        return primaryPackVisible;
    }

    public boolean isPrimaryUnitVisible() {
        return primaryUnitVisible;
    }

    public boolean isPrimaryVolumeVisible() {
        return primaryVolumeVisible;
    }

    public boolean isSecondaryAmountVisible() {
        return secondaryAmountVisible;
    }

    public boolean isSecondaryPackVisible() {
        return secondaryPackVisible;
    }

    public boolean isSecondaryUnitVisible() {
        return secondaryUnitVisible;
    }

    public boolean isSecondaryVolumeVisible() {
        return secondaryVolumeVisible;
    }

    /**
     * Reads the current level synchronously, so a setLevel call made just before on the main
     * thread is already seen. Level 3 gives "Dealer Market Product Group Sales Target", while an
     * unset or unmatched level leaves only "Market Product Group Sales Target". The result is
     * posted, so observers receive it asynchronously.
     */
    public void buildGroupTitle() {
        String groupTitle = "";
        if (AppUtils.isIntegerEqual(selectedLevel.getValue(), 1)) {
            groupTitle = groupTitle + "Primary ";
        } else if (AppUtils.isIntegerEqual(selectedLevel.getValue(), 2)) {
            groupTitle = groupTitle + "Secondary ";
        } else if (AppUtils.isIntegerEqual(selectedLevel.getValue(), 3)) {
            groupTitle = groupTitle + "Dealer ";
        }
        groupTitle = groupTitle + "Market Product Group Sales Target";
        setGroupTitle(groupTitle);
    }

    /**
     * Sets all nine target lists and three market stacks to null with setValue, so this must run
     * on the main thread and observers must handle a null value. The level, loading flags, titles
     * and user profile are left unchanged.
     */
    public void clearData() {
        setPrimaryMarketTargets(null);
        setSecondaryMarketTargets(null);
        setDealerMarketTargets(null);
        setPrimaryGroupTargets(null);
        setSecondaryGroupTargets(null);
        setDealerGroupTargets(null);
        setPrimaryProductTargets(null);
        setSecondaryProductTargets(null);
        setDealerProductTargets(null);
        setPrimaryMarketStack(null);
        setSecondaryMarketStack(null);
        setDealerMarketStack(null);
    }

    /**
     * Same level prefix as the group title: level 1 gives "Primary Market Product Sales Target".
     * The result is posted rather than set.
     */
    public void buildProductTitle() {
        String productTitle = "";
        if (AppUtils.isIntegerEqual(selectedLevel.getValue(), 1)) {
            productTitle = productTitle + "Primary ";
        } else if (AppUtils.isIntegerEqual(selectedLevel.getValue(), 2)) {
            productTitle = productTitle + "Secondary ";
        } else if (AppUtils.isIntegerEqual(selectedLevel.getValue(), 3)) {
            productTitle = productTitle + "Dealer ";
        }
        productTitle = productTitle + "Market Product Sales Target";
        setProductTitle(productTitle);
    }

    /**
     * The target setters all use setValue, so they must be called on the main thread. Passing null
     * clears the list, as clearData does.
     */
    public void setDealerGroupTargets(
            List<MarketProductGroupTargetAchievementDTO> marketProductGroupTargetAchievements) {
        dealerGroupTargets.setValue(marketProductGroupTargetAchievements);
    }

    /**
     * Level 2 gives "Secondary Market Sales Target". Each prefix ends in a space so it stays
     * separated from the fixed suffix.
     */
    public void buildMarketTitle() {
        String marketTitle = "";
        if (AppUtils.isIntegerEqual(selectedLevel.getValue(), 1)) {
            marketTitle = marketTitle + "Primary ";
        } else if (AppUtils.isIntegerEqual(selectedLevel.getValue(), 2)) {
            marketTitle = marketTitle + "Secondary ";
        } else if (AppUtils.isIntegerEqual(selectedLevel.getValue(), 3)) {
            marketTitle = marketTitle + "Dealer ";
        }
        marketTitle = marketTitle + "Market Sales Target";
        setMarketTitle(marketTitle);
    }

    public void setDealerProductTargets(
            List<MarketProductTargetAchievementDTO> marketProductTargetAchievements) {
        dealerProductTargets.setValue(marketProductTargetAchievements);
    }

    public LiveData<List<MarketProductGroupTargetAchievementDTO>> getDealerGroupTargets() {
        return dealerGroupTargets;
    }

    public void setDealerMarketTargets(List<VelviRenAchievementDTO> velviRenAchievements) {
        dealerMarketTargets.setValue(velviRenAchievements);
    }

    public LiveData<List<MarketProductTargetAchievementDTO>> getDealerProductTargets() {
        return dealerProductTargets;
    }

    public void setUserProfile(SolnoToFilter profile) {
        userProfile = profile;
    }

    public LiveData<List<VelviRenAchievementDTO>> getDealerMarketTargets() {
        return dealerMarketTargets;
    }

    /**
     * Replaces the stored stack reference and notifies observers at once. A null clears it, as
     * clearData does.
     */
    public void setSecondaryMarketStack(Stack<MarketDTO> secondaryStack) {
        secondaryMarketStack.setValue(secondaryStack);
    }

    public SolnoToFilter getUserProfile() {
        return userProfile;
    }

    public void setDealerMarketStack(Stack<MarketDTO> dealerStack) {
        dealerMarketStack.setValue(dealerStack);
    }

    public LiveData<Stack<MarketDTO>> getSecondaryMarketStack() {
        return secondaryMarketStack;
    }

    public void setPrimaryMarketStack(Stack<MarketDTO> marketStack) {
        primaryMarketStack.setValue(marketStack);
    }

    public LiveData<Stack<MarketDTO>> getDealerMarketStack() {
        return dealerMarketStack;
    }

    public void setPrimaryGroupTargets(
            List<MarketProductGroupTargetAchievementDTO> marketProductGroupTargetAchievements) {
        primaryGroupTargets.setValue(marketProductGroupTargetAchievements);
    }

    public LiveData<Stack<MarketDTO>> getPrimaryMarketStack() {
        return primaryMarketStack;
    }

    public void setPrimaryProductTargets(
            List<MarketProductTargetAchievementDTO> marketProductTargetAchievements) {
        primaryProductTargets.setValue(marketProductTargetAchievements);
    }

    public LiveData<List<MarketProductGroupTargetAchievementDTO>> getPrimaryGroupTargets() {
        return primaryGroupTargets;
    }

    public void setPrimaryMarketTargets(List<VelviRenAchievementDTO> velviRenAchievements) {
        primaryMarketTargets.setValue(velviRenAchievements);
    }

    public LiveData<List<MarketProductTargetAchievementDTO>> getPrimaryProductTargets() {
        return primaryProductTargets;
    }

    public void setSecondaryGroupTargets(
            List<MarketProductGroupTargetAchievementDTO> marketProductGroupTargetAchievements) {
        secondaryGroupTargets.setValue(marketProductGroupTargetAchievements);
    }

    public LiveData<List<VelviRenAchievementDTO>> getPrimaryMarketTargets() {
        return primaryMarketTargets;
    }

    public void setSecondaryProductTargets(
            List<MarketProductTargetAchievementDTO> marketProductTargetAchievements) {
        secondaryProductTargets.setValue(marketProductTargetAchievements);
    }

    public LiveData<List<MarketProductGroupTargetAchievementDTO>> getSecondaryGroupTargets() {
        return secondaryGroupTargets;
    }

    public void setSecondaryMarketTargets(
            List<VelviRenAchievementDTO> velviRenAchievements) {
        secondaryMarketTargets.setValue(velviRenAchievements);
    }

    public LiveData<List<MarketProductTargetAchievementDTO>> getSecondaryProductTargets() {
        return secondaryProductTargets;
    }

    /**
     * Market loading flag. Like the group and product flags it uses setValue, so it must be set
     * from the main thread.
     */
    public void setMarketLoading(Boolean loading) {
        marketLoading.setValue(loading);
    }

    public LiveData<List<VelviRenAchievementDTO>> getSecondaryMarketTargets() {
        return secondaryMarketTargets;
    }

    /**
     * Group loading counterpart of setMarketLoading; active observers of getGroupLoading receive
     * the new value at once.
     */
    public void setGroupLoading(Boolean loading) {
        groupLoading.setValue(loading);
    }
}
