/*
 * One notice from the bundled database (FM_NOTICE: TITLE, BODY, S_DATE).
 */
package com.unicom.ptcard.model;

public class NoticeInfo {
    private String title;
    private String content;
    /** yyyyMMdd[HHmmss] */
    private String date;

    /**
     * Values are kept as given, in the column order TITLE, BODY, S_DATE that
     * CardDbImpl.listNotices reads them.
     */
    public NoticeInfo(String title, String content, String date) {
        this.title = title;
        this.content = content;
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    /**
     * Returns the same string as getDate; there is no separate time field.
     */
    public String getTime() {
        return date;
    }
}
