/*
 * Binds a notice detail screen from two inputs: a title string and a NoticeDetailViewModel whose
 * notice LiveData is observed. Each setter or LiveData change sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the flags and refreshes only the views
 * tied to the bits that were set. The notice value fills titleText, the web view content, the
 * update time and the image flag passed to the card and attachment image, while the title string
 * fills fromText.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.util2.AppUtils;
import app.util2.DateUtils;
import app.base.ViewBinder;
import notice.NoticeDetailViewModel;

import com.dalveno.generic.dto.MyNoticeDTO;
import com.dalveno.robiSfa.R;

public class NoticeDetailBinding extends NoticeDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The one view found by id rather than by binding tag goes to slot 7 of the array that
        // mapBindings fills.
        sViewsWithIds.put(R.id.ll_file, 7);
    }

    @NonNull
    private final CardView cardView;
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final TextView fromText;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView updatedText;
    @NonNull
    private final WebView contentWebView;

    // bit 0: notice live data, bit 1: title, bit 2: notice view model, bit 3: rebind everything
    private long mDirtyFlags = -1L;

    public NoticeDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout into an array of 8 slots, so slots 0 to 7 are the views
        // cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private NoticeDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[7]
        );
        this.attachmentImage.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.contentWebView = (WebView) bindings[2];
        this.contentWebView.setTag(null);
        this.cardView = (CardView) bindings[3];
        this.cardView.setTag(null);
        this.fromText = (TextView) bindings[5];
        this.fromText.setTag(null);
        this.updatedText = (TextView) bindings[6];
        this.updatedText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered field, so any other id falls through and returns
                // false.
                return onNoticeChanged((LiveData<MyNoticeDTO>) object, fieldId);
        }
        return false;
    }

    private boolean onNoticeChanged(LiveData<MyNoticeDTO> Notice, int fieldId) {
        // A fieldId of 0 means the whole LiveData value changed. Marking bit 0 and returning true
        // makes the library schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setTitle(@Nullable String value) {
        this.title = value;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property observers of this binding that the title changed, then schedules
        // executeBindings.
        notifyPropertyChanged(205);
        super.requestRebind();
    }

    @Override
    public void setNotice(@Nullable NoticeDetailViewModel value) {
        this.notice = value;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags under the lock means a change that arrives during
            // this pass sets fresh bits and gets its own pass instead of being lost.
            mDirtyFlags = 0;
        }
        String title = this.title;
        LiveData<MyNoticeDTO> notice = null;
        NoticeDetailViewModel noticeDetailViewModel = this.notice;
        String announcement = null;
        String updateDate = null;
        String imageUrl = null;
        String name = null;
        boolean dirtyFlagsTitle = (dirtyFlags & 0xAL) != 0;
        // For example, after only setTitle the flags are 0x2: 0x2 & 0xA is nonzero and 0x2 & 0xD
        // is zero, so only fromText is redrawn. A LiveData change (0x1) or a new view model (0x4)
        // hits only the notice mask, and invalidateAll (0x8) hits both.
        boolean dirtyFlagsNotice = (dirtyFlags & 0xDL) != 0;
        boolean isImageAvailable = false;
        if (dirtyFlagsNotice) {
            if (noticeDetailViewModel != null) {
                notice = noticeDetailViewModel.getNotice();
            }
            // Called even when the view model or its LiveData is null, so observation moves to the
            // new LiveData, or stops, each time the view model is replaced.
            updateLiveDataRegistration(0, notice);
            MyNoticeDTO n = null;
            if (notice != null) {
                n = notice.getValue();
            }
            if (n != null) {
                announcement = n.getAnnouncement();
                updateDate = n.getNoticeUpdateTime();
                imageUrl = n.getImageUrl();
                name = n.getTitle();
            }
            updateDate = DateUtils.formatLongDateTimeFromIsoString(updateDate);
            isImageAvailable =  AppUtils.hasText(imageUrl);
        }
        if (dirtyFlagsNotice) {
            ViewBinder.setVisibleIfTrue(this.attachmentImage, isImageAvailable);
            ViewBinder.setResourceText(this.titleText, name);
            ViewBinder.loadHtmlContent(this.contentWebView, announcement);
            ViewBinder.setVisibleIfTrue(this.cardView, isImageAvailable);
            ViewBinder.setLabeledString(this.updatedText, this.updatedText.getResources().getString(R.string.common_updated_on), updateDate);
        }
        if (dirtyFlagsTitle) {
            ViewBinder.setLabeledString(this.fromText, this.fromText.getResources().getString(R.string.notice_from), title);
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
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
