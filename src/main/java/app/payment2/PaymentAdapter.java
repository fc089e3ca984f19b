/*
 * Binds payment records to list rows and narrows them by a text query. The adapter keeps two
 * lists: allItems, the list given at construction, and items, the list currently shown, which
 * getCount, getItem and getView all read. PaymentFilter scans allItems in performFiltering, and
 * publishResults swaps items for the matching list before notifying the view. getView checks
 * whether the record is a distributor, customer or dealer payment and uses that to choose which
 * name rows, status text and bank account to show.
 */
package app.payment2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalveno.generic.dto.BankAccountDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerPaymentDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DealerPaymentDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorPaymentDTO;
import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.dto.PaymentMethodDTO;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppUtils;
import app.util2.NumberFormatUtils;
import app.util2.UiHelper;

/**
 * Adapter for payment list
 */
public class PaymentAdapter extends ArrayAdapter<PaymentDTO> {

    private Context context;
    /**
     * List currently on screen; publishResults replaces it with each filter result.
     */
    private List<? extends PaymentDTO> items;
    /**
     * Full list that the filter searches; starts as the same reference as items, not a copy.
     */
    private List<? extends PaymentDTO> allItems;
    private LayoutInflater inflater;
    private PaymentFilter filter;

    /**
     * The base class is given only the layout, so it holds no items of its own; getItem and
     * getCount are overridden to serve the list from items.
     */
    public PaymentAdapter(@NonNull Context context, List<? extends PaymentDTO> items) {
        super(context, R.layout.listitem_payment);
        this.context = context;
        this.items = items;
        this.allItems = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null list becomes one new empty list shared by both fields, so getCount and the filter
        // loop never dereference null.
        if (this.items == null) {
            this.items = new ArrayList<>();
            this.allItems = this.items;
        }
    }

    @Override
    public PaymentDTO getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so a record's id changes whenever filtering moves it to
        // another position.
        return position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        // The filter is created on first request and the same instance serves every later query.
        if (filter == null) {
            filter = new PaymentFilter();
        }
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;
        // A new row inflates the layout and caches its nine TextViews in a ViewHolder stored as
        // the view's tag; a recycled row reuses those references instead of looking them up again.
        if (view == null) {
            view = inflater.inflate(R.layout.listitem_payment, null);
            viewHolder = new ViewHolder();
            viewHolder.customer = view.findViewById(R.id.tv_customer);
            viewHolder.dealer = view.findViewById(R.id.tv_dealer);
            viewHolder.distributor = view.findViewById(R.id.tv_distributor);
            viewHolder.createdBy = view.findViewById(R.id.tv_created_by);
            viewHolder.date = view.findViewById(R.id.tv_date);
            viewHolder.status = view.findViewById(R.id.tv_status);
            viewHolder.paymentMethod = view.findViewById(R.id.tv_payment_method);
            viewHolder.bankAccount = view.findViewById(R.id.tv_bank_account);
            viewHolder.total = view.findViewById(R.id.tv_total);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        PaymentDTO paymentDTO = getItem(position);

        if (paymentDTO != null) {
            // Falls back to the dummy string when there is no DistributorDTO or its name is blank.
            String distributor = context.getResources().getString(R.string.dummy_string);
            DistributorDTO dto = null;
            // A payment that is none of the three subtypes leaves dto null and keeps the fallback
            // name.
            boolean isDistributor = paymentDTO instanceof DistributorPaymentDTO;
            boolean isCustomer = paymentDTO instanceof CustomerPaymentDTO;
            boolean isDealer = paymentDTO instanceof DealerPaymentDTO;
            if (isDistributor) {
                dto = ((DistributorPaymentDTO) paymentDTO).getDistributor();
            } else if (isCustomer) {
                dto = ((CustomerPaymentDTO) paymentDTO).getDistributor();
            } else if (isDealer) {
                dto = ((DealerPaymentDTO) paymentDTO).getDistributor();
            }
            if (dto != null && AppUtils.hasText(dto.getName())) {
                distributor = dto.getName();
            }
            // Dealer rows show the dealer name, or "--- ---" when it is missing, and wrap the
            // distributor name in the payment_distributor_name format.
            if (isDealer) {
                String dealer = "--- ---";
                DealerPaymentDTO dealerPaymentDTO = (DealerPaymentDTO) paymentDTO;
                if (dealerPaymentDTO.getDealer() != null && AppUtils.hasText(dealerPaymentDTO.getDealer().getName())) {
                    dealer = dealerPaymentDTO.getDealer().getName();
                }
                // Visibility is set in both branches because a recycled row may still carry the
                // previous record's state.
                viewHolder.dealer.setVisibility(View.VISIBLE);
                viewHolder.dealer.setText(String.format("%s", dealer));
                distributor = UiHelper.formatResourceWithRef(context, R.string.payment_distributor_name, distributor);
            } else {
                viewHolder.dealer.setVisibility(View.GONE);
            }
            viewHolder.distributor.setText(String.format("%s", distributor));

            if (isCustomer) {
                String customer = context.getResources().getString(R.string.dummy_string);
                CustomerPaymentDTO customerPaymentDTO = (CustomerPaymentDTO) paymentDTO;
                if (customerPaymentDTO.getCustomer() != null && AppUtils.hasText(customerPaymentDTO.getCustomer().getCustomerName())) {
                    customer = customerPaymentDTO.getCustomer().getCustomerName();
                }
                viewHolder.customer.setVisibility(View.VISIBLE);
                viewHolder.customer.setText(String.format("%s", customer));
                // Customer rows wrap the distributor name in the same payment_distributor_name
                // resource, here through String.format.
                distributor = String.format(context.getResources().getString(R.string.payment_distributor_name), distributor);
            } else {
                viewHolder.customer.setVisibility(View.GONE);
            }
            // Set again after the customer branch, so this call decides what the distributor row
            // shows, including the wrapped name for customer payments.
            viewHolder.distributor.setText(String.format("%s", distributor));

            // Cleared explicitly when there is no creator or user name, so a recycled row does not
            // keep another payment's creator.
            if (paymentDTO.getCreatedBy() != null && paymentDTO.getCreatedBy().getUserName() != null) {
                viewHolder.createdBy.setText(String.format(context.getResources().getString(R.string.payment_created_by), paymentDTO.getCreatedBy().getUserName()));
            } else {
                viewHolder.createdBy.setText("");
            }
            if (AppUtils.hasNonEmptyText(paymentDTO.getCollectionTime())) {
                viewHolder.date.setText(String.format(context.getResources().getString(R.string.payment_collection_time_tv), paymentDTO.getCollectionTime()));
            } else {
                viewHolder.date.setText("");
            }
            // Dealer status comes from getIsApproved: null gives pending, true gives approved and
            // false gives rejected, upper-cased before styling. The other payment types pass
            // getStatus through unchanged.
            if (isDealer) {
                String status;
                if (paymentDTO.getIsApproved() == null) {
                    status = context.getResources().getString(R.string.common_pending);
                } else {
                    status = paymentDTO.getIsApproved() ?
                            context.getResources().getString(R.string.common_approved)
                            :
                            context.getResources().getString(R.string.common_rejected);
                }
                viewHolder.status.setText(UiHelper.styleStatus(context, status.toUpperCase()), TextView.BufferType.SPANNABLE);
            } else {
                viewHolder.status.setText(UiHelper.styleStatus(context, paymentDTO.getStatus()), TextView.BufferType.SPANNABLE);
            }

            // The bank account row is shown only when the payment has a method and that method's
            // flag is set; with no method the row is hidden and the dummy string is shown as the
            // method.
            String method = context.getResources().getString(R.string.dummy_string);
            PaymentMethodDTO paymentMethodDTO = paymentDTO.getMethod();
            if (paymentMethodDTO != null) {
                method = paymentMethodDTO.getName();
                // Bank account is shown only when the payment method asks for it.
                viewHolder.bankAccount.setVisibility(AppUtils.isTrue(paymentMethodDTO.getShowBankAccount()) ? View.VISIBLE : View.GONE);
            } else {
                viewHolder.bankAccount.setVisibility(View.GONE);
            }
            viewHolder.paymentMethod.setText(String.format(context.getResources().getString(R.string.payment_payment_method), method));

            // The bank account text is filled in even when the row is hidden above.
            BankAccountDTO bankAccountDTO = null;
            if (isDistributor) {
                bankAccountDTO = ((DistributorPaymentDTO) paymentDTO).getBankAccount();
            } else if (isCustomer) {
                bankAccountDTO = ((CustomerPaymentDTO) paymentDTO).getBankAccount();
            } else if (isDealer) {
                bankAccountDTO = ((DealerPaymentDTO) paymentDTO).getBankAccount();
            }
            // A null branch name becomes an empty string; the bank name and account number go into
            // the format as they are.
            if (bankAccountDTO != null) {
                viewHolder.bankAccount.setText(
                        String.format(
                                context.getResources().getString(R.string.payment_bank_account_tv),
                                bankAccountDTO.getBankName(),
                                bankAccountDTO.getBranchName() != null ? bankAccountDTO.getBranchName() : "",
                                bankAccountDTO.getAccountNo()
                        )
                );
            } else {
                viewHolder.bankAccount.setText(R.string.payment_bank_account_no_tv);
            }

            // A null amount leaves the total blank instead of formatting it.
            if (paymentDTO.getAmount() != null) {
                viewHolder.total.setText(String.format("%s", NumberFormatUtils.formatCurrency(paymentDTO.getAmount())));
            } else {
                viewHolder.total.setText("");
            }
        }
        return view;
    }

    /**
     * Caches one row's TextViews so getView does not look them up on every bind.
     */
    class ViewHolder {
        TextView customer;
        TextView dealer;
        TextView distributor;
        TextView createdBy;
        TextView date;
        TextView status;
        TextView paymentMethod;
        TextView bankAccount;
        TextView total;
    }

    /**
     * Filters allItems by a query. Per the Filter contract, performFiltering runs on a worker
     * thread and publishResults on the UI thread.
     */
    public class PaymentFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();

            // A null or empty query returns the full list, as the same allItems reference.
            if (charSequence == null || charSequence.length() == 0) {
                results.values = allItems;
                results.count = allItems.size();
                return results;
            }

            List<PaymentDTO> filteredItems = new ArrayList<>();
            // Each record is tested against the query and kept in its original order.
            for (PaymentDTO paymentDTO : allItems) {
                if (matches(paymentDTO, charSequence.toString())) {
                    filteredItems.add(paymentDTO);
                }
            }

            results.values = filteredItems;
            results.count = filteredItems.size();
            return results;
        }

        /**
         * Tries the fields in turn: distributor name, then dealer name for dealer payments, then
         * customer name for customer payments, then collection time, then formatted amount. Each
         * check passes the field and the query to AppUtils.containsIgnoreCase, and the first hit
         * returns true. A null record never matches.
         */
        private boolean matches(PaymentDTO paymentDTO, String filterText) {
            if (paymentDTO == null) {
                return false;
            }

            DistributorDTO distributor = null;
            if (paymentDTO instanceof DistributorPaymentDTO) {
                distributor = ((DistributorPaymentDTO) paymentDTO).getDistributor();
            } else if (paymentDTO instanceof CustomerPaymentDTO) {
                distributor = ((CustomerPaymentDTO) paymentDTO).getDistributor();
            } else if (paymentDTO instanceof DealerPaymentDTO) {
                distributor = ((DealerPaymentDTO) paymentDTO).getDistributor();
            }

            if (distributor != null && AppUtils.containsIgnoreCase(distributor.getName(), filterText)) {
                return true;
            }

            if (paymentDTO instanceof DealerPaymentDTO) {
                DealerDTO dealer = ((DealerPaymentDTO) paymentDTO).getDealer();
                if (dealer != null && AppUtils.containsIgnoreCase(dealer.getName(), filterText)) {
                    return true;
                }
            }

            if (paymentDTO instanceof CustomerPaymentDTO) {
                CustomerDTO customer = ((CustomerPaymentDTO) paymentDTO).getCustomer();
                if (customer != null && AppUtils.containsIgnoreCase(customer.getCustomerName(), filterText)) {
                    return true;
                }
            }

            if (AppUtils.containsIgnoreCase(paymentDTO.getCollectionTime(), filterText)) {
                return true;
            }

            // The amount goes through the same formatCurrency call used for display, so a query
            // typed as the amount appears on screen can match it.
            return AppUtils.containsIgnoreCase(NumberFormatUtils.formatCurrency(paymentDTO.getAmount()), filterText);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults results) {
            // A null result becomes an empty list so getCount and getItem keep working.
            items = (List<PaymentDTO>) results.values;
            if (items == null) {
                items = new ArrayList<>();
            }
            notifyDataSetChanged();
        }
    }
}
