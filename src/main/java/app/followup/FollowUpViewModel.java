/*
 * Holds screen state for follow-up dates: postDates turns a list of follow-up records into date
 * strings and publishes them through the read-only LiveData from getDates, while selectedId keeps
 * one chosen id with no link to that list.
 */
package app.followup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.followUp.FollowUpDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util2.AppUtils;

public class FollowUpViewModel extends ViewModel {

    private final MutableLiveData<List<String>> dates;

    private Long selectedId;

    public LiveData<List<String>> getDates() {
        return dates;
    }

    public FollowUpViewModel() {
        this.dates = new MutableLiveData<>();
    }

    public Long getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(Long selectedId) {
        this.selectedId = selectedId;
    }

    // Publishes the non-empty follow-up dates in sorted order
    public void postDates(List<FollowUpDTO> lst) {
        List<String> data = new ArrayList<>();
        // A null list still publishes a value, an empty list, rather than leaving observers with
        // the old one.
        if (lst != null) {
            for (FollowUpDTO dto : lst) {
                if (dto != null && AppUtils.hasText(dto.getDate())) {
                    data.add(dto.getDate());
                }
            }
        }
        // Sorting compares the strings character by character, so the order matches date order
        // only if every date uses the same fixed-width format.
        Collections.sort(data);
        // setValue has to be called on the main thread, and current observers get the new list at
        // once.
        dates.setValue(data);
    }


}
