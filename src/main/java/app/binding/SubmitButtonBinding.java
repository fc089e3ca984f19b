/*
 * Abstract binding base for a layout holding a submit button, a container and three nested layout
 * bindings. It also keeps a @Bindable salesPerson view model, whose abstract setter a concrete
 * subclass implements.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.selralia.BrareZaDetailViewModel;

public abstract class SubmitButtonBinding extends ViewDataBinding {
    
    public final Button btnSubmit;
    
    /**
     * includeActions, includeHeader and includeFooter are bindings of included layouts, each with
     * its own views and variables.
     */
    public final ExpandableRowBinding includeActions;
    
    public final DateFilterBinding includeHeader; public final LinearLayout layoutContainer;
    
    public final SiteLayoutBinding includeFooter;
    
    /**
     * Stays null until setSalesPerson is called, and the setter also accepts null.
     */
    @Bindable protected BrareZaDetailViewModel salesPerson;
    
    protected SubmitButtonBinding(final Object bindingComponent, final View root, final int localFieldCount, final Button btnSubmit, final ExpandableRowBinding includeActions, final DateFilterBinding includeHeader, final LinearLayout layoutContainer, final SiteLayoutBinding includeFooter) {
        super(bindingComponent, root, localFieldCount);
        this.btnSubmit = btnSubmit;
        this.includeActions = includeActions;
        this.includeHeader = includeHeader;
        this.layoutContainer = layoutContainer;
        this.includeFooter = includeFooter;
    }
    
    public abstract void setSalesPerson(@Nullable final BrareZaDetailViewModel brareZaDetailViewModel);

}
