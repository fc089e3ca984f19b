/*
 * Binds a product offer row: the hint text fills a code view, the group record fills a badge and a
 * name line, and a measurement-unit line is computed from the record together with the search
 * flag. Each setter stores into a base class field, sets its dirty bit under the object lock,
 * notifies observers and requests a rebind. executeBindings takes a snapshot of the bits, clears
 * them and refreshes only the views whose masks match. setFilterVisible only stores its flag, so
 * it never triggers a refresh.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;
import app.mapper.ProductMapper;
import app.model2.WeightedGroupRecord;
import app.support.ProductUtils;
import app.util2.UiHelper;

import com.dalveno.robiSfa.R;

/**
 * Product offer row binding. Dirty bits: 2 is setHintText, 4 setSearchEnabled, 8 setGroupRecord and 16 a full
 * rebind.
 */
public class ProductOfferItemBinding extends RtmOrderProductListItemForEditBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final LinearLayout layoutContainer;
    /**
     * These private row views sit in slots 2 and 3 and are found by tag. They are distinct from
     * the views at slots 7 and 8 that the id table maps from tv_badge and tv_code.
     */
    private final TextView tvBadge;
    private final TextView tvCode;
    private long dirtyFlags;

   public ProductOfferItemBinding(DataBindingComponent dataBindingComponent, View root) {
      // Sixteen slots: 0 is the root layout, 1 to 4 are tagged views, and 5 to 15 come from the id
      // table below.
      this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 16, INCLUDES, VIEWS_WITH_IDS));
   }

   private ProductOfferItemBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
      super(dataBindingComponent, root, 0, (EditText)bindings[11], (EditText)bindings[10], (FrameLayout)bindings[5], (ImageView)bindings[6], (LinearLayout)bindings[12], (TextView)bindings[7], (TextView)bindings[8], (TextView)bindings[1], (TextView)bindings[9], (TextView)bindings[4], (TextView)bindings[14], (TextView)bindings[13], (TextView)bindings[15]);
      this.dirtyFlags = -1L;
      this.layoutContainer = (LinearLayout)bindings[0];
      this.layoutContainer.setTag((Object)null);
      this.tvBadge = (TextView)bindings[2];
      this.tvBadge.setTag((Object)null);
      this.tvCode = (TextView)bindings[3];
      this.tvCode.setTag((Object)null);
      this.tvThree.setTag((Object)null);
      this.tvFive.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   /**
    * Uses bit 16 for a full rebind because bit 8 already belongs to setGroupRecord.
    */
   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 16L;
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

      String code = this.hintText;
      boolean enabled = this.searchEnabled;
      WeightedGroupRecord product = this.groupRecord;
      // Mask 18 is hint plus full, 28 is search, record or full, and 24 is record plus full. For
      // example, only setSearchEnabled gives flags 4, so 4 & 28 = 4 recomputes the unit line while
      // 4 & 18 and 4 & 24 are 0.
      boolean hasProduct = (dirtyFlags & 18L) != 0L;
      boolean hasStock = (dirtyFlags & 28L) != 0L;
        boolean hasPricing = (dirtyFlags & 24L) != 0L;
        String title;
        String titleText = null;
        String productCode;
        if (hasStock) {
            // title and titleText stay null when the record is null. When only the search flag
            // changed, title is left null but never applied, because the pricing branch below is
            // skipped.
            if (hasPricing && product != null) {
                titleText = product.getTitleText();
                title = product.getNameLabel();
            } else {
                title = null;
            }

            // Runs whenever the search flag, the record or a full rebind is dirty. It is passed
            // the record converted to a product DTO even when the record is null.
            productCode = ProductUtils.getMeasurementUnit(ProductMapper.toProductDTO(product), enabled, false);
            // The unit text goes through UiHelper.blankToResourceString with the root view's
            // context before it is displayed.
            productCode = UiHelper.blankToResourceString(this.getRoot().getContext(), productCode);
        } else {
            productCode = null;
            title = null;
        }

        if (hasPricing) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBadge, titleText);
            ViewBinder.setResourceText(this.tvThree, title);
        }

        // Only the hint text and full-rebind bits reach tvCode, so record or search changes leave
        // it untouched.
        if (hasProduct) {
            ViewBinder.setResourceText(this.tvCode, code);
        }

        if (hasStock) {
            ViewBinder.setResourceText(this.tvFive, productCode);
        }

    }

    @Override
    public void setSearchEnabled(boolean selected) {
        this.searchEnabled = selected;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    public void setHintText(String code) {
        this.hintText = code;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setGroupRecord(WeightedGroupRecord product) {
        this.groupRecord = product;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(216);
        super.requestRebind();
    }

   static {
      VIEWS_WITH_IDS = new SparseIntArray();
      VIEWS_WITH_IDS.put(R.id.fl_rounded, 5);
      VIEWS_WITH_IDS.put(R.id.iv_product, 6);
      VIEWS_WITH_IDS.put(R.id.tv_badge, 7);
      VIEWS_WITH_IDS.put(R.id.tv_code, 8);
      VIEWS_WITH_IDS.put(R.id.tv_pack_size, 9);
      VIEWS_WITH_IDS.put(R.id.et_quantity, 10);
      VIEWS_WITH_IDS.put(R.id.et_offer_price, 11);
      VIEWS_WITH_IDS.put(R.id.llStock, 12);
      VIEWS_WITH_IDS.put(R.id.tvStockTitle, 13);
      VIEWS_WITH_IDS.put(R.id.tvStockQuantity, 14);
      VIEWS_WITH_IDS.put(R.id.tv_sub_total, 15);
   }

   @Override
   public void setFilterVisible(boolean enabled) {
       this.filterVisible = enabled;
   }
}
