package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.microservice.PlanVisitOrderInvoiceKpiDto;

/** Plan visit custom binding */
public abstract class PlanVisitKpiBinding extends ViewDataBinding {

    /** profile binding */
    public final ProfileDetailBinding profile;

    /** product info */
    public final KpiThreeColumnTableLayoutBinding productInfo;

    /** icon one */
    public final ImageView iconOne;

    /** icon two */
    public final ImageView iconTwo;

    /** icon three */
    public final ImageView iconThree;

    /** left layout */
    public final LinearLayout leftLayout;

    /** right layout */
    public final LinearLayout rightLayout;

    /** left profile */
    public final ProfileDetailBinding leftProfile;

    /** right profile */
    public final ProfileDetailBinding rightProfile;

    /** value text */
    public final TextView valueText;
    /** total text */
    public final TextView totalText;
    /** note text */
    public final TextView noteText;

    /** flag value */
    protected boolean flagValue;
    /** kpi dto */
    protected PlanVisitOrderInvoiceKpiDto kpiDto;

    /**
     * Plan visit custom binding
     *  @param bindingComponent binding component
     * @param view view
     * @param localFieldCount local field count
     * @param profile profile
     * @param productInfo product info
     * @param iconOne icon one
     * @param iconTwo icon two
     * @param iconThree icon three
     * @param leftLayout left layout
     * @param rightLayout right layout
     * @param leftProfile left profile
     * @param rightProfile right profile
     * @param valueText value text
     * @param totalText total text
     * @param noteText note text
     */
    protected PlanVisitKpiBinding(
      Object bindingComponent,
      View view,
      int localFieldCount,
      ProfileDetailBinding profile,
      KpiThreeColumnTableLayoutBinding productInfo,
      ImageView iconOne,
      ImageView iconTwo,
      ImageView iconThree,
      LinearLayout leftLayout,
      LinearLayout rightLayout,
      ProfileDetailBinding leftProfile,
      ProfileDetailBinding rightProfile,
      TextView valueText,
      TextView totalText,
      TextView noteText) {
    // localFieldCount is passed through unchanged; subclasses own the observed slots 0 to count
    // minus 1.
    super(bindingComponent, view, localFieldCount);
    // Three ProfileDetailBinding and three TextView parameters come in same-typed groups, so a
    // swapped argument compiles and fills the wrong field.
    this.profile = profile;
    this.productInfo = productInfo;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.leftProfile = leftProfile;
    this.rightProfile = rightProfile;
      this.valueText = valueText;
    this.totalText = totalText;
      // flagValue and kpiDto are not set here; they start false and null.
      this.noteText = noteText;
  }

    /**
     * Set flag
     * @param flagValue flag value
     */
  public abstract void setFlag(boolean flagValue);

    /**
     * Set kpi dto
     * @param kpiDto kpi dto
     */
  public abstract void setKpiDto(@Nullable PlanVisitOrderInvoiceKpiDto kpiDto);
}
