/*
 * Shared singleton that receives push tag and alias operation results and only writes each one to
 * the error log with its sequence number and outcome; the context argument is not used.
 */
package com.valmedex.zhengzhou.jpush;

import android.content.Context;

import com.valmedex.zhengzhou.newversion.utils.LogUtil;

import cn.jpush.android.api.JPushMessage;

/**
 * 推送标签/别名操作结果的处理
 */
public class TagAliasOperatorHelper {

    private static final TagAliasOperatorHelper instance = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return instance;
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        log("tag", jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        log("check tag", jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        log("alias " + jPushMessage.getAlias(), jPushMessage);
    }

    private void log(String operation, JPushMessage jPushMessage) {
        // Error code 0 is logged as ok; any other code is logged as failed, together with its
        // value.
        LogUtil.e("jpush", operation + " sequence=" + jPushMessage.getSequence()
                + (jPushMessage.getErrorCode() == 0 ? " ok" : " failed, errorCode=" + jPushMessage.getErrorCode()));
    }
}
