/*
 * Holds the state of a secondary target dashboard. It has a set of LiveData values that other code
 * fills through setters, five permission flags read once when the view model is created, the days
 * left in the current month, and a market date filter kept as a plain field. Every LiveData setter
 * except setExtraValue uses postValue and can be called from any thread. setExtraValue uses
 * setValue and must run on the main thread, which also ties resetValues to the main thread.
 * countEnabledTargets combines the stored flags with a subordinate check made at call time.
 */
package app.dashboard2;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.support.UserSession;
import app.support.PermissionUtils;

import java.util.Calendar;

import permission.ActionPermission;

import app.dashboard.filter.MarketDateFilter;

import app.util2.AppUtils;

public class SecondaryTargetViewModel extends AndroidViewModel {

    /**
     * Fixed amount added to every result of countEnabledTargets; since the flag count only grows
     * from 0, the result is never below 4.
     */
    private final int baseScore = 4;

    /**
     * Each LiveData below is created empty in the constructor; getValue returns null and observers
     * are not called until its setter first runs.
     */
    private MutableLiveData<Integer> orderCount;
    private MutableLiveData<Integer> deliveryCount;
    private MutableLiveData<Integer> collectionCount;
    private MutableLiveData<Integer> startCount;
    private MutableLiveData<Double> orderValue;
    private MutableLiveData<Double> deliveryValue;
    private MutableLiveData<Double> collectionValue;
    private MutableLiveData<Double> totalValue;
    private MutableLiveData<Double> targetValue;
    private MutableLiveData<Integer> orderGoal;
    private MutableLiveData<Integer> deliveryGoal;
    private MutableLiveData<Integer> collectionGoal;
    private MutableLiveData<Integer> orderAchieved;
    private MutableLiveData<Integer> deliveryAchieved;
    private MutableLiveData<Integer> collectionAchieved;
    private MutableLiveData<Integer> orderTargetRemaining;
    private MutableLiveData<Integer> deliveryTargetRemaining;
    private MutableLiveData<Integer> collectionTargetRemaining;
    private MutableLiveData<Double> orderProgress;
    private MutableLiveData<Boolean> primaryFlag;
    private MutableLiveData<Boolean> secondaryFlag;
    private MutableLiveData<Double> deliveryProgress;
    private MutableLiveData<Double> collectionProgress;
    private MutableLiveData<Integer> targetRemainingTotal;
    private MutableLiveData<Double> orderShare;
    private MutableLiveData<Double> deliveryShare;
    private MutableLiveData<Integer> orderPercent;
    private MutableLiveData<Double> collectionShare;
    private MutableLiveData<Double> totalShare;
    private MutableLiveData<Integer> ratio;
    private MutableLiveData<Double> rateA;
    private MutableLiveData<Double> rateB;
    private MutableLiveData<Integer> collectionPercent;
    /**
     * Set once in the constructor from the calendar, and not recomputed if the view model outlives
     * the day.
     */
    private MutableLiveData<Integer> daysRemaining;
    private MutableLiveData<Double> orderFraction;
    private MutableLiveData<Double> deliveryFraction;
    private MutableLiveData<Integer> extraValue;
    private MutableLiveData<Integer> bonusCount;

    /**
     * Plain field, not LiveData, so assigning it notifies nobody; readers must call getSettings
     * themselves.
     */
    private MarketDateFilter settings;

    /**
     * Permission snapshots taken by loadTargetFlags during construction; the is*Enabled getters
     * and countEnabledTargets read these stored values.
     */
    private boolean orderTargetDayEnabled;
    private boolean deliveryTargetDayEnabled;
    private boolean collectionTargetDayEnabled;
    private boolean orderTargetMonthEnabled;
    private boolean fenroBexViewEnabled;

    /**
     * All LiveData objects must exist before the days calculation below, because it posts into
     * daysRemaining.
     */
    public SecondaryTargetViewModel(Application application) {
        super(application);
        orderCount = new MutableLiveData<>();
        deliveryCount = new MutableLiveData<>();
        collectionCount = new MutableLiveData<>();
        startCount = new MutableLiveData<>();
        orderValue = new MutableLiveData<>();
        deliveryValue = new MutableLiveData<>();
        collectionValue = new MutableLiveData<>();
        totalValue = new MutableLiveData<>();
        targetValue = new MutableLiveData<>();
        orderGoal = new MutableLiveData<>();
        deliveryGoal = new MutableLiveData<>();
        collectionGoal = new MutableLiveData<>();
        orderAchieved = new MutableLiveData<>();
        deliveryAchieved = new MutableLiveData<>();
        collectionAchieved = new MutableLiveData<>();
        orderTargetRemaining = new MutableLiveData<>();
        deliveryTargetRemaining = new MutableLiveData<>();
        collectionTargetRemaining = new MutableLiveData<>();
        orderProgress = new MutableLiveData<>();
        primaryFlag = new MutableLiveData<>();
        secondaryFlag = new MutableLiveData<>();
        deliveryProgress = new MutableLiveData<>();
        collectionProgress = new MutableLiveData<>();
        targetRemainingTotal = new MutableLiveData<>();
        orderShare = new MutableLiveData<>();
        deliveryShare = new MutableLiveData<>();
        orderPercent = new MutableLiveData<>();
        collectionShare = new MutableLiveData<>();
        totalShare = new MutableLiveData<>();
        ratio = new MutableLiveData<>();
        rateA = new MutableLiveData<>();
        rateB = new MutableLiveData<>();
        collectionPercent = new MutableLiveData<>();
        daysRemaining = new MutableLiveData<>();
        orderFraction = new MutableLiveData<>();
        deliveryFraction = new MutableLiveData<>();
        extraValue = new MutableLiveData<>();
        bonusCount = new MutableLiveData<>();

        // Secondary target permission flags
        Context context = application.getApplicationContext();
        loadTargetFlags(context);
        // days remaining
        Calendar calendar = Calendar.getInstance();
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        int monthMax = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        daysRemaining.postValue(monthMax - today);
    }

    /**
     * Each flag is a separate permission lookup against the given context.
     */
    private void loadTargetFlags(Context context) {
        this.orderTargetDayEnabled = PermissionUtils.hasPermission(
                context, ActionPermission.MARKET_SECONDARY_ORDER_TARGET_AMOUNT_OF_DAY);
        this.deliveryTargetDayEnabled = PermissionUtils.hasPermission(
                context, ActionPermission.MARKET_SECONDARY_DELIVERY_TARGET_AMOUNT_OF_DAY);
        this.collectionTargetDayEnabled = PermissionUtils.hasPermission(
                context, ActionPermission.MARKET_SECONDARY_COLLECTION_TARGET_AMOUNT_OF_DAY);
        this.orderTargetMonthEnabled = PermissionUtils.hasPermission(
                context, ActionPermission.MARKET_SECONDARY_ORDER_TARGET_AMOUNT_OF_MONTH);
        this.fenroBexViewEnabled = PermissionUtils.hasPermission(
                context, ActionPermission.VIEW_SECONDARY_ORDER);
    }

    public LiveData<Integer> getCollectionAchieved() {
        return collectionAchieved;
    }

    /**
     * postValue hands the value to the main thread later; several posts before that runs collapse
     * to the last one.
     */
    public void setCollectionShare(Double collectionShare) {
        this.collectionShare.postValue(collectionShare);
    }

    public LiveData<Integer> getTargetRemainingTotal() {
        return targetRemainingTotal;
    }

    public void setTotalShare(Double totalShare) {
        this.totalShare.postValue(totalShare);
    }

    public LiveData<Integer> getDaysRemaining() {
        return daysRemaining;
    }

    public void setDeliveryShare(Double deliveryShare) {
        this.deliveryShare.postValue(deliveryShare);
    }

    public LiveData<Integer> getOrderTargetRemaining() {
        return orderTargetRemaining;
    }

    public void setOrderShare(Double orderShare) {
        this.orderShare.postValue(orderShare);
    }

    public LiveData<Integer> getStartCount() {
        return startCount;
    }

    public void setExtraValue(Integer extraValue) {
        // Unlike the other setters, this uses setValue, which dispatches at once and throws
        // IllegalStateException when called off the main thread.
        this.extraValue.setValue(extraValue);
    }

    public LiveData<Integer> getCollectionCount() {
        return collectionCount;
    }

    public void setOrderAchieved(Integer orderAchieved) {
        this.orderAchieved.postValue(orderAchieved);
    }

    public LiveData<Integer> getDeliveryCount() {
        return deliveryCount;
    }

    public void setOrderCount(Integer orderCount) {
        this.orderCount.postValue(orderCount);
    }

    public LiveData<Double> getOrderProgress() {
        return orderProgress;
    }

    public void setDeliveryAchieved(Integer deliveryAchieved) {
        this.deliveryAchieved.postValue(deliveryAchieved);
    }

    public LiveData<Double> getCollectionProgress() {
        return collectionProgress;
    }

    public LiveData<Double> getCollectionShare() {
        return collectionShare;
    }

    public LiveData<Double> getTotalShare() {
        return totalShare;
    }

    public LiveData<Double> getDeliveryShare() {
        return deliveryShare;
    }

    public LiveData<Double> getOrderShare() {
        return orderShare;
    }

    /**
     * Counts the enabled target flags (the monthly order target counts twice),
     * adds one when the user has subordinates, plus a fixed base of four.
     *
     * @param context the application context
     * @return the computed count
     */
    public int countEnabledTargets(Context context) {
        // Worked example: with order-day and monthly order enabled, delivery and collection off,
        // and a user with subordinates, the count is 1 + 2 + 1 = 4, and adding the base of 4
        // returns 8. All flags off with no subordinates returns 4, and everything on returns 10.
        int value = 0;
        if (orderTargetDayEnabled) {
            value++;
        }
        // count delivery
        if (deliveryTargetDayEnabled) {
            value++;
        }
        // count collection
        if (collectionTargetDayEnabled) {
            value++;
        }
        // count order
        if (orderTargetMonthEnabled) {
            value += 2;
        }
        // Unlike the stored flags, the subordinate check reads the session on every call, so the
        // result can change between calls on the same view model.
        if (AppUtils.isTrue(UserSession.hasSubordinate(context))) {
            value++;
        }
        return baseScore + value;
    }

    public LiveData<Integer> getExtraValue() {
        return extraValue;
    }

    public LiveData<Integer> getOrderAchieved() {
        return orderAchieved;
    }

    public LiveData<Integer> getOrderCount() {
        return orderCount;
    }

    public LiveData<Integer> getDeliveryAchieved() {
        return deliveryAchieved;
    }

    public boolean isCollectionTargetDayEnabled() {
        return collectionTargetDayEnabled;
    }

    public boolean isDeliveryTargetDayEnabled() {
        return deliveryTargetDayEnabled;
    }

    public boolean isOrderTargetMonthEnabled() {
        return orderTargetMonthEnabled;
    }

    public boolean isOrderTargetDayEnabled() {
        return orderTargetDayEnabled;
    }

    public boolean isFenroBexViewEnabled() {
        return fenroBexViewEnabled;
    }

    /**
     * Zeroes only some values. Among those left untouched are the order, delivery and collection
     * counts, the order goal, the order and delivery achieved values, delivery and collection
     * progress, the shares, both rates, days remaining and the bonus count. It must run on the
     * main thread because setExtraValue uses setValue. Since extraValue changes at once while the
     * others are posted, observers can see extraValue at 0 before the rest change.
     */
    public void resetValues() {
        setOrderProgress(0.0);
        setOrderValue(0.0);
        setStartCount(0);
        setTotalValue(0.0);
        setCollectionValue(0.0);
        setOrderTargetRemaining(0);
        setCollectionGoal(0);
        setTargetValue(0.0);
        setDeliveryGoal(0);
        setCollectionAchieved(0);
        setDeliveryValue(0.0);
        setOrderTargetRemaining(0);
        setTargetRemainingTotal(0);
        setOrderPercent(0);
        setRatio(0);
        setCollectionPercent(0);
        setExtraValue(0);
    }

    /**
     * Not cleared by resetValues, so a bonus count survives a reset.
     */
    public void setBonusCount(Integer bonusCount) {
        this.bonusCount.postValue(bonusCount);
    }

    public void setCollectionValue(Double collectionValue) {
        this.collectionValue.postValue(collectionValue);
    }

    public void setTargetValue(Double targetValue) {
        this.targetValue.postValue(targetValue);
    }

    public void setOrderValue(Double orderValue) {
        this.orderValue.postValue(orderValue);
    }

    public void setTotalValue(Double totalValue) {
        this.totalValue.postValue(totalValue);
    }

    public void setDeliveryValue(Double deliveryValue) {
        this.deliveryValue.postValue(deliveryValue);
    }

    public void setRatio(Integer ratio) {
        this.ratio.postValue(ratio);
    }

    /**
     * Not zeroed by resetValues, unlike orderProgress.
     */
    public void setDeliveryProgress(Double deliveryProgress) {
        this.deliveryProgress.postValue(deliveryProgress);
    }

    public LiveData<Integer> getBonusCount() {
        return bonusCount;
    }

    public void setPrimaryFlag(Boolean primaryFlag) {
        this.primaryFlag.postValue(primaryFlag);
    }

    public LiveData<Double> getCollectionValue() {
        return collectionValue;
    }

    public void setOrderPercent(Integer orderPercent) {
        this.orderPercent.postValue(orderPercent);
    }

    public LiveData<Double> getTargetValue() {
        return targetValue;
    }

    /**
     * The delivery and collection remaining values are not zeroed by resetValues; only the order
     * remaining value and the total are.
     */
    public void setCollectionTargetRemaining(Integer collectionTargetRemaining) {
        this.collectionTargetRemaining.postValue(collectionTargetRemaining);
    }

    public LiveData<Double> getOrderValue() {
        return orderValue;
    }

    public void setDeliveryTargetRemaining(Integer deliveryTargetRemaining) {
        this.deliveryTargetRemaining.postValue(deliveryTargetRemaining);
    }

    public LiveData<Double> getTotalValue() {
        return totalValue;
    }

    /**
     * Stores the filter reference as given, so later changes to that object are visible through
     * getSettings.
     */
    public void setSettings(MarketDateFilter settings) {
        this.settings = settings;
    }

    public LiveData<Double> getDeliveryValue() {
        return deliveryValue;
    }

    public void setRateB(Double rateB) {
        this.rateB.postValue(rateB);
    }

    public LiveData<Integer> getRatio() {
        return ratio;
    }

    /**
     * Neither rate is touched by resetValues.
     */
    public void setRateA(Double rateA) {
        this.rateA.postValue(rateA);
    }

    public LiveData<Double> getDeliveryProgress() {
        return deliveryProgress;
    }

    /**
     * The order goal is not cleared by resetValues, while the delivery and collection goals are.
     */
    public void setOrderGoal(Integer orderGoal) {
        this.orderGoal.postValue(orderGoal);
    }

    public LiveData<Boolean> getPrimaryFlag() {
        return primaryFlag;
    }

    public void setCollectionGoal(Integer collectionGoal) {
        this.collectionGoal.postValue(collectionGoal);
    }

    public LiveData<Integer> getOrderPercent() {
        return orderPercent;
    }

    public void setCollectionPercent(Integer collectionPercent) {
        this.collectionPercent.postValue(collectionPercent);
    }

    public LiveData<Integer> getCollectionTargetRemaining() {
        return collectionTargetRemaining;
    }

    public void setDeliveryGoal(Integer deliveryGoal) {
        this.deliveryGoal.postValue(deliveryGoal);
    }

    public LiveData<Integer> getDeliveryTargetRemaining() {
        return deliveryTargetRemaining;
    }

    public void setCollectionAchieved(Integer collectionAchieved) {
        this.collectionAchieved.postValue(collectionAchieved);
    }

    public MarketDateFilter getSettings() {
        return settings;
    }

    public void setTargetRemainingTotal(Integer targetRemainingTotal) {
        this.targetRemainingTotal.postValue(targetRemainingTotal);
    }

    public LiveData<Double> getRateB() {
        return rateB;
    }

    public void setOrderTargetRemaining(Integer orderTargetRemaining) {
        this.orderTargetRemaining.postValue(orderTargetRemaining);
    }

    public LiveData<Double> getRateA() {
        return rateA;
    }

    /**
     * resetValues sets this to 0, while the order, delivery and collection counts keep their
     * values.
     */
    public void setStartCount(Integer startCount) {
        this.startCount.postValue(startCount);
    }

    public LiveData<Integer> getOrderGoal() {
        return orderGoal;
    }

    public void setCollectionCount(Integer collectionCount) {
        this.collectionCount.postValue(collectionCount);
    }

    public LiveData<Integer> getCollectionGoal() {
        return collectionGoal;
    }

    public void setDeliveryCount(Integer deliveryCount) {
        this.deliveryCount.postValue(deliveryCount);
    }

    public LiveData<Integer> getCollectionPercent() {
        return collectionPercent;
    }

    public void setOrderProgress(Double orderProgress) {
        this.orderProgress.postValue(orderProgress);
    }

    public LiveData<Integer> getDeliveryGoal() {
        return deliveryGoal;
    }

    public void setCollectionProgress(Double collectionProgress) {
        this.collectionProgress.postValue(collectionProgress);
    }

}
