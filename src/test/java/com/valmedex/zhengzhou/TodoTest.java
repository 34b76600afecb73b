/*
 * Drives the to-do, audit, rent-reminder, flyer and picture screens under Robolectric. Each test
 * logs in as a role, taps a home tile or calls a web page's JavaScript bridge directly, and
 * follows the activity that was started. Web pages are checked through the last URL their WebView
 * loaded. Results go back by replaying a started intent with receiveResult. Uploaded and saved
 * pictures are compared byte for byte, uploads through fetch and saved files from disk. The
 * helpers at the end locate tiles, visible fragments, bridges and the application's open-page
 * list, and reuse RentTest's row lookups.
 */
package com.valmedex.zhengzhou;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.RadioButton;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.valmedex.zhengzhou.newversion.UIHelper;
import com.valmedex.zhengzhou.newversion.activity.ShowLargeImageActivity;
import com.valmedex.zhengzhou.newversion.fragment.ImageSelectorFragment;
import com.valmedex.zhengzhou.newversion.fragment.VideoSelectorFragment;
import com.valmedex.zhengzhou.newversion.housepager.ChoiceHouseOnMapActivity;
import com.valmedex.zhengzhou.newversion.housepager.HousePagerWebViewActivity;
import com.valmedex.zhengzhou.newversion.utils.SystemInfoUtils;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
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
import com.valmedex.zhengzhou.newversion.base.MyApplication;
import com.valmedex.zhengzhou.newversion.bean.HouseOnMapAreaModel;
import com.valmedex.zhengzhou.newversion.fragment.EvaluateUnAduitFragment;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.valmedex.zhengzhou.RentTest.layout;
import static com.valmedex.zhengzhou.RentTest.row;
import static com.valmedex.zhengzhou.RentTest.rowTexts;
import static com.valmedex.zhengzhou.RentTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** To-dos, evaluation audits, lock-password reviews, rent chasing, house flyers, pictures. */
public class TodoTest extends AppTest {

    /** The to-do overview page and the screens its script opens. */
    @Test
    public void backlogPageOpensTheAuditListsItNames() throws Exception {
        BacklogWebViewActivity backlog = openBacklog();
        String url = loadedUrl(backlog);
        // The page URL carries the token the login stored, so it is read back from SpUtils rather
        // than written out.
        assertTrue(url, url.endsWith("/houseKeeper/houseManager/appBacklogPage?token=" + SpUtils.getString("token", "")));

        // The bridge methods are called directly with empty arguments; each one that navigates
        // queues an activity start, which nextName reads before the next call.
        BacklogWebViewActivity.MyJsInterface js = bridge(backlog);
        js.goEstimateList("");
        assertEquals(EvaluateAduitListActivity.class.getName(), nextName(backlog));
        js.goLockPasswordApplyList("");
        assertEquals(RegionalReviewListActivity.class.getName(), nextName(backlog));
        js.BackWebView("");
        // BackWebView finishes the page itself instead of starting anything.
        assertTrue(backlog.isFinishing());
    }

    /** The waiting and audited evaluation sheets, paged, each opening its audit page. */
    @Test
    public void auditEvaluationSheets() throws Exception {
        BacklogWebViewActivity backlog = openBacklog();
        this.<BacklogWebViewActivity.MyJsInterface>bridge(backlog).goEstimateList("");
        EvaluateAduitListActivity list = next(backlog, EvaluateAduitListActivity.class);

        // The waiting list is reached through the fl_fragment_list container, because the audited
        // tab's fragment holds a RecyclerView with the same id.
        RecyclerView waiting = list.findViewById(R.id.fl_fragment_list).findViewById(R.id.xrv_reclist);
        assertEquals(10, rowTexts(waiting, R.id.tv_house_code).size());
        ((EvaluateUnAduitFragment) visibleFragment(list)).onLoadMore();
        settle();
        // The first page shows 10 rows and onLoadMore adds one more, making 11; the adapter
        // reports two items beyond the rows, so 2 is subtracted from its count.
        assertEquals(11, waiting.getAdapter().getItemCount() - 2);

        // tapIn presses the row's audit button rather than the row itself, which is what opens the
        // audit page for evaluation 1101.
        tapIn(waiting, "房源编号:ZZ3101", R.id.tv_aduit);
        EvaluateAduitWebViewActivity audit = next(list, EvaluateAduitWebViewActivity.class);
        assertTrue(loadedUrl(audit).contains("/houseKeeper/houseManager/appAuditPage?evaluateId=1101&token="));
        this.<EvaluateAduitWebViewActivity.MyJsInterface>bridge(audit).upLoadImage("");
        assertEquals(ImageSelectActivity.class.getName(), nextName(audit));

        // tv_aduit here is the list screen's own tab switch, not a row button, because click
        // searches the activity's views.
        click(list, R.id.tv_aduit);
        settle();
        // Once the tab changes, the visible fragment is the audited one, and its list is looked up
        // inside that fragment's view.
        RecyclerView audited = visibleFragment(list).getView().findViewById(R.id.xrv_reclist);
        assertEquals(list("房源编号:ZZ3190"), rowTexts(audited, R.id.tv_house_code));
        tapRow(audited, "房源编号:ZZ3190");
        EvaluateAduitWebViewActivity detail = next(list, EvaluateAduitWebViewActivity.class);
        assertTrue(loadedUrl(detail).contains("/houseKeeper/houseManager/detailAuditPage?evaluateId=1190&token="));
    }

    /** Review a lock-password application; it moves to the reviewed tab and leaves the 待办总览 badge. */
    @Test
    public void reviewLockPasswordApplication() throws Exception {
        BrokerMainActivity home = loginAs("regdirector");
        View page = HomeTest.homes(home).get(0).getView();
        // The regdirector starts with 13 open to-dos on the home badge; the final step checks that
        // it drops to 12.
        assertEquals("13", HomeTest.badge(page, "待办总览"));
        tile(home, "待办总览").performClick();
        // peek leaves the intent queued so that next() can still consume it; it is kept so the
        // backlog's result can be delivered to home at the end.
        Intent started = shadowOf(home).peekNextStartedActivity();
        BacklogWebViewActivity backlog = next(home, BacklogWebViewActivity.class);
        this.<BacklogWebViewActivity.MyJsInterface>bridge(backlog).goLockPasswordApplyList("");
        RegionalReviewListActivity reviews = next(backlog, RegionalReviewListActivity.class);
        RecyclerView open = visibleFragment(reviews).getView().findViewById(R.id.xrv_audit_list);
        assertEquals(list("租客姓名:陈租客", "租客姓名:刘租客"), rowTexts(open, R.id.tv_rent_name));

        tapRow(open, "租客姓名:陈租客");
        PrivilegePwdAuditActivity detail = next(reviews, PrivilegePwdAuditActivity.class);
        assertEquals("TQ1101", text(detail, R.id.tv_applay_number));
        assertEquals("租客锁屏忘记密码", text(detail, R.id.tv_apply_reason));
        // A pending application shows the pass/fail buttons and hides the audit-info block.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_pass).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_audit_info).getVisibility());

        // Clicking the address fills in the full address after the request settles.
        click(detail, R.id.tv_admin_address);
        settle();
        assertEquals("金水区金水路1号院3号楼2单元501", text(detail, R.id.tv_admin_address));

        click(detail, R.id.tv_applicant);
        AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(call.isShowing());

        // Rejecting opens a notation screen; committing with an empty note only shows a toast, and
        // a typed note submits and finishes it.
        click(detail, R.id.bt_no_pass);
        ReviewNotationActivity note = next(detail, ReviewNotationActivity.class);
        assertEquals("审核结果:不通过", text(note, R.id.tv_audit_results));
        click(note, R.id.bt_commit);
        assertEquals("审核批注不能为空", ShadowToast.getTextOfLatestToast());
        type(note, R.id.et_content, "租客未到场");
        click(note, R.id.bt_commit);
        settle();
        assertTrue(note.isFinishing());

        // The open list is reread in place: the rejected application has gone from it and only the
        // other one remains.
        assertEquals(list("租客姓名:刘租客"), rowTexts(open, R.id.tv_rent_name));
        click(reviews, R.id.tv_evaluate);
        settle();
        RecyclerView done = visibleFragment(reviews).getView().findViewById(R.id.xrv_audit_list);
        // The reviewed tab lists the new rejection first, followed by an application already
        // passed.
        assertEquals(list("不通过", "通过"), rowTexts(done, R.id.tv_apply_state));
        // the screen is made again (turned, or brought back after its process was let go): its tab keeps its filter,
        // and the app lets the page it replaces go
        ActivityController<RegionalReviewListActivity> again =
                Robolectric.buildActivity(RegionalReviewListActivity.class, reviews.getIntent()).setup();
        RegionalReviewListActivity turned = again.get();
        again.recreate();
        settle();
        // After recreate, the first instance must no longer be in MyApplication's activityList.
        assertFalse(openPages().contains(turned));
        RecyclerView reopened = visibleFragment(again.get()).getView().findViewById(R.id.xrv_audit_list);
        // The recreated screen still lists only the application left open.
        assertEquals(list("租客姓名:刘租客"), rowTexts(reopened, R.id.tv_rent_name));

        // A RESULT_OK for the backlog intent makes home reload its counts, giving 13 - 1 = 12
        // after the rejection.
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, null);
        settle();
        assertEquals("12", HomeTest.badge(page, "待办总览"));
    }

    /** The keeper's rent reminders page and its tracking call. */
    @Test
    public void chaseRent() throws Exception {
        BrokerMainActivity home = loginAs("keeper");
        tile(home, "催缴").performClick();
        WebViewActivity page = next(home, WebViewActivity.class);
        assertTrue(loadedUrl(page).endsWith("/remindOwner/getRemindRentList?token=" + SpUtils.getString("token", "")));

        // contractTrack receives JSON naming the contract and whether pictures may be uploaded,
        // and starts the tracking form.
        this.<WebViewActivity.MyJsInterface>bridge(page).contractTrack("{\"contractId\":\"CF1101\",\"trackCanUploadPicture\":true}");
        Intent track = shadowOf(page).getNextStartedActivity();
        assertEquals(AddContractTrackingActivity.class.getName(), track.getComponent().getClassName());
    }


    /** Pick the flyer's house on the map, hand it to the page, save the picture to the gallery. */
    @Test
    public void makeAHouseFlyerAndSaveIt() throws Exception {
        BrokerMainActivity home = loginAs("broker");
        tile(home, "房源纸").performClick();
        HousePagerWebViewActivity flyer = next(home, HousePagerWebViewActivity.class);
        assertTrue(loadedUrl(flyer).endsWith("/paper/type?token=" + SpUtils.getString("token", "")));

        HousePagerWebViewActivity.MyJsInterface js = bridge(flyer);
        // The JSON describes the flyer type; its paperName comes back later inside the paperDetail
        // call.
        js.selectHouse("{\"detailType\":\"1\",\"paperName\":\"单房源纸\",\"paperType\":\"1\"}");
        Intent pick = shadowOf(flyer).getNextStartedActivity();
        ChoiceHouseOnMapActivity map = start(ChoiceHouseOnMapActivity.class, pick);
        BaiduMap baidu = ((MapView) map.findViewById(R.id.mv_mapView)).getMap();
        Marker plot = null;
        // Only markers inside the current map bounds are searched. Markers without extra info are
        // skipped, and if several match the project name, the last one is kept.
        for (Marker m : baidu.getMarkersInBounds(baidu.getMapStatus().bound)) {
            if (m.getExtraInfo() != null
                    && "金水花园".equals(((HouseOnMapAreaModel) m.getExtraInfo().getSerializable("marker_info")).projectName)) {
                plot = m;
            }
        }
        assertNotNull(plot);
        // markerOnclick is called directly instead of tapping the map; it loads the plot's houses
        // into the list below.
        map.markerOnclick(plot);
        settle();
        assertEquals("金水花园(2套)", text(map, R.id.tv_title));
        RecyclerView houses = map.findViewById(R.id.rv_house_on_map);
        assertEquals(list("89㎡", "120㎡"), rowTexts(houses, R.id.tv_area));

        tapRow(houses, "89㎡");
        // The 89㎡ house has no price, so tapping it shows a toast and leaves the map open.
        assertEquals("该房源未定价，请选择已经定价的房源~", ShadowToast.getTextOfLatestToast());
        assertFalse(map.isFinishing());
        tapRow(houses, "120㎡");
        // Picking the priced house sets result code 6, and that same code and intent are replayed
        // into the flyer page.
        assertEquals(6, shadowOf(map).getResultCode());
        shadowOf(flyer).receiveResult(pick, 6, shadowOf(map).getResultIntent());
        String handed = loadedUrl(flyer);
        // The flyer passes the selection to its page by loading a javascript: URL that calls
        // paperDetail with JSON combining the house, its contract and the original paperName.
        assertTrue(handed, handed.startsWith("javascript:paperDetail('{"));
        assertTrue(handed, handed.contains("\"houseId\":\"H502\"") && handed.contains("\"sfContractId\":\"SF502\"")
                && handed.contains("\"paperName\":\"单房源纸\""));

        byte[] picture = "flyer picture".getBytes("UTF-8");
        // a phone's storage, with its camera folder
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).mkdirs();
        // The picture arrives Base64-encoded from the page; the file written must decode back to
        // exactly the original bytes.
        js.saveHousePager(Base64.encodeToString(picture, Base64.DEFAULT));
        File[] saved = new File(SystemInfoUtils.getExternalPublicPath(Environment.DIRECTORY_DCIM, "XiangyuWork")).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        assertTrue(Arrays.equals(picture, Files.readAllBytes(saved[0].toPath())));
        android.app.AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("房源纸图片已保存到手机相册", shadowOf(done).getMessage().toString());
        // Confirming the saved-picture dialog makes the page run closePre.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("javascript:closePre()", loadedUrl(flyer));
    }

    /** The flyer page's calls need their data: an empty house request or picture is refused. */
    @Test
    public void emptyFlyerCallsAreRefused() {
        BrokerMainActivity home = loginAs("broker");
        tile(home, "房源纸").performClick();
        HousePagerWebViewActivity flyer = next(home, HousePagerWebViewActivity.class);
        HousePagerWebViewActivity.MyJsInterface js = bridge(flyer);
        js.selectHouse("");
        assertEquals("传参不能为null", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(flyer).getNextStartedActivity());
        // The latest dialog is captured so that the empty save can be shown to open no new one.
        Dialog before = ShadowDialog.getLatestDialog();
        js.saveHousePager("");
        assertEquals("图片不能为null", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    /** The camera once granted; pick photos from the gallery, upload them, hand their URLs to the audit page. */
    @Test
    public void pickPhotosAndUploadThem() throws Exception {
        EvaluateAduitWebViewActivity audit = openAudit();
        this.<EvaluateAduitWebViewActivity.MyJsInterface>bridge(audit).upLoadImage("");
        Intent selectIntent = shadowOf(audit).getNextStartedActivity();
        ImageSelectActivity select = start(ImageSelectActivity.class, selectIntent);

        click(select, R.id.bt_upload);
        assertEquals("对不起,你还没有选择图片!", ShadowToast.getTextOfLatestToast());

        GridView grid = select.findViewById(R.id.gv_picture);
        // Tapping cell 0 opens a choice dialog: item 0 asks for the camera permission and then
        // starts an image-capture intent, and item 1 opens the gallery picker.
        grid.performItemClick(null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        grantAsked(select, Manifest.permission.CAMERA);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(select).getNextStartedActivityForResult().intent.getAction());
        grid.performItemClick(null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = shadowOf(select).getNextStartedActivity();
        assertEquals(ISListActivity.class.getName(), gallery.getComponent().getClassName());
        byte[] photo = "a photo".getBytes("UTF-8");
        File file = File.createTempFile("room", ".jpg");
        Files.write(file.toPath(), photo);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        // The gallery returns picked paths in the "result" string-list extra; one temp file is
        // returned.
        shadowOf(select).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        // One picked photo gives two grid cells, so the grid holds one cell besides the photos.
        assertEquals(2, grid.getAdapter().getCount());

        click(select, R.id.bt_upload);
        settle();
        assertEquals("上传成功!", ShadowToast.getTextOfLatestToast());
        // Result code 2 carries "mData", a JSON array of uploaded URLs; the first URL's bytes must
        // equal the photo.
        assertEquals(2, shadowOf(select).getResultCode());
        String urls = shadowOf(select).getResultIntent().getStringExtra("mData");
        String url = new org.json.JSONArray(urls).getString(0);
        assertTrue(Arrays.equals(photo, fetch(url)));

        shadowOf(audit).receiveResult(selectIntent, 2, shadowOf(select).getResultIntent());
        // The audit page receives the whole JSON array string unchanged inside getImageUrl.
        assertEquals("javascript:getImageUrl('" + urls + "')", loadedUrl(audit));
    }

    /** The picker dialog fragments upload what is chosen; a failed upload says why and hands nothing on. */
    @Test
    public void pickerFragmentsUploadPhotosAndVideoAndReportAFailure() throws Exception {
        ImageSelectActivity host = start(ImageSelectActivity.class, new Intent());
        // The token is set after the host starts, so the fragments' uploads run as broker.
        SpUtils.putString("token", backend.newToken(backend.find("users", "username", "broker")));
        final List<String> got = new ArrayList<>();

        ImageSelectorFragment photos = ImageSelectorFragment.newInstance(3);
        // got::addAll collects the uploaded URLs; after the first upload it holds one, and the
        // failed upload must not add to it.
        photos.setSelectorImageListener(got::addAll);
        photos.show(host.getSupportFragmentManager(), "photos");
        settle();
        Intent gallery = shadowOf(host).getNextStartedActivity();
        assertEquals(ISListActivity.class.getName(), gallery.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(tempFile("photo", ".jpg", "photo bytes").getPath());
        shadowOf(host).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        settle();
        assertEquals(1, got.size());
        assertEquals("photo bytes", new String(fetch(got.get(0)), "UTF-8"));

        VideoSelectorFragment video = VideoSelectorFragment.newInstance();
        final List<String> videos = new ArrayList<>();
        video.setSelectorVideoListener(v -> videos.add(v.videoUrl));
        video.show(host.getSupportFragmentManager(), "video");
        settle();
        ((RadioButton) video.getView().findViewById(R.id.rb_select)).setChecked(true);
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File clip = tempFile("clip", ".mp4", "video bytes");
        shadowOf(host).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        settle();
        assertEquals(1, videos.size());
        assertEquals("video bytes", new String(fetch(videos.get(0)), "UTF-8"));

        // An "expired" token makes the upload fail: a toast explains why, nothing reaches the
        // listener, and the fragment tagged "again" is dismissed.
        SpUtils.putString("token", "expired");
        ImageSelectorFragment again = ImageSelectorFragment.newInstance(3);
        again.setSelectorImageListener(got::addAll);
        again.show(host.getSupportFragmentManager(), "again");
        settle();
        Intent second = shadowOf(host).getNextStartedActivity();
        shadowOf(host).receiveResult(second, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        settle();
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(1, got.size());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("again"));
    }

    /** Images full-screen, paged, with their number. */
    @Test
    public void viewImagesFullScreen() {
        ImageSelectActivity from = start(ImageSelectActivity.class, new Intent());
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://files.example/1.jpg",
                "http://files.example/2.jpg", "http://files.example/3.jpg"));
        // Index 1 opens the second of three images, shown as "2/3".
        UIHelper.showLargeImage(from, urls, 1, "跟进图片");
        ShowLargeImageActivity large = next(from, ShowLargeImageActivity.class);
        assertEquals("跟进图片", text(large, R.id.tv_title));
        assertEquals("2/3", text(large, R.id.tv_page_number));
        ViewPager pager = large.findViewById(R.id.vp_house_images);
        // Moving two pages forward from the second image shows "1/3", so the numbering wraps past
        // the last image.
        pager.setCurrentItem(pager.getCurrentItem() + 2);
        assertEquals("1/3", text(large, R.id.tv_page_number));
        click(large, R.id.iv_title_left);
        assertTrue(large.isFinishing());
    }

    // ---- helpers ----

    private EvaluateAduitWebViewActivity openAudit() {
        // Takes the same path as auditEvaluationSheets up to the audit page of ZZ3101.
        BacklogWebViewActivity backlog = openBacklog();
        this.<BacklogWebViewActivity.MyJsInterface>bridge(backlog).goEstimateList("");
        EvaluateAduitListActivity list = next(backlog, EvaluateAduitListActivity.class);
        // Here the list is searched from the activity root, which finds the waiting tab's list
        // first.
        RecyclerView waiting = list.findViewById(R.id.xrv_reclist);
        tapIn(waiting, "房源编号:ZZ3101", R.id.tv_aduit);
        return next(list, EvaluateAduitWebViewActivity.class);
    }

    private static File tempFile(String name, String ext, String text) throws Exception {
        File f = File.createTempFile(name, ext);
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }

    /** the bytes the backend keeps under an uploaded file's URL */
    private static byte[] fetch(String url) throws Exception {
        // try-with-resources closes the stream; reading continues in 4096-byte chunks until read
        // returns no bytes.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    private BacklogWebViewActivity openBacklog() {
        // Each call logs in afresh as regdirector, the role whose home shows the to-do tile.
        BrokerMainActivity home = loginAs("regdirector");
        tile(home, "待办总览").performClick();
        return next(home, BacklogWebViewActivity.class);
    }

    private static String loadedUrl(Activity a) {
        // javascript: calls that the activity makes into its page count as loads, which is how the
        // calls passed to the page are checked.
        return shadowOf((WebView) a.findViewById(R.id.wv_webview)).getLastLoadedUrl();
    }

    @SuppressWarnings("unchecked")
    private <T> T bridge(Activity a) {
        // The bridge is the object registered under the name "webView"; the cast is unchecked, so
        // a wrong type argument fails only where the result is used.
        return (T) shadowOf((WebView) a.findViewById(R.id.wv_webview)).getJavascriptInterface("webView");
    }

    private static Fragment visibleFragment(android.support.v4.app.FragmentActivity a) {
        // Returns the first visible fragment in the manager's order and fails the test if none is
        // shown.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        throw new AssertionError("no fragment shown");
    }

    /** the pages the app holds as open */
    private static List<?> openPages() throws ReflectiveOperationException {
        // activityList is private, so reflection reads it from the application instance.
        Field pages = MyApplication.class.getDeclaredField("activityList");
        pages.setAccessible(true);
        return (List<?>) pages.get(MyApplication.getInstance());
    }

    /** the home grid's tile with the label */
    private static View tile(BrokerMainActivity home, String label) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseHomeFragment) {
                RecyclerView grid = f.getView().findViewById(R.id.rv_gridview);
                // The grid is laid out first so that its tiles exist as children; only children
                // that are laid out can be matched.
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

    /** taps the view with the id in the row that shows the text */
    static void tapIn(RecyclerView rv, String text, int id) {
        // row comes from RentTest and finds the row showing the text; the click goes to that row's
        // child view with the given id.
        row(rv, text).findViewById(id).performClick();
    }
}
