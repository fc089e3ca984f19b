/*
 * Exposes three observable strings (title, subtitle and error) for a data-bound layout. The fields
 * are final, so callers change the text by calling set on the returned ObservableField, not by
 * replacing it.
 */
package app.attendance2;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

public class MessageViewModel extends ViewModel {

    private final ObservableField<String> titleMessage = new ObservableField<>();
    private final ObservableField<String> subtitleMessage = new ObservableField<>();
    private final ObservableField<String> errorMessage = new ObservableField<>();

    public ObservableField<String> getErrorMessage() {
        return errorMessage;
    }

    public ObservableField<String> getSubtitleMessage() {
        return subtitleMessage;
    }

    public ObservableField<String> getTitleMessage() {
        return titleMessage;
    }

}
