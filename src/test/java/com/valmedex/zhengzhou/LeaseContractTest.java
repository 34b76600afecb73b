/*
 * Exercises the lease contract screens against the local backend: the contract list with search
 * and filter, the contract web page and its JavaScript bridge, expiry windows by type, approval
 * tasks passed and rejected, problem reports with uploads, and the agreement PDF. Tests reach a
 * screen by tapping a home tile, take the started activity with next, and check results both on
 * screen and in backend records through find, list and the served counter. Most helpers rest on
 * itemAt, which scrolls a RecyclerView to a position and forces a 1080 by 1920 layout so its
 * holder exists. row and approvalRow add one to skip the refresh header at adapter position zero.
 */
package com.valmedex.zhengzhou;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.newversion.activity.AddContractTrackingActivity;
import com.valmedex.zhengzhou.newversion.activity.AuditPostilActivity;
import com.valmedex.zhengzhou.newversion.activity.BrokerMainActivity;
import com.valmedex.zhengzhou.newversion.activity.ContractWebViewActivity;
import com.valmedex.zhengzhou.newversion.activity.EvaluateAduitListActivity;
import com.valmedex.zhengzhou.newversion.activity.FeedbackActivity;
import com.valmedex.zhengzhou.newversion.activity.LeaseContractActivity;
import com.valmedex.zhengzhou.newversion.activity.LeaseContractDetailsActivity;
import com.valmedex.zhengzhou.newversion.activity.RegionalReviewListActivity;
import com.valmedex.zhengzhou.newversion.activity.RentContractListActivity;
import com.valmedex.zhengzhou.newversion.activity.ShowPDFActivity;
import com.valmedex.zhengzhou.newversion.timeoutmanger.TimeoutRentContractActivity;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lease contracts, their web page, expiry, approvals, problem reports, agreement PDFs. */
public class LeaseContractTest extends AppTest {


    @Test
    public void browseSearchFilterAndOpenLeaseContracts() {
        BrokerMainActivity home = loginAs("shop");
        tapTile(home, "承租合同");
        RentContractListActivity list = next(home, RentContractListActivity.class);
        // With no search word, the shop role sees all three contracts of the test data.
        assertEquals(3, codes(list, R.id.xrv_contract_list).size());

        type(list, R.id.et_rent_contract, "金水");
        click(list, R.id.tv_search_rent_contract);
        settle();
        // The word keeps CF2026001 and CF2026003 and drops CF2026002. The next step clears the
        // box, so the filter result stands apart from this search.
        assertEquals(Arrays.asList("CF2026001", "CF2026003"), codes(list, R.id.xrv_contract_list));

        // 是否在管: 否 -> only the contract not in management, and the word still searched
        type(list, R.id.et_rent_contract, "");
        click(list, R.id.ll_is_in_tube);
        Dialog wheel = ShadowDialog.getLatestDialog();
        // The wheel view's first child holds the option views, so child 1 is the second option.
        // tv_commit applies it.
        ViewGroup items = (ViewGroup) ((ViewGroup) wheel.findViewById(R.id.wv_pwd_cause)).getChildAt(0);
        items.getChildAt(1).performClick();
        wheel.findViewById(R.id.tv_commit).performClick();
        settle();
        assertEquals(Arrays.asList("CF2026002"), codes(list, R.id.xrv_contract_list));

        // isNeedModify 0 -> the page to finish the contract
        row(list, R.id.xrv_contract_list, 0).performClick();
        // The clicked row is the one the filter left, L10-CF-2. Its page URL carries the stored
        // token and ends with that contract id.
        ContractWebViewActivity page = next(list, ContractWebViewActivity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.wv_webview)).getLastLoadedUrl();
        // Passing url as the message prints the loaded address when the check fails.
        assertTrue(url, url.contains("/addCfContractInfo?token=" + SpUtils.getString("token", "")));
        assertTrue(url, url.endsWith("=L10-CF-2"));
    }


    @Test
    public void contractPageBridgeOpensWhatItNames() {
        BrokerMainActivity home = loginAs("shop");
        tapTile(home, "承租合同");
        RentContractListActivity list = next(home, RentContractListActivity.class);
        row(list, R.id.xrv_contract_list, 0).performClick();
        ContractWebViewActivity page = next(list, ContractWebViewActivity.class);
        WebView web = (WebView) page.findViewById(R.id.wv_webview);
        // Row 0 of the unfiltered list is L10-CF-1, and its page is the detail page, not the
        // finish page opened for L10-CF-2 above.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/appWorkCfContractDetail?token="
                + SpUtils.getString("token", "") + "&cfContractId=L10-CF-1"));
        // The bridge is registered under the name webView, so the test calls its methods directly
        // instead of running page script.
        ContractWebViewActivity.MyJsInterface js =
                (ContractWebViewActivity.MyJsInterface) shadowOf(web).getJavascriptInterface("webView");

        // The intent carries the id and upload flag from the JSON, plus contract type CF, which
        // the JSON does not contain.
        js.contractTrack("{\"contractId\":\"L10-CF-1\",\"trackCanUploadPicture\":true}");
        Intent track = shadowOf(page).getNextStartedActivity();
        assertEquals(AddContractTrackingActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("L10-CF-1", track.getStringExtra("contractId"));
        assertEquals("CF", track.getStringExtra("contractType"));
        assertTrue(track.getBooleanExtra("trackCanUploadPicture", false));

        // The house code and contract code passed here show up in the report form's fields. The
        // first argument and the contract id are not checked.
        js.problemFeedBack("contract", "ZZ-A-0101", "L10-CF-1", "CF2026001");
        FeedbackActivity feedback = next(page, FeedbackActivity.class);
        assertEquals("ZZ-A-0101", feedbackText(feedback, R.id.eif_house_code));
        assertEquals("CF2026001", feedbackText(feedback, R.id.eif_contract_code));

        js.goEstimateList("{}");
        assertEquals(EvaluateAduitListActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        js.goLockPasswordApplyList("{}");
        assertEquals(RegionalReviewListActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // statisticClick starts no screen, so the next started activity is null.
        js.statisticClick("a_cf_detail");
        assertNull(shadowOf(page).getNextStartedActivity());
        js.BackWebView("{}");
        assertTrue(page.isFinishing());
    }


    @Test
    public void expiringAndOverdueContractsByWindowAndType() {
        // End dates are set relative to today, so the windows hold on any run date. +20 and +10
        // fall inside the default 30 days, +40 only inside 45 days, and -5 is already overdue.
        endsIn("cfContracts", "cfContractId", "L10-CF-1", 20);
        endsIn("cfContracts", "cfContractId", "L10-CF-2", 40);
        endsIn("cfContracts", "cfContractId", "L10-CF-3", -5);
        endsIn("sfContracts", "sfContractId", "L10-SF-1", 10);
        BrokerMainActivity home = loginAs("shop");
        tapTile(home, "到期管理");
        TimeoutRentContractActivity timeout = next(home, TimeoutRentContractActivity.class);
        // default window: 30 days, all types
        assertEquals(Arrays.asList("CF2026001", "SF-2026-0901", "SF2025104"), codes(timeout, R.id.xrv_contract_list));
        // Row 1, SF-2026-0901, shows a different name key than lease rows, so the key label
        // depends on the contract type.
        assertEquals("业主姓名：", text(row(timeout, R.id.xrv_contract_list, 1), R.id.tv_name_key));

        // popupRow reads the latest popup window, so it must follow the click that opens it. Row 2
        // of the type popup leaves only CF contracts.
        click(timeout, R.id.ll_all);
        popupRow(2).performClick();            // 承租
        settle();
        assertEquals("承租", text(timeout, R.id.tv_all));
        assertEquals(Arrays.asList("CF2026001"), codes(timeout, R.id.xrv_contract_list));

        // The filters combine. With the type still lease, widening to 45 days adds CF2026002 at
        // +40, while CF2026003, five days overdue, stays out.
        click(timeout, R.id.ll_choice);
        popupRow(2).performClick();            // 45天内
        settle();
        assertEquals("45天内", text(timeout, R.id.tv_choice));
        assertEquals(Arrays.asList("CF2026001", "CF2026002"), codes(timeout, R.id.xrv_contract_list));

        // Expiry rows open the same contract web page, addressed by cfContractId.
        row(timeout, R.id.xrv_contract_list, 0).performClick();
        ContractWebViewActivity page = next(timeout, ContractWebViewActivity.class);
        assertTrue(shadowOf((WebView) page.findViewById(R.id.wv_webview)).getLastLoadedUrl()
                .endsWith("cfContractId=L10-CF-1"));
    }

    @Test
    public void expiryWindowsOverdueAndEmpty() {
        // -5 and -40 put the two contracts on either side of the 15-day overdue split that the
        // windows below test.
        endsIn("cfContracts", "cfContractId", "L10-CF-3", -5);
        endsIn("cfContracts", "cfContractId", "L10-CF-2", -40);
        BrokerMainActivity home = loginAs("shop");
        tapTile(home, "到期管理");
        TimeoutRentContractActivity timeout = next(home, TimeoutRentContractActivity.class);

        click(timeout, R.id.ll_choice);
        popupRow(4).performClick();            // 逾期15天内
        settle();
        assertEquals(Arrays.asList("CF2026003"), codes(timeout, R.id.xrv_contract_list));
        click(timeout, R.id.ll_choice);
        popupRow(5).performClick();            // 逾期15天以上
        settle();
        assertEquals(Arrays.asList("CF2026002"), codes(timeout, R.id.xrv_contract_list));
        // Option 0 matches no contract here, so rl_no_data shows and the list has no rows.
        click(timeout, R.id.ll_choice);
        popupRow(0).performClick();            // 15天内: none
        settle();
        assertEquals(View.VISIBLE, timeout.findViewById(R.id.rl_no_data).getVisibility());
        // codes skips positions without a title view, so header and footer never count and an
        // empty list gives an empty result.
        assertTrue(codes(timeout, R.id.xrv_contract_list).isEmpty());
    }


    @Test
    public void approveATaskLeavesTheToDoListAndTheBadgeFalls() {
        BrokerMainActivity home = loginAs("shop");
        // The badge starts at 2. The tile's intent is kept so a result can be delivered to the
        // home at the end.
        assertEquals("2", badge(home, "我的审批"));
        Intent open = tapTile(home, "我的审批");
        LeaseContractActivity approvals = next(home, LeaseContractActivity.class);
        assertEquals(Arrays.asList("CF2026001", "CF2026002"), approvalCodes(approvals));

        approvalRow(approvals, 0).performClick();
        LeaseContractDetailsActivity details = next(approvals, LeaseContractDetailsActivity.class);
        // Contact and address start behind link text. After tapping and settling, the same text
        // view holds the value.
        View phone = infoValue(details, "查看联系方式");
        phone.performClick();
        settle();
        assertEquals("13900000001", ((TextView) phone).getText().toString());
        View address = infoValue(details, "查看行政地址");
        address.performClick();
        settle();
        assertEquals("金水区花园路12号3-1-101", ((TextView) address).getText().toString());

        // Passing opens the note screen. Committing stores status Y and the note as reason on task
        // L10-K-1.
        click(details, R.id.bt_pass_audit);
        AuditPostilActivity postil = next(details, AuditPostilActivity.class);
        type(postil, R.id.et_content, "同意");
        click(postil, R.id.tv_commit);
        settle();
        assertTrue(postil.isFinishing());
        assertEquals("Y", backend.find("approvalTasks", "taskId", "L10-K-1").getString("status"));
        assertEquals("同意", backend.find("approvalTasks", "taskId", "L10-K-1").getString("reason"));

        // Robolectric does not deliver results by itself, so the test replays them. Code 12 to the
        // details screen makes it finish, and code 1 to the list makes it reload, leaving
        // CF2026002.
        shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivityForResult().intent, 12, null);
        assertTrue(details.isFinishing());
        shadowOf(approvals).receiveResult(shadowOf(approvals).getNextStartedActivityForResult().intent, 1, null);
        settle();
        assertEquals(Arrays.asList("CF2026002"), approvalCodes(approvals));

        // A RESULT_CANCELED return to home still refreshes the badge, which falls from 2 to 1.
        shadowOf(home).receiveResult(open, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals("1", badge(home, "我的审批"));
    }

    @Test
    public void rejectNeedsAReasonAndDoneTasksCannotBeAuditedAgain() {
        BrokerMainActivity home = loginAs("shop");
        tapTile(home, "我的审批");
        LeaseContractActivity approvals = next(home, LeaseContractActivity.class);
        approvalRow(approvals, 1).performClick();
        LeaseContractDetailsActivity details = next(approvals, LeaseContractDetailsActivity.class);
        click(details, R.id.bt_fail_audit);
        // The intent is peeked, not consumed, so next can still take it and it can reopen the same
        // task later.
        Intent reject = shadowOf(details).peekNextStartedActivity();
        AuditPostilActivity postil = next(details, AuditPostilActivity.class);
        // served counts answered requests. An unchanged count shows that a whitespace-only reason
        // was refused without a call.
        int before = backend.served;
        type(postil, R.id.et_content, "   ");
        click(postil, R.id.tv_commit);
        settle();
        assertEquals(before, backend.served);
        assertEquals("请填写驳回原因!", ShadowToast.getTextOfLatestToast());
        assertFalse(postil.isFinishing());

        type(postil, R.id.et_content, "租金不符");
        click(postil, R.id.tv_commit);
        settle();
        assertTrue(postil.isFinishing());
        // Rejecting stores status N on L10-K-2.
        assertEquals("N", backend.find("approvalTasks", "taskId", "L10-K-2").getString("status"));

        // the same task once more: the server's failing envelope is shown and the screen stays
        AuditPostilActivity again = start(AuditPostilActivity.class, reject);
        // The note screen is relaunched with the same extras. The server now refuses, its message
        // appears in a dialog, and the screen stays open.
        type(again, R.id.et_content, "再次驳回");
        click(again, R.id.tv_commit);
        settle();
        assertFalse(again.isFinishing());
        assertEquals("该任务已审批", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString());

        // done tab: handled tasks, their details without the audit buttons
        click(approvals, R.id.tv_aduit);
        // tv_aduit switches to the done tab, and shownApprovals reads the visible fragment's list,
        // so the codes now come from handled tasks.
        settle();
        assertEquals(Arrays.asList("CF2026002", "CF2026003"), approvalCodes(approvals));
        approvalRow(approvals, 1).performClick();
        LeaseContractDetailsActivity done = next(approvals, LeaseContractDetailsActivity.class);
        // With ll_button GONE, a handled task offers no pass or reject.
        assertEquals(View.GONE, done.findViewById(R.id.ll_button).getVisibility());
    }

    @Test
    public void anExpiredLoginGetsTheFailingEnvelope() {
        BrokerMainActivity home = loginAs("shop");
        // The token is replaced after login, so the approval request fails, the list stays empty
        // and the failure text comes as a toast.
        SpUtils.putString("token", "stale");
        tapTile(home, "我的审批");
        LeaseContractActivity approvals = next(home, LeaseContractActivity.class);
        assertTrue(approvalCodes(approvals).isEmpty());
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
    }


    @Test
    public void reportAProblemWithPicturesAndVideo() throws Exception {
        BrokerMainActivity home = loginAs("shop");
        tapTile(home, "承租合同");
        RentContractListActivity list = next(home, RentContractListActivity.class);
        row(list, R.id.xrv_contract_list, 0).performClick();
        ContractWebViewActivity page = next(list, ContractWebViewActivity.class);
        ((ContractWebViewActivity.MyJsInterface) shadowOf((WebView) page.findViewById(R.id.wv_webview))
                .getJavascriptInterface("webView")).problemFeedBack("contract", "ZZ-A-0101", "L10-CF-1", "CF2026001");
        FeedbackActivity feedback = next(page, FeedbackActivity.class);

        // pick chooses a dialog list item by index. The saved record below maps these choices to
        // HOUSE and POWER.
        pick(feedback, R.id.eif_problem_type, 0);      // 房屋质量
        pick(feedback, R.id.eif_problem_nature, 1);    // 断电
        type(feedback, R.id.et_problem_content, "卧室插座断电三天");

        // two pictures from the gallery, uploaded
        addTile(feedback, R.id.epil_image).performClick();
        // The add tile's tap starts a picker for result. The reply carries the chosen paths as a
        // string list under the key result.
        settle();
        Intent gallery = shadowOf(feedback).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        // Pictures are written with known content so the uploaded bytes can be compared later.
        picked.add(file("a.jpg", "picture-a").getPath());
        picked.add(file("b.jpg", "picture-b").getPath());
        shadowOf(feedback).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picked));
        settle();
        pickVideo(feedback);

        click(feedback, R.id.btn_confirm);
        settle();
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        // The saved report joins upload URLs with semicolons: the pictures in pick order, then the
        // video. fetch downloads each one to compare its content.
        JSONObject saved = (JSONObject) backend.list("disputes").get(0);
        assertEquals("HOUSE", saved.getString("disputedType"));
        assertEquals("POWER", saved.getString("disputeProperty"));
        assertEquals("卧室插座断电三天", saved.getString("disputeContent"));
        assertEquals("CF2026001", saved.getString("contractCode"));
        assertEquals("ZZ-A-0101", saved.getString("houseCode"));
        assertEquals("L10-CF-1", saved.getString("objectCode"));
        String[] files = saved.getString("attachments").split(";");
        assertEquals(3, files.length);
        assertEquals("picture-a", fetch(files[0]));
        assertEquals("picture-b", fetch(files[1]));
        assertEquals("video-bytes", fetch(files[2]));
    }

    /** Picks a video from the album on the report's video tile; it is compressed and uploaded. */
    private void pickVideo(FeedbackActivity feedback) throws Exception {
        // The video tile opens a selector fragment found by its tag. Its rb_select starts the
        // album for result, and the reply carries the file's URI as data. Two settle calls let
        // both steps after the pick finish before the report is sent.
        addTile(feedback, R.id.evl_video).performClick();
        settle();
        feedback.getSupportFragmentManager().findFragmentByTag("VideoSelectorFragment").getView()
                .findViewById(R.id.rb_select).performClick();
        Intent album = shadowOf(feedback).getNextStartedActivityForResult().intent;
        shadowOf(feedback).receiveResult(album, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(file("v.mp4", "video-bytes"))));
        settle();
        settle();
    }

    @Test
    public void aReportWithOnlyAVideoSendsJustTheVideo() throws Exception {
        loginAs("shop");
        // The form is started directly with house and contract extras, without the web page.
        FeedbackActivity feedback = start(FeedbackActivity.class, new Intent()
                .putExtra("houseCode", "ZZ-B-0202").putExtra("contract", "CF2026002"));
        pick(feedback, R.id.eif_problem_type, 0);      // 房屋质量
        pick(feedback, R.id.eif_problem_nature, 1);    // 断电
        type(feedback, R.id.et_problem_content, "卧室插座断电三天");
        pickVideo(feedback);

        click(feedback, R.id.btn_confirm);
        settle();
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        String attachments = ((JSONObject) backend.list("disputes").get(0)).getString("attachments");
        // With no pictures, attachments is a single URL with no separator.
        assertFalse(attachments, attachments.contains(";"));
        assertEquals("video-bytes", fetch(attachments));
    }

    @Test
    public void aReportNeedsTypeNatureAndContent() {
        loginAs("shop");
        FeedbackActivity feedback = start(FeedbackActivity.class, new Intent()
                .putExtra("houseCode", "ZZ-B-0202").putExtra("contract", "CF2026002"));
        // Each failing check shows a toast and sends nothing, so served stays the same and no
        // dispute is stored.
        int before = backend.served;
        click(feedback, R.id.btn_confirm);
        assertEquals("请选择争议类型", ShadowToast.getTextOfLatestToast());
        // Tapping the nature field before a type is chosen only repeats the type toast.
        feedback.findViewById(R.id.eif_problem_nature).findViewById(R.id.et_input).performClick();
        assertEquals("请选择争议类型", ShadowToast.getTextOfLatestToast());
        pick(feedback, R.id.eif_problem_type, 1);      // 合同纠纷
        click(feedback, R.id.btn_confirm);
        assertEquals("请选择争议性质", ShadowToast.getTextOfLatestToast());
        pick(feedback, R.id.eif_problem_nature, 0);    // 租金争议
        // Whitespace-only content counts as empty.
        type(feedback, R.id.et_problem_content, "  ");
        click(feedback, R.id.btn_confirm);
        assertEquals("请输入争议内容", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(before, backend.served);
        assertTrue(backend.list("disputes").isEmpty());
        assertFalse(feedback.isFinishing());
    }


    @Test
    public void leaseAgreementPdfIsDownloadedAndShown() throws Exception {
        loginAs("shop");
        // data is a JSON string with the title, contract type, contract id and agreement id.
        Intent intent = new Intent().putExtra("data", "{\"title\":\"租赁协议\",\"type\":\"CF\","
                + "\"cfContractId\":\"L10-CF-1\",\"agreementId\":\"L10-A-1\"}");
        ShowPDFActivity pdf = start(ShowPDFActivity.class, intent);
        assertEquals("租赁协议", text(pdf, R.id.tv_title_middle));
        // A body that starts with %PDF- and contains the contract code shows the real agreement
        // was saved.
        File file = downloadedAgreement(pdf);
        String body = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(body.startsWith("%PDF-"));
        assertTrue(body.contains("CF2026001"));

        // an agreement of another contract: no PDF comes back
        start(ShowPDFActivity.class, new Intent().putExtra("data", "{\"title\":\"租赁协议\",\"type\":\"CF\","
                + "\"cfContractId\":\"L10-CF-2\",\"agreementId\":\"L10-A-1\"}"));
        // The agreement belongs to L10-CF-1, so asking for it under L10-CF-2 brings back no PDF.
        // The check passes whether the file is gone or holds non-PDF content.
        assertFalse(file.exists() && new String(Files.readAllBytes(file.toPath()), "UTF-8").startsWith("%PDF-"));
    }

    // ---- helpers ----

    private File downloadedAgreement(Activity a) {
        // The expected path comes from the app's path helper, using the public downloads directory
        // and the package name.
        return new File(com.valmedex.zhengzhou.newversion.utils.SystemInfoUtils.getExternalPublicPath(
                android.os.Environment.DIRECTORY_DOWNLOADS, a.getPackageName()), "agreement.pdf");
    }

    private void endsIn(String list, String key, String id, int days) {
        // The end date is written in ISO form, today plus days. Negative days give past dates, so
        // -5 means five days ago.
        backend.find(list, key, id).put("contractEndDate", LocalDate.now().plusDays(days).toString());
    }

    private Intent tapTile(BrokerMainActivity home, String label) {
        // Peeking leaves the intent in place, so next can still take the activity, and the
        // returned intent can later carry a result back to home.
        tile(home, label).performClick();
        return shadowOf(home).peekNextStartedActivity();
    }

    private String badge(BrokerMainActivity home, String label) {
        TextView count = tile(home, label).findViewById(R.id.tv_count);
        // Unlike HomeTest's badge, a hidden count reads as an empty string, not null.
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    private static View tile(BrokerMainActivity home, String label) {
        RecyclerView grid = home.findViewById(R.id.rv_gridview);
        // Every adapter position is visited, not only laid-out children, so tiles below the first
        // screen are found too.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View tile = itemAt(grid, i);
            if (find(tile, label) != null) {
                return tile;
            }
        }
        throw new AssertionError("no tile " + label);
    }

    /** the item view at the adapter position, scrolled to and laid out (generated rows fill the screen) */
    private static View itemAt(RecyclerView rv, int position) {
        // scrollToPosition only records the target. The measure and layout that follow bind the
        // holder, and a position still not laid out yields null.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    /** the texts of the rows of an XRecyclerView (its header and footer left out) */
    private static List<String> column(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        // Positions that give null, or whose view lacks the id, such as the refresh header and the
        // loading footer, are skipped.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = itemAt(rv, i);
            if (v != null && v.findViewById(id) != null) {
                out.add(text(v, id));
            }
        }
        return out;
    }

    /** row k of an XRecyclerView: adapter position k + 1, past the refresh header */
    private static View row(Activity a, int id, int k) {
        // For example, k = 0 reads adapter position 1.
        return itemAt((RecyclerView) a.findViewById(id), k + 1);
    }

    private static List<String> codes(Activity a, int id) {
        return column((RecyclerView) a.findViewById(id), R.id.tv_rent_contract_title);
    }

    private static RecyclerView shownApprovals(LeaseContractActivity a) {
        // Hidden tab fragments are skipped, and the last visible one with a view wins. The result
        // is null when none is shown.
        RecyclerView shown = null;
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) {
                shown = f.getView().findViewById(R.id.xrv_audit_list);
            }
        }
        return shown;
    }

    private static View approvalRow(LeaseContractActivity a, int k) {
        return itemAt(shownApprovals(a), k + 1);
    }

    private static List<String> approvalCodes(LeaseContractActivity a) {
        return column(shownApprovals(a), R.id.tv_contract_no);
    }

    private static View infoValue(LeaseContractDetailsActivity a, String text) {
        RecyclerView rv = a.findViewById(R.id.rv_contract_info);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = find(itemAt(rv, i), text);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no " + text);
    }

    private static View popupRow(int i) {
        // The application's latest popup is used. The first child of its content view is the list
        // of options.
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        return itemAt((RecyclerView) ((ViewGroup) popup.getContentView()).getChildAt(0), i);
    }

    /** taps the field and picks the item of the list the dialog offers */
    private static void pick(Activity a, int field, int item) {
        a.findViewById(field).findViewById(R.id.et_input).performClick();
        // The tap must have opened an AlertDialog with a list. The item view is built fresh, and
        // the index serves as both position and id.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView lv = dialog.getListView();
        lv.performItemClick(lv.getAdapter().getView(item, null, lv), item, item);
    }

    private static View addTile(Activity a, int widget) {
        RecyclerView rv = a.findViewById(widget).findViewById(R.id.rv_images);
        // The add tile is the last item, after any chosen pictures.
        return itemAt(rv, rv.getAdapter().getItemCount() - 1);
    }

    private File file(String name, String content) throws Exception {
        // A file with the same name in the cache directory is overwritten.
        File f = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), content.getBytes("UTF-8"));
        return f;
    }

    private String fetch(String url) throws Exception {
        // The backend's port is used as an HTTP proxy, so upload URLs of any host reach the local
        // backend. The \A delimiter reads the whole body as one token, and an empty body makes
        // next throw.
        java.net.URLConnection c = new java.net.URL(url).openConnection(
                new java.net.Proxy(java.net.Proxy.Type.HTTP, new java.net.InetSocketAddress("127.0.0.1", backend.port)));
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    private static String feedbackText(Activity a, int id) {
        // Report fields are composite views, and their text lives in the inner et_input.
        return text(a.findViewById(id), R.id.et_input);
    }

    private static String text(View parent, int id) {
        // An absent id gives a NullPointerException, and a view that is not a TextView gives a
        // ClassCastException.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
