package target;

/**
 * Request id of the target amount results that DashboardV2TabFragment routes by the AmountHolder
 * count code. No screen in the tree starts this request.
 */
public class TargetAmountTask {
    public static Integer requestId = TargetAmountTask.class.getName().hashCode();
}
