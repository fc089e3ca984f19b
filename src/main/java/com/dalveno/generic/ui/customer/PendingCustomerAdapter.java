/*
 * Shows pending customers in a RecyclerView and narrows them with a text search. setCustomers
 * stores the full list and displays it. getFilter hands out one lazily built CustomerFilter, which
 * scores each customer's name, code and mobile against the space-separated query words, keeps the
 * non-zero scores, sorts them and publishes the result as the displayed list. Tapping a row starts
 * CustomerDetailsActivity through the hosting fragment, so the result returns to that fragment.
 */
package com.dalveno.generic.ui.customer;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.robiSfa.R;

import app.support.ValueAccumulator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.model.ScoredItem;

import app.util2.AppUtils;

import app.binding.PendingCustomerListItemBinding;

public class PendingCustomerAdapter
    extends RecyclerView.Adapter<PendingCustomerAdapter.PendingCustomerViewHolder>
    implements Filterable {

  private Context context;
  private Fragment fragment;
  private CustomerFilter filter;
  /**
   * The rows actually bound: either the full list or the last filter result. It is never null,
   * because both setters replace null with an empty list.
   */
  private List<CustomerDTO> displayedCustomers = new ArrayList<>();

  /**
   * Full unfiltered list that searches run against; it is held by reference, not copied.
   */
  private List<CustomerDTO> customers = new ArrayList<>();

  PendingCustomerAdapter(Context context, Fragment fragment) {
    this.context = context;
    this.fragment = fragment;
  }

  @NonNull
  @Override
  public PendingCustomerViewHolder onCreateViewHolder(
      @NonNull ViewGroup viewGroup, int i) {
    PendingCustomerListItemBinding binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(viewGroup.getContext()),
            R.layout.pending_customer_list_item,
            viewGroup,
            false);
    return new PendingCustomerViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(
      @NonNull PendingCustomerViewHolder holder, int position) {
    CustomerDTO customer = displayedCustomers.get(position);
    holder.binding.setCustomer(customer);
    holder.binding.executePendingBindings();
    // The listener is set on each bind, so it opens the customer currently shown by this recycled
    // holder.
    holder.itemView.setOnClickListener(v -> openCustomerDetails(customer,v));
  }

  @Override
  public int getItemCount() {
    return displayedCustomers.size();
  }

  public class PendingCustomerViewHolder
      extends RecyclerView.ViewHolder {

    PendingCustomerListItemBinding binding;

    public PendingCustomerViewHolder(PendingCustomerListItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  /**
   * A new list replaces any filter result on screen; a query already typed is not applied again
   * until the filter runs again.
   */
  public void setCustomers(List<CustomerDTO> customers) {
    this.customers = customers;
    if (this.customers == null) {
      this.customers = new ArrayList<>();
    }

    // Passes the argument itself; showCustomers turns a null here into an empty list.
    showCustomers(customers);
  }

  private void showCustomers(List<CustomerDTO> filteredItems) {
    this.displayedCustomers = filteredItems;
    if (displayedCustomers == null) {
      this.displayedCustomers = new ArrayList<>();
    }

    notifyDataSetChanged();
  }

  @Override
  public Filter getFilter() {
    // Created once and reused, so every search goes through the same Filter instance.
    if (filter == null) {
      filter = new CustomerFilter();
    }
    return filter;
  }

  public class CustomerFilter extends Filter {

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      List<CustomerDTO> filteredItems;

      FilterResults results = new FilterResults();

      // An empty query returns the full list object itself, so the display and customers then
      // share one list.
      if (constraint == null || constraint.length() == 0) {
        filteredItems = customers;
        results.values = filteredItems;
      } else {
        ArrayList<ScoredItem<CustomerDTO>> scoredList = new ArrayList<>();

        // The query is split on single spaces; for example "ali 017" gives the tokens "ali" and
        // "017", and ValueAccumulator scores each customer against both.
        String[] tokens = constraint.toString().split(" ");

        for (CustomerDTO item : customers) {
          double score = computeMatchScore(item, tokens);
          // Customers scoring zero are dropped. The order of the rest comes from ScoredItem's
          // natural ordering via Collections.sort.
          if (AppUtils.isDoubleNotEqual(score, 0.0)) {
            scoredList.add(new ScoredItem<>(item, score));
          }
        }

        Collections.sort(scoredList);

        filteredItems = ValueAccumulator.extractValues(scoredList);
        results.values = filteredItems;
      }
      results.count = filteredItems.size();
      return results;
    }

    /**
     * A null item adds no fields, so it scores whatever the accumulator's total is with nothing
     * added.
     */
    private double computeMatchScore(CustomerDTO item, String[] tokens) {
      ValueAccumulator scoreAccumulator = new ValueAccumulator(tokens);
      if (item != null) {
        scoreAccumulator.add(
            item.getCustomerName(),
            item.getCustomerCode(),
            item.getMobile());
      }
      return scoreAccumulator.getTotal();
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // Replaces the displayed list. The unchecked cast holds because performFiltering always
      // stores a List in values.
      displayedCustomers = (List<CustomerDTO>) results.values;
      if (displayedCustomers == null) {
        displayedCustomers = new ArrayList<>();
      }
      notifyDataSetChanged();
    }
  }

  private void openCustomerDetails( CustomerDTO customer,View view) {
    Intent intent = new Intent(context, CustomerDetailsActivity.class);

    intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
    // The fragment, not the context, starts the activity, so request code 4001 comes back in that
    // fragment's onActivityResult. Passing the DTO as an extra requires it to be Serializable or
    // Parcelable.
    fragment.startActivityForResult(intent, 4001);
  }
}
