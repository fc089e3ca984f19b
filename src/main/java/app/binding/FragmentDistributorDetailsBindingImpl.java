package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ViewBinder;
import app.model2.RangeMetricRecord;
import com.dalveno.generic.ui.distributor.DistributorHandler;
import com.dalveno.robiSfa.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds a RangeMetricRecord to the five tagged text views of this layout. The other 24 views are
 * only looked up by id and handed to the parent.
 */
public class FragmentDistributorDetailsBindingImpl extends FragmentDistributorDetailsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Ids take slots 6 to 29. Slot 0 is the root and slots 1 to 5 are the bound text views, so
        // the bindings array needs 30 entries.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ll_info, 6);
        viewsWithIds.put(R.id.iv_distributor, 7);
        viewsWithIds.put(R.id.tv_market_level, 8);
        viewsWithIds.put(R.id.tv_market, 9);
        viewsWithIds.put(R.id.tv_last_visit_date, 10);
        viewsWithIds.put(R.id.ll_last_order_date_amount, 11);
        viewsWithIds.put(R.id.tv_last_order_date_amount, 12);
        viewsWithIds.put(R.id.card_balance, 13);
        viewsWithIds.put(R.id.iv_balance_eye, 14);
        viewsWithIds.put(R.id.tv_balance_value, 15);
        viewsWithIds.put(R.id.ll_credit_limit_row, 16);
        viewsWithIds.put(R.id.iv_credit_limit_eye, 17);
        viewsWithIds.put(R.id.tv_credit_limit_value, 18);
        viewsWithIds.put(R.id.iv_balance_refresh, 19);
        viewsWithIds.put(R.id.recycler_view_menu, 20);
        viewsWithIds.put(R.id.engagement_add_layout, 21);
        viewsWithIds.put(R.id.ll_engagement_start, 22);
        viewsWithIds.put(R.id.iv_engagement_start, 23);
        viewsWithIds.put(R.id.ivStartVisit, 24);
        viewsWithIds.put(R.id.tv_start_visit, 25);
        viewsWithIds.put(R.id.tv_distance, 26);
        viewsWithIds.put(R.id.ll_engagement_stop, 27);
        viewsWithIds.put(R.id.iv_engagement_stop, 28);
        viewsWithIds.put(R.id.chronometer_visit, 29);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    // variables
    private long dirtyFlags;

    public FragmentDistributorDetailsBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The count 30 must stay above the highest slot index, 29, or the casts below would read
        // past the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, viewsWithIds));
    }

    private FragmentDistributorDetailsBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[13]
                , (Chronometer) bindings[29]
                , (LinearLayout) bindings[21]
                , (ImageView) bindings[14]
                , (ImageView) bindings[19]
                , (ImageView) bindings[17]
                , (ShapeableImageView) bindings[7]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[28]
                , (ImageView) bindings[24]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[27]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[11]
                , (RecyclerView) bindings[20]
                , (TextView) bindings[15]
                , (TextView) bindings[18]
                , (TextView) bindings[26]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[12]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[25]);
        // invalidateAll below overwrites this, so until then every bit reads as dirty.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags the layout used so mapBindings could find bound views.
        this.rootLayout.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        this.textView6.setTag(null);
        this.textView11.setTag(null);
        this.textView12.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    public void setItem(@Nullable final RangeMetricRecord rangeMetricRecord) {
        this.item = rangeMetricRecord;
        synchronized (this) {
            // Bit 0x1 marks the item. executeBindings tests it together with the invalidate bit
            // 0x4.
            dirtyFlags |= 1L;
        }
        // Observers of this binding receive property id 38 for the item.
        this.notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setDistributor(@Nullable DistributorHandler distributor) {
        // Only stores the handler. No dirty bit is set and no rebind is requested, since
        // executeBindings never reads it.
        this.distributor = distributor;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter called during a pass schedules
        // another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final RangeMetricRecord item = this.item;
        String codeLabel = null;
        String typeLabel = null;
        String hostLabel = null;
        String kindLabel = null;
        String nameLabel = null;
        // Mask 0x5 is the item bit plus the invalidate bit. A null item leaves all five labels
        // null, and the views below receive them as null.
        if ((dirtyFlags & 0x5L) != 0L) {
            if (item != null) {
                typeLabel = item.getTypeLabel();
                hostLabel = item.getHostLabel();
                kindLabel = item.getKindLabel();
                nameLabel = item.getNameLabel();
                codeLabel = item.getCodeLabel();
            }
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            TextViewBindingAdapter.setText(this.textView4, codeLabel);
            // The label text comes from the distributor_code_tv string resource and is combined
            // with typeLabel.
            ViewBinder.setLabeledString(this.textView5, textView5.getResources().getString(R.string.distributor_code_tv), typeLabel);
            ViewBinder.setResourceText(this.textView6, kindLabel);
            ViewBinder.setResourceText(this.textView11, hostLabel);
            ViewBinder.setResourceText(this.textView12, nameLabel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is part of the only mask in executeBindings, so the next pass rewrites all
            // five views.
            dirtyFlags = 4L;
        }
        requestRebind();
    }
}
