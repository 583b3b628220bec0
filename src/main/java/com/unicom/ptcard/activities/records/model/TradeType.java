package com.unicom.ptcard.activities.records.model;

/*
 * Kind of a card transaction: a recharge, or a consumption (any other trade).
 */
public enum TradeType {
    consumption("消费"),
    recharge("充值");

    private String name;

    TradeType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
