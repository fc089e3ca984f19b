package app.order3;

import androidx.lifecycle.ViewModel;

/**
 * Holds no state; summaries come from OrderSummaryViewModel.
 */
public class OrderSummaryProductViewModel extends ViewModel {}
