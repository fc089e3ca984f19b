/*
 * Flattens a project into the generic Record model by storing each project field in a Record slot,
 * from either the full ProjectDTO (toModel) or the list-screen MyProjectListDto (toModelFromDto).
 * Both converters fill the same slots in the same order, so code reading a Record sees one layout
 * whatever the source; only toModel also fills middleName. Markets, product lines and project
 * values are collapsed into joined strings, and the project values are also kept as Gson JSON in
 * note. toDto copies back only the id, name and code. Both converters and marketLabel resolve
 * strings through the application singleton's context.
 */
package app.mapper;

import android.content.Context;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.ProjectConsultantDTO;
import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.dto.ProjectMarketDTO;
import com.dalveno.generic.dto.ProjectOwnerTypeDTO;
import com.dalveno.generic.dto.ProjectProductLineDTO;
import com.dalveno.generic.dto.ProjectPropertiesDTO;
import com.dalveno.generic.dto.ProjectPropertiesValueDTO;
import com.dalveno.generic.dto.ProjectStatusDTO;
import com.dalveno.generic.dto.ProjectTypeDTO;
import com.dalveno.generic.dto.ProjectValueDTO;
import com.dalveno.generic.dto.microservice.MyProjectListDto;
import com.dalveno.generic.dto.microservice.ProjectConsultantDto;
import com.dalveno.generic.dto.microservice.ProjectStatusDto;
import com.dalveno.robiSfa.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.model2.Record;
import app.support.MarketDtoUtils;
import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.UiHelper;

public class ProjectMapper {

    /**
     * Each DTO goes through toModelFromDto; a null list returns null and a null element adds a
     * null entry.
     */
    public static List<Record> toModelList(List<MyProjectListDto> list) {
        List<Record> result = null;
        if (list != null) {
            result = new ArrayList<>();
            for (MyProjectListDto dto : list)
                result.add(toModelFromDto(dto));
        }
        return result;
    }

    /**
     * Returns null for a null DTO; every nested object is null-checked, so a missing part leaves
     * its Record slots unset instead of failing.
     */
    public static Record toModel(ProjectDTO dto) {
        Record result = null;
        if (dto != null) {
            result = new Record();
            // Record slot names do not match the project fields: parentId holds the id, firstName
            // the name, lastName the code, middleName the secondary code, code the address and
            // nickname the mobile number.
            result.setParentId(dto.getId());
            result.setFirstName(dto.getName());
            result.setLastName(dto.getCode());
            result.setMiddleName(dto.getSecondaryCode());
            result.setCode(dto.getAddress());
            result.setNickname(dto.getMobile());
            result.setLatitude(dto.getLatitude());
            result.setLongitude(dto.getLongitude());
            // Creation - user
            if (dto.getCreatedBy() != null) {
                // Creator id, user name and user code go into version, category and label, and
                // only when a creator is present.
                result.setVersion(dto.getCreatedBy().getId());
                result.setCategory(dto.getCreatedBy().getUserName());
                result.setLabel(dto.getCreatedBy().getUserCode());
            }
            // Project type
            ProjectTypeDTO projectTypeDTO = dto.getProjectType();
            if (projectTypeDTO != null) {
                result.setOwnerId(projectTypeDTO.getId());
                result.setReference(projectTypeDTO.getName());
            }
            // Project owner type
            ProjectOwnerTypeDTO projectOwnerTypeDTO = dto.getOwnerType();
            // Owner type id and name go into sequence and status; the owner contact fields that
            // follow are copied unchecked into mode, reason, remark and extra.
            if (projectOwnerTypeDTO != null) {
                result.setSequence(projectOwnerTypeDTO.getId());
                result.setStatus(projectOwnerTypeDTO.getName());
            }
            result.setMode(dto.getOwnerName());
            result.setReason(dto.getOwnerPhone());
            result.setRemark(dto.getOwnerMobile());
            result.setExtra(dto.getOwnerEmail());
            // Markets
            List<ProjectMarketDTO> projectMarketList = dto.getProjectMarketList();
            if (AppUtils.isNotEmpty(projectMarketList)) {
                List<String> labels = new ArrayList<>();
                List<Long> ids = new ArrayList<>();
                // Null links and links without a market are skipped, so labels and ids can have
                // fewer entries than the link list.
                for (ProjectMarketDTO projectMarketDTO : projectMarketList) {
                    if (projectMarketDTO != null) {
                        MarketDTO marketDTO = projectMarketDTO.getMarket();
                        if (marketDTO != null) {
                            labels.add(MarketDtoUtils.formatMarketNameAndCode(marketDTO));
                            ids.add(marketDTO.getId());
                            // Parent market ids are appended right after their market's id, so ids
                            // can hold more entries than labels; for example, market 7 with
                            // parents 3 and 1, followed by market 9, gives ids 7, 3, 1, 9 and two
                            // labels.
                            List<MarketDTO> parentMarketList = marketDTO.getParentMarketList();
                            if (AppUtils.isNotEmpty(parentMarketList)) {
                                for (MarketDTO marketDto : parentMarketList) {
                                    if (marketDto != null) {
                                        ids.add(marketDto.getId());
                                    }
                                }
                            }
                        }
                    }
                }
                // comment receives the joined market labels and type the joined ids; both stay
                // unset when AppUtils.isNotEmpty rejects the market list.
                result.setComment(AppUtils.joinCommaSpace(labels));
                result.setType(AppUtils.joinComma(ids));
            }
            // The image goes into ownerName; product line names then go into regionCode, with null
            // links and links without a product line skipped.
            result.setOwnerName(dto.getImage());
            List<ProjectProductLineDTO> projectProductLineList = dto.getProjectProductLineList();
            if (AppUtils.isNotEmpty(projectProductLineList)) {
                List<String> labels = new ArrayList<>();
                for (ProjectProductLineDTO projectProductLineDTO : projectProductLineList) {
                    if (projectProductLineDTO != null) {
                        ProductLineDTO productLineDTO = projectProductLineDTO.getProductLine();
                        if (productLineDTO != null) {
                            labels.add(productLineDTO.getName());
                        }
                    }
                }
                result.setRegionCode(AppUtils.joinCommaSpace(labels));
            }
            // The flags map as stored here: canEdit goes into approved, isApproved into enabled
            // and canApprove into verified.
            result.setApproved(dto.getCanEdit());
            result.setEnabled(dto.getIsApproved());
            result.setVerified(dto.getCanApprove());
            // State
            ProjectStatusDTO projectStatusDTO = dto.getStatus();
            // Status id and name go into organizationId and title, the contact person into
            // subtitle, and consultant id and name into createdTime and updatedBy.
            if (projectStatusDTO != null) {
                result.setOrganizationId(projectStatusDTO.getId());
                result.setTitle(projectStatusDTO.getName());
            }
            result.setSubtitle(dto.getContactPerson());
            // Project consultant
            ProjectConsultantDTO projectConsultantDTO = dto.getProjectConsultant();
            if (projectConsultantDTO != null) {
                result.setCreatedTime(projectConsultantDTO.getId());
                result.setUpdatedBy(projectConsultantDTO.getName());
            }
            // The whole value list, nulls included, is serialized into note before any filtering,
            // so note keeps entries that the address text drops; Gson writes the text null when
            // the list itself is null.
            Gson gson = new Gson();
            List<ProjectValueDTO> projectValueList = dto.getProjectValueList();
            result.setNote(gson.toJson(projectValueList));
            // address gets one line per value that has both a property value and a property; for
            // example, property Floors with value 3 and property Finish with value Matt give
            // Floors: 3, a newline, then Finish: Matt.
            StringBuilder address = new StringBuilder();
            if (AppUtils.isNotEmpty(projectValueList)) {
                for (ProjectValueDTO projectValueDTO : projectValueList) {
                    if (projectValueDTO == null) continue;
                    ProjectPropertiesValueDTO projectPropertiesValue = projectValueDTO.getProjectPropertiesValue();
                    if (projectPropertiesValue == null) continue;
                    ProjectPropertiesDTO projectProperties = projectPropertiesValue.getProjectProperties();
                    if (projectProperties == null) continue;
                    // The newline is written before every line except the first, so the text has
                    // no leading or trailing separator.
                    if (address.length() > 0) {
                        address.append("\n");
                    }
                    // The context is fetched inside the loop, once per written line, and is used
                    // only to resolve blank names through UiHelper.blankToResourceString.
                    Context mContext = DalveNoApplication.getInstance().getApplicationContext();
                    String key = UiHelper.blankToResourceString(mContext, projectProperties.getName());
                    String value = UiHelper.blankToResourceString(mContext, projectPropertiesValue.getName());
                    address.append(String.format("%s: %s", key, value));
                }
            }
            // The assembled text is passed through AppUtils.normalizeText before it is stored;
            // when no value is complete, an empty string is what gets normalized.
            result.setAddress(AppUtils.normalizeText(address.toString()));
            result.setPhone(dto.getRemarks());
            // Start and end dates are parsed with DateUtils.parseIsoDay; storied, per-floor tiles,
            // per-floor sanitary and sampled status then go into sortOrder, level, rank and
            // description.
            result.setStartDate(DateUtils.parseIsoDay(dto.getStartDate()));
            result.setEndDate(DateUtils.parseIsoDay(dto.getEndDate()));
            result.setSortOrder(dto.getStoried());
            result.setLevel(dto.getPerFloorTiles());
            result.setRank(dto.getPerFloorSanitary());
            result.setDescription(dto.getSampledStatus());
        }
        return result;
    }

    /**
     * Builds a market label from the name_and_code_tv string resource, passing the name and then
     * the code, each through blankToResourceString; a null reference passes two nulls instead of
     * returning null, so it still yields a formatted label.
     */
    public static String marketLabel(MyProjectListDto.MarketRefDto marketRefDto) {
        String name = null;
        String code = null;
        if (marketRefDto != null) {
            name = marketRefDto.getName();
            code = marketRefDto.getCode();
        }
        Context context = DalveNoApplication.getInstance().getApplicationContext();
        // Locale.US fixes the formatting locale regardless of the device settings.
        return String.format(Locale.US, context.getString(R.string.name_and_code_tv),
                UiHelper.blankToResourceString(context, name),
                UiHelper.blankToResourceString(context, code));
    }

    /**
     * Mirrors toModel for the list-screen DTO and fills the same Record slots, except middleName,
     * which is left unset; null input returns null.
     */
    public static Record toModelFromDto(MyProjectListDto dto) {
        Record result = null;
        if (dto != null) {
            result = new Record();
            result.setParentId(dto.getId());
            result.setFirstName(dto.getName());
            result.setLastName(dto.getCode());
            result.setCode(dto.getAddress());
            result.setNickname(dto.getMobile());
            result.setLatitude(dto.getLatitude());
            result.setLongitude(dto.getLongitude());
            // Creation - user
            if (dto.getCreatedByUser() != null) {
                // The creator's name and code fill the category and label slots that toModel fills
                // with user name and user code.
                result.setVersion(dto.getCreatedByUser().getId());
                result.setCategory(dto.getCreatedByUser().getName());
                result.setLabel(dto.getCreatedByUser().getCode());
            }
            // Project type
            MyProjectListDto.ProjectTypeDto projectTypeDTO = dto.getProjectType();
            if (projectTypeDTO != null) {
                result.setOwnerId(projectTypeDTO.getId());
                result.setReference(projectTypeDTO.getName());
            }
            // Project owner type
            MyProjectListDto.ProjectOwnerTypeDto projectOwnerTypeDTO = dto.getOwnerType();
            if (projectOwnerTypeDTO != null) {
                result.setSequence(projectOwnerTypeDTO.getId());
                result.setStatus(projectOwnerTypeDTO.getName());
            }
            result.setMode(dto.getOwnerName());
            result.setReason(dto.getOwnerPhone());
            result.setRemark(dto.getOwnerMobile());
            result.setExtra(dto.getOwnerEmail());
            // Markets
            List<MyProjectListDto.MarketRefDto> projectMarketList = dto.getMarkets();
            if (AppUtils.isNotEmpty(projectMarketList)) {
                List<String> labels = new ArrayList<>();
                List<Long> ids = new ArrayList<>();
                for (MyProjectListDto.MarketRefDto projectMarketDTO : projectMarketList) {
                    if (projectMarketDTO == null) continue;
                    // Unlike toModel, which formats a MarketDTO through MarketDtoUtils, these
                    // labels come from marketLabel and the name_and_code_tv resource.
                    labels.add(marketLabel(projectMarketDTO));
                    ids.add(projectMarketDTO.getId());
                    // Market parents
                    List<MyProjectListDto.ParentMarketModelDto> parentMarketList = projectMarketDTO.getParents();
                    // A market with no parents still keeps its own id and label, because this
                    // continue only skips the parent loop.
                    if (!AppUtils.isNotEmpty(parentMarketList)) continue;
                    for (MyProjectListDto.ParentMarketModelDto marketDto : parentMarketList) {
                        if (marketDto != null) ids.add(marketDto.getId());
                    }
                }
                result.setComment(AppUtils.joinCommaSpace(labels));
                result.setType(AppUtils.joinComma(ids));
            }
            // imageUrl fills ownerName, matching image in toModel; product line names are taken
            // straight from each reference, with null references skipped.
            result.setOwnerName(dto.getImageUrl());
            List<MyProjectListDto.ProductLineRefDto> projectProductLineList = dto.getProductLines();
            if (AppUtils.isNotEmpty(projectProductLineList)) {
                List<String> labels = new ArrayList<>();
                for (MyProjectListDto.ProductLineRefDto projectProductLineDTO : projectProductLineList) {
                    if (projectProductLineDTO == null) continue;
                    labels.add(projectProductLineDTO.getName());
                }
                result.setRegionCode(AppUtils.joinCommaSpace(labels));
            }
            result.setApproved(dto.getCanEdit());
            // approved, not isApproved, feeds enabled here; canEdit and canApprove go into
            // approved and verified as in toModel.
            result.setEnabled(dto.getApproved());
            result.setVerified(dto.getCanApprove());
            // State
            ProjectStatusDto projectStatusDTO = dto.getStatus();
            if (projectStatusDTO != null) {
                result.setOrganizationId(projectStatusDTO.getId());
                result.setTitle(projectStatusDTO.getName());
            }
            result.setSubtitle(dto.getContactPerson());
            // Project consultant
            ProjectConsultantDto projectConsultantDTO = dto.getConsultant();
            if (projectConsultantDTO != null) {
                result.setCreatedTime(projectConsultantDTO.getId());
                result.setUpdatedBy(projectConsultantDTO.getName());
            }
            Gson gson = new Gson();
            List<MyProjectListDto.ProjectValueRefDto> projectValueList = dto.getProjectValues();
            // As in toModel, the full value list is stored as JSON before the address text drops
            // incomplete entries.
            result.setNote(gson.toJson(projectValueList));
            StringBuilder address = new StringBuilder();
            if (AppUtils.isNotEmpty(projectValueList)) {
                for (MyProjectListDto.ProjectValueRefDto projectValueDTO : projectValueList) {
                    if (projectValueDTO == null) continue;
                    MyProjectListDto.ProjectValueRefDto.ProjectPropertiesValueDto projectPropertiesValueDto = projectValueDTO.getProjectPropertyValue();
                    if (projectPropertiesValueDto == null) continue;
                    MyProjectListDto.ProjectValueRefDto.ProjectPropertyDto projectProperties = projectPropertiesValueDto.getProjectProperty();
                    if (projectProperties == null) continue;
                    if (address.length() > 0) {
                        address.append("\n");
                    }
                    // The context comes from the application singleton, so this mapping depends on
                    // DalveNoApplication already being created.
                    Context mContext = DalveNoApplication.getInstance().getApplicationContext();
                    String name = UiHelper.blankToResourceString(mContext, projectProperties.getName());
                    String value = UiHelper.blankToResourceString(mContext, projectPropertiesValueDto.getName());
                    address.append(String.format("%s: %s", name, value));
                }
            }
            // Produces the same normalized property text as toModel, one name: value line per
            // complete entry.
            result.setAddress(AppUtils.normalizeText(address.toString()));
            result.setPhone(dto.getRemarks());
            result.setStartDate(DateUtils.parseIsoDay(dto.getStartDate()));
            result.setEndDate(DateUtils.parseIsoDay(dto.getEndDate()));
            result.setSortOrder(dto.getStoried());
            result.setLevel(dto.getPerFloorTiles());
            result.setRank(dto.getPerFloorSanitary());
            result.setDescription(dto.getSampledStatus());
        }
        return result;
    }

    /**
     * Reverses only the id, name and code slots (parentId, firstName, lastName); every other
     * project field is left unset in the returned ProjectDTO.
     */
    public static ProjectDTO toDto(Record record) {
        ProjectDTO result = null;
        if (record != null) {
            result = new ProjectDTO();
            result.setId(record.getParentId());
            result.setName(record.getFirstName());
            result.setCode(record.getLastName());
        }
        return result;
    }

}
