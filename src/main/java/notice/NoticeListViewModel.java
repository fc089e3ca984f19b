package notice;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.r_2;

import com.dalveno.generic.dto.MyNoticeListDTO;

import java.util.List;

/**
 * Holds the notice list for the list screen. Callers observe it read-only through getNotices and
 * replace it with setNotices.
 */
public class NoticeListViewModel extends ViewModel {

    // region variables
    private r_2<List<MyNoticeListDTO>> notices = new r_2<>();
    // endregion

    // region Getter/Setter
    public LiveData<List<MyNoticeListDTO>> getNotices() {
        return notices;
    }

    // endregion

    // region Event Handlers
    public void setNotices(List<MyNoticeListDTO> notices) {
        this.notices.l(notices);
    }
    // endregion
}
