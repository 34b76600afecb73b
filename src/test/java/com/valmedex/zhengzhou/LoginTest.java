/*
 * Checks the login screen against the fake backend. A correct broker login reaches the home screen
 * and stores the role and a token but not the password, while a wrong or empty password keeps the
 * user on the login screen with a toast.
 */
package com.valmedex.zhengzhou;

import com.valmedex.zhengzhou.newversion.activity.BrokerMainActivity;
import com.valmedex.zhengzhou.newversion.activity.LoginActivity;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Start the app, log in. */
public class LoginTest extends AppTest {

    @Test
    public void startThenLoginReachesTheHome() {
        LoginActivity login = startApp();
        typeLogin(login, "broker", "123456");
        BrokerMainActivity home = next(login, BrokerMainActivity.class);
        // The role code stored for the broker account.
        assertEquals("1000400070001", SpUtils.getString("loginRole", ""));
        assertFalse(SpUtils.getString("token", "").isEmpty());
        // No value in the config preferences may equal the typed password.
        assertFalse("password kept", login.getSharedPreferences("config", 0).getAll().containsValue("123456"));
        assertFalse(home.isFinishing());
    }

    @Test
    public void wrongPasswordStaysWithTheServersMessage() {
        LoginActivity login = startApp();
        typeLogin(login, "broker", "wrong");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyPasswordIsNotSent() {
        LoginActivity login = startApp();
        int before = backend.served;
        // An empty password is refused on the device, so the served request count stays the same.
        typeLogin(login, "broker", "");
        assertEquals(before, backend.served);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }
}
