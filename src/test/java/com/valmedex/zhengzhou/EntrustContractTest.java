/*
 * Robolectric tests that drive the broker app from the home grid or an expiry reminder into an
 * entrust contract, then through its menu, lock-password applications, tracking records, agreement
 * web pages, PDF screen and owner contact records. Each test logs in through AppTest, moves screen
 * to screen with next(), and waits on settle() for requests to finish. The tests then check the
 * resulting views, toasts and the records stored in backend. Comparing backend.served before and
 * after a tap shows that a validation failure sent no request. The helpers at the bottom open the
 * menu popup, pick photos, read web views and find list rows by text.
 */
package com.valmedex.zhengzhou;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.newversion.UIHelper;
import com.valmedex.zhengzhou.newversion.activity.AddContractTrackingActivity;
import com.valmedex.zhengzhou.newversion.activity.ContractTrackingDetailsActivity;
import com.valmedex.zhengzhou.newversion.activity.ContractTrackingListActivity;
import com.valmedex.zhengzhou.newversion.activity.ContractWebViewActivity;
import com.valmedex.zhengzhou.newversion.activity.EntrustContractActivity;
import com.valmedex.zhengzhou.newversion.activity.EntrustContractDetailsActivity;
import com.valmedex.zhengzhou.newversion.activity.ImageSelectActivity;
import com.valmedex.zhengzhou.newversion.activity.PrivilegedPwdActivity;
import com.valmedex.zhengzhou.newversion.activity.ShowLargeImageActivity;
import com.valmedex.zhengzhou.newversion.activity.BrokerMainActivity;
import com.valmedex.zhengzhou.newversion.agreement.ChangeAgreementWebViewActivity;
import com.valmedex.zhengzhou.newversion.agreement.ContactRecordDetailActivity;
import com.valmedex.zhengzhou.newversion.agreement.ShowAgreementPDFActivity;
import com.valmedex.zhengzhou.newversion.agreement.SignAgreementWebViewActivity;
import com.valmedex.zhengzhou.newversion.agreement.UploadContactRecordActivity;
import com.valmedex.zhengzhou.newversion.timeoutmanger.TimeoutRentContractActivity;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;
import com.valmedex.zhengzhou.newversion.utils.SystemInfoUtils;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Entrust contracts, lock passwords, tracking records, agreements and their records. */
public class EntrustContractTest extends AppTest {

    /**
     * openFromReminder sets these properties, so clearing them after every test stops a later test
     * from inheriting the coordinates.
     */
    @After
    public void noLocation() {
        System.clearProperty("location.latitude");
        System.clearProperty("location.longitude");
    }

    /** The tile, a search, a contract, its owner's address and phone. */
    @Test
    public void browseSearchOpenAndRevealOwnerInfo() {
        BrokerMainActivity home = loginAs("broker");
        // row() scrolls the grid until a tile showing the label is bound; if no tile matches it
        // returns null and performClick throws.
        row(home.findViewById(R.id.rv_gridview), "委托合同").performClick();
        EntrustContractActivity list = next(home, EntrustContractActivity.class);
        RecyclerView rv = list.findViewById(R.id.xrv_entrust);
        assertNotNull(row(rv, "金水花园-赵业主"));

        EditText search = list.findViewById(R.id.et_search);
        search.setText("绿城");
        // Firing the search action as the keyboard would starts the query, and settle() lets its
        // response rebind the list before the rows are checked.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // The earlier contract must be gone, which shows the search result replaced the list
        // rather than being added to it.
        assertNull(row(rv, "金水花园-赵业主"));
        row(rv, "绿城小区-钱业主").performClick();
        EntrustContractDetailsActivity details = next(list, EntrustContractDetailsActivity.class);
        assertEquals("SF-2026-0902", text(details, R.id.tv_entrust_number));
        assertEquals("120㎡", text(details, R.id.tv_area));

        // The full address is only checked after the tap and settle(), once the screen has loaded
        // it.
        click(details, R.id.tv_property_address);
        settle();
        assertEquals("二七区绿城路12号1号楼1单元302", text(details, R.id.tv_property_address));
        // Tapping the phone number only asks for confirmation in a dialog that quotes the number;
        // the test does not go on to dial.
        click(details, R.id.tv_owner_phone);
        settle();
        assertTrue(dialogShows("确认要拨打该电话 13900009002"));
    }

    /** An entrust contract ending within 30 days is in 到期管理 by default and opens with its menu. */
    @Test
    public void expiringContractOpensFromExpiryWithItsMenu() {
        BrokerMainActivity home = loginAs("broker");
        row(home.findViewById(R.id.rv_gridview), "到期管理").performClick();
        TimeoutRentContractActivity expiring = next(home, TimeoutRentContractActivity.class);
        row(expiring.findViewById(R.id.xrv_contract_list), "SF-2026-0901").performClick();
        EntrustContractDetailsActivity details = next(expiring, EntrustContractDetailsActivity.class);
        // menuItem already asserts that 特权密码 is present; its root view is the popup content, so
        // the other items can be searched from it.
        View menu = menuItem(details, "特权密码").getRootView();
        assertNotNull(find(menu, "签署协议"));
        assertNotNull(find(menu, "沟通记录"));
    }

    /** Without the right to fetch a password (applyForPassword "0") the menu still offers the privileged one. */
    @Test
    public void privilegedPasswordIsOfferedWithoutTheRightToFetchOne() {
        // For contract 9003 the privileged item exists (menuItem asserts it) while 获取密码 must be
        // absent.
        View menu = menuItem(openFromReminder("9003"), "特权密码").getRootView();
        assertNull(find(menu, "获取密码"));
    }

    /** Whole rent: the privileged-password reason picked in the dialog is applied for at once. */
    @Test
    public void privilegedPasswordInlineForWholeRent() {
        EntrustContractDetailsActivity details = openFromReminder("9001");
        menuItem(details, "特权密码").performClick();
        settle();
        // The latest dialog is the reason chooser. It is committed without touching any choice, so
        // the stored reason is whichever one it starts with.
        Dialog reasons = ShadowDialog.getLatestDialog();
        reasons.findViewById(R.id.tv_commit).performClick();
        settle();
        // The hint comes from a second dialog, so the latest dialog is fetched again.
        assertEquals("特权密码申请已提交, 请等待区域经理审核",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_hint_info)).getText().toString());
        JSONObject apply = backend.find("lockPwdApplies", "sfContractId", "9001");
        assertEquals("业主要求看房", apply.getString("applyReason"));
        // openFromReminder set longitude 113.625 and latitude 34.746; the application stores
        // 113.62 and 34.74, so the digits are cut to two places, not rounded (rounding would give
        // 34.75).
        assertEquals("113.62", apply.getString("x"));
        assertEquals("34.74", apply.getString("y"));
    }

    /** Shared rent, privileged password: the tenant and reason are picked on their own screen (the picked tenant's room is sent), a reason is required. */
    @Test
    public void privilegedPasswordForSharedRentNeedsAReason() {
        EntrustContractDetailsActivity details = openFromReminder("9002");
        menuItem(details, "特权密码").performClick();
        PrivilegedPwdActivity pwd = next(details, PrivilegedPwdActivity.class);
        ViewGroup tenants = pwd.findViewById(R.id.tfl_flowlayout1);
        // Each tenant label joins a number, the room code and the name; tapping it selects that
        // tenant, whose room 9201 is asserted later.
        assertEquals("1 1-1-302A:孙租客", ((TextView) tenants.getChildAt(0)).getText().toString());
        tenants.getChildAt(0).performClick();
        // If the count is unchanged after the tap, the missing reason was caught on the device and
        // no request reached the backend.
        int before = backend.served;
        click(pwd, R.id.bt_appply_for);
        assertEquals("请选择申请原因", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.served);

        ViewGroup reasons = pwd.findViewById(R.id.tfl_flowlayout2);
        // Index 1 of the reason flow layout is 维修进场; the reason and the room of the picked tenant
        // are then both sent.
        assertEquals("维修进场", ((TextView) reasons.getChildAt(1)).getText().toString());
        reasons.getChildAt(1).performClick();
        click(pwd, R.id.bt_appply_for);
        settle();
        JSONObject apply = backend.find("lockPwdApplies", "sfContractId", "9002");
        assertEquals("维修进场", apply.getString("applyReason"));
        assertEquals("9201", apply.getString("roomId"));
        // Committing the success dialog is what closes the privileged-password screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        assertTrue(pwd.isFinishing());
    }

    /** Shared rent, privileged password: with a reason but no tenant picked, nothing is applied for. */
    @Test
    public void privilegedPasswordForSharedRentNeedsATenant() {
        EntrustContractDetailsActivity details = openFromReminder("9002");
        menuItem(details, "特权密码").performClick();
        PrivilegedPwdActivity pwd = next(details, PrivilegedPwdActivity.class);
        ((ViewGroup) pwd.findViewById(R.id.tfl_flowlayout2)).getChildAt(1).performClick();
        int before = backend.served;
        click(pwd, R.id.bt_appply_for);
        assertEquals("请选择租客姓名", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.served);
    }

    /** A tracking record with a photo is saved, then listed, shown and its photo enlarged. */
    @Test
    public void trackingRecordWithPhotoIsListedAndShown() throws IOException {
        EntrustContractDetailsActivity details = openFromReminder("9001");
        // The right title button of the contract screen opens the add-tracking screen, which also
        // lists the existing records.
        click(details, R.id.tv_right);
        AddContractTrackingActivity add = next(details, AddContractTrackingActivity.class);
        assertNotNull(row(add.findViewById(R.id.rv_contract_tracking_list), "业主同意续签"));

        int before = backend.served;
        click(add, R.id.btn_save);
        // An empty note is refused with a toast before any request is sent.
        assertEquals("请输入追踪记录", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.served);

        type(add, R.id.et_content, "业主要求换锁");
        // The photo is picked and uploaded before the save, so the saved record carries its image.
        pickPhoto(add, add.findViewById(R.id.epil_image));
        click(add, R.id.btn_save);
        settle();
        assertTrue(add.isFinishing());

        // The tracking list is opened directly with the contract id and type SF, as the app's
        // helper does.
        UIHelper.showContractistTrackingL(details, "9001", "SF");
        ContractTrackingListActivity list = next(details, ContractTrackingListActivity.class);
        row(list.findViewById(R.id.rv_contract_tracking_list), "业主要求换锁").performClick();
        ContractTrackingDetailsActivity shown = next(list, ContractTrackingDetailsActivity.class);
        assertEquals("业主要求换锁", text(shown, R.id.tv_note));
        assertEquals("张经纪", text(shown, R.id.tv_operator));
        RecyclerView images = shown.findViewById(R.id.rv_images);
        // The image list only creates child views after a forced measure and layout.
        layout(images);
        images.getChildAt(0).findViewById(R.id.iv_property_image).performClick();
        ShowLargeImageActivity large = next(shown, ShowLargeImageActivity.class);
        assertEquals("追踪记录详情", text(large, R.id.tv_title));
        // The enlarged view receives the image list under "data"; its first entry must contain
        // /files/.
        assertTrue(large.getIntent().getStringArrayListExtra("data").get(0).contains("/files/"));
    }

    /** A record the server refuses (the login ran out while typing) shows why and keeps the screen. */
    @Test
    public void refusedTrackingRecordKeepsTheScreen() {
        EntrustContractDetailsActivity details = openFromReminder("9001");
        click(details, R.id.tv_right);
        AddContractTrackingActivity add = next(details, AddContractTrackingActivity.class);
        type(add, R.id.et_content, "业主要求换锁");
        // The token is replaced after the screen opened, so only the save request carries the
        // lapsed login.
        SpUtils.putString("token", "expired");
        click(add, R.id.btn_save);
        settle();
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
        // The server's message is shown as a toast, and the screen stays open so the typed note is
        // not lost.
        assertFalse(add.isFinishing());
    }

    /** The communication page, the agreement list page, its PDF and the change page. */
    @Test
    public void communicationPageSignAgreementPdfAndChange() throws IOException {
        EntrustContractDetailsActivity details = openFromReminder("9001");
        // The stored token is read back so the expected page URLs can be built from it.
        String token = SpUtils.getString("token", "");
        menuItem(details, "沟通记录").performClick();
        ContractWebViewActivity communication = next(details, ContractWebViewActivity.class);
        // reminderId R1 is the one openFromReminder passed in; it appears only because the
        // contract was opened from a reminder.
        assertEquals("https://server.example/api/work/sfContractAppAction/toAppSFAddCommunicationRecord?token="
                + token + "&contractId=9001&reminderId=R1", loaded(communication));

        menuItem(details, "签署协议").performClick();
        SignAgreementWebViewActivity sign = next(details, SignAgreementWebViewActivity.class);
        assertEquals("https://server.example/api/houseKeeper/houseManager/appAgreementList?token=" + token
                + "&contractId=9001", loaded(sign));
        // bridge() returns the object the page reaches as "webView"; calling its methods acts as
        // the page's JavaScript would.
        SignAgreementWebViewActivity.MyJsInterface page = (SignAgreementWebViewActivity.MyJsInterface) bridge(sign);
        // The reply reaches the page as a javascript: URL carrying longitude then latitude, at the
        // full precision of the properties.
        page.getCurrentLocation("");
        settle();
        assertEquals("javascript:setLocation('113.625,34.746')", loaded(sign));
        page.upLoadImage("");
        // upLoadImage starts the image picker for a result; that result is delivered by hand with
        // code 2.
        Intent picker = shadowOf(sign).getNextStartedActivityForResult().intent;
        assertEquals(ImageSelectActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(sign).receiveResult(picker, 2, new Intent().putExtra("mData", "[\"http://server.example/files/1.jpg\"]"));
        // The JSON array under mData is handed to the page's getImageUrl unchanged, quotes
        // included.
        assertEquals("javascript:getImageUrl('[\"http://server.example/files/1.jpg\"]')", loaded(sign));
        // The JSON marks the agreement as in edit state and not yet signed, and that state decides
        // which buttons the PDF screen shows.
        page.skipAgreementPdf(
                "{\"contractId\":\"9001\",\"agreementId\":\"9601\",\"agreementCode\":\"XY-2026-0901\","
                        + "\"agreementState\":\"edit\",\"conferId\":\"1001200010001\",\"isHasSign\":\"N\"}");
        ShowAgreementPDFActivity pdf = next(sign, ShowAgreementPDFActivity.class);
        // pdfText decodes as ISO-8859-1, which maps every byte to one char, so the header and the
        // agreement code can be searched as text.
        assertTrue(pdfText().startsWith("%PDF"));
        assertTrue(pdfText().contains("XY-2026-0901"));
        // With an agreement still in edit state the see-record button stays hidden.
        assertEquals(View.GONE, pdf.findViewById(R.id.tv_see_record).getVisibility());

        click(pdf, R.id.tv_change);
        ChangeAgreementWebViewActivity change = next(pdf, ChangeAgreementWebViewActivity.class);
        // Only the URL's start and end are fixed; whatever sits between the token and the ids is
        // not checked.
        assertTrue(loaded(change).startsWith("https://server.example/api/agreement/modifyAgreement?token=" + token));
        assertTrue(loaded(change).endsWith("&agreementId=9601&contractId=9001"));
        ((ChangeAgreementWebViewActivity.MyJsInterface) bridge(change)).skipAgreementPdf(
                "{\"contractId\":\"9001\",\"agreementId\":\"9601\",\"agreementCode\":\"XY-2026-0901\","
                        + "\"agreementState\":\"edit\",\"conferId\":\"1001200010001\",\"isHasSign\":\"N\"}");
        // Going back to the PDF from the change page closes that page and starts a new PDF screen.
        assertTrue(change.isFinishing());
        assertEquals(ShowAgreementPDFActivity.class.getName(),
                shadowOf(change).getNextStartedActivity().getComponent().getClassName());
    }

    /** The owner agrees; address, e-mail and screenshot go to the finance audit; the record is shown. */
    @Test
    public void ownerAgreementGoesToAuditAndIsShown() throws IOException {
        UploadContactRecordActivity upload = openUploadRecord();
        // choose() picks 同意 in the answer dialog, which makes the address and e-mail fields
        // required.
        choose(upload, "同意");
        ((EditText) upload.findViewById(R.id.eif_address).findViewById(R.id.et_input)).setText("金水区花园路9号");
        ((EditText) upload.findViewById(R.id.eif_email).findViewById(R.id.et_input)).setText("owner@example.com");
        pickPhoto(upload, upload.findViewById(R.id.epil_image));
        // With an agreeing owner the see-record button turns into the submit-for-audit button.
        assertEquals("提交财务审核", text(upload, R.id.tv_see_record));
        click(upload, R.id.tv_see_record);
        settle();
        // A successful submit moves the stored agreement to state checkDetail.
        assertEquals("checkDetail", backend.find("sfAgreements", "agreementId", "9601").getString("agreementState"));

        ShowAgreementPDFActivity pdf = next(upload, ShowAgreementPDFActivity.class);
        // The state label appears on the PDF screen shown after the submit.
        assertEquals(View.VISIBLE, pdf.findViewById(R.id.tv_state).getVisibility());
        click(pdf, R.id.tv_see_record);
        ContactRecordDetailActivity record = next(pdf, ContactRecordDetailActivity.class);
        assertEquals("同意", text(record, R.id.tv_agree));
        assertEquals("金水区花园路9号", text(record, R.id.tv_address));
        assertEquals("owner@example.com", text(record, R.id.tv_email));
    }

    /** The owner refuses; remarks and screenshot are saved and loaded again on the next visit. */
    @Test
    public void ownerRefusalIsSavedAndLoadedAgain() throws IOException {
        UploadContactRecordActivity upload = openUploadRecord();
        choose(upload, "不同意");
        type(upload, R.id.et_remark, "业主不接受新条款");
        pickPhoto(upload, upload.findViewById(R.id.epil_image));
        click(upload, R.id.tv_see_record);
        settle();
        next(upload, ShowAgreementPDFActivity.class);

        // Restarting with the same intent reopens the record screen, which must load the saved
        // refusal from the backend.
        UploadContactRecordActivity again = start(UploadContactRecordActivity.class, upload.getIntent());
        assertEquals("不同意", ((EditText) again.findViewById(R.id.eif_owner_agree).findViewById(R.id.et_input))
                .getText().toString());
        assertEquals("业主不接受新条款", text(again, R.id.et_remark));
        // For a refusal the mailing-address field stays hidden even when the record is loaded
        // again.
        assertEquals(View.GONE, again.findViewById(R.id.eif_address).getVisibility());
    }

    /** A choice, then for agreement the address, a valid e-mail and a screenshot; nothing is sent before. */
    @Test
    public void agreementRecordChecksItsFields() {
        // Each tap stops at the first field that is missing or wrong, in the order answer,
        // address, e-mail, e-mail format, screenshot.
        UploadContactRecordActivity upload = openUploadRecord();
        int before = backend.served;
        click(upload, R.id.tv_see_record);
        assertEquals("请选择业主是否同意签署", ShadowToast.getTextOfLatestToast());
        choose(upload, "同意");
        click(upload, R.id.tv_see_record);
        assertEquals("请输入纸板协议邮寄地址", ShadowToast.getTextOfLatestToast());
        ((EditText) upload.findViewById(R.id.eif_address).findViewById(R.id.et_input)).setText("金水区花园路9号");
        click(upload, R.id.tv_see_record);
        assertEquals("请输入业主电子邮件地址", ShadowToast.getTextOfLatestToast());
        ((EditText) upload.findViewById(R.id.eif_email).findViewById(R.id.et_input)).setText("owner.example.com");
        click(upload, R.id.tv_see_record);
        assertEquals("请输入正确的电子邮件地址", ShadowToast.getTextOfLatestToast());
        ((EditText) upload.findViewById(R.id.eif_email).findViewById(R.id.et_input)).setText("owner@example.com");
        click(upload, R.id.tv_see_record);
        assertEquals("请上传与业主的沟通记录截图", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.served);
        // No contact record for agreement 9601 exists, confirming that nothing was stored.
        assertNull(backend.find("agreementComRecords", "agreementInfoId", "9601"));
    }

    /** A failing envelope: with an expired login the list stays empty and shows the server's message. */
    @Test
    public void expiredLoginShowsTheServersMessage() {
        BrokerMainActivity home = loginAs("broker");
        // The token is replaced before the list opens, so its first request fails and no rows are
        // bound.
        SpUtils.putString("token", "expired");
        row(home.findViewById(R.id.rv_gridview), "委托合同").performClick();
        EntrustContractActivity list = next(home, EntrustContractActivity.class);
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(row(list.findViewById(R.id.xrv_entrust), "金水花园"));
    }

    // ---- steps ----

    /** Logs in, then opens the contract as the expiry reminders do (with a reminder id, so the menu shows). */
    private EntrustContractDetailsActivity openFromReminder(String contractId) {
        // These coordinates are the ones later expected in lock-password applications and in the
        // page's setLocation call.
        System.setProperty("location.latitude", "34.746");
        System.setProperty("location.longitude", "113.625");
        BrokerMainActivity home = loginAs("broker");
        // Passing reminder id R1 is what makes the contract screen show its menu.
        UIHelper.showEntrustContractDetails(home, contractId, "R1");
        return next(home, EntrustContractDetailsActivity.class);
    }

    /** Opens the menu of the contract screen; the item with the text. */
    private View menuItem(EntrustContractDetailsActivity details, String item) {
        click(details, R.id.iv_button_menu);
        // The menu is a PopupWindow, so it is found through the application's latest popup rather
        // than as a dialog.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View v = find(popup.getContentView(), item);
        assertNotNull("no menu item " + item, v);
        return v;
    }

    /** The agreement page of the contract, its PDF in edit state, then its "upload record". */
    private UploadContactRecordActivity openUploadRecord() {
        EntrustContractDetailsActivity details = openFromReminder("9001");
        menuItem(details, "签署协议").performClick();
        SignAgreementWebViewActivity sign = next(details, SignAgreementWebViewActivity.class);
        ((SignAgreementWebViewActivity.MyJsInterface) bridge(sign)).skipAgreementPdf(
                "{\"contractId\":\"9001\",\"agreementId\":\"9601\",\"agreementCode\":\"XY-2026-0901\","
                        + "\"agreementState\":\"edit\",\"conferId\":\"1001200010001\",\"isHasSign\":\"N\"}");
        ShowAgreementPDFActivity pdf = next(sign, ShowAgreementPDFActivity.class);
        click(pdf, R.id.tv_upload_record);
        return next(pdf, UploadContactRecordActivity.class);
    }

    /** Taps the owner's-answer field and picks the answer in the dialog. */
    private void choose(UploadContactRecordActivity upload, String answer) {
        upload.findViewById(R.id.eif_owner_agree).findViewById(R.id.et_input).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView items = dialog.getListView();
        // Only 同意 maps to row 0; every other answer picks row 1.
        int i = "同意".equals(answer) ? 0 : 1;
        // A row view is built from the adapter so the list can dispatch the click as if that row
        // were tapped.
        items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
        settle();
    }

    /** Taps the add-picture tile, picks one photo in the picker; the screen uploads it. */
    private void pickPhoto(Activity screen, View imageLayout) throws IOException {
        RecyclerView images = imageLayout.findViewById(R.id.rv_images);
        layout(images);
        // The last child of the image list is taken to be the add tile, so this relies on the tile
        // sitting after any existing images.
        images.getChildAt(images.getChildCount() - 1).performClick();
        settle();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ISListActivity.class.getName(), picker.getComponent().getClassName());
        // A few bytes are written to photo.jpg in the cache directory, and the picker result
        // points the screen at that file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        // The picker returns the paths under "result" with RESULT_OK, and settle() waits for the
        // screen's upload to finish.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        settle();
    }

    private static String loaded(Activity webScreen) {
        // The last loaded URL includes javascript: calls, so it shows the newest message the
        // activity sent to the page.
        return shadowOf((WebView) webScreen.findViewById(R.id.wv_webview)).getLastLoadedUrl();
    }

    private static Object bridge(Activity webScreen) {
        // The page reaches the interface under the name "webView", and looking it up by that name
        // returns the activity's bridge object.
        return shadowOf((WebView) webScreen.findViewById(R.id.wv_webview)).getJavascriptInterface("webView");
    }

    /** The agreement file the PDF screen downloaded and shows. */
    private static String pdfText() throws IOException {
        // The PDF screen saves its download as agreement.pdf in the xiangyu_work folder under the
        // public Downloads directory.
        File pdf = new File(SystemInfoUtils.getExternalPublicPath(android.os.Environment.DIRECTORY_DOWNLOADS,
                "xiangyu_work"), "agreement.pdf");
        return new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1");
    }

    private static boolean dialogShows(String text) {
        // The whole decor view is searched, so text in the title, message or buttons all counts.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null;
    }

    // ---- views ----

    private static void layout(View v) {
        // An exact 1080 by 1920 measure and layout make a RecyclerView create views for its
        // visible positions outside a real window.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** The row of the list that shows the text (scrolled to), or null. */
    private static View row(View list, String text) {
        RecyclerView rv = (RecyclerView) list;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Scrolling to each position before laying out makes rows beyond the first screen get
            // a holder; the first matching row wins, and null means no row matched.
            rv.scrollToPosition(i);
            layout(rv);
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            if (holder != null && find(holder.itemView, text) != null) {
                return holder.itemView;
            }
        }
        return null;
    }
}
