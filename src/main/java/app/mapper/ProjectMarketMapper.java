/*
 * Expands a ProjectDTO's market links into Interval rows and turns Intervals into
 * LinkedGroupRecord models. fromProject returns a list even for a null project, in which case it
 * is empty, and skips null links and links without a market. Each Interval stores the link id in
 * endTime, the project id in ownerId, the market id in groupId, the market code in label and the
 * market name in text.
 */
package app.mapper;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.dto.ProjectMarketDTO;

import java.util.ArrayList;
import java.util.List;

import app.model2.Interval;
import app.model2.LinkedGroupRecord;
import app.util2.AppUtils;

public class ProjectMarketMapper {

    public static List<LinkedGroupRecord> toModelList(List<Interval> list) {
        List<LinkedGroupRecord> result = null;
        if (list != null) {
            result = new ArrayList<>();
            for (Interval interval : list)
                result.add(toModel(interval));
        }
        return result;
    }

    /**
     * Keeps the market id as ownerId, the code as subtitle, the name as title and the link id as
     * targetId; the project id held in the Interval's ownerId is not carried over.
     */
    public static LinkedGroupRecord toModel(Interval interval) {
        if (interval == null) return null;
        LinkedGroupRecord result = new LinkedGroupRecord();
        result.setOwnerId(interval.getGroupId());
        result.setSubtitle(interval.getLabel());
        result.setTitle(interval.getText());
        result.setTargetId(interval.getEndTime());
        return result;
    }

    public static List<Interval> fromProject(ProjectDTO project) {
        List<Interval> result = new ArrayList<>();
        if (project != null) {
            List<ProjectMarketDTO> projectMarketList = project.getProjectMarketList();
            if (AppUtils.isNotEmpty(projectMarketList)) {
                for (ProjectMarketDTO projectMarketDTO : projectMarketList) {
                    if (projectMarketDTO == null) continue;
                    MarketDTO marketDTO = projectMarketDTO.getMarket();
                    if (marketDTO == null) continue;

                    Interval interval = new Interval();
                    interval.setEndTime(projectMarketDTO.getId());
                    interval.setOwnerId(project.getId());
                    interval.setGroupId(marketDTO.getId());
                    interval.setLabel(marketDTO.getMarketCode());
                    interval.setText(marketDTO.getMarketName());
                    result.add(interval);
                }
            }
        }

        return result;
    }
}
