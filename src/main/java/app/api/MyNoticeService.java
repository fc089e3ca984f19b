/*
 * Declares GETs for the current user's notices: a list, one notice's detail by id, and a
 * has-update check.
 */
package app.api;

import com.dalveno.generic.response.MyNoticeDetailsResponse;
import com.dalveno.generic.response.NoticeBoardHasUpdateResponse;
import com.dalveno.generic.response.NoticeBoardListResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MyNoticeService {

    @GET("hrws/api/noticeBoard/my-notice/list")
    Call<NoticeBoardListResponse> listMyNotices();

    /**
     * Retrofit omits a query parameter whose value is null, so a null id sends the request with no
     * id at all.
     */
    @GET("hrws/api/noticeBoard/my-notice/detail")
    Call<MyNoticeDetailsResponse> getMyNoticeDetails(@Query("id") Long id);

    @GET("hrws/api/noticeBoard/my-notice/has-update")
    Call<NoticeBoardHasUpdateResponse> hasNoticeUpdate();
}
