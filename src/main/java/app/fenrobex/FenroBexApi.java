package app.fenrobex;

import com.dalveno.generic.dto.akijPlastics.FenroBexAddRequestDto;
import com.dalveno.generic.dto.akijPlastics.FenroBexApproveRequestDto;
import com.dalveno.generic.dto.akijPlastics.FenroBexListRequestDto;
import com.dalveno.generic.response.akijPlastics.FenroBexAddResponse;
import com.dalveno.generic.response.akijPlastics.FenroBexApproveResponse;
import com.dalveno.generic.response.akijPlastics.FenroBexDetailsResponse;
import com.dalveno.generic.response.akijPlastics.FenroBexListResponse;
import com.dalveno.generic.response.akijPlastics.FenroBexPreviewResponse;

import dd.b_2;

import fd.a_2;
import fd.f_2;
import fd.o_2;
import fd.s_2;

import lc.f0_2;

/**
 * Secondary-order endpoints, given relative to the client's base URL. Preview and add take the
 * same request type, so one request object can be previewed and then submitted. Details and pdf
 * take the order id as a path segment.
 */
public interface FenroBexApi {

    @o_2("f-sales/api/akijplastics/fenrobex/list")
    b_2<FenroBexListResponse> getFenroBexList(@a_2 FenroBexListRequestDto request);

    @o_2("f-sales/api/akijplastics/fenrobex/{id}")
    b_2<FenroBexDetailsResponse> getFenroBexDetails(@s_2(encoded = true, value = "id") Long id);

    @o_2("f-sales/api/akijplastics/fenrobex/preview")
    b_2<FenroBexPreviewResponse> previewFenroBex(@a_2 FenroBexAddRequestDto request);

    @o_2("f-sales/api/akijplastics/fenrobex/approve")
    b_2<FenroBexApproveResponse> approveFenroBex(@a_2 FenroBexApproveRequestDto request);

    @o_2("f-sales/api/akijplastics/fenrobex/add")
    b_2<FenroBexAddResponse> addFenroBex(@a_2 FenroBexAddRequestDto request);

    @f_2("f-sales/api/akijplastics/fenrobex/pdf/{id}")
    b_2<f0_2> getFenroBexPdf(@s_2(encoded = true, value = "id") Long id);
}
