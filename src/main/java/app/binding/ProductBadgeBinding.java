/*
 * Binds a product card from a WeightedGroupRecord plus a separate code string and price. The
 * setters for code, product and price set dirty bits 1, 2 and 4 under the object lock, notify
 * observers and request a rebind, while invalidateAll sets bit 8. executeBindings takes a snapshot
 * of the bits, clears them, then refreshes three groups of views: the record-derived texts when
 * bit 2 or 8 is set, the code text on bit 1 or 8, and the price text on bit 4 or 8.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;
import app.model2.WeightedGroupRecord;

import com.dalveno.robiSfa.R;

public class ProductBadgeBinding extends ProductCardBinding {
   private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
   private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
   private final CardView cardView;
   private long dirtyFlags;

   public ProductBadgeBinding(DataBindingComponent dataBindingComponent, View root) {
      // Nine slots: 0 is the card, 1 to 5 are the text views found by tag, and 6 to 8 are the
      // rounded frame, image and badge from the id table.
      this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
   }

   private ProductBadgeBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
      super(dataBindingComponent, root, 0, (FrameLayout)bindings[6], (ImageView)bindings[7], (TextView)bindings[8], (TextView)bindings[1], (TextView)bindings[2], (TextView)bindings[4], (TextView)bindings[5], (TextView)bindings[3]);
      this.dirtyFlags = -1L;
      this.cardView = (CardView)bindings[0];
      this.cardView.setTag((Object)null);
      this.codeView.setTag((Object)null);
      this.priceView.setTag((Object)null);
      this.stockView.setTag((Object)null);
      this.totalView.setTag((Object)null);
      this.noteView.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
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

      String code = this.code;
      WeightedGroupRecord product = this.product;
         Double price = this.price;
      // These stay null when the product is null, so a null record still pushes null values into
      // all three record-driven views.
      Double score = null;
      String nameLabel = null;
      String productName = null;
      boolean hasProduct = (dirtyFlags & 10L) != 0L;
      boolean hasPrice = (dirtyFlags & 12L) != 0L;
      // The record is read only when its bit or the full-rebind bit is set. For example, flags 4
      // from setPrice give 4 & 10 = 0, so the getters are skipped and only the price line is
      // redrawn.
      if (hasProduct && product != null) {
         score = product.getScoreA();
         nameLabel = product.getNameLabel();
         productName = product.getTitleText();
      }

      boolean hasCode = (dirtyFlags & 9L) != 0L;
      if (hasProduct) {
         // codeView shows the record's title text, priceView its name label, and noteView its
         // score A formatted as an amount.
         ViewBinder.setTextOrHide(this.codeView, productName);
         androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, nameLabel);
         ViewBinder.setAmountWithCurrency(this.noteView, score);
      }

      if (hasCode) {
         ViewBinder.setLabeledString(this.stockView, this.stockView.getResources().getString(R.string.common_taka_tv_space), code);
      }

      if (hasPrice) {
         // price may be null and is passed unchanged, together with the label string looked up
         // from resources on each pass, to ViewBinder.setOptionalLabeled.
         ViewBinder.setOptionalLabeled(this.totalView, this.totalView.getResources().getString(R.string.order_product_list_grid_pcs_tv), price);
      }

   }

   @Override
   public void setCode(String code) {
      this.code = code;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(129);
      super.requestRebind();
   }

   @Override
   public void setPrice(Double price) {
      this.price = price;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(130);
      super.requestRebind();
   }

   @Override
   public void setProduct(WeightedGroupRecord product) {
      this.product = product;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(216);
      super.requestRebind();
   }

   static {
      VIEWS_WITH_IDS.put(R.id.fl_rounded, 6);
      VIEWS_WITH_IDS.put(R.id.ivProductImage, 7);
      VIEWS_WITH_IDS.put(R.id.tv_badge, 8);
   }
}
