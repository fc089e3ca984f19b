/*
 * Empty ViewModel with no state or methods of its own.
 */
package notice2;

import androidx.lifecycle.ViewModel;

public class NoticeViewModel extends ViewModel {
}
