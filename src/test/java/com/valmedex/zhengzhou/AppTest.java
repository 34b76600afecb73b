package com.valmedex.zhengzhou;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.valmedex.zhengzhou.net.utils.OkHttpUtils;
import com.valmedex.zhengzhou.newversion.activity.BrokerMainActivity;
import com.valmedex.zhengzhou.newversion.activity.LoginActivity;
import com.valmedex.zhengzhou.newversion.activity.StartActivity;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.utils.MyHttpRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Base of the job tests: the backend stand-in, the start and log-in as a user would, waiting for replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
    }

    /**
     * Each test is a new device: storage mounted as on a phone, its public folders (Pictures, DCIM)
     * under its root; the preferences and FileProvider roots kept in statics from an earlier test's
     * device are let go.
     */
    @Before
    public void freshDevice() throws ReflectiveOperationException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        for (Field f : new Field[]{SpUtils.class.getDeclaredField("sp"), ToastUtil.class.getDeclaredField("mToast")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @After
    public void stopBackend() {
        backend.stop();
        assertEquals("asked over plain http", "[]", backend.plain.toString());
    }

    /** Runs the main looper until the backend has answered everything asked (no call still running) and the replies are handled. */
    protected void settle() {
        long end = System.currentTimeMillis() + 15000;
        int seen = -1;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (backend.served != seen || running() > 0) {
                seen = backend.served;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 400
                    && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** calls still running on the app's HTTP clients (OkHttpUtils and the xUtils one of MyHttpRequest) */
    private static int running() {
        try {
            Field utils = MyHttpRequest.class.getDeclaredField("httpUtils");
            utils.setAccessible(true);
            Field client = HttpUtils.class.getDeclaredField("client");
            client.setAccessible(true);
            OkHttpClient xutils = (OkHttpClient) client.get(utils.get(null));
            return xutils.dispatcher().runningCallsCount()
                    + OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Builds the activity the given one started last, as the system would. */
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return activity;
    }

    /** the class name of the activity the given one started last */
    protected static String nextName(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return intent.getComponent().getClassName();
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** The start: the splash, then the log-in screen. */
    protected LoginActivity startApp() {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return next(splash, LoginActivity.class);
    }

    /** Types the user name and password on the log-in screen and taps log-in. */
    protected void typeLogin(LoginActivity login, String username, String password) {
        type(login, R.id.et_username, username);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        settle();
    }

    /** Starts the app and logs in as the stored user: the home of the user's role. */
    protected BrokerMainActivity loginAs(String username) {
        LoginActivity login = startApp();
        typeLogin(login, username, "123456");
        return next(login, BrokerMainActivity.class);
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** the view showing the text, searched from v down */
    protected static View find(View v, String text) {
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

    /** The user grants the permission the activity asked for last; the activity gets the result. */
    protected static void grantAsked(Activity a, String permission) {
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertNotNull("no permission asked", asked);
        assertEquals(permission, asked.requestedPermissions[0]);
        shadowOf(a.getApplication()).grantPermissions(permission);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    protected static List<String> list(String... s) {
        return Arrays.asList(s);
    }
}
