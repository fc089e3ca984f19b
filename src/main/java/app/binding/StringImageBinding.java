/*
 * Abstract holder for one image view, with abstract setters and protected fields for a title and a
 * subtitle string that subclasses implement.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class StringImageBinding extends ViewDataBinding {
  public final ImageView imageView;

  protected StringImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);

  protected String title;

  protected String subtitle;
}
