/*
 * Drives the broker's listing screens end to end under Robolectric against the fake backend's
 * fixture data. Each test logs in and walks from the home grid into the private or public house
 * list. It then asserts on the rows, toasts, dialogs and started intents the screens produce. Rows
 * are found and tapped by their visible text. Screens opened for a result get their answer through
 * answer, which must run after the picker has set its result. Saved edits are checked by starting
 * a screen again and reading what it shows, and an unchanged backend.served count proves a form
 * was refused before any request.
 */
package com.valmedex.zhengzhou;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.valmedex.zhengzhou.newversion.activity.AddNewHouseActivity;
import com.valmedex.zhengzhou.newversion.activity.BrokerMainActivity;
import com.valmedex.zhengzhou.newversion.activity.EvaluateWebViewActivity;
import com.valmedex.zhengzhou.newversion.activity.HouseDetailsActivity;
import com.valmedex.zhengzhou.newversion.activity.ImageSelectActivity;
import com.valmedex.zhengzhou.newversion.activity.InputRecommendActivity;
import com.valmedex.zhengzhou.newversion.activity.PrivateHouseActivity;
import com.valmedex.zhengzhou.newversion.activity.PublicHouseActivity;
import com.valmedex.zhengzhou.newversion.activity.RecommendListActivity;
import com.valmedex.zhengzhou.newversion.activity.SelectPlotActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Private and public listings, house details, add and edit a house, evaluations. */
public class ListingTest extends AppTest {

    @Test
    public void privateListingsListAndSearch() {
        BrokerMainActivity home = loginAs("broker");
        PrivateHouseActivity list = tapTile(home, "私盘", PrivateHouseActivity.class);
        RecyclerView rv = list.findViewById(R.id.xrv_sipan_list);
        // The broker's private list holds two houses in the fixture, a count the quota test below
        // builds on.
        assertEquals(Arrays.asList("FY6001", "FY6002"), texts(rv, R.id.tv_house_code));
        EditText search = list.findViewById(R.id.et_search);
        // The search runs on the keyboard's search action, so the action is fired after setText,
        // and settle lets the request finish before the rows are read again.
        search.setText("森林");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(Arrays.asList("FY6002"), texts(rv, R.id.tv_house_code));
        tapRow(rv, "FY6002");
        HouseDetailsActivity details = next(list, HouseDetailsActivity.class);
        // The details list shows the layout as one value built from the room, hall, kitchen and
        // toilet counts.
        assertTrue(texts(details.findViewById(R.id.rv_house_info), R.id.tv_info_value).contains("2室1厅1厨1卫"));
    }

    @Test
    public void publicListingsByPlot() {
        BrokerMainActivity home = loginAs("broker");
        PublicHouseActivity list = tapTile(home, "公盘", PublicHouseActivity.class);
        RecyclerView rv = list.findViewById(R.id.xrv_gongpan_list);
        assertEquals(Arrays.asList("FY6003", "FY6004"), texts(rv, R.id.tv_house_code));
        // Tapping the search field opens the plot picker instead of taking typed text.
        click(list, R.id.et_search);
        SelectPlotActivity plots = next(list, SelectPlotActivity.class);
        type(plots, R.id.et_search, "百合");
        settle();
        RecyclerView plotRows = plots.findViewById(R.id.xrv_wait_houses);
        assertEquals(Arrays.asList("绿城百合花园"), texts(plotRows, R.id.tv_plot_name));
        tapRow(plotRows, "绿城百合花园");
        // The chosen plot comes back through the activity result, which fills the search field and
        // filters the list to that plot's house.
        answer(list, plots);
        assertEquals("绿城百合花园", text(list, R.id.et_search));
        assertEquals(Arrays.asList("FY6003"), texts(rv, R.id.tv_house_code));
        tapRow(rv, "FY6003");
        HouseDetailsActivity details = next(list, HouseDetailsActivity.class);
        assertTrue(texts(details.findViewById(R.id.rv_house_info), R.id.tv_info_value).contains("陈先生"));
    }

    @Test
    public void plotSearchTypedInTwoStepsShowsEachPlotOnce() {
        BrokerMainActivity home = loginAs("broker");
        PublicHouseActivity list = tapTile(home, "公盘", PublicHouseActivity.class);
        click(list, R.id.et_search);
        SelectPlotActivity plots = next(list, SelectPlotActivity.class);
        // Typing a prefix and then the full name fires two searches, and the picker must replace
        // its rows with the later results rather than append them, so exactly one row is expected.
        type(plots, R.id.et_search, "百");
        type(plots, R.id.et_search, "百合");
        settle();
        RecyclerView plotRows = plots.findViewById(R.id.xrv_wait_houses);
        assertEquals(Arrays.asList("绿城百合花园"), texts(plotRows, R.id.tv_plot_name));
    }

    @Test
    public void houseDetailsRevealAndCallTheOwner() {
        HouseDetailsActivity details = privateDetails("FY6001");
        RecyclerView rv = details.findViewById(R.id.rv_house_info);
        // the address is shown once revealed
        tapRow(rv, "查看行政地址", true);
        // The reveal tap above goes to the label view itself (onText true) rather than its row,
        // and after settle the full address is among the values.
        settle();
        assertTrue(texts(rv, R.id.tv_info_value).contains("金水区花园路1号1号楼1单元302"));
        // the phone: confirm, then the call
        shadowOf((Application) RuntimeEnvironment.application).grantPermissions(Manifest.permission.CALL_PHONE);
        tapRow(rv, "拨打移动电话");
        settle();
        // The confirmation is read from the latest dialog, whose title carries the owner's mobile
        // number.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认要拨打该电话 13912340001", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Confirming starts an ACTION_CALL intent with a tel URI for that same number.
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13912340001", call.getDataString());
    }

    @Test
    public void recommendationSheetsOpenInOrder() {
        HouseDetailsActivity details = privateDetails("FY6002");
        // The badge reads 3 for this house in the fixture.
        assertEquals("3", text(details, R.id.tv_count));
        click(details, R.id.bt_entry);
        RecommendListActivity sheets = next(details, RecommendListActivity.class);
        // a long press on an estimate sheet is taken like one on a recommendation
        View estimates = sheets.getSupportFragmentManager().findFragmentByTag("EvaluateFragment")
                .getView().findViewById(R.id.xrv_reclist);
        // performLongClick returns true only if a long-click listener handled the press, so the
        // estimate row must accept long presses.
        assertTrue(RentTest.row(estimates, "PG6603").performLongClick());
        click(sheets, R.id.tv_recommend);
        settle();
        RecyclerView rv = (RecyclerView) sheets.getSupportFragmentManager().findFragmentByTag("RecommendFragment")
                .getView().findViewById(R.id.xrv_reclist);
        // Opening the later sheet first is refused with a toast, and only TJ6601, the first in
        // order, opens.
        tapRow(rv, "TJ6602");
        assertEquals("请按顺序查看推荐单!", ShadowToast.getTextOfLatestToast());
        tapRow(rv, "TJ6601");
        EvaluateWebViewActivity page = next(sheets, EvaluateWebViewActivity.class);
        // The web page is loaded with the sheet's evaluate id, 6601 for TJ6601, followed by the
        // login token.
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_webview)).getLastLoadedUrl();
        assertTrue(url, url.contains("/houseKeeper/houseManager/appEvalEstiPageTab?evaluateId=6601&token="));
    }

    @Test
    public void enterAnEvaluationWithPhotos() throws Exception {
        HouseDetailsActivity details = privateDetails("FY6001");
        click(details, R.id.bt_entry);
        settle();
        InputRecommendActivity entry = next(details, InputRecommendActivity.class);
        WebView web = entry.findViewById(R.id.wv_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The entry page URL carries the house, plot and owner ids of FY6001 and the token.
        assertTrue(url, url.contains("/houseKeeper/houseManager/appAddEvaluate?houseId=6001&projectId=6101&ownerId=6501&token="));
        // the page asks for photos through its bridge
        InputRecommendActivity.MyJsInterface bridge =
                (InputRecommendActivity.MyJsInterface) shadowOf(web).getJavascriptInterface("webView");
        // The test calls the page's JavaScript interface registered as webView directly, as the
        // page would, to open the photo picker.
        bridge.upLoadImage("");
        ImageSelectActivity select = next(entry, ImageSelectActivity.class);
        GridView grid = select.findViewById(R.id.gv_picture);
        // Tapping the first grid cell opens a choice dialog, and its second item starts an
        // activity for a result, whose request is fetched below.
        grid.performItemClick(null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        settle();
        // A small temp jpg is written and its path passed back as a one-element list under the
        // result extra.
        File photo = File.createTempFile("room", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Intent picked = new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList(photo.getPath())));
        Intent gallery = shadowOf(select).getNextStartedActivityForResult().intent;
        // receiveResult delivers the picked path to the request the select screen started.
        shadowOf(select).receiveResult(gallery, Activity.RESULT_OK, picked);
        click(select, R.id.bt_upload);
        settle();
        assertEquals("上传成功!", ShadowToast.getTextOfLatestToast());
        // The select screen's result reaches the entry screen, which hands the uploaded file's
        // address to the page by loading a javascript: URL that calls getImageUrl.
        answer(entry, select);
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:getImageUrl(") && js.contains("server.example") && js.contains(".jpg"));
    }

    @Test
    public void evaluationEntryRules() {
        // a plot outside the agent's store
        backend.find("plots", "projectInfoId", "6101").put("store", "郑东店");
        // With plot 6101 moved to another store above, FY6001 lies outside the agent's area, so
        // the entry button only shows a toast and starts nothing.
        HouseDetailsActivity details = privateDetails("FY6001");
        click(details, R.id.bt_entry);
        settle();
        assertEquals("该房源不在您的管辖区域", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void editAListing() {
        HouseDetailsActivity details = privateDetails("FY6001");
        click(details, R.id.bt_alter);
        // The alter button opens the same form used for adding, titled for editing and prefilled
        // with the house's current values.
        AddNewHouseActivity edit = next(details, AddNewHouseActivity.class);
        assertEquals("修改房源", text(edit, R.id.tv_center));
        assertEquals("3500", text(edit, R.id.et_commissionPrice));
        assertEquals("南北", text(edit, R.id.et_house_orientations));
        type(edit, R.id.et_commissionPrice, "3800");
        type(edit, R.id.et_house_owner_name, "王建国");
        layout(edit.getWindow().getDecorView());
        click(edit, R.id.btn_ok);
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A successful save closes the form.
        assertTrue(edit.isFinishing());
        // Starting details again with the same intent reloads the house, so the new price and
        // owner name must come from the backend.
        HouseDetailsActivity again = start(HouseDetailsActivity.class, details.getIntent());
        List<String> values = texts(again.findViewById(R.id.rv_house_info), R.id.tv_info_value);
        assertTrue(values.toString(), values.contains("3800") && values.contains("王建国"));
    }

    @Test
    public void addAHouseThenItIsListed() {
        BrokerMainActivity home = loginAs("broker");
        PrivateHouseActivity list = tapTile(home, "私盘", PrivateHouseActivity.class);
        click(list, R.id.tv_right);
        AddNewHouseActivity add = next(list, AddNewHouseActivity.class);
        fillNewHouse(add);
        click(add, R.id.btn_ok);
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // A fresh list with an empty intent reloads from the backend, and the new house is
        // expected as the third row after FY6001 and FY6002.
        PrivateHouseActivity again = start(PrivateHouseActivity.class, new Intent());
        RecyclerView rv = again.findViewById(R.id.xrv_sipan_list);
        List<String> codes = texts(rv, R.id.tv_house_code);
        assertEquals(3, codes.size());
        tapRow(rv, codes.get(2));
        HouseDetailsActivity details = next(again, HouseDetailsActivity.class);
        List<String> values = texts(details.findViewById(R.id.rv_house_info), R.id.tv_info_value);
        // Each value checked was entered by fillNewHouse: owner name, the 3-1-1-1 layout, area 88
        // with its unit, orientation, and the row for calling the mobile number.
        assertTrue(values.toString(), values.contains("郑先生") && values.contains("3室1厅1厨1卫")
                && values.contains("88㎡") && values.contains("南北") && values.contains("拨打移动电话"));
    }

    @Test
    public void addHouseRulesAndTheQuota() {
        BrokerMainActivity home = loginAs("broker");
        PrivateHouseActivity list = tapTile(home, "私盘", PrivateHouseActivity.class);
        click(list, R.id.tv_right);
        AddNewHouseActivity add = next(list, AddNewHouseActivity.class);
        // an empty required field
        int before = backend.served;
        // With nothing filled, the first check is the plot, and no request is sent, as the
        // unchanged served count shows.
        click(add, R.id.btn_ok);
        assertEquals("请选择小区！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.served);
        fillNewHouse(add);
        type(add, R.id.et_house_owner_name, "");
        // Clearing one required field after a full fill yields that field's own message.
        click(add, R.id.btn_ok);
        assertEquals("请填写业主姓名！", ShadowToast.getTextOfLatestToast());
        // a bad phone number
        type(add, R.id.et_house_owner_name, "郑先生");
        type(add, R.id.et_house_owner_phone, "1391234");
        type(add, R.id.et_house_owner_fixed_phone, "12-34");
        // With both numbers bad, the fixed-phone message is the one shown.
        click(add, R.id.btn_ok);
        assertEquals("请填写正确的固定电话！", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_house_owner_phone, "23912345678");
        type(add, R.id.et_house_owner_fixed_phone, "");
        // An 11-digit number starting with 2 is still refused as a mobile number, while the empty
        // fixed phone passes.
        click(add, R.id.btn_ok);
        assertEquals("请填写正确的移动电话！", ShadowToast.getTextOfLatestToast());
        // the quota: the agent already holds as many private houses as allowed
        for (int i = 0; i < 18; i++) {
            // Eighteen private houses with creator id 1 are added, which with the two private
            // houses already listed makes 20, the limit named in the expected toast.
            backend.add("houses", new com.alibaba.fastjson.JSONObject()
                    .fluentPut("houseId", "69" + i).fluentPut("recordcreatorid", "1").fluentPut("isPublic", "false"));
        }
        type(add, R.id.et_house_owner_phone, "13912345678");
        // With a valid mobile the form passes its own checks and the save reaches the backend,
        // which answers with the quota message and leaves the form open.
        click(add, R.id.btn_ok);
        settle();
        assertEquals("私盘房源已达上限20套", ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());
    }

    @Test
    public void editChecksThePhoneNumbers() {
        HouseDetailsActivity details = privateDetails("FY6001");
        click(details, R.id.bt_alter);
        AddNewHouseActivity edit = next(details, AddNewHouseActivity.class);
        type(edit, R.id.et_house_owner_phone, "139123");
        layout(edit.getWindow().getDecorView());
        int before = backend.served;
        // A six-digit mobile is refused on edit as well, before any request is made.
        click(edit, R.id.btn_ok);
        settle();
        assertEquals("请填写正确的移动电话！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.served);
    }

    // ---- helpers ----

    /** fills the add-house form as a user would: plot, building, unit, floor, room, layout, owner */
    private void fillNewHouse(AddNewHouseActivity add) {
        // The plot is chosen through the same picker as the public list, and its result fills the
        // district field.
        click(add, R.id.tv_house_community);
        SelectPlotActivity plots = next(add, SelectPlotActivity.class);
        type(plots, R.id.et_search, "百合");
        settle();
        tapRow(plots.findViewById(R.id.xrv_wait_houses), "绿城百合花园");
        answer(add, plots);
        assertEquals("金水区", text(add, R.id.tv_house_area));
        // Each pick opens the field's list dialog and taps the entry with that text, so building,
        // unit, floor and room must exist in the fixture for this plot.
        pick(add, R.id.tv_floor, "1号楼");
        pick(add, R.id.tv_house_department, "1单元");
        pick(add, R.id.tv_house_floor, "5");
        pick(add, R.id.tv_house_num, "501");
        pick(add, R.id.et_house_orientations, "南北");
        pick(add, R.id.et_fewroom, "3");
        pick(add, R.id.et_fewhall, "1");
        pick(add, R.id.et_fewtoilet, "1");
        pick(add, R.id.et_fewkitchen, "1");
        type(add, R.id.et_house_acreage, "88");
        type(add, R.id.et_commissionPrice, "3000");
        type(add, R.id.et_house_owner_name, "郑先生");
        type(add, R.id.et_house_owner_phone, "13912345678");
        // This field opens a standard alert dialog rather than the list dialog that pick handles,
        // so its first item is clicked directly.
        click(add, R.id.chanquan_type);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        pick(add, R.id.dengjiren_type, "业主");
        // This field opens a dialog with three linked lists, one tap per level, and the field then
        // shows the three choices joined by hyphens.
        click(add, R.id.yezhulaiyuan);
        settle();
        Dialog source = ShadowDialog.getLatestDialog();
        tapRow(source.findViewById(R.id.xrv_list1), "网络");
        tapRow(source.findViewById(R.id.xrv_list2), "58同城");
        tapRow(source.findViewById(R.id.xrv_list3), "个人");
        assertEquals("网络-58同城-个人", text(add, R.id.yezhulaiyuan));
        layout(add.getWindow().getDecorView());
    }

    /** taps the field, then the choice in the list dialog it opens */
    private void pick(Activity a, int field, String choice) {
        // A list dialog's ListView has no child views until it is measured and laid out, and the
        // 1080 by 5000 pixel size leaves room for every choice so each can be matched by text. The
        // matching child's index is passed as both position and id, and an AssertionError is
        // thrown when no child shows the choice.
        click(a, field);
        settle();
        android.widget.ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog);
        lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 1080, 5000);
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (find(lv.getChildAt(i), choice) != null) {
                lv.performItemClick(lv.getChildAt(i), i, i);
                settle();
                // After the tap the field must show the chosen text.
                assertEquals(choice, text(a, field));
                return;
            }
        }
        throw new AssertionError("no choice " + choice);
    }

    private HouseDetailsActivity privateDetails(String code) {
        // Opens a private house's details from a fresh broker login, so the code must be one of
        // the rows the private list shows.
        BrokerMainActivity home = loginAs("broker");
        PrivateHouseActivity list = tapTile(home, "私盘", PrivateHouseActivity.class);
        tapRow(list.findViewById(R.id.xrv_sipan_list), code);
        return next(list, HouseDetailsActivity.class);
    }

    private <T extends Activity> T tapTile(BrokerMainActivity home, String label, Class<T> cls) {
        // Home tiles are rows of a grid RecyclerView found by their label, and next checks that
        // the screen opened is of the given class.
        tapRow(home.findViewById(R.id.rv_gridview), label);
        return next(home, cls);
    }

    /** Hands the picker's result back to the screen that asked for it, as the system would. */
    private void answer(Activity asker, Activity picker) {
        // The asker's started-for-result intent is taken from its queue, so each call answers one
        // request. The picker must already have set its result.
        Intent request = shadowOf(asker).getNextStartedActivityForResult().intent;
        assertNotNull(request);
        shadowOf(asker).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    private static void layout(View v) {
        // An exact 1080-pixel width with unspecified height lets the view take the full height its
        // content needs, so a RecyclerView can lay out all its rows rather than one screenful. It
        // is then placed at exactly that measured height.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** the texts of the given view in each row shown */
    private static List<String> texts(RecyclerView rv, int id) {
        // Lays out first so the rows exist as children. Rows lacking the view, or where it is not
        // shown, are skipped, so the result can be shorter than the row count.
        layout(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View t = rv.getChildAt(i).findViewById(id);
            if (t instanceof TextView && t.isShown()) {
                out.add(((TextView) t).getText().toString());
            }
        }
        return out;
    }

    private static void tapRow(RecyclerView rv, String text) {
        tapRow(rv, text, false);
    }

    /** taps the row showing text (or, with onText, the text view itself) */
    private static void tapRow(RecyclerView rv, String text, boolean onText) {
        // Taps the first row whose subtree holds the text. The error compares laid-out children
        // with the adapter's item count, which reveals rows that were never laid out.
        layout(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View t = find(rv.getChildAt(i), text);
            if (t != null) {
                (onText ? t : rv.getChildAt(i)).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text + " among " + rv.getChildCount() + " rows of " + rv.getAdapter().getItemCount());
    }
}
