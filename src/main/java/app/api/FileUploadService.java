/*
 * Declares multipart upload calls that each send one prebuilt MultipartBody.Part, whose own
 * headers carry the form field name and file name, plus a parameterless check GET; every upload
 * returns a BaseAddResponse.
 */
package app.api;

import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.CheckResponse;
import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface FileUploadService {

    @GET("check")
    Call<CheckResponse> checkConnection();

    @Multipart
    @POST("file/upload/retailerTradeLicence")
    Call<BaseAddResponse> uploadRetailerTradeLicence(@Part MultipartBody.Part multiPartImage);

    @Multipart
    @POST("file/upload")
    Call<BaseAddResponse> uploadFile(@Part MultipartBody.Part multiPartImage);

    @Multipart
    @POST("file/upload/retailer")
    Call<BaseAddResponse> uploadRetailerFile(@Part MultipartBody.Part multiPartImage);

    /**
     * Retrofit percent-encodes the destination because encoded is not set, so a value containing a
     * slash stays a single path segment rather than adding levels.
     */
    @Multipart
    @POST("file/upload/{destination}")
    Call<BaseAddResponse> uploadFileTo(@Path("destination") String destination, @Part MultipartBody.Part multiPartImage);

    @Multipart
    @POST("file/upload/attendance")
    Call<BaseAddResponse> uploadAttendanceFile(@Part MultipartBody.Part multiPartImage);

}
