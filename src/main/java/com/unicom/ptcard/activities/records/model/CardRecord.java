package com.unicom.ptcard.activities.records.model;

import java.io.Serializable;

public class CardRecord implements Serializable{

    private TradeType cardInfo;
    private int cardType;
    private int cardBalance;
    private String cardFaceId;

    public double getCardType(){
        return cardType;
    }

    public int getCardBalance(){
        return cardBalance;
    }

    public String getCardFaceId(){
        return cardFaceId;
    }

    public TradeType getCardInfo(){
        return cardInfo;
    }
}
