/*
 * Serializable holder of one card's read result, filled once by the constructor and read only
 * through getters; no field has a setter. For the object to serialize, its CardType and every
 * CardRecord in records must be serializable as well.
 */
package com.unicom.ptcard.activities.records.model;

import java.io.Serializable;
import java.util.ArrayList;

import com.unicom.ptcard.card.codes.CardType;

/*
 * A card read for the records screen: card kind, name, face id, balance (yuan text) and its trades.
 */
public class RecordInfo implements Serializable {

    private CardType cardType;
    private String cardName;
    private String cardFaceId;
    private String balance;
    private boolean internalCard;
    private ArrayList<CardRecord> records;

    public RecordInfo(CardType cardType, String cardName, String cardFaceId, String balance,
            boolean internalCard, ArrayList<CardRecord> records) {
        this.cardType = cardType;
        this.cardName = cardName;
        this.cardFaceId = cardFaceId;
        this.balance = balance;
        this.internalCard = internalCard;
        // The list is stored as given, not copied, so changes made through getRecords show here; a
        // null list is kept and returned as null.
        this.records = records;
    }

    public CardType getCardType() {
        return cardType;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardFaceId() {
        return cardFaceId;
    }

    public String getBalance() {
        return balance;
    }

    public boolean isInternalCard() {
        return internalCard;
    }

    public ArrayList<CardRecord> getRecords() {
        return records;
    }
}
