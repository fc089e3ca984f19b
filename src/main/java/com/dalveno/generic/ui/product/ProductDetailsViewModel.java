/*
 * Exposes one product group record, looked up by id in the ProductCache, to a details screen,
 * together with two values derived from it and a few settings flags. Data flows from the cache's
 * LiveData into the mediator, then through ProductUtils.getImageUrls to a string list, then
 * through ProductUtils.getFirstOf to a title. The discount-mode and dealer flags are read once in
 * the constructor and never refreshed. The nested factory is the way to build it, because the
 * constructor needs the group id.
 */
package com.dalveno.generic.ui.product;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.DalveNoApplication;

import app.cache.ProductCache;
import app.model2.WeightedGroupRecord;
import app.permission.ConfigSetting;
import app.permission.FeatureModule;
import app.support.ModuleUtils;
import app.support.PreferenceAccessor;
import app.support.ProductUtils;

import java.util.List;

public class ProductDetailsViewModel extends AndroidViewModel {

    /**
     * A MediatorLiveData so that the cache's LiveData can be added as a source and re-emitted.
     */
    private final MediatorLiveData<WeightedGroupRecord> productGroupData;
    private final LiveData<List<String>> groupNameList;
    private final LiveData<String> groupTitle;
    private boolean dealer;

    private boolean distributorDiscountInPercentage;
    private boolean dealerDiscountInPercentage;
    private boolean customerDiscountInPercentage;

    public ProductDetailsViewModel(
            Application application,
            Long productGroupId
    ) {
        super(application);
        productGroupData = new MediatorLiveData<>();
        // Recomputed from each new record by applying ProductUtils.getImageUrls;
        // Transformations.map only observes its source while it has active observers.
        groupNameList =
                Transformations.map(
                        productGroupData,
                        ProductUtils::getImageUrls
                );
        // Chained on the list rather than on the record, so the title is ProductUtils.getFirstOf
        // applied to the latest list.
        groupTitle =
                Transformations.map(
                        groupNameList,
                        ProductUtils::getFirstOf
                );
        // These preference and module checks run only here, so a setting changed later is not seen
        // until a new instance is built.
        loadDiscountSettings(application.getApplicationContext());
        loadDealerSetting(application.getApplicationContext());
        // The application must be a DalveNoApplication, because the cache is opened on its
        // database.
        ProductCache productCache = ProductCache.getInstance(((DalveNoApplication) application).getDatabase());
        // postValue may be called from any thread and delivers on the main thread; when several
        // values are posted before delivery, only the last one is dispatched.
        productGroupData.addSource(
                productCache.getProduct(productGroupId),
                productGroupData::postValue
        );
    }

    private void loadDiscountSettings(Context context) {
        // Each flag is a separate boolean preference, one per party: distributor, dealer and
        // customer.
        distributorDiscountInPercentage =
                PreferenceAccessor.getBooleanPref(
                        context,
                        ConfigSetting.SET_DISCOUNT_FOR_DISTRIBUTOR_IN_PERCENTAGE
                );
        dealerDiscountInPercentage =
                PreferenceAccessor.getBooleanPref(
                        context,
                        ConfigSetting.SET_DISCOUNT_FOR_DEALER_IN_PERCENTAGE
                );
        customerDiscountInPercentage =
                PreferenceAccessor.getBooleanPref(
                        context,
                        ConfigSetting.SET_DISCOUNT_FOR_CUSTOMER_IN_PERCENTAGE
                );
    }

    private void loadDealerSetting(Context context) {
        // True when the DEALER feature module is accessible in this context.
        dealer =
                ModuleUtils.hasModuleAccess(
                        context,
                        FeatureModule.DEALER
                );
    }

    public LiveData<List<String>> getGroupNameList() {
        return groupNameList;
    }

    public LiveData<WeightedGroupRecord> getProductGroupData() {
        return productGroupData;
    }

    public LiveData<String> getGroupTitle() {
        return groupTitle;
    }

    public boolean getDealer() {
        return dealer;
    }

    public boolean getDistributorDiscountInPercentage() {
        return distributorDiscountInPercentage;
    }

    public boolean getDealerDiscountInPercentage() {
        return dealerDiscountInPercentage;
    }

    public boolean getCustomerDiscountInPercentage() {
        return customerDiscountInPercentage;
    }

    public static class ProductViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        private final Application application;
        private Long productGroupId;

        /**
         * Keeps the application and group id so create can pass them to the view model
         * constructor.
         */
        public ProductViewModelFactory(Application application, Long productGroupId) {
            this.application = application;
            this.productGroupId = productGroupId;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // modelClass is ignored and a ProductDetailsViewModel is always built, so the unchecked cast
            // holds only when that class is requested.
            return (T) new ProductDetailsViewModel(application, productGroupId);
        }

    }

}
