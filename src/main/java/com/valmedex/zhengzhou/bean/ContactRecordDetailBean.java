/*
 * Details of one contact record: an agreement flag, paper and email addresses, remarks, and the
 * URLs of attached files.
 */
package com.valmedex.zhengzhou.bean;

import java.util.List;

public class ContactRecordDetailBean {
    public String isAgree;
    public String paperAddr;
    public String emailAddr;
    public String remarks;
    public List<PicUrlAndNamesBean> picUrlAndNames;

    public static class PicUrlAndNamesBean {
        public String fileUrl;
    }
}
