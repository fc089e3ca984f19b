package app.order;

import androidx.lifecycle.ViewModel;

/**
 * Launch state of the order tab holder: whether the orders are primary, the order list type
 * (ORDER_TYPE) and whether the holder was opened from the dashboard. The order list tab is always
 * shown; the summary tab only when opened from the dashboard.
 */
public class OrderTabViewModel extends ViewModel {

    private boolean primaryOrder;
    private String orderType;
    private boolean fromDashboard;

    public void setPrimaryOrder(boolean primaryOrder) {
        this.primaryOrder = primaryOrder;
    }

    public boolean isPrimaryOrder() {
        return primaryOrder;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setFromDashboard(boolean fromDashboard) {
        this.fromDashboard = fromDashboard;
    }

    /**
     * The primary flag that the order list tab is built with.
     */
    public boolean getListType() {
        return primaryOrder;
    }

    /**
     * The list type (ORDER_TYPE) that the order list tab is built with; its approval status
     * follows from it.
     */
    public String getApproveStatus() {
        return orderType != null ? orderType : "";
    }

    public boolean shouldShowOrderList() {
        return true;
    }

    public boolean shouldShowSummary() {
        return fromDashboard;
    }
}
