/*
 * Associates each card kind with a numeric code, a drawable resource and a display name; the two
 * Shanghai entries share an image and a name but differ in code.
 */
package com.unicom.ptcard.card.codes;

import com.unicom.ptcard.R;

import java.io.Serializable;

public enum CardType implements Serializable {

    CARD_TYPE_SH_M1(0x01, R.drawable.card_sh_cpu, "上海交通卡"),
    CARD_TYPE_SH_CPU(0xde, R.drawable.card_sh_cpu, "上海交通卡"),
    CARD_TYPE_SS_CPU(0x14d, R.drawable.card_ss_cpu, "深圳通"),
    CARD_TYPE_UN_TP(0x3e7, R.drawable.card_else, "其    他");

    CardType(int can, int ic, String name) {
        this.code = can;
        this.imageRes = ic;
        this.name = name;
    }

    private int imageRes;
    private String name;
    private int code;

}
