/*
 * Turns organization bank-account DTOs into IdentifiedEntity pairs that hold each account's id and
 * bank name.
 */
package app.mapper;

import com.dalveno.generic.dto.OrganizationBankAccountDTO;

import java.util.ArrayList;
import java.util.List;

import app.model.IdentifiedEntity;

public class BankAccountMapper {

    public static List<IdentifiedEntity> toBankAccountList(
            List<OrganizationBankAccountDTO> dtoList) {
        // A null input list gives null rather than an empty list, and each null element maps to a
        // null entry, so output size and order match the input.
        List<IdentifiedEntity> list = null;
        if (dtoList != null) {
            list = new ArrayList<>();
            for (OrganizationBankAccountDTO dto : dtoList) {
                list.add(toBankAccountItem(dto));
            }
        }
        return list;
    }

    public static IdentifiedEntity toBankAccountItem(OrganizationBankAccountDTO dto) {
        return dto != null ? new IdentifiedEntity(dto.getId(), dto.getBankName()) : null;
    }
}
