/*
 * Binds a user profile screen to a UserPoiListViewModel set through setData, and observes the user
 * LiveData that the view model exposes, so new user values update the code, name and designation
 * texts. The constructor maps 13 views, hands most of them to the ListItemBinding parent and keeps
 * only the scroll root itself. setData or a user change marks mDirtyFlags and requests a rebind,
 * and executeBindings clears the flags and writes all three texts whenever any bit was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.attendance2.UserPoiListViewModel;
import app.base.ViewBinder;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.robiSfa.R;

public class UserProfileBinding extends ListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 4 to 12 hold views located by id; slots 0 to 3 are tagged views that this class
        // writes to or clears tags on.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_user_profile, 4);
        sViewsWithIds.put(R.id.llEditImage, 5);
        sViewsWithIds.put(R.id.ivImageEdit, 6);
        sViewsWithIds.put(R.id.tvMarketAssignmentTitle, 7);
        sViewsWithIds.put(R.id.llMarket, 8);
        sViewsWithIds.put(R.id.llJobInfo, 9);
        sViewsWithIds.put(R.id.tv_job_location, 10);
        sViewsWithIds.put(R.id.tvAccountActionsTitle, 11);
        sViewsWithIds.put(R.id.menu_fragment_container, 12);
    }

    @NonNull
    private final NestedScrollView scrollView;

    // bit 0: user live data, bit 1: view model, bit 2: rebind everything
    private long mDirtyFlags = -1L;

    public UserProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private UserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0, is reserved for the user LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
                , (ImageView) bindings[6]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[8]
                , (FrameLayout) bindings[12]
                , (TextView) bindings[11]
                , (TextView) bindings[2]
                , (TextView) bindings[10]
                , (TextView) bindings[7]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.tvValue.setTag(null);
        this.tvNote.setTag(null);
        this.tvStatus.setTag(null);
        setRootTag(root);
        // Sets only the rebind-everything bit, so the first pass fills all three texts.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onUserChanged((MutableLiveData<UserDTO>) object, fieldId);
        }
        return false;
    }

    private boolean onUserChanged(MutableLiveData<UserDTO> User, int fieldId) {
        // A fieldId of 0 signals that the LiveData holds a new value; setting bit 0 and returning
        // true schedules a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setData(@Nullable UserPoiListViewModel value) {
        this.data = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding's property, then schedules executeBindings.
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserPoiListViewModel viewModel = this.data;
        LiveData<UserDTO> user = null;
        String userCode = null;
        String designation = null;
        String userName = null;
        // The mask 0x7 covers every bit, so any pending change, for example 0x1 from a user update
        // or 0x2 from setData, rebuilds all three texts; there is no finer split.
        boolean dirtyFlagsUser = (dirtyFlags & 0x7L) != 0;
        if (dirtyFlagsUser) {
            if (viewModel != null) {
                user = viewModel.getUser();
            }
            // Registering on every pass moves observation to the current view model's LiveData, or
            // drops it when there is none.
            updateLiveDataRegistration(0, user);
            UserDTO u = null;
            if (user != null) {
                u = user.getValue();
            }
            // Without a view model or a user value, the strings stay null and are still passed to
            // the binders.
            if (u != null) {
                userCode = u.getUserCode();
                designation = u.getDesignation();
                userName = u.getUserName();
            }
        }
        if (dirtyFlagsUser) {
            ViewBinder.setLabeledObject(this.tvValue, this.tvValue.getResources().getString(R.string.profile_user_code_tv), userCode);
            ViewBinder.setTextOrHide(this.tvNote, userName);
            ViewBinder.setLabeledObject(this.tvStatus, this.tvStatus.getResources().getString(R.string.profile_user_designation_tv), designation);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
