package app.api;

import com.dalveno.generic.dto.OtpDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseSuccessResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The token goes into the Authorization header exactly as passed, so it must already carry any
 * prefix the server expects. A null token leaves the header out. generateOtp sends no header at
 * all.
 */
public interface OtpApi {
  /**
   * Generate OTP for self
   *
   * <p>Generate OTP for the user given by the Authorization header
   *
   * @param token Authorization header value
   * @param otp OtpDTO object
   * @return response after generating OTP
   */
  @POST("otp/generateForSelf")
  Call<BaseAddResponse> generateSelfOtp(
      @Header(value = "Authorization") String token, @Body OtpDTO otp);
  /**
   * Validate OTP
   *
   * <p>Validate OTP for the user given by the Authorization header
   *
   * @param token Authorization header value
   * @param otp OtpDTO object
   * @return status about OTP validation
   */
  @POST("otp/validate")
  Call<BaseSuccessResponse> validateOtp(
      @Header(value = "Authorization") String token, @Body OtpDTO otp);
  /**
   * Generate OTP
   *
   * @param otp OtpDTO object
   * @return status about OTP generation
   */
  @POST("otp/generate")
  Call<BaseAddResponse> generateOtp(@Body OtpDTO otp);
}
