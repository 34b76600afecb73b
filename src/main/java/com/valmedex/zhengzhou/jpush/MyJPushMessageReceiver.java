/*
 * Handles JPush push callbacks. When a notification arrives, it saves the isHasMessage flag as
 * true and posts an EMessageChange event on the default EventBus. When a notification is tapped,
 * it opens the message center if a username and token are stored, and the login screen otherwise.
 * Tag, alias and tag-check results go to the TagAliasOperatorHelper singleton first and then to
 * the base class.
 */
package com.valmedex.zhengzhou.jpush;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.valmedex.zhengzhou.newversion.activity.LoginActivity;
import com.valmedex.zhengzhou.newversion.activity.MessageCenterActivity;
import com.valmedex.zhengzhou.newversion.event.EMessageChange;
import com.valmedex.zhengzhou.newversion.utils.LogUtil;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.newversion.widght.timeselector.utils.TextUtil;

import org.greenrobot.eventbus.EventBus;

public class MyJPushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = MyJPushMessageReceiver.class.getSimpleName();

    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        LogUtil.d(TAG, "[MyJPushMessageReceiver] 接收到推送下来的通知" + message.toString());
        // The flag is saved so it outlives this callback, and the event then tells any registered
        // subscriber to refresh right away.
        SpUtils.putBoolean("isHasMessage",true);
        EventBus.getDefault().post(new EMessageChange());

    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        LogUtil.d(TAG, "[MyJPushMessageReceiver] 点击推送下来的通知" + message.toString());
        super.onNotifyMessageOpened(context, message);
        // Routing happens after the base class has handled the tap.
        readyTo(context);
    }

    /**
     * The user counts as logged in only when both username and token are non-empty. A missing key
     * reads as the empty default, so either one absent sends the user to the login screen.
     */
    private void readyTo(Context context) {
        String username = SpUtils.getString("username", "");
        String token = SpUtils.getString("token", "");
        if (!TextUtil.isEmpty(username) && !TextUtil.isEmpty(token)) {
            Intent intent = new Intent(context, MessageCenterActivity.class);
            // The context here comes from a receiver, not an activity, so Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            //显示 未登录
            ToastUtil.showToast("对不起,你还没有登录,请登录!");
            Intent intent = new Intent(context, LoginActivity.class);
            // CLEAR_TOP also removes any activities above an existing LoginActivity in its task,
            // so login comes to the front instead of being stacked again.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Each tag/alias result reaches the helper before the base implementation runs, and the
        // next two callbacks follow the same order.
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }
}
