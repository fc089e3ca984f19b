/*
 * Pairs a market entry from an OrderVsDeliveryByUserDto with a DeliveryFilter. Both are plain
 * references, set independently and null until set. Serializing requires both held types to be
 * serializable.
 */
package app.model;

import com.dalveno.generic.dto.OrderVsDeliveryByUserDto;

import app.orderdelivery.DeliveryFilter;

import java.io.Serializable;

public class MarketSummary implements Serializable {

    private OrderVsDeliveryByUserDto.MarketDto market;
    private DeliveryFilter delivery;

    public DeliveryFilter getDelivery() {
        return delivery;
    }

    public OrderVsDeliveryByUserDto.MarketDto getMarket() {
        return market;
    }

    public void setDelivery(DeliveryFilter delivery) {
        this.delivery = delivery;
    }

    public void setMarket(OrderVsDeliveryByUserDto.MarketDto market) {
        this.market = market;
    }
}
