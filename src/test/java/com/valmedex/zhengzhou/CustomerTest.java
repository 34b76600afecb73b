/*
 * Robolectric tests that drive a broker's customer screens through their views as a user would,
 * then check toasts, dialogs, started intents and the records the backend holds. Each test logs in
 * first or sets a token itself, moves between screens with next() or start(), and calls settle()
 * after each step that sends a request, so replies are handled before the asserts. Screens opened
 * for a result get it back through returnResult, because the test must hand results over itself.
 * The helpers at the end lay views out at a fixed size so lists bind their rows, and skip the
 * header row that XRecyclerView keeps at adapter position 0.
 */
package com.valmedex.zhengzhou;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.customerdevelop.DitieConditionActivity;
import com.valmedex.zhengzhou.empty.CommunicationActivity;
import com.valmedex.zhengzhou.newversion.activity.AboutPasswordActivity;
import com.valmedex.zhengzhou.newversion.activity.AboutRecordActivity;
import com.valmedex.zhengzhou.newversion.activity.AddSikeActivity;
import com.valmedex.zhengzhou.newversion.activity.AddYuekanForSikeActivity;
import com.valmedex.zhengzhou.newversion.activity.BrokerMainActivity;
import com.valmedex.zhengzhou.newversion.activity.MineActivity;
import com.valmedex.zhengzhou.newversion.activity.OrderLookHouseActivity;
import com.valmedex.zhengzhou.newversion.activity.PrivateGuestActivity;
import com.valmedex.zhengzhou.newversion.activity.PrivateGuestDetailsActivity;
import com.valmedex.zhengzhou.newversion.activity.RobGuestActivity;
import com.valmedex.zhengzhou.newversion.activity.SelectAboutHouseActivity;
import com.valmedex.zhengzhou.newversion.activity.SelectPlotActivity;
import com.valmedex.zhengzhou.newversion.activity.YiRobGuestActivity;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Grab customers, my grabbed, appointment requests, private customers, viewings, lock passwords. */
public class CustomerTest extends AppTest {

    @Test
    public void grabACustomerThenItLeavesTheListAndJoinsMine() {
        BrokerMainActivity home = loginAs("broker");
        tapTile(home, "抢客");
        RobGuestActivity rob = next(home, RobGuestActivity.class);
        // The waiting list starts with two seeded customers, in this order.
        assertEquals(list("赵先生", "钱女士"), names(rob, R.id.xrv_wait_houses, R.id.tv_rob_name));

        // Index 0 is the first data row, which row() turns into adapter position 1.
        row(rob, R.id.xrv_wait_houses, 0).findViewById(R.id.tv_rob_grab).performClick();
        settle();
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("抢客成功,请及时联系客户赵先生", message(done));
        positive(done);
        // Confirming the success dialog opens the order page of the grabbed customer.
        OrderLookHouseActivity order = next(rob, OrderLookHouseActivity.class);
        assertEquals("赵先生", text(order, R.id.tv_cover1));
        assertEquals("13800138001", text(order, R.id.tv_cover2));

        // Reloading must show the grabbed customer gone from the waiting list.
        rob.onRefresh(); // pull to refresh
        settle();
        assertEquals(list("钱女士"), names(rob, R.id.xrv_wait_houses, R.id.tv_rob_name));
        click(rob, R.id.tv_right); // 我的
        YiRobGuestActivity mine = next(rob, YiRobGuestActivity.class);
        // The newly grabbed customer comes before the one this broker already had.
        assertEquals(list("赵先生", "孙先生"), names(mine, R.id.xrv_wait_houses, R.id.tv_rob_name));
    }

    @Test
    public void aCustomerSomeoneElseTookCannotBeGrabbed() {
        RobGuestActivity rob = start(RobGuestActivity.class, loggedIn());
        // The list was loaded before this change, so the row is still shown and only the server
        // can refuse the grab.
        backend.find("grabOrders", "id", "80002").put("grabbedBy", "2"); // taken by another agent meanwhile
        row(rob, R.id.xrv_wait_houses, 1).findViewById(R.id.tv_rob_grab).performClick();
        settle();
        assertEquals("手慢了,该客户已被抢", ShadowToast.getTextOfLatestToast());
        // Only the support AlertDialog that carries the success message is ruled out, so an older
        // dialog of another type may still be the latest one.
        assertFalse(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        // The refused grab leaves the other agent's id on the record.
        assertEquals("2", backend.find("grabOrders", "id", "80002").getString("grabbedBy"));
    }

    @Test
    public void myGrabbedCustomerOpensTheRequestWhichIsEnteredAsPrivateCustomer() {
        BrokerMainActivity home = loginAs("broker");
        // The icon sits inside the title bar, so the lookup goes through fl_title first.
        home.findViewById(R.id.fl_title).findViewById(R.id.iv_human).performClick();
        MineActivity me = next(home, MineActivity.class);
        click(me, R.id.rl_kehu_care);
        YiRobGuestActivity mine = next(me, YiRobGuestActivity.class);
        assertEquals("我的抢客", text(mine, R.id.tv_center));
        // Each test starts a new backend, so the grab from the first test does not carry over, and
        // only the seeded customer shows.
        assertEquals(list("孙先生"), names(mine, R.id.xrv_wait_houses, R.id.tv_rob_name));

        row(mine, R.id.xrv_wait_houses, 0).performClick();
        OrderLookHouseActivity order = next(mine, OrderLookHouseActivity.class);
        assertEquals("孙先生", text(order, R.id.tv_cover1));
        click(order, R.id.bt_input); // 录入
        AddSikeActivity add = next(order, AddSikeActivity.class);
        assertEquals("私客录入", text(add, R.id.tv_title_middle));
        assertEquals("孙先生", text(add, R.id.et_name));
        assertEquals("13800138003", text(add, R.id.et_tel));
        ListView plans = add.findViewById(R.id.lv_list);
        // The request carries one visit plan, which reaches the saved record as visitPlan.
        assertEquals(1, plans.getAdapter().getCount());

        // A minimum of 2500 below a maximum of 3500 passes the price-order check.
        fillRequired(add, "2500", "3500");
        click(add, R.id.saveSike);
        settle();
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        // The screen hands result code 2 back to its caller and closes.
        assertEquals(2, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());
        JSONObject saved = backend.find("tenants", "tenantName", "孙先生");
        // The saved tenant keeps the id of the grab request it was entered from.
        assertEquals("80003", saved.getString("orderId"));
        assertEquals("1000400020004", saved.getString("orderType"));
        assertEquals("3011", saved.getString("tenantSourceType"));
        // The meeting place is copied over from the request's visit plan.
        assertEquals("小区东门", saved.getJSONArray("visitPlan").getJSONObject(0).getString("meetingPlace"));
    }

    @Test
    public void browseAndSearchMyPrivateCustomers() {
        BrokerMainActivity home = loginAs("broker");
        tapTile(home, "私客");
        PrivateGuestActivity list = next(home, PrivateGuestActivity.class);
        assertEquals(list("周女士", "李先生"), names(list, R.id.xrv_sike_list, R.id.tv_sike_name));
        // The list masks the phone: 13900139001 keeps its first three and last four digits and
        // shows 139****9001.
        assertEquals("139****9001", ((TextView) row(list, R.id.xrv_sike_list, 1).findViewById(R.id.tv_sike_phone)).getText().toString());

        type(list, R.id.et_search, "李");
        ((EditText) list.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(list("李先生"), names(list, R.id.xrv_sike_list, R.id.tv_sike_name));

        // The search text is cleared so the filters below apply to the whole list.
        type(list, R.id.et_search, "");
        click(list, R.id.ll_screen);
        click(list, R.id.tv_hezu);
        settle();
        assertEquals(list("周女士"), names(list, R.id.xrv_sike_list, R.id.tv_sike_name));
        // A second tap on the same filter turns it off again; otherwise the next filter could not
        // show 李先生 alone.
        click(list, R.id.tv_hezu);
        settle();
        click(list, R.id.ll_gao);
        settle();
        assertEquals(list("李先生"), names(list, R.id.xrv_sike_list, R.id.tv_sike_name));
    }

    @Test
    public void viewAPrivateCustomerAndRevealThePhone() {
        PrivateGuestActivity list = start(PrivateGuestActivity.class, loggedIn());
        row(list, R.id.xrv_sike_list, 1).performClick();
        PrivateGuestDetailsActivity details = next(list, PrivateGuestDetailsActivity.class);
        RecyclerView info = details.findViewById(R.id.rv_private_guest_info);
        // The RecyclerView only binds its rows after a measure and layout, and texts() reads bound
        // views only.
        layout(info);
        assertTrue(texts(info).contains("李先生"));
        assertTrue(texts(info).contains("拨打电话"));
        assertTrue(texts(info).contains("2室1卫"));
        assertTrue(texts(info).contains("线上-网站-官网"));
        assertTrue(texts(info).contains("花园路"));

        // The permission is granted beforehand, so the tap leads straight to the confirm dialog
        // instead of a permission request.
        shadowOf(details.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        // Adapter position 1 is the phone entry; tapping its value asks to confirm the call.
        info.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_info_value).performClick();
        settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认要拨打该电话 13900139001", title(confirm));
        positive(confirm);
        // Confirming dials the full, unmasked number with ACTION_CALL.
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900139001", call.getDataString());
    }

    @Test
    public void enterAPrivateCustomerFromTheHomeAndBookRightAway() {
        BrokerMainActivity home = loginAs("broker");
        tapTile(home, "约看");
        // The 约看 tile opens the private customer entry screen first, not the booking screen.
        AddSikeActivity add = next(home, AddSikeActivity.class);
        type(add, R.id.et_name, "吴先生");
        type(add, R.id.et_tel, "13700137000");
        fillRequired(add, "1800", "2600");
        click(add, R.id.tv_shangquan);
        settle();
        // The chosen business circle is saved as id 61002, checked below.
        pickFromList(1); // 大学路
        click(add, R.id.tv_xiaoqu);
        settle();
        pickFromList(1); // 碧云小区
        // This button saves and then goes on to the booking screen.
        click(add, R.id.saveSikeAnd);
        settle();
        assertEquals("保存成功,跳转约看页面!", ShadowToast.getTextOfLatestToast());
        AddYuekanForSikeActivity book = next(add, AddYuekanForSikeActivity.class);
        JSONObject saved = backend.find("tenants", "tenantName", "吴先生");
        assertEquals("61002", saved.getString("businessCircleId"));
        assertEquals("62002", saved.getString("projectInfoId"));
        assertEquals("吴先生", text(book, R.id.et_khxm));
        // The customer number is assigned by the backend and shown on the booking form.
        assertEquals(saved.getString("tenantNum"), text(book, R.id.et_khbh));

        // No new log-in happens here; the screen relies on the session from the log-in earlier in
        // this test.
        PrivateGuestActivity list = start(PrivateGuestActivity.class, new Intent());
        // The new customer is listed first, ahead of the two seeded ones.
        assertEquals(list("吴先生", "周女士", "李先生"), names(list, R.id.xrv_sike_list, R.id.tv_sike_name));
    }

    @Test
    public void editAPrivateCustomerFromItsDetails() {
        PrivateGuestDetailsActivity details = start(PrivateGuestDetailsActivity.class,
                loggedIn().putExtra("tenantInfoId", "90001").putExtra("whereFrom", "sikeList"));
        click(details, R.id.bt_alter);
        AddSikeActivity edit = next(details, AddSikeActivity.class);
        assertEquals("私客修改", text(edit, R.id.tv_title_middle));
        assertEquals("李先生", text(edit, R.id.et_name));
        // The stored sex value "1" is shown as 男 and is saved back unchanged.
        assertEquals("男", text(edit, R.id.tv_sexy));
        assertEquals("线上-网站-官网", text(edit, R.id.tv_zukelaiyuan));
        click(edit, R.id.contactRecord);
        // The record screen is not finished; the test keeps typing into the edit screen, which is
        // still alive.
        CommunicationActivity contacts = next(edit, CommunicationActivity.class);
        ViewGroup records = contacts.findViewById(R.id.lv_communication);
        layout(records);
        assertTrue(texts(records).contains("想看两居室"));
        type(edit, R.id.et_qiwangjiage_2, "3300");
        type(edit, R.id.et_other_request, "要电梯");
        click(edit, R.id.tv_ditieyanxian);
        DitieConditionActivity subway = next(edit, DitieConditionActivity.class);
        ListView stations = subway.findViewById(R.id.lv_station);
        layout(stations);
        // The second station row is id 102 in the saved line info.
        stations.performItemClick(stations.getChildAt(1), 1, 1); // 1号线 人民路
        click(subway, R.id.tv_title_right); // 确定
        // The station choice only reaches the edit screen through the result the test passes back.
        returnResult(subway, edit);
        // The edit form joins line and station with a colon; the details screen joins them with a
        // comma.
        assertEquals("1号线:人民路", text(edit, R.id.tv_ditieyanxian));
        click(edit, R.id.saveSike);
        settle();
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        JSONObject saved = backend.find("tenants", "id", "90001");
        assertEquals("3300", saved.getString("endPrice"));
        assertEquals("要电梯", saved.getString("remark"));
        assertEquals("1", saved.getString("tenantSex"));
        assertEquals("102", saved.getJSONArray("lineInfo").getJSONObject(0).getJSONArray("stationInfo").getJSONObject(0).getString("id"));
        // The edit updates record 90001 in place, so the tenant count stays at the two seeded
        // records.
        assertEquals(2, countOf("tenants"));

        details = start(PrivateGuestDetailsActivity.class,
                new Intent().putExtra("tenantInfoId", "90001").putExtra("whereFrom", "sikeList"));
        RecyclerView info = details.findViewById(R.id.rv_private_guest_info);
        layout(info);
        assertTrue(texts(info).contains("1号线,人民路"));
        // The untouched minimum 2000 is kept next to the new maximum 3300.
        assertTrue(texts(info).contains("2000 至 3300"));
    }

    @Test
    public void aDecimalPriceIsSaved() {
        PrivateGuestDetailsActivity details = start(PrivateGuestDetailsActivity.class,
                loggedIn().putExtra("tenantInfoId", "90001").putExtra("whereFrom", "sikeList"));
        click(details, R.id.bt_alter);
        AddSikeActivity edit = next(details, AddSikeActivity.class);
        type(edit, R.id.et_qiwangjiage_2, "3300.5");
        click(edit, R.id.saveSike);
        settle();
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        // The decimal price is stored exactly as typed.
        assertEquals("3300.5", backend.find("tenants", "id", "90001").getString("endPrice"));
    }

    @Test
    public void entryChecksStopTheSave() {
        AddSikeActivity add = start(AddSikeActivity.class, loggedIn()
                .putExtra("whereFrom", "xuqiudanXiangqing").putExtra("isHideControl", false).putExtra("isHomePage", true));
        int served = backend.served;
        click(add, R.id.saveSike);
        // The checks run in a fixed order: name, phone, phone format, then price order, each
        // stopping the save with its own toast.
        assertEquals("请填写租客姓名！", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_name, "郑先生");
        click(add, R.id.saveSike);
        assertEquals("请填写租客电话！", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_tel, "12345");
        // The minimum 3000 is above the maximum 2000 on purpose, so the price-order check fails
        // once the phone is valid.
        fillRequired(add, "3000", "2000");
        click(add, R.id.saveSike);
        assertEquals("租客电话号码格式不正确！", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_tel, "13700137001");
        click(add, R.id.saveSike);
        assertEquals("最低预定价格不能高于最高预定价格！", ShadowToast.getTextOfLatestToast());
        // No request was sent, so the backend has no record for this name.
        settle();
        assertNull(backend.find("tenants", "tenantName", "郑先生"));
        // An empty maximum gives the missing-price message instead of the price-order one.
        type(add, R.id.et_qiwangjiage_2, "");
        click(add, R.id.saveSike);
        assertEquals("请填写预定价格！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookViewingsThenSeeThemInTheRecords() {
        PrivateGuestDetailsActivity details = start(PrivateGuestDetailsActivity.class,
                loggedIn().putExtra("tenantInfoId", "90001").putExtra("whereFrom", "sikeList"));
        click(details, R.id.bt_about);
        AddYuekanForSikeActivity book = next(details, AddYuekanForSikeActivity.class);
        assertEquals("李先生", text(book, R.id.et_khxm));
        click(book, R.id.saveYuekan);
        // Saving without a house is refused before the time is checked.
        assertEquals("请选择房源信息", ShadowToast.getTextOfLatestToast());

        click(book, R.id.ll_add_house);
        SelectAboutHouseActivity pick = next(book, SelectAboutHouseActivity.class);
        // Two of the three houses are in 金水花园.
        assertEquals(list("金水花园", "金水花园", "碧云小区"), names(pick, R.id.xrv_reclist, R.id.tv_rent_project));
        click(pick, R.id.tv_right); // 搜索
        SelectPlotActivity plot = next(pick, SelectPlotActivity.class);
        type(plot, R.id.et_search, "碧云");
        // The plot search runs as the text changes, without a keyboard action.
        settle();
        assertEquals(list("碧云小区"), names(plot, R.id.xrv_wait_houses, R.id.tv_plot_name));
        row(plot, R.id.xrv_wait_houses, 0).performClick();
        // Choosing a plot narrows the house list to that plot.
        returnResult(plot, pick);
        assertEquals(list("碧云小区"), names(pick, R.id.xrv_reclist, R.id.tv_rent_project));
        row(pick, R.id.xrv_reclist, 0).performClick();
        click(pick, R.id.bt_commit);
        returnResult(pick, book);
        ViewGroup chosen = book.findViewById(R.id.ll_action);
        // The chosen house is added as a row showing its house number.
        assertEquals("LC-0201", ((TextView) chosen.findViewById(R.id.et_fybh)).getText().toString());

        // the same house again is refused
        click(book, R.id.ll_add_house);
        pick = next(book, SelectAboutHouseActivity.class);
        // Index 2 of the unfiltered list is the 碧云小区 house already chosen, so it is a duplicate.
        row(pick, R.id.xrv_reclist, 2).performClick();
        click(pick, R.id.bt_commit);
        returnResult(pick, book);
        assertEquals("其中有重复房源,请重新选择", ShadowToast.getTextOfLatestToast());

        click(book, R.id.saveYuekan);
        assertEquals("请选择约看时间", ShadowToast.getTextOfLatestToast());
        click(book, R.id.tv_yksj);
        // Accepting the picker's preset time fills the time field.
        positive(ShadowDialog.getLatestDialog());
        String time = text(book, R.id.tv_yksj);
        click(book, R.id.saveYuekan);
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // One seeded visit plan plus the new one.
        assertEquals(2, countOf("visitPlans"));

        details = start(PrivateGuestDetailsActivity.class,
                new Intent().putExtra("tenantInfoId", "90001").putExtra("whereFrom", "sikeList"));
        click(details, R.id.tv_right); // 约看记录
        AboutRecordActivity records = next(details, AboutRecordActivity.class);
        // The record list shows the newest booking first.
        assertEquals(list("碧云小区", "金水花园"), names(records, R.id.xrv_aboutlist, R.id.tv_plot_name));
        // The backend keeps the new plan second, and the shown time is stored with ":00" seconds
        // appended.
        assertEquals(time + ":00", backend.list("visitPlans").getJSONObject(1).getString("visitPlanTime"));
    }

    @Test
    public void viewingLockPasswordAndAddress() {
        // the home code opens it for its tile label 约看密码, which no grid shows
        AboutPasswordActivity pwd = start(AboutPasswordActivity.class, loggedIn());
        View first = row(pwd, R.id.xrv_smartlock_list, 0);
        assertEquals("金水花园", ((TextView) first.findViewById(R.id.tv_house_name)).getText().toString());

        first.findViewById(R.id.tv_get_pwd).performClick();
        settle();
        // The backend stores the password it sends on the house record, so the dialog can be
        // checked against it.
        String sent = backend.find("waitRentList", "houseId", "70001").getString("tempPwd");
        // The dialog's root view is reached through one of its known digit boxes.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.tv_pwd1).getRootView();
        assertEquals(sent.substring(0, 1), ((TextView) dialog.findViewById(R.id.tv_pwd1)).getText().toString());
        // With a six-character password, each character fills one box, tv_pwd1 to tv_pwd6.
        assertEquals(sent.substring(5), ((TextView) dialog.findViewById(R.id.tv_pwd6)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        first.findViewById(R.id.tv_look_admin_address).performClick();
        settle();
        // The administrator address is shown as the dialog title.
        assertEquals("金水花园3号楼2单元501", title(ShadowDialog.getLatestDialog()));

        type(pwd, R.id.et_search, "周");
        ((EditText) pwd.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // No lock house matches "周", so the list is empty.
        assertEquals(list(), names(pwd, R.id.xrv_smartlock_list, R.id.tv_house_name));
    }

    // ---- failing envelope ----
    @Test
    public void anExpiredLoginIsToldOnTheList() {
        // An expired token is stored directly, so the list request is made without a valid
        // session.
        SpUtils.putString("token", "expired");
        start(PrivateGuestActivity.class, new Intent());
        // The backend's failure message for the token is shown as a toast.
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** logs in through the log-in screen and answers the intent for a screen started directly */
    private Intent loggedIn() {
        // The session is kept after the log-in; the intent for the screen itself is empty.
        loginAs("broker");
        return new Intent();
    }

    /** the required fields the user picks: sex, rooms, price range, source */
    private void fillRequired(AddSikeActivity add, String from, String to) {
        click(add, R.id.tv_sexy);
        settle();
        // Sex is the first item of the list chooser, rooms use the second.
        pickFromList(0); // 男
        click(add, R.id.tv_fewroom);
        pickFromList(1); // 2
        type(add, R.id.et_qiwangjiage_1, from);
        type(add, R.id.et_qiwangjiage_2, to);
        click(add, R.id.tv_zukelaiyuan);
        settle();
        Dialog source = ShadowDialog.getLatestDialog();
        // The source dialog has three lists; picking the second item of each builds 线上-网站-官网.
        for (int list : new int[]{R.id.xrv_list1, R.id.xrv_list2, R.id.xrv_list3}) {
            RecyclerView rv = source.findViewById(list);
            layout(rv);
            rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        }
        assertEquals("线上-网站-官网", text(add, R.id.tv_zukelaiyuan));
    }

    /** taps an item of the list chooser dialog (items_dialog) */
    private void pickFromList(int position) {
        // The items dialog is the latest one shown.
        ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog);
        layout(lv);
        // performItemClick needs the child view, so the list must be laid out first.
        lv.performItemClick(lv.getChildAt(position), position, position);
        settle();
    }

    private void tapTile(BrokerMainActivity home, String label) {
        RecyclerView grid = home.findViewById(R.id.rv_gridview);
        layout(grid);
        // Only tiles that fit in the laid-out grid are searched; a label that is not found fails
        // the test.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            if (label.equals(((TextView) tile.findViewById(R.id.tv_label)).getText().toString())) {
                tile.performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + label);
    }

    /** the data row at index of an XRecyclerView (its header is adapter position 0) */
    private static View row(Activity a, int listId, int index) {
        RecyclerView rv = a.findViewById(listId);
        layout(rv);
        // Position index + 1 skips the header; a row past the laid-out area has no holder and
        // fails the assert.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(index + 1);
        assertNotNull("no row " + index, h);
        return h.itemView;
    }

    private static List<String> names(Activity a, int listId, int textId) {
        RecyclerView rv = a.findViewById(listId);
        layout(rv);
        List<String> names = new ArrayList<>();
        // The loop starts at 1 to skip the header, and holders that are not bound or have no such
        // text view are skipped.
        for (int i = 1; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            TextView t = h == null ? null : (TextView) h.itemView.findViewById(textId);
            // Hidden item views are left out of the names.
            if (t != null && h.itemView.getVisibility() == View.VISIBLE) {
                names.add(t.getText().toString());
            }
        }
        return names;
    }

    private static List<String> texts(ViewGroup g) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            if (v instanceof TextView) {
                l.add(((TextView) v).getText().toString());
            } else if (v instanceof ViewGroup) {
                l.addAll(texts((ViewGroup) v));
            }
        }
        return l;
    }

    private static void layout(View v) {
        // A fixed 1080 by 4000 pixel size lets lists bind every row that fits in that height.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    /** hands the finished screen's result back to the one that started it for a result */
    private void returnResult(Activity from, Activity to) {
        // The result is only handed over once the screen has finished.
        assertTrue(from.isFinishing());
        // This takes the last for-result start of the calling screen, which pairs the result with
        // its request.
        Intent started = shadowOf(to).getNextStartedActivityForResult().intent;
        assertNotNull(started);
        // The finished screen's result code and data are delivered as the system would.
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle();
    }

    private int countOf(String name) {
        return backend.list(name).size();
    }

    private static void positive(Dialog d) {
        // The app shows both support and platform AlertDialogs, so either type is handled.
        Button b = d instanceof android.support.v7.app.AlertDialog
                ? ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE);
        b.performClick();
        // Only pending main-thread work runs here; replies from the network need settle().
        settleStatic();
    }

    private static String message(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private static String title(Dialog d) {
        // The title is read from the appcompat title view, so this works for support AlertDialogs
        // only.
        TextView t = d.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        return t.getText().toString();
    }

    private static void settleStatic() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
