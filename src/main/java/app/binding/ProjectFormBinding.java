/*
 * Connects a scrolling project form, built from twenty-one included layouts, to a ProjectViewModel
 * in both directions. Observable fields and two LiveData dates on the view model are registered
 * under local slot ids. When one of them changes, onFieldChange sets the matching bit in
 * dirtyFlags, and executeBindings later copies only the affected values into the included
 * bindings. In the other direction, twelve inverse listeners copy each text input's value back
 * into the same observable field that feeds that input's hint. setViewModel and invalidateAll only
 * mark bits and schedule a rebind; the views change in executeBindings, which ends by running each
 * included binding's own pending work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.base.ViewBinder;
import com.dalveno.robiSfa.R;
import app.project.viewmodel.ProjectViewModel;

import java.util.Calendar;

/**
 * Slots in the array built by mapBindings are laid out as follows: 0 is the ScrollView, 1 is the
 * LinearLayout holding the form, 2 to 22 are the included layouts in INCLUDES order, and 23 to 25
 * are the views listed in VIEWS_WITH_IDS.
 */
public class ProjectFormBinding extends DetailsBinding {

	/**
	 * Tells mapBindings which layouts are included inside which parent slot and which slot each
	 * one fills; it is built once in the static block and shared by every instance.
	 */
	private static final IncludedLayouts INCLUDES;

	private static final SparseIntArray VIEWS_WITH_IDS;

	static {
		// Sized 26 to match the slot count passed to mapBindings, so every slot index used below,
		// from 0 to 25, must stay under it.
		INCLUDES = new ViewDataBinding.IncludedLayouts(26);

		// Every include sits under slot 1, the form LinearLayout. The three arrays are parallel,
		// so the n-th name, slot index and layout resource describe one include and must be
		// reordered together. For example, the fifth entry, spinner_layout, fills slot 6, which
		// the constructor casts to SpinnerItemBinding.
		INCLUDES.setIncludes(1, new String[] { "text_input_layout", "text_input_layout", "text_input_layout",
				"text_input_layout", "spinner_layout", "spinner_layout", "text_input_layout", "text_input_layout",
				"text_input_layout", "title_list_layout", "spinner_layout", "text_input_layout", "title_list_layout",
				"date_layout", "date_layout", "text_input_layout", "text_input_layout", "text_input_layout",
				"text_input_layout", "spinner_layout", "image_add_layout" },

				new int[] { 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22 },

				new int[] { R.layout.text_input_layout, R.layout.text_input_layout, R.layout.text_input_layout,
						R.layout.text_input_layout, R.layout.spinner_layout, R.layout.spinner_layout,
						R.layout.text_input_layout, R.layout.text_input_layout, R.layout.text_input_layout,
						R.layout.title_list_layout, R.layout.spinner_layout, R.layout.text_input_layout,
						R.layout.title_list_layout, R.layout.date_layout, R.layout.date_layout,
						R.layout.text_input_layout, R.layout.text_input_layout, R.layout.text_input_layout,
						R.layout.text_input_layout, R.layout.spinner_layout, R.layout.image_add_layout, });
		// Plain views that carry ids are mapped by id onto the slots after the includes, so the
		// constructor can receive them from the same array.
		VIEWS_WITH_IDS = new SparseIntArray();

		// Slots 23, 24 and 25 are cast in the constructor to FrameLayout, LinearLayout and Button,
		// so a changed view type here must change the cast as well.
		VIEWS_WITH_IDS.put(R.id.market_fragment_container, 23);
		VIEWS_WITH_IDS.put(R.id.ll_project_properties, 24);
		VIEWS_WITH_IDS.put(R.id.btn_submit, 25);
	}

	/**
	 * Holds the inverse listener last attached to textInput1 so the next full pass can replace it;
	 * it is null until the first full pass. The eleven fields below do the same for the other text
	 * inputs.
	 */
	private InverseBindingListener addressBinding;

	private InverseBindingListener commonCodeBinding;
	private InverseBindingListener projectCommentBinding;

	private InverseBindingListener contactPersonBinding;

	private InverseBindingListener mobileBinding;

	private InverseBindingListener commonNameBinding;
	private InverseBindingListener ownerEmailBinding;
	private InverseBindingListener ownerMobileBinding;
	private InverseBindingListener siteOwnerNameBinding;
	private InverseBindingListener perFloorSanitaryBinding;
	private InverseBindingListener perFloorTilesBinding;
	private InverseBindingListener storiedBinding;
	/**
	 * This is the inverse direction for the address input. When the included layout reports a
	 * change, its hint is copied into the view model's address field. Nothing is stored when no
	 * view model is set or the field is null, so edits made before setViewModel are
	 * dropped. The listeners below follow the same pattern, each for its own input and field.
	 */
	private ViewDataBinding.PropertyChangedInverseListener addressListener = new ViewDataBinding.PropertyChangedInverseListener(74) {

		// Reads textInput1's current value and writes it into getContactText(). That is the field
		// registered as slot 17, which executeBindings also reads to set textInput1's hint, so a
		// write here sets bit 17 and refreshes that hint on the next pass.
		@Override
		public void onChange() {

			String value = textInput1.getValue();
			// Copying viewModel into a local keeps the null check and the use on the same object,
			// even if setViewModel replaces the field in between.
			ProjectViewModel vm_ = viewModel;
			boolean vmBoolean_ = vm_ != null;
			if (vmBoolean_) {
				ObservableField<String> value_ = vm_.getContactText();

				// A view model whose getter returns null also drops the value, without error.
				boolean vmValueBoolean = (value_ == null ? false : true);
				if (vmValueBoolean) {
					value_.set(value);
				}
			}
		}
	};

	/**
	 * Same flow for textInput2, writing into getLastNameText(). That field is slot 10, so the
	 * write sets 0x400 and the next pass runs the 0x1800000400 block, which updates textInput2's
	 * hint.
	 */
	private ViewDataBinding.PropertyChangedInverseListener commonCodeListener = new ViewDataBinding.PropertyChangedInverseListener(74) {

		@Override
		public void onChange() {

			String value = textInput2.getValue();
			ProjectViewModel vm_ = viewModel;
			boolean vmBoolean_ = vm_ != null;
			if (vmBoolean_) {
				ObservableField<String> value_ = vm_.getLastNameText();

				boolean vmValueBoolean = (value_ == null ? false : true);
				if (vmValueBoolean) {
					value_.set(value);
				}
			}
		}
	};

	/**
	 * Same flow for textInput3 and getPhoneText(), which is registered as slot 15 and marked by
	 * bit 0x8000.
	 */
	private ViewDataBinding.PropertyChangedInverseListener projectCommentListener = new ViewDataBinding.PropertyChangedInverseListener(74) {

		@Override
		public void onChange() {

			String value = textInput3.getValue();
			ProjectViewModel vm_ = viewModel;
			boolean vmBoolean_ = vm_ != null;
			if (vmBoolean_) {
				ObservableField<String> value_ = vm_.getPhoneText();

				boolean vmValueBoolean = (value_ == null ? false : true);
				if (vmValueBoolean) {
					value_.set(value);
				}
			}
		}
	};

	/**
	 * Same flow for textInput4 and getSubtitleText(), slot 4. A write sets 0x10, which matches the
	 * 0x1800000010 block.
	 */
	private ViewDataBinding.PropertyChangedInverseListener contactPersonListener = new ViewDataBinding.PropertyChangedInverseListener(74) {

		@Override
		public void onChange() {

			String value = textInput4.getValue();
			ProjectViewModel vm_ = viewModel;
			boolean vmBoolean_ = vm_ != null;
			if (vmBoolean_) {
				ObservableField<String> value_ = vm_.getSubtitleText();

				boolean vmValueBoolean = (value_ == null ? false : true);
				if (vmValueBoolean) {
					value_.set(value);
				}
			}
		}
	};

	/**
	 * Same flow for textInput5 and getAddressText(), registered as slot 3 with bit 0x8.
	 */
	private ViewDataBinding.PropertyChangedInverseListener mobileListener = new ViewDataBinding.PropertyChangedInverseListener(74) {

		@Override
		public void onChange() {

			String value = textInput5.getValue();
			ProjectViewModel vm_ = viewModel;
			boolean vmBoolean_ = vm_ != null;
			if (vmBoolean_) {
				ObservableField<String> value_ = vm_.getAddressText();

				boolean vmValueBoolean = (value_ == null ? false : true);
				if (vmValueBoolean) {
					value_.set(value);
				}
			}
		}
	};

	/**
	 * Same flow for textInput6 and getCodeText(). That is slot 32, so its bit, 0x100000000, only
	 * fits in a long; it is checked by mask 0x1900000000.
	 */
	private ViewDataBinding.PropertyChangedInverseListener commonNameListener = new ViewDataBinding.PropertyChangedInverseListener(74) {

		@Override
		public void onChange() {

			String value = textInput6.getValue();
			ProjectViewModel vm_ = viewModel;
			boolean vmBoolean_ = vm_ != null;
			if (vmBoolean_) {
				ObservableField<String> value_ = vm_.getCodeText();

				boolean vmValueBoolean = (value_ == null ? false : true);
				if (vmValueBoolean) {
					value_.set(value);
				}
			}
		}
	};

	/**
	 * Same flow for textInput7 and getCountryText(), slot 29, bit 0x20000000.
	 */
	private ViewDataBinding.PropertyChangedInverseListener ownerEmailListener = new ViewDataBinding.PropertyChangedInverseListener(74) {

		@Override
		public void onChange() {

			String value = textInput7.getValue();
			ProjectViewModel vm_ = viewModel;
			boolean vmBoolean_ = vm_ != null;
			if (vmBoolean_) {
				ObservableField<String> value_ = vm_.getCountryText();

				boolean vmValueBoolean = (value_ == null ? false : true);
				if (vmValueBoolean) {
					value_.set(value);
				}
			}
		}
	};

	/**
	 * Same flow for textInput8 and getStateText(), slot 18, bit 0x40000.
	 */
	private ViewDataBinding.PropertyChangedInverseListener ownerMobileListener = new ViewDataBinding.PropertyChangedInverseListener(74) {

		@Override
		public void onChange() {

			String value = textInput8.getValue();
			ProjectViewModel vm_ = viewModel;
			boolean vmBoolean_ = vm_ != null;
			if (vmBoolean_) {
				ObservableField<String> value_ = vm_.getStateText();

				boolean vmValueBoolean = (value_ == null ? false : true);
				if (vmValueBoolean) {
					value_.set(value);
				}
			}
		}
	};

	/**
	 * Same flow for textInput9 and getCityText(), slot 21, bit 0x200000.
	 */
	private ViewDataBinding.PropertyChangedInverseListener siteOwnerNameListener = new ViewDataBinding.PropertyChangedInverseListener(74) {

		@Override
		public void onChange() {

			String value = textInput9.getValue();
			ProjectViewModel vm_ = viewModel;
			boolean vmBoolean_ = vm_ != null;
			if (vmBoolean_) {
				ObservableField<String> value_ = vm_.getCityText();

				boolean vmValueBoolean = (value_ == null ? false : true);
				if (vmValueBoolean) {
					value_.set(value);
				}
			}
		}
	};

	/**
	 * Same flow for textInput10 and getBudgetText(), slot 11, bit 0x800.
	 */
	private ViewDataBinding.PropertyChangedInverseListener perFloorSanitaryListener = new ViewDataBinding.PropertyChangedInverseListener(74) {

		@Override
		public void onChange() {

			String value = textInput10.getValue();
			ProjectViewModel vm_ = viewModel;
			boolean vmBoolean_ = vm_ != null;
			if (vmBoolean_) {
				ObservableField<String> value_ = vm_.getBudgetText();

				boolean vmValueBoolean = (value_ == null ? false : true);
				if (vmValueBoolean) {
					value_.set(value);
				}
			}
		}
	};

	/**
	 * Same flow for textInput11 and getRemarksText(), slot 28, bit 0x10000000.
	 */
	private ViewDataBinding.PropertyChangedInverseListener perFloorTilesListener = new ViewDataBinding.PropertyChangedInverseListener(74) {

		@Override
		public void onChange() {

			String value = textInput11.getValue();
			ProjectViewModel vm_ = viewModel;
			boolean vmBoolean_ = vm_ != null;
			if (vmBoolean_) {
				ObservableField<String> value_ = vm_.getRemarksText();

				boolean vmValueBoolean = (value_ == null ? false : true);
				if (vmValueBoolean) {
					value_.set(value);
				}
			}
		}
	};

	/**
	 * Same flow for textInput12 and getEmailText(), slot 34. Bit 0x400000000 is checked by mask
	 * 0x1c00000000.
	 */
	private ViewDataBinding.PropertyChangedInverseListener storiedListener = new ViewDataBinding.PropertyChangedInverseListener(74) {

		@Override
		public void onChange() {

			String value = textInput12.getValue();
			ProjectViewModel vm_ = viewModel;
			boolean vmBoolean_ = vm_ != null;
			if (vmBoolean_) {
				ObservableField<String> value_ = vm_.getEmailText();

				boolean vmValueBoolean = (value_ == null ? false : true);
				if (vmValueBoolean) {
					value_.set(value);
				}
			}
		}
	};

	// Bit n marks local field n as changed; bit 35 the view model, bit 36 a full rebind.
	private long dirtyFlags = -1;

	/**
	 * The root view, taken from slot 0; formContainer comes from slot 1 and is the parent of all
	 * the includes.
	 */
	private final ScrollView scrollView;
	private final LinearLayout formContainer;

	/**
	 * mapBindings walks the root's view tree once, filling a 26-slot array by tag and by id, and
	 * passes it on to the private constructor.
	 */
	public ProjectFormBinding(DataBindingComponent bindingComponent, View root) {

		this(bindingComponent, root, mapBindings(bindingComponent, root, 26, INCLUDES, VIEWS_WITH_IDS));
	}

	private ProjectFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

		// The value 35 is the number of local observable slots; it matches ids 0 to 34 in
		// onFieldChange and bit positions 0 to 34 of dirtyFlags. The casts must match both the
		// layout types in INCLUDES and the parameter order of DetailsBinding's constructor, or
		// construction fails with ClassCastException.
		super(bindingComponent, root, 35,

				(TextInputBinding) bindings[4], (Button) bindings[25], (TextInputBinding) bindings[3],
				(TextInputBinding) bindings[17], (ExpandableRowBinding) bindings[14],

				(TextInputBinding) bindings[13], (DateFilterBinding) bindings[16],
				(ImageActionsBinding) bindings[22], (LinearLayout) bindings[24],
				(FrameLayout) bindings[23],

				(TextInputBinding) bindings[5], (TextInputBinding) bindings[2],
				(TextInputBinding) bindings[10], (TextInputBinding) bindings[9],
				(TextInputBinding) bindings[8],

				(TextInputBinding) bindings[20], (TextInputBinding) bindings[19],
				(ExpandableRowBinding) bindings[11], (SpinnerItemBinding) bindings[21],

				(SpinnerItemBinding) bindings[7], (SpinnerItemBinding) bindings[6],
				(DateFilterBinding) bindings[15], (SpinnerItemBinding) bindings[12],
				(TextInputBinding) bindings[18]);

		// setContainedBinding makes each include a child of this binding, so the child's rebind
		// requests are routed through this binding.
		setContainedBinding(textInput1);
		setContainedBinding(textInput2);
		setContainedBinding(textInput3);

		setContainedBinding(expandableRow);
		setContainedBinding(textInput4);
		setContainedBinding(dateFilter);
		setContainedBinding(imageActions);
		// The tags used to locate these views during mapping are cleared once the views are held
		// in fields.
		scrollView = (ScrollView) bindings[0];
		scrollView.setTag(null);
		formContainer = (LinearLayout) bindings[1];
		formContainer.setTag(null);

		setContainedBinding(textInput5);
		setContainedBinding(textInput6);
		setContainedBinding(textInput7);
		setContainedBinding(textInput8);
		setContainedBinding(textInput9);
		setContainedBinding(textInput10);
		setContainedBinding(textInput11);
		setContainedBinding(expandableRow2);
		setContainedBinding(spinnerItem1);
		setContainedBinding(spinnerItem2);
		setContainedBinding(spinnerItem3);
		setContainedBinding(dateFilter2);
		setContainedBinding(spinnerItem4);
		setContainedBinding(textInput12);

		// setRootTag stores this binding on the root view. invalidateAll then queues the first
		// full pass, replacing the all-ones initial value of dirtyFlags with bit 36.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

		switch (localFieldId) {
		case 0:
			return onAddressChanged((TextInputBinding) object, fieldId);

		case 1:
			return onCommonCodeChanged((SpinnerItemBinding) object, fieldId);

		// Slot 2 holds the end-date LiveData and slot 14 the start date, both registered with
		// updateLiveDataRegistration rather than updateRegistration.
		case 2:
			return onEndDateValueChanged((LiveData<Calendar>) object, fieldId);

		case 3:
			return onOwnerEmailChanged((ObservableField<String>) object, fieldId);

		case 4:
			return onCommonCodeTextChanged((ObservableField<String>) object, fieldId);

		case 5:
			return onProductLineChanged((TextInputBinding) object, fieldId);

		case 6:
			return onCommonStatusChanged((TextInputBinding) object, fieldId);

		case 7:
			return onMobileLayoutChanged((TextInputBinding) object, fieldId);

		case 8:
			return onAddressSpinnerChanged((SpinnerItemBinding) object, fieldId);
		case 9:
			return onSiteOwnerNameLayoutChanged((TextInputBinding) object, fieldId);
		case 10:
			return onMobileChanged((ObservableField<String>) object, fieldId);
		case 11:
			return onContactPersonTextChanged((ObservableField<String>) object, fieldId);
		case 12:
			return onSiteTypeChanged((DateFilterBinding) object, fieldId);
		case 13:
			return onSiteOwnerTypeChanged((TextInputBinding) object, fieldId);
		case 14:
			return onStartDateChanged((LiveData<Calendar>) object, fieldId);
		case 15:
			return onCommonNameChanged((ObservableField<String>) object, fieldId);
		case 16:
			return onCommonNameLayoutChanged((TextInputBinding) object, fieldId);
		case 17:
			return onSanitaryChanged((ObservableField<String>) object, fieldId);
		case 18:
			return onSanitaryTextChanged((ObservableField<String>) object, fieldId);

		case 19:
			return onSampledStatusChanged((ExpandableRowBinding) object, fieldId);
		case 20:
			return onProjectCommentSpinnerChanged((SpinnerItemBinding) object, fieldId);
		case 21:
			return onSiteOwnerChanged((ObservableField<String>) object, fieldId);
		case 22:
			return onSanitaryLayoutChanged((TextInputBinding) object, fieldId);
		case 23:
			return onTilesLayoutChanged((TextInputBinding) object, fieldId);
		case 24:
			return onSiteOwnerEmailChanged((TextInputBinding) object, fieldId);
		case 25:
			return onOwnerEmailDateChanged((DateFilterBinding) object, fieldId);
		case 26:
			return onContactPersonChanged((TextInputBinding) object, fieldId);
		case 27:
			return onEndDateChanged((TextInputBinding) object, fieldId);
		case 28:
			return onSiteOwnerNameChanged((ObservableField<String>) object, fieldId);
		case 29:
			return onTilesChanged((ObservableField<String>) object, fieldId);
		case 30:
			return onImageChanged((ImageActionsBinding) object, fieldId);
		case 31:
			return onOwnerMobileSpinnerChanged((SpinnerItemBinding) object, fieldId);
		case 32:
			return onOwnerMobileChanged((ObservableField<String>) object, fieldId);
		case 33:
			return onConsultantChanged((ExpandableRowBinding) object, fieldId);
		case 34:
			return onStoriedChanged((ObservableField<String>) object, fieldId);
		}
		return false;
	}

	private boolean onSiteOwnerNameChanged(ObservableField<String> localFieldId, int fieldId) {
		// Field id 0 is the whole-object change id that ObservableField and the LiveData listener
		// report. Any other id is ignored and does not trigger a rebind.
		if (fieldId == 0) {
			// Every access to dirtyFlags holds this lock, because a field's set call may come from
			// another thread while executeBindings copies and clears the flags.
			synchronized (this) {
				dirtyFlags |= 0x10000000L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Slot 14 maps to bit 14, 0x4000; the 0x1800004000 block reads the start date again and passes
	 * it to dateFilter2.
	 */
	private boolean onStartDateChanged(LiveData<Calendar> localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x4000L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Bit 34 is 0x400000000, above 32 bits, so the literal needs the L suffix; without it the
	 * constant would not compile.
	 */
	private boolean onStoriedChanged(ObservableField<String> localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x400000000L;
			}
			return true;
		}
		return false;
	}

	private boolean onProductLineChanged(TextInputBinding localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	private boolean onSanitaryLayoutChanged(TextInputBinding localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x400000L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Slot 0 maps to bit 0, 0x1. The other handlers follow the same one-bit-per-slot rule, and
	 * each must keep its bit equal to its case number.
	 */
	private boolean onAddressChanged(TextInputBinding localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onSampledStatusChanged(ExpandableRowBinding localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x80000L;
			}
			return true;
		}
		return false;
	}

	private boolean onSiteOwnerTypeChanged(TextInputBinding localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x2000L;
			}
			return true;
		}
		return false;
	}

	private boolean onSiteTypeChanged(DateFilterBinding localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x1000L;
			}
			return true;
		}
		return false;
	}

	private boolean onImageChanged(ImageActionsBinding localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x40000000L;
			}
			return true;
		}
		return false;
	}

	private boolean onCommonStatusChanged(TextInputBinding localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}

	private boolean onTilesLayoutChanged(TextInputBinding localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x800000L;
			}
			return true;
		}
		return false;
	}

	private boolean onEndDateChanged(TextInputBinding localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x8000000L;
			}
			return true;
		}
		return false;
	}

	private boolean onSiteOwnerEmailChanged(TextInputBinding localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x1000000L;
			}
			return true;
		}
		return false;
	}

	private boolean onCommonNameLayoutChanged(TextInputBinding localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x10000L;
			}
			return true;
		}
		return false;
	}

	private boolean onContactPersonChanged(TextInputBinding localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x4000000L;
			}
			return true;
		}
		return false;
	}

	private boolean onMobileLayoutChanged(TextInputBinding localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}

	private boolean onConsultantChanged(ExpandableRowBinding localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x200000000L;
			}
			return true;
		}
		return false;
	}

	private boolean onCommonCodeChanged(SpinnerItemBinding localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onOwnerMobileSpinnerChanged(SpinnerItemBinding localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x80000000L;
			}
			return true;
		}
		return false;
	}

	private boolean onAddressSpinnerChanged(SpinnerItemBinding localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x100L;
			}
			return true;
		}
		return false;
	}

	private boolean onOwnerEmailDateChanged(DateFilterBinding localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x2000000L;
			}
			return true;
		}
		return false;
	}

	private boolean onProjectCommentSpinnerChanged(SpinnerItemBinding localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x100000L;
			}
			return true;
		}
		return false;
	}

	private boolean onSiteOwnerNameLayoutChanged(TextInputBinding localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x200L;
			}
			return true;
		}
		return false;
	}

	private boolean onSanitaryChanged(ObservableField<String> localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x20000L;
			}
			return true;
		}
		return false;
	}

	private boolean onMobileChanged(ObservableField<String> localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x400L;
			}
			return true;
		}
		return false;
	}

	private boolean onCommonNameChanged(ObservableField<String> localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x8000L;
			}
			return true;
		}
		return false;
	}

	private boolean onCommonCodeTextChanged(ObservableField<String> localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Bit 2, 0x4, is the end-date bit; it matches the 0x1800000004 block, which passes the
	 * LiveData's current value to dateFilter.
	 */
	private boolean onEndDateValueChanged(LiveData<Calendar> localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	private boolean onOwnerEmailChanged(ObservableField<String> localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	private boolean onOwnerMobileChanged(ObservableField<String> localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x100000000L;
			}
			return true;
		}
		return false;
	}

	private boolean onTilesChanged(ObservableField<String> localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x20000000L;
			}
			return true;
		}
		return false;
	}

	private boolean onSanitaryTextChanged(ObservableField<String> localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x40000L;
			}
			return true;
		}
		return false;
	}

	private boolean onSiteOwnerChanged(ObservableField<String> localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x200000L;
			}
			return true;
		}
		return false;
	}

	private boolean onContactPersonTextChanged(ObservableField<String> localFieldId, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x800L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		textInput6.setLifecycleOwner(lifecycleOwner);
		textInput2.setLifecycleOwner(lifecycleOwner);
		textInput1.setLifecycleOwner(lifecycleOwner);
		textInput5.setLifecycleOwner(lifecycleOwner);
		spinnerItem3.setLifecycleOwner(lifecycleOwner);
		spinnerItem2.setLifecycleOwner(lifecycleOwner);
		textInput9.setLifecycleOwner(lifecycleOwner);
		textInput8.setLifecycleOwner(lifecycleOwner);
		textInput7.setLifecycleOwner(lifecycleOwner);
		expandableRow2.setLifecycleOwner(lifecycleOwner);
		spinnerItem4.setLifecycleOwner(lifecycleOwner);
		textInput4.setLifecycleOwner(lifecycleOwner);
		expandableRow.setLifecycleOwner(lifecycleOwner);
		dateFilter2.setLifecycleOwner(lifecycleOwner);
		dateFilter.setLifecycleOwner(lifecycleOwner);
		textInput3.setLifecycleOwner(lifecycleOwner);
		textInput12.setLifecycleOwner(lifecycleOwner);
		textInput11.setLifecycleOwner(lifecycleOwner);
		textInput10.setLifecycleOwner(lifecycleOwner);
		spinnerItem1.setLifecycleOwner(lifecycleOwner);
		imageActions.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public void setViewModel(ProjectViewModel projectViewModel) {
		this.viewModel = projectViewModel;
		synchronized (this) {
			dirtyFlags |= 0x800000000L;
		}
		// Notifies observers of this binding that a property changed. requestRebind only schedules
		// executeBindings; it does not run it here.
		notifyPropertyChanged(216);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// The copy and the reset happen together under the lock. A change that arrives after the
		// copy sets fresh bits and causes another pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

		// This is read once, so the whole pass works against a single view model even if
		// setViewModel runs meanwhile.
		ProjectViewModel projectViewModel = this.viewModel;

		boolean projectViewModelVisible = false;
		Calendar projectViewModelEndDateValue = null;
		String projectViewModelCommonCodeHint = null;

		String projectViewModelLatitudeHint = null;
		String projectViewModelContactPersonHint = null;

		String projectViewModelOwnerMobileHint = null;

		String projectViewModelSiteOwnerNameHint = null;
		String projectViewModelProjectCommentHint = null;

		String projectViewModelSiteOwnerHint = null;
		String projectViewModelSiteOwnerMobileHint = null;
		Calendar projectViewModelStartDateValue = null;
		String projectViewModelAutoStartAudioHint = null;
		String projectViewModelRecordAudioHint = null;
		String projectViewModelTilesHint2 = null;
		String projectViewModelInputHint = null;

		// All view-model reads are skipped unless a bit for a view-model slot (2, 3, 4, 10, 11,
		// 14, 15, 17, 18, 21, 28, 29, 32 or 34) or bit 35 or 36 is set.
		if ((dirtyFlags & 0x1d3026cc1cL) != 0) {

			// Each inner mask is one slot bit plus 0x1800000000, that is bits 35 and 36. So a
			// block runs when its own field changed, when the view model was replaced, or on a
			// full rebind. Example: a new city value sets bit 21, the mask 0x1800200000 matches,
			// getCityText is read again and becomes textInput9's hint, and the other blocks are
			// skipped.
			if ((dirtyFlags & 0x1800000004L) != 0) {

				LiveData<Calendar> projectViewModelEndDate;
				if ((projectViewModel != null)) {
					projectViewModelEndDate = projectViewModel.getEndDateLiveData();
				} else {
					projectViewModelEndDate = null;
				}
				// Re-registers slot 2 against the current LiveData, or clears it when null. The
				// value read can itself be null and is passed unchanged to setSelectedDate.
				updateLiveDataRegistration(2, projectViewModelEndDate);

				if ((projectViewModelEndDate != null)) {
					projectViewModelEndDateValue = projectViewModelEndDate.getValue();
				}
			}
			if ((dirtyFlags & 0x1800000008L) != 0) {

				ObservableField<String> projectViewModelMobile;
				if ((projectViewModel != null)) {
					projectViewModelMobile = projectViewModel.getAddressText();
				} else {
					projectViewModelMobile = null;
				}
				// With a null view model the slot is cleared and the hint variable stays null, so
				// textInput5 gets a null hint.
				updateRegistration(3, projectViewModelMobile);

				if ((projectViewModelMobile != null)) {
					projectViewModelLatitudeHint = projectViewModelMobile.get();
				}
			}
			if ((dirtyFlags & 0x1800000010L) != 0) {

				ObservableField<String> projectViewModelContactPerson;
				if ((projectViewModel != null)) {
					projectViewModelContactPerson = projectViewModel.getSubtitleText();
				} else {
					projectViewModelContactPerson = null;
				}
				updateRegistration(4, projectViewModelContactPerson);

				if ((projectViewModelContactPerson != null)) {
					projectViewModelContactPersonHint = projectViewModelContactPerson.get();
				}
			}
			if ((dirtyFlags & 0x1800000400L) != 0) {

				ObservableField<String> projectViewModelCode;
				if ((projectViewModel != null)) {
					projectViewModelCode = projectViewModel.getLastNameText();
				} else {
					projectViewModelCode = null;
				}
				updateRegistration(10, projectViewModelCode);

				if ((projectViewModelCode != null)) {
					projectViewModelRecordAudioHint = projectViewModelCode.get();
				}
			}
			if ((dirtyFlags & 0x1800000800L) != 0) {

				ObservableField<String> projectViewModelPerFloorSanitary;
				if ((projectViewModel != null)) {
					projectViewModelPerFloorSanitary = projectViewModel.getBudgetText();
				} else {
					projectViewModelPerFloorSanitary = null;
				}
				updateRegistration(11, projectViewModelPerFloorSanitary);

				if ((projectViewModelPerFloorSanitary != null)) {
					projectViewModelTilesHint2 = projectViewModelPerFloorSanitary.get();
				}
			}
			// This block runs only on bits 35 and 36. isAutoGenerateProjectCode is read without any
			// registration, so a change to it alone does not refresh the view; a new view model or
			// a full rebind is needed.
			if ((dirtyFlags & 0x1800000000L) != 0) {

				if ((projectViewModel != null)) {
					projectViewModelVisible = projectViewModel.isAutoGenerateProjectCode();
				}
				// The negation happens outside the null check. With no view model the flag stays
				// false and becomes true; when isAutoGenerateProjectCode returns true, false is
				// passed for textInput2.
				projectViewModelVisible = !projectViewModelVisible;
			}
			if ((dirtyFlags & 0x1800004000L) != 0) {

				LiveData<Calendar> projectViewModelStartDate;
				if ((projectViewModel != null)) {
					projectViewModelStartDate = projectViewModel.getStartDateLiveData();
				} else {
					projectViewModelStartDate = null;
				}
				updateLiveDataRegistration(14, projectViewModelStartDate);

				if ((projectViewModelStartDate != null)) {
					projectViewModelStartDateValue = projectViewModelStartDate.getValue();
				}
			}
			if ((dirtyFlags & 0x1800008000L) != 0) {

				ObservableField<String> projectViewModelProjectComment;
				if ((projectViewModel != null)) {
					projectViewModelProjectComment = projectViewModel.getPhoneText();
				} else {
					projectViewModelProjectComment = null;
				}
				updateRegistration(15, projectViewModelProjectComment);

				if ((projectViewModelProjectComment != null)) {
					projectViewModelAutoStartAudioHint = projectViewModelProjectComment.get();
				}
			}
			if ((dirtyFlags & 0x1800020000L) != 0) {

				ObservableField<String> projectViewModelAddress;
				if ((projectViewModel != null)) {
					projectViewModelAddress = projectViewModel.getContactText();
				} else {
					projectViewModelAddress = null;
				}
				updateRegistration(17, projectViewModelAddress);

				if ((projectViewModelAddress != null)) {
					projectViewModelInputHint = projectViewModelAddress.get();
				}
			}
			if ((dirtyFlags & 0x1800040000L) != 0) {

				ObservableField<String> projectViewModelOwnerMobile;
				if ((projectViewModel != null)) {
					projectViewModelOwnerMobile = projectViewModel.getStateText();
				} else {
					projectViewModelOwnerMobile = null;
				}
				updateRegistration(18, projectViewModelOwnerMobile);

				if ((projectViewModelOwnerMobile != null)) {
					projectViewModelSiteOwnerNameHint = projectViewModelOwnerMobile.get();
				}
			}
			if ((dirtyFlags & 0x1800200000L) != 0) {

				ObservableField<String> projectViewModelSiteOwnerName;
				if ((projectViewModel != null)) {
					projectViewModelSiteOwnerName = projectViewModel.getCityText();
				} else {
					projectViewModelSiteOwnerName = null;
				}
				updateRegistration(21, projectViewModelSiteOwnerName);

				if ((projectViewModelSiteOwnerName != null)) {
					projectViewModelSiteOwnerHint = projectViewModelSiteOwnerName.get();
				}
			}
			if ((dirtyFlags & 0x1810000000L) != 0) {

				ObservableField<String> projectViewModelPerFloorTiles;
				if ((projectViewModel != null)) {
					projectViewModelPerFloorTiles = projectViewModel.getRemarksText();
				} else {
					projectViewModelPerFloorTiles = null;
				}
				updateRegistration(28, projectViewModelPerFloorTiles);

				if ((projectViewModelPerFloorTiles != null)) {
					projectViewModelProjectCommentHint = projectViewModelPerFloorTiles.get();
				}
			}
			if ((dirtyFlags & 0x1820000000L) != 0) {

				ObservableField<String> projectViewModelOwnerEmail;
				if ((projectViewModel != null)) {
					projectViewModelOwnerEmail = projectViewModel.getCountryText();
				} else {
					projectViewModelOwnerEmail = null;
				}
				updateRegistration(29, projectViewModelOwnerEmail);

				if ((projectViewModelOwnerEmail != null)) {
					projectViewModelSiteOwnerMobileHint = projectViewModelOwnerEmail.get();
				}
			}
			if ((dirtyFlags & 0x1900000000L) != 0) {

				ObservableField<String> projectViewModelName;
				if ((projectViewModel != null)) {
					projectViewModelName = projectViewModel.getCodeText();
				} else {
					projectViewModelName = null;
				}
				updateRegistration(32, projectViewModelName);

				if ((projectViewModelName != null)) {
					projectViewModelOwnerMobileHint = projectViewModelName.get();
				}
			}
			if ((dirtyFlags & 0x1c00000000L) != 0) {

				ObservableField<String> projectViewModelStoried;
				if ((projectViewModel != null)) {
					projectViewModelStoried = projectViewModel.getEmailText();
				} else {
					projectViewModelStoried = null;
				}
				updateRegistration(34, projectViewModelStoried);

				if ((projectViewModelStoried != null)) {
					projectViewModelCommonCodeHint = projectViewModelStoried.get();
				}
			}
		}

		// Bit 36 alone, set by invalidateAll, guards fixed labels, titles and enabled flags that
		// do not depend on the view model. Replacing the view model therefore does not apply them
		// again.
		if ((dirtyFlags & 0x1000000000L) != 0) {

			textInput1.setValue(getRoot().getResources().getString(R.string.address));

			// setBindingInverseListener swaps the listener previously attached to the include,
			// null on the first pass, for the new one. The previous reference is updated only at
			// the end of this pass.
			setBindingInverseListener(textInput1, addressBinding, addressListener);
			textInput2.setValue(getRoot().getResources().getString(R.string.common_code));

			setBindingInverseListener(textInput2, commonCodeBinding, commonCodeListener);

			textInput3.setValue(getRoot().getResources().getString(R.string.project_comment));
			setBindingInverseListener(textInput3, projectCommentBinding, projectCommentListener);

			expandableRow.setTitle(getRoot().getResources().getString(R.string.consultant));
			expandableRow.setExpanded(true);
			textInput4.setValue(getRoot().getResources().getString(R.string.contact_person));
			setBindingInverseListener(textInput4, contactPersonBinding, contactPersonListener);

			dateFilter.setLabel(getRoot().getResources().getString(R.string.common_end_date));
			dateFilter.setEnabled(true);

			imageActions.setHint(getRoot().getResources().getString(R.string.image));

			imageActions.setHighlighted(true);
			imageActions.setActive(true);
			textInput5.setValue(getRoot().getResources().getString(R.string.mobile));
			setBindingInverseListener(textInput5, mobileBinding, mobileListener);

			textInput6.setValue(getRoot().getResources().getString(R.string.common_name));
			setBindingInverseListener(textInput6, commonNameBinding, commonNameListener);

			textInput7.setValue(getRoot().getResources().getString(R.string.owner_email));
			setBindingInverseListener(textInput7, ownerEmailBinding, ownerEmailListener);

			textInput8.setValue(getRoot().getResources().getString(R.string.owner_mobile));
			setBindingInverseListener(textInput8, ownerMobileBinding, ownerMobileListener);

			textInput9.setValue(getRoot().getResources().getString(R.string.site_owner_name));
			setBindingInverseListener(textInput9, siteOwnerNameBinding, siteOwnerNameListener);

			textInput10.setValue(getRoot().getResources().getString(R.string.project_per_floor_sanitary));
			setBindingInverseListener(textInput10, perFloorSanitaryBinding, perFloorSanitaryListener);

			textInput11.setValue(getRoot().getResources().getString(R.string.project_per_floor_tiles));
			setBindingInverseListener(textInput11, perFloorTilesBinding, perFloorTilesListener);

			expandableRow2.setTitle(getRoot().getResources().getString(R.string.product_line));
			expandableRow2.setExpanded(true);

			spinnerItem1.setSelectedValue(getRoot().getResources().getString(R.string.project_sampled_status));

			spinnerItem2.setSelectedValue(getRoot().getResources().getString(R.string.site_owner_type));

			spinnerItem3.setSelectedValue(getRoot().getResources().getString(R.string.site_type));
			dateFilter2.setLabel(getRoot().getResources().getString(R.string.common_start_date));
			dateFilter2.setEnabled(true);

			spinnerItem4.setSelectedValue(getRoot().getResources().getString(R.string.common_status));

			textInput12.setValue(getRoot().getResources().getString(R.string.project_storied));
			setBindingInverseListener(textInput12, storiedBinding, storiedListener);
		}

		// Each hint is written under the same mask as the block that computed it. A variable left
		// null because its block was skipped is therefore never pushed to a view.
		if ((dirtyFlags & 0x1800020000L) != 0) {

			textInput1.setHint(projectViewModelInputHint);
		}
		// Visibility follows the negated flag computed above, so it changes only on a new view
		// model or a full rebind.
		if ((dirtyFlags & 0x1800000000L) != 0) {

			ViewBinder.setVisibleIfTrue(textInput2.getRoot(), projectViewModelVisible);
		}
		if ((dirtyFlags & 0x1800000400L) != 0) {

			textInput2.setHint(projectViewModelRecordAudioHint);
		}
		if ((dirtyFlags & 0x1800008000L) != 0) {

			textInput3.setHint(projectViewModelAutoStartAudioHint);
		}
		if ((dirtyFlags & 0x1800000010L) != 0) {

			textInput4.setHint(projectViewModelContactPersonHint);
		}
		if ((dirtyFlags & 0x1800000004L) != 0) {

			// A null Calendar reaches dateFilter when there is no view model, no LiveData or no
			// value yet.
			dateFilter.setSelectedDate(projectViewModelEndDateValue);
		}
		if ((dirtyFlags & 0x1800000008L) != 0) {

			textInput5.setHint(projectViewModelLatitudeHint);
		}
		if ((dirtyFlags & 0x1900000000L) != 0) {

			textInput6.setHint(projectViewModelOwnerMobileHint);
		}
		if ((dirtyFlags & 0x1820000000L) != 0) {

			textInput7.setHint(projectViewModelSiteOwnerMobileHint);
		}
		if ((dirtyFlags & 0x1800040000L) != 0) {

			textInput8.setHint(projectViewModelSiteOwnerNameHint);
		}
		if ((dirtyFlags & 0x1800200000L) != 0) {

			textInput9.setHint(projectViewModelSiteOwnerHint);
		}
		if ((dirtyFlags & 0x1800000800L) != 0) {

			textInput10.setHint(projectViewModelTilesHint2);
		}
		if ((dirtyFlags & 0x1810000000L) != 0) {

			textInput11.setHint(projectViewModelProjectCommentHint);
		}
		if ((dirtyFlags & 0x1800004000L) != 0) {

			dateFilter2.setSelectedDate(projectViewModelStartDateValue);
		}
		if ((dirtyFlags & 0x1c00000000L) != 0) {

			textInput12.setHint(projectViewModelCommonCodeHint);
		}

		// These fields are stored after all the setBindingInverseListener calls above, so each
		// call received the listener from the previous full pass as the one to remove. The same
		// listener objects are reused, so later passes remove and re-add the same instance.
		if ((dirtyFlags & 0x1000000000L) != 0) {

			(addressBinding) = (addressListener);

			(commonCodeBinding) = (commonCodeListener);

			(projectCommentBinding) = (projectCommentListener);

			(contactPersonBinding) = (contactPersonListener);

			(mobileBinding) = (mobileListener);

			(commonNameBinding) = (commonNameListener);

			(ownerEmailBinding) = (ownerEmailListener);

			(ownerMobileBinding) = (ownerMobileListener);

			(siteOwnerNameBinding) = (siteOwnerNameListener);

			(perFloorSanitaryBinding) = (perFloorSanitaryListener);

			(perFloorTilesBinding) = (perFloorTilesListener);

			(storiedBinding) = (storiedListener);
		}
		// Each include runs its pending bindings only after this binding has pushed its labels and
		// hints into it, so those values render in this same pass.
		executeBindingsOn(textInput6);
		executeBindingsOn(textInput2);
		executeBindingsOn(textInput1);
		executeBindingsOn(textInput5);
		executeBindingsOn(spinnerItem3);
		executeBindingsOn(spinnerItem2);
		executeBindingsOn(textInput9);
		executeBindingsOn(textInput8);
		executeBindingsOn(textInput7);
		executeBindingsOn(expandableRow2);
		executeBindingsOn(spinnerItem4);
		executeBindingsOn(textInput4);
		executeBindingsOn(expandableRow);
		executeBindingsOn(dateFilter2);
		executeBindingsOn(dateFilter);
		executeBindingsOn(textInput3);
		executeBindingsOn(textInput12);
		executeBindingsOn(textInput11);
		executeBindingsOn(textInput10);
		executeBindingsOn(spinnerItem1);
		executeBindingsOn(imageActions);
	}

	@Override
	public boolean hasPendingBindings() {

		// This binding's own flags are checked first under the lock; then the includes are
		// checked, returning at the first one that has work.
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (textInput6.hasPendingBindings()) {
			return true;
		}
		if (textInput2.hasPendingBindings()) {
			return true;
		}
		if (textInput1.hasPendingBindings()) {
			return true;
		}
		if (textInput5.hasPendingBindings()) {
			return true;
		}
		if (spinnerItem3.hasPendingBindings()) {
			return true;
		}
		if (spinnerItem2.hasPendingBindings()) {
			return true;
		}
		if (textInput9.hasPendingBindings()) {
			return true;
		}
		if (textInput8.hasPendingBindings()) {
			return true;
		}
		if (textInput7.hasPendingBindings()) {
			return true;
		}
		if (expandableRow2.hasPendingBindings()) {
			return true;
		}
		if (spinnerItem4.hasPendingBindings()) {
			return true;
		}
		if (textInput4.hasPendingBindings()) {
			return true;
		}
		if (expandableRow.hasPendingBindings()) {
			return true;
		}
		if (dateFilter2.hasPendingBindings()) {
			return true;
		}
		if (dateFilter.hasPendingBindings()) {
			return true;
		}
		if (textInput3.hasPendingBindings()) {
			return true;
		}
		if (textInput12.hasPendingBindings()) {
			return true;
		}
		if (textInput11.hasPendingBindings()) {
			return true;
		}
		if (textInput10.hasPendingBindings()) {
			return true;
		}
		if (spinnerItem1.hasPendingBindings()) {
			return true;
		}
		if (imageActions.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// The flags are replaced rather than OR-ed, which drops any pending slot bits. That
			// loses nothing, because bit 36 is in every mask, so the full pass reads every field
			// anyway. The includes are invalidated too, and requestRebind schedules one pass for
			// the whole tree.
			dirtyFlags = 0x1000000000L;
		}
		textInput6.invalidateAll();
		textInput2.invalidateAll();
		textInput1.invalidateAll();
		textInput5.invalidateAll();
		spinnerItem3.invalidateAll();
		spinnerItem2.invalidateAll();
		textInput9.invalidateAll();
		textInput8.invalidateAll();
		textInput7.invalidateAll();
		expandableRow2.invalidateAll();
		spinnerItem4.invalidateAll();
		textInput4.invalidateAll();
		expandableRow.invalidateAll();
		dateFilter2.invalidateAll();
		dateFilter.invalidateAll();
		textInput3.invalidateAll();
		textInput12.invalidateAll();
		textInput11.invalidateAll();
		textInput10.invalidateAll();
		spinnerItem1.invalidateAll();
		imageActions.invalidateAll();
		requestRebind();
	}
}
