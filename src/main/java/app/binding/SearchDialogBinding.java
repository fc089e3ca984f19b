/*
 * Shows a search query in the header of a CommonDialogFragmentBinding layout. setSearchQuery
 * stores the string, sets bit 0 and requests a rebind. executeBindings copies and clears the
 * flags, then passes the query to ViewBinder.setTextOrHide when the query or a full rebind is
 * dirty. The cancel and done buttons, search view and recycler view are found by id and passed to
 * the superclass without bound values.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalveno.robiSfa.R;

public class SearchDialogBinding extends CommonDialogFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_cancel, 2);
        sViewsWithIds.put(R.id.btn_done, 3);
        sViewsWithIds.put(R.id.search_view, 4);
        // Slots 2 to 5 come from this id table; slot 0 holds the LinearLayout kept as
        // buttonContainer and slot 1 holds the header text.
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    // views
    private final android.widget.LinearLayout buttonContainer;
    private final android.widget.TextView headerText;

    // bit 0: search query, bit 1: rebind all
    private long mDirtyFlags = -1L;

    public SearchDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SearchDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.SearchView) bindings[4]
            );
        this.buttonContainer = (android.widget.LinearLayout) bindings[0];
        this.buttonContainer.setTag(null);
        this.headerText = (android.widget.TextView) bindings[1];
        this.headerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setSearchQuery(String SearchQuery) {
        // A null query is stored as given, and the next pass hands it to the header helper
        // unchanged.
        this.mSearchQuery = SearchQuery;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String searchQuery = this.mSearchQuery;
        // Mask 0x3 means the query bit or the rebind-all bit; after construction only bit 1 is
        // set, so the header is first bound with whatever query is stored.
        if ((dirtyFlags & 0x3L) != 0) {

            app.base.ViewBinder.setTextOrHide(this.headerText, searchQuery);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 replaces a pending query bit, which the 0x3 mask still covers.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
