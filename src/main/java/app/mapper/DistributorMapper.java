/*
 * Converts distributor data between three shapes: the microservice DistributorDto, the app-wide
 * DistributorDTO, and the local RangeMetricRecord, whose generically named fields hold distributor
 * values. Reads from the microservice go either to a DistributorDTO through fromMicroservice or
 * straight to a record through the DistributorDto overload of toDistributorModel. toDistributorDTO
 * turns a record back into a DistributorDTO. A record keeps its markets twice: as a comma-joined
 * id list in unitLabel that also includes parent ids, and as a Gson JSON array in rangeLabel,
 * which toDistributorDTO parses back. Every method is static and keeps no state, and a null input
 * gives a null result in each of them.
 */
package app.mapper;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.SoltaRexDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.ZaltaRoDetailDistributorDTO;
import com.dalveno.generic.dto.microservice.DistributorDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.model.IdentifiedEntity;
import app.model2.RangeMetricRecord;
import app.support.MarketDtoUtils;
import app.util2.AppUtils;

public class DistributorMapper {

  /**
   * Copies the scalar fields one by one, then rebuilds the type, markets and product lines as new
   * DTO objects. A null or empty market list leaves marketList null rather than an empty list,
   * while a null product line list leaves productLineList unset.
   */
  public static DistributorDTO fromMicroservice(DistributorDto microserviceDistributor) {
    DistributorDTO distributor = null;
    if (microserviceDistributor != null) {
      distributor = new DistributorDTO();
      distributor.setId(microserviceDistributor.getId());
      distributor.setName(microserviceDistributor.getName());
      distributor.setCode(microserviceDistributor.getCode());
      distributor.setImage(microserviceDistributor.getImageUrl());
      distributor.setOwnerName(microserviceDistributor.getOwnerName());
      distributor.setAddress(microserviceDistributor.getAddress());
      distributor.setPhone(microserviceDistributor.getPhone());
      distributor.setMobile(microserviceDistributor.getMobile());
      distributor.setEmail(microserviceDistributor.getEmail());
      distributor.setActive(microserviceDistributor.isActive());
      distributor.setLatitude(microserviceDistributor.getLatitude());
      distributor.setLongitude(microserviceDistributor.getLongitude());
      // Map distributor type
      if (microserviceDistributor.getSoltaRex() != null) {
        SoltaRexDTO soltaRexDto = new SoltaRexDTO();
        soltaRexDto.setId(microserviceDistributor.getSoltaRex().getId());
        soltaRexDto.setActive(microserviceDistributor.getSoltaRex().isActive());
        soltaRexDto.setName(microserviceDistributor.getSoltaRex().getName());
        distributor.setSoltaRex(soltaRexDto);
      }

      List<DistributorDto.Market> markets = microserviceDistributor.getMarketList();
      List<MarketDTO> marketDTOList = null;

      if (AppUtils.isNotEmpty(markets)) {
        marketDTOList = new ArrayList<>();
        for (DistributorDto.Market market : markets) {
          // Null market entries are skipped, so the DTO list can be shorter than the source list.
          if (market == null) {
            continue;
          }

          MarketDTO marketDTO = new MarketDTO();
          marketDTO.setId(market.getId());
          marketDTO.setMarketName(market.getName());

          if (market.getSolnoTo() != null) {
            SolnoToDTO solnoToDTO = new SolnoToDTO();
            solnoToDTO.setId(market.getSolnoTo().getId());
            solnoToDTO.setSolnoToName(market.getSolnoTo().getName());
            marketDTO.setSolnoTo(solnoToDTO);
          }

          // Parents carry only their id; their name and level are not copied. A null parent list
          // stays null on the DTO, while an empty one becomes an empty list.
          List<MarketDTO> marketParents = null;
          if (market.getParentMarketList() != null) {
            marketParents = new ArrayList<>();
            for (DistributorDto.ParentMarket parent : market.getParentMarketList()) {
              MarketDTO parentDTO = new MarketDTO();
              parentDTO.setId(parent.getId());
              marketParents.add(parentDTO);
            }
          }
          marketDTO.setParentMarketList(marketParents);
          marketDTOList.add(marketDTO);
        }
      }
      distributor.setMarketList(marketDTOList);

      if (microserviceDistributor.getProductLineList() != null) {
        List<ProductLineDTO> productLines = new ArrayList<>();
        for (DistributorDto.ProductLine pl : microserviceDistributor.getProductLineList()) {
          ProductLineDTO productLineDTO = new ProductLineDTO();
          productLineDTO.setId(pl.getId());
          productLineDTO.setName(pl.getName());
          productLines.add(productLineDTO);
        }
        distributor.setProductLineList(productLines);
      }
    }
    return distributor;
  }

  /**
   * Each element goes through fromMicroservice, so a null element becomes a null entry and the
   * output keeps the input's size and order; a null input list gives null.
   */
  public static List<DistributorDTO> fromMicroserviceList(
      List<DistributorDto> microserviceDistributors) {
    List<DistributorDTO> distributors = null;
    if (microserviceDistributors != null) {
      distributors = new ArrayList<>();
      for (DistributorDto microserviceDistributor : microserviceDistributors) {
        distributors.add(fromMicroservice(microserviceDistributor));
      }
    }
    return distributors;
  }

  /**
   * Maps a DistributorDTO onto the record's generic fields, for example name into kindLabel, code
   * into typeLabel, and latitude and longitude into startValue and endValue. toDistributorDTO
   * reads the same fields back, so the two methods must change together. The organization,
   * checkCredit and the four monthly amounts are written here but are not read back by
   * toDistributorDTO.
   */
  public static RangeMetricRecord toDistributorModel(DistributorDTO distributorDTO) {
    if (distributorDTO == null) {
      return null;
    }
    RangeMetricRecord distributor = new RangeMetricRecord();
    distributor.setSecondId(distributorDTO.getId());
    distributor.setKindLabel(distributorDTO.getName());
    distributor.setTypeLabel(distributorDTO.getCode());
    distributor.setOwnerLabel(distributorDTO.getImage());
    distributor.setNameLabel(distributorDTO.getOwnerName());
    distributor.setCodeLabel(distributorDTO.getAddress());
    distributor.setPathLabel(distributorDTO.getPhone());
    distributor.setHostLabel(distributorDTO.getMobile());
    distributor.setLinkLabel(distributorDTO.getEmail());
    distributor.setActiveFlag(distributorDTO.getActive());
    distributor.setDeletedFlag(distributorDTO.getDeleted());
    distributor.setStartValue(distributorDTO.getLatitude());
    distributor.setEndValue(distributorDTO.getLongitude());
    // Organization
    if (distributorDTO.getOrganization() != null) {
      distributor.setUserId(distributorDTO.getOrganization().getId());
    }
    // Distributor type
    if (distributorDTO.getSoltaRex() != null) {
      distributor.setSessionId(distributorDTO.getSoltaRex().getId());
      distributor.setTokenLabel(distributorDTO.getSoltaRex().getName());
    }
    distributor.setReadyFlag(distributorDTO.getCheckCredit());
    distributor.setWeightValue(distributorDTO.getBalance());
    distributor.setHeightValue(distributorDTO.getCreditLimit());
    distributor.setDepthValue(distributorDTO.getDue());
    distributor.setWidthValue(distributorDTO.getCurrentMonthInvoicedAmount());
    distributor.setMaxValue(distributorDTO.getCurrentMonthPaymentAmount());
    distributor.setMinValue(distributorDTO.getPreviousMonthInvoicedAmount());
    distributor.setAvgValue(distributorDTO.getPreviousMonthPaymentAmount());
    // Markets
    List<MarketDTO> marketDTOs = distributorDTO.getMarketList();
    // unitLabel flattens each market id followed by its parent ids, without removing repeats:
    // markets 5 (parents 2 and 1) and 7 (parent 2) give the ids 5, 2, 1, 7, 2 before joining. Null
    // markets and null parents are skipped. When the list is null or empty, neither unitLabel nor
    // rangeLabel is set.
    if (AppUtils.isNotEmpty(marketDTOs)) {
      List<Long> marketIds = new ArrayList<>();
      for (MarketDTO marketDTO : marketDTOs) {
        if (marketDTO == null) {
          continue;
        }
        marketIds.add(marketDTO.getId());
        if (AppUtils.isNotEmpty(marketDTO.getParentMarketList())) {
          for (MarketDTO parent : marketDTO.getParentMarketList()) {
            if (parent == null) {
              continue;
            }
            marketIds.add(parent.getId());
          }
        }
      }
      distributor.setUnitLabel(AppUtils.joinComma(marketIds));

      // The JSON is written from the copies made by MarketDtoUtils.copyMarkets, not from the DTO's
      // own list objects; toDistributorDTO parses this string back into MarketDTO objects.
      Gson gson = new Gson();
      List<MarketDTO> copyMarketDTOs = MarketDtoUtils.copyMarkets(marketDTOs);
      distributor.setRangeLabel(gson.toJson(copyMarketDTOs));
    }

    // Product line
    List<ProductLineDTO> productLineDTOs = distributorDTO.getProductLineList();
    // groupLabel holds only the product line ids, joined by AppUtils.joinComma; names are not
    // stored, and toDistributorDTO does not rebuild product lines from it.
    if (AppUtils.isNotEmpty(productLineDTOs)) {
      List<Long> productLineIds = new ArrayList<>();
      for (ProductLineDTO productLineDTO : productLineDTOs) {
        if (productLineDTO == null) {
          continue;
        }
        productLineIds.add(productLineDTO.getId());
      }
      distributor.setGroupLabel(AppUtils.joinComma(productLineIds));
    }

    return distributor;
  }

  /**
   * Reverses toDistributorModel field by field. The distributor type is rebuilt only when
   * sessionId is set, with its id and name but no active flag. Markets are rebuilt only when
   * rangeLabel has text.
   */
  public static DistributorDTO toDistributorDTO(RangeMetricRecord distributor) {
    if (distributor == null) {
      return null;
    }
    DistributorDTO distributorDTO = new DistributorDTO();
    distributorDTO.setId(distributor.getSecondId());
    distributorDTO.setName(distributor.getKindLabel());
    distributorDTO.setCode(distributor.getTypeLabel());
    distributorDTO.setImage(distributor.getOwnerLabel());
    distributorDTO.setOwnerName(distributor.getNameLabel());
    distributorDTO.setAddress(distributor.getCodeLabel());
    distributorDTO.setPhone(distributor.getPathLabel());
    distributorDTO.setMobile(distributor.getHostLabel());
    distributorDTO.setEmail(distributor.getLinkLabel());
    distributorDTO.setActive(distributor.getActiveFlag());
    distributorDTO.setDeleted(distributor.getDeletedFlag());
    distributorDTO.setLatitude(distributor.getStartValue());
    distributorDTO.setLongitude(distributor.getEndValue());

    distributorDTO.setBalance(distributor.getWeightValue());
    distributorDTO.setCreditLimit(distributor.getHeightValue());
    distributorDTO.setDue(distributor.getDepthValue());
    // Distributor type
    if (distributor.getSessionId() != null) {
      SoltaRexDTO soltaRex = new SoltaRexDTO();
      soltaRex.setId(distributor.getSessionId());
      soltaRex.setName(distributor.getTokenLabel());
      distributorDTO.setSoltaRex(soltaRex);
    }
    // Markets
    if (AppUtils.hasNonEmptyText(distributor.getRangeLabel())) {
      // The anonymous TypeToken subclass captures the generic type List<MarketDTO>, which Gson
      // needs so that it builds MarketDTO elements instead of generic maps.
      Type listOfType = new TypeToken<List<MarketDTO>>() {}.getType();
      Gson gson = new Gson();
      List<MarketDTO> markets = gson.fromJson(distributor.getRangeLabel(), listOfType);
      distributorDTO.setMarketList(markets);
    }
    return distributorDTO;
  }

  /**
   * Builds a record straight from the microservice DTO, without going through DistributorDTO.
   * Unlike the DistributorDTO overload, it sets no deleted flag, organization, credit or balance
   * values.
   */
  public static RangeMetricRecord toDistributorModel(DistributorDto distributorDto) {
    if (distributorDto == null) {
      return null;
    }
    RangeMetricRecord distributor = new RangeMetricRecord();
    distributor.setSecondId(distributorDto.getId());
    distributor.setKindLabel(distributorDto.getName());
    distributor.setTypeLabel(distributorDto.getCode());
    distributor.setOwnerLabel(distributorDto.getImageUrl());
    distributor.setNameLabel(distributorDto.getOwnerName());
    distributor.setCodeLabel(distributorDto.getAddress());
    distributor.setPathLabel(distributorDto.getPhone());
    distributor.setHostLabel(distributorDto.getMobile());
    distributor.setLinkLabel(distributorDto.getEmail());
    distributor.setActiveFlag(distributorDto.isActive());
    distributor.setStartValue(distributorDto.getLatitude());
    distributor.setEndValue(distributorDto.getLongitude());

    DistributorDto.SoltaRex soltaRex = distributorDto.getSoltaRex();
    if (soltaRex != null) {
      distributor.setSessionId(soltaRex.getId());
      distributor.setTokenLabel(soltaRex.getName());
    }

    List<DistributorDto.Market> marketDtos = distributorDto.getMarketList();
    if (AppUtils.isNotEmpty(marketDtos)) {
      List<Long> marketIds = new ArrayList<>();
      List<MarketDTO> marketDtos2 = new ArrayList<>();
      // Markets feed two outputs in one pass. unitLabel gets each market id plus its parent ids,
      // as in the other overload. The MarketDTO copies stored in rangeLabel carry only id, name
      // and level, with no parent list, so markets read back by toDistributorDTO have no parents.
      for (DistributorDto.Market marketDto : marketDtos) {
        if (marketDto == null) {
          continue;
        }
        marketIds.add(marketDto.getId());
        if (marketDto.getParentMarketList() != null) {
          for (DistributorDto.ParentMarket parent : marketDto.getParentMarketList()) {
            if (parent == null) {
              continue;
            }
            marketIds.add(parent.getId());
          }
        }
        MarketDTO marketDTO = new MarketDTO();
        marketDTO.setId(marketDto.getId());
        marketDTO.setMarketName(marketDto.getName());
        if (marketDto.getSolnoTo() != null) {
          SolnoToDTO solnoToDTO = new SolnoToDTO();
          solnoToDTO.setId(marketDto.getSolnoTo().getId());
          solnoToDTO.setSolnoToName(marketDto.getSolnoTo().getName());
          marketDTO.setSolnoTo(solnoToDTO);
        }
        marketDtos2.add(marketDTO);
      }
      distributor.setUnitLabel(AppUtils.joinComma(marketIds));

      Gson gson = new Gson();
      List<MarketDTO> copyMarketDTOs = MarketDtoUtils.copyMarkets(marketDtos2);
      distributor.setRangeLabel(gson.toJson(copyMarketDTOs));
    }

    List<DistributorDto.ProductLine> productLines = distributorDto.getProductLineList();
    if (AppUtils.isNotEmpty(productLines)) {
      List<Long> ids = new ArrayList<>();
      for (DistributorDto.ProductLine productLine : productLines) {
        if (productLine == null) {
          continue;
        }
        ids.add(productLine.getId());
      }
      distributor.setGroupLabel(AppUtils.joinComma(ids));
    }
    return distributor;
  }

  /**
   * Unlike fromMicroserviceList, null results are dropped here, so the output can be shorter than
   * the input.
   */
  public static List<RangeMetricRecord> toDistributorModelList(List<DistributorDto> distributorDtos) {
    List<RangeMetricRecord> distributors = null;
    if (distributorDtos != null) {
      distributors = new ArrayList<>();
      for (DistributorDto distributorDto : distributorDtos) {
        RangeMetricRecord distributor = toDistributorModel(distributorDto);
        if (distributor != null) {
          distributors.add(distributor);
        }
      }
    }
    return distributors;
  }

  /**
   * Null wrappers and wrappers without a distributor are dropped from the result; a null input
   * list gives null.
   */
  public static List<IdentifiedEntity> toZaltaRoDistributorList(
      List<ZaltaRoDetailDistributorDTO> zaltaRoDetailDistributors) {
    List<IdentifiedEntity> distributors = null;
    if (zaltaRoDetailDistributors != null) {
      distributors = new ArrayList<>();
      for (ZaltaRoDetailDistributorDTO dto : zaltaRoDetailDistributors) {
        IdentifiedEntity distributor = toZaltaRoDistributor(dto);
        if (distributor != null) {
          distributors.add(distributor);
        }
      }
    }
    return distributors;
  }

  /**
   * Reduces a distributor entry to its id and name, and returns null when either the wrapper or
   * its distributor is null.
   */
  public static IdentifiedEntity toZaltaRoDistributor(
      ZaltaRoDetailDistributorDTO zaltaRoDetailDistributor) {
    if (zaltaRoDetailDistributor == null) {
      return null;
    }
    DistributorDTO distributorDTO = zaltaRoDetailDistributor.getDistributor();
    if (distributorDTO == null) {
      return null;
    }
    return new IdentifiedEntity(distributorDTO.getId(), distributorDTO.getName());
  }
}
