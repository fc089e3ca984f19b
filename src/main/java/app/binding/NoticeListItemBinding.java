/*
 * Fills a notice list row with a title, a formatted update time, and a subtitle that is shown only
 * for notices marked as seen. setNotice stores the item, sets bit 0x1 and requests a rebind, and
 * invalidateAll sets bit 0x2. When either bit is set, executeBindings reads the three values from
 * the notice and passes them to the shared ViewBinder helpers.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.MyNoticeListDTO;
import com.dalveno.robiSfa.R;

import app.base.ViewBinder;
import app.util2.DateUtils;

public class NoticeListItemBinding extends NoticeListItemBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1L;

    public NoticeListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NoticeListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's order of container, date, subtitle and title, which
        // correspond to indexes 0, 2, 3 and 1.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );
        this.container.setTag(null);
        this.date.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setNotice(MyNoticeListDTO notice) {
        this.mNotice = notice;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MyNoticeListDTO notice = this.mNotice;
        boolean noticeIsSeen = false;
        String noticeUpdateTime = null;
        String noticeTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (notice != null) {
                noticeTitle = notice.getTitle();
                noticeIsSeen = notice.isSeen();
                noticeUpdateTime = notice.getNoticeUpdateTime();
            }
            // The formatter is called even when the notice is null, so in that case it receives a
            // null time.
            noticeUpdateTime = DateUtils.formatLongDateTimeFromIsoString(noticeUpdateTime);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The date view gets the localized updated-on label combined with the formatted time
            // through setLabeledString.
            ViewBinder.setLabeledString(this.date, this.date.getResources().getString(R.string.common_updated_on), noticeUpdateTime);
            // Seen notices show the subtitle; with a null notice the flag stays false.
            ViewBinder.setVisibleIfTrue(this.subtitle, noticeIsSeen);
            ViewBinder.setResourceText(this.title, noticeTitle);
        }
    }
}
