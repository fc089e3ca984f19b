/*
 * Holds the claim list for the list screen as LiveData and records, once at construction, whether
 * the user has the CLAIM_TOUR_ALLOWANCE permission. The nested Factory exists because the
 * constructor needs the Application.
 */
package com.dalveno.generic.ui.belleLio.claim;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import permission.ActionPermission;
import app.support.PermissionUtils;

import com.dalveno.generic.dto.BelleLioClaimDTO;

import java.util.List;

public class BelleLioClaimViewModel extends AndroidViewModel {
    private final MutableLiveData<List<BelleLioClaimDTO>> claims = new MutableLiveData<>();
    /**
     * Computed once in the constructor, so later permission changes are not reflected here.
     */
    private boolean claimAllowed;

    public BelleLioClaimViewModel(Application application) {
        super(application);
        checkClaimAllowed(application.getApplicationContext());
    }

    private void checkClaimAllowed(Context context) {
        this.claimAllowed = PermissionUtils.hasPermission(context, ActionPermission.CLAIM_TOUR_ALLOWANCE);
    }

    public LiveData<List<BelleLioClaimDTO>> getClaims() {
        return claims;
    }

    public boolean getClaimAllowed() {
        return claimAllowed;
    }

    public void clearClaims() {
        // Passes null rather than an empty list, so observers receive null.
        setClaims(null);
    }

    public void setClaims(List<BelleLioClaimDTO> claims) {
        // LiveData.setValue must be called on the main thread, and active observers are notified
        // at once.
        this.claims.setValue(claims);
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;

        public Factory(Application application) {
            this.application = application;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Ignores modelClass and always builds a BelleLioClaimViewModel with the stored
            // Application.
            return (T) new BelleLioClaimViewModel(application);
        }
    }

}
