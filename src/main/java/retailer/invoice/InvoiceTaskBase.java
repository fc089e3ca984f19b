/*
 * Bare BasePresenter subclass whose protected constructor passes a null context and listener
 * upward.
 */
package retailer.invoice;

import app.network.BasePresenter;

/** ইনভয়েস সম্পর্কিত কাজের বেজ */
public class InvoiceTaskBase extends BasePresenter {

  public static Integer requestCode = InvoiceTaskBase.class.getName().hashCode();

  protected InvoiceTaskBase() {
    super(null, null);
  }
}
