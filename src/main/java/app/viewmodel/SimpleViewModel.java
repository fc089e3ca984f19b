package app.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Declares no state or behaviour of its own beyond what ViewModel provides.
 */
public class SimpleViewModel extends ViewModel {

}
