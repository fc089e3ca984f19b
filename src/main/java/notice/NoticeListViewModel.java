/*
 * Keeps the notice list as LiveData for the list screen; setNotices uses postValue, so it can run
 * off the main thread, and back-to-back posts deliver only the last list.
 */
package notice;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.MyNoticeListDTO;

import java.util.List;

public class NoticeListViewModel extends ViewModel {

    // region variables
    private MutableLiveData<List<MyNoticeListDTO>> notices = new MutableLiveData<>();
    // endregion

    // region Getter/Setter
    public LiveData<List<MyNoticeListDTO>> getNotices() {
        return notices;
    }

    // endregion

    // region Event Handlers
    public void setNotices(List<MyNoticeListDTO> notices) {
        this.notices.postValue(notices);
    }
    // endregion
}
