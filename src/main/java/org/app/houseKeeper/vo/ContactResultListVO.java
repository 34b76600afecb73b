/*
 * Read-only view of one contact record: the result type name, the result text, the agreed date,
 * the creator name and the creation time. Dates stay plain strings and are neither parsed nor
 * formatted here.
 */
package org.app.houseKeeper.vo;

/**
 * 房源沟通记录。
 */
public class ContactResultListVO {

    public String resultTypeName;
    public String result;
    public String agreedDate;
    public String creatorName;
    public String createTime;

    public String getResultTypeName() {
        return resultTypeName;
    }

    public String getResult() {
        return result;
    }

    public String getAgreedDate() {
        return agreedDate;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
