/*
 * Carries the SKU dialog's list, user and show-volume flag as one Serializable object so
 * newInstance can place it in a Bundle with putSerializable. Writing it out needs the list and
 * user objects to be serializable too.
 */
package app.domain;

import com.dalveno.generic.dto.ImsSummaryBySkuDto;
import com.dalveno.generic.dto.ImsSummaryByUserDto;

import java.io.Serializable;
import java.util.List;

public class ImsSummaryArgs implements Serializable {

    private List<ImsSummaryBySkuDto> skuList;
    private ImsSummaryByUserDto.UserDto user;
    private boolean showVolume;

    public List<ImsSummaryBySkuDto> getSkuList() {
        return skuList;
    }

    public ImsSummaryByUserDto.UserDto getUser() {
        return user;
    }

    public boolean isShowVolume() {
        return showVolume;
    }

    public void setSkuList(List<ImsSummaryBySkuDto> skuList) {
        this.skuList = skuList;
    }

    public void setShowVolume(boolean showVolume) {
        this.showVolume = showVolume;
    }

    public void setUser(ImsSummaryByUserDto.UserDto user) {
        this.user = user;
    }
}
