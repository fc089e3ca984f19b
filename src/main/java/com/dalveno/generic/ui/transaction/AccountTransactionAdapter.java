package com.dalveno.generic.ui.transaction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalveno.generic.dto.DistributorTransactionDTO;
import com.dalveno.robiSfa.R;

import app.util2.DateUtils;
import app.util2.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per distributor account transaction: time and type on the first line, amount and
 * balance on the second.
 */
public class AccountTransactionAdapter extends ArrayAdapter<DistributorTransactionDTO> {

    private final Context context;
    private final List<DistributorTransactionDTO> items;

    public AccountTransactionAdapter(Context context, List<DistributorTransactionDTO> items) {
        super(context, android.R.layout.simple_list_item_2);
        this.context = context;
        this.items = items != null ? items : new ArrayList<DistributorTransactionDTO>();
    }

    @Override
    public DistributorTransactionDTO getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        DistributorTransactionDTO dto = getItem(position);
        TextView first = view.findViewById(android.R.id.text1);
        TextView second = view.findViewById(android.R.id.text2);
        first.setText(UiHelper.blankToResourceString(context, DateUtils.formatDisplayDate(dto.getTransactionTime()))
                + "  " + UiHelper.blankToResourceString(context, dto.getTransactionType()));
        second.setText(UiHelper.formatResource(context, R.string.common_amount_tv, UiHelper.nullToZero(context, dto.getAmount()))
                + "  " + UiHelper.formatResource(context, R.string.transaction_balance_tv, UiHelper.nullToZero(context, dto.getBalance())));
        return view;
    }
}
