/*
 * Shows a person's extra KPI fields as name and score rows in a dialog. The detail object travels
 * as a Serializable argument from newInstance to onCreateView. onCreateView turns each entry of
 * its additional-fields map into a row built by addKpiRow. addKpiRow inflates with the context
 * captured in onAttach, which the fragment lifecycle runs before onCreateView.
 */
package app.kpi;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.dalveno.generic.dto.PersonMonthlyKpiDetailDTO;
import com.dalveno.robiSfa.R;

import java.util.Map;

import app.util2.UiHelper;

/**
 * Shows details information of KPI for a Person
 */
public class KpiDetailDialog extends DialogFragment {

    /**
     * Set in onAttach and read by addKpiRow; it is null until the dialog is attached.
     */
    private Context context;

    public static KpiDetailDialog newInstance(PersonMonthlyKpiDetailDTO kpiDetail) {
        final KpiDetailDialog fragment = new KpiDetailDialog();
        Bundle params = new Bundle();
        params.putSerializable("KPI_DETAILS", kpiDetail);
        fragment.setArguments(params);
        return fragment;
    }

    private View addKpiRow(String name, String score) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with no parent means the XML root's layout attributes are not applied. The row
        // gets LinearLayout's default params when it is added.
        View row = inflater.inflate(R.layout.listitem_kpi, null);

        TextView aNameView = row.findViewById(R.id.tv_name);
        TextView scoreView = row.findViewById(R.id.tv_score);
        TextView achievedScoreView = row.findViewById(R.id.tv_achieved_score);
        View viewBorder = row.findViewById(R.id.view_border);

        aNameView.setText(UiHelper.blankToResourceString(context, name));
        scoreView.setText(UiHelper.blankToResourceString(context, score));

        // hide achievedScore and view border
        UiHelper.setVisibleOrGone(achievedScoreView, false);
        UiHelper.setVisibleOrGone(viewBorder, false);
        return row;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_kpi_dialog, container, false);
        final Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // requestFeature only works before the window's content is set, so the title bar
                // is removed here while the view is still being created.
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        Bundle params = getArguments();
        PersonMonthlyKpiDetailDTO kpiDetail = null;
        if (params != null) {
            kpiDetail = (PersonMonthlyKpiDetailDTO) params.getSerializable("KPI_DETAILS");
        }
        if (kpiDetail != null) {
            LinearLayout additionalFieldLayout = rootView.findViewById(R.id.ll_additional_field);
            // Clears anything the layout already holds in this container, so only the map's
            // entries appear.
            additionalFieldLayout.removeAllViews();
            // set additional fields
            Map<String, String> additionalFields = kpiDetail.getAdditionalFields();
            if (additionalFields != null) {
                // Row order follows the map's own key order. A null map or a missing detail object
                // leaves the container empty.
                for (String key : additionalFields.keySet()) {

                    View kpiRow = addKpiRow(key, additionalFields.get(key));
                    if (kpiRow != null) additionalFieldLayout.addView(kpiRow);
                }
            }
        }
        return rootView;
    }
}
