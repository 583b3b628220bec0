/*
 * Serializable value for one card transaction, holding its trade type, amount, balance and date
 * string, exposed through getters only.
 */
package com.unicom.ptcard.activities.records.model;

import java.io.Serializable;

public class CardRecord implements Serializable{

    private TradeType tradeType;
    private int amount;
    private int balance;
    private String tradeDate;

    /**
     * The amount is stored as an int and widened to double on return, so 500 comes back as 500.0.
     */
    public double getAmount(){
        return amount;
    }

    public int getBalance(){
        return balance;
    }

    public String getTradeDate(){
        return tradeDate;
    }

    public TradeType getTradeType(){
        return tradeType;
    }
}
