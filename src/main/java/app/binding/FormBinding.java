/*
 * Two-way binds three text inputs to a MessageViewModel's title, subtitle and error
 * ObservableFields. executeBindings copies each field's value into its input and registers this
 * binding on the field, while three inverse listeners copy typed text back. A change in one field
 * sets only that field's dirty bit through onFieldChange, so only the matching input is rewritten.
 * setViewModel or invalidateAll rereads all three fields. Text watchers are attached only on a
 * full refresh, which the constructor triggers through invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.attendance2.MessageViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.robiSfa.R;
import com.google.android.material.textfield.TextInputEditText;

public class FormBinding extends ChangePasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The submit button is found by id into slot 4 and passed to the superclass. Slots 0 to 3
        // hold the scroll view and the three inputs.
        sViewsWithIds.put(R.id.btn_submit, 4);
    }

    // Inverse binding listeners: push edited text back into the view model
    private InverseBindingListener firstFieldListener = new InverseBindingListener() {
        // Runs after etFirst's text changes. The text is written into viewModel.titleMessage, or
        // dropped when the view model or that field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.titleMessage
            String tempString = TextViewBindingAdapter.getTextString(etFirst);
            // viewModel
            MessageViewModel viewModel = FormBinding.this.viewModel;
            // viewModel.titleMessage != null
            boolean viewModelTitleMessageJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.titleMessage
            ObservableField<String> viewModelTitleMessage = null;

            // Because of these null checks, text typed before a view model is set is not stored;
            // it stays only in the input until a later bind writes the field's value over it.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelTitleMessage = viewModel.getTitleMessage();

                viewModelTitleMessageJavaLangObjectNull = (viewModelTitleMessage) != (null);
                if (viewModelTitleMessageJavaLangObjectNull) {

                    // Setting the field notifies its observers when the value differs, and this
                    // binding is one of them. The change therefore comes back as dirty bit 0x4.
                    viewModelTitleMessage.set(tempString);
                }
            }
        }
    };
    private InverseBindingListener secondFieldListener = new InverseBindingListener() {
        // Same as the first listener, but for etSecond and viewModel.subtitleMessage.
        @Override
        public void onChange() {
            // Inverse of viewModel.subtitleMessage
            String tempString = TextViewBindingAdapter.getTextString(etSecond);
            // viewModel.subtitleMessage != null
            boolean viewModelSubtitleMessageJavaLangObjectNull = false;
            // viewModel
            MessageViewModel viewModel = FormBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.subtitleMessage
            ObservableField<String> viewModelSubtitleMessage = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSubtitleMessage = viewModel.getSubtitleMessage();

                viewModelSubtitleMessageJavaLangObjectNull = (viewModelSubtitleMessage) != (null);
                if (viewModelSubtitleMessageJavaLangObjectNull) {

                    viewModelSubtitleMessage.set(tempString);
                }
            }
        }
    };
    private InverseBindingListener thirdFieldListener = new InverseBindingListener() {
        // Same as the first listener, but for etThird and viewModel.errorMessage.
        @Override
        public void onChange() {
            // Inverse of viewModel.errorMessage
            String tempString = TextViewBindingAdapter.getTextString(etThird);
            // viewModel
            MessageViewModel viewModel = FormBinding.this.viewModel;
            // viewModel.errorMessage
            ObservableField<String> viewModelErrorMessage = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.errorMessage != null
            boolean viewModelErrorMessageJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelErrorMessage = viewModel.getErrorMessage();

                viewModelErrorMessageJavaLangObjectNull = (viewModelErrorMessage) != (null);
                if (viewModelErrorMessageJavaLangObjectNull) {

                    viewModelErrorMessage.set(tempString);
                }
            }
        }
    };
    /**
     * Bits: 0x1 errorMessage, 0x2 subtitleMessage, 0x4 titleMessage content changed, 0x8 view
     * model replaced, 0x10 full refresh.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final TextInputEditText etFirst;
    @NonNull
    private final TextInputEditText etSecond;
    @NonNull
    private final TextInputEditText etThird;

    public FormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, ids 0 to 2, track the error, subtitle and title ObservableFields
        // registered in executeBindings.
        super(bindingComponent, root, 3,
                (Button) bindings[4]);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.etFirst = (TextInputEditText) bindings[1];
        this.etFirst.setTag(null);
        this.etSecond = (TextInputEditText) bindings[2];
        this.etSecond.setTag(null);
        this.etThird = (TextInputEditText) bindings[3];
        this.etThird.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeViewModelErrorMessage(ObservableField<String> viewModelErrorMessage, int fieldId) {
        // fieldId 0 signals a change to the whole value, which is how ObservableField.set reports
        // it. Other ids return false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitleMessage(ObservableField<String> viewModelSubtitleMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitleMessage(ObservableField<String> viewModelTitleMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the slot passed to updateRegistration, so 0, 1 and 2 route to the error,
        // subtitle and title handlers. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorMessage((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitleMessage((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelTitleMessage((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MessageViewModel newViewModel) {
        // Only the reference is stored here. Registrations move to the new view model's fields on
        // the next executeBindings.
        this.viewModel = newViewModel;
        synchronized(this) {
            // Bit 0x8 appears in every field mask, so all three fields are reread.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // viewModel
        MessageViewModel viewModel = this.viewModel;
        // viewModel.errorMessage.get()
        String viewModelErrorMessageGet = null;
        // viewModel.subtitleMessage.get()
        String viewModelSubtitleMessageGet = null;
        // viewModel.titleMessage.get()
        String viewModelTitleMessageGet = null;

        // 0x19 means a full refresh, a new view model, or an errorMessage change; 0x1a and 0x1c
        // are the same with subtitleMessage or titleMessage. For example, a titleMessage change
        // alone gives flags 0x4, so only the 0x1c block runs and etSecond and etThird keep their
        // text.
        if ((dirtyFlags & 0x1fL) != 0L) {

            if((dirtyFlags & 0x19L) != 0L) {
                // viewModel.errorMessage
                ObservableField<String> viewModelErrorMessage = null;
                if (viewModel != null) {
                    viewModelErrorMessage = viewModel.getErrorMessage();
                }
                // updateRegistration points slot 0 at the current field, or clears it when the
                // field is null, so a replaced view model's field stops reaching this binding.
                updateRegistration(0, viewModelErrorMessage);
                // A null view model or field leaves the value null, which the input shows as empty
                // text.
                if (viewModelErrorMessage != null) {
                    viewModelErrorMessageGet = viewModelErrorMessage.get();
                }
            }
            if((dirtyFlags & 0x1aL) != 0L) {
                // viewModel.subtitleMessage
                ObservableField<String> viewModelSubtitleMessage = null;
                if (viewModel != null) {
                    viewModelSubtitleMessage = viewModel.getSubtitleMessage();
                }
                updateRegistration(1, viewModelSubtitleMessage);
                if (viewModelSubtitleMessage != null) {
                    viewModelSubtitleMessageGet = viewModelSubtitleMessage.get();
                }
            }
            if((dirtyFlags & 0x1cL) != 0L) {
                // viewModel.titleMessage
                ObservableField<String> viewModelTitleMessage = null;
                if (viewModel != null) {
                    viewModelTitleMessage = viewModel.getTitleMessage();
                }
                updateRegistration(2, viewModelTitleMessage);
                if (viewModelTitleMessage != null) {
                    viewModelTitleMessageGet = viewModelTitleMessage.get();
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            TextViewBindingAdapter.setText(this.etFirst, viewModelTitleMessageGet);
        }
        // Watchers are installed only when bit 0x10 is set, that is after invalidateAll, and they
        // stay in place across view model changes.
        if ((dirtyFlags & 0x10L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.etFirst, null, null, null, firstFieldListener);
            TextViewBindingAdapter.setTextWatcher(this.etSecond, null, null, null, secondFieldListener);
            TextViewBindingAdapter.setTextWatcher(this.etThird, null, null, null, thirdFieldListener);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            TextViewBindingAdapter.setText(this.etSecond, viewModelSubtitleMessageGet);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            TextViewBindingAdapter.setText(this.etThird, viewModelErrorMessageGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 alone selects every block, including the watcher setup.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

}
