package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.generic.dto.OrderSummaryDTO;
import com.dalveno.robiSfa.R;

/**
 * Row binding for one brand's volume. Dirty bits: 0x1 is flag, 0x2 brandWiseVolume and 0x4 a full
 * invalidation. Masks 0x5 and 0x6 pair each input with the full bit.
 */
public class BrandVolumeBindingImpl extends BrandVolumeBinding {

	 private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	 private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	 static {
		 sViewsWithIds.put(R.id.glProductItem, 6);

		 sViewsWithIds.put(R.id.glTarget, 7);

		 sViewsWithIds.put(R.id.glImsAndPercentage, 8);
	 }

	 @NonNull
	 private final LinearLayout rootLayout;

	 // dirty flag
	 private long mDirtyFlags = -1L;
	 public BrandVolumeBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
			// There are 9 slots: slot 0 is the root LinearLayout, 1 to 5 are the bound views, and
			// 6 to 8 are the guidelines from sViewsWithIds.
			this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	 }
	 private BrandVolumeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
			// Zero local fields, so nothing is observed here. onFieldChange always returns false
			// and only the setters trigger rebinds.
			super(bindingComponent, root, 0
						, (Guideline) bindings[8]
						, (Guideline) bindings[6]
						, (Guideline) bindings[7]
						, (TextView) bindings[3]
						, (TextView) bindings[1]
						, (TextView) bindings[4]
						, (TextView) bindings[2]
						, (View) bindings[5]
						);
			this.rootLayout = (LinearLayout) bindings[0];
			this.rootLayout.setTag(null);
			this.tvFirst.setTag(null);
			this.tvSecond.setTag(null);
			this.tvThird.setTag(null);
			this.tvFourth.setTag(null);
			this.divider.setTag(null);
			this.setRootTag(root);
			invalidateAll();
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
					mDirtyFlags = 4L;
				}
				requestRebind();
		}

		@Override
		protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
			return false;
		}
		@Override
		public void setFlag(boolean Flag) {
			this.flag = Flag;
					synchronized(this) {
							mDirtyFlags |= 0x1L;
					}
					notifyPropertyChanged(85);
					super.requestRebind();
		}
		@Override
		public void setBrandWiseVolume(@Nullable OrderSummaryDTO.BrandWiseVolumeDTO BrandWiseVolume) {
			this.brandWiseVolume = BrandWiseVolume;
					synchronized(this) {
							mDirtyFlags |= 0x2L;
					}
					notifyPropertyChanged(216);
					super.requestRebind();
		}

		@Override
		protected void executeBindings() {
			 long dirtyFlags = 0;
			 // Flags are snapshotted and cleared under the lock, so a setter running during the
			 // bind marks bits for the next pass.
			 synchronized(this) {
					dirtyFlags = mDirtyFlags;
					mDirtyFlags = 0;
				}
				double targetVolume = 0.0;
				// Flag
				boolean flag = this.flag;
				// BrandWiseVolume
				OrderSummaryDTO.BrandWiseVolumeDTO brandWiseVolume = this.brandWiseVolume;
				double orderVolume = 0.0;
				double orderPercentage = 0.0;
				double orderRdt = 0.0;
				// BrandWiseVolume != null
				boolean brandWiseVolumeJavaLangObjectNull = false;
				String brandName = null;
				// (dirtyFlags & 0x5L) != 0
				boolean dirtyFlagsL = false;
				// (dirtyFlags & 0x6L) != 0
				boolean dirtyFlagsL1 = false;

				dirtyFlagsL = (dirtyFlags & 0x5L) != 0;
				dirtyFlagsL1 = (dirtyFlags & 0x6L) != 0;

				// A null brandWiseVolume shows zero for all four numbers and a null brand name.
				if (dirtyFlagsL1) {
						brandWiseVolumeJavaLangObjectNull = (brandWiseVolume) != (null);
					if (brandWiseVolumeJavaLangObjectNull) {
						targetVolume = brandWiseVolume.getTargetVolume();
						brandName = brandWiseVolume.getBrandName();
						orderVolume = brandWiseVolume.getOrderVolume();
						orderPercentage = brandWiseVolume.getOrderPercentage();
						orderRdt = brandWiseVolume.getOrderRdt();
					}
					else {
						targetVolume = 0.0;
					}
				}

			if ((dirtyFlags & 0x6L) != 0) {

				ViewBinder.setLabeledPair(this.tvFirst
							, this.tvFirst.getResources().getString(R.string.ims_and_ims_percentage_tv)
							, orderVolume
							, orderPercentage);
				TextViewBindingAdapter.setText(this.tvSecond, brandName);
				ViewBinder.setPercentText(this.tvThird, orderRdt);
				// tvFourth shows targetVolume through the percent formatter.
				ViewBinder.setPercentText(this.tvFourth, targetVolume);
			}
			// Changing flag alone touches only the divider.
			if ((dirtyFlags & 0x5L) != 0) {

				ViewBinder.setVisibleIfTrue(this.divider, flag);
			}
		}
}
