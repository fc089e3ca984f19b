/*
 * Displays a delivery challan's parties, date, creator, status, invoice ids and product rows, with
 * receive and cancel buttons gated by permissions, settings and status. The challan from the
 * launch extras supplies the id for each fetch, and each fetch stores the full challan in
 * deliveryChallan and calls initStageExtra, which rebinds the header and product rows from that
 * field. Receive and cancel replies, whether from a direct call or from a task via onResult, go
 * through the same two handlers, which show the outcome and then refresh. The kind flags and the
 * serial view flag must be set before any fetch, bind or action, since every branch reads them.
 * The serial flag also switches each direct API call to a second interface.
 */
package com.dalveno.generic.ui.delivery;

import app.exception.EmptyResponseException;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DealerDeliveryChallanDTO;
import com.dalveno.generic.dto.DealerInvoiceDTO;
import com.dalveno.generic.dto.DeliveredProductDTO;
import com.dalveno.generic.dto.DeliveryChallanDTO;
import com.dalveno.generic.dto.DeliveryChallanDetailsDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.RetailerToDealerDeliveryChallanDTO;
import com.dalveno.generic.dto.RetailerToDealerInvoiceDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.generic.response.CustomerDeliveryDetailsResponse;
import com.dalveno.generic.response.CustomerDeliveryDetailsResponseData;
import com.dalveno.generic.response.DistributorDeliveryDetailsResponse;
import com.dalveno.generic.response.DistributorDeliveryDetailsResponseData;
import com.dalveno.robiSfa.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.support.PreferenceAccessor;
import app.support.PermissionUtils;
import app.support.ApiClientFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import delivery.DealerDeliveryDetailsLoader;

import app.api.DistributorDeliveryService;
import app.api.DistributorDeliveryApi;
import app.api.CustomerProductDeliveryApi;
import app.api.CustomerDeliveryApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.delivery.DeliveryDetailsTask;

import app.network.ResultListener;
import app.network.ResultEvent;
import app.network.ErrorInfo;
import app.network.TokenRefresher;

import permission.ActionPermission;
import app.permission.DeliveryStatus;
import app.permission.ConfigSetting;

import app.util2.UiHelper;
import app.util2.AppUtils;

import app.base.ToolbarActivity;

/**
 * Shows one delivery challan and lets the user receive or cancel it. Two launch extras pick one of
 * four kinds. forDealerOrder with isPrimary is a dealer delivery, and forDealerOrder alone is a
 * retailer-to-dealer delivery. isPrimary alone is a distributor delivery, and neither flag is a
 * customer delivery. Dealer kinds load and act through task objects that report to onResult. The
 * other two call the API directly with callbacks.
 */
public class DeliveryDetailsActivity extends ToolbarActivity implements ResultListener {
    /**
     * Starts as the challan from the launch extras and is replaced by each fetched challan. Its
     * runtime subtype, not the flags alone, decides which instanceof branches in the bind and
     * action methods take effect, and receive sends this same object after marking it approved.
     */
    private DeliveryChallanDTO deliveryChallan;
    /**
     * Together with forDealerOrder, picks the delivery kind. Both are read from the launch extras
     * in onInitHeader and default to false when absent, which gives the customer kind.
     */
    private boolean isPrimary;
    private boolean forDealerOrder;
    // Products are listed by serial number instead of quantity
    private boolean viewBySerial;
    /**
     * From the order-quantity setting. When true, quantities print with no decimals, so 12.0 shows
     * as 12 instead of 12.00.
     */
    private boolean quantityNotFractional;
    /**
     * Read in onInitListeners from a setting chosen by kind. When true, the cancel button is never
     * shown.
     */
    private boolean autoDeliveryOnInvoice;
    /**
     * Besides widening who may cancel, this also lets the cancel button appear for a challan
     * already in DELIVERED status, per the rule in onInitExtra.
     */
    private boolean autoReceiveDelivery;

    /**
     * Customer, dealer and distributor rows. onInitExtra hides the ones that do not apply to the
     * current kind, and bindDeliveryHeader fills only those it has data for.
     */
    private TextView customerNameView;
    private TextView customerCodeView;
    private TextView customerAddressView;
    private TextView dealerNameView;
    private TextView dealerCodeView;
    private TextView dealerAddressView;
    private TextView distributorNameView;
    private TextView distributorCodeView;
    private TextView distributorAddressView;
    private TextView createdByView;
    private TextView createdAtView;
    private TextView statusView;
    /**
     * Shows the invoice ids joined with commas, or the placeholder string when there are none.
     */
    private TextView invoiceListView;
    /**
     * Header above the second product column, switched to the serial label in serial view.
     */
    private TextView quantityHeaderView;
    /**
     * Holds one horizontal row per product, rebuilt on each bind.
     */
    private LinearLayout productListLayout;
    /**
     * Shown or hidden in onInitExtra from permissions, settings and the challan status.
     */
    private Button receiveButton;
    private Button cancelButton;

    /**
     * Line items of the current challan. The wildcard lets it hold the list type of whichever
     * challan subtype was loaded. It keeps its last value when the loaded challan matches none of
     * the expected types.
     */
    private List<? extends DeliveryChallanDetailsDTO> detailList;
    /**
     * Serial-numbered items, filled only in serial view for distributor and customer challans.
     */
    private List<DeliveredProductDTO> deliveredProductList = null;

    /**
     * Retailer-to-dealer fetch. The id goes to a task that reports through onResult under its
     * request id, where the result replaces the challan. Without a challan or an id nothing is
     * requested.
     */
    private void fetchRetailerToDealerDelivery() {
        if (deliveryChallan == null) return;
        if (deliveryChallan.getId() == null) return;

        DeliveryDetailsTask task = new DeliveryDetailsTask(this, this);
        task.fetchDetails(deliveryChallan.getId());
    }

    /**
     * Builds one cell of a product row. Width 0 with a layout weight makes cells share the row by
     * weight: a name cell of weight 2 beside a value cell of weight 1 takes two thirds of the
     * width.
     */
    private TextView createProductCell(String productName, int weight) {
        TextView view = new TextView(this);
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight);
        view.setPadding(10, 10, 10, 10);
        view.setLayoutParams(layoutParams);
        view.setGravity(Gravity.CENTER);
        view.setText(productName);
        view.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));

        return view;
    }

    /**
     * Cancel click path. The checks and the kind dispatch all live in requestCancelDelivery.
     */
    private void cancelDelivery() {

        requestCancelDelivery();
    }

    /**
     * Handles a customer details reply, including one parsed from an error body. If checkResponse
     * throws, or the data or challan is missing, the exception message becomes the error dialog.
     * Otherwise the fetched challan replaces the current one and the screen is rebound.
     */
    private void handleCustomerDetailsResponse(CustomerDeliveryDetailsResponse response) {
        try {
            checkResponse(response);

            CustomerDeliveryDetailsResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException("Data");
            CustomerDeliveryChallanDTO delivery = data.getCustomerDeliveryChallan();
            if (delivery == null) throw new EmptyResponseException("Delivery Challan");
            // Stored before rebinding, since the bind methods read the field rather than a
            // parameter.
            deliveryChallan = delivery;
            initStageExtra();
        } catch (Exception e) {
            showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * Shared by the direct cancel calls and the two dealer cancel tasks via onResult. A reply with
     * or without success is followed by a refresh that reloads the challan. A thrown error skips
     * the refresh and only shows its message.
     */
    private void handleCancelResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);

            BaseApproveResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException("Data");
            if (data.getSuccess()) {
                showRefreshDialog(R.string.dialog_title_success, R.string.delivery_cancel_successful);
            } else {
                showResourceMessageDialog(R.string.dialog_title_error, R.string.delivery_cancel_failed);
            }
            onDataRefresh();
        } catch (Exception e) {
            showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * Same shape as the cancel handler, for receive: the direct calls and the two dealer receive
     * tasks all end here.
     */
    private void handleReceiveResponse(BaseApproveResponse response) {
        try {
            checkResponse(response);

            BaseApproveResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException("Data");
            if (data.getSuccess()) {
                showRefreshDialog(R.string.dialog_title_success, R.string.delivery_receive_successful);
            } else {
                showResourceMessageDialog(R.string.dialog_title_error, R.string.delivery_receive_failed);
            }
            onDataRefresh();
        } catch (Exception e) {
            showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * Distributor counterpart of the customer details handler: same checks and error dialog, then
     * the fetched challan replaces the current one and initStageExtra rebinds.
     */
    private void handleDistributorDetailsResponse(DistributorDeliveryDetailsResponse response) {
        try {
            checkResponse(response);

            DistributorDeliveryDetailsResponseData data = response.getData();
            if (data == null) throw new EmptyResponseException("Data");
            DistributorDeliveryChallanDTO delivery = data.getDistributorDeliveryChallan();
            if (delivery == null) throw new EmptyResponseException("Delivery Challan");
            deliveryChallan = delivery;
            initStageExtra();
        } catch (Exception e) {
            showTitledMessageOkDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * Receive click path. requestReceiveDelivery chooses the call for the kind.
     */
    private void receiveDelivery() {

        requestReceiveDelivery();
    }

    /**
     * Click targets wired in onInitData. The view argument is not used.
     */
    private void onReceiveClick(View view) {
        receiveDelivery();
    }

    private void onCancelClick(View view) {
        cancelDelivery();
    }

    /**
     * Serial view only. Takes the delivered product list from a distributor challan when isPrimary
     * is set, or from a customer challan otherwise, and builds one row per product with its name
     * and serial text. Dealer kinds never get past the first check, since viewBySerial is false
     * for them.
     */
    private void bindDeliveredProducts() {
        if (!viewBySerial) return;
        if (deliveryChallan == null) return;
        // The second column holds serials, so its header changes before any rows are built.
        quantityHeaderView.setText(R.string.serial);

        if (isPrimary) {
            if (deliveryChallan instanceof DistributorDeliveryChallanDTO) {
                deliveredProductList = ((DistributorDeliveryChallanDTO) deliveryChallan).getDeliveredProductList();
            }
        } else {
            if (deliveryChallan instanceof CustomerDeliveryChallanDTO) {
                deliveredProductList = ((CustomerDeliveryChallanDTO) deliveryChallan).getDeliveredProductList();
            }
        }
        // Old rows are cleared only once a list is found, so a missing list leaves the current
        // rows in place.
        if (deliveredProductList == null) return;
        productListLayout.removeAllViews();
        for (DeliveredProductDTO deliveredProductDTO : deliveredProductList) {
            // Null entries and entries without a product are skipped rather than shown as blank
            // rows.
            if (deliveredProductDTO == null) continue;
            ProductDTO product = deliveredProductDTO.getProduct();
            if (product == null) continue;
            LinearLayout layout = new LinearLayout(DeliveryDetailsActivity.this);
            layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);
            // Formatting with %s turns a null name into the text null instead of failing.
            layout.addView(createProductCell(String.format("%s", product.getName()), 2));
            // Two serials share one cell on separate lines: A1 and B2 give A1, then a line break
            // and B2. When hasNonEmptyText rejects the second serial, only the first is shown.
            String serial = deliveredProductDTO.getSerialOne();
            if (AppUtils.hasNonEmptyText(deliveredProductDTO.getSerialTwo())) {
                serial = serial + ",\n" + deliveredProductDTO.getSerialTwo();
            }
            layout.addView(createProductCell(serial, 1));
            productListLayout.addView(layout);
        }
    }

    /**
     * Fills the party rows, date, creator, status and invoice list. The distributor text is built
     * first and written after the kind branches, because the dealer and customer kinds prefix each
     * distributor line with the distributor label.
     */
    private void bindDeliveryHeader() {
        if (deliveryChallan == null) return;
        String distributorName = "";
        String distributorCode = "";
        String distributorAddress = "";
        // Without a distributor the three strings stay empty.
        DistributorDTO distributor = deliveryChallan.getDistributor();
        if (distributor != null) {
            distributorName = distributor.getName();
            distributorCode = String.format(getResources().getString(R.string.distributor_code_tv),
                    distributor.getCode());
            distributorAddress = String.format(getResources().getString(R.string.distributor_address_tv),
                    distributor.getAddress());
        }

        if (forDealerOrder) {
            if (isPrimary) {
                // Dealer kind: each distributor line gets the distributor label in front, so a
                // name X becomes the label, a colon and X.
                distributorName = getResources().getString(R.string.distributor) + ": " + distributorName;
                distributorCode = getResources().getString(R.string.distributor) + " " + distributorCode;
                distributorAddress = getResources().getString(R.string.distributor) + " " + distributorAddress;

                DealerDTO dealer = null;
                // A challan of any other subtype leaves dealer null, and the dealer rows keep
                // their earlier text.
                if (deliveryChallan instanceof DealerDeliveryChallanDTO) {
                    dealer = ((DealerDeliveryChallanDTO) deliveryChallan).getDealer();
                }

                if (dealer != null) {
                    dealerNameView.setText(String.format("%s", dealer.getName()));
                    dealerCodeView.setText(String.format(getResources().getString(R.string.dealer_code_tv), dealer.getCode()));
                    dealerAddressView.setText(String.format(getResources().getString(R.string.dealer_address_tv), dealer.getAddress()));
                }
            } else {
                // Retailer-to-dealer kind: fills the dealer and customer rows. The distributor
                // strings stay unlabelled, and onInitExtra hides their views for this kind.
                DealerDTO dealer = null;
                CustomerDTO customer = null;
                if (deliveryChallan instanceof RetailerToDealerDeliveryChallanDTO) {
                    dealer = ((RetailerToDealerDeliveryChallanDTO) deliveryChallan).getDealer();
                    customer = ((RetailerToDealerDeliveryChallanDTO) deliveryChallan).getCustomer();
                }

                if (dealer != null) {
                    dealerNameView.setText(String.format(getResources().getString(R.string.order_dealer_name), dealer.getName()));
                    dealerCodeView.setText(String.format(getResources().getString(R.string.dealer_code_tv), dealer.getCode()));
                    dealerAddressView.setText(String.format(getResources().getString(R.string.dealer_address_tv), dealer.getAddress()));
                }

                if (customer != null) {
                    customerNameView.setText(String.format("%s", customer.getCustomerName()));
                    customerCodeView.setText(String.format(getResources().getString(R.string.customer_code_tv), customer.getCustomerCode()));
                    customerAddressView.setText(String.format(getResources().getString(R.string.customer_address_tv), customer.getAddress()));
                }
            }
        } else if (!isPrimary) {
            // Customer kind: labels the distributor lines and fills the customer rows. The
            // distributor kind matches neither branch, so its lines stay unlabelled.
            distributorName = getResources().getString(R.string.distributor) + ": " + distributorName;
            distributorCode = getResources().getString(R.string.distributor) + " " + distributorCode;
            distributorAddress = getResources().getString(R.string.distributor) + " " + distributorAddress;


            CustomerDTO customer = null;
            if (deliveryChallan instanceof CustomerDeliveryChallanDTO) {
                customer = ((CustomerDeliveryChallanDTO) deliveryChallan).getCustomer();
            }

            if (customer != null) {
                customerNameView.setText(String.format("%s", customer.getCustomerName()));
                customerCodeView.setText(String.format(getResources().getString(R.string.customer_code_tv), customer.getCustomerCode()));
                customerAddressView.setText(String.format(getResources().getString(R.string.customer_address_tv), customer.getAddress()));
            }
        }


        // Written for every kind, even when the views are hidden.
        distributorNameView.setText(distributorName);
        distributorCodeView.setText(distributorCode);
        distributorAddressView.setText(distributorAddress);

        // The date comes from getDeliveredAt for distributor challans and from getCreatedAt for
        // the other three. A challan of none of these types leaves it null.
        String deliveredAt = null;
        if (deliveryChallan instanceof DistributorDeliveryChallanDTO) {
            deliveredAt = ((DistributorDeliveryChallanDTO) deliveryChallan).getDeliveredAt();
        } else if (deliveryChallan instanceof DealerDeliveryChallanDTO) {
            deliveredAt = ((DealerDeliveryChallanDTO) deliveryChallan).getCreatedAt();
        } else if (deliveryChallan instanceof CustomerDeliveryChallanDTO) {
            deliveredAt = ((CustomerDeliveryChallanDTO) deliveryChallan).getCreatedAt();
        } else if (deliveryChallan instanceof RetailerToDealerDeliveryChallanDTO) {
            deliveredAt = ((RetailerToDealerDeliveryChallanDTO) deliveryChallan).getCreatedAt();
        }

        createdAtView.setText(UiHelper.formatResourceWithRef(this, R.string.delivery_date_tv, deliveredAt));
        // Falls back to the placeholder string when there is no creator or the user name has no
        // text.
        createdByView.setText(
                String.format(
                        getResources().getString(R.string.common_created_by),
                        deliveryChallan.getCreatedBy() == null || !AppUtils.hasText(deliveryChallan.getCreatedBy().getUserName())
                                ? getResources().getString(R.string.dummy_string)
                                : deliveryChallan.getCreatedBy().getUserName()
                )
        );
        statusView.setText(UiHelper.formatResourceWithRef(this, R.string.common_status_tv, deliveryChallan.getDeliveryStatus()));

        // Dealer and retailer-to-dealer challans carry a single invoice id. It is wrapped in a
        // one-element list of a matching invoice DTO so the join loop below treats all kinds
        // alike. Distributor and customer challans already carry a list.
        List<? extends OrderBaseDTO> invoices = null;
        if (forDealerOrder) {
            if (isPrimary) {
                if (deliveryChallan instanceof DealerDeliveryChallanDTO) {
                    Long invoiceId = ((DealerDeliveryChallanDTO) deliveryChallan).getInvoiceId();
                    if (invoiceId != null) {
                        List<OrderBaseDTO> dealerInvoices = new ArrayList<>();
                        DealerInvoiceDTO invoice = new DealerInvoiceDTO();
                        invoice.setId(invoiceId);
                        dealerInvoices.add(invoice);
                        invoices = dealerInvoices;
                    }
                }
            } else {
                if (deliveryChallan instanceof RetailerToDealerDeliveryChallanDTO) {
                    Long invoiceId = ((RetailerToDealerDeliveryChallanDTO) deliveryChallan).getInvoiceId();
                    if (invoiceId != null) {
                        List<OrderBaseDTO> retailerInvoices = new ArrayList<>();
                        RetailerToDealerInvoiceDTO invoice = new RetailerToDealerInvoiceDTO();
                        invoice.setId(invoiceId);
                        retailerInvoices.add(invoice);
                        invoices = retailerInvoices;
                    }
                }
            }
        } else {
            if (isPrimary) {
                if (deliveryChallan instanceof DistributorDeliveryChallanDTO) {
                    invoices = ((DistributorDeliveryChallanDTO) deliveryChallan).getInvoiceList();
                }
            } else {
                if (deliveryChallan instanceof CustomerDeliveryChallanDTO) {
                    invoices = ((CustomerDeliveryChallanDTO) deliveryChallan).getInvoiceList();
                }
            }
        }

        // Joins ids with a comma and a space: ids 5, null and 7 give 5, 7. Null entries and
        // entries without an id are skipped, and the separator is added only once text exists, so
        // there is no leading comma.
        String invoiceIdList = "";
        if (invoices != null) {
            for (OrderBaseDTO invoice : invoices) {
                if (invoice == null) continue;
                if (invoice.getId() == null) continue;
                if (invoiceIdList.length() > 0) invoiceIdList += ", ";
                invoiceIdList += invoice.getId();
            }
        }

        // An empty join shows the placeholder string instead.
        invoiceListView.setText(String.format(getResources().getString(R.string.delivery_invoice_tv),
                !AppUtils.hasText(invoiceIdList) ? getResources().getString(R.string.dummy_string) : invoiceIdList));

    }

    /**
     * Builds product rows with quantities, or hands off to the serial rows when viewBySerial is
     * set. The list comes from whichever of the four challan subtypes matches the kind flags.
     */
    private void bindDeliveryDetails() {
        if (deliveryChallan == null) return;

        if (viewBySerial) {
            bindDeliveredProducts();
            return;
        }


        if (forDealerOrder) {
            if (isPrimary) {
                if (deliveryChallan instanceof DealerDeliveryChallanDTO) {
                    detailList = ((DealerDeliveryChallanDTO) deliveryChallan).getDetailList();
                }
            } else {
                if (deliveryChallan instanceof RetailerToDealerDeliveryChallanDTO) {
                    detailList = ((RetailerToDealerDeliveryChallanDTO) deliveryChallan).getDetailList();
                }
            }
        } else {
            if (isPrimary) {
                if (deliveryChallan instanceof DistributorDeliveryChallanDTO) {
                    detailList = ((DistributorDeliveryChallanDTO) deliveryChallan).getDetailList();
                }
            } else {
                if (deliveryChallan instanceof CustomerDeliveryChallanDTO) {
                    detailList = ((CustomerDeliveryChallanDTO) deliveryChallan).getDetailList();
                }
            }
        }
        // Same rule as the serial rows: rows are cleared only once a list exists.
        if (detailList == null) return;
        productListLayout.removeAllViews();
        for (DeliveryChallanDetailsDTO dto : detailList) {
            if (dto == null) continue;
            ProductDTO product = dto.getProduct();
            if (product == null) continue;
            LinearLayout layout = new LinearLayout(DeliveryDetailsActivity.this);
            layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);
            layout.addView(createProductCell(String.format("%s", product.getName()), 2));
            // Locale.US keeps a period as the decimal point on every device locale. A quantity of
            // 3.456 prints as 3.46, or as 3 when fractional quantities are turned off.
            layout.addView(createProductCell(String.format(Locale.US, quantityNotFractional ? "%.0f" : "%.2f", dto.getQuantity()), 1));
            productListLayout.addView(layout);
        }
    }

    /**
     * Customer fetch. Serial view uses the product-delivery API instead, but both replies share
     * one response type and one handler.
     */
    private void fetchCustomerDelivery() {
        if (deliveryChallan == null) return;
        if (deliveryChallan.getId() == null) return;

        Retrofit api = ApiClientFactory.createApi(this);
        CustomerDeliveryApi service = api.create(CustomerDeliveryApi.class);
        CustomerProductDeliveryApi service2 = api.create(CustomerProductDeliveryApi.class);

        Call<CustomerDeliveryDetailsResponse> call;
        if (viewBySerial) {
            call = service2.fetchCustomerDelivery(deliveryChallan.getId());
        } else {
            call = service.getCustomerDelivery(deliveryChallan.getId());
        }
        // The progress indicator is shown before enqueueing and hidden first in each callback, so
        // every outcome clears it.
        showProgress();
        call.enqueue(new Callback<CustomerDeliveryDetailsResponse>() {
            @Override
            public void onResponse(Call<CustomerDeliveryDetailsResponse> call, Response<CustomerDeliveryDetailsResponse> response) {
                hideProgress();
                try {
                    // A 401 triggers a silent token refresh and a message. The fetch is not
                    // retried, so the user has to refresh again.
                    if (response.code() == 401) {
                        TokenRefresher.refreshSilently(DeliveryDetailsActivity.this.context);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                        return;
                    }
                    // A body is handled as a normal reply even on a non-success status, so a reply
                    // carrying data still reaches the handler.
                    if (response.isSuccessful() || response.body() != null) {
                        handleCustomerDetailsResponse(response.body());
                    } else {
                        // Otherwise the error body is parsed with Jackson into the same response
                        // type, so its content goes through the same checks and dialog. A read or
                        // parse failure lands in the catch and shows the generic server error.
                        String error = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        CustomerDeliveryDetailsResponse res = mapper.readValue(error, CustomerDeliveryDetailsResponse.class);
                        handleCustomerDetailsResponse(res);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showResourceMessageDialog(R.string.dialog_title_error, R.string.common_internal_server_error);
                }
            }

            @Override
            public void onFailure(Call<CustomerDeliveryDetailsResponse> call, Throwable t) {
                hideProgress();
                // onFailure covers cases with no usable response at all, such as a lost
                // connection.
                UiHelper.showOkDialog(DeliveryDetailsActivity.this, R.string.dialog_title_error, R.string.common_network_error_message);
            }
        });


    }

    /**
     * Dealer fetch through a loader task. Its result arrives in onResult under the loader's
     * request id and replaces the challan there.
     */
    private void fetchDealerDelivery() {
        if (deliveryChallan == null) return;
        if (deliveryChallan.getId() == null) return;

        DealerDeliveryDetailsLoader task = new DealerDeliveryDetailsLoader(this, this);
        task.loadDetails(deliveryChallan.getId());
    }

    /**
     * Cancel sends only the challan id, while receive sends the whole challan.
     */
    private void requestCancelDelivery() {
        if (deliveryChallan == null) return;
        if (deliveryChallan.getId() == null) return;

        Retrofit api = ApiClientFactory.createApi(this);

        // Dealer kinds cancel through task objects whose results come back in onResult. The API
        // client is used only by the distributor and customer branch.
        if (forDealerOrder) {
            if (isPrimary) {
                if (deliveryChallan != null) {
                    delivery.DealerDeliveryCancelTask task = new delivery.DealerDeliveryCancelTask(this, this);
                    task.cancelChallan(deliveryChallan.getId());
                }
            } else {
                if (deliveryChallan != null) {
                    app.retailer.DeliveryCanceller task = new app.retailer.DeliveryCanceller(this, this);
                    task.cancelDelivery(deliveryChallan.getId());
                }
            }
            return;
        } else {
            Call<BaseApproveResponse> call;

            if (isPrimary) {
                DistributorDeliveryService service = api.create(DistributorDeliveryService.class);
                DistributorDeliveryApi service2 = api.create(DistributorDeliveryApi.class);
                // Serial view cancels through the second distributor API. Both calls return the
                // same response type.
                if (viewBySerial) {
                    call = service2.cancelDistributorDelivery(deliveryChallan.getId());
                } else {
                    call = service.cancelDelivery(deliveryChallan.getId());
                }
            } else {
                CustomerDeliveryApi service = api.create(CustomerDeliveryApi.class);
                CustomerProductDeliveryApi service2 = api.create(CustomerProductDeliveryApi.class);
                if (viewBySerial) {
                    call = service2.cancelCustomerDelivery(deliveryChallan.getId());
                } else {
                    call = service.cancelCustomerDelivery(deliveryChallan.getId());
                }
            }
            showProgress();
            call.enqueue(new Callback<BaseApproveResponse>() {
                @Override
                public void onResponse(Call<BaseApproveResponse> call, Response<BaseApproveResponse> response) {
                    hideProgress();
                    try {
                        // Same body-or-error-body handling as the fetches. A read or parse failure
                        // shows the cancel-failed message.
                        if (response.isSuccessful() || response.body() != null) {
                            handleCancelResponse(response.body());
                        } else {
                            String error = response.errorBody().string();
                            ObjectMapper mapper = new ObjectMapper();
                            BaseApproveResponse res = mapper.readValue(error, BaseApproveResponse.class);
                            handleCancelResponse(res);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.delivery_cancel_failed);
                    }
                }

                @Override
                public void onFailure(Call<BaseApproveResponse> call, Throwable t) {
                    hideProgress();
                    UiHelper.showOkDialog(DeliveryDetailsActivity.this, R.string.dialog_title_error, R.string.common_network_error_message);
                }
            });
        }
    }

    /**
     * Marks the shared challan approved before dispatch, so every task and API call receives it
     * with the flag already set. The flag stays on the local object whatever the server replies,
     * until the next fetch replaces the challan.
     */
    private void requestReceiveDelivery() {
        if (deliveryChallan == null) return;

        Retrofit api = ApiClientFactory.createApi(this);
        deliveryChallan.setIsApproved(true);
        // Each branch casts to the subtype its kind expects, relying on the challan that the
        // matching fetch loaded.
        if (forDealerOrder) {
            if (isPrimary) {
                delivery.DealerDeliveryReceiveTask task = new delivery.DealerDeliveryReceiveTask(this, this);
                task.receiveChallan((DealerDeliveryChallanDTO) deliveryChallan);
            } else {
                app.retailer.DeliveryChallanApprover task = new app.retailer.DeliveryChallanApprover(this, this);
                task.approveChallan((RetailerToDealerDeliveryChallanDTO) deliveryChallan);
            }
            return;
        } else {
            Call<BaseApproveResponse> call;

            if (isPrimary) {
                DistributorDeliveryService service = api.create(DistributorDeliveryService.class);
                DistributorDeliveryApi service2 = api.create(DistributorDeliveryApi.class);
                if (viewBySerial) {
                    call = service2.approveDistributorDelivery((DistributorDeliveryChallanDTO) deliveryChallan);
                } else {
                    call = service.approveDelivery((DistributorDeliveryChallanDTO) deliveryChallan);
                }
            } else {
                CustomerDeliveryApi service = api.create(CustomerDeliveryApi.class);
                CustomerProductDeliveryApi service2 = api.create(CustomerProductDeliveryApi.class);
                if (viewBySerial) {
                    call = service2.approveCustomerDelivery((CustomerDeliveryChallanDTO) deliveryChallan);
                } else {
                    call = service.approveCustomerDelivery((CustomerDeliveryChallanDTO) deliveryChallan);
                }
            }
            showProgress();
            call.enqueue(new Callback<BaseApproveResponse>() {
                @Override
                public void onResponse(Call<BaseApproveResponse> call, Response<BaseApproveResponse> response) {
                    hideProgress();
                    try {
                        // Same 401 handling as the fetches: refresh the token silently and tell
                        // the user, without resending the approval.
                        if (response.code() == 401) {
                            TokenRefresher.refreshSilently(DeliveryDetailsActivity.this.context);
                            showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                            return;
                        }
                        if (response.isSuccessful() || response.body() != null) {
                            handleReceiveResponse(response.body());
                        } else {
                            String error = response.errorBody().string();
                            ObjectMapper mapper = new ObjectMapper();
                            BaseApproveResponse res = mapper.readValue(error, BaseApproveResponse.class);
                            handleReceiveResponse(res);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.delivery_receive_failed);
                    }
                }

                @Override
                public void onFailure(Call<BaseApproveResponse> call, Throwable t) {
                    hideProgress();

                    UiHelper.showOkDialog(DeliveryDetailsActivity.this, R.string.dialog_title_error, R.string.common_network_error_message);
                }
            });
        }


    }

    /**
     * Distributor fetch, shaped like the customer one but using the distributor APIs and handler.
     */
    private void fetchDistributorDelivery() {
        if (deliveryChallan == null) return;
        if (deliveryChallan.getId() == null) return;

        Retrofit api = ApiClientFactory.createApi(this);
        DistributorDeliveryService service = api.create(DistributorDeliveryService.class);
        DistributorDeliveryApi service2 = api.create(DistributorDeliveryApi.class);

        Call<DistributorDeliveryDetailsResponse> call;
        if (viewBySerial) {
            call = service2.getDistributorDelivery(deliveryChallan.getId());
        } else {
            call = service.getDeliveryDetails(deliveryChallan.getId());
        }
        showProgress();
        call.enqueue(new Callback<DistributorDeliveryDetailsResponse>() {
            @Override
            public void onResponse(Call<DistributorDeliveryDetailsResponse> call, Response<DistributorDeliveryDetailsResponse> response) {
                hideProgress();
                try {
                    if (response.code() == 401) {
                        TokenRefresher.refreshSilently(DeliveryDetailsActivity.this.context);
                        showResourceMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                        return;
                    }
                    if (response.isSuccessful() || response.body() != null) {
                        handleDistributorDetailsResponse(response.body());
                    } else {
                        String error = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        DistributorDeliveryDetailsResponse res = mapper.readValue(error, DistributorDeliveryDetailsResponse.class);
                        handleDistributorDetailsResponse(res);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showResourceMessageDialog(R.string.dialog_title_error, R.string.common_internal_server_error);
                }
            }

            @Override
            public void onFailure(Call<DistributorDeliveryDetailsResponse> call, Throwable t) {
                hideProgress();

                UiHelper.showOkDialog(DeliveryDetailsActivity.this, R.string.dialog_title_error, R.string.common_network_error_message);
            }
        });
    }

    /**
     * Inflates the layout that onInitLayout looks its views up in.
     */
    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_delivery_details);
    }

    /**
     * Reads the kind flags and the starting challan from the extras. Without extras both flags
     * stay false and the challan stays null, so every fetch and bind method returns at once.
     */
    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isPrimary = bundle.getBoolean("IS_PRIMARY", false);
            forDealerOrder = bundle.getBoolean("FOR_DEALER_ORDER", false);
            // The cast requires a DeliveryChallanDTO subtype under this key. Its id is what the
            // first fetch uses.
            deliveryChallan = (DeliveryChallanDTO) bundle.getSerializable("DELIVERY_DETAILS_KEY");
        }
    }

    /**
     * The listeners need the buttons that onInitLayout finds, so onInitLayout must run first.
     */
    @Override
    protected void onInitData() {
        super.onInitData();

        receiveButton.setOnClickListener(view -> onReceiveClick(view));
        cancelButton.setOnClickListener(v -> onCancelClick(v));
    }

    /**
     * Loads three settings and needs the kind flags from onInitHeader to pick the keys.
     */
    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        quantityNotFractional = PreferenceAccessor.getBooleanPref(this, ConfigSetting.ORDER_QUANTITY_CAN_NOT_BE_FRACTIONAL);

        // Dealer, retailer-to-dealer and customer each have their own automatic-delivery key. The
        // distributor kind has none and passes null.
        autoDeliveryOnInvoice = PreferenceAccessor.getBooleanPref(this, forDealerOrder
                ? (isPrimary ? ConfigSetting.AUTOMATIC_DELIVERY_ON_DEALER_INVOICE : ConfigSetting.AUTOMATIC_DELIVERY_ON_RETAILER_TO_DEALER_INVOICE)
                : (isPrimary ? null : ConfigSetting.AUTOMATIC_DELIVERY_ON_CUSTOMER_INVOICE)
        );
        // Each of the four kinds has its own auto-receive key.
        autoReceiveDelivery = PreferenceAccessor.getBooleanPref(this, forDealerOrder
                ? (isPrimary ? ConfigSetting.AUTO_RECEIVE_DEALER_DELIVERY : ConfigSetting.AUTO_RECEIVE_RETAILER_TO_DEALER_DELIVERY)
                : (isPrimary ? ConfigSetting.AUTO_RECEIVE_DISTRIBUTOR_DELIVERY : ConfigSetting.AUTO_RECEIVE_CUSTOMER_DELIVERY)
        );
    }

    /**
     * Reloads the challan for the current kind. Also called after each handled receive or cancel
     * reply.
     */
    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        if (forDealerOrder) {
            if (isPrimary) {
                fetchDealerDelivery();
            } else {
                fetchRetailerToDealerDelivery();
            }
        } else {
            if (isPrimary) {
                fetchDistributorDelivery();
            } else {
                fetchCustomerDelivery();
            }
        }
    }

    /**
     * Receives results from the dealer-kind tasks and matches each by the static request id of the
     * task class that sent it. Loader results replace the challan and rebind, while receive and
     * cancel results go to the shared handlers. An ErrorInfo payload, a failed cast or a rebind
     * exception ends in the catch, which only prints the stack trace. An unknown id is ignored.
     */
    @Override
    public void onResult(ResultEvent event) {
        if (event == null) return;
        try {
            if (AppUtils.isIntegerEqual(event.getRequestId(), DealerDeliveryDetailsLoader.requestId)) {
                // Throwing here sends error payloads to the same catch as a bad cast.
                if (event.getData() instanceof ErrorInfo) throw new Exception();
                deliveryChallan = (DealerDeliveryChallanDTO) event.getData();
                initStageExtra();
            } else if (AppUtils.isIntegerEqual(event.getRequestId(), DeliveryDetailsTask.requestId)) {
                if (event.getData() instanceof ErrorInfo) throw new Exception();
                deliveryChallan = (RetailerToDealerDeliveryChallanDTO) event.getData();
                initStageExtra();
            } else if (AppUtils.isIntegerEqual(event.getRequestId(), delivery.DealerDeliveryReceiveTask.requestId)) {
                if (event.getData() instanceof ErrorInfo) throw new Exception();
                handleReceiveResponse((BaseApproveResponse) event.getData());
            } else if (AppUtils.isIntegerEqual(event.getRequestId(), app.retailer.DeliveryChallanApprover.requestTag)) {
                if (event.getData() instanceof ErrorInfo) throw new Exception();
                handleReceiveResponse((BaseApproveResponse) event.getData());
            } else if (AppUtils.isIntegerEqual(event.getRequestId(), delivery.DealerDeliveryCancelTask.requestId)) {
                if (event.getData() instanceof ErrorInfo) throw new Exception();
                handleCancelResponse((BaseApproveResponse) event.getData());
            } else if (AppUtils.isIntegerEqual(event.getRequestId(), app.retailer.DeliveryCanceller.requestTag)) {
                if (event.getData() instanceof ErrorInfo) throw new Exception();
                handleCancelResponse((BaseApproveResponse) event.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serial view applies only to the distributor and customer kinds and needs the matching
     * view-by-serial permission. A customer delivery with that permission lists serials, while
     * either dealer kind always lists quantities.
     */
    @Override
    protected void initStageBase() {
        super.initStageBase();
        viewBySerial = !forDealerOrder && (isPrimary
                ? PermissionUtils.hasPermission(this, ActionPermission.VIEW_DISTRIBUTOR_DELIVERY_BY_PRODUCT_SERIAL)
                : PermissionUtils.hasPermission(this, ActionPermission.VIEW_CUSTOMER_DELIVERY_BY_PRODUCT_SERIAL));
    }

    /**
     * Looks up every view that the bind methods write to, so it must run before any bind.
     */
    @Override
    protected void onInitLayout() {
        super.onInitLayout();

        customerNameView = findViewById(R.id.tv_customer_name);
        customerCodeView = findViewById(R.id.tv_customer_code);
        customerAddressView = findViewById(R.id.tv_customer_address);

        dealerNameView = findViewById(R.id.tv_dealer_name);
        dealerCodeView = findViewById(R.id.tv_dealer_code);
        dealerAddressView = findViewById(R.id.tv_dealer_address);


        distributorNameView = findViewById(R.id.tv_distributor_name);
        distributorCodeView = findViewById(R.id.tv_distributor_code);
        distributorAddressView = findViewById(R.id.tv_distributor_address);

        createdByView = findViewById(R.id.tv_created_by);
        createdAtView = findViewById(R.id.tv_created_at);
        statusView = findViewById(R.id.tv_status);

        invoiceListView = findViewById(R.id.tv_invoice_list);
        quantityHeaderView = findViewById(R.id.tv_quantity);

        productListLayout = findViewById(R.id.ll_product_list);
        receiveButton = findViewById(R.id.btn_receive);
        cancelButton = findViewById(R.id.btn_cancel);
    }

    /**
     * Rebinds the header and product rows from the current challan. Each fetch handler calls it
     * after storing a new challan.
     */
    @Override
    protected void initStageExtra() {
        super.initStageExtra();
        bindDeliveryHeader();
        bindDeliveryDetails();
    }

    /**
     * Sets which rows and buttons appear. The visibility expressions reduce to simpler rules:
     * distributor rows hide only for the retailer-to-dealer kind, customer rows show whenever
     * isPrimary is false, and dealer rows show for both dealer kinds.
     */
    @Override
    protected void onInitExtra() {
        super.onInitExtra();
        setViewShown(distributorNameView, isPrimary && forDealerOrder || isPrimary || !forDealerOrder);
        setViewShown(distributorCodeView, isPrimary && forDealerOrder || isPrimary || !forDealerOrder);
        setViewShown(distributorAddressView, isPrimary && forDealerOrder || isPrimary || !forDealerOrder);

        setViewShown(customerNameView, !isPrimary && !forDealerOrder || forDealerOrder && !isPrimary);
        setViewShown(customerCodeView, !isPrimary && !forDealerOrder || forDealerOrder && !isPrimary);
        setViewShown(customerAddressView, !isPrimary && !forDealerOrder || forDealerOrder && !isPrimary);

        setViewShown(dealerNameView, forDealerOrder);
        setViewShown(dealerCodeView, forDealerOrder);
        setViewShown(dealerAddressView, forDealerOrder);


        // Dealer kinds need one specific receive permission. Distributor and customer kinds accept
        // either the plain or the by-serial permission.
        boolean hasReceivePermission;
        if (forDealerOrder) {
            hasReceivePermission = PermissionUtils.hasPermission(this,
                    isPrimary ? ActionPermission.RECEIVE_DEALER_DELIVERY : ActionPermission.RECEIVE_RETAILER_TO_DEALER_DELIVERY);
        } else {
            hasReceivePermission = PermissionUtils.hasAnyPermission(this,
                    isPrimary ? ActionPermission.RECEIVE_DISTRIBUTOR_DELIVERY : ActionPermission.RECEIVE_CUSTOMER_DELIVERY,
                    isPrimary ? ActionPermission.RECEIVE_DISTRIBUTOR_DELIVERY_BY_PRODUCT_SERIAL : ActionPermission.RECEIVE_CUSTOMER_DELIVERY_BY_PRODUCT_SERIAL);
        }

        // Cancel permissions follow the same split. The retailer-to-dealer kind checks its single
        // permission through hasAnyOfPermissions.
        boolean hasCancelPermission;
        if (forDealerOrder) {
            hasCancelPermission = isPrimary
                    ? PermissionUtils.hasPermission(this, ActionPermission.CANCEL_DEALER_DELIVERY)
                    : PermissionUtils.hasAnyOfPermissions(this, ActionPermission.CANCEL_RETAILER_TO_DEALER_DELIVERY);
        } else {
            hasCancelPermission = PermissionUtils.hasAnyPermission(this,
                    isPrimary ? ActionPermission.CANCEL_DISTRIBUTOR_DELIVERY : ActionPermission.CANCEL_CUSTOMER_DELIVERY,
                    isPrimary ? ActionPermission.CANCEL_DISTRIBUTOR_DELIVERY_BY_PRODUCT_SERIAL : ActionPermission.CANCEL_CUSTOMER_DELIVERY_BY_PRODUCT_SERIAL);
        }


        // Receive shows only for an IN_PROGRESS challan, compared without regard to case.
        // DELIVERED or any other status hides it.
        boolean canShowReceiveButton = hasReceivePermission
                && AppUtils.equalsIgnoreCase(deliveryChallan.getDeliveryStatus(),
                DeliveryStatus.IN_PROGRESS.name());
        setViewShown(receiveButton, canShowReceiveButton);


        // An auto-received delivery may still be cancelled by a user who can receive it
        boolean canShowCancelButton = (hasCancelPermission || (hasReceivePermission && autoReceiveDelivery))
                && (!autoDeliveryOnInvoice && (AppUtils.equalsIgnoreCase(deliveryChallan.getDeliveryStatus(),
                        DeliveryStatus.IN_PROGRESS.name()) ||
                        (AppUtils.equalsIgnoreCase(deliveryChallan.getDeliveryStatus(), DeliveryStatus.DELIVERED.name())
                                && autoReceiveDelivery)));
        // With cancel permission, automatic delivery off and auto receive on, the button shows for
        // IN_PROGRESS and for DELIVERED. With auto receive off it shows only for IN_PROGRESS, and
        // with automatic delivery on it never shows.
        setViewShown(cancelButton, canShowCancelButton);
    }

    /**
     * Adds nothing to the base onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }
}
