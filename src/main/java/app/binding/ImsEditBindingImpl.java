package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.base.ViewBinder;
import app.domain.ImsEditViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util2.DateUtils;

import com.dalveno.generic.dto.ImsDetailsDTO;
import com.dalveno.robiSfa.R;

import java.util.Calendar;

/**
 * Binding for the IMS details screen. It fills labels from imsEdit's details, date and remark, and
 * writes edits of etInput back into the remark. Dirty bits: 0x1 is the date, 0x2 the remark, 0x4
 * imsEdit and 0x8 a full invalidation.
 */
public class ImsEditBindingImpl extends ImsEditBinding {

	 private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	 /**
	  * Maps views that have ids but no binding expression to their slots in the mapBindings array.
	  * They take slots 8 to 19, after the root and the bound views.
	  */
	 private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	 static {
		 sViewsWithIds.put(R.id.tvOrderDateTitle, 8);

		 sViewsWithIds.put(R.id.ivDeliveryDate, 9);

		 sViewsWithIds.put(R.id.ctMemoCount, 10);

		 sViewsWithIds.put(R.id.glMiddle, 11);

		 sViewsWithIds.put(R.id.tvDeliveryTitle, 12);

		 sViewsWithIds.put(R.id.glProductName, 13);

		 sViewsWithIds.put(R.id.glOrderQty, 14);

		 sViewsWithIds.put(R.id.glDeliveryQty, 15);

		 sViewsWithIds.put(R.id.tvOrderQtyTitle, 16);

		 sViewsWithIds.put(R.id.tvProductTitle, 17);

		 sViewsWithIds.put(R.id.llProduct, 18);

		 sViewsWithIds.put(R.id.btnSubmit, 19);
	 }

	 @NonNull
	 private final ScrollView scrollView;

	 // Inverse binding: writes the edited text back into imsEdit.getMemoCount()
	 private InverseBindingListener remarkWatcher = new InverseBindingListener() {
		 @Override
		 public void onChange() {
			 // Edits are dropped when there is no imsEdit or its remark field is null. Otherwise
			 // set() fires onRemarkChanged if the value changed, and a later pass writes the text
			 // back.
			 String etInputText = TextViewBindingAdapter.getTextString(etInput);
			 // localize variables for thread safety
			 // imsEdit
			 ImsEditViewModel imsEdit = ImsEditBindingImpl.this.imsEdit;
			 // imsEdit.getMemoCount()
			 ObservableField<String> imsEditRemark = null;
			 // imsEdit != null
			 boolean imsEditJavaLangObjectNull = false;

			 imsEditJavaLangObjectNull = (imsEdit) != (null);
			 if (imsEditJavaLangObjectNull) {

				 imsEditRemark = imsEdit.getMemoCount();

				 boolean imsEditRemarkJavaLangObjectNull = false;

				 imsEditRemarkJavaLangObjectNull = (imsEditRemark) != (null);
				 if (imsEditRemarkJavaLangObjectNull) {

					 imsEditRemark.set(etInputText);
				 }
			 }
		 }
	 };
	 // dirty flag
	 private long mDirtyFlags = -1L;
	 /**
	  * There are 20 slots: slot 0 is the root ScrollView, 1 to 7 are the bound views, and 8 to 19
	  * come from sViewsWithIds.
	  */
	 public ImsEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
			this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
	 }
	 private ImsEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
			// Two local fields are observed: the date LiveData as id 0 and the remark
			// ObservableField as id 1. The slot order here must match the superclass parameter
			// order.
			super(bindingComponent, root, 2
						, (Button) bindings[19]
						, (ConstraintLayout) bindings[10]
						, (EditText) bindings[7]
						, (Guideline) bindings[15]
						, (Guideline) bindings[11]
						, (Guideline) bindings[14]
						, (Guideline) bindings[13]
						, (ImageView) bindings[9]
						, (LinearLayout) bindings[18]
						, (TextView) bindings[12]
						, (TextView) bindings[2]
						, (TextView) bindings[4]
						, (TextView) bindings[6]
						, (TextView) bindings[1]
						, (TextView) bindings[8]
						, (TextView) bindings[5]
						, (TextView) bindings[16]
						, (TextView) bindings[17]
						, (TextView) bindings[3]
						);
			// Clears the layout tag used to locate each bound view once the view is held in a
			// field.
			this.etInput.setTag(null);
			this.scrollView = (ScrollView) bindings[0];
			this.scrollView.setTag(null);
			this.tvLabelOne.setTag(null);
			this.tvLabelTwo.setTag(null);
			this.tvLabelThree.setTag(null);
			this.tvLabelFour.setTag(null);
			this.tvLabelSix.setTag(null);
			this.tvLabelNine.setTag(null);
			this.setRootTag(root);
			// Sets only 0x8, but every mask in executeBindings includes that bit. So the first
			// pass binds everything and attaches the text watcher.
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
					mDirtyFlags = 8L;
				}
				requestRebind();
		}

		@Override
		protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
			// Ids follow the registration calls in executeBindings: 0 for the date, 1 for the
			// remark. Any other id is ignored.
			switch(localFieldId) {
				case 0 :
				return onDateChanged((LiveData<Calendar>) object, fieldId);
				case 1 :
				return onRemarkChanged((ObservableField<String>) object, fieldId);
			}
			return false;
		}
		private boolean onDateChanged(LiveData<Calendar> ImsEditDate, int fieldId) {
			// Only a whole-object change (id 0) marks the date dirty. Other field ids return false
			// and trigger no rebind.
			switch (fieldId) {
				// BR._all
				case 0: {
					synchronized(this) {
							mDirtyFlags |= 0x1L;
					}
					return true;
				}
			}
			return false;
		}
		private boolean onRemarkChanged(ObservableField<String> ImsEditRemark, int fieldId) {
			switch (fieldId) {
				// BR._all
				case 0: {
					synchronized(this) {
							mDirtyFlags |= 0x2L;
					}
					return true;
				}
			}
			return false;
		}
		/**
		 * Bit 0x4 is in the 0xd, 0xe and 0xc masks, so replacing the model rebinds date, remark
		 * and details. It does not reattach the text watcher.
		 */
		@Override
		public void setImsEdit(@Nullable ImsEditViewModel ImsEdit) {
			this.imsEdit = ImsEdit;
					synchronized(this) {
							mDirtyFlags |= 0x4L;
					}
					notifyPropertyChanged(216);
					super.requestRebind();
		}

		@Override
		protected void executeBindings() {
			 long dirtyFlags = 0;
			 // Flags are taken and cleared under the lock, then bound outside it. A change
			 // arriving meanwhile sets fresh bits for the next pass.
			 synchronized(this) {
					dirtyFlags = mDirtyFlags;
					mDirtyFlags = 0;
				}
				// imsEdit
				ImsEditViewModel imsEdit = this.imsEdit;
				// imsEdit.getDeliveryDate()
				LiveData<Calendar> imsEditDate = null;
				// DateUtils.formatLongDateFull(imsEdit.getDeliveryDate().getValue())
				String formattedDate = null;
				// imsEdit.getMemoCount()
				ObservableField<String> imsEditRemark = null;
				// imsEdit.getMemoCount().get()
				String imsEditRemarkGet = null;
				// imsEdit.getDetails()
				ImsDetailsDTO imsDetails = null;
				int numberOfOrders = 0;
				String orderDate = null;
				ImsDetailsDTO.SrDto sr = null;
				ImsDetailsDTO.DistributorDto distributor = null;
				ImsDetailsDTO.MarketDto market = null;
				// DateUtils.convertIsoToLongDate(orderDate)
				String longOrderDate = null;
				ImsDetailsDTO.RoleDto role = null;
				String srName = null;
				String distributorName = null;
				ImsDetailsDTO.SolnoToDto solnoTo = null;
				String marketName = null;
				String roleName = null;
				String solnoToName = null;

				// 0xf is the union of all bits. For example, a date change alone (0x1) passes only
				// the 0xd test, so remark and details are not read again.
				if ((dirtyFlags & 0xfL) != 0) {

					if ((dirtyFlags & 0xdL) != 0) {
						if (imsEdit != null) {
							// read imsEdit.getDeliveryDate()
							imsEditDate = imsEdit.getDeliveryDate();
						}
						// Registering on every pass moves observation to the current date
						// LiveData, or to none when imsEdit is null.
						updateLiveDataRegistration(0, imsEditDate);

						// read DateUtils.formatLongDateFull(imsEdit.getDeliveryDate().getValue())
						formattedDate = DateUtils.formatLongDateFull(imsEditDate != null ? imsEditDate.getValue() : null);
					}

					if ((dirtyFlags & 0xeL) != 0) {
						if (imsEdit != null) {
							// read imsEdit.getMemoCount()
							imsEditRemark = imsEdit.getMemoCount();
						}
						updateRegistration(1, imsEditRemark);

						if (imsEditRemark != null) {
							// read imsEdit.getMemoCount().get()
							imsEditRemarkGet = imsEditRemark.get();
						}
					}

					// Without imsDetails, numberOfOrders stays 0 and every name stays null. Each
					// nested object is null-checked the same way, and convertIsoToLongDate still
					// runs with a null orderDate.
					if ((dirtyFlags & 0xcL) != 0) {
						if (imsEdit != null) {
							// read imsEdit.getDetails()
							imsDetails = imsEdit.getDetails();
						}
						if (imsDetails != null) {
							numberOfOrders = imsDetails.getNumberOfOrders();
							orderDate = imsDetails.getOrderDate();
							sr = imsDetails.getSr();
							distributor = imsDetails.getDistributor();
							market = imsDetails.getMarket();
						}

						longOrderDate = DateUtils.convertIsoToLongDate(orderDate);

						if (sr != null) {
							role = sr.getRole();
							srName = sr.getName();
						}
						if (distributor != null) {
							distributorName = distributor.getName();
						}
						if (market != null) {
							solnoTo = market.getSolnoTo();
							marketName = market.getName();
						}
						if (role != null) {
							roleName = role.getName();
						}
						if (solnoTo != null) {
							solnoToName = solnoTo.getName();
						}
					}
			}
			if ((dirtyFlags & 0xeL) != 0) {

				TextViewBindingAdapter.setText(this.etInput, imsEditRemarkGet);
			}
			// The watcher is attached only on a full invalidation, not on every model change.
			if ((dirtyFlags & 0x8L) != 0) {

				TextViewBindingAdapter.setTextWatcher(this.etInput, null, null, null, remarkWatcher);
			}
			// tvLabelTwo and tvLabelNine take their labels from data (market level and role names)
			// rather than from string resources.
			if ((dirtyFlags & 0xcL) != 0) {

				ViewBinder.setVisibleText(this.tvLabelOne
							, this.tvLabelOne.getResources().getString(R.string.distributor_colon)
							, distributorName
							, false);
				ViewBinder.setVisibleText(this.tvLabelTwo
							, solnoToName
							, marketName
							, true);
				ViewBinder.setVisibleText(this.tvLabelThree
							, this.tvLabelThree.getResources().getString(R.string.ordered_memo)
							, numberOfOrders
							, true);
				ViewBinder.setVisibleText(this.tvLabelFour
							, this.tvLabelFour.getResources().getString(R.string.order_date_colon)
							, longOrderDate
							, false);
				ViewBinder.setVisibleText(this.tvLabelNine
							, roleName
							, srName
							, true);
			}
			// formatLongDateFull receives null when there is no model, no LiveData or no value
			// yet.
			if ((dirtyFlags & 0xdL) != 0) {

				ViewBinder.setResourceText(this.tvLabelSix, formattedDate);
			}
		}
}
