package app.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorBankAccountListResponse;

public interface DistributorBankAccountApi {
    /**
     * Takes one SearchCriteriaDTO. The path has no service prefix.
     */
    @fd.o_2("distributorBankAccount/list")
    dd.b_2<DistributorBankAccountListResponse> listDistributorBankAccounts(@fd.a_2 SearchCriteriaDTO criteriaDTO);
}
