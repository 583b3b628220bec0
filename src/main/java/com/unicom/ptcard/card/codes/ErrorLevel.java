/*
 * Classifies an error's origin: local for device-side failures, remote for returned codes.
 */
package com.unicom.ptcard.card.codes;

public enum ErrorLevel {
    /**
     * 本地错误
     */
    local,

    /**
     * 远程错误
     */
    remote,
}
