package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;
import app.model2.Record;

import com.dalveno.robiSfa.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds one Record into the card's four texts; a null record binds null into all of them.
 */
public class CardItemBindingImpl extends CardItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 10 hold views with no binding expression; slots 0 to 4 are the card and the four
     * bound texts.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_site, 5);
        sViewsWithIds.put(R.id.ll_last_visit, 6);
        sViewsWithIds.put(R.id.tv_last_visit, 7);
        sViewsWithIds.put(R.id.tv_distance, 8);
        sViewsWithIds.put(R.id.ll_engagement_start, 9);
        sViewsWithIds.put(R.id.ll_engagement_stop, 10);
    }

    /**
     * Dirty bits: 0x1 retailer, 0x2 full rebind; the mask 0x3 reacts to either.
     */
    private long mDirtyFlags = -1L;

    public CardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CardItemBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        super(
                bindingComponent,
                root,
                0,
                (MaterialCardView) bindings[0],
                (ShapeableImageView) bindings[5],
                (ImageView) bindings[9],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[6],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[8],
                (TextView) bindings[7],
                (TextView) bindings[1],
                (TextView) bindings[4]
        );
        this.cardRoot.setTag(null);
        this.textName.setTag(null);
        this.textCode.setTag(null);
        this.textCity.setTag(null);
        this.textCount.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // 2L is the full rebind bit, which is included in the 0x3 mask.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int id, Object object, int fieldId) {
        switch (id) {
        }
        return false;
    }

    @Override
    public void setRetailer(Record retailer) {
        this.mRetailer = retailer;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringImmutableRetailerMode = null;
        java.lang.String javaLangStringImmutableRetailerCode = null;
        java.lang.String javaLangStringImmutableRetailerReference = null;
        app.model2.Record retailer = this.mRetailer;
        java.lang.String javaLangStringImmutableRetailerFirstName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null retailer leaves all four strings null, and they are still written to the
                // views.
                if (retailer != null) {
                    // read retailer.mode
                    javaLangStringImmutableRetailerMode = retailer.getMode();
                    // read retailer.code
                    javaLangStringImmutableRetailerCode = retailer.getCode();
                    // read retailer.reference
                    javaLangStringImmutableRetailerReference = retailer.getReference();
                    // read retailer.firstName
                    javaLangStringImmutableRetailerFirstName = retailer.getFirstName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The pairing is code to textName, reference to textCode, firstName to textCity and
            // mode to textCount. textCode and textCount combine a string resource with the value.
            ViewBinder.setResourceText(this.textName, javaLangStringImmutableRetailerCode);
            ViewBinder.setTextWithEnd0(this.textCode, (this.textCode.getResources().getString(R.string.site_type_tv)), javaLangStringImmutableRetailerReference);
            ViewBinder.setResourceText(this.textCity, javaLangStringImmutableRetailerFirstName);
            ViewBinder.setTextWithEnd0(this.textCount, (this.textCount.getResources().getString(R.string.site_owner_name_tv)), javaLangStringImmutableRetailerMode);
        }
    }
}
