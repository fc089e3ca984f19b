package com.dalveno.generic.ui.zaltaRo;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import app.model2.Account;
import app.syvanor.SyvaNorViewModel;

import com.dalveno.generic.dto.UserDTO;

import java.util.List;

/**
 * The tour plan of one date shown for viewing only; the user under USER_DETAILS_KEY, else the
 * subordinate the user picks from the team stored by Sync (the user's own plan until then).
 */
public class ZaltaRoListActivity extends ZaltaRoManageActivity {

    @Override
    protected void onInitHeader() {
        super.onInitHeader();
        editable = false;
        Bundle bundle = getIntent().getExtras();
        UserDTO user = bundle == null ? null : (UserDTO) bundle.getSerializable("USER_DETAILS_KEY");
        if (user != null) {
            userId = user.getId();
        }
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        if (userId == null) {
            new ViewModelProvider(this).get(SyvaNorViewModel.class).getSyvaNorList().observe(this, this::pickSyvaNor);
        }
    }

    /** Offers the team once; the picked subordinate's plan of the date is shown. */
    private void pickSyvaNor(List<Account> syvaNor) {
        if (syvaNor == null || syvaNor.isEmpty() || userId != null) return;
        String[] names = new String[syvaNor.size()];
        for (int i = 0; i < names.length; i++) names[i] = syvaNor.get(i).getUserName();
        new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
            userId = syvaNor.get(which).getUserId();
            onDataRefresh();
        }).show();
    }
}
