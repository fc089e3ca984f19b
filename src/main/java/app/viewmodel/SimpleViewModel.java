package app.viewmodel;

import androidx.lifecycle.a0_2;

/**
 * Declares no state or behaviour of its own beyond what a0_2 provides.
 */
public class SimpleViewModel extends a0_2 {

}
