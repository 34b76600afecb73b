/*
 * Drives the role-based home screen of BrokerMainActivity under Robolectric, checking which home
 * fragment appears for each login, which grid tiles it lays out, the badge counts, where taps
 * lead, and the back-key exit dialog. The static helpers turn a fragment's view into plain values
 * the assertions compare. homes keeps only BaseHomeFragment instances, and homeFragment demands
 * exactly one visible one of the expected class. tiles forces a phone-sized layout so grid
 * children exist, and labels, tile and badge read the label and count views of those children.
 * LeaseContractTest depends on the same grid ids for its own lookups.
 */
package com.valmedex.zhengzhou;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmedex.zhengzhou.newversion.activity.BrokerMainActivity;
import com.valmedex.zhengzhou.newversion.activity.ForRentMapActivity;
import com.valmedex.zhengzhou.newversion.activity.MessageCenterActivity;
import com.valmedex.zhengzhou.newversion.activity.MineActivity;
import com.valmedex.zhengzhou.newversion.base.BaseHomeFragment;
import com.valmedex.zhengzhou.newversion.fragment.BrokerFragment;
import com.valmedex.zhengzhou.newversion.fragment.HouseDirectorFragment;
import com.valmedex.zhengzhou.newversion.fragment.RegionalManagerFragment;
import com.valmedex.zhengzhou.newversion.fragment.ShopManagerFragment;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;
import com.valmedex.zhengzhou.newversion.widght.FlyBanner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home of the user's role, and leaving the app. */
public class HomeTest extends AppTest {

    @Test
    public void brokerHomeShowsBannerTilesAndOpensItsScreens() {
        // The message flag is stored before login so the bell starts selected. The end of this
        // test then checks that opening the message center clears both the view's selected state
        // and this stored flag.
        SpUtils.putBoolean("isHasMessage", true);
        BrokerMainActivity home = loginAs("broker");
        View page = homeFragment(home, BrokerFragment.class).getView();

        // Twelve entries with two blank labels. Across this file, tile counts are rounded up to a
        // multiple of four with empty tiles: 10 becomes 12, 3 and 2 become 4, and 8 and 4 stay as
        // they are.
        assertEquals(Arrays.asList("待租地图", "抢客", "私客", "约看", "私盘", "公盘", "承租合同", "委托合同",
                "到期管理", "房源纸", "", ""), labels(page));
        FlyBanner banner = page.findViewById(R.id.fl_banner);
        // The banner's first child is its ViewPager, and an adapter count of 2 means two banner
        // pages are loaded.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        // getNextStartedActivity consumes the recorded intent, so each later check sees only the
        // activity started by its own click.
        tile(page, "待租地图").performClick();
        assertEquals(ForRentMapActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        page.findViewById(R.id.iv_human).performClick();
        assertEquals(MineActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        View bell = page.findViewById(R.id.iv_news);
        assertTrue(bell.isSelected());
        bell.performClick();
        assertEquals(MessageCenterActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(bell.isSelected());
        assertFalse(SpUtils.getBoolean("isHasMessage", false));
    }

    @Test
    public void badgesShowTheOpenCountsTheServerKeeps() {
        // The badge values come from the open items the backend holds for this role. The map tile
        // carries no count, so badge returns null for it.
        BrokerMainActivity home = loginAs("regdirector");
        View page = homeFragment(home, RegionalManagerFragment.class).getView();
        assertEquals(Arrays.asList("待租地图", "我的审批", "待办总览", "房源纸"), labels(page));
        assertEquals("2", badge(page, "我的审批"));
        assertEquals("13", badge(page, "待办总览"));
        assertNull(badge(page, "待租地图"));
    }

    @Test
    public void eachRoleGetsItsOwnHomeAndAnUnknownRoleNone() {
        // shop and leasing share ShopManagerFragment, and keeperdeputy shares
        // RegionalManagerFragment with regdirector, yet their tile lists differ by role.
        assertEquals(Arrays.asList("承租合同", "委托合同", "催缴", ""),
                labels(homeFragment(loginAs("keeper"), HouseDirectorFragment.class).getView()));
        assertEquals(Arrays.asList("待租地图", "新客户", "我的审批", "承租合同", "委托合同", "到期管理", "待办总览", "房源纸"),
                labels(homeFragment(loginAs("shop"), ShopManagerFragment.class).getView()));
        assertEquals(Arrays.asList("待租地图", "房源纸", "", ""),
                labels(homeFragment(loginAs("leasing"), ShopManagerFragment.class).getView()));
        assertEquals(Arrays.asList("我的审批", "到期管理", "", ""),
                labels(homeFragment(loginAs("keeperdeputy"), RegionalManagerFragment.class).getView()));

        // An unknown role still logs in and stores its role code, but no home fragment is added
        // and the fragment container has no children.
        BrokerMainActivity none = loginAs("cleaner");
        assertEquals("1000400070004", SpUtils.getString("loginRole", ""));
        assertTrue(homes(none).isEmpty());
        assertEquals(0, ((ViewGroup) none.findViewById(R.id.fl_fragment)).getChildCount());
    }

    @Test
    public void backAsksBeforeLeavingTheApp() {
        BrokerMainActivity home = loginAs("broker");

        // A true return means the back press was consumed instead of finishing the activity. The
        // confirmation is then the latest dialog.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定退出相寓work吗?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // The negative button closes the dialog and keeps the activity. settle lets the dismissal
        // take effect before isShowing is read.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(ask.isShowing());
        assertFalse(home.isFinishing());

        // A second press raises a new dialog, so getLatestDialog is queried again instead of
        // reusing ask. Its positive button finishes the activity.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(home.isFinishing());
    }

    /** the one home fragment the activity shows, of the expected class */
    static <T extends Fragment> T homeFragment(BrokerMainActivity home, Class<T> cls) {
        // Fails unless exactly one home fragment is attached, of class cls and visible. A role
        // that adds two homes or the wrong one fails here, before any label check.
        List<Fragment> shown = homes(home);
        assertEquals(1, shown.size());
        assertEquals(cls, shown.get(0).getClass());
        assertTrue(shown.get(0).isVisible());
        return cls.cast(shown.get(0));
    }

    /** the home fragments the activity holds */
    static List<Fragment> homes(BrokerMainActivity home) {
        // Other fragments the manager holds are ignored. The list is empty when no home was added.
        List<Fragment> homes = new ArrayList<>();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseHomeFragment) {
                homes.add(f);
            }
        }
        return homes;
    }

    /** the tiles of the home grid, laid out as on a phone screen */
    static List<View> tiles(View page) {
        RecyclerView grid = page.findViewById(R.id.rv_gridview);
        // RecyclerView creates child views only when laid out, so the grid gets an exact 1080 by
        // 1920 layout. Without it getChildCount would be zero, and only tiles that fit this height
        // are returned.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        List<View> tiles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            tiles.add(grid.getChildAt(i));
        }
        return tiles;
    }

    static List<String> labels(View page) {
        List<String> labels = new ArrayList<>();
        // Labels keep grid order and include the empty labels of blank tiles, so comparing with a
        // whole expected list checks both order and padding.
        for (View t : tiles(page)) {
            labels.add(((TextView) t.findViewById(R.id.tv_label)).getText().toString());
        }
        return labels;
    }

    static View tile(View page, String label) {
        for (View t : tiles(page)) {
            // The first tile whose label text is exactly equal wins. If none matches, the
            // AssertionError below names the label.
            if (label.equals(((TextView) t.findViewById(R.id.tv_label)).getText().toString())) {
                return t;
            }
        }
        throw new AssertionError("no tile " + label);
    }

    /** the badge's number, or null when it is hidden */
    static String badge(View page, String label) {
        TextView count = tile(page, label).findViewById(R.id.tv_count);
        // A tile without a count view fails here instead of reading as hidden.
        assertNotNull(count);
        // Any visibility other than VISIBLE, INVISIBLE or GONE alike, is reported as null.
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : null;
    }
}
