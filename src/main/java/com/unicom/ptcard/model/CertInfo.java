/*
 * Certificate code stored locally for a recharge order (FM_RECHARGE_RECORD.CERT_CODE, hex text).
 */
package com.unicom.ptcard.model;

public class CertInfo {
    private String certCode;

    public CertInfo(String certCode) {
        this.certCode = certCode;
    }

    public String getCertCode() {
        return certCode;
    }
}
