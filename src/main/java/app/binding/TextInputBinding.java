/*
 * Declares a binding around one TextInputEditText, with value and hint strings set through
 * abstract setters. getValue returns the stored value field, not the edit text's current contents,
 * so typing alone does not change what it returns.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;

public abstract class TextInputBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextInputEditText etInput;
  protected String value;
  protected String hint;

  protected TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText etInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
  }

  @Nullable
  public String getValue() {
    return value;
  }

  public abstract void setHint(@Nullable String hint);

  public abstract void setValue(@Nullable String value);
}
