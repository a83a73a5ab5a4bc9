/*
 * Groups three prices, OriginPrice, TradePrice and DynamicPrice, as strings with plain accessors.
 * No parsing, ordering or relation between them is enforced, and each stays null until set.
 */
package com.cyrevo.network_mvp.childmvp.model;

public class PriceData {

    private String OriginPrice;
    private String TradePrice;
    private String DynamicPrice;

    public String getOriginPrice() {
        return OriginPrice;
    }

    public void setOriginPrice(String originPrice) {
        OriginPrice = originPrice;
    }

    public String getTradePrice() {
        return TradePrice;
    }

    public void setTradePrice(String tradePrice) {
        TradePrice = tradePrice;
    }

    public String getDynamicPrice() {
        return DynamicPrice;
    }

    public void setDynamicPrice(String dynamicPrice) {
        DynamicPrice = dynamicPrice;
    }
}
