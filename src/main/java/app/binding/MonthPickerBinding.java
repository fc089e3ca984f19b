/*
 * Binds a month-picker layout whose title text view shows the date held in a
 * SelectedDateViewModel's LiveData of Calendar. setItem and a change in the date LiveData each set
 * a bit in dirtyFlags and lead to a rebind. executeBindings then takes and clears the bits under
 * the lock, re-registers the LiveData from the current item and writes the formatted date into the
 * title. The tab layout, view pager and inner linear layout are only located and handed to the
 * base class.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.base.ViewBinder;
import app.workschedule.SelectedDateViewModel;

import com.dalveno.robiSfa.R;
import com.google.android.material.tabs.TabLayout;

import java.util.Calendar;

public class MonthPickerBinding extends ViewPagerTabsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    private final LinearLayout rootLayout;

    public MonthPickerBinding(DataBindingComponent bindingComponent, View _root) {
        // mapBindings fills a five-slot array: slot 0 is the root, slot 1 is the title found by
        // its tag, and slots 2 to 4 are the views listed by id in sViewsWithIds.
        this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 5, sIncludes, sViewsWithIds));
    }

    private MonthPickerBinding(DataBindingComponent bindingComponent, View _root, Object[] bindings) {
        // The 1 is the single observed-field slot, which holds the date LiveData.
        super(bindingComponent, _root, 1, (LinearLayout)bindings[2], (TabLayout)bindings[3], (TextView)bindings[1], (ViewPager2)bindings[4]);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.setRootTag(_root);
        // Replaces the -1 set above with the full-rebind bit 0x4, so the first pass writes the
        // title.
        this.invalidateAll();
    }

    private boolean onDateChanged(LiveData<Calendar> liveData, int i) {
        // field id 0 means the whole object changed
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int n, Object o, int n2) {
        switch (n) {
            case 0: {
                return this.onDateChanged((LiveData<Calendar>)o, n2);
            }

            default: {
                return false;
            }
        }
    }

    @Override
    public void setItem(SelectedDateViewModel item) {
        this.mItem = item;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(216);
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SelectedDateViewModel item = this.mItem;
        Calendar value = null;
        if ((dirtyFlags & 0x7L) != 0x0L) {
            LiveData<Calendar> selectedDate = null;
            if (item != null) {
                selectedDate = item.getSelectedDate();
            }
            // Observes the current LiveData in slot 0 in place of the old one. With a null item
            // the slot is cleared and value stays null, so the title is set from null.
            this.updateLiveDataRegistration(0, selectedDate);
            if (selectedDate != null) {
                value = selectedDate.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0x0L) {
            ViewBinder.setFullDateText(this.title, value);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.llMonthPicker, 2);
        MonthPickerBinding.sViewsWithIds.put(R.id.tabLayout, 3);
        MonthPickerBinding.sViewsWithIds.put(R.id.viewPager, 4);
    }
}
