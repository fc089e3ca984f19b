package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.base.ViewBinder;

import com.dalveno.robiSfa.R;

/**
 * Movement card. Bit 0x1 marks the title as changed, 0x2 marks the movement, and invalidateAll() sets 0x4.
 * Mask 0x5 drives the title and 0x6 drives the three movement texts.
 */
public class MovementItemBindingImpl extends MovementItemBinding{

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
            sViewsWithIds.put(R.id.cardMovement, 5);
            sViewsWithIds.put(R.id.ivCheckIn, 6);
            sViewsWithIds.put(R.id.ivCheckOut, 7);
    }

    private long mDirtyFlags = -1;
        public MovementItemBindingImpl(DataBindingComponent bindingComponent, View root) {
            // Eight slots: 5 to 7 come from the ids above and 0 to 4 through layout tags. Only the
            // tagged ones have their tags cleared.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
        }
        private MovementItemBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
            // Argument order follows the superclass constructor, not slot order.
            super(bindingComponent, root, 0
                , (CardView) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
            );
        this.contentLayout.setTag(null);
            this.primaryText.setTag(null);
            this.secondaryText.setTag(null);
            this.tertiaryText.setTag(null);
            this.quaternaryText.setTag(null);
            setRootTag(root);
            invalidateAll();
        }
        public boolean hasPendingBindings() {
            synchronized (this) {
                    return mDirtyFlags != 0;
            }
        }
        public void invalidateAll() {
            synchronized (this) {
                    mDirtyFlags = 0x4L;
            }
            requestRebind();
        }
        protected boolean onFieldChange(int localFieldId, Object variable, int bindingLocation) {
                return false;
            }
    @Override
            public void setTitle(java.lang.String Title) {
                this.mTitle = Title;
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(24);
                super.requestRebind();
            }
    @Override
            public void setMovement(com.dalveno.generic.dto.MovementListDto Movement) {
                this.mMovement = Movement;
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                notifyPropertyChanged(46);
                super.requestRebind();
            }
        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized (this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            // title
            java.lang.String title = this.mTitle;
            // movement
            com.dalveno.generic.dto.MovementListDto movement = this.mMovement;
            // movement != null
            boolean movementJavaLangObjectNull = false;
            // movement.from_time
            java.lang.String movementFromTime = null;
            // movement.to_time
            java.lang.String movementToTime = null;
            // movement.destination
            java.lang.String movementDestination = null;



            // A null movement leaves the three strings null, and they are still passed to the
            // setters below when a 0x6 bit is set.
            movementJavaLangObjectNull = (movement) != (null);
            if ((dirtyFlags & 0x6L) != 0 && movementJavaLangObjectNull) {


                movementDestination = movement.getDestination();
                movementFromTime = movement.getFromTime();
                movementToTime = movement.getToTime();
            }
            // Changing only the title (0x1) skips this block, so the movement texts keep their
            // last values.
            if ((dirtyFlags & 0x6L) != 0) {

                ViewBinder.setMovementFrom(this.primaryText, movementFromTime);
                this.secondaryText.setText(movementToTime);
                TextViewBindingAdapter.setText(this.quaternaryText, movementDestination);
            }
            if ((dirtyFlags & 0x5L) != 0) {

                TextViewBindingAdapter.setText(this.tertiaryText, title);
            }
        }
    }
