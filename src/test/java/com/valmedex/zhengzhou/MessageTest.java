/*
 * Covers the message centre and push handling. It pages, opens, deletes and clears a broker's
 * messages in the backend, shows the empty view for a user with none, and checks the push
 * receiver's effect on the home bell, the unread dot and the screen a notification opens. The
 * receiver is called directly with hand-built NotificationMessage objects rather than through a
 * broadcast, and its started intents are read from the application's shadow.
 */
package com.valmedex.zhengzhou;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valmedex.zhengzhou.jpush.MyJPushMessageReceiver;
import com.valmedex.zhengzhou.jpush.PushService;
import com.valmedex.zhengzhou.newversion.activity.BrokerMainActivity;
import com.valmedex.zhengzhou.newversion.activity.LeaseContractDetailsActivity;
import com.valmedex.zhengzhou.newversion.activity.LoginActivity;
import com.valmedex.zhengzhou.newversion.activity.MessageCenterActivity;
import com.valmedex.zhengzhou.newversion.activity.MineActivity;
import com.valmedex.zhengzhou.newversion.constant.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.NotificationMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Read and delete messages; the push receiver shows a pushed notification. */
public class MessageTest extends AppTest {

    @Test
    public void readPageThroughOpenAndDeleteMessages() {
        BrokerMainActivity home = loginAs("broker");
        // The bell icon sits on the first home page fragment.
        View page = HomeTest.homes(home).get(0).getView();
        page.findViewById(R.id.iv_news).performClick();
        MessageCenterActivity messages = next(home, MessageCenterActivity.class);
        assertEquals("消息中心", text(messages, R.id.tv_center));
        List<View> rows = rows(messages);
        // The first page holds ten messages, read after a tall layout so that each of them is a
        // child view.
        assertEquals(10, rows.size());
        assertEquals("合同审批", field(rows.get(0), R.id.tv_recommend_name));
        assertEquals("承租合同待您审批", field(rows.get(0), R.id.tv_referrer));
        assertEquals("ZZ-A-0101", field(rows.get(0), R.id.tv_house_code));
        assertEquals("金水花园3号楼", field(rows.get(1), R.id.tv_house_code));

        // the end of the list reached: the next page
        XRecyclerView list = messages.findViewById(R.id.xrv_wait_houses);
        // Reporting an idle scroll lets XRecyclerView check whether its end is in view and load
        // more, and with every row laid out it is, so two more messages are appended: 10 + 2 = 12.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        settle();
        assertEquals(12, rows(messages).size());

        // a contract-approval message opens the contract to approve
        rows(messages).get(0).performClick();
        Intent detail = shadowOf(messages).getNextStartedActivity();
        assertEquals(LeaseContractDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("L10-K-1", detail.getStringExtra("taskId"));
        assertEquals("L10-CF-1", detail.getStringExtra(Constants.CFCONTRACTID));
        // getBooleanExtra defaults to true here, so the assert proves the extra is present and
        // false.
        assertFalse(detail.getBooleanExtra("isFalg", true));

        // long press: delete one
        rows(messages).get(1).performLongClick();
        // The long press opens a dialog whose delete button removes that message. After settle 11
        // rows remain, and the former third row moves up to second.
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_del).performClick();
        settle();
        rows = rows(messages);
        assertEquals(11, rows.size());
        assertEquals("ZZ-A-0101", field(rows.get(0), R.id.tv_house_code));
        assertEquals("5号楼", field(rows.get(1), R.id.tv_house_code));

        // clear all
        click(messages, R.id.tv_right);
        settle();
        // Clearing all swaps the list for the empty view. Afterwards the backend holds no message
        // for user 1, while user 3's message remains.
        assertEquals(View.VISIBLE, messages.findViewById(R.id.rl_no_data).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(backend.find("messages", "userId", "1") == null);
        assertEquals("H4-M13", backend.find("messages", "userId", "3").getString("id"));
    }

    @Test
    public void noMessagesShowsTheEmptyView() {
        // The keeper account has no messages in the fixture, so the centre shows only the empty
        // view.
        BrokerMainActivity home = loginAs("keeper");
        HomeTest.homes(home).get(0).getView().findViewById(R.id.iv_news).performClick();
        MessageCenterActivity messages = next(home, MessageCenterActivity.class);
        assertEquals(View.VISIBLE, messages.findViewById(R.id.rl_no_data).getVisibility());
        assertEquals(View.GONE, messages.findViewById(R.id.xrv_wait_houses).getVisibility());
        assertTrue(rows(messages).isEmpty());
    }

    @Test
    public void aPushedNotificationMarksUnreadAndOpensTheMessageCentre() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // getReceiverInfo and getServiceInfo throw NameNotFoundException for components the
        // manifest does not declare, so these lines fail the test unless the receiver and service
        // are registered.
        pm.getReceiverInfo(new ComponentName(app, MyJPushMessageReceiver.class), 0);
        pm.getServiceInfo(new ComponentName(app, PushService.class), 0);

        BrokerMainActivity home = loginAs("broker");
        View bell = HomeTest.homes(home).get(0).getView().findViewById(R.id.iv_news);
        assertFalse(bell.isSelected());

        MyJPushMessageReceiver receiver = new MyJPushMessageReceiver();
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = "合同审批";
        message.notificationContent = "承租合同待您审批";
        // Called directly, onNotifyMessageArrived must mark the home bell selected and show the
        // unread dot on the profile screen.
        receiver.onNotifyMessageArrived(app, message);
        settle();
        assertTrue(bell.isSelected());
        HomeTest.homes(home).get(0).getView().findViewById(R.id.iv_human).performClick();
        MineActivity unread = next(home, MineActivity.class);
        assertEquals(View.VISIBLE, unread.findViewById(R.id.iv_dot).getVisibility());

        // Opening the notification with a user logged in starts the message centre from the
        // application context, which needs FLAG_ACTIVITY_NEW_TASK.
        receiverOpens();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageCenterActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void openingANotificationWithNoUserStoredGoesToLogIn() {
        startApp();
        // After startApp alone no user is stored, so opening the notification shows a toast and
        // starts login with CLEAR_TOP instead.
        receiverOpens();
        assertEquals("对不起,你还没有登录,请登录!", ShadowToast.getTextOfLatestToast());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    private static void receiverOpens() {
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = "合同审批";
        // Only the title is set, and the receiver is given the application as its context.
        new MyJPushMessageReceiver().onNotifyMessageOpened(RuntimeEnvironment.getApplication(), message);
    }

    /** the message rows the list shows, laid out as on a phone screen */
    private static List<View> rows(MessageCenterActivity messages) {
        // A fixed 1080 by 20000 layout leaves room for every loaded message so each gets a child
        // view. Children without the name field, such as the list's own header or footer, are
        // skipped.
        XRecyclerView list = messages.findViewById(R.id.xrv_wait_houses);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_recommend_name) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static String field(View row, int id) {
        // Fails with a ClassCastException or NullPointerException if the row has no TextView with
        // that id.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
