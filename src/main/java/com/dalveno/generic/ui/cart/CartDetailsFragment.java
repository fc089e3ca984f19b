/*
 * Shows and edits a cart of order lines, then either saves it locally as a draft or sends it to
 * the server as a non-primary order or a primary order, which carries no customer. Order lines
 * live in OrderViewModel. Each edit recalculates the on-screen totals at once and, after a
 * debounce, asks the server to price the order; the answer comes back through onResult, keyed by
 * request id. That priced summary either opens the campaign dialog or, once every applicable
 * campaign group has an entry and suggestions have been shown, sets the preview flag on the
 * activity-scoped OrderPreviewViewModel. An observer on that flag then finishes a pending draft
 * save or server submit. The market, credit option, transport mode, primary order type and
 * distribution point pickers each keep a null placeholder at position 0, aligned with their
 * backing lists.
 */
package com.dalveno.generic.ui.cart;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.CreditOptionDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DealerMarketDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorDistributionPointDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.OrderOfferDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.PrimaryOrderDetailDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.FenroBexDetailDTO;
import com.dalveno.generic.dto.TransportModeDTO;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.response.PrimaryOrderDetailsResponse;
import com.dalveno.generic.response.FenroBexDetailsResponse;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.campaign.CampaignListActivity;
import com.dalveno.generic.ui.order.OrderStockListActivity;
import com.dalveno.generic.ui.product.OrderProductMultipleSelectionV2Activity;
import com.dalveno.generic.workmanager.VisitWorker;
import com.dalveno.robiSfa.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import app.cache.DistributorRepository;
import app.campaign.ui.CampaignListPresenter;
import app.permission.OrderType;
import app.permission.PackagingType;
import permission.ActionPermission;
import app.permission.StoragePath;
import app.dao.CustomerDao;
import app.dao.CustomerDistributorDao;
import app.dao.CustomerInfoDao;
import app.dao.DealerDao;
import app.dao.DistributorDao;
import app.dao.OrderStore;
import app.dao.ProductDao;
import app.binding.CartDetailsCampaignListItemBinding;
import app.binding.CartDetailsFragmentBinding;
import app.distributioncenter.DistributionCenterPresenter;
import distributor.distribution.DistributionPointLoader;
import exception.NullFieldException;
import app.mapper.DistributionCenterMapper;
import app.mapper.ValmeFenMapper;
import app.model.CustomerFilter;
import app.model.PhotoRecord;
import app.model.ProductPriceList;
import app.model.Site;
import app.model.SaveResult;
import app.network.ErrorInfo;
import app.network.ResultEvent;
import app.network.ResultListener;
import app.offer.CartDetailsAdapter;
import app.offer.OnIdSelectedListener;
import app.offer.OrderDetailsChangeListener;
import app.offer.OrderDetailsQuantityListener;
import app.offer.OrderDetailsSubmitListener;
import app.offer.OrderViewModel;
import app.offer.ProductOfferDialogFragment;
import app.offer.ProductOfferStatusViewModel;
import app.order3.OrderPreviewViewModel;
import primaryorder.PrimaryOrderDetailsLoader;
import primaryorder.PrimaryOrderSavePresenter;
import app.valmefen.ValmeFenListPresenter;
import app.model2.ArticleRecord;
import app.model2.NamedToggleRecord;
import order2.FenroBexAdder;
import order2.FenroBexDetailsPresenter;
import app.support.DatePickerHelper;
import app.support.ImageViewerLauncher;
import app.support.OrderNotificationHelper;
import app.support.PermissionUtils;
import app.support.PhotoCallback;
import app.support.PhotoManager;
import app.support.ProductUtils;
import app.support.UserSession;
import app.util.picker.FileUploadByPathTask;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.NetworkUtils;
import app.util2.NumberFormatUtils;
import app.util2.PrefStore;
import app.util2.UiHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("FieldCanBeLocal")
public class CartDetailsFragment extends Fragment
        implements View.OnKeyListener, GoogleApiClient.ConnectionCallbacks, LocationListener,
        GoogleApiClient.OnConnectionFailedListener,
        OrderDetailsQuantityListener, ResultListener, OnIdSelectedListener, OrderDetailsChangeListener, OrderDetailsSubmitListener {
    /**
     * Read from the IS_PRIMARY argument in loadArguments and false when there are no arguments. It
     * selects the primary builders, loaders, engagement key and validation rules throughout.
     */
    private boolean isPrimary;
    /**
     * Tracks whether the CREDIT radio is selected. Only onPaymentTypeChanged changes it. It
     * decides whether the credit option card shows and whether validateOrderFull requires a credit
     * option for primary orders.
     */
    private Boolean isCredit = Boolean.FALSE;
    /**
     * Set in onAttach. Every loader, DAO and dialog here uses it, so none of them may run before
     * the fragment is attached.
     */
    private Context context;

    /**
     * Backing list for spinnerThird: spinner position i is markets.get(i), with a null placeholder
     * at 0 put there by setupMarkets. Builders and validators read the selection by position, so
     * this list must stay aligned with the adapter.
     */
    private List<MarketDTO> markets;

    /**
     * Fragment-scoped model holding customer, distributor, order lines and setting flags.
     * previewViewModel and offerStatusViewModel come from the activity, so their state is shared
     * with the host's other fragments.
     */
    private OrderViewModel viewModel;
    private CartDetailsFragmentBinding binding;
    private OrderPreviewViewModel previewViewModel;
    private ProductOfferStatusViewModel offerStatusViewModel;
    private CartDetailsAdapter cartAdapter;

    /**
     * Current choices from the transport mode and primary order type pickers, also restored from a
     * saved draft by loadSavedOrder. Null means the placeholder or no choice.
     */
    private TransportModeDTO transportMode;
    private NamedToggleRecord valmeFen;
    private ArticleRecord distributionCenter;
    /**
     * Guards setupPrimaryOrderTypes so the order type list is requested from the server at most
     * once per fragment instance, even though the observer fires again on each empty value.
     */
    private boolean primaryOrderTypesLoaded;

    /**
     * Set by resolveDistributor only when exactly one candidate distributor or dealer exists
     * locally.
     */
    private boolean distributorResolved = false;
    /**
     * Last net total computed by updateTotals. submitOrder stores it in the draft's freight field.
     */
    private double netAmount = 0.0;
    /**
     * Opening values for the additional discount and adjustment inputs, taken from the arguments
     * or a saved draft and written into etFirst and etSecond by restoreAmounts. After that, the
     * edit texts, not these fields, hold the values that are used.
     */
    private double additionalDiscount = 0.0;
    private double adjustment = 0.0;

    /**
     * Builds the preference key under which the current customer's engagement string is stored. It
     * returns an empty key when no customer is set.
     */
    private String retailerEngagementKey() {
        String engagementKey;
        if (viewModel.getCustomer() == null) {
            engagementKey = "";
        } else {
            engagementKey = "PREF_RETAILER_ENGAGEMENT_" + viewModel.getCustomer().getId();
        }
        return engagementKey;
    }

    /**
     * Same as retailerEngagementKey, but keyed by the distributor that resolveDistributor found,
     * not by the view model's distributor.
     */
    private String distributorEngagementKey() {
        String engagementKey;
        if (distributor == null) {
            engagementKey = "";
        } else {
            engagementKey = "PREF_DISTRIBUTOR_ENGAGEMENT_" + distributor.getId();
        }
        return engagementKey;
    }

    /**
     * Reads the stored engagement string for the distributor (primary) or the customer and splits
     * it on underscores. It returns null when nothing is stored. Callers take token index 4 as the
     * visit reference, so a stored "a_b_c_d_e" yields "e".
     */
    private List<String> getEngagementKey(boolean isPrimary) {
        List<String> engagement = null;
        String key;
        String value;
        if (isPrimary) {
            key = distributorEngagementKey();
        } else {
            key = retailerEngagementKey();
        }
        value = PrefStore.getString(context, key, null);
        if (value != null) {
            engagement = Arrays.asList(value.split("_"));
        }
        return engagement;
    }

    /**
     * Requests the distributor's points. onResult hands the list to
     * viewModel.setDistributionPoints, and setupDistributionPoints observes
     * viewModel.getDistributionPoints(). Without a distributor id nothing is requested.
     */
    private void loadDistributionPoints() {
        if (viewModel.getDistributor() != null && viewModel.getDistributor().getId() != null) {
            DistributionPointLoader loader = new DistributionPointLoader(context, this);
            loader.loadDistributionPoints(viewModel.getDistributor().getId());
        }
    }

    /**
     * Clears the campaigns first. onResult ignores empty results, so a product with no campaigns
     * leaves them null instead of showing the previous product's offers.
     */
    private void loadCampaigns(Long productId) {
        viewModel.setCampaigns(null);
        CampaignListPresenter presenter = new CampaignListPresenter(context, this);
        presenter.setTeamScope(isPrimary).setSelfScope(forDealerOrder).setProductId(productId).execute();
    }

    /**
     * Fetches primary order types without a progress indicator. The list returns through onResult
     * into viewModel.savePrimaryOrderTypes.
     */
    private void loadPrimaryOrderTypes() {
        ValmeFenListPresenter presenter = new ValmeFenListPresenter(context, this);
        presenter.setShowProgress(false);
        presenter.execute();
    }

    /**
     * Asks the server to price the current non-primary order. The response is handled in onResult
     * under FenroBexDetailsPresenter.requestId.
     */
    private void loadFenroBexDetails() {
        FenroBexDTO fenroBex = buildFenroBex();
        new FenroBexDetailsPresenter(context, this).loadDetails(fenroBex, true);
    }

    /**
     * Builds a full-screen, non-cancelable dialog from the server's applicable campaign groups and
     * suggestions. Each group gets a RadioGroup and an entry in campaignRadios at the same index.
     * A single-campaign group is listed as already applied: its one radio is tracked but never
     * added to the layout. A multi-campaign group shows radios the user must choose from. When
     * there are no suggestions and no multi-campaign group, the dialog is never shown; the choices
     * are collected at once and the order is priced again.
     */
    private void showCampaignDialog() {
        if ((AppUtils.isNotEmpty(applicableCampaigns) || AppUtils.isNotEmpty(suggestedCampaigns))) {
            boolean isApplicableCampaignExists = false;
            boolean oneOptionCampaignExists = false;
            boolean multipleOptionCampaignExists = false;
            campaignRadios = new ArrayList<>();
            Dialog dialog;
            // The Material light dialog theme exists only from Lollipop on, so older devices fall
            // back to the default dialog theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dialog = new Dialog(context, android.R.style.Theme_Material_Light_Dialog);
            } else {
                dialog = new Dialog(context);
            }
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.dialog_campaign);
            LinearLayout llCampaignSelect = dialog.findViewById(R.id.ll_campaign_select);
            Button btnCancel = dialog.findViewById(R.id.btn_cancel);
            Button btnDone = dialog.findViewById(R.id.btn_campaign_selection_done);
            List<RadioGroup> groups = new ArrayList<>();
            if (AppUtils.isNotEmpty(applicableCampaigns)) {
                // This first pass only classifies groups by size, so the applied header and the
                // single-campaign lines can be placed above any radio groups.
                for (List<CampaignDTO> campaignList : applicableCampaigns) {
                    if (AppUtils.sizeOf(campaignList) == 1) {
                        oneOptionCampaignExists = true;
                    } else if (AppUtils.sizeOf(campaignList) > 1) {
                        multipleOptionCampaignExists = true;
                    }
                }
                if (oneOptionCampaignExists) {
                    TextView tvAppliedCampaign = new TextView(context);
                    tvAppliedCampaign.setText(R.string.campaign_applied);
                    tvAppliedCampaign.setTypeface(tvAppliedCampaign.getTypeface(), Typeface.BOLD);
                    llCampaignSelect.addView(tvAppliedCampaign);
                    for (List<CampaignDTO> campaignList : applicableCampaigns) {
                        if (AppUtils.sizeOf(campaignList) == 1) {
                            for (CampaignDTO dto : campaignList) {
                                if (dto != null) {
                                    TextView tv = new TextView(context);
                                    String text = UiHelper.formatResourceWithRef(context,
                                            R.string.campaign_applied_tv, dto.getName());
                                    tv.setText(text);
                                    llCampaignSelect.addView(tv);
                                }
                            }
                        }
                    }

                }
                // One RadioGroup and one radios list are added for every group, even an empty one,
                // so index i in campaignRadios, groups and applicableCampaigns always refers to
                // the same group.
                for (int i = 0; i < applicableCampaigns.size(); i++) {
                    final int campaignListIndex = i;
                    List<CampaignDTO> campaignList = applicableCampaigns.get(i);
                    RadioGroup radioGroup = new RadioGroup(context);
                    List<RadioButton> radios = new ArrayList<>();
                    if (AppUtils.isNotEmpty(campaignList)) {
                        if (AppUtils.sizeOf(campaignList) > 1) {
                            addDivider(llCampaignSelect);
                            TextView tvSelectCampaign = new TextView(context);
                            tvSelectCampaign.setText(R.string.campaign_select);
                            tvSelectCampaign.setTypeface(tvSelectCampaign.getTypeface(), Typeface.BOLD);
                            llCampaignSelect.addView(tvSelectCampaign);
                        }
                        for (CampaignDTO dto : campaignList) {
                            if (dto != null) {
                                RadioButton rb = new RadioButton(context);
                                rb.setId(View.generateViewId());
                                radios.add(rb);
                                // Radios whose campaign id matches an earlier choice start
                                // checked. previousCampaigns comes from the last confirm or a
                                // saved draft, so reopening the dialog keeps the user's picks.
                                if (AppUtils.isNotEmpty(previousCampaigns)) {
                                    for (CampaignDTO previousCampaign : previousCampaigns) {
                                        if (AppUtils.isLongEqual(dto.getId(), previousCampaign.getId())) {
                                            rb.setChecked(true);
                                        }
                                    }
                                }
                                // Only multi-campaign groups need user input. A RadioGroup manages
                                // only its direct RadioButton children, and these radios sit
                                // inside nested LinearLayouts, so each click handler enforces
                                // exclusivity itself through selectRadioButton.
                                if (AppUtils.sizeOf(campaignList) > 1) {
                                    isApplicableCampaignExists = true;
                                    LinearLayout ll = new LinearLayout(context);
                                    LinearLayout llNameHolder = new LinearLayout(context);
                                    llNameHolder.setOrientation(LinearLayout.VERTICAL);
                                    ll.addView(rb, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                    ll.addView(llNameHolder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                    TextView name = new TextView(context);
                                    name.setText(UiHelper.blankToResourceString(context, dto.getName()));
                                    llNameHolder.addView(name);
                                    rb.setOnClickListener(v -> onCampaignOptionClick(campaignListIndex, v));
                                    radioGroup.addView(ll);
                                }
                            }
                        }
                    }
                    llCampaignSelect.addView(radioGroup);
                    groups.add(radioGroup);
                    campaignRadios.add(radios);
                }
            }

            // Suggestions are shown as plain text. campaignSuggestionShown lets onResult accept
            // the next summary without reopening the dialog just for suggestions.
            if (AppUtils.isNotEmpty(suggestedCampaigns)) {
                if (oneOptionCampaignExists || multipleOptionCampaignExists) {
                    addDivider(llCampaignSelect);
                }
                TextView tvAppliedCampaign = new TextView(context);
                tvAppliedCampaign.setText(R.string.campaign_suggestion);
                tvAppliedCampaign.setTypeface(tvAppliedCampaign.getTypeface(), Typeface.BOLD);
                llCampaignSelect.addView(tvAppliedCampaign);
                for (CampaignDTO dto : suggestedCampaigns) {
                    if (dto != null) {
                        TextView tv = new TextView(context);
                        String text = UiHelper.formatResourceWithRef(context,
                                R.string.campaign_suggestion_tv, dto.getName());
                        tv.setText(text);
                        llCampaignSelect.addView(tv);
                    }
                }
                campaignSuggestionShown = true;
            }

            btnCancel.setOnClickListener(v -> dismissDialog(dialog, v));
            btnDone.setOnClickListener(v -> onCampaignConfirmClick(dialog, v));

            // With nothing to choose and nothing to suggest, the single-campaign groups are
            // applied at once and the order is priced again. If the server returns the same
            // groups, the applied and applicable counts then match, so onResult goes to the
            // preview instead of here.
            if (!AppUtils.isNotEmpty(suggestedCampaigns) && !isApplicableCampaignExists) {
                collectCampaigns();
                updateTotals();
                refreshCampaignList();
                dialog.dismiss();
                loadOrderDetails();
            } else {
                dialog.show();
            }
        } else {
            // With no campaigns at all, only a notice is shown. No re-pricing follows, so this
            // round does not set the preview flag.
            UiHelper.showOkDialog(context, R.string.dialog_title_success, R.string.campaign_nothing_to_apply);
        }
    }

    /**
     * Sends the non-primary order together with the draft being edited. FenroBexAdder reports back
     * in onResult under its requestCode, which leads to handleSaveResponse.
     */
    private void submitFenroBex() {
        FenroBexDTO dto = buildFenroBex();
        FenroBexAdder adder = new FenroBexAdder(context, this);
        adder.addFenroBexWithListener(dto, salesOrder);
    }

    /**
     * Primary order call
     */
    private void loadPrimaryOrderDetails() {
        PrimaryOrderDTO primaryOrder = buildPrimaryOrder();
        PrimaryOrderDetailsLoader loader = new PrimaryOrderDetailsLoader(context, this);
        // The response is matched in onResult by PrimaryOrderDetailsLoader.requestCode and handled
        // like the non-primary pricing response.
        loader.loadDetails(primaryOrder, true);
    }

    /**
     * Primary order call
     */
    private void submitPrimaryOrder() {
        PrimaryOrderDTO primaryOrder = buildPrimaryOrder();
        PrimaryOrderSavePresenter presenter = new PrimaryOrderSavePresenter(context, this);
        // The response is matched in onResult by PrimaryOrderSavePresenter.requestCode and
        // finished by handleSaveResponse.
        presenter.saveFromSavedOrder(primaryOrder, salesOrder);
    }

    /**
     * Merges the product selection screen's result into the cart. Products not yet in the cart are
     * added with quantity 1 and their default discount. The prices map, which
     * buildProductPriceList filled with quantities by product id, then overwrites each line's
     * quantity. For a cart {7: 3} and a result of products [7, 9] with map {7: 5, 9: 2}, product 9
     * is added and the cart ends as {7: 5, 9: 2}. Lines missing from the result are kept.
     */
    private void applyProductPriceList(ProductPriceList priceList) {
        List<OrderDetailsBaseDTO> details = viewModel.getOrderDetails();
        if (details == null) {
            details = new ArrayList<>();
        }
        if (priceList.getProducts() != null) {
            for (ProductDTO product : priceList.getProducts()) {
                if (product == null || product.getId() == null) {
                    continue;
                }
                boolean exists = false;
                for (OrderDetailsBaseDTO detail : details) {
                    if (detail != null && detail.getProduct() != null
                            && product.getId().equals(detail.getProduct().getId())) {
                        exists = true;
                        break;
                    }
                }
                if (exists) {
                    continue;
                }

                OrderDetailsBaseDTO dto = new OrderDetailsBaseDTO();
                dto.setProduct(product);
                double quantity = 1.0;
                dto.setQuantity(quantity);
                dto.setDiscount(ProductUtils.getDiscount(product, isPrimary, forDealerOrder,
                        viewModel.isDiscountPercentageSetting()));
                dto = recalculateLine(dto);
                details.add(dto);
            }
        }

        // A zero, negative or missing value leaves the quantity as it was. Each changed line is
        // recalculated so its amounts match the new quantity.
        if (priceList.getPrices() != null && !priceList.getPrices().isEmpty()) {
            for (int i = 0; i < details.size(); i++) {
                OrderDetailsBaseDTO detail = details.get(i);
                if (detail == null || detail.getProduct() == null || detail.getProduct().getId() == null) {
                    continue;
                }
                Double price = priceList.getPrices().get(detail.getProduct().getId());
                if (price != null && price > 0) {
                    detail.setQuantity(price);
                    detail = recalculateLine(detail);
                    details.set(i, detail);
                }
            }
        }

        // Campaigns are cleared so the next pricing starts a fresh selection round for the changed
        // lines. The grid, totals and server pricing are then refreshed in that order.
        viewModel.setOrderDetails(details);
        setupProductGrid();
        clearCampaigns();
        updateTotals();
        loadOrderDetails();
    }

    /**
     * Users with the tree-view permission get the multiple-selection activity; others go to the
     * cart product destination in the navigation graph.
     */
    private void chooseProductScreen() {
        if (PermissionUtils.hasPermission(context, ActionPermission.PRODUCT_LIST_APP_TREE_VIEW)) {
            openProductSelection();
        } else {
            navigateToProductList();
        }
    }

    private boolean isProductSelectionAllowed() {
        return true;
    }

    /**
     * Packs the current lines for the selection screen: the products, plus a map from product id
     * to current quantity, stored under the prices name. applyProductPriceList reads the same map
     * back as quantities, so both sides must keep that meaning. Lines without a product id are
     * skipped, and a null quantity leaves the id out of the map.
     */
    private ProductPriceList buildProductPriceList() {
        ProductPriceList priceList = new ProductPriceList();

        List<ProductDTO> products = new ArrayList<>();
        Map<Long, Double> prices = new HashMap<>();
        if (viewModel.getOrderDetails() != null) {
            for (OrderDetailsBaseDTO dto : viewModel.getOrderDetails()) {
                if (dto == null || dto.getProduct() == null || dto.getProduct().getId() == null) {
                    continue;
                }
                products.add(dto.getProduct());
                if (dto.getQuantity() != null) {
                    prices.put(dto.getProduct().getId(), dto.getQuantity());
                }
            }
        }
        priceList.setProducts(products);
        priceList.setPrices(prices);
        return priceList;
    }

    /**
     * Recomputes a line's amounts from its quantity and discount, using the order kind and the
     * view model's VAT, discount and subtotal settings. Lines changed here go through it, so
     * updateTotals sums fresh line totals.
     */
    private OrderDetailsBaseDTO recalculateLine(OrderDetailsBaseDTO detail) {
        return OrderNotificationHelper.recalculateOrderLine(detail, isPrimary, forDealerOrder,
                viewModel.isDiscountPercentageSetting(),
                viewModel.isVatDeclaredPrice(),
                viewModel.isVatDiscountedPrice(),
                viewModel.isCalculateSubTotalWithDiscount(),
                viewModel.isExtraFlag());
    }

    private void onAddProductClick(View v) {
        chooseProductScreen();
    }

    private void onStockClick(View v) {
        openStockList();
    }

    private void onTakePhotoClick(View v) {
        takePhoto();
    }

    /**
     * Called with a replacement list of lines. Totals update at once, but server pricing is
     * debounced: any pending reload is cancelled and a new one is posted 2000 ms later, so a burst
     * of edits sends one request.
     */
    @Override
    public void onDetailsSelected(List<OrderDetailsBaseDTO> details) {
        viewModel.setOrderDetails(details);
        setupProductGrid();
        updateTotals();
        handler.removeCallbacks(pr);
        pr = new Runnable() {
            @Override
            public void run() {
                loadOrderDetails();
            }
        };
        handler.postDelayed(pr, 2000);
    }

    /**
     * Hands the whole cart to the cart product destination in a Site: lines, customer,
     * distributor, the two typed amounts, and the photo path in summary. loadArguments reads these
     * same fields from an ORDER argument.
     */
    private void navigateToProductList() {
        Site salesOrder = new Site();
        salesOrder.setDetails(viewModel.getOrderDetails());
        salesOrder.setCustomer(viewModel.getCustomer());
        salesOrder.setDistributor(viewModel.getDistributor());
        // parseAmount turns blank or non-numeric input into 0.0, so a half-typed amount never
        // blocks navigation.
        salesOrder.setDiscount(parseAmount(binding.etFirst.getText().toString()));
        salesOrder.setExtraDiscount(parseAmount(binding.etSecond.getText().toString()));
        if (viewModel.getOrderSelection() != null) {
            salesOrder.setSummary(viewModel.getOrderSelection().getPath());
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("ORDER", salesOrder);
        bundle.putBoolean("IS_PRIMARY", viewModel.isPrimaryOrder());
        bundle.putSerializable("CUSTOMER_DETAILS_KEY", viewModel.getCustomer());
        bundle.putSerializable("DISTRIBUTOR_DETAILS_KEY", viewModel.getDistributor());
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.action_details_to_cart_product, bundle);
    }

    private void onDiscardClick(View v) {
        discardSavedOrderWithMessage();
    }

    private void onSelectProductClick(View v) {
        chooseProductScreen();
    }

    private void onRefreshClick(View v) {
        refreshOrderData();
    }

    private void onDatePickClick(View v) {
        // The picker starts from the current delivery date, which may still be null. The chosen
        // Calendar comes back through onDeliveryDateSelected.
        DatePickerHelper.showDatePickerWithMinDate(context, deliveryDate, this::onDeliveryDateSelected, true);
    }

    /**
     * Chosen delivery date. It is sent on primary orders as an ISO date and stored as a draft's
     * order date.
     */
    private Calendar deliveryDate;


    /**
     * The saved draft being edited when ORDER_TYPE is SAVED_ORDER; submitOrder replaces it with
     * the draft held by offerStatusViewModel. Several Site fields carry order data under other
     * names. description holds the visit reference, invoiceId the creation time in milliseconds
     * and address the payment type. sequence holds the primary order type, returnId the
     * distribution center and targetId the distribution point. summary holds the photo path, and
     * weight and volume the last coordinates.
     */
    private Site salesOrder;
    /**
     * The ORDER_TYPE argument. Only the exact value SAVED_ORDER enables draft editing and
     * deleteSavedOrder.
     */
    private String orderType;

    private boolean isSavedOrder = false;

    /**
     * Recreated by each pick or capture, so photoCallback reads the bitmap from the manager that
     * produced it. onActivityResult also passes request codes 901 and 902 to it.
     */
    private PhotoManager photoManager;

    private DistributorDTO distributor;

    private DealerDTO dealer;

    private boolean initialized = false;

    /**
     * Latest priced order from the server. It is null until the first response and again after
     * clearCampaigns. Its offers fill the campaign rows, and its total amount is recorded on
     * visits.
     */
    private OrderBaseDTO orderSummary;

    /**
     * Main-thread handler and the pending reload used to debounce server pricing after line edits.
     * pr is removed before each new one is posted.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pr;

    /**
     * Sum of the order-offer discounts in the campaigns chosen by collectCampaigns. It is reset to
     * 0 at each collection and subtracted in updateTotals.
     */
    private double campaignDiscountTotal = 0.0;

    /**
     * Selects dealer-order scopes for discounts, markets, campaigns and distributor lookup, and is
     * passed to the screens this one opens.
     */
    private boolean forDealerOrder;

    private void pickImage() {
        photoManager = new PhotoManager(context, this, photoCallback);
        photoManager.pickImage();
    }

    private void takePhoto() {
        photoManager = new PhotoManager(context, this, photoCallback);
        photoManager.takePhoto();
    }

    /**
     * Receives results from PhotoManager, and only onImageEncoded acts on them. It shows the
     * manager's bitmap and stores a PhotoRecord with a name and local path but no id, which
     * isPhotoUploadPending treats as waiting for upload at submit time. On an error the exception
     * is logged and the previous photo stays.
     */
    private final PhotoCallback photoCallback = new PhotoCallback() {
        @Override
        public void onBitmapReady(Bitmap bitmap) {
        }

        @Override
        public void onImageEncoded(String fileName, String title, String filePath) {
            try {
                if (photoManager != null) {
                    Bitmap bitmap = photoManager.getBitmap();
                    if (bitmap != null) {
                        PhotoRecord photoRecord = new PhotoRecord();
                        photoRecord.setImage(bitmap);
                        photoRecord.setTitle(fileName);
                        photoRecord.setPath(filePath);
                        binding.imageSixth.setImageBitmap(bitmap);
                        viewModel.setOrderSelection(photoRecord);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Uploads the pending photo from its local path with compression, then continues in
     * onPhotoUploaded. The order is sent only after the upload returns an id.
     */
    private void uploadPaymentPhoto() {
        PhotoRecord record = viewModel.getOrderSelection();
        new FileUploadByPathTask(context, result -> onPhotoUploaded(record, result)).setCompress(true).setFilePath(StoragePath.ORDER).setMaxSize(150, 10).uploadFile(record.getPath());
    }

    /**
     * A Long result is the server id of the uploaded file. Storing it on the record makes
     * isPhotoUploadPending false, so the second call to submitByType sends the order instead of
     * uploading again. An ErrorInfo or any other result shows a network error, and the order is
     * not sent.
     */
    private void onPhotoUploaded(PhotoRecord record, ResultEvent result) {
        try {
            if (result.getData() instanceof ErrorInfo) {
                throw new Exception();
            }
            if (result.getData() instanceof Long) {
                record.setId((Long) result.getData());
                submitByType();
            } else {
                throw new Exception();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            UiHelper.showOkDialog(context, R.string.dialog_title_error, R.string.common_network_error_message);
        }
    }

    /**
     * Opens the local file only; a photo record without a path does nothing.
     */
    private void openImage() {
        PhotoRecord photoRecord = viewModel.getOrderSelection();
        if (photoRecord != null && AppUtils.hasNonEmptyText(photoRecord.getPath())) {
            ImageViewerLauncher.openImageFile(context, photoRecord.getPath());
        }
    }

    private void onPickImageClick(View view) {
        pickImage();
    }

    private void onViewImageClick(View view) {
        openImage();
    }

    /**
     * Last step of a server submit, called from submitOrderNow once the preview flag is set and
     * again from onPhotoUploaded. Primary orders carry no photo and are sent directly. Non-primary
     * orders first upload a pending photo.
     */
    private void submitByType() {
        if (isPrimary) {
            submitPrimaryOrder();
        } else {
            if (isPhotoUploadPending()) {
                uploadPaymentPhoto();
                return;
            }
            submitFenroBex();
        }
    }

    // The photo has a local path but has not been uploaded yet.
    private boolean isPhotoUploadPending() {
        PhotoRecord photoRecord = viewModel.getOrderSelection();
        return photoRecord != null && AppUtils.hasNonEmptyText(photoRecord.getPath()) && photoRecord.getId() == null;
    }

    private void onSubmitClick(View v) {
        submitOrderNow();
    }

    private void onPreviewClick(View v) {
        previewOrder();
    }

    /**
     * Radio lists per group, built by showCampaignDialog and index-aligned with
     * applicableCampaigns. Within a group, radio j stands for campaign j of that group.
     */
    private List<List<RadioButton>> campaignRadios;

    /**
     * Applicable campaign groups and suggestions from the latest priced order. Each inner list is
     * one group, from which one campaign applies.
     */
    private List<List<CampaignDTO>> applicableCampaigns;
    private List<CampaignDTO> suggestedCampaigns;

    /**
     * Enforces exclusivity within one group: only the radio whose view id matches stays checked.
     * An index with no list is logged and ignored.
     */
    private void selectRadioButton(int campaignListIndex, int viewId) {
        if (AppUtils.isNotEmpty(campaignRadios)) {
            List<RadioButton> radios = null;
            try {
                radios = campaignRadios.get(campaignListIndex);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (AppUtils.isNotEmpty(radios)) {
                for (RadioButton radio : radios) {
                    radio.setChecked(radio.getId() == viewId);
                }
            }
        }

    }

    /**
     * Bound per radio with its group index, so a click affects only the radios of that group.
     */
    private void onCampaignOptionClick(int campaignListIndex, View view) {
        selectRadioButton(campaignListIndex, view.getId());
    }

    /**
     * Set once suggestions have been displayed, so onResult stops reopening the dialog for
     * suggestions alone. clearCampaigns resets it, so a changed cart shows them again.
     */
    private boolean campaignSuggestionShown;

    /**
     * appliedCampaigns has one entry per applicable group, null where a multi-campaign group has
     * no choice. previousCampaigns keeps the last collected choices, used to pre-check radios.
     */
    private List<CampaignDTO> appliedCampaigns;
    private List<CampaignDTO> previousCampaigns;

    /**
     * Turns radio state into appliedCampaigns and the campaign discount. A group with one radio
     * always applies its only campaign; otherwise the checked radio's index picks the campaign.
     * Each chosen campaign adds the discounts of its order offers, so chosen campaigns with offers
     * of 30 and 20 give campaignDiscountTotal 50. Any exception is logged and leaves the results
     * partly filled.
     */
    private void collectCampaigns() {
        try {
            appliedCampaigns = new ArrayList<>();
            campaignDiscountTotal = 0.0;
            if (AppUtils.isNotEmpty(campaignRadios)) {
                for (int i = 0; i < campaignRadios.size(); i++) {
                    CampaignDTO selectedCampaign = null;
                    List<RadioButton> radios = campaignRadios.get(i);
                    if (AppUtils.isNotEmpty(radios)) {
                        if (AppUtils.sizeOf(radios) == 1) {
                            selectedCampaign = applicableCampaigns.get(i).get(0);
                        } else {
                            for (int j = 0; j < radios.size(); j++) {
                                RadioButton radio = radios.get(j);
                                if (radio.isChecked()) {
                                    try {
                                        selectedCampaign = applicableCampaigns.get(i).get(j);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    if (selectedCampaign != null) {
                        List<OrderOfferDTO> offers = selectedCampaign.getOrderOfferList();
                        if (AppUtils.isNotEmpty(offers)) {
                            for (OrderOfferDTO offer : offers) {
                                if (offer.getDiscount() != null) {
                                    campaignDiscountTotal += offer.getDiscount();
                                }
                            }
                        }
                    }
                    appliedCampaigns.add(selectedCampaign);
                }
            }
            // Copied so that clearCampaigns, which nulls appliedCampaigns but keeps this list,
            // does not lose the choices used to pre-check the dialog.
            previousCampaigns = new ArrayList<>(appliedCampaigns);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Selections are collected and totals updated even when the check below fails, so the screen
     * already reflects partial choices. The warning names the incomplete group by its position
     * among the multi-campaign groups. With group sizes [1, 3, 2] and nothing chosen in the last
     * group, the counter reaches 2 and the message shows 2. Only a complete selection closes the
     * dialog and re-prices the order.
     */
    private void onCampaignConfirmClick(Dialog dialog, View v) {
        collectCampaigns();
        updateTotals();
        /*
         * If a campaign group has more than one option and no option is chosen a
         * warning is shown
         */
        boolean isApplicable = true;
        try {
            int optionSelectCampaignSl = 0;
            if (AppUtils.isNotEmpty(appliedCampaigns)) {
                for (int i = 0; i < appliedCampaigns.size(); i++) {
                    if (AppUtils.sizeOf(applicableCampaigns.get(i)) > 1) {
                        optionSelectCampaignSl++;
                    }
                    if (appliedCampaigns.get(i) == null) {
                        isApplicable = false;
                        String message = String.format(getResources().getString(R.string.order_select_campaign_option_tv), optionSelectCampaignSl);
                        UiHelper.showLongToast(context, message);
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (isApplicable) {
            refreshCampaignList();
            dialog.dismiss();
            loadOrderDetails();
        }
    }

    /**
     * Drops the campaign results and the priced summary, so the next server response starts a
     * fresh selection round; previousCampaigns is kept. The on-screen offer rows are emptied too.
     */
    private void clearCampaigns() {
        applicableCampaigns = null;
        campaignRadios = null;
        appliedCampaigns = null;
        orderSummary = null;
        campaignSuggestionShown = false;
        refreshCampaignList();
    }

    /**
     * Rebuilds the offer rows from the priced summary: order-level offers first, then item-level
     * ones, and only the last row gets hideOther. A percentage offer shows its amount with a
     * percent sign, so 12.5 becomes "12.5%". Quantity and discount appear only when above zero.
     */
    private void refreshCampaignList() {
        binding.layoutFirst.removeAllViews();
        List<OrderOfferDTO> offers = new ArrayList<>();
        if (orderSummary != null && AppUtils.isNotEmpty(orderSummary.getOrderOfferList())) {
            offers.addAll(orderSummary.getOrderOfferList());
        }
        if (orderSummary != null && AppUtils.isNotEmpty(orderSummary.getItemOfferList())) {
            offers.addAll(orderSummary.getItemOfferList());
        }
        if (AppUtils.isNotEmpty(offers)) {
            binding.setIsLoading(true);
            int i = 0;
            for (OrderOfferDTO offer : offers) {
                if (offer != null) {
                    // This local binding shadows the field, so rows are added to the screen
                    // through this.binding.
                    CartDetailsCampaignListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                            R.layout.cart_details_campaign_list_item, null, false);
                    binding.setHideOther(i == offers.size() - 1);
                    i++;

                    String name;
                    if (offer.getProduct() == null) {
                        name = getResources().getString(R.string.cart_amount_discount);
                        binding.tvProduct.setText(name);
                    } else {
                        name = offer.getProduct().getName();
                        binding.tvProduct.setText(name);
                    }

                    Double amount = offer.getOffer().getAmount();
                    Double quantity = offer.getQuantity();
                    Double discount = offer.getDiscount();

                    if (offer.getOffer().getPercentage()) {
                        binding.setShowSecond(true);
                        binding.tvAmountPercentage.setText(amount + "%");
                    }
                    if (quantity != null && quantity > 0) {
                        binding.setShowThird(true);
                        binding.tvQuantity.setText(String.valueOf(quantity));
                    }
                    if (discount != null && discount > 0) {
                        binding.setShowFourth(true);
                        binding.tvDiscountAmount.setText(String.valueOf(discount));
                    }
                    this.binding.layoutFirst.addView(binding.getRoot());
                }
            }

        }
    }

    /**
     * Blank, null or non-numeric text yields 0.0. The number format error is logged, not shown to
     * the user.
     */
    private double parseAmount(String text) {
        double result = 0.0;
        if (text != null && text.trim().length() > 0) {
            try {
                result = Double.parseDouble(text);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Builds the non-primary order request for both pricing and submission, reading the views at
     * call time. A saved draft supplies the visit reference and the seconds since it was stored. A
     * new order takes the visit reference from the customer engagement string.
     */
    private FenroBexDTO buildFenroBex() {
        FenroBexDTO result = new FenroBexDTO();

        if (isSavedOrder) {
            if (AppUtils.hasNonEmptyText(salesOrder.getDescription())) {
                result.setVisitXid(salesOrder.getDescription());
            }
            if (salesOrder.getInvoiceId() != null) {
                long orderTime = salesOrder.getInvoiceId();
                long requestTime = System.currentTimeMillis();
                // For example, a draft stored 90,000 ms before the request gives an age of 90
                // seconds.
                result.setAgeBeforeRequest((requestTime - orderTime) / 1000);
            }
        } else {
            List<String> engagement = getEngagementKey(false);
            if (AppUtils.isNotEmpty(engagement)) {
                result.setVisitXid(engagement.get(4));
            }
        }

        result.setGuid(viewModel.getCompanyId());

        result.setCustomer(viewModel.getCustomer());
        result.setDistributor(viewModel.getDistributor());

        // Position 0 is the null placeholder, so an unselected market is sent as null.
        result.setMarket(markets.get(binding.spinnerThird.getSelectedItemPosition()));

        List<FenroBexDetailDTO> details = new ArrayList<>();
        for (OrderDetailsBaseDTO base : viewModel.getOrderDetails()) {
            if (base != null) {
                details.add(new FenroBexDetailDTO(base));
            }
        }
        result.setFenroBexDetailList(details);
        result.setAppliedCampaignList(appliedCampaigns);

        result.setAdditionalDiscount(parseAmount(binding.etFirst.getText().toString()));
        result.setAdjustment(parseAmount(binding.etSecond.getText().toString()));

        // The view model's additional-discount and adjustment values hold the coordinates written
        // by the location callback in onConnected, not the typed amounts.
        result.setLatitude(viewModel.getAdditionalDiscount());
        result.setLongitude(viewModel.getAdjustment());

        // When neither radio is checked, the payment type stays unset.
        if (binding.radioFirst.isChecked()) {
            result.setPaymentType("CASH");
        } else if (binding.radioSecond.isChecked()) {
            result.setPaymentType("CREDIT");
        }

        if (AppUtils.hasNonEmptyText(binding.etThird.getText().toString())) {
            result.setRemarks(binding.etThird.getText().toString());
        }

        // Only an uploaded photo's server id is sent. A photo that has only a local path is
        // uploaded first by submitByType.
        if (viewModel.getOrderSelection() != null && viewModel.getOrderSelection().getId() != null) {
            result.setImage(String.valueOf(viewModel.getOrderSelection().getId()));
        }
        result.setOrderType(OrderType.ORDER.name());
        return result;
    }

    /**
     * Primary counterpart of buildFenroBex. It sends no customer, and adds credit option,
     * transport mode, order type, distribution center, distribution point and delivery date. Used
     * for both preview and submit.
     */
    private PrimaryOrderDTO buildPrimaryOrder() {
        PrimaryOrderDTO result = new PrimaryOrderDTO();
        if (isSavedOrder) {
            if (AppUtils.hasNonEmptyText(salesOrder.getDescription())) {
                result.setVisitXid(salesOrder.getDescription());
            }
            if (salesOrder.getInvoiceId() != null) {
                long orderTime = salesOrder.getInvoiceId();
                long requestTime = System.currentTimeMillis();
                result.setAgeBeforeRequest((requestTime - orderTime) / 1000);
            }
        } else {
            // Primary orders take the visit reference from the distributor engagement string
            // instead of the customer's.
            List<String> engagement = getEngagementKey(true);
            if (AppUtils.isNotEmpty(engagement)) {
                result.setVisitXid(engagement.get(4));
            }
        }

        result.setGuid(viewModel.getCompanyId());

        result.setDistributor(viewModel.getDistributor());

        result.setMarket(markets.get(binding.spinnerThird.getSelectedItemPosition()));

        List<PrimaryOrderDetailDTO> details = new ArrayList<>();
        for (OrderDetailsBaseDTO base : viewModel.getOrderDetails()) {
            if (base != null) {
                details.add(new PrimaryOrderDetailDTO(base));
            }
        }
        result.setPrimaryOrderDetailList(details);
        result.setAppliedCampaignList(appliedCampaigns);

        result.setAdditionalDiscount(parseAmount(binding.etFirst.getText().toString()));
        result.setAdjustment(parseAmount(binding.etSecond.getText().toString()));

        result.setLatitude(viewModel.getAdditionalDiscount());
        result.setLongitude(viewModel.getAdjustment());

        if (binding.radioFirst.isChecked()) {
            result.setPaymentType("CASH");
        } else if (binding.radioSecond.isChecked()) {
            result.setPaymentType("CREDIT");
            // The credit option is sent only with CREDIT. validateOrderFull requires it when the
            // credit option setting is on.
            result.setCreditOption(viewModel.getSelectedCreditOption());
        }
        result.setTransportMode(transportMode);
        // The order type, distribution center and distribution point are sent only when their
        // settings are on and an id is present, so the placeholder choice sends nothing.
        if (viewModel.isValmeFenView() && valmeFen != null && valmeFen.getParentId() != null) {
            result.setValmeFen(ValmeFenMapper.toValmeFenDTO(valmeFen));
        }
        if (viewModel.isAssignDistributionPointPrimary() && distributionCenter != null && distributionCenter.getOwnerId() != null) {
            result.setDistributionCenter(DistributionCenterMapper.toDistributionCenterDto(distributionCenter));
        }
        if (viewModel.isAssignDistributionPointPrimary() && viewModel.getSelectedDistributionPoint() != null && viewModel.getSelectedDistributionPoint().getId() != null) {
            DistributorDistributionPointDTO point = new DistributorDistributionPointDTO();
            point.setId(viewModel.getSelectedDistributionPoint().getId());
            result.setDistributorDistributionPoint(point);
        }
        result.setDeliveryDate(DateUtils.formatIsoDate(deliveryDate));
        if (AppUtils.hasNonEmptyText(binding.etThird.getText().toString())) {
            result.setRemarks(binding.etThird.getText().toString());
        }

        result.setOrderType(OrderType.ORDER.name());
        return result;
    }

    /**
     * Keeps each dealer market once, by MarketDTO equality. Because of the HashSet, the picker
     * order does not follow the dealer's list.
     */
    private List<MarketDTO> distinctMarkets(List<DealerMarketDTO> dealerMarkets) {
        Set<MarketDTO> marketSet = new HashSet<>();
        if (AppUtils.isNotEmpty(dealerMarkets)) {
            for (DealerMarketDTO dealerMarket : dealerMarkets) {
                if (dealerMarket != null && dealerMarket.getMarket() != null) {
                    marketSet.add(dealerMarket.getMarket());
                }
            }
        }
        return new ArrayList<>(marketSet);
    }

    /**
     * Ties LiveData to the view's lifetime. Campaigns, primary order types and distribution points
     * feed the offer dialog and two pickers. The additional-discount and adjustment flags are
     * observed with empty handlers.
     */
    private void registerPreviewObservers() {
        observeAdjustmentVisible(previewViewModel.getAdjustmentVisible());
        observeAdditionalDiscountVisible(previewViewModel.getAdditionalDiscountVisible());
        // The two-step submit listens to the transport-mode flag, which showPreview sets after
        // pricing and onPreviewConfirmed sets offline.
        observeSubmitRequested(previewViewModel.getTransportModeVisible());
        observeCampaigns(viewModel.getCampaigns());
        observePrimaryOrderTypes(viewModel.getPrimaryOrderTypes());
        observeDistributionPoints(viewModel.getDistributionPoints());
    }

    /**
     * Opens the product offer dialog in the child fragment manager when a non-empty campaign list
     * arrives. Null and empty values, such as the reset in loadCampaigns, show nothing.
     */
    private void showCampaignOffers(List<CampaignDTO> campaigns) {
        if (AppUtils.isNotEmpty(campaigns)) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ProductOfferDialogFragment.newInstance(campaigns).show(ft, "offer");
        }
    }

    private LocationRequest locationRequest;

    private FusedLocationProviderClient fusedLocationClient;

    private GoogleApiClient googleApiClient;

    private LocationCallback locationCallback;

    /**
     * Asks for high-accuracy updates every 10 seconds (10 * 1000 ms). The client is built only
     * once and then connected; onConnected starts fused updates if a location permission is
     * granted. Without a context no client is built and nothing connects.
     */
    private void initLocationClient() {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(10 * 1000);
        if (context != null && googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).build();
        }
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    /**
     * Enqueues VisitWorker every 15 minutes, only on a connected network. With a unique name and
     * REPLACE, repeated calls after saves replace the pending work instead of adding copies.
     */
    private void scheduleVisitWorker(Context context) {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(VisitWorker.class, 15L, TimeUnit.MINUTES)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build();
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("visit_add_worker", ExistingPeriodicWorkPolicy.REPLACE, request);
    }

    private void showDeliveryDate() {
        if (deliveryDate != null) {
            binding.textThird.setText(DateUtils.formatLongDateFull(deliveryDate));
        }
    }

    private void onDeliveryDateSelected(Calendar calendar) {
        deliveryDate = calendar;
        binding.textThird.setText(DateUtils.formatLongDateFull(calendar));
    }

    /**
     * Called after restoreAmounts, so setting the initial amounts does not fire these watchers.
     * Focus clears each amount field for fresh typing; the first field is refilled with 0.00 if
     * left empty, the second is not. Each text change recomputes only the local totals, not the
     * server pricing.
     */
    private void setupListeners() {
        binding.etFirst.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && binding.etFirst.getText().toString().isEmpty()) {
                    binding.etFirst.setText("0.00");
                } else if (hasFocus) {
                    binding.etFirst.setText("");
                }
            }
        });
        binding.etSecond.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.etSecond.setText("");
                }
            }
        });
        binding.etFirst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTotals();
            }
        });
        binding.etSecond.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTotals();
            }
        });
        binding.imageFirst.setOnClickListener(this::onAddProductClick);
        binding.tvTotal.setOnClickListener(this::onSelectProductClick);
        binding.btnPrimary.setOnClickListener(this::onStockClick);
        binding.imageFourth.setOnClickListener(this::onRefreshClick);
        binding.imageThird.setOnClickListener(this::onDatePickClick);
        binding.btnQuaternary.setOnClickListener(this::onSubmitClick);
        binding.btnTertiary.setOnClickListener(this::onPreviewClick);
        binding.btnSecondary.setOnClickListener(this::onDiscardClick);
        binding.imageFifth.setOnClickListener(this::onTakePhotoClick);
        binding.imageSecond.setOnClickListener(this::onPickImageClick);
        binding.imageSixth.setOnClickListener(this::onViewImageClick);

    }

    /**
     * Checks run in order, and only the first failure's message is shown: customer (non-primary
     * only), distributor, market when the market picker is shown, then at least one line. Used
     * before re-pricing, so it leaves out the credit, order type, distribution and fraction checks
     * of validateOrderFull.
     */
    private boolean validateOrderBasic() {
        int messageResource = -1;
        if (!isPrimary) {
            if (viewModel.getCustomer() == null || viewModel.getCustomer().getId() == null) {
                messageResource = R.string.order_add_validation_customer;
            }
        }
        if (messageResource == -1) {
            if (viewModel.getDistributor() == null || viewModel.getDistributor().getId() == null) {
                messageResource = R.string.order_add_validation_distributor;
            }
        }
        if (messageResource == -1) {
            // This is the same test setupMarkets uses to show the market picker, so a hidden
            // picker is not validated. Position 0 is the null placeholder.
            if (UiHelper.hasMoreThanTwo(markets)) {
                if (markets.get(binding.spinnerThird.getSelectedItemPosition()) == null) {
                    messageResource = R.string.validation_market;
                }
            }
        }
        if (messageResource == -1 && (viewModel.getOrderDetails() == null || viewModel.getOrderDetails().size() == 0)) {
            messageResource = R.string.order_add_validation_product;
        }
        if (messageResource != -1) {
            UiHelper.showLongToastRes(context, messageResource);
            return false;
        }
        return true;
    }

    /**
     * Repeats the basic checks, then adds primary-only ones. A credit option is required when
     * CREDIT is chosen and the setting is on. An order type is required when its view is on and
     * types are loaded. A distribution center and point are required when assignment is on. Last,
     * lines that must be whole are checked.
     */
    private boolean validateOrderFull() {
        int messageResource = -1;
        if (!isPrimary) {
            if (viewModel.getCustomer() == null || viewModel.getCustomer().getId() == null) {
                messageResource = R.string.order_add_validation_customer;
            }
        }
        if (messageResource == -1) {
            if (AppUtils.isTrue(viewModel.getDistributor() == null) || AppUtils.isTrue(viewModel.getDistributor().getId() == null)) {
                messageResource = R.string.order_add_validation_distributor;
            }
        }
        if (messageResource == -1) {
            if (UiHelper.hasMoreThanTwo(markets)) {
                if (markets.get(binding.spinnerThird.getSelectedItemPosition()) == null) {
                    messageResource = R.string.validation_market;
                }
            }
        }
        if (messageResource == -1 && (viewModel.getOrderDetails() == null || viewModel.getOrderDetails().size() == 0)) {
            messageResource = R.string.order_add_validation_product;
        }
        if (messageResource == -1) {
            if (isPrimary && viewModel.isAddCreditOption()) {
                if (isCredit && viewModel.getSelectedCreditOption() == null) {
                    messageResource = R.string.order_add_validation_credit_option;
                }
            }
        }
        if (messageResource == -1) {
            if (isPrimary && viewModel.isValmeFenView()) {
                if (AppUtils.isNotEmpty(viewModel.getPrimaryOrderTypes().getValue()) && valmeFen == null) {
                    messageResource = R.string.primary_order_type_required;
                }
            }
        }
        if (messageResource == -1) {
            if (isPrimary && viewModel.isAssignDistributionPointPrimary()) {
                if (AppUtils.isNotEmpty(viewModel.getDistributionCenters().getValue()) && distributionCenter == null) {
                    messageResource = R.string.distribution_center_required;
                }
            }
        }
        if (messageResource == -1) {
            if (isPrimary && viewModel.isAssignDistributionPointPrimary()) {
                if (viewModel.getSelectedDistributionPoint() == null) {
                    messageResource = R.string.distribution_point_required;
                }
            }
        }
        if (messageResource == -1) {
            if (AppUtils.isNotEmpty(viewModel.getOrderDetails())) {
                for (OrderDetailsBaseDTO orderDetailsBaseDTO : viewModel.getOrderDetails()) {
                    // A line must be whole when fractions are blocked everywhere or its order
                    // quantity type is UNIT. The decimal text after the point is scanned: 2.0
                    // passes because only zeros follow, 2.5 fails. This check returns at once with
                    // its own message.
                    if (viewModel.isFractionalQuantityBlocked() || AppUtils.equalsIgnoreCase(ProductUtils.getOrderQuantityType(orderDetailsBaseDTO.getProduct(), viewModel.isPrimaryOrder(), forDealerOrder), PackagingType.UNIT.getName())) {
                        String value = orderDetailsBaseDTO.getQuantity().toString();
                        int index = value.indexOf(".");
                        if (index != -1) {
                            boolean isZero = true;
                            for (int i = index + 1; i < value.length(); i++) {
                                if (value.charAt(i) != '0') {
                                    isZero = false;
                                    break;
                                }
                            }
                            if (!isZero) {
                                UiHelper.showLongToastRes(context, R.string.order_quantity_can_not_be_fractional);
                                return false;
                            }
                        }
                    }
                }
            }
        }
        if (messageResource != -1) {
            UiHelper.showLongToastRes(context, messageResource);
            return false;
        }
        return true;
    }

    /**
     * Every change of the flag re-enters submitByState, which reads the flag again instead of
     * using the value passed in.
     */
    private void observeSubmitRequested(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), this::onSubmitRequested);
    }

    private void observeDistributionPoints(LiveData<List<DistributorDistributionPointDTO>> data) {
        data.observe(getViewLifecycleOwner(), this::setupDistributionPoints);
    }

    private void observeCampaigns(LiveData<List<CampaignDTO>> data) {
        data.observe(getViewLifecycleOwner(), this::showCampaignOffers);
    }

    private void observePrimaryOrderTypes(LiveData<List<NamedToggleRecord>> data) {
        data.observe(getViewLifecycleOwner(), this::setupPrimaryOrderTypes);
    }

    private void observeAdditionalDiscountVisible(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), CartDetailsFragment::onLoadingChanged);
    }

    private void observeAdjustmentVisible(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), CartDetailsFragment::onEnabledChanged);
    }

    private static void onEnabledChanged(Boolean value) {
    }

    private static void onLoadingChanged(Boolean value) {
    }

    private void onSubmitRequested(Boolean value) {
        submitByState();
    }

    /**
     * Builds spinnerSecond over a new list with a null placeholder first, then reselects the point
     * whose id matches the view model's selection, which may be an id-only record restored from a
     * draft. A null or empty list returns early and leaves any earlier adapter in place. Choosing
     * the placeholder stores null, which validateOrderFull rejects when assignment is on.
     */
    private void setupDistributionPoints(List<DistributorDistributionPointDTO> localPoints) {
        if (AppUtils.isEmpty(localPoints)) {
            return;
        }

        List<DistributorDistributionPointDTO> points = new ArrayList<>();
        points.add(null);
        points.addAll(localPoints);
        List<String> names = new ArrayList<>();
        for (DistributorDistributionPointDTO point : points) {
            if (point == null) {
                names.add(getResources().getString(R.string.common_please_select));
            } else {
                names.add(UiHelper.blankToResourceString(context, point.getName()));
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names);
        binding.spinnerSecond.setAdapter(adapter);

        int index = 0;
        DistributorDistributionPointDTO selectedPoint = viewModel.getSelectedDistributionPoint();
        if (selectedPoint != null) {
            for (int i = 0; i < points.size(); i++) {
                DistributorDistributionPointDTO point = points.get(i);
                if (point != null && AppUtils.isLongEqual(point.getId(), selectedPoint.getId())) {
                    index = i;
                }
            }
        }
        binding.spinnerSecond.setSelection(index);
        binding.spinnerSecond.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.setSelectedDistributionPoint(points.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Builds spinnerFirst over the list from viewModel.getCreditOptions() itself. A null
     * placeholder is prepended only when position 0 is not already null, so repeated calls from
     * onPaymentTypeChanged do not stack placeholders. The card shows only for primary CREDIT
     * orders with the credit option setting on.
     */
    private void setupCreditOptions() {
        List<CreditOptionDTO> creditOptions = viewModel.getCreditOptions();
        if (creditOptions == null) {
            creditOptions = new ArrayList<>();
        }
        List<CreditOptionDTO> options = creditOptions;
        boolean shouldPrepend = options.isEmpty() || options.get(0) != null;
        if (shouldPrepend) {
            options.add(0, null);
        }
        List<Long> optionIds = new ArrayList<>();
        List<String> optionNames = new ArrayList<>();
        for (CreditOptionDTO option : options) {
            if (option == null) {
                optionIds.add(null);
                optionNames.add(getResources().getString(R.string.common_please_select));
            } else {
                optionIds.add(option.getId());
                optionNames.add(UiHelper.blankToResourceString(context, option.getName()));
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_dropdown_item,
                optionNames);
        binding.spinnerFirst.setAdapter(adapter);

        // Example: [null, A] has size 2, so A is preselected, while [null, A, B] stays on the
        // placeholder. A saved draft's option overrides by id, falling back to 0 when it is not
        // found.
        int index = options.size() == 2 ? 1 : 0;
        if (salesOrder != null && salesOrder.getCreditOption() != null) {
            index = UiHelper.indexOfLongOrZero(optionIds, salesOrder.getCreditOption().getId());
        }
        binding.spinnerFirst.setSelection(index);
        binding.spinnerFirst.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.setSelectedCreditOption(options.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        UiHelper.setVisibleOrGone(binding.cardFourth, isPrimary && isCredit && viewModel.isAddCreditOption());
    }

    /**
     * Observer for the primary order type list. For a primary order with the type view on, an
     * empty list hides the card and requests the list once. A non-empty list shows spinnerFourth
     * with a placeholder and reselects the type whose parent id matches valmeFen, as restored from
     * a draft. Every other case hides the card.
     */
    private void setupPrimaryOrderTypes(List<NamedToggleRecord> records) {
        boolean shouldSetup = viewModel.isValmeFenView();
        boolean primaryOrder = viewModel.isPrimaryOrder();
        if (primaryOrder && shouldSetup && AppUtils.isEmpty(records)) {
            binding.cardThird.setVisibility(View.GONE);
            if (!primaryOrderTypesLoaded) {
                primaryOrderTypesLoaded = true;
                loadPrimaryOrderTypes();
            }
            return;
        }
        shouldSetup = primaryOrder && shouldSetup && AppUtils.isNotEmpty(records);
        binding.cardThird.setVisibility(shouldSetup ? View.VISIBLE : View.GONE);
        if (!shouldSetup) {
            return;
        }
        List<NamedToggleRecord> options = new ArrayList<>();
        options.add(null);
        options.addAll(records);
        List<String> optionNames = new ArrayList<>();
        for (NamedToggleRecord option : options) {
            if (option == null) {
                optionNames.add(getResources().getString(R.string.common_please_select));
            } else {
                optionNames.add(UiHelper.blankToResourceString(context, option.getName()));
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, optionNames);
        binding.spinnerFourth.setAdapter(adapter);
        int index = 0;
        if (valmeFen != null) {
            for (int i = 0; i < options.size(); i++) {
                NamedToggleRecord option = options.get(i);
                if (option != null && AppUtils.isLongEqual(option.getParentId(), valmeFen.getParentId())) {
                    index = i;
                }
            }
        }
        binding.spinnerFourth.setSelection(index);
        binding.spinnerFourth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                valmeFen = options.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Uses the same placeholder rule as setupCreditOptions on the view model's transport mode
     * list. The current transportMode is reselected by id. Each pick replaces transportMode, and
     * the placeholder gives null.
     */
    private void setupTransportModes() {
        List<TransportModeDTO> transportModes = viewModel.getTransportModes();
        if (transportModes == null) {
            transportModes = new ArrayList<>();
        }
        List<TransportModeDTO> modes = transportModes;
        boolean shouldPrepend = modes.isEmpty() || modes.get(0) != null;
        if (shouldPrepend) {
            modes.add(0, null);
        }
        List<String> modeNames = new ArrayList<>();
        for (TransportModeDTO option : modes) {
            if (option == null) {
                modeNames.add(getResources().getString(R.string.common_please_select));
            } else {
                modeNames.add(UiHelper.blankToResourceString(context, option.getName()));
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_dropdown_item,
                modeNames);
        binding.spinnerFifth.setAdapter(adapter);

        int index = 0;
        if (transportMode != null) {
            for (int i = 0; i < modes.size(); i++) {
                TransportModeDTO option = modes.get(i);
                if (option != null && AppUtils.isLongEqual(option.getId(), transportMode.getId())) {
                    index = i;
                }
            }
        }
        binding.spinnerFifth.setSelection(index);
        binding.spinnerFifth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                transportMode = modes.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Finishes a successful server save. A null body or id throws NullFieldException, which is
     * caught here and shown as an error dialog with its message. Otherwise, in order: the order is
     * queued for sync with its server id and the local draft is deleted. Then the customer visit
     * (non-primary, non-dealer) or distributor visit (primary) is recorded, and a success dialog
     * is shown for the view.
     */
    private void handleSaveResponse(BaseAddResponseData responseData) {
        try {
            scheduleVisitWorker(context);
            if (responseData == null) {
                throw new NullFieldException("Data");
            }
            Long id = responseData.getId();
            if (id == null) {
                throw new NullFieldException("Id");
            }
            OrderNotificationHelper.queueOrderForSync(context, salesOrder, id, isPrimary, forDealerOrder);
            deleteSavedOrder();
            if (AppUtils.isFalse(isPrimary) && AppUtils.isFalse(forDealerOrder)) {
                markCustomerVisited();
            }
            if (isPrimary) {
                markDistributorVisited();
            }
            UiHelper.showDismissDialogForView(context, getView(), R.string.dialog_title_success, R.string.order_add_submit_successful);
        } catch (Exception ex) {
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * Starting point of server pricing. The response arrives in onResult and either opens the
     * campaign dialog or marks the preview ready.
     */
    private void loadOrderDetails() {
        if (isPrimary) {
            loadPrimaryOrderDetails();
        } else {
            loadFenroBexDetails();
        }
    }

    /**
     * Draft-save path of the two-step flow. It clears the submit request and validates. If the
     * preview flag is already set, it saves the draft locally through submitOrder. Otherwise,
     * online, it marks a draft save as requested and re-prices, and the observer calls back here
     * once pricing sets the flag. Offline, confirming the dialog sets both flags, so the observer
     * saves right away without pricing.
     */
    private void previewOrder() {
        previewViewModel.setAdjustmentVisible(false);
        if (validateOrderFull()) {
            if (AppUtils.isTrue(previewViewModel.getTransportModeVisible().getValue())) {
                submitOrder();
            } else {
                if (NetworkUtils.isNetworkConnected(context)) {
                    previewViewModel.setAdditionalDiscountVisible(true);
                    reloadOrderDetails();
                } else {
                    UiHelper.showYesNoDialog(context, R.string.dialog_title_warning,
                            R.string.order_no_internet_preview_confirm, this::onPreviewConfirmed, null);
                }
            }
        }
    }

    private void onPreviewConfirmed(DialogInterface dialog, int which) {
        Boolean visible = Boolean.TRUE;
        previewViewModel.setAdditionalDiscountVisible(visible);
        previewViewModel.setTransportModeVisible(visible);
    }

    /**
     * Records today's visit and the priced total in the local distributor cache. It is skipped
     * without a distributor id or a priced summary.
     */
    private void markDistributorVisited() {
        if (viewModel.getDistributor() == null || viewModel.getDistributor().getId() == null || orderSummary == null) {
            return;
        }
        String visitDate = DateUtils.formatIsoDate(Calendar.getInstance());
        DistributorRepository repository = DistributorRepository.getInstance(
                ((DalveNoApplication) requireActivity().getApplication()).getDatabase());
        repository.recordVisit(viewModel.getDistributor().getId(), visitDate, orderSummary.getTotalAmount());
    }

    /**
     * Stores today's date and the priced total as the customer's last order. It also updates the
     * customer info order date through a CustomerFilter whose phone field carries that date.
     */
    private void markCustomerVisited() {
        CustomerInfoDao customerInfoDao = new CustomerInfoDao(context);
        CustomerFilter customerFilter = new CustomerFilter();
        if (viewModel.getCustomer() != null) {
            String visitDate = DateUtils.formatIsoDate(Calendar.getInstance());
            customerFilter.setCustomer(viewModel.getCustomer());
            customerFilter.setPhone(visitDate);
            CustomerDao customerDao = new CustomerDao(context);
            customerDao.updateLastOrder(viewModel.getCustomer().getId(), visitDate, orderSummary.getTotalAmount());
        }
        customerInfoDao.updateOrderDate(customerFilter);
    }

    /**
     * Adds an empty view 8 pixels high as spacing between dialog sections.
     */
    private void addDivider(LinearLayout llCampaignSelect) {
        View line = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 8);
        llCampaignSelect.addView(line, params);
    }

    /**
     * The photo card shows only for non-primary, non-dealer orders with the image setting on. A
     * path restored from a draft or the arguments is decoded again, since the Site keeps only the
     * path.
     */
    private void updatePhotoPreview() {
        UiHelper.setVisibleOrGone(binding.cardSecond, !isPrimary && !forDealerOrder && viewModel.isImageAddSecondary());
        PhotoRecord photoRecord = viewModel.getOrderSelection();
        if (photoRecord != null && !AppUtils.isEmpty(photoRecord.getPath())) {
            Bitmap bitmap = BitmapFactory.decodeFile(photoRecord.getPath());
            if (bitmap != null) {
                photoRecord.setImage(bitmap);
                binding.imageSixth.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Copies a stored draft into the view model and fields, reversing the field mapping used by
     * submitOrder. An existing id marks the binding as submitted.
     */
    private void loadSavedOrder() {
        if (salesOrder == null) {
            return;
        }
        if (salesOrder.getId() != null) {
            binding.setIsSubmitted(true);
        }
        viewModel.setDistributor(salesOrder.getDistributor());
        viewModel.setCustomer(salesOrder.getCustomer());
        viewModel.setAdditionalDiscount(salesOrder.getWeight());
        viewModel.setAdjustment(salesOrder.getVolume());
        transportMode = salesOrder.getTransportMode();
        deliveryDate = salesOrder.getOrderDate();
        if (salesOrder.getSequence() != null) {
            NamedToggleRecord valmeFenRecord = new NamedToggleRecord();
            valmeFenRecord.setParentId(salesOrder.getSequence());
            valmeFen = valmeFenRecord;
        }
        if (salesOrder.getReturnId() != null) {
            ArticleRecord distributionCenterRecord = new ArticleRecord();
            distributionCenterRecord.setOwnerId(salesOrder.getReturnId());
            distributionCenter = distributionCenterRecord;
        }
        if (salesOrder.getTargetId() != null) {
            DistributorDistributionPointDTO distributionPoint = new DistributorDistributionPointDTO();
            distributionPoint.setId(salesOrder.getTargetId());
            viewModel.setSelectedDistributionPoint(distributionPoint);
        }
        List<OrderDetailsBaseDTO> details = new ArrayList<>();
        // Lines without a product are dropped. Each remaining product is reloaded from the local
        // product table by id before the line is recalculated.
        for (OrderDetailsBaseDTO dto : salesOrder.getDetails()) {
            if (dto.getProduct() == null) {
                continue;
            }
            ProductDao dao = new ProductDao(context);
            ProductDTO product = dao.findById(dto.getProduct().getId());
            dto.setProduct(product);
            dto.setDiscount(dto.getDiscount());
            dto = recalculateLine(dto);
            details.add(dto);
        }
        viewModel.setOrderDetails(details);
        // These restored choices pre-check the campaign dialog's radios during the first pricing
        // round.
        previousCampaigns = salesOrder.getCampaigns();
        if (salesOrder.getDiscount() != null) {
            additionalDiscount = salesOrder.getDiscount();
        }
        if (salesOrder.getExtraDiscount() != null) {
            adjustment = salesOrder.getExtraDiscount();
        }
        if (salesOrder.getNote() != null) {
            binding.etThird.setText(salesOrder.getNote());
        }
        if (AppUtils.hasNonEmptyText(salesOrder.getSummary())) {
            PhotoRecord photo = new PhotoRecord();
            photo.setPath(salesOrder.getSummary());
            viewModel.setOrderSelection(photo);
        }
    }

    /**
     * Must run after the view models exist and before resolveDistributor and setupMarkets, which
     * read the customer and distributor set here. SAVED_ORDER loads the draft and records it as
     * the offer status. Otherwise a non-empty ORDER brings back the lines, coordinates, amounts
     * and photo path.
     */
    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            isPrimary = arguments.getBoolean("IS_PRIMARY", false);
            viewModel.setPrimaryOrder(isPrimary);
            orderType = arguments.getString("ORDER_TYPE", "");
            Site salesOrder = (Site) arguments.getSerializable("ORDER");
            if (AppUtils.equalsText(orderType, "SAVED_ORDER")) {
                this.salesOrder = salesOrder;
                offerStatusViewModel.setStatus(salesOrder);
                isSavedOrder = true;
                binding.setIsEditable(true);
                loadSavedOrder();
            } else if (salesOrder != null && AppUtils.isNotEmpty(salesOrder.getDetails())) {
                viewModel.setOrderDetails(salesOrder.getDetails());
                viewModel.setAdditionalDiscount(salesOrder.getWeight());
                viewModel.setAdjustment(salesOrder.getVolume());
                if (salesOrder.getCustomer() != null) {
                    viewModel.setCustomer(salesOrder.getCustomer());
                }
                if (salesOrder.getDistributor() != null) {
                    viewModel.setDistributor(salesOrder.getDistributor());
                }
                if (salesOrder.getDiscount() != null) {
                    additionalDiscount = salesOrder.getDiscount();
                }
                if (salesOrder.getExtraDiscount() != null) {
                    adjustment = salesOrder.getExtraDiscount();
                }
                if (AppUtils.hasNonEmptyText(salesOrder.getSummary())) {
                    PhotoRecord photo = new PhotoRecord();
                    photo.setPath(salesOrder.getSummary());
                    viewModel.setOrderSelection(photo);
                }
            }
        }
    }

    /**
     * Opens the stock list with the current lines, distributor and dealer. Its result comes back
     * under request code 1010.
     */
    private void openStockList() {
        if (!isProductSelectionAllowed()) {
            return;
        }

        Site order = new Site();
        order.setDistributor(viewModel.getDistributor());
        order.setDealer(dealer);

        order.setDetails(viewModel.getOrderDetails());

        Intent intent = new Intent(context, OrderStockListActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", isPrimary);
        intent.putExtra("FOR_DEALER_ORDER", forDealerOrder);
        intent.putExtra("ORDER_DETAILS", order);
        startActivityForResult(intent, 1010);
    }

    private void openCampaignList() {
        Intent intent = new Intent(context, CampaignListActivity.class);
        intent.putExtra("IS_PRIMARY", isPrimary);
        intent.putExtra("FOR_DEALER_ORDER", forDealerOrder);
        startActivity(intent);
    }

    /**
     * Opens multiple selection with the current products and quantities. The result under 7001 is
     * merged by applyProductPriceList, or leads to navigateToProductList when the screen asks for
     * the list view.
     */
    private void openProductSelection() {
        Intent intent = new Intent(context, OrderProductMultipleSelectionV2Activity.class);
        intent.putExtra("SELECT_ONLY", true);
        intent.putExtra("IS_PRIMARY", isPrimary);
        intent.putExtra("FOR_DEALER_ORDER", forDealerOrder);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", viewModel.getDistributor());
        intent.putExtra("ORDER_DATA_KEY", buildProductPriceList());
        startActivityForResult(intent, 7001);
    }

    /**
     * Deletes the draft, which happens only in SAVED_ORDER mode, then shows a success dialog.
     */
    private void discardSavedOrderWithMessage() {
        deleteSavedOrder();
        UiHelper.showDismissDialogForView(context, getView(), R.string.dialog_title_success, R.string.saved_order_discard);
    }

    /**
     * Resets the shared preview state, then clears campaigns and re-prices when the basic checks
     * pass.
     */
    private void refreshOrderData() {
        previewViewModel.resetAll();
        reloadOrderDetails();
    }

    /**
     * Campaigns are cleared before validation, so even a failed check drops the previous campaign
     * choices.
     */
    private void reloadOrderDetails() {
        clearCampaigns();
        if (validateOrderBasic()) {
            loadOrderDetails();
        }
    }

    private void deleteSavedOrder() {
        OrderStore orderStore;
        if (AppUtils.equalsText(orderType, "SAVED_ORDER")) {
            if (salesOrder != null && salesOrder.getId() != null) {
                orderStore = new OrderStore(context);
                orderStore.deleteOrder(salesOrder.getId());
            }
        }
    }

    /**
     * For a draft, checks the radio that matches the stored payment type. The change listener is
     * attached afterwards, so this restore does not run onPaymentTypeChanged.
     */
    private void restoreSavedPaymentType() {
        if (AppUtils.equalsText(orderType, "SAVED_ORDER")) {
            if (salesOrder != null) {
                if (AppUtils.equalsText(salesOrder.getAddress(), "CASH")) {
                    binding.radioFirst.setChecked(true);
                } else if (AppUtils.equalsText(salesOrder.getAddress(), "CREDIT")) {
                    binding.radioSecond.setChecked(true);
                }
            }
        }
        binding.radioGroup.setOnCheckedChangeListener(this::onPaymentTypeChanged);
    }

    /**
     * Picks the market source by order kind. A dealer order uses its dealer's distinct markets. A
     * primary order uses the resolved distributor's markets, or else the view model distributor's.
     * Any other order uses the customer's. A null placeholder goes to index 0 unless one is
     * already there. For non-primary, non-dealer orders each name is prefixed with its first
     * parent's name, as in "North -> Ward 5". A draft's market is reselected by id, or 0 when it
     * is absent.
     */
    private void setupMarkets() {
        markets = null;
        if (forDealerOrder) {
            if (dealer != null) {
                markets = distinctMarkets(dealer.getDealerMarketList());
            }
        } else if (isPrimary) {
            if (distributor != null) {
                markets = distributor.getMarketList();
            } else if (viewModel.getDistributor() != null) {
                markets = viewModel.getDistributor().getMarketList();
            }
        } else {
            if (viewModel.getCustomer() != null) {
                markets = viewModel.getCustomer().getMarketList();
            }
        }
        if (markets == null) {
            markets = new ArrayList<>();
        }
        List<Long> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        if (markets.isEmpty() || markets.get(0) != null) {
            markets.add(0, null);
        }
        for (MarketDTO market : markets) {
            if (market == null) {
                ids.add(null);
                names.add(getResources().getString(R.string.market_select));
            } else {
                ids.add(market.getId());
                String name = market.getMarketName();
                if (!isPrimary && !forDealerOrder) {
                    List<MarketDTO> parentMarkets = market.getParentMarketList();
                    if (AppUtils.isNotEmpty(parentMarkets)) {
                        MarketDTO parentMarket = parentMarkets.get(0);
                        if (parentMarket != null && AppUtils.hasText(parentMarket.getMarketName())) {
                            name = parentMarket.getMarketName() + " -> " + name;
                        }
                    }
                }
                names.add(name);
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_dropdown_item,
                names);
        binding.spinnerThird.setAdapter(adapter);
        int index = 0;
        if (salesOrder != null && salesOrder.getMarket() != null) {
            index = UiHelper.indexOfLongOrZero(ids, salesOrder.getMarket().getId());
        }
        binding.spinnerThird.setSelection(index);
        if (UiHelper.hasMoreThanTwo(markets)) {
            binding.layoutFourth.setVisibility(View.VISIBLE);
        } else {
            binding.layoutFourth.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new adapter on every call, since the settings and lines are passed at construction.
     * This fragment is passed as each of its listeners.
     */
    private void setupProductGrid() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setVerticalScrollBarEnabled(false);
        binding.recyclerView.setHorizontalScrollBarEnabled(false);
        binding.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        cartAdapter = new CartDetailsAdapter(context,
                this, this, this, isPrimary, viewModel.isDiscountPercentageSetting(),
                viewModel.isVatDeclaredPrice(), viewModel.isVatDiscountedPrice(), viewModel.isExtraFlag(),
                viewModel.isFractionalQuantityBlocked(), viewModel.isCalculateSubTotalWithDiscount(),
                viewModel.isViewDistributorStock(), this);
        cartAdapter.setFilteredItems(viewModel.getOrderDetails());
        binding.recyclerView.setAdapter(cartAdapter);
    }

    private void initExtraViews() {
    }

    private void initExtraData() {
    }

    /**
     * Setup order matters. The view models come first. Arguments are read before distributor
     * resolution and markets, which need the customer and distributor. Amounts and payment type
     * are restored before their listeners, so restoring fires nothing. The pickers are built once
     * their data is in place, and the first pricing request is sent last. Distribution points load
     * once, for primary orders with that view on.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_black);
        }
        viewModel = new ViewModelProvider(this).get(OrderViewModel.class);
        viewModel.setCampaigns(null);
        previewViewModel = new ViewModelProvider(requireActivity()).get(OrderPreviewViewModel.class);
        offerStatusViewModel = new ViewModelProvider(requireActivity()).get(ProductOfferStatusViewModel.class);
        previewViewModel.resetAll();
        binding.setSelectedItem(viewModel);
        registerPreviewObservers();
        loadArguments();
        initLocationClient();
        resolveDistributor();
        initExtraViews();
        setupProductGrid();
        restoreAmounts();
        updateTotals();
        setupMarkets();
        initExtraData();
        refreshCampaignList();
        restoreSavedPaymentType();
        setupCreditOptions();
        setupTransportModes();
        showDeliveryDate();
        setupListeners();
        photoManager = new PhotoManager(context, this, photoCallback);
        updatePhotoPreview();
        loadOrderDetails();
        if (isPrimary && !initialized && viewModel.isDistributorDistributionPointView()) {
            loadDistributionPoints();
        }
        initialized = true;
    }

    /**
     * Starts fused updates only if fine or coarse location permission is already granted; no
     * permission is requested here. The results go into the view model's additional-discount and
     * adjustment values, which the order builders send as latitude and longitude.
     */
    @Override
    public void onConnected(Bundle bundle) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult == null) {
                        return;
                    }
                    for (Location location : locationResult.getLocations()) {
                        if (location != null) {
                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();
                            // A fix with latitude or longitude exactly 0.0 is skipped and keeps
                            // the previous values.
                            if (AppUtils.isDoubleNotEqual(latitude, 0.0) &&
                                    AppUtils.isDoubleNotEqual(longitude, 0.0)) {
                                viewModel.setAdditionalDiscount(latitude);
                                viewModel.setAdjustment(longitude);
                            }
                        }

                    }
                }
            };
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.order_add_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Locale.US keeps a dot as the decimal separator, which Double.parseDouble in parseAmount
     * expects. For example, 5 becomes "5.00".
     */
    private void restoreAmounts() {
        binding.etFirst.setText(String.format(Locale.US, "%.2f", additionalDiscount));
        binding.etSecond.setText(String.format(Locale.US, "%.2f", adjustment));
    }

    /**
     * Posts loading true to the shared offer status view model, then navigates up.
     */
    private void navigateBack() {
        offerStatusViewModel.postLoading(true);
        Navigation.findNavController(binding.getRoot()).navigateUp();
    }

    /**
     * The back callback is tied to the view's lifecycle and always asks for confirmation before
     * navigateBack. The home button reaches the same callback through exitScreen.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.cart_details_fragment, container, false);
        binding.setLifecycleOwner(this);

        setHasOptionsMenu(true);
        requireActivity().getOnBackPressedDispatcher().addCallback(
                getViewLifecycleOwner(),
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        UiHelper.showYesNoDialog(context,
                                R.string.dialog_title_warning,
                                R.string.order_add_exit_confirm,
                                (dialog, which) -> navigateBack(),
                                null);
                    }
                });

        return binding.getRoot();
    }

    /**
     * Selects a counterpart automatically only when the local table holds exactly one. For dealer
     * orders that is the single dealer (non-primary) or the single distributor (primary). For
     * other non-primary orders it is the single distributor linked to the customer. Primary
     * non-dealer orders resolve nothing here, and a missing customer returns without change.
     */
    private void resolveDistributor() {
        distributorResolved = false;
        if (forDealerOrder) {
            if (!isPrimary) {
                DealerDao dao = new DealerDao(context);
                List<DealerDTO> records = dao.getAll();
                if (records != null && records.size() == 1) {
                    dealer = records.get(0);
                    distributorResolved = true;
                }
            } else {
                DistributorDao dao = new DistributorDao(context);
                List<DistributorDTO> records = dao.getAll();
                if (records != null && records.size() == 1) {
                    distributor = records.get(0);
                    distributorResolved = true;
                }
            }
            return;
        }
        if (AppUtils.isNotTrue(isPrimary)) {
            if (viewModel.getCustomer() == null || viewModel.getCustomer().getId() == null) {
                return;
            }
            CustomerDistributorDao dao = new CustomerDistributorDao(context);
            List<DistributorDTO> records = dao.getByCustomerId(viewModel.getCustomer());
            if (records != null && records.size() == 1) {
                distributor = records.get(0);
                distributorResolved = true;
            }
        }
    }

    /**
     * Runs on each change of the preview flag. Once the order is priced, a pending submit request
     * goes to submitOrderNow; otherwise a pending draft save request goes to previewOrder. When
     * both requests are set, submit wins.
     */
    private void submitByState() {
        if (AppUtils.isTrue(previewViewModel.getTransportModeVisible().getValue())) {
            if (AppUtils.isTrue(previewViewModel.getAdjustmentVisible().getValue())) {
                submitOrderNow();
            } else if (AppUtils.isTrue(previewViewModel.getAdditionalDiscountVisible().getValue())) {
                previewOrder();
            }
        }
    }

    /**
     * Server-submit path of the two-step flow. It clears the draft-save request and validates.
     * Once the order is priced, it sends through submitByType. Otherwise it records a submit
     * request and re-prices, and submitByState calls back here when the preview flag is set.
     */
    private void submitOrderNow() {
        previewViewModel.setAdditionalDiscountVisible(false);
        if (validateOrderFull()) {
            if (AppUtils.isTrue(previewViewModel.getTransportModeVisible().getValue())) {
                submitByType();
            } else {
                previewViewModel.setAdjustmentVisible(true);
                reloadOrderDetails();
            }
        }
    }

    /**
     * Stops the updates started in onConnected and disconnects the API client.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    /**
     * Home runs the back flow with its exit confirmation. The campaign item opens the campaign
     * list for the current order kind.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            exitScreen();
            return true;
        } else if (itemId == R.id.action_campaign) {
            openCampaignList();
            return true;
        }
        return false;
    }

    private void exitScreen() {
        requireActivity().onBackPressed();
    }

    /**
     * Routes results by request code: 1010 from the stock list, 7001 from product selection, and
     * 901 and 902 to the photo manager. Canceled results and missing data are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1010) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    Site salesOrder = (Site) bundle.getSerializable("ORDER_DETAILS");
                    if (salesOrder != null) {
                        salesOrder.getDetails();
                    }
                }
            }
        } else if (requestCode == 7001) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // The selection screen can ask to switch to the list view instead of returning
                    // products.
                    if (bundle.getBoolean("IS_FOR_TOGGLING_LIST", false)) {
                        navigateToProductList();
                    } else {
                        ProductPriceList priceList = (ProductPriceList) bundle
                                .getSerializable("ORDER_DATA_KEY");
                        if (priceList != null) {
                            applyProductPriceList(priceList);
                        }
                    }
                }
            }
        } else if (requestCode == 901) {
            if (resultCode == Activity.RESULT_OK) {
                if (photoManager != null) {
                    photoManager.loadStoredImage();
                }
            }
        } else if (requestCode == 902 && resultCode == Activity.RESULT_OK && data != null) {
            if (photoManager != null) {
                photoManager.handleGalleryResult(data);
            }
        }
    }

    /**
     * Same 2000 ms debounce as onDetailsSelected, but an empty list is ignored and the grid is not
     * rebuilt.
     */
    @Override
    public void onDetailsChanged(List<OrderDetailsBaseDTO> details) {
        if (AppUtils.isNotEmpty(details)) {
            viewModel.setOrderDetails(details);
            updateTotals();
            handler.removeCallbacks(pr);
            pr = new Runnable() {
                @Override
                public void run() {
                    loadOrderDetails();
                }
            };
            handler.postDelayed(pr, 2000);
        }
    }

    /**
     * Shows the campaign menu item only with the distributor or customer campaign permission that
     * matches the order kind.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem campaignItem = menu.findItem(R.id.action_campaign);
        campaignItem.setVisible(PermissionUtils.hasPermission(context, isPrimary ? ActionPermission.VIEW_DISTRIBUTOR_CAMPAIGN : ActionPermission.VIEW_CUSTOMER_CAMPAIGN));
    }

    /**
     * The host must be HomeActivity, or this cast fails.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).hideBottomNav();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * One callback for every loader and presenter, told apart by request id. A pricing response
     * with status 200 stores the summary and shows its total, then picks between the campaign
     * dialog and the preview. Any other status opens the error dialog. Save results go to
     * handleSaveResponse, and list results are passed to the view model.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onResult(ResultEvent result) {
        if (result == null) {
            return;
        }
        if (AppUtils.isIntegerEqual(result.getRequestId(), PrimaryOrderDetailsLoader.requestCode)) {
            if (!(result.getData() instanceof PrimaryOrderDetailsResponse)) {
                return;
            }
            PrimaryOrderDetailsResponse response = (PrimaryOrderDetailsResponse) result.getData();
            if (response.getStatusCode() == 200) {
                orderSummary = response.getData().getPrimaryOrder();
                if (orderSummary == null) {
                    return;
                }
                updateOrderTotal();
                applicableCampaigns = orderSummary.getApplicableCampaignList();
                suggestedCampaigns = orderSummary.getCampaignSuggestionList();
                // The preview is reached only when there is one applied entry per applicable group
                // and suggestions were shown or none exist. For example, 2 groups with 2 applied
                // entries and no suggestions preview, while 2 groups with no collected choices
                // open the dialog.
                if (AppUtils.sizeOf(applicableCampaigns) == AppUtils.sizeOf(appliedCampaigns)
                        && (campaignSuggestionShown || AppUtils.sizeOf(suggestedCampaigns) <= 0)) {
                    refreshCampaignList();
                    showPreview();
                } else {
                    showCampaignDialog();
                }
            } else {
                showOrderError(response.getStatusMessage());
            }
        } else if (AppUtils.isIntegerEqual(result.getRequestId(), FenroBexAdder.requestCode)) {
            try {
                // A null response body throws here, and the exception is caught below and only
                // logged, so no dialog appears in that case.
                if (result.getData() instanceof SaveResult) {
                    SaveResult saveResult = (SaveResult) result.getData();
                    if (saveResult != null) {
                        scheduleVisitWorker(context);
                        BaseAddResponseData responseData = saveResult.getResponse().getData();
                        if (responseData == null) {
                            throw new NullFieldException("Data");
                        }
                        handleSaveResponse(responseData);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(result.getRequestId(), PrimaryOrderSavePresenter.requestCode)) {
            try {
                if (result.getData() instanceof SaveResult) {
                    SaveResult saveResult = (SaveResult) result.getData();
                    if (saveResult != null) {
                        scheduleVisitWorker(context);
                        handleSaveResponse(saveResult.getResponse().getData());
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(result.getRequestId(), FenroBexDetailsPresenter.requestId)) {
            if (!(result.getData() instanceof FenroBexDetailsResponse)) {
                return;
            }
            FenroBexDetailsResponse response = (FenroBexDetailsResponse) result.getData();
            if (response.getStatusCode() == 200) {
                orderSummary = response.getData().getFenroBex();
                if (orderSummary == null) {
                    return;
                }
                updateOrderTotal();
                applicableCampaigns = orderSummary.getApplicableCampaignList();
                suggestedCampaigns = orderSummary.getCampaignSuggestionList();
                if (AppUtils.sizeOf(applicableCampaigns) == AppUtils.sizeOf(appliedCampaigns)
                        && (campaignSuggestionShown || AppUtils.sizeOf(suggestedCampaigns) <= 0)) {
                    refreshCampaignList();
                    showPreview();
                } else {
                    showCampaignDialog();
                }
            } else {
                showOrderError(response.getStatusMessage());
            }
        } else if (AppUtils.isIntegerEqual(result.getRequestId(), ValmeFenListPresenter.requestId)) {
            try {
                if (result.getData() instanceof List) {
                    List primaryOrderTypes = (List) result.getData();
                    viewModel.savePrimaryOrderTypes(primaryOrderTypes);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(result.getRequestId(), DistributionCenterPresenter.listTag)) {
            try {
                if (result.getData() instanceof List) {
                    List distributionCenters = (List) result.getData();
                    viewModel.saveDistributionCenters(distributionCenters);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(result.getRequestId(), DistributionPointLoader.requestCode)) {
            try {
                if (result.getData() instanceof List) {
                    List distributionPoints = (List) result.getData();
                    viewModel.setDistributionPoints(distributionPoints);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (AppUtils.isIntegerEqual(result.getRequestId(), CampaignListPresenter.classId)) {
            // Accepts only a non-empty list whose first element is a CampaignDTO. Anything else
            // leaves the campaigns as loadCampaigns reset them.
            try {
                Object data = result.getData();
                if (data instanceof List && !((List) data).isEmpty() && ((List) data).get(0) instanceof CampaignDTO) {
                    List campaigns = (List) data;
                    viewModel.setCampaigns(campaigns);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Marks the order as priced. The observer on this flag then continues any pending draft save
     * or submit.
     */
    private void showPreview() {
        previewViewModel.setTransportModeVisible(true);
    }

    /**
     * Refresh resets the preview state and re-prices the order; Cancel only closes the dialog.
     */
    private void showOrderError(String message) {
        String title = context.getResources().getString(R.string.dialog_title_error);
        String positiveBtn = "Refresh";
        String negativeBtn = "Cancel";
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveBtn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                refreshOrderData();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(negativeBtn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * Replaces the locally estimated net total in textSixth with the server's total amount.
     */
    private void updateOrderTotal() {
        if (orderSummary != null) {
            String text = NumberFormatUtils.formatCurrency(orderSummary.getTotalAmount());
            binding.textSixth.setText(String.format(text));
        }
    }

    /**
     * Saves the cart as a local draft, storing order data in the Site fields listed on salesOrder.
     * invoiceId gets the current time, from which a later submit computes the draft's age. remark
     * gets the user name, and reference gets the formatted current time.
     */
    private void submitOrder() {
        Site order = new Site();
        order.setDistributor(viewModel.getDistributor());
        List<String> engagement = getEngagementKey(isPrimary);
        if (AppUtils.isNotEmpty(engagement)) {
            order.setDescription(engagement.get(4));
        }
        order.setInvoiceId(System.currentTimeMillis());
        order.setDealer(dealer);
        order.setCustomer(viewModel.getCustomer());
        order.setApproved(isPrimary);
        order.setDelivered(forDealerOrder);
        order.setMarket(markets.get(binding.spinnerThird.getSelectedItemPosition()));
        order.setDetails(viewModel.getOrderDetails());
        order.setCampaigns(appliedCampaigns);
        double extraDiscount = 0.0;
        Double discount = 0.0;
        try {
            // An empty or non-numeric additional discount falls back to 0.0.
            discount = Double.valueOf(binding.etFirst.getText().toString());
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        order.setDiscount(discount);
        try {
            extraDiscount = parseAmount(binding.etSecond.getText().toString());
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        order.setExtraDiscount(extraDiscount);
        order.setFreight(netAmount);
        order.setRemark(UserSession.getUserName(context));
        order.setReference(DateUtils.formatDateTime(Calendar.getInstance()));
        // weight and volume store the current coordinates from the view model.
        order.setWeight(viewModel.getAdditionalDiscount());
        order.setVolume(viewModel.getAdjustment());
        String paymentType;
        if (binding.radioFirst.isChecked()) {
            paymentType = "CASH";
        } else if (binding.radioSecond.isChecked()) {
            order.setCreditOption(viewModel.getSelectedCreditOption());
            paymentType = "CREDIT";
        } else {
            paymentType = "";
        }
        order.setAddress(paymentType);
        order.setTransportMode(transportMode);
        order.setOrderDate(deliveryDate);
        // Primary-only values are stored only when their settings are on and an id is present,
        // matching buildPrimaryOrder.
        if (isPrimary && viewModel.isValmeFenView() && valmeFen != null && valmeFen.getParentId() != null) {
            order.setSequence(valmeFen.getParentId());
        }
        if (isPrimary && viewModel.isAssignDistributionPointPrimary() && distributionCenter != null && distributionCenter.getOwnerId() != null) {
            order.setReturnId(distributionCenter.getOwnerId());
        }
        if (isPrimary && viewModel.getSelectedDistributionPoint() != null && viewModel.getSelectedDistributionPoint().getId() != null) {
            order.setTargetId(viewModel.getSelectedDistributionPoint().getId());
        }
        order.setNote(binding.etThird.getText().toString());
        if (viewModel.getOrderSelection() != null && AppUtils.hasNonEmptyText(viewModel.getOrderSelection().getPath())) {
            order.setSummary(viewModel.getOrderSelection().getPath());
        }
        OrderStore orderStore = new OrderStore(context);
        long id = 0;
        // offerStatusViewModel holds the draft being edited (set in loadArguments). A successful
        // update ends here. Otherwise a new row is inserted. Either successful save clears the status.
        salesOrder = offerStatusViewModel.getStatus();
        if (salesOrder != null) {
            order.setId(salesOrder.getId());
            id = orderStore.updateOrder(order);
            if (id > 0) {
                offerStatusViewModel.setStatus(null);
                UiHelper.showDismissDialogForView(context, getView(), R.string.dialog_title_success, R.string.order_add_save_success);
                return;
            }
        }
        id = orderStore.insertOrder(order);
        if (id > 0) {
            offerStatusViewModel.setStatus(null);
            UiHelper.showDismissDialogForView(context, getView(), R.string.dialog_title_success, R.string.order_add_save_success);
        } else {
            UiHelper.showOkDialog(context, R.string.dialog_title_error, R.string.order_add_save_failed);
        }

    }

    /**
     * Rebuilds the credit option picker so its card follows the new payment type.
     */
    private void onPaymentTypeChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == binding.radioFirst.getId()) {
            isCredit = Boolean.FALSE;
        } else if (checkedId == binding.radioSecond.getId()) {
            isCredit = Boolean.TRUE;
        }
        setupCreditOptions();
    }

    /**
     * The adapter reports a product id, and campaigns for that product are fetched and then shown
     * in the offer dialog.
     */
    @Override
    public void onIdSelected(Long id) {
        loadCampaigns(id);
    }

    /**
     * Local estimate of the order total before server pricing. It sums line totals and subtotals
     * and subtracts the campaign discount. When enabled, it also subtracts a percentage from
     * etFirst, taken of the total minus campaigns or of the subtotal depending on the setting, and
     * a flat etSecond amount. Example: total 1000, subtotal 900, campaigns 50, 10 percent on the
     * total and flat 20 give 95 off and a net of 835. Taken on the subtotal, the discount is 90
     * and the net 840.
     */
    private void updateTotals() {
        if (viewModel.getOrderDetails() != null) {
            double totalAmount = 0.0;
            double subTotal = 0.0;

            if (viewModel.getOrderDetails() != null) {
                for (OrderDetailsBaseDTO dto : viewModel.getOrderDetails()) {
                    if (dto != null) {
                        if (dto.getTotalAmount() != null) {
                            totalAmount += dto.getTotalAmount();
                        }
                        if (dto.getSubTotal() != null) {
                            subTotal += dto.getSubTotal();
                        }
                    }
                }
            }
            binding.textFifth.setText(NumberFormatUtils.formatCurrency(totalAmount));

            double campaignDiscount = campaignDiscountTotal;
            double discount = totalAmount - campaignDiscount;
            if (viewModel.isAdditionalDiscountEnabled()) {
                double percent = parseAmount(binding.etFirst.getText().toString());
                if (viewModel.isAdditionalDiscountOnTotal()) {
                    discount = discount * percent / 100.0;
                } else {
                    discount = subTotal * percent / 100.0;
                }
            } else {
                discount = 0.0;
            }
            double extraDiscount = 0.0;
            if (viewModel.isAdjustmentEnabled()) {
                extraDiscount = parseAmount(binding.etSecond.getText().toString());
            }
            netAmount = totalAmount - campaignDiscount - discount - extraDiscount;
            binding.textSixth.setText(NumberFormatUtils.formatCurrency(netAmount));
            // textFirst shows the percentage-derived amount without currency formatting.
            binding.textFirst.setText("" + discount);
        }
    }

    /**
     * Replaces the line at the adapter's position and clears campaigns, so the next pricing starts
     * a new selection round. Re-pricing is debounced by 2000 ms, as in onDetailsSelected.
     */
    @Override
    public void onQuantityChanged(OrderDetailsBaseDTO detail, int position) {
        viewModel.getOrderDetails().set(position, detail);
        clearCampaigns();
        updateTotals();
        handler.removeCallbacks(pr);
        pr = new Runnable() {
            @Override
            public void run() {
                loadOrderDetails();
            }
        };
        handler.postDelayed(pr, 2000);
    }
}
