/*
 * Holds the latest notice list as LiveData for the fragment; setNotices uses postValue, so loaders
 * may call it from any thread and observers receive it on the main thread.
 */
package notice2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.MyNoticeListDTO;

import java.util.List;

public class NoticeListViewModel extends ViewModel {
    private MutableLiveData<List<MyNoticeListDTO>> notices = new MutableLiveData<>();

    public LiveData<List<MyNoticeListDTO>> getNotices() {
        return notices;
    }

    public void setNotices(List<MyNoticeListDTO> notices) {
        this.notices.postValue(notices);
    }
}
