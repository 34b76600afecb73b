/*
 * Starts screens directly with explicit intents and extras, after a log-in with a given role, and
 * checks what they show, the toasts and dialogs they raise and the records they leave in the
 * backend store. ListView contents are read through the adapter: rows asks it for a fresh view per
 * item between the header and footer counts, so items need not be laid out and each read reflects
 * the adapter's current data. List dialogs are read and tapped through their lv_dialog ListView.
 * fetch opens a real HTTP connection to read a page the WebView was pointed at, and a camera
 * screen's result is fed back with receiveResult.
 */
package com.valmedex.zhengzhou;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.empty.BrokerListActivity;
import com.valmedex.zhengzhou.empty.CommunicationActivity;
import com.valmedex.zhengzhou.empty.HistoryActivity;
import com.valmedex.zhengzhou.empty.HistoryEntrustActivity;
import com.valmedex.zhengzhou.empty.HistoryTenantActivity;
import com.valmedex.zhengzhou.empty.HouseCommunicationActivity;
import com.valmedex.zhengzhou.empty.HouseResourceDetailsActivity;
import com.valmedex.zhengzhou.empty.PaymentTypeActivity;
import com.valmedex.zhengzhou.empty.SeeHouseHistoryActivity;
import com.valmedex.zhengzhou.housedevelop.ShikanInputActivity;
import com.valmedex.zhengzhou.lock.IntelligentLockActivity;
import com.valmedex.zhengzhou.lock.IntelligentLockInfo;
import com.valmedex.zhengzhou.my.MyCustomerActivity;
import com.valmedex.zhengzhou.my.MyHistoryActivity;
import com.valmedex.zhengzhou.my.MyHistoryAssignmentActivity;
import com.valmedex.zhengzhou.my.MyNewsActivity;
import com.valmedex.zhengzhou.my.MyOwnerList;
import com.valmedex.zhengzhou.my.MyRenterList;
import com.valmedex.zhengzhou.my.NewsDetailActivity;
import com.valmedex.zhengzhou.myjourney.YeZhuXinxiQuerenActivity;
import com.valmedex.zhengzhou.newversion.activity.MessageWebViewActivity;
import com.valmedex.zhengzhou.newversion.activity.PrivateGuestEntryActivity;
import com.valmedex.zhengzhou.utils.TakePhotoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens nothing opens yet — house resources, histories, colleagues, locks, news, shells. */
public class ResourceTest extends AppTest {

    /** A house's owners and tenants (with the hidden-number call) and its communication records: add one. */
    @Test
    public void houseResourceOwnersTenantsAndCommunication() {
        loginAs("shop");
        Intent in = new Intent(RuntimeEnvironment.application, HouseResourceDetailsActivity.class);
        // The house id travels as the "id" extra; the communication screen below takes "houseId"
        // instead.
        in.putExtra("id", "1301");
        HouseResourceDetailsActivity details = start(HouseResourceDetailsActivity.class, in);
        assertEquals("房源详情", text(details, R.id.tv_title_middle));

        // 业主信息: 王业主, 号码隐去中间四位; 点电话隐号拨打
        click(details, R.id.rl_owner);
        MyOwnerList owners = next(details, MyOwnerList.class);
        ListView ownerList = owners.findViewById(R.id.xlv_owner);
        assertEquals(list("王业主"), column(ownerList, R.id.tv_owner_name));
        View row = rows(ownerList).get(0);
        // The number is masked for display only; the call record below holds it in full.
        assertEquals("139****5678", ((TextView) row.findViewById(R.id.tv_owner_mobile)).getText().toString());
        // The row comes from the adapter, not from the screen, so this click relies on the
        // listener the adapter set while building it.
        row.findViewById(R.id.iv_call).performClick();
        settle();
        assertEquals("拨打成功，请耐心等待接听电话", ShadowToast.getTextOfLatestToast());
        // Reads the first call the backend recorded, which carries the unmasked number.
        assertEquals("13912345678", ((JSONObject) backend.list("calls").get(0)).getString("toPhone"));

        // 租客信息: 该房源的两个租客
        click(details, R.id.rl_renter);
        MyRenterList renters = next(details, MyRenterList.class);
        assertEquals(list("赵租客", "钱租客"), column(renters.findViewById(R.id.lv_renter_info), R.id.tv_owner_name));

        // 沟通记录: 业主页有已记的一条; 添加 "同意实勘" (要约定日期)
        click(details, R.id.rl_history);
        HouseCommunicationActivity comm = next(details, HouseCommunicationActivity.class);
        // Page 0 of the screen's ViewPager holds the owner records; listOnPage lays the pager out
        // if it has no pages yet.
        ListView ownerRecords = listOnPage(comm, 0);
        assertEquals(list("考虑中"), column(ownerRecords, R.id.tv_comm_result_type));

        click(comm, R.id.tv_title_right);
        Dialog form = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.tv_communication_result).performClick();
        settle();
        // Choosing the result opens a second list dialog over the form, and pick taps its item.
        pick(ShadowDialog.getLatestDialog(), "同意实勘");
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_communication_date).getVisibility());
        ((TextView) form.findViewById(R.id.et_communication_remark)).setText("周六上午实勘");
        form.findViewById(R.id.tv_communication_save).performClick();
        // With "同意实勘" a date is required, so saving without one is refused with a toast.
        assertEquals("请填写约定日期", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.tv_communication_date)).setText("2026-12-20");
        // The date was written into the view directly, not through a picker; this second save
        // passes.
        form.findViewById(R.id.tv_communication_save).performClick();
        settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isShowing());
        // The same ListView is read again after the save; the new record comes first, above the
        // one already there.
        assertEquals(list("同意实勘", "考虑中"), column(ownerRecords, R.id.tv_comm_result_type));
        assertEquals("约定日期：2026-12-20", ((TextView) rows(ownerRecords).get(0)
                .findViewById(R.id.tv_comm_agreed_date)).getText().toString().trim());
    }

    /** The history screen's look-ups; the communication history shows the records the user made. */
    @Test
    public void historiesShowTheUsersCommunicationRecords() {
        loginAs("broker");
        HistoryActivity history = start(HistoryActivity.class, new Intent(RuntimeEnvironment.application, HistoryActivity.class));
        // Each history entry starts its own screen from the history screen, so next is read after
        // every click.
        click(history, R.id.tv_history_communication);
        CommunicationActivity comm = next(history, CommunicationActivity.class);
        assertEquals(list("考虑中"), column(comm.findViewById(R.id.lv_communication), R.id.tv_comm_result_type));
        assertEquals(list("业主出差, 下周再谈"), column(comm.findViewById(R.id.lv_communication), R.id.tv_comm_remark));

        click(history, R.id.tv_record);
        assertEquals("看房记录", text(next(history, SeeHouseHistoryActivity.class), R.id.tv_title_middle));
        click(history, R.id.tv_history_entrust);
        assertNotNull(next(history, HistoryEntrustActivity.class));
        click(history, R.id.tv_history_tenant);
        assertNotNull(next(history, HistoryTenantActivity.class));
    }

    /** An empty conclusion, and a bad token on the owner list. */
    @Test
    public void communicationNeedsAConclusionAndListsNeedALogin() {
        loginAs("shop");
        Intent in = new Intent(RuntimeEnvironment.application, HouseCommunicationActivity.class);
        in.putExtra("houseId", "1301");
        HouseCommunicationActivity comm = start(HouseCommunicationActivity.class, in);
        click(comm, R.id.tv_title_right);
        // Saving the form with no result chosen brings the conclusion toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_communication_save).performClick();
        assertEquals("请填写沟通结论", ShadowToast.getTextOfLatestToast());

        // Mode 0 is MODE_PRIVATE; commit writes synchronously, so the bad token is in place before
        // the owner list starts.
        comm.getSharedPreferences("config", 0).edit().putString("token", "bad").commit();
        Intent o = new Intent(RuntimeEnvironment.application, MyOwnerList.class);
        o.putExtra("id", "1301");
        start(MyOwnerList.class, o);
        // The owner list's first load meets the bad token and shows the log-in toast.
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
    }

    /** Pick region, group, shop and shop group, then search colleagues by name. */
    @Test
    public void colleagueDirectoryByRegion() {
        loginAs("shop");
        BrokerListActivity brokers = start(BrokerListActivity.class, new Intent(RuntimeEnvironment.application, BrokerListActivity.class));
        // Searching before a region is picked is refused with a toast.
        click(brokers, R.id.tv_search);
        assertEquals("请填写大区", ShadowToast.getTextOfLatestToast());
        // The group picker needs a region first, so the four pickers are used in order: region,
        // group, shop, shop group.
        click(brokers, R.id.ll_ztRegion);
        assertEquals("请先选择大区", ShadowToast.getTextOfLatestToast());

        click(brokers, R.id.ll_dqRegion);
        settle();
        // Each picker opens a list dialog filled from the server, hence the settle before reading
        // it.
        assertEquals(list("郑东大区", "金水大区"), dialogItems(ShadowDialog.getLatestDialog()));
        pick(ShadowDialog.getLatestDialog(), "郑东大区");
        click(brokers, R.id.ll_ztRegion);
        settle();
        pick(ShadowDialog.getLatestDialog(), "郑东一组团");
        click(brokers, R.id.ll_mdRegion);
        settle();
        pick(ShadowDialog.getLatestDialog(), "郑东店");
        click(brokers, R.id.ll_dzRegion);
        settle();
        assertEquals(list("郑东一组", "郑东二组"), dialogItems(ShadowDialog.getLatestDialog()));
        pick(ShadowDialog.getLatestDialog(), "郑东一组");

        click(brokers, R.id.tv_search);
        settle();
        ListView lv = brokers.findViewById(R.id.lv_broker_list);
        assertEquals(list("孙同事", "周同事"), column(lv, R.id.tv_broker_name));
        // After a search the same button reads "展开筛选条件"; its next tap shows the conditions again
        // instead of searching.
        assertEquals("展开筛选条件", text(brokers, R.id.tv_search));

        click(brokers, R.id.tv_search);
        type(brokers, R.id.et_houseKeeper_name, "周");
        // The third tap searches again, now narrowed by the typed name.
        click(brokers, R.id.tv_search);
        settle();
        assertEquals(list("周同事"), column(lv, R.id.tv_broker_name));
        assertEquals(list("13800001312"), column(lv, R.id.tv_broker_phone));
    }

    /** My smart locks grouped by plot; a lock opens its details. */
    @Test
    public void mySmartLocks() {
        loginAs("broker");
        IntelligentLockActivity locks = start(IntelligentLockActivity.class, new Intent(RuntimeEnvironment.application, IntelligentLockActivity.class));
        ExpandableListView elv = locks.findViewById(R.id.expListViewLock);
        // Two plots, so two groups.
        assertEquals(2, elv.getExpandableListAdapter().getGroupCount());
        // A group view is built straight from the adapter; its count label reads "2把" for two
        // locks.
        View group = elv.getExpandableListAdapter().getGroupView(0, false, null, elv);
        assertEquals("金水花园", ((TextView) group.findViewById(R.id.tv_lock_project)).getText().toString());
        assertEquals("2把", ((TextView) group.findViewById(R.id.tv_lock_count)).getText().toString());

        elv.expandGroup(0);
        // After expanding group 0, flat position 0 is its header and positions 1 and 2 its two
        // locks, so position 2 opens the second lock.
        elv.performItemClick(null, 2, 0);
        IntelligentLockInfo info = next(locks, IntelligentLockInfo.class);
        // The info lines are android.R.id.text1 rows, joined into one string so both values can be
        // searched.
        String lines = column(info.findViewById(R.id.lv_info), android.R.id.text1).toString();
        assertTrue(lines, lines.contains("3-1-101 B室") && lines.contains("45%"));
    }

    /** My push messages, newest first; open one; delete one. */
    @Test
    public void myPushMessages() {
        loginAs("broker");
        MyNewsActivity news = start(MyNewsActivity.class, new Intent(RuntimeEnvironment.application, MyNewsActivity.class));
        ListView lv = news.findViewById(R.id.mynews_xlistview);
        // Items only: header and footer rows are subtracted from the adapter's count.
        assertEquals(2, lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());

        // Positions here are adapter positions, header rows included.
        lv.performItemClick(null, 1, 0);
        NewsDetailActivity detail = next(news, NewsDetailActivity.class);
        assertEquals("您的租赁合同 CF1301 已审核通过", text(detail, R.id.tv_news_content));
        assertEquals("2026-12-02 09:00:00", text(detail, R.id.tv_news_date));

        // The long-click listener is called directly with the same position; the AlertDialog's
        // positive button confirms the delete.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 1, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) confirm).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());
        // The same position now opens the remaining message.
        lv.performItemClick(null, 1, 0);
        assertEquals("金水花园3-1-101 有新的看房预约", text(next(news, NewsDetailActivity.class), R.id.tv_news_content));
    }

    /** A keeper may not delete messages. */
    @Test
    public void keeperMayNotDeleteMessages() {
        loginAs("keeper");
        MyNewsActivity news = start(MyNewsActivity.class, new Intent(RuntimeEnvironment.application, MyNewsActivity.class));
        click(news, R.id.tv_title_right);
        assertEquals("权限不足,无法删除", ShadowToast.getTextOfLatestToast());
        // The store still holds one message for userId "2", so nothing was deleted.
        assertEquals(1, countOf("pushMessages", "2"));
    }

    /** The private-letter page is loaded with the user's token; its back call closes the screen. */
    @Test
    public void privateLetterPage() throws Exception {
        loginAs("broker");
        MessageWebViewActivity web = start(MessageWebViewActivity.class, new Intent(RuntimeEnvironment.application, MessageWebViewActivity.class));
        WebView wv = web.findViewById(R.id.wv_webview);
        String url = shadowOf(wv).getLastLoadedUrl();
        // The token goes in the query, and the URL must end with the page-type parameter.
        assertTrue(url, url.contains("/houseKeeper/privateLeter/privateLeterLists?token=") && url.endsWith("&pageType=searchs"));
        // fetch requests the same URL over HTTP, so the page body itself is checked, not only the
        // address.
        assertTrue(fetch(url).contains("明早九点开会"));

        ((MessageWebViewActivity.MyJsInterface) shadowOf(wv).getJavascriptInterface("webView")).BackWebView("");
        // The bridge object registered as "webView" was taken from the WebView's shadow and its
        // back method called from Java; the screen must then be finishing.
        assertTrue(web.isFinishing());
    }

    /** Screens without server calls: my customers' tabs, my history, owner confirmation, payment types, private guest form. */
    @Test
    public void screensWithoutServerCalls() {
        loginAs("broker");
        MyCustomerActivity customers = start(MyCustomerActivity.class, new Intent(RuntimeEnvironment.application, MyCustomerActivity.class));
        click(customers, R.id.btn_mycustomer_right);
        // Tapping the right button moves the customer pager to page index 1 and checks that
        // button.
        assertEquals(1, ((ViewPager) customers.findViewById(R.id.my_customer_viewpager)).getCurrentItem());
        assertTrue(((android.widget.RadioButton) customers.findViewById(R.id.btn_mycustomer_right)).isChecked());

        MyHistoryActivity history = start(MyHistoryActivity.class, new Intent(RuntimeEnvironment.application, MyHistoryActivity.class));
        click(history, R.id.myhistory_assignment);
        assertNotNull(next(history, MyHistoryAssignmentActivity.class));

        YeZhuXinxiQuerenActivity confirm = start(YeZhuXinxiQuerenActivity.class, new Intent(RuntimeEnvironment.application, YeZhuXinxiQuerenActivity.class));
        assertEquals("业主信息确认", text(confirm, R.id.tv_title_middle));

        PaymentTypeActivity pay = start(PaymentTypeActivity.class, new Intent(RuntimeEnvironment.application, PaymentTypeActivity.class));
        click(pay, R.id.tv_pay_year);
        // tv_pay_year moves the pay pager to index 2.
        assertEquals(2, ((ViewPager) pay.findViewById(R.id.vp_my_pay)).getCurrentItem());

        PrivateGuestEntryActivity guest = start(PrivateGuestEntryActivity.class,
                new Intent(RuntimeEnvironment.application, PrivateGuestEntryActivity.class).putExtra("isFlag", true));
        assertEquals("私客录入", text(guest, R.id.tv_title_middle));
        String before = text(guest, R.id.tv_output);
        click(guest, R.id.ll_output);
        // Tapping ll_output changes the output label; only the change is checked.
        assertFalse(before.equals(text(guest, R.id.tv_output)));
        click(guest, R.id.tv_checkintime);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The date dialog was accepted with its preset date, so the label must equal today's date
        // formatted as yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(guest, R.id.tv_checkintime));
    }

    /** Field-survey photos: the rooms and their photos, take a photo for a room, upload, save. */
    @Test
    public void fieldSurveyPhotos() throws Exception {
        loginAs("broker");
        Intent in = new Intent(RuntimeEnvironment.application, ShikanInputActivity.class);
        in.putExtra("houseId", "1301");
        in.putExtra("housecode", "JS-1301");
        in.putExtra("area", "89");
        in.putExtra("fewroomnm", "2");
        in.putExtra("fewhall", "1");
        ShikanInputActivity shikan = start(ShikanInputActivity.class, in);
        // The house code fills the first field.
        assertEquals("JS-1301", text(shikan, R.id.et_customer_name));
        // Rooms 2 and halls 1 come from the extras; kitchen and bath were not passed and show as
        // 0.
        assertEquals("2室1厅0厨0卫", text(shikan, R.id.et_customer_tingshi));
        ListView lv = shikan.findViewById(R.id.image_list);
        assertEquals(list("客厅", "主卧"), column(lv, R.id.tv_shikan_room));
        // Each room's image strip ends with an add button, so two children are one photo plus the
        // button, and one child is the button alone.
        assertEquals(2, images(lv, 0).getChildCount()); // 一张图和添加按钮
        assertEquals(1, images(lv, 1).getChildCount());

        // 主卧: 添加 -> 拍照 -> 上传
        ViewGroup bedroom = images(lv, 1);
        // The last child is the add button.
        bedroom.getChildAt(bedroom.getChildCount() - 1).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's "拍照" entry starts TakePhotoActivity.
        clickText(sheet.getWindow().getDecorView(), "拍照");
        Intent camera = shadowOf(shikan).getNextStartedActivity();
        assertEquals(TakePhotoActivity.class.getName(), camera.getComponent().getClassName());
        // A four-byte temporary file is written, and its path is returned as the "photo" extra.
        File photo = File.createTempFile("room", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        // The camera intent is passed back so Robolectric matches the request it belongs to.
        shadowOf(shikan).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("photo", photo.getPath()));
        settle();
        assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
        // The uploaded photo adds a child to the bedroom strip, making two.
        assertEquals(2, images(lv, 1).getChildCount());

        click(shikan, R.id.submitTextView);
        settle();
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(shikan.isFinishing());
        // Saved pictures sit in the picInfoList of the record for house 1301; index 1 is the new
        // bedroom photo, after the living-room one.
        List<Object> pics = backend.find("seeSignHouses", "houseId", "1301").getJSONArray("picInfoList");
        assertEquals(2, pics.size());
        JSONObject saved = (JSONObject) pics.get(1);
        assertEquals("12", saved.getString("roomId"));
        assertEquals("主卧", saved.getString("roomName"));
        // Only the "/files/" part of the stored URL is checked.
        assertTrue(saved.getString("picURL").contains("/files/"));
    }

    // ---- helpers ----

    /** the item rows of a list (headers and footers left out) */
    private static List<View> rows(ListView lv) {
        // Items run from the header count up to the adapter count minus footers; for example one
        // header, one footer and four entries give indexes 1 to 4.
        Adapter a = lv.getAdapter();
        List<View> out = new ArrayList<>();
        for (int i = lv.getHeaderViewsCount(); i < a.getCount() - lv.getFooterViewsCount(); i++) {
            // A null convertView makes the adapter build a new view each call, so two calls return
            // different View objects for the same item.
            out.add(a.getView(i, null, lv));
        }
        return out;
    }

    /**
     * Each row must contain a TextView with the id; the texts come back in item order.
     */
    private static List<String> column(ListView lv, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(lv)) {
            out.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return out;
    }

    private static ViewGroup images(ListView lv, int row) {
        // The image strip of one room row, taken from a freshly built row.
        return (ViewGroup) rows(lv).get(row).findViewById(R.id.ll_shikan_images);
    }

    /** the list on the given page of the screen's ViewPager */
    private static ListView listOnPage(Activity a, int page) {
        ViewPager vp = a.findViewById(R.id.my_customer_viewpager);
        // An empty pager is measured and laid out at 480 by 800 so it creates its page views; the
        // child index is then taken as the page index.
        if (vp.getChildCount() == 0) {
            vp.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            vp.layout(0, 0, 480, 800);
        }
        return (ListView) vp.getChildAt(page);
    }

    private static List<String> dialogItems(Dialog d) {
        ListView lv = d.findViewById(R.id.lv_dialog);
        List<String> out = new ArrayList<>();
        // Items are read through the adapter, using each item's toString.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            out.add(lv.getAdapter().getItem(i).toString());
        }
        return out;
    }

    /** taps the item of a list dialog */
    private void pick(Dialog d, String item) {
        ListView lv = d.findViewById(R.id.lv_dialog);
        // indexOf finds the first item equal to the text; a missing one fails the assertion.
        int i = dialogItems(d).indexOf(item);
        assertTrue(item, i >= 0);
        // The clicked position and id are both the index, with a freshly built view for that item.
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
        settle();
    }

    private static void clickText(View root, String text) {
        // Matches only when the whole text is equal, not a part of it.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            // The return ends only the current branch, so every TextView in the tree with exactly
            // this text is clicked.
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    private int countOf(String name, String userId) {
        int n = 0;
        for (Object o : backend.list(name)) {
            // Counts records whose "userId" string equals the given one.
            if (userId.equals(((JSONObject) o).getString("userId"))) {
                n++;
            }
        }
        return n;
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The "\A" delimiter makes the whole stream one token; next throws
            // NoSuchElementException on an empty body.
            return s.useDelimiter("\\A").next();
        }
    }
}
