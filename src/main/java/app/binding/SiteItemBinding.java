/*
 * Concrete binding for a site list card that shows three lines of text from a Record, plus an
 * image view handed to SiteLayoutBinding. setModel stores the record and marks it dirty.
 * executeBindings later reads the flags, clears them and writes the texts through ViewBinder, with
 * a label on two of the lines.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;
import app.model2.Record;
import com.dalveno.robiSfa.R;

public class SiteItemBinding extends SiteLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includeLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdsMap = new SparseIntArray();

  static {
    viewIdsMap.put(R.id.iv_site, 4);
  }

  @NonNull
  private final CardView rootCard;

  /**
   * Bit 0x1 marks a new model and bit 0x2 a full invalidation; either one makes executeBindings
   * rewrite all three texts.
   */
  private long dirtyFlags = -1L;

  public SiteItemBinding(@Nullable
      DataBindingComponent bindingComponent, @NonNull View root) {
    // Five binding slots: the root card at 0, the three text views at 1 to 3, and the image at 4,
    // which is found through viewIdsMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includeLayouts, viewIdsMap));
  }

  private SiteItemBinding(@Nullable
      DataBindingComponent bindingComponent, @NonNull View root, @NonNull
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1]);
    this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
    this.rootCard.setTag(null);
    this.thirdText.setTag(null);
    this.secondText.setTag(null);
    this.firstText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * to check if there are any pending bindings
   * @return true if bindings are pending
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Invalidate all existing bindings
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  public void setModel(@Nullable Record model) {
    this.mModel = model;
    synchronized(this) {
      // OR-ing keeps any pending 0x2 bit, so a model set right after construction leaves the flags
      // at 0x3 and still triggers a single rebind.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(172);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so a change made during binding sets a fresh
      // bit and causes another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Record model = this.mModel;
    String modelCode = null;
    String modelAddress = null;
    String modelName = null;

    long viewCodeAddressAndName = dirtyFlags & 0x3L;
    // With a null model the three strings stay null and are still passed to ViewBinder.
    if (viewCodeAddressAndName != 0 && model != null) {
      // Going by the getters, secondText gets the record's last name, thirdText gets its code and
      // firstText gets its first name.
      modelCode = model.getLastName();
      modelAddress = model.getCode();
      modelName = model.getFirstName();
    }

    if (viewCodeAddressAndName != 0) {
      // The address goes to thirdText and the code to secondText, each with
      // its own label string.
      ViewBinder.setLabeledString(thirdText, thirdText.getResources()
              .getString(R.string.common_address_tv), modelAddress);
      ViewBinder.setLabeledString(secondText, secondText.getResources()
              .getString(R.string.common_code_tv), modelCode);
      ViewBinder.bindText(firstText, modelName);
    }
  }
}
