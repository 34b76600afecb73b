/*
 * Holds a result with an int code, error text, a success flag and a data object wrapping a list of
 * reasons, each a text with an id.
 */
package com.valmedex.zhengzhou.newversion.bean;

import java.util.List;

public class PassWordCauseBean{

    /**
     * code : 222222
     * error : null
     * success : true
     * data : {"reason":[{"reason":"提前撤回至客户家中","reasonId":"270"},{"reason":"管家提前录屏","reasonId":"269"},{"reason":"其他","reasonId":"276"},{"reason":"管家违规拍照","reasonId":"273"},{"reason":"管家将房源信息告诉客户","reasonId":"272"},{"reason":"领口令未签到拍照","reasonId":"271"}]}
     */

    public int code;
    public String error;
    public boolean success;
    /**
     * data is an object, not a list; the reasons sit one level down under its reason field, as in
     * the sample.
     */
    public DataBean data;

    public static class DataBean {
        public List<ReasonBean> reason;

        public static class ReasonBean {
            /**
             * reason : 提前撤回至客户家中
             * reasonId : 270
             */

            public String reason;
            /**
             * reasonId is text, as in the sample, not a number.
             */
            public String reasonId;
        }
    }
}
