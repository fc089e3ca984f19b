/*
 * Abstract binding that exposes two child bindings as final fields, a month and year filter
 * binding as header and a top filter binding as footer.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderFooterBinding extends ViewDataBinding {
  public final FilterMonthYearBinding headerBinding;
  public final FilterTopLayoutBinding footerBinding;

  protected HeaderFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FilterMonthYearBinding headerBinding, FilterTopLayoutBinding footerBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBinding = headerBinding;
    this.footerBinding = footerBinding;
  }
}
