package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserRoleDTO;
import com.dalveno.robiSfa.R;

import app.base.ViewBinder;
import app.attendance2.UserPoiFormViewModel;

public class UserInfoBinding extends ProductImageBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to binding slots 5-11. Each index must match the slot the private constructor
     * casts for that view.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.iv_user_profile, 5);
        viewsWithIds.put(R.id.iv_capture_image, 6);
        viewsWithIds.put(R.id.iv_browse_image, 7);
        viewsWithIds.put(R.id.ll_market, 8);
        viewsWithIds.put(R.id.ll_job_info, 9);
        viewsWithIds.put(R.id.tv_job_location, 10);
        viewsWithIds.put(R.id.menu_fragment_container, 11);
    }

    private final NestedScrollView rootScroll;

    private final TextView userNameText;

    private final TextView userCodeText;

    private final TextView roleText;

    private final TextView designationText;
    /**
     * Bit 0x1 marks a user LiveData change, 0x2 a new item, and 0x4 the full refresh from invalidateAll(). executeBindings()
     * acts whenever any bit of 0x7 is set.
     */
    private long dirtyFlags = -1L;

    /**
     * The slot count 12 covers indexes 0-11, all of which the private constructor reads.
     */
    public UserInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 12, includedLayouts, viewsWithIds));
    }

    private UserInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields. Only slot 0, the user LiveData, is routed in
        // onFieldChange().
        super(bindingComponent, root, 1,
                (ImageView) bindings[7],
                (ImageView) bindings[6],
                (ImageView) bindings[5],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[8],
                (FrameLayout) bindings[11],
                (TextView) bindings[10]);

        rootScroll = (NestedScrollView) bindings[0];
        rootScroll.setTag(null);

        userNameText = (TextView) bindings[1];
        userNameText.setTag(null);

        userCodeText = (TextView) bindings[2];
        userCodeText.setTag(null);

        roleText = (TextView) bindings[3];
        roleText.setTag(null);

        designationText = (TextView) bindings[4];
        designationText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads dirtyFlags under the same lock that every writer of it takes.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with only 0x4, which the 0x7 mask in executeBindings() always catches.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one passed to updateLiveDataRegistration() in executeBindings(). Any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onUserDataChanged((androidx.lifecycle.MutableLiveData<UserDTO>) object, fieldId);
        }
        return false;
    }

    /**
     * Marks the user data as dirty when the observed user live data changes.
     *
     * @param userLiveData The live data object containing the user data.
     * @param fieldId      The ID of the field that changed.
     * @return Returns true if the change was recorded, false otherwise.
     */
    private boolean onUserDataChanged(androidx.lifecycle.MutableLiveData<UserDTO> userLiveData, int fieldId) {
        // Only fieldId 0 counts. Other field ids leave the flags untouched and return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(UserPoiFormViewModel item) {
        // Setting the UserPoiFormViewModel item in this class and updating the data binding flags to ensure correct data is used.
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(216);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Local copies of the dirty flags, the view model and the values bound to the text views.
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            // Take the pending dirty flags and reset them to 0.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }

        UserPoiFormViewModel itemLocal = item;
        LiveData<UserDTO> userLiveData = null;
        UserDTO user = null;
        String userName = null;
        String userCode = null;
        String designation = null;
        UserRoleDTO userRole = null;
        String roleName = null;
        UserPoiFormViewModel userInfoViewModel = null;

        long dirtyFlagsTrue = 0;

        // 0x7 = 0x1 | 0x2 | 0x4, so a user update, a new item or a full refresh all rebind the
        // four texts. For example, after setItem alone dirtyFlagsLocal is 0x2, and 0x2 & 0x7 =
        // 0x2.
        dirtyFlagsTrue = dirtyFlagsLocal & 0x7L;
        if (dirtyFlagsTrue != 0) {
            // Get the user live data from the view model and register it for observation.
            userInfoViewModel = itemLocal;
            if (userInfoViewModel != null) {
                userLiveData = userInfoViewModel.getUser();
            }
            // Called even when userLiveData is null. The slot 0 used here must match case 0 in
            // onFieldChange().
            updateLiveDataRegistration(0, userLiveData);

            // If there is user information, get the user information from the user object and store it in the relevant variables.
            if (userLiveData != null) {
                user = userLiveData.getValue();
            }

            // With no item, no user or no role, the matching strings stay null and are still
            // passed to the four text views below.
            if (user != null) {
                userName = user.getUserName();
                userCode = user.getUserCode();
                designation = user.getDesignation();
                userRole = user.getUserRole();
            }

            // Get the user role name from the user role object and store it in roleName.
            if (userRole != null) {
                roleName = userRole.getUserRoleName();
            }
        }

        // Set the text for each TextView with the relevant information.
        if (dirtyFlagsTrue != 0) {
            ViewBinder.setResourceText(userNameText, userName);
            ViewBinder.setResourceText(userCodeText, userCode);
            ViewBinder.setResourceText(roleText, roleName);
            ViewBinder.setResourceText(designationText, designation);
        }
    }
}
