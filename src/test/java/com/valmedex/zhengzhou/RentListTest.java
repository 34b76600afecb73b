/*
 * Drives the vacant-house list, a ForRentFragment placed into BrokerMainActivity's fragment
 * container, through its price and rent-type popups and through FilterWaitHouseActivity, and
 * checks the plot names of the rows that remain. Each test logs in and attaches the list with
 * host. It then acts either on a popup read back with RentTest.latestPopup or on the filter screen
 * opened by openFilter, whose result confirm hands back to the home activity. The shared RentTest
 * helpers lay views out at a fixed size before reading RecyclerView rows, and settle runs after
 * each action before anything is asserted. A tab on the filter screen must be tapped before its
 * page fragment can be looked up.
 */
package com.valmedex.zhengzhou;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.valmedex.zhengzhou.newversion.activity.BrokerMainActivity;
import com.valmedex.zhengzhou.newversion.activity.FilterWaitHouseActivity;
import com.valmedex.zhengzhou.newversion.activity.RentHouseDetailsActivity;
import com.valmedex.zhengzhou.newversion.bean.GetWaitHouseParam;
import com.valmedex.zhengzhou.newversion.fragment.BusinessCircleFragment;
import com.valmedex.zhengzhou.newversion.fragment.FiresStateFragment;
import com.valmedex.zhengzhou.newversion.fragment.ForRentFragment;
import com.valmedex.zhengzhou.newversion.fragment.HouseCodeFragment;
import com.valmedex.zhengzhou.newversion.fragment.HouseTypeFragment;
import com.valmedex.zhengzhou.newversion.fragment.PricingStateFragment;
import com.valmedex.zhengzhou.newversion.fragment.ProductTypeFragment;
import com.valmedex.zhengzhou.newversion.fragment.SubwayFragment;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.valmedex.zhengzhou.RentTest.latestPopup;
import static com.valmedex.zhengzhou.RentTest.layout;
import static com.valmedex.zhengzhou.RentTest.rowTexts;
import static com.valmedex.zhengzhou.RentTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The vacant houses as a list, with the price and rent-type tabs and the filter screen. */
public class RentListTest extends AppTest {

    /** The list narrowed by a price range, then by subway, fire state, business circle and rooms; a row opens its details. */
    @Test
    public void browseVacantHousesAsAListWithFilters() {
        BrokerMainActivity home = loginAs("broker");
        // host returns the fragment's own view, so every lookup below is scoped to the list page
        // rather than the whole home screen.
        View page = host(home);
        assertEquals("待租房源", ((TextView) page.findViewById(R.id.tv_center)).getText().toString());
        // plots yields one entry per row, so a plot name repeats once for each of its rows; five
        // rows is the unfiltered baseline the other tests compare against.
        assertEquals(list("金水花园", "金水花园", "绿地城", "绿地城", "高新家园"), plots(page));

        // latestPopup reads the most recent PopupWindow from the application shadow, so it has to
        // be called right after the click that opened this popup.
        page.findViewById(R.id.ll_prince).performClick();
        tapRow(latestPopup().findViewById(R.id.rv_prince), "1000-2000元");
        settle();
        assertEquals("1000-2000元", ((TextView) page.findViewById(R.id.tv_prince)).getText().toString());
        // The preset range leaves two of the five rows: both 金水花园 rows and one 绿地城 row fall
        // outside 1000-2000.
        assertEquals(list("绿地城", "高新家园"), plots(page));

        // The filter is a separate activity started from home, so openFilter takes it from home's
        // started screens rather than from a popup.
        FilterWaitHouseActivity filter = openFilter(home, page);
        // A broker's tab list starts with "房源归属"; the regional log-in below gets one without it.
        assertEquals(list("房源归属", "地铁", "消防状态", "商圈", "户型", "定价状态", "可带看状态", "房源编号"),
                rowTexts(filter.findViewById(R.id.rv_filter), R.id.tv_item_filter));
        // The line is chosen before the station because the station list depends on the chosen
        // line; with an unknown line only "不限" is offered.
        choose(filter, "地铁", SubwayFragment.class, "城郊线");
        choose(filter, "地铁", SubwayFragment.class, "科学大道站");
        choose(filter, "消防状态", FiresStateFragment.class, "未着火");
        choose(filter, "商圈", BusinessCircleFragment.class, "高新区");
        choose(filter, "户型", HouseTypeFragment.class, "1居");
        // Nothing reaches the list until confirm forwards the filter screen's result intent to
        // home.
        confirm(home, filter);
        // The tab label switches from "筛选" to "已选" once a condition is set; a reset switches it
        // back.
        assertEquals("已选", ((TextView) page.findViewById(R.id.tv_filter)).getText().toString());
        // The price range and the four filter choices together leave a single row.
        assertEquals(list("高新家园"), plots(page));

        page.findViewById(R.id.ll_rent_type).performClick();
        tapRow(latestPopup().findViewById(R.id.rv_rent_type), "合租");
        settle();
        // With "合租" the current conditions match nothing, so the no-data layout is shown instead
        // of rows.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_no_data).getVisibility());
        // The rent-type popup is opened again and latestPopup re-read for the second choice.
        page.findViewById(R.id.ll_rent_type).performClick();
        tapRow(latestPopup().findViewById(R.id.rv_rent_type), "整租");
        settle();
        // Switching back to "整租" brings the row back, so the earlier price and filter conditions
        // survived the empty result.
        assertEquals(list("高新家园"), plots(page));

        tapRow(page.findViewById(R.id.xrv_wait_houses), "高新家园");
        // The row tap starts the details screen; the intent is taken from home's shadow, and both
        // ids travel as strings, roomId as "0".
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(RentHouseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("H505", details.getStringExtra("houseId"));
        assertEquals("0", details.getStringExtra("roomId"));
    }

    /** The price rule: both bounds are needed, else nothing is asked; a minimum above the maximum finds nothing, shown as the empty page. */
    @Test
    public void anEmptyPriceIsNotSentAndAReversedRangeFindsNothing() {
        BrokerMainActivity home = loginAs("broker");
        View page = host(home);
        // Taken before the tap so the later comparison can show the served count did not change
        // while the price was refused.
        int before = backend.served;
        page.findViewById(R.id.ll_prince).performClick();
        View price = latestPopup();
        ((TextView) price.findViewById(R.id.et_prince_start)).setText("1000");
        // Only the start bound was filled; the empty end field is what this confirm refuses.
        price.findViewById(R.id.tv_confirm).performClick();
        assertEquals("价格不能为空", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(before, backend.served);
        // The list keeps its five rows because no new load happened.
        assertEquals(5, plots(page).size());

        page.findViewById(R.id.ll_prince).performClick();
        price = latestPopup();
        ((TextView) price.findViewById(R.id.et_prince_start)).setText("3000");
        ((TextView) price.findViewById(R.id.et_prince_end)).setText("2000");
        // 3000 and 2000 were typed as start and end; a reversed range is not refused on the phone
        // and is sent as typed.
        price.findViewById(R.id.tv_confirm).performClick();
        settle();
        // A typed range is labelled from the raw bounds, "3000-2000", without the "元" that the
        // preset rows carry.
        assertEquals("3000-2000", ((TextView) page.findViewById(R.id.tv_prince)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_no_data).getVisibility());
        // On an empty result the list itself is hidden, not just emptied.
        assertEquals(View.GONE, page.findViewById(R.id.xrv_wait_houses).getVisibility());
    }

    /** A house code stands alone: it drops the other conditions; a reset clears the screen's filters and the tab says so. */
    @Test
    public void aHouseCodeStandsAloneAndResetClearsTheFilters() {
        BrokerMainActivity home = loginAs("broker");
        View page = host(home);
        FilterWaitHouseActivity filter = openFilter(home, page);
        // "已定价" leaves one row per plot, three in all.
        choose(filter, "定价状态", PricingStateFragment.class, "已定价");
        confirm(home, filter);
        assertEquals(list("金水花园", "绿地城", "高新家园"), plots(page));

        filter = openFilter(home, page);
        // The tab is tapped first because fragment only finds pages already attached to the
        // screen; the code is then typed straight into the page's field.
        tab(filter, "房源编号");
        ((TextView) fragment(filter, HouseCodeFragment.class).getView().findViewById(R.id.et_house_code)).setText("ZZ501");
        // ZZ501 is the code of a 金水花园 house, which is the one plot left after this confirm.
        confirm(home, filter);
        assertEquals(list("金水花园"), plots(page));

        filter = openFilter(home, page);
        // The reset reaches the list only through the following confirm, like any other change
        // made on this screen.
        click(filter, R.id.bt_reset);
        confirm(home, filter);
        assertEquals("筛选", ((TextView) page.findViewById(R.id.tv_filter)).getText().toString());
        assertEquals(5, plots(page).size());
    }

    /** A reset also drops the subway stations chosen before it. */
    @Test
    public void resetAlsoDropsTheChosenStations() {
        BrokerMainActivity home = loginAs("broker");
        View page = host(home);
        FilterWaitHouseActivity filter = openFilter(home, page);
        choose(filter, "地铁", SubwayFragment.class, "城郊线");
        choose(filter, "地铁", SubwayFragment.class, "科学大道站");
        // The reset comes after both subway picks, and five rows after confirm show that neither
        // the line nor the station was kept.
        click(filter, R.id.bt_reset);
        confirm(home, filter);
        assertEquals(5, plots(page).size());
    }

    /** A house director's filter screen has no house-belonging tab; its business circles need a valid log-in. */
    @Test
    public void aHouseDirectorHasNoBelongingTabAndABadTokenGetsNoCircles() {
        BrokerMainActivity home = loginAs("regional");
        View page = host(home);
        // The token is replaced after log-in but before the filter screen opens, so the screen's
        // own loading meets the refused log-in; the toast is checked right after opening.
        SpUtils.putString("token", "expired");
        FilterWaitHouseActivity filter = openFilter(home, page);
        List<String> tabs = rowTexts(filter.findViewById(R.id.rv_filter), R.id.tv_item_filter);
        // With "房源归属" absent, "地铁" is the first tab.
        assertEquals("地铁", tabs.get(0));
        assertFalse(tabs.contains("房源归属"));
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
        tab(filter, "商圈");
        // find returns null because the circle list never loaded after the token was refused.
        assertNull(find(fragment(filter, BusinessCircleFragment.class).getView(), "高新区"));
    }

    /** The product types: the two fixed ones and the two the dictionary gives, each with its sub-types. */
    @Test
    public void productTypesComeFromTheDictionary() {
        FilterWaitHouseActivity filter = openFilter(loginAs("broker"), null);
        ProductTypeFragment types = new ProductTypeFragment();
        // The page is handed its filter screen before being added, and commitNow attaches it
        // synchronously so getView is ready after settle.
        types.setFilterSelected(filter);
        filter.getSupportFragmentManager().beginTransaction().add(android.R.id.content, types).commitNow();
        settle();
        View view = types.getView();
        List<String> names = rowTexts(view.findViewById(R.id.rv_product_type), R.id.tv_item_filter);
        // Only the first two names are fixed, so they are compared by position; the dictionary's
        // two are checked through their sub-type lists instead.
        assertEquals(list("不限", "Park"), names.subList(0, 2));
        assertEquals(4, names.size());
        tap(view.findViewById(R.id.rv_product_type), "风格");
        assertEquals(list("不限", "北欧", "现代"), rowTexts(view.findViewById(R.id.rv_product_sub_type), R.id.tv_item_filter));
        tap(view.findViewById(R.id.rv_product_type), "普通");
        assertEquals(list("不限", "精装", "简装"), rowTexts(view.findViewById(R.id.rv_product_sub_type), R.id.tv_item_filter));
    }

    /** A kept subway line the server no longer lists: the subway page still shows the lines, with only "不限" as station. */
    @Test
    public void aKeptSubwayLineTheServerNoLongerListsStillOpensThePage() {
        BrokerMainActivity home = loginAs("broker");
        GetWaitHouseParam kept = new GetWaitHouseParam();
        // A line id the server does not list, passed as the kept condition under the
        // "selected_condition" extra.
        kept.subwayLine = "gone";
        // Started directly instead of through the list, so the condition can carry the unknown
        // line.
        FilterWaitHouseActivity filter = start(FilterWaitHouseActivity.class,
                new Intent(home, FilterWaitHouseActivity.class).putExtra("selected_condition", kept));
        tab(filter, "地铁");
        settle();
        View view = fragment(filter, SubwayFragment.class).getView();
        assertTrue(rowTexts(view.findViewById(R.id.rv_subway_line), R.id.tv_item_filter).contains("城郊线"));
        assertEquals(list("不限"), rowTexts(view.findViewById(R.id.rv_subway_station), R.id.tv_item_filter));
    }

    // ---- helpers ----

    /** the list hosted on the home, as the home hosts its fragments */
    private View host(BrokerMainActivity home) {
        // A fresh fragment each call; commitNow attaches it synchronously under the tag
        // "ForRentFragment", so getView is not null once this returns.
        ForRentFragment list = new ForRentFragment();
        home.getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment, list, "ForRentFragment").commitNow();
        settle();
        return list.getView();
    }

    /** taps the filter tab (or, without a page, starts the screen as the tab would) */
    private FilterWaitHouseActivity openFilter(BrokerMainActivity home, View page) {
        // The page-less path gives the screen without a list behind it, with an empty condition
        // object.
        if (page == null) {
            return start(FilterWaitHouseActivity.class, new Intent(home, FilterWaitHouseActivity.class)
                    .putExtra("selected_condition", new GetWaitHouseParam()));
        }
        // The click on the list's filter tab starts the screen from home.
        page.findViewById(R.id.ll_filter).performClick();
        FilterWaitHouseActivity filter = next(home, FilterWaitHouseActivity.class);
        // The whole window is laid out so rv_filter has bound rows before tab names are read or
        // tapped.
        layout(filter.getWindow().getDecorView());
        return filter;
    }

    /** taps the confirm button and hands its result back to the list, as the system would */
    private void confirm(BrokerMainActivity home, FilterWaitHouseActivity filter) {
        click(filter, R.id.bt_filter_confirm);
        // The screen must have set result code 4 on confirm; the same code and its result intent
        // are handed to home.
        assertEquals(4, shadowOf(filter).getResultCode());
        // receiveResult looks for a screen home started for result with an intent matching one for
        // FilterWaitHouseActivity, and delivers the code and data to home under that request.
        shadowOf(home).receiveResult(new Intent(home, FilterWaitHouseActivity.class), 4, shadowOf(filter).getResultIntent());
        settle();
    }

    /**
     * Tapping a tab swaps the page fragment shown, which choose then searches.
     */
    private void tab(FilterWaitHouseActivity filter, String name) {
        tap(filter.findViewById(R.id.rv_filter), name);
    }

    /** opens the tab and taps the option on its page */
    private void choose(FilterWaitHouseActivity filter, String tabName, Class<? extends Fragment> page, String option) {
        tab(filter, tabName);
        // The option is looked up only inside the current page's view, so the same text on another
        // page is not hit.
        tap(fragment(filter, page).getView(), option);
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        // Returns the first attached fragment of the class; an AssertionError names the page when
        // its tab has not been opened yet.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    /** taps the clickable view around the text, as a finger on it would, and lets the screen redraw */
    private static void tap(View root, String text) {
        // The root is laid out first so the rows of a fresh RecyclerView exist before the text is
        // searched.
        layout(root.getRootView());
        View v = find(root, text);
        assertNotNull("no text " + text, v);
        // Climbs from the view showing the text to the nearest clickable ancestor, for example
        // from a row's TextView to the row.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Laid out again so rows bound in response to the click are there for the next read.
        layout(root.getRootView());
    }

    private List<String> plots(View page) {
        // Rows without a tv_plotname view are left out by rowTexts.
        return rowTexts(page.findViewById(R.id.xrv_wait_houses), R.id.tv_plotname);
    }
}
