/*
 * Converts market data from several DTO shapes into LinkedGroupRecord, whose generic fields hold a
 * market: ownerId the id, title the name, subtitle the code, and count, sourceId and kind the
 * level's rank, id and name. refId holds the first parent's id, and code can hold the whole parent
 * list as JSON. toSyncJalmeRelModel writes that JSON. parseParentMarkets later reads it back,
 * sorts the parents by level rank and keeps those at or above a given rank. toMarketDTO is the one
 * conversion from a record back to a MarketDTO.
 */
package app.mapper;

import android.os.Build;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.OrderVsDeliveryByUserDto;
import com.dalveno.generic.dto.microservice.MarketDto;
import com.dalveno.generic.dto.microservice.ParentMarketDto;
import com.dalveno.generic.dto.microservice.SyncJalmeRelDto;
import com.dalveno.generic.dto.microservice.ZeroSalesInfoByMarketDto;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.model2.LinkedGroupRecord;
import app.util2.AppUtils;

public class MarketMapper {

  public static LinkedGroupRecord toMarketModel(MarketDTO marketDTO) {
    LinkedGroupRecord market = null;
    if (marketDTO != null) {
      market = new LinkedGroupRecord();
      market.setOwnerId(marketDTO.getId());
      market.setTitle(marketDTO.getMarketName());
      market.setSubtitle(marketDTO.getMarketCode());

      SolnoToDTO level = marketDTO.getSolnoTo();
      if (level != null) {
        market.setCount(level.getRank());
        market.setSourceId(level.getId());
        market.setKind(level.getSolnoToName());
      }

      // Only the first parent is kept, as refId; any further parents are dropped.
      List<MarketDTO> parents = marketDTO.getParentMarketList();
      if (AppUtils.isNotEmpty(parents)) {
        MarketDTO parent = parents.get(0);
        if (parent != null) {
          market.setRefId(parent.getId());
        }
      }
    }

    return market;
  }

  public static LinkedGroupRecord toMarketModelFromOrderVsDelivery(OrderVsDeliveryByUserDto.MarketDto marketDto) {
    LinkedGroupRecord market = null;
    if (marketDto != null) {
      market = new LinkedGroupRecord();
      market.setOwnerId(marketDto.getId());
      market.setTitle(marketDto.getName());
      market.setSubtitle(marketDto.getCode());

      OrderVsDeliveryByUserDto.SolnoToDto level = marketDto.getSolnoTo();
      if (level != null) {
        market.setCount(level.getLevelRank());
        market.setSourceId(level.getId());
        market.setKind(level.getName());
      }

      List<OrderVsDeliveryByUserDto.ParentDto> parents = marketDto.getParents();
      if (AppUtils.isNotEmpty(parents)) {
        OrderVsDeliveryByUserDto.ParentDto parent = parents.get(0);
        if (parent != null) {
          market.setRefId(parent.getId());
        }
      }
    }

    return market;
  }

  /**
   * Like toMarketModelFromZeroSales below, this source carries no parents, so refId is left unset.
   */
  public static LinkedGroupRecord toMarketModelFromMicroservice(MarketDto marketDto) {
    LinkedGroupRecord market = null;
    if (marketDto != null) {
      market = new LinkedGroupRecord();
      market.setOwnerId(marketDto.getId());
      market.setTitle(marketDto.getName());
      market.setSubtitle(marketDto.getCode());

      MarketDto.SolnoTo level = marketDto.getSolnoTo();
      if (level != null) {
        market.setCount(level.getLevelRank());
        market.setSourceId(level.getId());
        market.setKind(level.getName());
      }
    }

    return market;
  }

  public static LinkedGroupRecord toMarketModelFromZeroSales(ZeroSalesInfoByMarketDto.Market marketDto) {
    LinkedGroupRecord market = null;
    if (marketDto != null) {
      market = new LinkedGroupRecord();
      market.setOwnerId(marketDto.getId());
      market.setTitle(marketDto.getName());
      market.setSubtitle(marketDto.getCode());

      ZeroSalesInfoByMarketDto.SolnoTo level = marketDto.getSolnoTo();
      if (level != null) {
        market.setCount(level.getLevelRank());
        market.setSourceId(level.getId());
        market.setKind(level.getName());
      }
    }

    return market;
  }

  /**
   * The level and a one-element parent list are created even when the record has no level fields
   * or refId, so the DTO always gets a level and a parent whose values are whatever the record
   * holds. The level rank is also copied into marketRank.
   */
  public static MarketDTO toMarketDTO(LinkedGroupRecord market) {
    MarketDTO marketDTO = null;
    if (market != null) {
      marketDTO = new MarketDTO();
      marketDTO.setId(market.getOwnerId());
      marketDTO.setMarketName(market.getTitle());
      marketDTO.setMarketCode(market.getSubtitle());
      marketDTO.setMarketRank(market.getCount());

      SolnoToDTO level = new SolnoToDTO();
      level.setRank(market.getCount());
      level.setId(market.getSourceId());
      level.setSolnoToName(market.getKind());
      marketDTO.setSolnoTo(level);

      MarketDTO parent = new MarketDTO();
      parent.setId(market.getRefId());
      marketDTO.setParentMarketList(Collections.singletonList(parent));
    }

    return marketDTO;
  }

  /**
   * Null records become null entries, so the output keeps the input's size and order.
   */
  public static List<MarketDTO> toMarketDTOList(List<LinkedGroupRecord> markets) {
    List<MarketDTO> dtos = null;
    if (markets != null) {
      dtos = new ArrayList<>();
      for (LinkedGroupRecord market : markets) {
        dtos.add(toMarketDTO(market));
      }
    }
    return dtos;
  }

  /**
   * code is the JSON parent list that toSyncJalmeRelModel stores. A blank code gives null,
   * not an empty list.
   */
  public static List<LinkedGroupRecord> parseParentMarkets(String code, int rank) {
    if (AppUtils.isEmpty(code)) return null;

    Gson gson = new Gson();
    // Guava's TypeToken is used here; its anonymous subclass captures List<ParentMarketDto> so
    // that Gson builds ParentMarketDto elements.
    Type type = new TypeToken<List<ParentMarketDto>>() {}.getType();

    List<ParentMarketDto> parentMarkets = gson.fromJson(code, type);

    // Sort
    List<ParentMarketDto> parentMarkets2 = new ArrayList<>(parentMarkets);
    // The sort works on a copy, so the parsed list is left untouched. It orders parents by
    // ascending level rank, counting a missing level as 0, and runs only on API level 24 (Android
    // N) or later, where List.sort is available. On older devices the parents stay in JSON order.
    // The filter that follows keeps the order it is given.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      parentMarkets2.sort(
          Comparator.comparingInt((ParentMarketDto pm) ->
              pm.getSolnoTo() == null ? 0 : pm.getSolnoTo().getLevelRank()));
    }

    return filterParentsByLevel(parentMarkets2, rank);
  }

  /**
   * Keeps parents whose level rank is at least targetRank, in their given order, and drops parents
   * without a level. With ranks 1, 2 and 3 and a target of 2, the parents of rank 2 and 3 are
   * kept. A null or empty list gives an immutable empty list, not null.
   */
  public static List<LinkedGroupRecord> filterParentsByLevel(List<ParentMarketDto> parents, int targetRank) {
    if (parents == null || parents.isEmpty()) return Collections.emptyList();

    int minRank = targetRank;

    List<LinkedGroupRecord> result = new ArrayList<>();
    for (ParentMarketDto m : parents) {
      if (m.getSolnoTo() == null) continue;

      int rank = m.getSolnoTo().getLevelRank();
      if (rank >= minRank) {
        result.add(toParentMarketModel(m));
      }
    }
    return result;
  }

  /**
   * Maps a parent the same way as a market, but sets no refId, so the parent's own parents are not
   * recorded.
   */
  public static LinkedGroupRecord toParentMarketModel(ParentMarketDto marketDto) {
    if (marketDto == null) return null;

    LinkedGroupRecord market = new LinkedGroupRecord();
    market.setOwnerId(marketDto.getId());
    market.setTitle(marketDto.getName());
    market.setSubtitle(marketDto.getCode());

    if (marketDto.getSolnoTo() != null) {
      market.setSourceId(marketDto.getSolnoTo().getId());
      market.setKind(marketDto.getSolnoTo().getName());
      market.setCount(marketDto.getSolnoTo().getLevelRank());
    }

    return market;
  }

  public static LinkedGroupRecord toSyncJalmeRelModel(SyncJalmeRelDto dto) {
    LinkedGroupRecord market = null;
    if (dto != null) {
      market = new LinkedGroupRecord();
      market.setOwnerId(dto.getId());
      market.setTitle(dto.getName());
      market.setSubtitle(dto.getCode());

      SyncJalmeRelDto.SolnoToRefDto level = dto.getSolnoTo();
      if (level != null) {
        market.setCount(level.getLevelRank());
        market.setSourceId(level.getId());
        market.setKind(level.getName());
      }

      // Serializing uses ParentMarketModelDto, while parseParentMarkets reads the string as
      // ParentMarketDto. Gson matches JSON keys to field names, so only fields named the same in
      // both classes survive the trip. code stays unset when there are no parents.
      List<SyncJalmeRelDto.ParentMarketModelDto> parents = dto.getParents();
      if (AppUtils.isNotEmpty(parents)) {
        SyncJalmeRelDto.ParentMarketModelDto parent = parents.get(0);
        if (parent != null) {
          market.setRefId(parent.getId());
        }

        // Parent market list
        Gson gson = new Gson();
        String code = gson.toJson(parents);
        market.setCode(code);
      }
    }

    return market;
  }

  /**
   * Null DTOs become null entries in the result.
   */
  public static List<LinkedGroupRecord> toSyncJalmeRelModelList(List<SyncJalmeRelDto> markets) {
    List<LinkedGroupRecord> linkedGroups = null;
    if (markets != null) {
      linkedGroups = new ArrayList<>();
      for (SyncJalmeRelDto market : markets) {
        linkedGroups.add(toSyncJalmeRelModel(market));
      }
    }
    return linkedGroups;
  }

}
