package app.attendance2;

import androidx.databinding.j_2;
import androidx.lifecycle.ViewModel;

public class MessageViewModel extends ViewModel {

    /**
     * The three holders are final, so bindings keep the same instances for the model's whole
     * lifetime.
     */
    private final j_2<String> titleMessage = new j_2<>();
    private final j_2<String> subtitleMessage = new j_2<>();
    private final j_2<String> errorMessage = new j_2<>();

    public j_2<String> getErrorMessage() {
        return errorMessage;
    }

    public j_2<String> getSubtitleMessage() {
        return subtitleMessage;
    }

    public j_2<String> getTitleMessage() {
        return titleMessage;
    }

}
