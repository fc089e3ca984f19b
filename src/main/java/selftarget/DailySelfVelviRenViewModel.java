/*
 * Holds the state of one target-entry sheet: the ISO day string, the entries keyed by market id,
 * the merged list kept for after a successful save, and an edit flag. The edit flag is computed
 * from permissions on creation; the other fields stay null until the dialog sets them.
 */
package selftarget;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import com.dalveno.generic.dto.DailySelfVelviRenRequestDTO;

import app.support.PermissionUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import permission.ActionPermission;
import app.util2.DateUtils;

public class DailySelfVelviRenViewModel extends AndroidViewModel {
    private String date;
    private Map<Long, DailySelfVelviRenRequestDTO> targets;
    private List<DailySelfVelviRenRequestDTO> targetList;
    private boolean editable;
    public DailySelfVelviRenViewModel(Application application) {
        super(application);
        Context context = application.getApplicationContext();
        // Computed once per model, so a permission change is not seen while this model lives.
        // Either permission alone enables both inputs.
        checkPermissions(context);
    }
    private void checkPermissions(Context context) {
        this.editable = PermissionUtils.hasPermission(context, ActionPermission.SET_SELF_MARKET_RETAILER_SALES_TARGET)
                || PermissionUtils.hasPermission(context, ActionPermission.SET_SELF_MARKET_RETAILER_COLLECTION_TARGET);
    }

    public Map<Long, DailySelfVelviRenRequestDTO> getTargets() {
        return targets;
    }
    public String getDate() {
        return date;
    }
    public List<DailySelfVelviRenRequestDTO> getList() {
        return targetList;
    }
    /**
     * True when the selected day is today or later and editable is set. The year is compared first,
     * then the day of year.
     */
    public boolean isEditable() {
        Calendar current = Calendar.getInstance();
        Calendar selected = DateUtils.parseIsoDay(date);
        // Example: in the same year, with today at day 200, a selected day 199 gives false, and
        // day 200 or later gives true when editable is set.
        return (selected.get(Calendar.YEAR) > current.get(Calendar.YEAR)
                || (selected.get(Calendar.YEAR) == current.get(Calendar.YEAR)
                && selected.get(Calendar.DAY_OF_YEAR) >= current.get(Calendar.DAY_OF_YEAR))) && editable;
    }
    public void setTargets(Map<Long, DailySelfVelviRenRequestDTO> input) {
        this.targets = input;
    }
    public void setDate(String input) {
        this.date = input;
    }
    public void setList(List<DailySelfVelviRenRequestDTO> input) {
        this.targetList = input;
    }
}
