/*
 * Binds a row with a primary text and a secondary text, where the secondary view's visibility
 * follows the selected flag. Each setter stores its value in a base class field, sets a dirty bit
 * under the object lock, notifies property observers and requests a rebind. executeBindings then
 * takes a snapshot of the bits, clears them and refreshes only the views whose bits are set. Bits
 * are 1 for selected, 2 for value, 4 for title and 8 for a full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

import com.dalveno.robiSfa.R;

public class PrimarySecondaryBinding extends SelectionBinding {
   private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
   private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
   private final LinearLayout layoutContainer;
   private long dirtyFlags = -1L;

   public PrimarySecondaryBinding(DataBindingComponent bindingComponent, View root) {
      // Five slots: 0 is the root layout, 1 and 2 are the two option text views found by tag, and
      // 3 and 4 are ll_primary and ll_secondary from the id table.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
   }

   private PrimarySecondaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (LinearLayout) bindings[3], (LinearLayout) bindings[4], (TextView) bindings[1], (TextView) bindings[2]);
      this.dirtyFlags = -1L;
      this.layoutContainer = (LinearLayout) bindings[0];
      this.layoutContainer.setTag(null);
      this.tvOption1.setTag(null);
      this.tvOption2.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags = 0L;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      boolean visible = this.selected;
      String secondaryText = this.value;
      String primaryText = this.title;
      // Each mask pairs one setter's bit with the full-rebind bit 8. For example, after only
      // setValue the flags are 2, so 2 & 10 = 2 refreshes the secondary text, while 2 & 9 and 2 &
      // 12 are 0 and skip the other two updates.
      long dirtyFlagOr9 = dirtyFlags & 9L;
      long dirtyFlagOr10 = dirtyFlags & 10L;
      long dirtyFlagOr12 = dirtyFlags & 12L;
      if (dirtyFlagOr12 != 0L) {
         ViewBinder.setResourceText(this.tvOption1, primaryText);
      }

      if (dirtyFlagOr9 != 0L) {
         // tvOption2 gets its visibility here and its text below, each driven by a different bit.
         ViewBinder.setVisibleIfTrue(this.tvOption2, visible);
      }

      if (dirtyFlagOr10 != 0L) {
         ViewBinder.setResourceText(this.tvOption2, secondaryText);
      }
   }

   @Override
   public void setTitle(String primaryText) {
      this.title = primaryText;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(107);
      this.requestRebind();
   }

   @Override
   public void setValue(String secondaryText) {
      this.value = secondaryText;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(143);
      this.requestRebind();
   }

   @Override
   public void setSelected(boolean visible) {
      this.selected = visible;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(167);
      this.requestRebind();
   }

   static {
      VIEWS_WITH_IDS.put(R.id.ll_primary, 3);
      VIEWS_WITH_IDS.put(R.id.ll_secondary, 4);
   }
}
