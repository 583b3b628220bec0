package com.unicom.ptcard.activities.records.model;

import java.io.Serializable;

import com.unicom.ptcard.core.card.data.model.CardInfo;

public class CardRecord implements Serializable{

    private CardInfo cardInfo;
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

    public CardInfo getCardInfo(){
        return cardInfo;
    }
}
