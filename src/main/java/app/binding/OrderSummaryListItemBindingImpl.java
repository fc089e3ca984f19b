package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ViewBinder;

import com.dalveno.generic.dto.OrderSummaryDTO;
import com.dalveno.robiSfa.R;

public class OrderSummaryListItemBindingImpl extends OrderSummaryListItemBinding {
	
	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewIdsByKey;
	static {
		viewIdsByKey = new SparseIntArray();
		viewIdsByKey.put(R.id.glImgBack, 9);
		viewIdsByKey.put(R.id.clTitles, 10);
		viewIdsByKey.put(R.id.glCategory, 11);
		viewIdsByKey.put(R.id.glTarget, 12);
		viewIdsByKey.put(R.id.glImsAndPercentage, 13);
		viewIdsByKey.put(R.id.titleCategory, 14);
		viewIdsByKey.put(R.id.tvTarget, 15);
		viewIdsByKey.put(R.id.tvIms, 16);
		viewIdsByKey.put(R.id.tvRDT, 17);
		viewIdsByKey.put(R.id.clTotals, 18);
		viewIdsByKey.put(R.id.glCategoryTotal, 19);
		viewIdsByKey.put(R.id.glTargetTotal, 20);
		viewIdsByKey.put(R.id.glImsAndPercentageTotal, 21);
		viewIdsByKey.put(R.id.view_line, 22);
		viewIdsByKey.put(R.id.llProduct, 23);
	}
	// dirty flag
	private  long mDirtyFlags = -1L;
	public OrderSummaryListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
		// The binding array has 24 slots: 0 is the root LinearLayout, 1 to 8 are tagged views, and
		// 9 to 23 are the ids in viewIdsByKey.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, includes, viewIdsByKey));
	}
	private OrderSummaryListItemBindingImpl(DataBindingComponent bindingComponent, View root
			, Object[] bindings) {
		// Local field count 0: nothing here is observable, so onFieldChange always returns false.
		super(bindingComponent, root, 0
				, (ConstraintLayout) bindings[10]
				, (ConstraintLayout) bindings[18]
				, (Guideline) bindings[11]
				, (Guideline) bindings[19]
				, (Guideline) bindings[9]
				, (Guideline) bindings[13]
				, (Guideline) bindings[21]
				, (Guideline) bindings[12]
				, (Guideline) bindings[20]
				, (ImageView) bindings[3]
				, (ImageView) bindings[2]
				, (LinearLayout) bindings[0]
				, (LinearLayout) bindings[23]
				, (TextView) bindings[14]
				, (TextView) bindings[7]
				, (TextView) bindings[8]
				, (TextView) bindings[6]
				, (TextView) bindings[5]
				, (TextView) bindings[16]
				, (TextView) bindings[1]
				, (TextView) bindings[17]
				, (TextView) bindings[15]
				, (TextView) bindings[4]
				, (View) bindings[22]
				);
		imageView1.setTag(null);
		imageView2.setTag(null);
		linearLayout1.setTag(null);
		textView2.setTag(null);
		textView3.setTag(null);
		textView4.setTag(null);
		textView5.setTag(null);
		textView7.setTag(null);
		textView10.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	
	@Override
	protected boolean onFieldChange(int localFieldID, Object object, int fieldID) {
		switch (localFieldID) {
		}
		return false;
	}
	/**
	 * Flag bits: 1 customerName, 2 expanded, 4 orderDate, 8 orderSummary, 16 full refresh. Each
	 * setter ORs only its own bit.
	 */
	@Override
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
		synchronized(this) {
			mDirtyFlags |= 1L;
		}
		notifyPropertyChanged(42);
		super.requestRebind();
	}
	@Override
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
		synchronized(this) {
			mDirtyFlags |= 2L;
		}
		notifyPropertyChanged(150);
		super.requestRebind();
	}
	@Override
	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
		synchronized(this) {
			mDirtyFlags |= 4L;
		}
		notifyPropertyChanged(208);
		super.requestRebind();
	}
	@Override
	public void setOrderSummary(OrderSummaryDTO orderSummary) {
		this.orderSummary = orderSummary;
		synchronized(this) {
			mDirtyFlags |= 8L;
		}
		notifyPropertyChanged(216);
		super.requestRebind();
	}
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		// Stays false unless the expanded bit or the full-refresh bit is set, and the indicator
		// block runs only under the same mask.
		boolean expandedBoolean0 = false;
		String customerName = this.customerName;
		boolean expanded = this.expanded;
		String orderDate = this.orderDate;
		OrderSummaryDTO orderSummary = this.orderSummary;
		double totalTargetVolume = 0.0;
		String solnoToName = null;
		double totalOrderVolume = 0.0;
		double totalRdt = 0.0;
		String marketName = null;
		// 0x12 = 2|16: expanded changed, or a full refresh.
		if ((dirtyFlags & 0x12L) != 0) {
			// The collapsed indicator shows exactly when the expanded one does not, so one of the
			// two is always visible.
			expandedBoolean0 = !expanded;
		}
		// 0x18 = 8|16: the summary changed, or a full refresh.
		if ((dirtyFlags & 0x18L) != 0) {
			// A null summary binds 0.0 to all three totals and null to both market names.
			if (orderSummary != null) {
				// read orderSummary.totalTargetVolume
				totalTargetVolume = orderSummary.getTotalTargetVolume();
				// read orderSummary.solnoToName
				solnoToName = orderSummary.getSolnoToName();
				// read orderSummary.totalOrderVolume
				totalOrderVolume = orderSummary.getTotalOrderVolume();
				// read orderSummary.totalRdt
				totalRdt = orderSummary.getTotalRdt();
				// read orderSummary.marketName
				marketName = orderSummary.getMarketName();
			}
		}
		if ((dirtyFlags & 0x12L) != 0) {
			ViewBinder.setVisibleIfTrue(this.imageView1, expandedBoolean0);
			ViewBinder.setVisibleIfTrue(this.imageView2, expanded);
		}
		if ((dirtyFlags & 0x18L) != 0) {
			ViewBinder.setPercentText(this.textView2, totalOrderVolume);
			ViewBinder.setPercentText(this.textView3, totalRdt);
			ViewBinder.setPercentText(this.textView4, totalTargetVolume);
		}
		// Same mask as the totals block, so the market line always updates together with the
		// totals.
		if ((dirtyFlags & 0x18L) != 0) {
			ViewBinder.setVisibleText(this.textView7, solnoToName, marketName, true);
		}
		// 0x11 = 1|16: customerName changed, or a full refresh. The label is read from resources
		// on each such pass.
		if ((dirtyFlags & 0x11L) != 0) {
			TextView distributorTextView = this.textView5;
			String distributorLabel = distributorTextView.getResources().getString(R.string.ims_distributor);
			ViewBinder.setVisibleText(this.textView5, distributorLabel, customerName, true);
		}
		// 0x14 = 4|16: orderDate changed, or a full refresh.
		if ((dirtyFlags & 0x14L) != 0) {
			ViewBinder.setTextOrHide(this.textView10, orderDate);
		}
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
			// 16 is the full-refresh bit, and every mask in executeBindings includes it.
			mDirtyFlags = 16L;
		}
		requestRebind();
	}
}
