/*
 * Binds a FridgeEditViewModel to a form of text fields and a customer summary: brand, model,
 * serial and size are bound both ways, while the purchase year and the customer are bound one way.
 * Each observed field sits in a registration slot from 0 to 5, and a change to it sets one dirty
 * bit: model 0x1, serial 0x2, purchase year 0x4, brand 0x8, size 0x10, customer 0x20. setViewModel
 * sets 0x40 and invalidateAll sets 0x80. executeBindings snapshots and clears those bits, re-reads
 * each field whose mask matches and pushes the values into the views, while the four inverse
 * listeners copy user edits back into their ObservableFields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.base.ViewBinder;
import app.fridge2.FridgeEditViewModel;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.robiSfa.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class SerialFormBinding extends OrderFormBinding {

    /**
     * There are no included layouts, so mapBindings resolves only the tagged views and the ids
     * listed below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // These views are found by id rather than by binding tag, and each goes to the listed slot
        // of the 27-entry bindings array; slots 0 to 9 hold the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvCustomer, 10);
        sViewsWithIds.put(R.id.tvCustomerCodeTitle, 11);
        sViewsWithIds.put(R.id.cvSerial, 12);
        sViewsWithIds.put(R.id.glEnd, 13);
        sViewsWithIds.put(R.id.etSerialLayout, 14);
        sViewsWithIds.put(R.id.iv_scan, 15);
        sViewsWithIds.put(R.id.tvAddSerial, 16);
        sViewsWithIds.put(R.id.llOthers, 17);
        sViewsWithIds.put(R.id.cvBrand, 18);
        sViewsWithIds.put(R.id.cvModel, 19);
        sViewsWithIds.put(R.id.cvPurchaseYear, 20);
        sViewsWithIds.put(R.id.cvSize, 21);
        sViewsWithIds.put(R.id.cvImage, 22);
        sViewsWithIds.put(R.id.iv_browse_image, 23);
        sViewsWithIds.put(R.id.iv_capture_image, 24);
        sViewsWithIds.put(R.id.image, 25);
        sViewsWithIds.put(R.id.btn_submit, 26);
    }

    /**
     * Shows the customer's address. It is bindings[4] and is set in executeBindings through
     * ViewBinder.setTextOrHide.
     */
    private final TextView marketView;

    /**
     * Writes etFirst's text back into viewModel.brand on each edit. Nothing is stored while the
     * view model or its field is null.
     */
    private InverseBindingListener codeListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    // Inverse of viewModel.brand.get()
                    //         is viewModel.brand.set((java.lang.String) callbackArg_0)
                    java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etFirst);
                    // localize variables for thread safety
                    FridgeEditViewModel viewModel = mViewModel;
                    ObservableField<java.lang.String> viewModelBrand = null;

                    if (viewModel != null) {
                        viewModelBrand = viewModel.getBrand();

                        if (viewModelBrand != null) {
                            // ObservableField.set notifies only when the value differs. A change
                            // then sets dirty bit 0x8, and the rebind that follows passes the same
                            // text back to etFirst through TextViewBindingAdapter.setText.
                            viewModelBrand.set(callbackArg_0);
                        }
                    }
                }
            };
    /**
     * Writes etSecond's text back into viewModel.model, with the same null handling.
     */
    private InverseBindingListener nameListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    // Inverse of viewModel.model.get()
                    //         is viewModel.model.set((java.lang.String) callbackArg_0)
                    java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etSecond);
                    // localize variables for thread safety
                    FridgeEditViewModel viewModel = mViewModel;
                    ObservableField<java.lang.String> viewModelModel = null;

                    if (viewModel != null) {
                        viewModelModel = viewModel.getModel();

                        if (viewModelModel != null) {
                            viewModelModel.set(callbackArg_0);
                        }
                    }
                }
            };
    /**
     * Writes etFourth's text back into viewModel.serial, with the same null handling.
     */
    private InverseBindingListener phoneListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    // Inverse of viewModel.serial.get()
                    //         is viewModel.serial.set((java.lang.String) callbackArg_0)
                    java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etFourth);
                    // localize variables for thread safety
                    FridgeEditViewModel viewModel = mViewModel;
                    ObservableField<java.lang.String> viewModelSerial = null;

                    if (viewModel != null) {
                        viewModelSerial = viewModel.getSerial();

                        if (viewModelSerial != null) {
                            viewModelSerial.set(callbackArg_0);
                        }
                    }
                }
            };
    /**
     * Writes etFifth's text back into viewModel.size, with the same null handling.
     */
    private InverseBindingListener remarksListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    // Inverse of viewModel.size.get()
                    //         is viewModel.size.set((java.lang.String) callbackArg_0)
                    java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etFifth);
                    // localize variables for thread safety
                    FridgeEditViewModel viewModel = mViewModel;
                    ObservableField<java.lang.String> viewModelSize = null;

                    if (viewModel != null) {
                        viewModelSize = viewModel.getSize();

                        if (viewModelSize != null) {
                            viewModelSize.set(callbackArg_0);
                        }
                    }
                }
            };

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x80. Bits
     * 0x100 and 0x200 are only ever set on the local copy in executeBindings.
     */
    private long mDirtyFlags = -1;

    public SerialFormBinding(DataBindingComponent bindingComponent, View root) {
        // There are 27 slots, one for each view the binding tracks, whether found by tag or by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private SerialFormBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // localFieldCount 6 matches registration slots 0 to 5. The view arguments must stay in the
        // order of OrderFormBinding's constructor parameters, each cast from its bindings slot.
        super(bindingComponent, root, 6
                , (Button) bindings[26]
                , (ConstraintLayout) bindings[18]
                , (ConstraintLayout) bindings[10]
                , (ConstraintLayout) bindings[22]
                , (ConstraintLayout) bindings[19]
                , (ConstraintLayout) bindings[20]
                , (ConstraintLayout) bindings[12]
                , (ConstraintLayout) bindings[21]
                , (TextInputEditText) bindings[6]
                , (TextInputEditText) bindings[7]
                , (TextInputEditText) bindings[8]
                , (TextInputEditText) bindings[5]
                , (TextInputLayout) bindings[14]
                , (TextInputEditText) bindings[9]
                , (Guideline) bindings[13]
                , (ImageView) bindings[25]
                , (ImageView) bindings[23]
                , (ImageView) bindings[24]
                , (ImageView) bindings[15]
                , (LinearLayout) bindings[17]
                , (ScrollView) bindings[0]
                , (Button) bindings[16]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[11]
                , (TextView) bindings[1]
        );
        // Clears the binding tags that mapBindings read to locate these views.
        this.etFirst.setTag(null);
        this.etSecond.setTag(null);
        this.etThird.setTag(null);
        this.etFourth.setTag(null);
        this.etFifth.setTag(null);
        this.marketView = (TextView) bindings[4];
        this.marketView.setTag(null);
        this.scrollView.setTag(null);
        this.tvOne.setTag(null);
        this.tvTwo.setTag(null);
        this.tvFour.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first pass with 0x80 can set all
        // text and attach the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: 0x80 is in every field mask, so this one bit re-reads all
            // six fields and reattaches the text watchers.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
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
    public void setViewModel(FridgeEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x40 is in each field mask (0xc1 through 0xe0), so a new view model makes all six
            // fields be re-read and re-registered. It does not reattach the watchers, and their
            // listeners read mViewModel at edit time.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot passed to updateRegistration or
        // updateLiveDataRegistration in executeBindings, so these cases must stay in step with
        // those calls.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelModel((ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelSerial((ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelPurchaseYear((ObservableField<java.lang.Integer>) object, fieldId);
            case 3:
                return onChangeViewModelBrand((ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModelSize((ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangeViewModelCustomer((LiveData<CustomerDTO>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelModel(ObservableField<java.lang.String> object, int fieldId) {
        // Only fieldId 0, the whole-value change, sets the bit; other ids return false and request
        // no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPurchaseYear(ObservableField<java.lang.Integer> object, int fieldId) {
        // Same rule; bit 0x4 also decides which purchase-year text branch runs in executeBindings.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * LiveData changes also arrive with fieldId 0. Bit 0x20 refreshes all four customer views.
     */
    private boolean onChangeViewModelCustomer(LiveData<CustomerDTO> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSerial(ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBrand(ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSize(ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears it under the lock, so a change that arrives mid-pass sets
        // fresh bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        FridgeEditViewModel viewModel = mViewModel;
        // The locals start as null. A block skipped in this pass leaves a null that is never
        // written, because each view update checks the same mask as its read.
        java.lang.String viewModelModelGet = null;
        java.lang.String viewModelSerialGet = null;
        java.lang.Integer viewModelPurchaseYearGet = null;
        boolean viewModelPurchaseYearJavaLangObjectNull = false;
        java.lang.String viewModelBrandGet = null;
        java.lang.String viewModelSizeGet = null;
        java.lang.String customerAddress = null;
        java.lang.String customerCode = null;
        java.lang.String customerName = null;
        boolean isAddressVisibility = false;
        java.lang.String viewModelPurchaseYearGetJavaIoPrintModel0String = null;

        // 0xff covers the eight bits kept in mDirtyFlags; the two higher bits are added below only
        // to this local copy.
        if ((dirtyFlags & 0xffL) != 0) {

            // 0xc1 is 0x80 | 0x40 | 0x1, so the model is re-read on a full invalidate, on a new
            // view model, or when the model field itself changes.
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableField<java.lang.String> viewModelModel = null;
                if (viewModel != null) {
                    // read viewModel.model
                    viewModelModel = viewModel.getModel();
                }
                // Moves slot 0 to the current field, or clears it when the view model or its field
                // is null, so a replaced view model's old field stops triggering rebinds.
                updateRegistration(0, viewModelModel);

                if (viewModelModel != null) {
                    // read viewModel.model.get()
                    viewModelModelGet = viewModelModel.get();
                }
            }
            // Same pattern for serial with bit 0x2 and slot 1; each following block uses its own
            // bit and slot.
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField<java.lang.String> viewModelSerial = null;
                if (viewModel != null) {
                    // read viewModel.serial
                    viewModelSerial = viewModel.getSerial();
                }
                updateRegistration(1, viewModelSerial);

                if (viewModelSerial != null) {
                    // read viewModel.serial.get()
                    viewModelSerialGet = viewModelSerial.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField<java.lang.Integer> viewModelPurchaseYear = null;
                if (viewModel != null) {
                    // read viewModel.purchaseYear
                    viewModelPurchaseYear = viewModel.getPurchaseYear();
                }
                // Slot 2. A null year, including one caused by a null view model, still reaches
                // the check below and picks 0x100.
                updateRegistration(2, viewModelPurchaseYear);

                if (viewModelPurchaseYear != null) {
                    // read viewModel.purchaseYear.get()
                    viewModelPurchaseYearGet = viewModelPurchaseYear.get();
                }

                // read ((viewModel.purchaseYear.get()) != (null))
                viewModelPurchaseYearJavaLangObjectNull = (viewModelPurchaseYearGet) != (null);
                // Records which text the year needs: 0x200 for a value and 0x100 for none. For
                // example, a year of 2019 sets 0x200 and later becomes "2019", while null sets
                // 0x100 and later becomes an empty string.
                if (viewModelPurchaseYearJavaLangObjectNull) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableField<java.lang.String> viewModelBrand = null;
                if (viewModel != null) {
                    // read viewModel.brand
                    viewModelBrand = viewModel.getBrand();
                }
                updateRegistration(3, viewModelBrand);

                if (viewModelBrand != null) {
                    // read viewModel.brand.get()
                    viewModelBrandGet = viewModelBrand.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableField<java.lang.String> viewModelSize = null;
                if (viewModel != null) {
                    // read viewModel.size
                    viewModelSize = viewModel.getSize();
                }
                updateRegistration(4, viewModelSize);

                if (viewModelSize != null) {
                    // read viewModel.size.get()
                    viewModelSizeGet = viewModelSize.get();
                }
            }
            // 0xe0 is 0x80 | 0x40 | 0x20, where 0x20 is the customer LiveData's bit.
            if ((dirtyFlags & 0xe0L) != 0) {
                LiveData<CustomerDTO> viewModelCustomer = null;
                if (viewModel != null) {
                    // read viewModel.customer
                    viewModelCustomer = viewModel.getCustomer();
                }
                // LiveData uses its own registration call. Slot 5 matches case 5 in onFieldChange.
                updateLiveDataRegistration(5, viewModelCustomer);

                CustomerDTO viewModelCustomerGet = null;
                if (viewModelCustomer != null) {
                    // read viewModel.customer.getValue()
                    viewModelCustomerGet = viewModelCustomer.getValue();
                }

                // With no customer value, all three strings stay null and are passed on to the
                // views as null.
                if (viewModelCustomerGet != null) {
                    customerAddress = viewModelCustomerGet.getAddress();
                    customerCode = viewModelCustomerGet.getCustomerCode();
                    customerName = viewModelCustomerGet.getCustomerName();
                }

                // True only when a customer exists and its address is non-null; this value drives
                // tvOne's visibility.
                isAddressVisibility = (customerAddress) != (null);
            }
        }

        // This bit is set only when the year is non-null, so safeUnbox never receives null here.
        if ((dirtyFlags & 0x200L) != 0) {
            // read String.valueOf(viewModel.purchaseYear.get())
            viewModelPurchaseYearGetJavaIoPrintModel0String = String.valueOf(ViewDataBinding.safeUnbox(viewModelPurchaseYearGet));
        }

        if ((dirtyFlags & 0xc4L) != 0) {
            // an unset purchase year is shown as empty text
            if (!viewModelPurchaseYearJavaLangObjectNull) {
                viewModelPurchaseYearGetJavaIoPrintModel0String = "";
            }
        } else {
            // Harmless when the year is not dirty, since etThird is only updated under
            // the same 0xc4 mask.
            viewModelPurchaseYearGetJavaIoPrintModel0String = null;
        }

        if ((dirtyFlags & 0xc8L) != 0) {
            // Written whenever brand is dirty, including a null value when the view model or its
            // field is missing.
            TextViewBindingAdapter.setText(this.etFirst, viewModelBrandGet);
        }
        // Text watchers are attached only on a full invalidate, and each one forwards edits to its
        // inverse listener above.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etFirst, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, codeListener);
            TextViewBindingAdapter.setTextWatcher(this.etSecond, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, nameListener);
            TextViewBindingAdapter.setTextWatcher(this.etFourth, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, phoneListener);
            TextViewBindingAdapter.setTextWatcher(this.etFifth, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, remarksListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.etSecond, viewModelModelGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // Gets the year as a string, or an empty string when the year is null.
            TextViewBindingAdapter.setText(this.etThird, viewModelPurchaseYearGetJavaIoPrintModel0String);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.etFourth, viewModelSerialGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.etFifth, viewModelSizeGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // marketView gets the address, tvOne's visibility follows whether an address exists,
            // and tvTwo and tvFour get the customer code and name.
            ViewBinder.setTextOrHide(this.marketView, customerAddress);
            ViewBinder.setVisibleIfTrue(this.tvOne, isAddressVisibility);
            ViewBinder.setResourceText(this.tvTwo, customerCode);
            ViewBinder.setResourceText(this.tvFour, customerName);
        }
    }
}
