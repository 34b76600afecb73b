/*
 * Drives the profile screens in a Robolectric test. A logged-in home opens MineActivity through
 * its first home fragment, and the profile opens the edit screen. The avatar flow is walked by
 * reading each intent started for a result and feeding a result back with receiveResult. Tests
 * share state through SpUtils preferences and a backend whose served counter the assertions read.
 * settle() follows each step that talks to the backend, before its toast or stored values are
 * checked.
 */
package com.valmedex.zhengzhou;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.valmedex.zhengzhou.newversion.activity.BrokerMainActivity;
import com.valmedex.zhengzhou.newversion.activity.MessageCenterActivity;
import com.valmedex.zhengzhou.newversion.activity.MineActivity;
import com.valmedex.zhengzhou.newversion.activity.PersonalInfoChangeActivity;
import com.valmedex.zhengzhou.newversion.activity.PrivateHouseActivity;
import com.valmedex.zhengzhou.newversion.activity.YiRobGuestActivity;
import com.valmedex.zhengzhou.newversion.fragment.MyFragment;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My profile, editing my info and avatar, the profile as a fragment. */
public class ProfileTest extends AppTest {

    /**
     * Fixed content written to each camera and crop output URI, so those files exist when their
     * results are delivered.
     */
    private static final byte[] PHOTO = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3, 4};

    @Test
    public void profileShowsMyInfoAndTheEntriesOfMyRole() {
        // Seeding the unread flag makes the dot visible; opening the message centre later must
        // hide the dot and clear this flag again.
        SpUtils.putBoolean("isHasMessage", true);
        MineActivity mine = openProfile(loginAs("broker"));
        assertEquals("个人中心", text(mine, R.id.tv_center));
        assertEquals("张经纪", text(mine, R.id.tv_my_name));
        assertEquals("经纪人", text(mine, R.id.tv_my_group));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_kehu_care).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_my_house_source).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_dot).getVisibility());

        // Each click is checked right after it, pairing each entry row with the activity it
        // starts.
        click(mine, R.id.rl_kehu_care);
        assertEquals(YiRobGuestActivity.class.getName(), nextName(mine));
        click(mine, R.id.rl_my_house_source);
        assertEquals(PrivateHouseActivity.class.getName(), nextName(mine));
        click(mine, R.id.rl_my_news);
        assertEquals(MessageCenterActivity.class.getName(), nextName(mine));
        // Visiting messages turns the dot off and writes false back to the shared flag, which the
        // next assertion reads with a default of false.
        assertEquals(View.GONE, mine.findViewById(R.id.iv_dot).getVisibility());
        assertTrue(!SpUtils.getBoolean("isHasMessage", false));

        // A keeper login gets the same profile without the customer and house-source rows, while
        // the messages row stays visible.
        MineActivity keeper = openProfile(loginAs("keeper"));
        assertEquals("李管家", text(keeper, R.id.tv_my_name));
        assertEquals(View.GONE, keeper.findViewById(R.id.rl_kehu_care).getVisibility());
        assertEquals(View.GONE, keeper.findViewById(R.id.rl_my_house_source).getVisibility());
        assertEquals(View.VISIBLE, keeper.findViewById(R.id.rl_my_news).getVisibility());
    }

    @Test
    public void editMyInfoWithAPhotoShotAndCroppedThenSave() throws IOException {
        BrokerMainActivity home = loginAs("broker");
        MineActivity mine = openProfile(home);
        click(mine, R.id.rl_head);
        PersonalInfoChangeActivity edit = next(mine, PersonalInfoChangeActivity.class);
        assertEquals("张经纪", text(edit, R.id.my_info_name));
        assertEquals("broker@example.com", text(edit, R.id.tv_mail_content));
        assertEquals("金水店", text(edit, R.id.tv_shop_content));

        // the avatar: shot with the camera once the user grants it, cropped by the system, uploaded
        click(edit, R.id.my_head_pic);
        // Item 0 of the avatar chooser is the camera; the capture intent only appears once the
        // CAMERA permission request is granted.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        grantAsked(edit, Manifest.permission.CAMERA);
        ShadowActivity.IntentForResult shot = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // Playing the camera's part: the bytes go to the output URI the capture intent carried,
        // before RESULT_OK is delivered, so the crop that follows has a file to read.
        write(shot.intent.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT), PHOTO);
        shadowOf(edit).receiveResult(shot.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop's input is the very URI the shot was written to; its own output is then written
        // the same way before its result arrives.
        assertEquals(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.intent.getData());
        write(crop.intent.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT), PHOTO);
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // Lets the work started by the crop result finish before the form is edited.
        settle();

        type(edit, R.id.my_info_name, "张新经纪");
        type(edit, R.id.tv_mail_content, "zhang@example.com");
        type(edit, R.id.tv_qq_content, "20001");
        // tv_right is the save action; success shows a toast and closes the edit screen.
        click(edit, R.id.tv_right);
        settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());

        // Reopened from the same home, the profile shows the saved name, and the stored avatar URL
        // points into the server's file area, so the uploaded address was kept.
        MineActivity again = openProfile(home);
        assertEquals("张新经纪", text(again, R.id.tv_my_name));
        String headPic = SpUtils.getString("headpicurl", "");
        assertTrue(headPic, headPic.startsWith("http://server.example/files/"));
        click(again, R.id.rl_head);
        // The edit screen opened again shows the saved mail and QQ values.
        PersonalInfoChangeActivity edited = next(again, PersonalInfoChangeActivity.class);
        assertEquals("zhang@example.com", text(edited, R.id.tv_mail_content));
        assertEquals("20001", text(edited, R.id.tv_qq_content));
    }

    /** Opened before my info has come, the edit screen fetches it and saves the changes. */
    @Test
    public void editOpenedWithoutMyInfoFetchesAndSavesIt() {
        loginAs("broker");
        // An empty Intent carries no myinfo extra, so the name shown must come from a fetch the
        // screen starts itself.
        PersonalInfoChangeActivity edit = start(PersonalInfoChangeActivity.class, new Intent());
        assertEquals("张经纪", text(edit, R.id.my_info_name));
        type(edit, R.id.my_info_name, "张新经纪");
        click(edit, R.id.tv_right);
        settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aGalleryPictureGoesToTheCropAndACancelledCropUploadsNothing() {
        // Item 1 of the chooser opens the image-selector list; its result carries the chosen paths
        // in the result string list, and the chosen path becomes the crop's data, matched here by
        // file name.
        PersonalInfoChangeActivity edit = openEdit();
        click(edit, R.id.my_head_pic);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals("com.yuyh.library.imgsel.ui.ISListActivity", pick.intent.getComponent().getClassName());
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "me.jpg").getPath());
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", chosen));
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertTrue(crop.intent.getData().toString().endsWith("me.jpg"));

        // served counts backend requests; a cancelled crop must leave it unchanged, meaning
        // nothing is uploaded.
        int before = backend.served;
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals(before, backend.served);
    }

    @Test
    public void wrongEmailOrMobileIsNotSentAndAFailingSaveShowsTheServersMessage() {
        PersonalInfoChangeActivity edit = openEdit();
        // Neither invalid field may reach the backend, checked by the unchanged served count after
        // settle.
        int before = backend.served;
        type(edit, R.id.tv_mail_content, "not-an-email");
        click(edit, R.id.tv_right);
        assertEquals("请输入正确邮箱", ShadowToast.getTextOfLatestToast());
        // With the mail cleared the check moves on to the mobile number, where a ten-digit number
        // is rejected.
        type(edit, R.id.tv_mail_content, "");
        type(edit, R.id.tv_moblie_content, "1380000000");
        click(edit, R.id.tv_right);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(before, backend.served);

        // An eleven-digit number passes the local checks; the expired token makes the server
        // refuse, so its message is toasted and the screen stays open.
        type(edit, R.id.tv_moblie_content, "13800000009");
        SpUtils.putString("token", "expired");
        click(edit, R.id.tv_right);
        settle();
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void profileFragmentHostedOnTheHome() {
        BrokerMainActivity home = loginAs("broker");
        MyFragment my = new MyFragment();
        // commitNow adds the fragment at once rather than on a later loop, so its view exists when
        // read below.
        home.getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment, my, "MyFragment").commitNow();
        settle();
        View page = my.getView();
        assertEquals("张经纪", ((android.widget.TextView) page.findViewById(R.id.tv_my_name)).getText().toString());
        assertEquals("经纪人", ((android.widget.TextView) page.findViewById(R.id.tv_my_group)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_kehu_care).getVisibility());
        // On the home the fragment shows the customer row but hides the house-source row that
        // MineActivity shows for the same broker.
        assertEquals(View.GONE, page.findViewById(R.id.rl_my_house_source).getVisibility());

        page.findViewById(R.id.rl_head).performClick();
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(PersonalInfoChangeActivity.class.getName(), edit.getComponent().getClassName());
        // The fragment hands its loaded info to the edit screen as the serializable myinfo extra.
        assertNotNull(edit.getSerializableExtra("myinfo"));
        page.findViewById(R.id.rl_my_news).performClick();
        assertEquals(MessageCenterActivity.class.getName(), nextName(home));
        // The fragment's back button finishes its host, the home activity.
        page.findViewById(R.id.back_image).performClick();
        assertTrue(home.isFinishing());
    }

    /**
     * Clicks the avatar button of the given home's first home fragment and returns the
     * MineActivity that click starts.
     */
    private MineActivity openProfile(BrokerMainActivity home) {
        HomeTest.homes(home).get(0).getView().findViewById(R.id.iv_human).performClick();
        return next(home, MineActivity.class);
    }

    /**
     * Logs in as a broker on a fresh home, opens the profile and then the edit screen from its
     * head row.
     */
    private PersonalInfoChangeActivity openEdit() {
        MineActivity mine = openProfile(loginAs("broker"));
        click(mine, R.id.rl_head);
        return next(mine, PersonalInfoChangeActivity.class);
    }

    /** what the camera or crop app does with the output it was given: a file, or a file shared from the storage root */
    private static void write(Uri uri, byte[] bytes) throws IOException {
        // A file URI is used as its path; any other URI resolves under external storage with a
        // leading /external/ removed, so a path /external/images/a.jpg writes to images/a.jpg in
        // the storage root.
        File file = "file".equals(uri.getScheme()) ? new File(uri.getPath())
                : new File(Environment.getExternalStorageDirectory(), uri.getPath().replaceFirst("^/external/", ""));
        // try-with-resources closes the stream even if the write throws, so the file is complete
        // before the result is delivered.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }
}
