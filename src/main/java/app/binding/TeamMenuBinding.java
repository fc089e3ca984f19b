/*
 * Binds a team menu layout to a RetailerApprovalViewModel by showing a formatted total user count
 * and setting the visibility of two views from isApprovalAllowed. setItem, the observed count
 * LiveData and invalidateAll each set a dirty bit and request a rebind. executeBindings then takes
 * and clears the bits under the object lock and updates only the views those bits cover. Five
 * views that only have ids go to the superclass, and the four tagged views are held here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.base.ViewBinder;
import app.util2.UiHelper;
import com.dalveno.robiSfa.R;
import dashboard.RetailerApprovalViewModel;

/**
 * The type Team menu binding.
 */
public class TeamMenuBinding extends TaskFrameBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 4 to 8 of the bindings array, while slots 0 to 3 hold the tagged
     * views that take expressions.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the count LiveData changed, bit 2 means the item changed, and bit 4 means
     * everything must rebind. Always read or written under synchronized(this).
     */
    private long mDirtyFlags;

    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final LinearLayout mboundView3;

    /**
     * Instantiates a new Team menu binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public TeamMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indices 0 to 8, cover every view that mapBindings finds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TeamMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (android.widget.FrameLayout) bindings[6], (android.widget.FrameLayout) bindings[8], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[7]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_present_user_count, 4);
        sViewsWithIds.put(R.id.tv_leave_user_count, 5);
        sViewsWithIds.put(R.id.menu_fragment_container, 6);
        sViewsWithIds.put(R.id.tv_team_menu, 7);
        sViewsWithIds.put(R.id.team_menu_fragment_container, 8);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside both masks 7 and 6, so the next pass redoes the text and the
            // visibility.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Sets item.
     *
     * @param Item the item
     */
    @Override
    public void setItem(@Nullable RetailerApprovalViewModel Item) {
        // The field lives in the superclass. Bit 2 makes the next pass re-read both the approval
        // flag and the count source.
        this.item = Item;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    private boolean onChangeUserCount(LiveData<Integer> userCount, int fieldId) {
        // Only fieldId 0 sets bit 1. Any other id returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed field, matching the count of 1 passed to the
                // superclass.
                return onChangeUserCount((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RetailerApprovalViewModel item = this.item;
        String str = null;
        Integer userCount = null;

        boolean nullable_notify_item = false;

        // Example: a LiveData update sets the flags to 1. Since 1 & 7 is non-zero the text is
        // rebuilt, but 1 & 6 is zero so the visibility is left untouched.
        if ((dirtyFlags & 7) != 0) {
            if ((dirtyFlags & 6) != 0) {
                if (item != null) {
                    nullable_notify_item = item.isApprovalAllowed();
                }
            }
            LiveData<Integer> userCount2 = item != null ? item.getCountLiveData() : null;
            // Re-registering each pass lets a new item's LiveData replace the old one in slot 0.
            updateLiveDataRegistration(0, userCount2);
            // safeUnbox turns null into 0, so a missing item or an unset LiveData shows a count of
            // 0.
            int count = safeUnbox(userCount2 != null ? userCount2.getValue() : userCount);
            str = UiHelper.formatWithResolved(getRoot().getContext(),
                    this.mboundView1.getResources().getString(R.string.team_total_user_count), count);
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, str);
        }
        if ((dirtyFlags & 6) != 0) {
            ViewBinder.setVisibleIfTrue(this.mboundView2, nullable_notify_item);
            ViewBinder.setVisibleIfTrue(this.mboundView3, nullable_notify_item);
        }
    }
}
