/*
 * Declares a single parameterless GET that fetches the list of banks.
 */
package app.api;

import com.dalveno.generic.response.BankListResponse;
import retrofit2.Call;
import retrofit2.http.GET;

public interface BankService {

    @GET("bank/list")
    Call<BankListResponse> listBanks();
}
