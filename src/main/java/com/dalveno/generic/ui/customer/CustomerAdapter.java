/*
 * Renders customers as RecyclerView rows, each with a circular photo, the name-and-code title, a
 * comma-joined market line, the customer type, an asset count, a date looked up by customer id,
 * and the address. The owner builds the adapter with a click listener, may set an action listener,
 * then calls setCustomers, which replaces the rows and the id-keyed imageUrls map together.
 * Whether the action icon shows is fixed at construction, from the showActions argument, one
 * stored preference and a set of order permissions, so it is the same for every row.
 */
package com.dalveno.generic.ui.customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerTypeDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.robiSfa.R;
import com.squareup.picasso.Picasso;

import app.support.PreferenceAccessor;
import app.support.PermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import permission.ActionPermission;
import app.permission.ConfigSetting;

import app.util2.UiHelper;
import app.util2.AppUtils;
import app.util2.CircleTransform;
import app.util2.DateUtils;

import app.binding.ZeroInvoicedCustomerListItemBinding;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.CustomerViewHolder> {

  /**
   * Adapter-owned copy of the rows: setCustomers clears and refills it, so later changes to the
   * caller's list do not reach the adapter until setCustomers is called again.
   */
  private final List<CustomerDTO> customers = new ArrayList<>();
  private Context context;
  /**
   * Customer id to ISO date text, read in bind and held by reference. It is null until
   * setCustomers, but the item count is zero until then, so bind never reads it; setCustomers
   * swaps a null map for an empty one so lookups never hit null.
   */
  private Map<Long, String> imageUrls;
  private final CustomerClickListener clickListener;
  private CustomerActionListener actionListener;
  private final boolean showActions;
  private final boolean showActionsAfterCheckIn;
  private final boolean fenroBexEnabled;

  public CustomerAdapter(
      @NonNull Context context, boolean showActions, @NonNull CustomerClickListener clickListener) {
    this.context = context;
    this.showActions = showActions;
    this.clickListener = clickListener;
    // Read once here, so a change to this setting only affects adapters created afterwards.
    this.showActionsAfterCheckIn =
        PreferenceAccessor.getBooleanPref(
            context, ConfigSetting.SHOW_ACTIONS_OF_CUSTOMER_AFTER_CHECK_IN);
    // True when the user holds at least one of the four order-creation permissions; bind uses it
    // to gate the action icon.
    this.fenroBexEnabled =
        PermissionUtils.hasAnyOfPermissions(
            context,
            ActionPermission.SECONDARY_ORDER_TP_NO_DISCOUNT_CREATE_ORDER,
            ActionPermission.SECONDARY_ORDER_TP_DISCOUNT_CREATE_ORDER,
            ActionPermission.SECONDARY_ORDER_OLD_CREATE_ORDER,
            ActionPermission.SECONDARY_ORDER_SELLING_PRICE_CREATE_ORDER);
  }

  /**
   * Static so other screens can build the same title. A null dto gives an empty name and code,
   * which blankToResourceString replaces with resource text before both go into the
   * name_and_code_tv format with US-locale formatting.
   */
  public static String formatCustomerTitle(Context context, CustomerDTO dto) {
    String customerName = (dto != null) ? dto.getCustomerName() : "";
    String customerCode = (dto != null) ? dto.getCustomerCode() : "";
    return (String.format(
        Locale.US,
        context.getString(R.string.name_and_code_tv),
        UiHelper.blankToResourceString(context, customerName),
        UiHelper.blankToResourceString(context, customerCode)));
  }

  /**
   * Joins each non-null market as "solnoToName: marketName", separated by commas; for example two
   * markets give "A: M1, B: M2". A list that AppUtils.isNotEmpty rejects gives an empty string.
   */
  private String formatMarkets(Context context, List<MarketDTO> marketList) {
    StringBuilder markets = new StringBuilder();
    if (AppUtils.isNotEmpty(marketList)) {
      for (MarketDTO market : marketList) {
        if (market != null) {
          String solnoToName =
              (market.getSolnoTo() != null)
                  ? UiHelper.blankToResourceString(context, market.getSolnoTo().getSolnoToName())
                  : context.getString(R.string.dummy_string);
          String marketName = UiHelper.blankToResourceString(context, market.getMarketName());
          String s = String.format("%s: %s", solnoToName, marketName);
          // The separator goes only before entries after the first, so null entries skipped at the
          // start leave no leading comma.
          if (markets.length() > 0) {
            markets.append(", ");
          }
          markets.append(s);
        }
      }
    }
    return markets.toString();
  }

  @Override
  public int getItemCount() {
    return this.customers.size();
  }

  @Override
  public void onBindViewHolder(CustomerViewHolder holder, int position) {
    CustomerDTO customer = this.customers.get(position);
    holder.bind(customer);
  }

  @Override
  public CustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ZeroInvoicedCustomerListItemBinding itemBinding =
        ZeroInvoicedCustomerListItemBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false);
    return new CustomerViewHolder(itemBinding);
  }

  /**
   * Replaces all rows and the date map at once; a null list leaves the adapter empty.
   */
  public void setCustomers(List<CustomerDTO> customers, Map<Long, String> imageUrls) {
    this.customers.clear();
    if (customers != null) {
      this.customers.addAll(customers);
    }
    this.imageUrls = imageUrls;
    if (this.imageUrls == null) {
      this.imageUrls = new HashMap<>();
    }
    // A full refresh is used because the whole list may have changed, so RecyclerView rebinds
    // every visible row.
    notifyDataSetChanged();
  }

  class CustomerViewHolder extends RecyclerView.ViewHolder {

    private final ZeroInvoicedCustomerListItemBinding binding;

    CustomerViewHolder(@NonNull ZeroInvoicedCustomerListItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    void bind(final CustomerDTO dto) {
      Picasso.get()
          .load(AppUtils.normalizeText(dto.getImage()))
          .placeholder(R.drawable.ic_customer)
          .error(R.drawable.ic_customer)
          .transform(new CircleTransform())
          .into(this.binding.ivCustomerPhoto);

      // Visible only when the adapter was built with showActions, the after-check-in setting is
      // off and fenroBexEnabled is true. For example, showActions true with the setting on hides
      // the icon on every row.
      boolean showActions =
          CustomerAdapter.this.showActions
              && !CustomerAdapter.this.showActionsAfterCheckIn
              && CustomerAdapter.this.fenroBexEnabled;
      this.binding.ivStatus.setVisibility(showActions ? View.VISIBLE : View.GONE);

      this.binding.setCustomerAddress(
          CustomerAdapter.formatCustomerTitle(CustomerAdapter.this.context, dto));
      this.binding.setCustomerCode(
          formatMarkets(CustomerAdapter.this.context, dto.getMarketList()));

      // Cleared first because holders are recycled; without this, a row whose customer has no type
      // name would keep the previous row's text.
      this.binding.tvInvoiceDate.setText("");
      if (dto.getCustomerType() != null) {
        CustomerTypeDTO customerTypeDTO = dto.getCustomerType();
        if (AppUtils.hasText(dto.getCustomerType().getCustomerTypeName())) {
          this.binding.tvInvoiceDate.setText(String.format("%s", customerTypeDTO.getCustomerTypeName()));
        }
      }

      // A null or zero count hides the view. Both visibility branches are set for the same
      // recycling reason.
      boolean showAssetCount =
          dto.getAssetCount() != null && dto.getAssetCount().intValue() > 0;
      this.binding.tvCustomerName.setVisibility(showAssetCount ? View.VISIBLE : View.GONE);
      if (showAssetCount) {
        binding.tvCustomerName.setText(
            UiHelper.formatResource(context, R.string.asset_count_tv, dto.getAssetCount()));
      }

      // Looks up this customer's entry by id. Only non-empty text makes tvInvoiceCount visible,
      // and that value is converted from ISO form to a long date before it goes to the binding's
      // customerName variable.
      String imageUrl = imageUrls.get(dto.getId());
      boolean showInvoiceCount = AppUtils.hasNonEmptyText(imageUrl);
      binding.tvInvoiceCount.setVisibility(showInvoiceCount ? View.VISIBLE : View.GONE);
      if (showInvoiceCount) {
        binding.setCustomerName(DateUtils.convertIsoToLongDate(imageUrl));
      }
      binding.tvCustomerCode.setText(context.getString(R.string.customer_address_tv, dto.getAddress()));
      // Listeners are reset on every bind, so the lambdas capture the dto of the row now shown
      // rather than one from an earlier use of this holder.
      binding.getRoot().setOnClickListener(view -> onItemClicked(dto, view));
      binding.ivStatus.setOnClickListener(view -> onActionClicked(dto, view));
    }

    private void onItemClicked(CustomerDTO dto, View view) {
      clickListener.onCustomerClick(dto);
    }

    /**
     * Does nothing until setActionListener has been called, whereas the click listener is required
     * at construction.
     */
    private void onActionClicked(CustomerDTO dto, View view) {
      if (actionListener != null) {
        actionListener.onCustomerAction(dto);
      }
    }
  }

  public interface CustomerClickListener {
    void onCustomerClick(CustomerDTO customer);
  }

  public interface CustomerActionListener {
    void onCustomerAction(CustomerDTO customer);
  }

  public void setActionListener(CustomerActionListener actionListener) {
    this.actionListener = actionListener;
  }
}
