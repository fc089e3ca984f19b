/*
 * Keeps invoice state as two LiveData values posted from any thread, plus a plain flag computed
 * from a permission and an order count. The posted values and the computed flag are independent,
 * so setInvoiceAllowed does not change what isInvoiceAllowed returns.
 */
package app.order3;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import permission.ActionPermission;
import app.support.PermissionUtils;

public class InvoiceViewModel extends ViewModel {
    private MutableLiveData<Integer> orderCountLive = new MutableLiveData<>();
    private MutableLiveData<Boolean> invoiceAllowedLive = new MutableLiveData<>();
    private boolean invoiceAllowed;

    public LiveData<Boolean> getInvoiceAllowedLive() {
        return invoiceAllowedLive;
    }

    public LiveData<Integer> getOrderCountLive() {
        return orderCountLive;
    }

    public boolean isPositiveCount(int orderCount) {
        return orderCount > 0;
    }

    public boolean isInvoiceAllowed() {
        return invoiceAllowed;
    }

    public void setInvoiceAllowed(Boolean allowed) {
        this.invoiceAllowedLive.postValue(allowed);
    }

    /**
     * True only with the CREATE_CUSTOMER_RETAILER_INVOICE permission and an order count of exactly
     * 0; a null count or 3 gives false.
     */
    public void loadInvoiceAllowed(Context context, Integer orderCount) {
        boolean canCreateInvoice = orderCount != null && orderCount.equals(0);
        this.invoiceAllowed = PermissionUtils.hasPermission(context, ActionPermission.CREATE_CUSTOMER_RETAILER_INVOICE) && canCreateInvoice;
    }

    public void setOrderCount(Integer orderCount) {
        orderCountLive.postValue(orderCount);
    }
}
