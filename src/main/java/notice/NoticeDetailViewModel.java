/*
 * Holds the notice shown on the detail screen as LiveData; setNotice uses setValue, so it must be
 * called on the main thread and active observers get the value at once.
 */
package notice;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.MyNoticeDTO;

public class NoticeDetailViewModel extends ViewModel {
    private MutableLiveData<MyNoticeDTO> notice = new MutableLiveData<>();
    private MutableLiveData<Long> noticeId = new MutableLiveData<>();

    public LiveData<MyNoticeDTO> getNotice() {
        return notice;
    }

    public void setNotice(MyNoticeDTO notice) {
        this.notice.setValue(notice);
    }

}
