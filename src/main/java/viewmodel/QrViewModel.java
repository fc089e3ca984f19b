package viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * View model of the QR code generator screen; it holds no state of its own.
 */
public class QrViewModel extends ViewModel {
}
