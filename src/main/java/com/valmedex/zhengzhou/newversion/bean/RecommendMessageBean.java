/*
 * List response of message entries. parameter stays raw JSON text, so the caller must parse it.
 */
package com.valmedex.zhengzhou.newversion.bean;

/**
 * 消息中心列表。
 */
public class RecommendMessageBean extends BaseResultListBean<RecommendMessageBean.DataBean> {

    public static class DataBean {
        public String id;
        public String msgId;//消息类型，如 APP_AUDIT_PRINT_PROCESS
        public String parameter;//JSON 文本，如 {"contractId":..,"taskId":..}
        public String title;
        public String textOne;
        public String textTwo;
        public String textThree;
        public String pushTime;
        public String iconUrl;
    }
}
