package com.valmedex.zhengzhou;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.valmedex.zhengzhou.newversion.activity.AddContractTrackingActivity;
import com.valmedex.zhengzhou.newversion.activity.BacklogWebViewActivity;
import com.valmedex.zhengzhou.newversion.activity.BrokerMainActivity;
import com.valmedex.zhengzhou.newversion.activity.EvaluateAduitListActivity;
import com.valmedex.zhengzhou.newversion.activity.EvaluateAduitWebViewActivity;
import com.valmedex.zhengzhou.newversion.activity.ImageSelectActivity;
import com.valmedex.zhengzhou.newversion.activity.PrivilegePwdAuditActivity;
import com.valmedex.zhengzhou.newversion.activity.RegionalReviewListActivity;
import com.valmedex.zhengzhou.newversion.activity.ReviewNotationActivity;
import com.valmedex.zhengzhou.newversion.activity.WebViewActivity;
import com.valmedex.zhengzhou.newversion.base.BaseHomeFragment;
import com.valmedex.zhengzhou.newversion.fragment.EvaluateUnAduitFragment;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 48-54: to-dos, evaluation audits, lock-password reviews, rent chasing, house flyers, pictures. */
public class TodoTest extends AppTest {

    /** Job 48: the to-do overview page and the screens its script opens. */
    @Test
    public void backlogPageOpensTheAuditListsItNames() throws Exception {
        BacklogWebViewActivity backlog = openBacklog();
        String url = loadedUrl(backlog);
        assertTrue(url, url.endsWith("/houseKeeper/houseManager/appBacklogPage?token=" + SpUtils.getString("token", "")));

        BacklogWebViewActivity.MyJsInterface js = bridge(backlog);
        js.goEstimateList("");
        assertEquals(EvaluateAduitListActivity.class.getName(), nextName(backlog));
        js.goLockPasswordApplyList("");
        assertEquals(RegionalReviewListActivity.class.getName(), nextName(backlog));
        js.BackWebView("");
        assertTrue(backlog.isFinishing());
    }

    /** Job 49: the waiting and audited evaluation sheets, paged, each opening its audit page. */
    @Test
    public void auditEvaluationSheets() throws Exception {
        BacklogWebViewActivity backlog = openBacklog();
        this.<BacklogWebViewActivity.MyJsInterface>bridge(backlog).goEstimateList("");
        EvaluateAduitListActivity list = next(backlog, EvaluateAduitListActivity.class);

        RecyclerView waiting = list.findViewById(R.id.fl_fragment_list).findViewById(R.id.xrv_reclist);
        assertEquals(10, rowTexts(waiting, R.id.tv_house_code).size());
        ((EvaluateUnAduitFragment) visibleFragment(list)).onLoadMore();
        settle();
        assertEquals(11, waiting.getAdapter().getItemCount() - 2);

        tapIn(waiting, "房源编号:ZZ3101", R.id.tv_aduit);
        EvaluateAduitWebViewActivity audit = next(list, EvaluateAduitWebViewActivity.class);
        assertTrue(loadedUrl(audit).contains("/houseKeeper/houseManager/appAuditPage?evaluateId=1101&token="));
        this.<EvaluateAduitWebViewActivity.MyJsInterface>bridge(audit).upLoadImage("");
        assertEquals(ImageSelectActivity.class.getName(), nextName(audit));

        click(list, R.id.tv_aduit);
        settle();
        RecyclerView audited = visibleFragment(list).getView().findViewById(R.id.xrv_reclist);
        assertEquals(list("房源编号:ZZ3190"), rowTexts(audited, R.id.tv_house_code));
        tapRow(audited, "房源编号:ZZ3190");
        EvaluateAduitWebViewActivity detail = next(list, EvaluateAduitWebViewActivity.class);
        assertTrue(loadedUrl(detail).contains("/houseKeeper/houseManager/detailAuditPage?evaluateId=1190&token="));
    }

    /** Job 50: review a lock-password application; it moves to the reviewed tab. */
    @Test
    public void reviewLockPasswordApplication() throws Exception {
        BacklogWebViewActivity backlog = openBacklog();
        this.<BacklogWebViewActivity.MyJsInterface>bridge(backlog).goLockPasswordApplyList("");
        RegionalReviewListActivity reviews = next(backlog, RegionalReviewListActivity.class);
        RecyclerView open = visibleFragment(reviews).getView().findViewById(R.id.xrv_audit_list);
        assertEquals(list("租客姓名:陈租客", "租客姓名:刘租客"), rowTexts(open, R.id.tv_rent_name));

        tapRow(open, "租客姓名:陈租客");
        PrivilegePwdAuditActivity detail = next(reviews, PrivilegePwdAuditActivity.class);
        assertEquals("TQ1101", text(detail, R.id.tv_applay_number));
        assertEquals("租客锁屏忘记密码", text(detail, R.id.tv_apply_reason));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_pass).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_audit_info).getVisibility());

        click(detail, R.id.tv_admin_address);
        settle();
        assertEquals("金水区金水路1号院3号楼2单元501", text(detail, R.id.tv_admin_address));

        click(detail, R.id.tv_applicant);
        AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(call.isShowing());

        click(detail, R.id.bt_no_pass);
        ReviewNotationActivity note = next(detail, ReviewNotationActivity.class);
        assertEquals("审核结果:不通过", text(note, R.id.tv_audit_results));
        click(note, R.id.bt_commit);
        assertEquals("审核批注不能为空", ShadowToast.getTextOfLatestToast());
        type(note, R.id.et_content, "租客未到场");
        click(note, R.id.bt_commit);
        settle();
        assertTrue(note.isFinishing());

        assertEquals(list("租客姓名:刘租客"), rowTexts(open, R.id.tv_rent_name));
        click(reviews, R.id.tv_evaluate);
        settle();
        RecyclerView done = visibleFragment(reviews).getView().findViewById(R.id.xrv_audit_list);
        assertEquals(list("不通过", "通过"), rowTexts(done, R.id.tv_apply_state));
    }

    /** Job 51: the keeper's rent reminders page and its tracking call. */
    @Test
    public void chaseRent() throws Exception {
        BrokerMainActivity home = loginAs("keeper");
        tile(home, "催缴").performClick();
        WebViewActivity page = next(home, WebViewActivity.class);
        assertTrue(loadedUrl(page).endsWith("/remindOwner/getRemindRentList?token=" + SpUtils.getString("token", "")));

        this.<WebViewActivity.MyJsInterface>bridge(page).contractTrack("{\"contractId\":\"CF1101\",\"trackCanUploadPicture\":true}");
        Intent track = shadowOf(page).getNextStartedActivity();
        assertEquals(AddContractTrackingActivity.class.getName(), track.getComponent().getClassName());
    }

    // ---- helpers ----

    private BacklogWebViewActivity openBacklog() {
        BrokerMainActivity home = loginAs("regdirector");
        tile(home, "待办总览").performClick();
        return next(home, BacklogWebViewActivity.class);
    }

    private static String loadedUrl(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.wv_webview)).getLastLoadedUrl();
    }

    @SuppressWarnings("unchecked")
    private <T> T bridge(Activity a) {
        return (T) shadowOf((WebView) a.findViewById(R.id.wv_webview)).getJavascriptInterface("webView");
    }

    private static String nextName(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static Fragment visibleFragment(android.support.v4.app.FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        throw new AssertionError("no fragment shown");
    }

    /** the home grid's tile with the label */
    private static View tile(BrokerMainActivity home, String label) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseHomeFragment) {
                RecyclerView grid = f.getView().findViewById(R.id.rv_gridview);
                layout(grid);
                for (int i = 0; i < grid.getChildCount(); i++) {
                    View t = grid.getChildAt(i);
                    if (label.equals(((TextView) t.findViewById(R.id.tv_label)).getText().toString())) {
                        return t;
                    }
                }
            }
        }
        throw new AssertionError("no tile " + label);
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** the texts of the given view in each row of a list */
    static List<String> rowTexts(RecyclerView rv, int id) {
        layout(rv.getRootView());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(id);
            if (t != null) {
                texts.add(t.getText().toString());
            }
        }
        return texts;
    }

    static void tapRow(RecyclerView rv, String text) {
        row(rv, text).performClick();
    }

    /** taps the view with the id in the row that shows the text */
    static void tapIn(RecyclerView rv, String text, int id) {
        row(rv, text).findViewById(id).performClick();
    }

    static View row(RecyclerView rv, String text) {
        layout(rv.getRootView());
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (find(rv.getChildAt(i), text) != null) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static List<String> list(String... s) {
        List<String> l = new ArrayList<>();
        for (String x : s) {
            l.add(x);
        }
        return l;
    }
}
