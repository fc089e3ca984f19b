package app.dashboard2;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.r_2;

import app.support.UserSession;
import app.support.PermissionUtils;

import java.util.Calendar;

import app.permission.Permission;

import app.dashboard.filter.MarketDateFilter;

import app.util2.AppUtils;

/**
 * Holds the secondary target dashboard figures for the views to observe. The permission flags are
 * read once in the constructor and have no setters, so a permission change takes effect only in a
 * new instance.
 */
public class SecondaryTargetViewModel extends AndroidViewModel {

    /**
     * The minimum result of countEnabledTargets. With no flags on and no subordinates, that method
     * returns exactly this value.
     */
    private final int baseScore = 4;

    /**
     * The getters expose these holders typed as LiveData, so code outside this class changes them
     * only through the setters below.
     */
    private r_2<Integer> orderCount;
    private r_2<Integer> deliveryCount;
    private r_2<Integer> collectionCount;
    private r_2<Integer> startCount;
    private r_2<Double> orderValue;
    private r_2<Double> deliveryValue;
    private r_2<Double> collectionValue;
    private r_2<Double> totalValue;
    private r_2<Double> targetValue;
    private r_2<Integer> orderGoal;
    private r_2<Integer> deliveryGoal;
    private r_2<Integer> collectionGoal;
    private r_2<Integer> orderAchieved;
    private r_2<Integer> deliveryAchieved;
    private r_2<Integer> collectionAchieved;
    private r_2<Integer> orderTargetRemaining;
    private r_2<Integer> deliveryTargetRemaining;
    private r_2<Integer> collectionTargetRemaining;
    private r_2<Double> orderProgress;
    private r_2<Boolean> primaryFlag;
    private r_2<Boolean> secondaryFlag;
    private r_2<Double> deliveryProgress;
    private r_2<Double> collectionProgress;
    private r_2<Integer> targetRemainingTotal;
    private r_2<Double> orderShare;
    private r_2<Double> deliveryShare;
    private r_2<Integer> orderPercent;
    private r_2<Double> collectionShare;
    private r_2<Double> totalShare;
    private r_2<Integer> ratio;
    private r_2<Double> rateA;
    private r_2<Double> rateB;
    private r_2<Integer> collectionPercent;
    private r_2<Integer> daysRemaining;
    private r_2<Double> orderFraction;
    private r_2<Double> deliveryFraction;
    private r_2<Integer> extraValue;
    private r_2<Integer> bonusCount;

    /**
     * Kept for the views only; nothing in this class reads it.
     */
    private MarketDateFilter settings;

    /**
     * Filled by loadTargetFlags from the constructor and fixed for the life of the instance.
     */
    private boolean orderTargetDayEnabled;
    private boolean deliveryTargetDayEnabled;
    private boolean collectionTargetDayEnabled;
    private boolean orderTargetMonthEnabled;
    private boolean fenroBexViewEnabled;

    public SecondaryTargetViewModel(Application application) {
        super(application);
        orderCount = new r_2<>();
        deliveryCount = new r_2<>();
        collectionCount = new r_2<>();
        startCount = new r_2<>();
        orderValue = new r_2<>();
        deliveryValue = new r_2<>();
        collectionValue = new r_2<>();
        totalValue = new r_2<>();
        targetValue = new r_2<>();
        orderGoal = new r_2<>();
        deliveryGoal = new r_2<>();
        collectionGoal = new r_2<>();
        orderAchieved = new r_2<>();
        deliveryAchieved = new r_2<>();
        collectionAchieved = new r_2<>();
        orderTargetRemaining = new r_2<>();
        deliveryTargetRemaining = new r_2<>();
        collectionTargetRemaining = new r_2<>();
        orderProgress = new r_2<>();
        primaryFlag = new r_2<>();
        secondaryFlag = new r_2<>();
        deliveryProgress = new r_2<>();
        collectionProgress = new r_2<>();
        targetRemainingTotal = new r_2<>();
        orderShare = new r_2<>();
        deliveryShare = new r_2<>();
        orderPercent = new r_2<>();
        collectionShare = new r_2<>();
        totalShare = new r_2<>();
        ratio = new r_2<>();
        rateA = new r_2<>();
        rateB = new r_2<>();
        collectionPercent = new r_2<>();
        daysRemaining = new r_2<>();
        orderFraction = new r_2<>();
        deliveryFraction = new r_2<>();
        extraValue = new r_2<>();
        bonusCount = new r_2<>();

        // Secondary target permission flags
        Context context = application.getApplicationContext();
        // Runs in the constructor, so the is*Enabled getters and countEnabledTargets never see the
        // fields before the permissions are checked.
        loadTargetFlags(context);
        // days remaining
        Calendar calendar = Calendar.getInstance();
        // These are the days left after today in the current month, by the device clock and
        // default time zone. On the 10th of a 31-day month this gives 31 - 10 = 21, and on the
        // last day it gives 0, so the range is 0 to 30. It is computed once, so an instance that
        // lives past midnight keeps the old count.
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        int monthMax = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        daysRemaining.l(monthMax - today);
    }

    /**
     * Each flag holds one permission check. The monthly order flag is weighted double later in
     * countEnabledTargets.
     */
    private void loadTargetFlags(Context context) {
        this.orderTargetDayEnabled = PermissionUtils.hasPermission(
                context, Permission.MARKET_SECONDARY_ORDER_TARGET_AMOUNT_OF_DAY);
        this.deliveryTargetDayEnabled = PermissionUtils.hasPermission(
                context, Permission.MARKET_SECONDARY_DELIVERY_TARGET_AMOUNT_OF_DAY);
        this.collectionTargetDayEnabled = PermissionUtils.hasPermission(
                context, Permission.MARKET_SECONDARY_COLLECTION_TARGET_AMOUNT_OF_DAY);
        this.orderTargetMonthEnabled = PermissionUtils.hasPermission(
                context, Permission.MARKET_SECONDARY_ORDER_TARGET_AMOUNT_OF_MONTH);
        this.fenroBexViewEnabled = PermissionUtils.hasPermission(
                context, Permission.VIEW_SECONDARY_ORDER);
    }

    public LiveData<Integer> getCollectionAchieved() {
        return collectionAchieved;
    }

    public void setCollectionShare(Double collectionShare) {
        this.collectionShare.l(collectionShare);
    }

    public LiveData<Integer> getTargetRemainingTotal() {
        return targetRemainingTotal;
    }

    public void setTotalShare(Double totalShare) {
        this.totalShare.l(totalShare);
    }

    public LiveData<Integer> getDaysRemaining() {
        return daysRemaining;
    }

    public void setDeliveryShare(Double deliveryShare) {
        this.deliveryShare.l(deliveryShare);
    }

    public LiveData<Integer> getOrderTargetRemaining() {
        return orderTargetRemaining;
    }

    public void setOrderShare(Double orderShare) {
        this.orderShare.l(orderShare);
    }

    public LiveData<Integer> getStartCount() {
        return startCount;
    }

    public void setExtraValue(Integer extraValue) {
        this.extraValue.n(extraValue);
    }

    public LiveData<Integer> getCollectionCount() {
        return collectionCount;
    }

    public void setOrderAchieved(Integer orderAchieved) {
        this.orderAchieved.l(orderAchieved);
    }

    public LiveData<Integer> getDeliveryCount() {
        return deliveryCount;
    }

    public void setOrderCount(Integer orderCount) {
        this.orderCount.l(orderCount);
    }

    public LiveData<Double> getOrderProgress() {
        return orderProgress;
    }

    public void setDeliveryAchieved(Integer deliveryAchieved) {
        this.deliveryAchieved.l(deliveryAchieved);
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
        // With every daily flag on, the monthly flag on and a subordinate present, value is 1 + 1
        // + 1 + 2 + 1 = 6 and the method returns 10. With none of these it returns 4.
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
        // Unlike the permission flags, the session is asked on every call, so a change in
        // subordinates shows up without a new instance.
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
     * Clears only the values set here. Counts, shares, flags, order goal, delivery and collection
     * progress, delivery and collection remaining, rates and bonus count keep what they held.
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

    public void setBonusCount(Integer bonusCount) {
        this.bonusCount.l(bonusCount);
    }

    public void setCollectionValue(Double collectionValue) {
        this.collectionValue.l(collectionValue);
    }

    public void setTargetValue(Double targetValue) {
        this.targetValue.l(targetValue);
    }

    public void setOrderValue(Double orderValue) {
        this.orderValue.l(orderValue);
    }

    public void setTotalValue(Double totalValue) {
        this.totalValue.l(totalValue);
    }

    public void setDeliveryValue(Double deliveryValue) {
        this.deliveryValue.l(deliveryValue);
    }

    public void setRatio(Integer ratio) {
        this.ratio.l(ratio);
    }

    public void setDeliveryProgress(Double deliveryProgress) {
        this.deliveryProgress.l(deliveryProgress);
    }

    public LiveData<Integer> getBonusCount() {
        return bonusCount;
    }

    public void setPrimaryFlag(Boolean primaryFlag) {
        this.primaryFlag.l(primaryFlag);
    }

    public LiveData<Double> getCollectionValue() {
        return collectionValue;
    }

    public void setOrderPercent(Integer orderPercent) {
        this.orderPercent.l(orderPercent);
    }

    public LiveData<Double> getTargetValue() {
        return targetValue;
    }

    public void setCollectionTargetRemaining(Integer collectionTargetRemaining) {
        this.collectionTargetRemaining.l(collectionTargetRemaining);
    }

    public LiveData<Double> getOrderValue() {
        return orderValue;
    }

    public void setDeliveryTargetRemaining(Integer deliveryTargetRemaining) {
        this.deliveryTargetRemaining.l(deliveryTargetRemaining);
    }

    public LiveData<Double> getTotalValue() {
        return totalValue;
    }

    public void setSettings(MarketDateFilter settings) {
        this.settings = settings;
    }

    public LiveData<Double> getDeliveryValue() {
        return deliveryValue;
    }

    /**
     * Despite its name, this writes rateB, the value getRateB returns.
     */
    public void setTargetRemainingTotalValue(Double rateB) {
        this.rateB.l(rateB);
    }

    public LiveData<Integer> getRatio() {
        return ratio;
    }

    public void setRateA(Double rateA) {
        this.rateA.l(rateA);
    }

    public LiveData<Double> getDeliveryProgress() {
        return deliveryProgress;
    }

    public void setOrderGoal(Integer orderGoal) {
        this.orderGoal.l(orderGoal);
    }

    public LiveData<Boolean> getPrimaryFlag() {
        return primaryFlag;
    }

    public void setCollectionGoal(Integer collectionGoal) {
        this.collectionGoal.l(collectionGoal);
    }

    public LiveData<Integer> getOrderPercent() {
        return orderPercent;
    }

    public void setCollectionPercent(Integer collectionPercent) {
        this.collectionPercent.l(collectionPercent);
    }

    public LiveData<Integer> getCollectionTargetRemaining() {
        return collectionTargetRemaining;
    }

    public void setDeliveryGoal(Integer deliveryGoal) {
        this.deliveryGoal.l(deliveryGoal);
    }

    public LiveData<Integer> getDeliveryTargetRemaining() {
        return deliveryTargetRemaining;
    }

    public void setCollectionAchieved(Integer collectionAchieved) {
        this.collectionAchieved.l(collectionAchieved);
    }

    public MarketDateFilter getSettings() {
        return settings;
    }

    public void setTargetRemainingTotal(Integer targetRemainingTotal) {
        this.targetRemainingTotal.l(targetRemainingTotal);
    }

    public LiveData<Double> getRateB() {
        return rateB;
    }

    public void setOrderTargetRemaining(Integer orderTargetRemaining) {
        this.orderTargetRemaining.l(orderTargetRemaining);
    }

    public LiveData<Double> getRateA() {
        return rateA;
    }

    public void setStartCount(Integer startCount) {
        this.startCount.l(startCount);
    }

    public LiveData<Integer> getOrderGoal() {
        return orderGoal;
    }

    public void setCollectionCount(Integer collectionCount) {
        this.collectionCount.l(collectionCount);
    }

    public LiveData<Integer> getCollectionGoal() {
        return collectionGoal;
    }

    public void setDeliveryCount(Integer deliveryCount) {
        this.deliveryCount.l(deliveryCount);
    }

    public LiveData<Integer> getCollectionPercent() {
        return collectionPercent;
    }

    public void setOrderProgress(Double orderProgress) {
        this.orderProgress.l(orderProgress);
    }

    public LiveData<Integer> getDeliveryGoal() {
        return deliveryGoal;
    }

    public void setCollectionProgress(Double collectionProgress) {
        this.collectionProgress.l(collectionProgress);
    }

}
