package app.binding;

import android.view.View;

import app.base.ViewBinder;

import com.dalveno.generic.dto.microservice.MarketWithSyvaNorDto;

/**
 * Binds a market list item: the field force member, the retailer count and the market.
 */
public class SyvaNorListItemBindingImpl extends SyvaNorListItemBinding {

    // Included layouts
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views found by id only take indices 5 to 8. Indices 0 to 4 are tagged views, which gives the
     * 9 slots passed to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.glEnd, 5);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tvUserNameAndCode, 6);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.tvCustomerTitle, 7);
        sViewsWithIds.put(com.dalveno.robiSfa.R.id.llTrackUser, 8);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final androidx.constraintlayout.widget.Group memberGroup;
    private final androidx.constraintlayout.widget.Group retailerGroup;

    private long dirtyFlags = -1L;


    public SyvaNorListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                 View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    // Private constructor
    private SyvaNorListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                  View root, Object[] bindings) {
        // localFieldCount 0: nothing is observed, so updates come only through setMarket or
        // invalidateAll.
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.Guideline) bindings[5], // glEnd
                (android.widget.LinearLayout) bindings[8],               // llTrackUser
                (android.widget.TextView) bindings[4],                   // nameText
                (android.widget.TextView) bindings[7],                   // tvCustomerTitle
                (android.widget.TextView) bindings[3],                   // statusText
                (android.widget.TextView) bindings[6]                    // tvUserNameAndCode
        );

        // Root layout
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Groups
        this.memberGroup = (androidx.constraintlayout.widget.Group) bindings[1];
        this.memberGroup.setTag(null);
        this.retailerGroup = (androidx.constraintlayout.widget.Group) bindings[2];
        this.retailerGroup.setTag(null);

        // TextViews
        this.nameText.setTag(null);
        this.statusText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed slots, so nothing here marks the binding dirty.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is a full invalidation and 0x1 a new market. executeBindings tests both with
            // 0x3.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setMarket(MarketWithSyvaNorDto market) {
        this.mMarket = market;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        com.dalveno.generic.dto.microservice.MarketWithSyvaNorDto market = this.mMarket;
        Integer retailerCount = null;
        com.dalveno.generic.dto.microservice.MarketWithSyvaNorDto.Member member = null;
        com.dalveno.generic.dto.microservice.MarketWithSyvaNorDto.Market m = null;

        // With a null market, all three values stay null and are passed as null to the view
        // binders.
        if ((dirty & 0x3L) != 0 && market != null) {
            retailerCount = market.getRetailerCount();
            member = market.getMember();
            m = market.getMarket();
        }

        if ((dirty & 0x3L) != 0) {
            // visible if present
            ViewBinder.setVisibleIfPresent(this.memberGroup, member);
            // retailerCount controls both retailerGroup visibility and the count in nameText.
            ViewBinder.setVisibleIfPresent(this.retailerGroup, retailerCount);

            // count amount
            ViewBinder.setCountAmount(this.nameText, retailerCount);

            // visible if present
            ViewBinder.setVisibleIfPresent(this.statusText, m);
        }
    }

}
