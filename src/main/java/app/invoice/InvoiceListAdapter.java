/*
 * Shows invoices of several kinds as Android list rows and narrows the list by typed text. The
 * constructor keeps the full list and reads one boolean preference that decides whether paid
 * amounts appear. getView checks each row's runtime type to choose which names, date, age, paid
 * amount and status to show. Two list references are kept: allItems is the unchanging source and
 * items is what is displayed. The nested filter builds a matching subset from allItems on a worker
 * thread and swaps it into items on the UI thread before the list redraws.
 */
package app.invoice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.DealerInvoiceDTO;
import com.dalveno.generic.dto.DealerOrderDTO;
import com.dalveno.generic.dto.GarvoTecDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.RetailerToDealerInvoiceDTO;
import com.dalveno.generic.dto.RetailerToDealerOrderDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.permission.ConfigSetting;
import app.support.PreferenceAccessor;
import app.util2.AppUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

public class InvoiceListAdapter extends ArrayAdapter<OrderBaseDTO> {
  private Context context;
  private LayoutInflater inflater;
  /**
   * Rows currently displayed; getCount, getItem and getView read only this list, since the base
   * adapter is given none, and publishResults replaces it.
   */
  private List<? extends OrderBaseDTO> items;
  /**
   * Full unfiltered list, never reassigned after the constructor, so every filter pass starts from
   * all invoices rather than from the previous result.
   */
  private List<? extends OrderBaseDTO> allItems;
  private InvoiceFilter filter;
  /**
   * Fixed once in the constructor from a preference, so every row shows or hides its paid amount
   * the same way.
   */
  private boolean showPaidAmount;

  public InvoiceListAdapter(
      Context context,
      boolean orderConfirmationEnabled,
      boolean dealerList,
      List<? extends OrderBaseDTO> items) {
    // The base adapter receives no data list, so the count and item overrides below serve rows
    // from items instead.
    super(context, R.layout.listitem_invoice);
    this.context = context;
    this.items = items;
    this.allItems = items;
    this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The two flags pick the setting: a dealer list with confirmation uses the dealer setting,
    // other lists use the distributor setting with confirmation or the customer setting without; a
    // dealer list without confirmation leaves permission null when it is read.
    ConfigSetting permission = null;
    if (dealerList) {
      if (orderConfirmationEnabled) {
        permission = ConfigSetting.CREATE_DEALER_PAYMENT_FROM_INVOICE;
      }
    } else {
      if (orderConfirmationEnabled) {
        permission = ConfigSetting.CREATE_DISTRIBUTOR_PAYMENT_FROM_INVOICE;
      } else {
        permission = ConfigSetting.CREATE_CUSTOMER_PAYMENT_FROM_INVOICE;
      }
    }
    showPaidAmount = PreferenceAccessor.getBooleanPref(context, permission);
    // A null list is replaced by one empty list shared by both fields, so getCount returns 0 and
    // the filter loops over nothing.
    if (this.items == null) {
      this.items = new ArrayList<>();
      this.allItems = this.items;
    }
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public OrderBaseDTO getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Ids are positions, so they shift when filtering moves rows and do not identify an invoice.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View v = convertView;
    ViewHolder holder;
    // Inflating and looking up the nine views happens only for a new row; recycled rows reuse the
    // holder stored in the view's tag.
    if (v == null) {
      v = inflater.inflate(R.layout.listitem_invoice, null);
      holder = new ViewHolder();
      holder.dealerView = v.findViewById(R.id.tv_dealer);
      holder.customerView = v.findViewById(R.id.tv_customer);
      holder.distributorView = v.findViewById(R.id.tv_distributor);
      holder.createdByView = v.findViewById(R.id.tv_created_by);
      holder.dateView = v.findViewById(R.id.tv_date);
      holder.ageView = v.findViewById(R.id.tv_age);
      holder.paidAmountView = v.findViewById(R.id.tv_paid_amount);
      holder.statusView = v.findViewById(R.id.tv_status);
      holder.totalView = v.findViewById(R.id.tv_total);
      v.setTag(holder);
    } else {
      holder = (ViewHolder) v.getTag();
    }
    OrderBaseDTO item = getItem(position);
    if (item != null) {
      // The placeholder string stands in when there is no distributor or name; dealer and customer
      // invoices then wrap it in the distributor label format.
      String distributorName = context.getResources().getString(R.string.dummy_string);
      if (item.getDistributor() != null && item.getDistributor().getName() != null) {
        distributorName = item.getDistributor().getName();
      }
      // distributor
      boolean distributor = item instanceof GarvoTecDTO;
      if (distributor) {
        holder.distributorView.setVisibility(View.VISIBLE);
      }
      // dealer invoices
      boolean dealer = item instanceof DealerInvoiceDTO;
      if (dealer) {
        // The cast result is held as its DealerOrderDTO supertype, which is enough for getDealer.
        DealerOrderDTO dealerInvoice = (DealerInvoiceDTO) item;
        holder.dealerView.setVisibility(View.VISIBLE);
        String dealerName = dealerInvoice.getDealer().getName();
        holder.dealerView.setText(String.format("%s", dealerName));
        distributorName =
            String.format(
                context.getResources().getString(R.string.order_distributor_name), distributorName);
        holder.distributorView.setVisibility(View.VISIBLE);
      }
      // retailer to dealer invoice
      boolean retailerToDealer = item instanceof RetailerToDealerInvoiceDTO;
      if (retailerToDealer) {
        RetailerToDealerOrderDTO retailerToDealerInvoice = (RetailerToDealerInvoiceDTO) item;
        holder.customerView.setVisibility(View.VISIBLE);
        if (retailerToDealerInvoice.getCustomer() != null) {
          String customerName = retailerToDealerInvoice.getCustomer().getCustomerName();
          holder.customerView.setText(String.format("%s", customerName));
        }
        // Without a dealer, the row shows the placeholder inside the dealer-name format.
        String name = context.getResources().getString(R.string.dummy_string);
        if (retailerToDealerInvoice.getDealer() != null) {
          name = retailerToDealerInvoice.getDealer().getName();
        }
        name =
                String.format(
                        context.getResources().getString(R.string.order_dealer_name), name);
        holder.dealerView.setVisibility(View.VISIBLE);
        holder.dealerView.setText(String.format("%s", name));
      }

      // customer invoices
      boolean customerInvoice = item instanceof CustomerInvoiceDTO;
      if (customerInvoice) {
        CustomerInvoiceDTO customerInvoiceDTO = (CustomerInvoiceDTO) item;
        holder.customerView.setVisibility(View.VISIBLE);
        String customerName = customerInvoiceDTO.getCustomer().getCustomerName();
        holder.customerView.setText(String.format("%s", customerName));
        distributorName =
            String.format(
                context.getResources().getString(R.string.order_distributor_name), distributorName);
        holder.distributorView.setVisibility(View.VISIBLE);
      }
      // Text is set for every row, but the view is made visible above only for distributor, dealer
      // and customer invoices.
      holder.distributorView.setText(String.format("%s", distributorName));
      if (item.getCreatedBy() != null && item.getCreatedBy().getUserName() != null) {
        holder.createdByView.setText(
            String.format(
                context.getResources().getString(R.string.order_created_by),
                item.getCreatedBy().getUserName()));
      }
      String date = null;
      // The first matching type in the order distributor, dealer, retailer-to-dealer, customer
      // supplies the date, and the same order is used for age, paid amount and status below; an
      // item of none of these types keeps null or the placeholder.
      if (distributor) {
        GarvoTecDTO invoiceDTO = (GarvoTecDTO) item;
        date = invoiceDTO.getInvoicedAt();
      } else if (dealer) {
        DealerInvoiceDTO dealerInvoiceDTO = (DealerInvoiceDTO) item;
        date = dealerInvoiceDTO.getCreatedAt();
      } else if (retailerToDealer) {
        RetailerToDealerInvoiceDTO invoiceDTO = (RetailerToDealerInvoiceDTO) item;
        date = invoiceDTO.getCreatedAt();
      } else if (customerInvoice) {
        CustomerInvoiceDTO customerInvoiceDTO = (CustomerInvoiceDTO) item;
        date = customerInvoiceDTO.getCreatedAt();
      }
      holder.dateView.setText(
          UiHelper.formatResourceWithRef(context, R.string.invoice_date_tv, date));
      // invoice age
      Integer age = null;
      if (distributor) {
        age = ((GarvoTecDTO) item).getAge();
      } else if (dealer) {
        age = ((DealerInvoiceDTO) item).getAge();
      } else if (retailerToDealer) {
        age = ((RetailerToDealerInvoiceDTO) item).getAge();
      } else if (customerInvoice) {
        age = ((CustomerInvoiceDTO) item).getAge();
      }
      holder.ageView.setText(
          UiHelper.formatResourceWithRef(
              context, R.string.invoice_age_tv, UiHelper.nullToResourceString(context, age)));
      // invoice paid amount
      if (showPaidAmount) {
        holder.paidAmountView.setVisibility(View.VISIBLE);
        // The zero start is overwritten by whichever typed getter runs, so the value passed on
        // goes through nullToResourceString before formatting.
        Double paidAmount = 0d;
        if (distributor) {
          paidAmount = ((GarvoTecDTO) item).getPaidAmount();
        } else if (dealer) {
          paidAmount = ((DealerInvoiceDTO) item).getPaidAmount();
        } else if (retailerToDealer) {
          paidAmount = ((RetailerToDealerInvoiceDTO) item).getPaidAmount();
        } else if (customerInvoice) {
          paidAmount = ((CustomerInvoiceDTO) item).getPaidAmount();
        }

        holder.paidAmountView.setText(
            UiHelper.formatResourceWithRef(
                context, R.string.invoice_paid_tv, UiHelper.nullToResourceString(context, paidAmount)));

      } else {
        holder.paidAmountView.setVisibility(View.GONE);
      }

      String status = context.getResources().getString(R.string.dummy_string);
      if (distributor) {
        status = ((GarvoTecDTO) item).getStatus();
      } else if (dealer) {
        status = ((DealerInvoiceDTO) item).getStatus();
      } else if (retailerToDealer) {
        status = ((RetailerToDealerInvoiceDTO) item).getStatus();
      } else if (customerInvoice) {
        status = ((CustomerInvoiceDTO) item).getStatus();
      }
      holder.statusView.setVisibility(View.VISIBLE);
      holder.statusView.setText(
          UiHelper.formatResourceWithRef(context, R.string.common_status_tv, status));

      // The total is formatted with NumberFormatUtils.formatCurrency only when present; otherwise
      // the total view is left as it was.
      if (item.getTotalAmount() != null) {
        holder.totalView.setText(
            String.format("%s", NumberFormatUtils.formatCurrency(item.getTotalAmount())));
      }
    }
    return v;
  }

  @Override
  public Filter getFilter() {
    // Created on first request and then reused, so all filter calls share one InvoiceFilter.
    if (filter == null) {
      filter = new InvoiceFilter();
    }
    return filter;
  }

  /**
   * Holds the row's nine views so that a recycled row is rebound without further findViewById
   * lookups.
   */
  class ViewHolder {
    TextView dealerView;
    TextView customerView;
    TextView distributorView;
    TextView createdByView;
    TextView dateView;
    TextView ageView;
    TextView statusView;
    TextView totalView;
    TextView paidAmountView;
  }

  public class InvoiceFilter extends Filter {
    /**
     * Returns true at the first field containing the text, ignoring case: distributor name, then
     * the dealer or customer names of the matching type, then the formatted total, then the
     * creation date; a null order never matches.
     */
    private boolean matches(OrderBaseDTO order, String text) {
      if (order == null) {
        return false;
      }
      // Distributor Name
      if (order.getDistributor() != null
          && AppUtils.containsIgnoreCase(order.getDistributor().getName(), text)) {
        return true;
      }
      // Dealer Name
      if (order instanceof DealerInvoiceDTO) {
        DealerOrderDTO dealerInvoice = (DealerInvoiceDTO) order;
        if (dealerInvoice.getDealer() != null
            && AppUtils.containsIgnoreCase(dealerInvoice.getDealer().getName(), text)) {
          return true;
        }
      }
      if (order instanceof RetailerToDealerInvoiceDTO) {
        RetailerToDealerOrderDTO retailerToDealerInvoice = (RetailerToDealerInvoiceDTO) order;
        if (retailerToDealerInvoice.getDealer() != null
                && AppUtils.containsIgnoreCase(retailerToDealerInvoice.getDealer().getName(), text)) {
          return true;
        }
        if (retailerToDealerInvoice.getCustomer() != null
                && AppUtils.containsIgnoreCase(retailerToDealerInvoice.getCustomer().getCustomerName(), text)) {
          return true;
        }
      }
      if (order instanceof CustomerInvoiceDTO) {
        FenroBexDTO customerInvoice = (CustomerInvoiceDTO) order;
        if (customerInvoice.getCustomer() != null
            && AppUtils.containsIgnoreCase(customerInvoice.getCustomer().getCustomerName(), text)) {
          return true;
        }
      }
      // total amount
      if (AppUtils.containsIgnoreCase(NumberFormatUtils.formatCurrency(order.getTotalAmount()), text)) {
        return true;
      }
      // date
      if (AppUtils.containsIgnoreCase(order.getCreatedAt(), text)) {
        return true;
      }
      return false;
    }

    @Override
    protected FilterResults performFiltering(CharSequence filterValue) {
      FilterResults filterResults = new FilterResults();
      int count = 0;
      List<OrderBaseDTO> filterList = null;
      if (filterValue != null && filterValue.length() != 0) {
        filterList = new ArrayList<>();
        for (OrderBaseDTO order : allItems) {
          if (matches(order, filterValue.toString())) {
            filterList.add(order);
          }
        }
        filterResults.values = filterList;
        count = filterList.size();
      } else {
        filterResults.values = allItems;
        count = allItems.size();
      }
      filterResults.count = count;
      return filterResults;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // Runs on the UI thread and replaces only the displayed list; allItems stays untouched for
      // the next query.
      items = (List<OrderBaseDTO>) results.values;
      if (items == null) {
        items = new ArrayList<OrderBaseDTO>();
      }
      // Makes the list call getCount and getView again against the new items.
      notifyDataSetChanged();
    }
  }
}
