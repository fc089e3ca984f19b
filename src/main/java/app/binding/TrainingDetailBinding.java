/*
 * Binds a training detail screen to a TrainingDetailViewModel: title, creator, creation time, an
 * HTML announcement, a seen-by count and an editable comment box. Five observables from the model
 * each take a local slot from 0 to 4. When one of them changes, onFieldChange sets that slot's
 * dirty bit, and executeBindings re-reads only the affected sources and views. setSelectedItem
 * sets a bit shared by every source mask. The comment box writes its edits back into the model
 * through titleTextCallback, which makes that field two-way.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.TrainingActivityDTO;
import com.dalveno.generic.dto.TrainingDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.robiSfa.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.base.ViewBinder;
import app.support.UserSession;
import app.util2.AppUtils;
import app.util2.DateUtils;
import training.TrainingDetailViewModel;

public class TrainingDetailBinding extends TrainingDetailsFragmentBinding {

    //views
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextInputEditText commentEditText;
    @NonNull
    private final TextView sizeView;
    @NonNull
    private final TextView createdAtView;
    @NonNull
    private final CardView createdByCard;
    @NonNull
    private final WebView announcementWebView;
    @NonNull
    private final CardView announcementCard;
    @NonNull
    private final CardView createdAtCard;
    @NonNull
    private final CardView seenCountCard;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are found by id rather than by binding tag: the RecyclerView goes to slot 11 and
     * the comment button to slot 12 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.btn_comment, 12);
    }
    // variables
    private long mDirtyFlags = -1L;

    public TrainingDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 13 slots: 0 to 10 are the views cast in the private constructor, and 11
        // and 12 are the id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private TrainingDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 5 matches the five observables registered at slots 0 to 4 in
        // executeBindings. Slots 12, 11 and 7 become the superclass's button, RecyclerView and
        // emptyText.
        super(bindingComponent, root, 5, (Button) bindings[12], (RecyclerView) bindings[11], (TextView) bindings[7]);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.commentEditText = (TextInputEditText) bindings[10];
        this.commentEditText.setTag(null);
        this.sizeView = (TextView) bindings[2];
        this.sizeView.setTag(null);
        this.createdAtView = (TextView) bindings[3];
        this.createdAtView.setTag(null);
        this.createdByCard = (CardView) bindings[4];
        this.createdByCard.setTag(null);
        this.announcementWebView = (WebView) bindings[5];
        this.announcementWebView.setTag(null);
        this.announcementCard = (CardView) bindings[6];
        this.announcementCard.setTag(null);
        this.createdAtCard = (CardView) bindings[8];
        this.createdAtCard.setTag(null);
        this.seenCountCard = (CardView) bindings[9];
        this.seenCountCard.setTag(null);
        // emptyText (slot 7) is stored by the superclass, but its tag is still cleared here along
        // with the other views.
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The starting value of -1 keeps this true until the first executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the full-refresh bit. Every mask in executeBindings contains it (0x61, 0x62,
            // 0x64, 0x68, 0x70, and 0x40 on its own), so this pass reads every source and also
            // attaches the comment text watcher, which no other bit does.
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
                                    int fieldId) {
        // localFieldId is the slot passed to the registration calls in executeBindings: 0 seen
        // activities, 1 getCompleted, 2 the getTitle field, 3 getDetail and 4 getLoaded. Each
        // handler reacts only to fieldId 0, meaning the whole value changed, and returns true so
        // that a rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeActivities((LiveData<List<TrainingActivityDTO>>) object, fieldId);
            case 1:
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeComment((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeTraining((LiveData<TrainingDTO>) object, fieldId);
            case 4:
                return onChangeBusy((LiveData<Boolean>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is scheduled.
        return false;
    }

    private boolean onChangeLoading(LiveData<Boolean> loading, int fieldId) {
        // Slot 1 holds vm.getCompleted(). Its bit 0x2 refreshes the visibility of seenCountCard.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeComment(ObservableField<String> comment, int fieldId) {
        // Slot 2 is the getTitle field that backs the comment box. Its bit 0x4 rewrites
        // commentEditText.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActivities(LiveData<List<TrainingActivityDTO>> activities, int fieldId) {
        // Slot 0 holds the seen activities. Its bit 0x1 recomputes the seen-by count label.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBusy(LiveData<Boolean> busy, int fieldId) {
        // Slot 4 holds vm.getLoaded(). Its bit 0x10 recomputes the text color of emptyText.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTraining(LiveData<TrainingDTO> training, int fieldId) {
        // Slot 3 holds the training detail. Its bit 0x8 refreshes the title, creator, date,
        // announcement and card visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSelectedItem(@Nullable TrainingDetailViewModel vm) {
        this.mSelectedItem = vm;
        synchronized (this) {
            // 0x20 is part of all five source masks, so a new model makes executeBindings fetch
            // and register every source again. The text watcher, which needs 0x40, is not attached
            // again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and cleared under the lock, so a change that arrives
            // during this pass sets fresh bits for the next rebind.
            mDirtyFlags = 0;
        }
        int seenActivitiesCount = 0;
        ObservableField<String> comment = null;
        String commentText = null;
        String title = null;
        UserDTO createdBy = null;
        String createdByDetail = null;
        String createdAt = null;
        String createdAtFormatted = null;
        String announcement = null;
        boolean visible = false;
        Boolean completed = null;
        boolean empty = false;
        LiveData<Boolean> completed1 = null;
        LiveData<TrainingDTO> trainingData = null;
        LiveData<List<TrainingActivityDTO>> activities1 = null;
        LiveData<Boolean> loading = null;
        TrainingDTO training = null;
        int dirtyFlagsColor = 0;
        TrainingDetailViewModel vm = mSelectedItem;

        // 0x7f covers all seven bits. If none is set, no source is read.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                if (vm != null) {
                    activities1 = vm.getSeenActivities();
                }
                // Registration runs even when vm is null. Passing null releases whatever slot 0
                // observed before, so an old model's list stops triggering rebinds.
                updateLiveDataRegistration(0, activities1);

                if (activities1 != null) {
                    List<TrainingActivityDTO> value = activities1.getValue();
                    if (value != null) {
                        // Example: three seen activities give a count of 3. A null list or a
                        // missing model leaves it at 0.
                        seenActivitiesCount = value.size();
                    }
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (vm != null) {
                    completed1 = vm.getCompleted();
                }
                updateLiveDataRegistration(1, completed1);

                if (completed1 != null) {
                    // completed stays null when there is no model or no value yet, and it is
                    // passed on as null.
                    completed = completed1.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (vm != null) {
                    comment = vm.getTitle();
                }
                updateRegistration(2, comment);

                if (comment != null) {
                    commentText = comment.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (vm != null) {
                    trainingData = vm.getDetail();
                }
                updateLiveDataRegistration(3, trainingData);

                if (trainingData != null) {
                    training = trainingData.getValue();
                }

                // When no training is loaded, all four values stay null and the helpers below
                // still receive those nulls.
                if (training != null) {
                    createdBy = training.getCreatedBy();
                    title = training.getTitle();
                    createdAt = training.getCreatedAt();
                    announcement = training.getAnnouncement();
                }
                createdByDetail = UserSession.getUserNameAndCode(getRoot().getContext(), createdBy);
                createdAtFormatted = DateUtils.formatLongDateTimeFromIsoString(createdAt);
                // visible is derived from the announcement text alone and decides the three card
                // visibilities further down.
                visible = AppUtils.hasText(announcement);
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (vm != null) {
                    loading = vm.getLoaded();
                }
                updateLiveDataRegistration(4, loading);

                // empty is the result of AppUtils.isTrue on the loaded value; null is passed when
                // there is no LiveData.
                empty = AppUtils.isTrue(loading != null ? loading.getValue() : null);
                if ((dirtyFlags & 0x70L) != 0) {
                    if (empty) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // emptyText takes colorTextTitle when empty is true and colorTextSubTitle
                // otherwise, resolved against emptyText's context.
                dirtyFlagsColor = empty ? getColorFromResource(emptyText, R.color.colorTextTitle)
                        : getColorFromResource(emptyText, R.color.colorTextSubTitle);
            }
        }
        // The view writes use the same masks as the reads above, so a view is touched only when
        // its source, the model, or a full refresh is dirty.
        if ((dirtyFlags & 0x68L) != 0) {
            ViewBinder.setResourceText(this.titleView, title);
            // sizeView shows the creator line built from the user name and code, with the
            // created_by_tv label.
            ViewBinder.setLabeledString(this.sizeView, this.sizeView.getResources().getString(R.string.created_by_tv), createdByDetail);
            ViewBinder.setLabeledString(this.createdAtView, this.createdAtView.getResources().getString(R.string.created_at_tv), createdAtFormatted);
            ViewBinder.setVisibleIfTrue(this.createdByCard, visible);
            ViewBinder.loadHtmlContent(this.announcementWebView, announcement);
            ViewBinder.setVisibleIfTrue(this.announcementCard, visible);
            ViewBinder.setVisibleIfTrue(this.createdAtCard, visible);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the contents are unchanged. That
            // keeps the cursor in place and stops a loop with the write-back listener.
            TextViewBindingAdapter.setText(this.commentEditText, commentText);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The watcher is attached only on a full refresh, so it goes on after construction or
            // invalidateAll rather than on every change.
            TextViewBindingAdapter.setTextWatcher(this.commentEditText, null, null, null, titleTextCallback);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            ViewBinder.setVisibleIfTrue(this.seenCountCard, completed);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.emptyText.setTextColor(dirtyFlagsColor);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // emptyText shows the seen count next to the seen_by_number_of_user_tv label, for
            // example 3 when three activities are loaded.
            ViewBinder.setLabeledCount(this.emptyText, this.emptyText.getResources().getString(R.string.seen_by_number_of_user_tv), seenActivitiesCount);
        }
    }

    // Writes the edited comment text back into the view model
    private InverseBindingListener titleTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Takes the edit text's current contents as a String.
            String titleValue = TextViewBindingAdapter.getTextString(commentEditText);
            TrainingDetailViewModel vm = mSelectedItem;
            // With no model or no title field the edit is dropped. Otherwise, setting the field
            // fires slot 2, which sets 0x4 and rebinds commentEditText, and setText's equality
            // check ends the round trip there.
            if (vm != null) {
                ObservableField<String> vmComment = vm.getTitle();
                if (vmComment != null) {
                    vmComment.set(titleValue);
                }
            }
        }
    };

}
