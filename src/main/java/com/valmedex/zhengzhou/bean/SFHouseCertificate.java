/*
 * Holds one house certificate's type and number, plus the name of another certificate type.
 */
package com.valmedex.zhengzhou.bean;

public class SFHouseCertificate {
    public String houseCertificateType;
    public String houseCertificateNO;
    public String otherCertificateName;
}
