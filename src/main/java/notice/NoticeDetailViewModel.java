package notice;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.r_2;

import com.dalveno.generic.dto.MyNoticeDTO;

/**
 * Holds the notice shown on the detail screen. It is exposed to observers only as read-only
 * LiveData.
 */
public class NoticeDetailViewModel extends ViewModel {
    private r_2<MyNoticeDTO> notice = new r_2<>();
    private r_2<Long> noticeId = new r_2<>();

    public LiveData<MyNoticeDTO> getNotice() {
        return notice;
    }

    public void setNotice(MyNoticeDTO notice) {
        this.notice.n(notice);
    }

}
