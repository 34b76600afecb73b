package com.valmedex.zhengzhou.utils;

/**
 * 证件类型字典: 人员证件和房屋产权证明, 未知的编码或名称对应 NONE
 */
public enum TypeDictionary {
    NONE("", ""),
    ID_Card("1013301", "身份证"),
    Passport("1013302", "护照"),
    Officer_Card("1013303", "军官证"),
    HK_Macao_Taiwan_Pass("1013304", "港澳台居民往来内地通行证"),
    Business_License("101330001", "营业执照"),
    House_Ownership_Certificate("1000100380001", "房屋所有权证"),
    House_Sale_Contract("1000100380002", "房屋买卖合同"),
    Other_Certificate("1000100380003", "其他房屋来源证明文件");

    private final String code;
    private final String codeName;

    TypeDictionary(String code, String codeName) {
        this.code = code;
        this.codeName = codeName;
    }

    public String getCode() {
        return code;
    }

    public String getCodeName() {
        return codeName;
    }

    public static TypeDictionary fromCode(String code) {
        for (TypeDictionary dictionary : values()) {
            if (dictionary.code.equals(code)) {
                return dictionary;
            }
        }
        return NONE;
    }

    public static TypeDictionary fromCodeName(String codeName) {
        for (TypeDictionary dictionary : values()) {
            if (dictionary.codeName.equals(codeName)) {
                return dictionary;
            }
        }
        return NONE;
    }
}
