/*
 * Holds the state of a sales target versus achievement screen as LiveData: one target-type code,
 * ten target lists, two market stacks and several display flags. The three show* booleans are
 * derived from the target-type code through Transformations.map. Each apply* method copies the
 * eight primary/secondary amount and quantity fields of a DTO list into TargetAchievement objects
 * and passes them to updateFlags, which sets the tri-state primary and quantity flags. buildTitle
 * then combines those two flags with the target type into the screen title, so it has to run after
 * the matching apply* call and after setTargetType.
 */
package app.sales.target;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.dashboard.filter.SolnoToFilter;
import app.model.TargetAchievement;
import app.util2.AppUtils;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.MiscSalesTargetAchievementDTO;
import com.dalveno.generic.dto.ProductSalesTargetDTO;
import com.dalveno.generic.dto.SalesTargetDTO;
import com.dalveno.generic.dto.UserJalnoLixDTO;
import com.dalveno.generic.dto.UserProductTargetDTO;
import com.dalveno.generic.dto.UserTargetDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Values written with setValue (target type, flags, market stacks, enabled flag) must be set on
 * the main thread and can be read back at once; the lists and the title use postValue, so they may
 * be set from any thread but reach observers later, and only the last of several quick posts is
 * delivered.
 */
public class SalesTargetViewModel extends ViewModel {

    /**
     * Codes 1 to 7 pick the kind of target shown; the three derived booleans and buildTitle are
     * its only readers here, and any other code turns all three booleans false and adds no kind
     * word to the title.
     */
    private final MutableLiveData<Integer> targetType = new MutableLiveData<>();
    /**
     * True for codes 1, 2 and 3.
     */
    private final LiveData<Boolean> showSalesGroup;

    private final MutableLiveData<List<SalesTargetDTO>> salesTargets = new MutableLiveData<>();
    private final MutableLiveData<List<UserTargetDTO>> userTargets = new MutableLiveData<>();

    private final MutableLiveData<List<ProductSalesTargetDTO>> productSalesTargets = new MutableLiveData<>();
    private final MutableLiveData<List<UserProductTargetDTO>> userProductTargets = new MutableLiveData<>();

    private final MutableLiveData<List<MiscSalesTargetAchievementDTO>> miscAchievements = new MutableLiveData<>();
    private final MutableLiveData<List<UserJalnoLixDTO>> userMiscTargets = new MutableLiveData<>();
    private final MutableLiveData<List<MiscSalesTargetAchievementDTO>> miscTotals = new MutableLiveData<>();
    private final MutableLiveData<List<MiscSalesTargetAchievementDTO>> miscMonthly = new MutableLiveData<>();
    private final MutableLiveData<List<MiscSalesTargetAchievementDTO>> miscWeekly = new MutableLiveData<>();
    private final MutableLiveData<List<MiscSalesTargetAchievementDTO>> miscYearly = new MutableLiveData<>();

    private final MutableLiveData<Boolean> enabledFlag = new MutableLiveData<>();
    /**
     * Both market stacks are written with setValue, and clearAll sets them to null rather than to
     * empty stacks, so observers must handle null.
     */
    private final MutableLiveData<Stack<MarketDTO>> marketHistory = new MutableLiveData<>();
    private final MutableLiveData<Stack<MarketDTO>> marketSelection = new MutableLiveData<>();

    /**
     * Tri-state: true means primary values, false means secondary, null means no entry had any
     * non-zero value; updateFlags writes it and buildTitle reads it.
     */
    private final MutableLiveData<Boolean> primaryFlag = new MutableLiveData<>();
    /**
     * Tri-state like primaryFlag: true for quantity, false for amount, null when primaryFlag is
     * null or no entry on the chosen side passed the checks.
     */
    private final MutableLiveData<Boolean> quantityFlag = new MutableLiveData<>();

    private final MutableLiveData<String> title = new MutableLiveData<>();
    private final LiveData<Boolean> showMiscAndProductGroups;
    /**
     * A plain field, not LiveData, so nothing is told when it changes.
     */
    private SolnoToFilter repository;
    /**
     * Public and never written here; callers set it directly.
     */
    public final MutableLiveData<Boolean> progress;
    private final LiveData<Boolean> showProductWise;

    /**
     * Transformations.map only computes its result while that LiveData has an active observer, so
     * the show* values stay unset until the view observes them.
     */
    public SalesTargetViewModel() {
        // Code 3 makes both showSalesGroup and showMiscAndProductGroups true, so those two groups
        // can be visible together.
        showSalesGroup = Transformations.map(targetType, SalesTargetViewModel::isSalesGroupType);
        progress = new MutableLiveData<>();
        showProductWise = Transformations.map(targetType, SalesTargetViewModel::isProductWiseType);
        showMiscAndProductGroups = Transformations.map(targetType, SalesTargetViewModel::isMiscOrProductType);
    }

    /**
     * Selects codes 1 to 3.
     */
    private static Boolean isSalesGroupType(Integer type) {
        return AppUtils.isIntegerEqual(type, 1) ||
                AppUtils.isIntegerEqual(type, 2) ||
                AppUtils.isIntegerEqual(type, 3);
    }

    /**
     * Only code 2, which is also inside the sales group range.
     */
    private static Boolean isProductWiseType(Integer type) {
        return AppUtils.isIntegerEqual(type, 2);
    }

    /**
     * Codes 3 to 7.
     */
    private static Boolean isMiscOrProductType(Integer type) {
        return AppUtils.isIntegerEqual(type, 3) ||
                AppUtils.isIntegerEqual(type, 4) ||
                AppUtils.isIntegerEqual(type, 5) ||
                AppUtils.isIntegerEqual(type, 6) ||
                AppUtils.isIntegerEqual(type, 7);
    }

    /**
     * Two passes over the same list. The first fixes the primary/secondary side and the second
     * fixes amount versus quantity for that side, so the second pass depends on the first.
     * Example: entries [all zero, {secondaryAchievedQuantity=5}]. Pass one skips the first entry,
     * finds no primary value in the second, sees a secondary one and sets primaryFlag=false. Pass
     * two skips the first entry again, finds no secondary amounts in the second and sets
     * quantityFlag=true.
     */
    private void updateFlags(List<TargetAchievement> achievements) {
        // Both stay null for a null or empty list, so an empty result also clears the flags shown
        // earlier.
        Boolean primaryFlag = null;
        Boolean quantityFlag = null;
        if (AppUtils.isNotEmpty(achievements)) {
            // The side is decided per entry, not across the whole list: if the first non-empty
            // entry has only secondary values, primaryFlag becomes false even when later entries
            // carry primary values.
            for (TargetAchievement achievement : achievements) {
                if (achievement == null) {
                    continue;
                }
                // the first entry with primary or secondary values decides the flag
                if (AppUtils.isNotNullOrZero(achievement.getPrimaryTargetAmount()) ||
                        AppUtils.isNotNullOrZero(achievement.getPrimaryAchievedAmount()) || AppUtils.isNotNullOrZero(achievement.getPrimaryTargetQuantity()) || AppUtils.isNotNullOrZero(achievement.getPrimaryAchievedQuantity())) {
                    primaryFlag = true;
                    break;
                }
                if (AppUtils.isNotNullOrZero(achievement.getSecondaryTargetAmount()) ||
                        AppUtils.isNotNullOrZero(achievement.getSecondaryAchievedAmount()) || AppUtils.isNotNullOrZero(achievement.getSecondaryTargetQuantity()) || AppUtils.isNotNullOrZero(achievement.getSecondaryAchievedQuantity())) {
                    primaryFlag = false;
                    break;
                }
            }
            // When primaryFlag is still null, neither branch matches, so this pass changes nothing
            // and quantityFlag stays null.
            for (TargetAchievement achievement : achievements) {
                if (achievement == null) {
                    continue;
                }
                // amounts take precedence over quantities
                if (AppUtils.isTrue(primaryFlag)) {
                    if (AppUtils.isNotNullOrZero(achievement.getPrimaryTargetAmount()) || AppUtils.isNotNullOrZero(achievement.getPrimaryAchievedAmount())) {
                        quantityFlag = false;
                        break;
                    }
                    if (AppUtils.isNotNullOrZero(achievement.getPrimaryTargetQuantity()) || AppUtils.isNotNullOrZero(achievement.getPrimaryAchievedQuantity())) {
                        quantityFlag = true;
                        break;
                    }
                } else if (AppUtils.isFalse(primaryFlag)) {
                    if (AppUtils.isNotNullOrZero(achievement.getSecondaryTargetAmount()) || AppUtils.isNotNullOrZero(achievement.getSecondaryAchievedAmount())) {
                        quantityFlag = false;
                        break;
                    }
                    if (AppUtils.isNotNullOrZero(achievement.getSecondaryTargetQuantity()) || AppUtils.isNotNullOrZero(achievement.getSecondaryAchievedQuantity())) {
                        quantityFlag = true;
                        break;
                    }
                }
            }
        }
        // The primary flag is published before the quantity flag, so an observer that reacts to
        // primaryFlag still reads the old quantityFlag; both calls use setValue, so this method
        // must run on the main thread.
        setPrimaryFlag(primaryFlag);
        setQuantityFlag(quantityFlag);
    }

    public LiveData<List<MiscSalesTargetAchievementDTO>> getMiscAchievements() {
        return miscAchievements;
    }

    public LiveData<List<MiscSalesTargetAchievementDTO>> getMiscYearly() {
        return miscYearly;
    }

    public LiveData<List<MiscSalesTargetAchievementDTO>> getMiscMonthly() {
        return miscMonthly;
    }

    public LiveData<List<MiscSalesTargetAchievementDTO>> getMiscTotals() {
        return miscTotals;
    }

    public LiveData<List<MiscSalesTargetAchievementDTO>> getMiscWeekly() {
        return miscWeekly;
    }

    public LiveData<List<UserJalnoLixDTO>> getUserMiscTargets() {
        return userMiscTargets;
    }

    public LiveData<List<ProductSalesTargetDTO>> getProductSalesTargets() {
        return productSalesTargets;
    }

    public LiveData<List<UserProductTargetDTO>> getUserProductTargets() {
        return userProductTargets;
    }

    public LiveData<List<SalesTargetDTO>> getSalesTargets() {
        return salesTargets;
    }

    public LiveData<List<UserTargetDTO>> getUserTargets() {
        return userTargets;
    }

    public LiveData<Boolean> getShowSalesGroup() {
        return showSalesGroup;
    }

    public LiveData<Boolean> getEnabledFlag() {
        return enabledFlag;
    }

    public LiveData<Boolean> getShowMiscAndProductGroups() {
        return showMiscAndProductGroups;
    }

    public LiveData<Boolean> getShowProductWise() {
        return showProductWise;
    }

    public LiveData<String> getTitle() {
        return title;
    }

    public LiveData<Integer> getTargetType() {
        return targetType;
    }

    /**
     * Resets the ten lists and both market stacks to null. Target type, flags, enabled flag and
     * title are kept. Because the stacks use setValue, this must be called on the main thread,
     * while the list resets reach observers later.
     */
    public void clearAll() {
        setSalesTargets(null);
        setUserTargets(null);
        setProductSalesTargets(null);
        setUserProductTargets(null);
        setMiscAchievements(null);
        setUserMiscTargets(null);
        setMiscTotals(null);
        setMiscMonthly(null);
        setMiscWeekly(null);
        setMiscYearly(null);
        setMarketHistory(null);
        setMarketSelection(null);
    }

    public void setRepository(SolnoToFilter repository) {
        this.repository = repository;
    }

    /**
     * Public, so callers can overwrite what updateFlags computed; buildTitle uses whatever value
     * was set last.
     */
    public void setPrimaryFlag(Boolean primaryFlag) {
        this.primaryFlag.setValue(primaryFlag);
    }

    public void setQuantityFlag(Boolean quantityFlag) {
        this.quantityFlag.setValue(quantityFlag);
    }

    public void setMarketSelection(Stack<MarketDTO> marketSelection) {
        this.marketSelection.setValue(marketSelection);
    }

    public void setMarketHistory(Stack<MarketDTO> marketHistory) {
        this.marketHistory.setValue(marketHistory);
    }

    /**
     * postValue: the new list is not visible through getValue until the main thread handles the
     * post.
     */
    public void setMiscAchievements(List<MiscSalesTargetAchievementDTO> miscAchievements) {
        this.miscAchievements.postValue(miscAchievements);
    }

    public void setMiscYearly(List<MiscSalesTargetAchievementDTO> miscYearly) {
        this.miscYearly.postValue(miscYearly);
    }

    public void setMiscMonthly(List<MiscSalesTargetAchievementDTO> miscMonthly) {
        this.miscMonthly.postValue(miscMonthly);
    }

    public void setMiscTotals(List<MiscSalesTargetAchievementDTO> miscTotals) {
        this.miscTotals.postValue(miscTotals);
    }

    public void setMiscWeekly(List<MiscSalesTargetAchievementDTO> miscWeekly) {
        this.miscWeekly.postValue(miscWeekly);
    }

    public void setUserMiscTargets(List<UserJalnoLixDTO> userMiscTargets) {
        this.userMiscTargets.postValue(userMiscTargets);
    }

    public void setProductSalesTargets(List<ProductSalesTargetDTO> productSalesTargets) {
        this.productSalesTargets.postValue(productSalesTargets);
    }

    public void setUserProductTargets(List<UserProductTargetDTO> userProductTargets) {
        this.userProductTargets.postValue(userProductTargets);
    }

    public void setSalesTargets(List<SalesTargetDTO> salesTargets) {
        this.salesTargets.postValue(salesTargets);
    }

    public void setUserTargets(List<UserTargetDTO> userTargets) {
        this.userTargets.postValue(userTargets);
    }

    /**
     * Stores nothing; only the flags change. The list itself must be passed to setMiscAchievements
     * separately.
     */
    public void applyMiscAchievements(List<MiscSalesTargetAchievementDTO> achievements) {
        List<TargetAchievement> achievementList = null;
        if (AppUtils.isNotEmpty(achievements)) {
            achievementList = new ArrayList<>();
            for (MiscSalesTargetAchievementDTO dto : achievements) {
                achievementList.add(new TargetAchievement(dto.getPrimaryTargetAmount(), dto.getPrimaryAchievedAmount(),
                        dto.getSecondaryTargetAmount(), dto.getSecondaryAchievedAmount(),
                        dto.getPrimaryTargetQuantity(), dto.getPrimaryAchievedQuantity(),
                        dto.getSecondaryTargetQuantity(), dto.getSecondaryAchievedQuantity()
                ));
            }
        }
        updateFlags(achievementList);
    }

    public void setEnabledFlag(Boolean enabledFlag) {
        this.enabledFlag.setValue(enabledFlag);
    }

    /**
     * Same conversion as applyMiscAchievements; the flags are recomputed from this list alone and
     * replace the earlier result.
     */
    public void applyMiscTargets(List<MiscSalesTargetAchievementDTO> targets) {
        List<TargetAchievement> achievementList = null;
        if (AppUtils.isNotEmpty(targets)) {
            achievementList = new ArrayList<>();
            for (MiscSalesTargetAchievementDTO dto : targets) {
                achievementList.add(new TargetAchievement(dto.getPrimaryTargetAmount(), dto.getPrimaryAchievedAmount(),
                        dto.getSecondaryTargetAmount(), dto.getSecondaryAchievedAmount(),
                        dto.getPrimaryTargetQuantity(), dto.getPrimaryAchievedQuantity(),
                        dto.getSecondaryTargetQuantity(), dto.getSecondaryAchievedQuantity()
                ));
            }
        }
        updateFlags(achievementList);
    }

    public void setTitle(String title) {
        this.title.postValue(title);
    }

    /**
     * Same conversion; the most recent apply* call decides the flags.
     */
    public void applyMiscSummary(List<MiscSalesTargetAchievementDTO> summary) {
        List<TargetAchievement> achievementList = null;
        if (AppUtils.isNotEmpty(summary)) {
            achievementList = new ArrayList<>();
            for (MiscSalesTargetAchievementDTO dto : summary) {
                achievementList.add(new TargetAchievement(dto.getPrimaryTargetAmount(), dto.getPrimaryAchievedAmount(),
                        dto.getSecondaryTargetAmount(), dto.getSecondaryAchievedAmount(),
                        dto.getPrimaryTargetQuantity(), dto.getPrimaryAchievedQuantity(),
                        dto.getSecondaryTargetQuantity(), dto.getSecondaryAchievedQuantity()
                ));
            }
        }
        updateFlags(achievementList);
    }

    /**
     * setValue, so a buildTitle call made right after on the main thread sees the new code.
     */
    public void setTargetType(int targetType) {
        this.targetType.setValue(targetType);
    }

    /**
     * Same conversion as the other misc apply methods.
     */
    public void applyMiscBreakdown(List<MiscSalesTargetAchievementDTO> breakdown) {
        List<TargetAchievement> achievementList = null;
        if (AppUtils.isNotEmpty(breakdown)) {
            achievementList = new ArrayList<>();
            for (MiscSalesTargetAchievementDTO dto : breakdown) {
                achievementList.add(new TargetAchievement(dto.getPrimaryTargetAmount(), dto.getPrimaryAchievedAmount(),
                        dto.getSecondaryTargetAmount(), dto.getSecondaryAchievedAmount(),
                        dto.getPrimaryTargetQuantity(), dto.getPrimaryAchievedQuantity(),
                        dto.getSecondaryTargetQuantity(), dto.getSecondaryAchievedQuantity()
                ));
            }
        }
        updateFlags(achievementList);
    }

    /**
     * Same conversion; the result replaces the flags from any earlier apply* call.
     */
    public void applyMiscTotals(List<MiscSalesTargetAchievementDTO> totals) {
        List<TargetAchievement> achievementList = null;
        if (AppUtils.isNotEmpty(totals)) {
            achievementList = new ArrayList<>();
            for (MiscSalesTargetAchievementDTO dto : totals) {
                achievementList.add(new TargetAchievement(dto.getPrimaryTargetAmount(), dto.getPrimaryAchievedAmount(),
                        dto.getSecondaryTargetAmount(), dto.getSecondaryAchievedAmount(),
                        dto.getPrimaryTargetQuantity(), dto.getPrimaryAchievedQuantity(),
                        dto.getSecondaryTargetQuantity(), dto.getSecondaryAchievedQuantity()
                ));
            }
        }
        updateFlags(achievementList);
    }

    /**
     * Same eight-field conversion for per-user misc entries.
     */
    public void applyUserMisc(List<UserJalnoLixDTO> targetDTOS) {
        List<TargetAchievement> achievements = null;
        if (AppUtils.isNotEmpty(targetDTOS)) {
            achievements = new ArrayList<>();
            for (UserJalnoLixDTO dto : targetDTOS) {
                achievements.add(new TargetAchievement(dto.getPrimaryTargetAmount(), dto.getPrimaryAchievedAmount(),
                        dto.getSecondaryTargetAmount(), dto.getSecondaryAchievedAmount(),
                        dto.getPrimaryTargetQuantity(), dto.getPrimaryAchievedQuantity(),
                        dto.getSecondaryTargetQuantity(), dto.getSecondaryAchievedQuantity()
                ));
            }
        }
        updateFlags(achievements);
    }

    /**
     * Same eight-field conversion for product entries.
     */
    public void applyProductSales(List<ProductSalesTargetDTO> targetDTOS) {
        List<TargetAchievement> achievements = null;
        if (AppUtils.isNotEmpty(targetDTOS)) {
            achievements = new ArrayList<>();
            for (ProductSalesTargetDTO dto : targetDTOS) {
                achievements.add(new TargetAchievement(dto.getPrimaryTargetAmount(), dto.getPrimaryAchievedAmount(),
                        dto.getSecondaryTargetAmount(), dto.getSecondaryAchievedAmount(),
                        dto.getPrimaryTargetQuantity(), dto.getPrimaryAchievedQuantity(),
                        dto.getSecondaryTargetQuantity(), dto.getSecondaryAchievedQuantity()
                ));
            }
        }
        updateFlags(achievements);
    }

    /**
     * Same eight-field conversion for per-user product entries.
     */
    public void applyUserProduct(List<UserProductTargetDTO> targetDTOS) {
        List<TargetAchievement> achievements = null;
        if (AppUtils.isNotEmpty(targetDTOS)) {
            achievements = new ArrayList<>();
            for (UserProductTargetDTO dto : targetDTOS) {
                achievements.add(new TargetAchievement(dto.getPrimaryTargetAmount(), dto.getPrimaryAchievedAmount(),
                        dto.getSecondaryTargetAmount(), dto.getSecondaryAchievedAmount(),
                        dto.getPrimaryTargetQuantity(), dto.getPrimaryAchievedQuantity(),
                        dto.getSecondaryTargetQuantity(), dto.getSecondaryAchievedQuantity()
                ));
            }
        }
        updateFlags(achievements);
    }

    /**
     * Quantities are passed as null, so only amounts count. Whenever primaryFlag becomes true or
     * false, the matching amount is non-zero, so quantityFlag ends up false, or null if
     * primaryFlag is null, and the title shows "(Amount)".
     */
    public void applySales(List<SalesTargetDTO> targetDTOS) {
        List<TargetAchievement> achievements = null;
        if (AppUtils.isNotEmpty(targetDTOS)) {
            achievements = new ArrayList<>();
            for (SalesTargetDTO dto : targetDTOS) {
                achievements.add(new TargetAchievement(dto.getPrimaryTargetAmount(), dto.getPrimaryAchievedAmount(),
                        dto.getSecondaryTargetAmount(), dto.getSecondaryAchievedAmount(),
                        null, null, null, null));
            }
        }
        updateFlags(achievements);
    }

    /**
     * Uses the same amount-only mapping as applySales, so quantityFlag can only end up false or
     * null here too.
     */
    public void applyUser(List<UserTargetDTO> targetDTOS) {
        List<TargetAchievement> achievements = null;
        if (AppUtils.isNotEmpty(targetDTOS)) {
            achievements = new ArrayList<>();
            for (UserTargetDTO dto : targetDTOS) {
                achievements.add(new TargetAchievement(dto.getPrimaryTargetAmount(), dto.getPrimaryAchievedAmount(),
                        dto.getSecondaryTargetAmount(), dto.getSecondaryAchievedAmount(),
                        null, null, null, null));
            }
        }
        updateFlags(achievements);
    }

    /**
     * Reads the flags and target type with getValue, so it must run after the apply* and
     * setTargetType calls. Example: primary true, type 4, quantity false gives "Primary Product
     * Line wise Target Vs. Achievement (Amount)"; all three null gives only "Target Vs.
     * Achievement".
     */
    public void buildTitle() {
        String builtTitle = "";
        // A null flag adds no prefix, so no prefix text is empty.
        Boolean isPrimary = primaryFlag.getValue();
        if (AppUtils.isTrue(isPrimary)) {
            builtTitle = builtTitle + "Primary ";
        } else if (AppUtils.isFalse(isPrimary)) {
            builtTitle = builtTitle + "Secondary ";
        }
        // Each kind word ends in a space, so it joins the fixed phrase below without extra
        // spacing.
        Integer targetType = getTargetType().getValue();
        if (AppUtils.isIntegerEqual(targetType, 1)) {
            builtTitle = builtTitle + "Sales ";
        } else if (AppUtils.isIntegerEqual(targetType, 2)) {
            builtTitle = builtTitle + "Product wise ";
        } else if (AppUtils.isIntegerEqual(targetType, 3)) {
            builtTitle = builtTitle + "Misc ";
        } else if (AppUtils.isIntegerEqual(targetType, 4)) {
            builtTitle = builtTitle + "Product Line wise ";
        } else if (AppUtils.isIntegerEqual(targetType, 5)) {
            builtTitle = builtTitle + "Product Group wise ";
        } else if (AppUtils.isIntegerEqual(targetType, 6)) {
            builtTitle = builtTitle + "Product Type wise ";
        } else if (AppUtils.isIntegerEqual(targetType, 7)) {
            builtTitle = builtTitle + "Product Brand wise ";
        }
        builtTitle = builtTitle + "Target Vs. Achievement";
        // The suffix begins with a space because the fixed phrase has no trailing space.
        Boolean isQuantity = quantityFlag.getValue();
        if (AppUtils.isTrue(isQuantity)) {
            builtTitle = builtTitle + " (Quantity)";
        } else if (AppUtils.isFalse(isQuantity)) {
            builtTitle = builtTitle + " (Amount)";
        }
        // Posted, so observers get the title on a later main-thread pass, and
        // getTitle().getValue() does not show it right away.
        setTitle(builtTitle);
    }

    /**
     * Returns null until setRepository has been called.
     */
    public SolnoToFilter getRepository() {
        return repository;
    }

    public LiveData<Boolean> getPrimaryFlag() {
        return primaryFlag;
    }

    public LiveData<Boolean> getQuantityFlag() {
        return quantityFlag;
    }

    /**
     * May hold null after clearAll.
     */
    public LiveData<Stack<MarketDTO>> getMarketSelection() {
        return marketSelection;
    }

    public LiveData<Stack<MarketDTO>> getMarketHistory() {
        return marketHistory;
    }
}
