/*
 * Builds Account models from full user transfer objects, from basic user data, and from
 * subordinate-list entries. The two full converters flatten role, level and market data: market
 * names are joined into one display string, and the ids of each market and its parent markets into
 * one comma-joined string. formatMarketLabel reads its format from the application resources
 * through the DalveNoApplication singleton, so that instance must exist. toSubordinateModel, and
 * through it toSubordinateModels, call formatMarketLabel once per non-null market.
 */
package app.mapper;

import android.content.Context;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserRoleDTO;
import com.dalveno.generic.dto.microservice.SubordinateListDto;
import com.dalveno.robiSfa.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.model2.Account;
import app.support.MarketDtoUtils;
import app.util2.AppUtils;
import app.util2.UiHelper;

public class UserMapper {

    /**
     * @param userDTO User information object
     * @return User object
     */
    public static Account toUserModel(UserDTO userDTO) {
        // Role id and name are set only when a role is present. Level id and rank are set only
        // when that role also carries a SolnoTo; otherwise these setters are not called.
        Account user = null;
        if (userDTO != null) {

            user = new Account();
            user.setUserId(userDTO.getId());
            user.setUserName(userDTO.getUserName());
            user.setUserCode(userDTO.getUserCode());
            user.setDesignation(userDTO.getDesignation());

            UserRoleDTO userRoleDTO = userDTO.getUserRole();
            if (userRoleDTO != null) {
                user.setUserRoleId(userRoleDTO.getId());
                user.setUserRoleName(userRoleDTO.getUserRoleName());
                SolnoToDTO solnoToDTO = userRoleDTO.getSolnoTo();
                if (solnoToDTO != null) {
                    user.setSolnoToId(solnoToDTO.getId());
                    user.setRank(solnoToDTO.getRank());
                }
            }

            List<MarketDTO> marketList = userDTO.getMarketList();
            // For a null or empty market list, market names and market ids stay unset rather than
            // being set to empty strings.
            if (AppUtils.isNotEmpty(marketList)) {
                // Each non-null market adds one name and its own id followed by the ids of its
                // non-null parents, so ids can outnumber names. Ids also repeat when markets share
                // a parent: markets A and B, both with parent P, give ids in the order A, P, B, P.
                List marketNames = new ArrayList<>();
                List marketIds = new ArrayList<>();
                for (MarketDTO marketDTO : marketList) {
                    if (marketDTO != null) {
                        String marketName = MarketDtoUtils.formatMarketNameAndCode(marketDTO);
                        marketNames.add(marketName);
                        marketIds.add(marketDTO.getId());

                        List<MarketDTO> parentMarketList = marketDTO.getParentMarketList();
                        if (AppUtils.isNotEmpty(parentMarketList)) {
                            for (MarketDTO parentMarketDTO : parentMarketList) {
                                if (parentMarketDTO != null) {
                                    marketIds.add(parentMarketDTO.getId());
                                }
                            }
                        }
                    }
                }

                String name = AppUtils.joinCommaSpace(marketNames);
                user.setMarketNames(name);

                String ids = AppUtils.joinComma(marketIds);
                user.setAllMarketIds(ids);
            }

            // The image is copied whether or not any markets were present.
            String image = userDTO.getImage();
            user.setImage(image);
        }
        return user;
    }

    /**
     * Copies only id, name, code and designation. Role, level, market and image setters are not
     * called.
     */
    public static Account toUserBasicModel(UserDTO userDTO) {
        Account user = null;
        if (userDTO != null) {
            user = new Account();
            user.setUserId(userDTO.getId());
            user.setUserName(userDTO.getUserName());
            user.setUserCode(userDTO.getUserCode());
            user.setDesignation(userDTO.getDesignation());
        }
        return user;
    }

    /**
     * @param object Subordinate object
     * @return User model
     */
    public static Account toSubordinateModel(SubordinateListDto object) {
        Account accountModel = null;
        if (object != null) {
            accountModel = new Account();
            accountModel.setUserId(object.getId());
            accountModel.setUserName(object.getName());
            accountModel.setUserCode(object.getCode());
            accountModel.setDesignation(object.getDesignation());

            // Role fields are set only for a non-null role, and the field-operation role name only
            // when that nested object also exists.
            SubordinateListDto.RoleRefDto role = object.getRole();
            if (role != null) {
                accountModel.setUserRoleId(role.getId());
                accountModel.setUserRoleName(role.getName());
                if (role.getFieldOperationRole() != null) {
                    accountModel.setFieldOperationRole(role.getFieldOperationRole().getName());
                }
            }

            List<SubordinateListDto.MarketRefDto> markets = object.getMarkets();
            if (AppUtils.isNotEmpty(markets)) {
                List marketNames = new ArrayList<>();
                List marketIds = new ArrayList<>();

                for (SubordinateListDto.MarketRefDto market : markets) {
                    if (market == null) continue;

                    // The level is read per market and overwrites earlier values. The account
                    // therefore keeps the id and rank of the last market whose SolnoTo is
                    // non-null.
                    SubordinateListDto.MarketRefDto.SolnoToModelDto level = market.getSolnoTo();
                    if (level != null) {
                        accountModel.setSolnoToId(level.getId());
                        accountModel.setRank(level.getLevelRank());
                    }

                    // Unlike toUserModel, which uses MarketDtoUtils, names here are built by
                    // formatMarketLabel from each market's name and code.
                    marketNames.add(formatMarketLabel(market));
                    marketIds.add(market.getId());

                    List<SubordinateListDto.MarketRefDto.ParentMarketModelDto> parents = market.getParents();
                    if (AppUtils.isNotEmpty(parents)) {
                        for (SubordinateListDto.MarketRefDto.ParentMarketModelDto parent : parents) {
                            if (parent != null) {
                                marketIds.add(parent.getId());
                            }
                        }
                    }
                }

                accountModel.setMarketNames(AppUtils.joinCommaSpace(marketNames));
                accountModel.setAllMarketIds(AppUtils.joinComma(marketIds));
            }

            // The image url is set even when the market list is null or empty.
            accountModel.setImage(object.getImageUrl());
        }
        return accountModel;
    }

    /**
     * A null market is accepted: name and code both stay null and still go through
     * UiHelper.blankToResourceString. The name_and_code_tv resource string is then formatted with
     * the two results as arguments. Locale.US keeps the formatting independent of the device
     * locale.
     */
    public static String formatMarketLabel(SubordinateListDto.MarketRefDto market) {
        String name = null;
        String code = null;
        if (market != null) {
            name = market.getName();
            code = market.getCode();
        }
        DalveNoApplication app = DalveNoApplication.getInstance();
        Context context = app.getApplicationContext();
        return String.format(
                Locale.US,
                context.getString(R.string.name_and_code_tv),
                UiHelper.blankToResourceString(context, name),
                UiHelper.blankToResourceString(context, code)
        );
    }

    /**
     * A null list gives null. Null elements become null accounts at the same position, because
     * toSubordinateModel returns null for them.
     */
    public static List<Account> toSubordinateModels(List<SubordinateListDto> objects) {
        List<Account> accountModels = null;
        if (objects != null) {
            accountModels = new ArrayList<>();
            for (SubordinateListDto object : objects) {
                Account model = toSubordinateModel(object);
                accountModels.add(model);
            }
        }
        return accountModels;
    }

}
