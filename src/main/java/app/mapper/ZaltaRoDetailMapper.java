/*
 * Builds one ZaltaRoDetailDTO for each work schedule that has a market with an id. Each DTO takes
 * its market from the schedule and its customers from the ids CustomerDao finds locally for that
 * market. Customers carry only their id, and the customer count is the schedule's retailer count
 * rather than the number of ids found.
 */
package app.mapper;

import android.content.Context;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SolnoToDTO;
import com.dalveno.generic.dto.ZaltaRoDetailCustomerDTO;
import com.dalveno.generic.dto.ZaltaRoDetailDTO;
import com.dalveno.generic.dto.microservice.MarketDto;
import com.dalveno.generic.dto.microservice.WorkScheduleDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import app.dao.CustomerDao;
import app.util2.AppUtils;

public final class ZaltaRoDetailMapper {

  public static List<ZaltaRoDetailDTO> toZaltaRoDetails(
      Context context, List<WorkScheduleDto> workScheduleDtoList) {
    List<ZaltaRoDetailDTO> zaltaRoDetailDTOS = new ArrayList<>();
    // A null context or empty input gives an empty list rather than null.
    if (context == null || AppUtils.isEmpty(workScheduleDtoList)) {
      return zaltaRoDetailDTOS;
    }
    CustomerDao customerDao = new CustomerDao(context);
    for (WorkScheduleDto workScheduleDto : workScheduleDtoList) {
      if (workScheduleDto == null) {
        continue;
      }
      MarketDto marketDto = workScheduleDto.getMarket();
      // A schedule without a market id is skipped, since the customer lookup is keyed by that id.
      if (marketDto == null || marketDto.getId() == null) {
        continue;
      }
      ZaltaRoDetailDTO zaltaRoDetailDTO = new ZaltaRoDetailDTO();
      zaltaRoDetailDTO.setCustomerCount(workScheduleDto.getRetailerCount());
      MarketDTO marketDTO = toMarketDTO(marketDto);
      zaltaRoDetailDTO.setMarket(marketDTO);

      // Runs one lookup per schedule, each for a single market id; when it finds nothing,
      // customerList is left unset.
      Set<Long> customerIds = customerDao.findIdsByMarketIds(Collections.singletonList(marketDto.getId()));
      if (AppUtils.isNotEmpty(customerIds)) {
        List<ZaltaRoDetailCustomerDTO> customerList = new ArrayList<>();
        for (Long customerId : customerIds) {
          if (customerId == null) {
            continue;
          }
          CustomerDTO customerDTO = new CustomerDTO();
          customerDTO.setId(customerId);
          ZaltaRoDetailCustomerDTO customer = new ZaltaRoDetailCustomerDTO();
          customer.setCustomer(customerDTO);
          customerList.add(customer);
        }
        zaltaRoDetailDTO.setCustomerList(customerList);
      }
      zaltaRoDetailDTOS.add(zaltaRoDetailDTO);
    }
    return zaltaRoDetailDTOS;
  }

  /**
   * The caller has already checked that marketDto is not null. Unlike the market conversion in
   * DistributorMapper, this one also copies the level rank.
   */
  private static MarketDTO toMarketDTO(MarketDto marketDto) {
    MarketDTO marketDTO = new MarketDTO();
    marketDTO.setId(marketDto.getId());
    marketDTO.setMarketName(marketDto.getName());
    if (marketDto.getSolnoTo() != null) {
      SolnoToDTO solnoToDTO = new SolnoToDTO();
      solnoToDTO.setId(marketDto.getSolnoTo().getId());
      solnoToDTO.setSolnoToName(marketDto.getSolnoTo().getName());
      solnoToDTO.setRank(marketDto.getSolnoTo().getLevelRank());
      marketDTO.setSolnoTo(solnoToDTO);
    }
    return marketDTO;
  }
}
