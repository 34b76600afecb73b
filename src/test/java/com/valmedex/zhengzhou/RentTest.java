/*
 * Tests the vacant-house map, a ForRentMapActivity holding a Baidu MapView, and the screens it
 * leads to: a house's details, whole-rent and sublet pricing, the lease contract page and
 * temporary lock passwords. Plots are read from the markers inside the map's current bounds whose
 * extra info carries a HouseOnMapAreaModel under "marker_info". A plot is tapped by calling the
 * activity's markerOnclick with its marker. openDetails reaches the details through a plot tap and
 * a row tap, and openMenu works the details' popup menu; outcomes are checked as a started screen,
 * a toast, a dialog or a record in the backend store. Location and address suggestions are given
 * as system properties, which the @After method clears between tests, and the static popup and row
 * helpers are shared with RentListTest.
 */
package com.valmedex.zhengzhou;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import com.alibaba.fastjson.JSONObject;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.valmedex.zhengzhou.newversion.activity.ForRentMapActivity;
import com.valmedex.zhengzhou.newversion.activity.MapPoiActivity;
import com.valmedex.zhengzhou.newversion.activity.ContractWebViewActivity;
import com.valmedex.zhengzhou.newversion.activity.EntireRentPricingActivity;
import com.valmedex.zhengzhou.newversion.activity.MoreHouseInfoActivity;
import com.valmedex.zhengzhou.newversion.activity.MoreInsidePlantActivity;
import com.valmedex.zhengzhou.newversion.activity.RentHouseDetailsActivity;
import com.valmedex.zhengzhou.newversion.activity.SubleasePricingActivity;
import com.valmedex.zhengzhou.newversion.bean.HouseOnMapAreaModel;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Vacant houses to rent. */
public class RentTest extends AppTest {

    /**
     * Runs after every test, including those that never set the properties; clearing an unset
     * property just returns null.
     */
    @After
    public void clearLocation() {
        System.clearProperty("location.latitude");
        System.clearProperty("location.longitude");
        System.clearProperty("map.suggestions");
    }

    /** The map of the broker's shop shows the plots with vacant houses, a filter and an address search. */
    @Test
    public void browseVacantHousesOnTheMap() {
        ForRentMapActivity map = openMap();
        // Each label is built by plots from the model's projectName and countNum, so "(2套)" is a
        // count of two houses.
        assertEquals(list("金水花园(2套)", "绿地城(2套)"), plots(map));

        // 点小区: 底部列表显示该小区的待租房源
        tapPlot(map, "金水花园");
        assertEquals("金水花园(2套)", text(map, R.id.tv_title));
        assertEquals(View.VISIBLE, map.findViewById(R.id.ll_house_on_map).getVisibility());
        // The bottom list rows are read by their area text, in the order the list shows them.
        assertEquals(list("89㎡", "120㎡"), rowTexts(map.findViewById(R.id.rv_house_on_map), R.id.tv_area));
        // 翻到下一页: 空页, 列表不变
        map.onLoadMore();
        settle();
        assertEquals(map.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());
        assertEquals(list("89㎡", "120㎡"), rowTexts(map.findViewById(R.id.rv_house_on_map), R.id.tv_area));

        // 筛选: 整租, 租金2000-3000元
        click(map, R.id.tv_filter);
        // The filter popup's grids are RecyclerViews, read and tapped like any other list.
        View filter = latestPopup();
        tapRow(filter.findViewById(R.id.rv_rent_grid), "整租");
        tapRow(filter.findViewById(R.id.rv_rentprice_grid), "2000-3000元");
        filter.findViewById(R.id.bt_filter_confirm).performClick();
        settle();
        // After the filter only one 金水花园 house is left and 绿地城 is gone from the bounds; the
        // remaining row is the 120㎡ one.
        assertEquals(list("金水花园(1套)"), plots(map));
        tapPlot(map, "金水花园");
        assertEquals(list("120㎡"), rowTexts(map.findViewById(R.id.rv_house_on_map), R.id.tv_area));

        // 搜索地址: 地图移到所选地点, 显示那里的小区
        System.setProperty("map.suggestions", "高新家园|高新区|34.82|113.52");
        // The suggestion set just before has 34.82 as its third field, the latitude the map's
        // target is compared with once the address is chosen.
        click(map, R.id.et_search);
        // The search field opens a separate address screen instead of searching in place.
        MapPoiActivity poi = next(map, MapPoiActivity.class);
        type(poi, R.id.et_search, "高新");
        settle();
        tapRow(poi.findViewById(R.id.rv_poi), "高新家园");
        Intent result = shadowOf(poi).getResultIntent();
        // The address screen closes with result code 2; that code and its intent are handed back
        // to the map as the system would.
        assertEquals(2, shadowOf(poi).getResultCode());
        shadowOf(map).receiveResult(new Intent(map, MapPoiActivity.class), 2, result);
        settle();
        // Compared with a 1e-9 tolerance since the latitude is a double.
        assertEquals(34.82, mapOf(map).getMapStatus().target.latitude, 1e-9);
        // 筛选仍在: 高新家园的1800元房源不在2000-3000元之内; 重置后显示
        assertEquals(list(), plots(map));
        click(map, R.id.tv_filter);
        filter = latestPopup();
        // Reset only clears the popup's choices; the confirm after it reloads the plots.
        filter.findViewById(R.id.bt_reset).performClick();
        filter.findViewById(R.id.bt_filter_confirm).performClick();
        settle();
        assertEquals(list("高新家园(1套)"), plots(map));
    }


    /** A vacant house's details from the map list, its more-info page (the address revealed) and all its facilities. */
    @Test
    public void viewAVacantHousesDetails() {
        // The six facility names are stored on the house found by its code before the details
        // load, so the screen gets them from the backend.
        backend.find("rentHouses", "houseCode", "ZZ501").put("indoorsNames", "床,衣柜,空调,洗衣机,冰箱,沙发");
        RentHouseDetailsActivity details = openDetails("金水花园", 0);
        assertEquals("金水花园", text(details, R.id.tv_project_name));
        assertEquals("未定价", text(details, R.id.tv_rent_price));
        assertEquals("ZZ501", text(details, R.id.tv_house_code));
        assertEquals("2室1厅", text(details, R.id.tv_room_num));
        // The more-info screen is started from the details; the address text changes only after
        // its tap and a settle.
        click(details, R.id.tv_more);
        MoreHouseInfoActivity more = next(details, MoreHouseInfoActivity.class);
        assertEquals("2012", text(more, R.id.tv_plot_year));
        click(more, R.id.tv_admin_address);
        settle();
        assertEquals("金水区花园路9号1号楼2单元501", text(more, R.id.tv_admin_address));

        GridView plants = details.findViewById(R.id.gv_inside_plant);
        // Six facility names give five grid cells here.
        assertEquals(5, plants.getAdapter().getCount());
        // The cell at position 4 is the fifth and last; tapping it opens the full list, whose
        // adapter holds all six.
        plants.performItemClick(null, 4, 4);
        MoreInsidePlantActivity all = next(details, MoreInsidePlantActivity.class);
        RecyclerView rv = all.findViewById(R.id.rv_more_inside);
        assertEquals(6, rv.getAdapter().getItemCount());
    }

    /** Price a whole-rent house; the details then show the price the server kept. */
    @Test
    public void priceAWholeRentHouse() {
        RentHouseDetailsActivity details = openDetails("金水花园", 0);
        // "定价" on an unpriced whole-rent house opens EntireRentPricingActivity.
        EntireRentPricingActivity pricing = openMenu(details, "定价", EntireRentPricingActivity.class);
        assertEquals("定价", text(pricing, R.id.tv_title_middle));
        // The closing price is shown with a thousands separator and two decimals, so 2000 becomes
        // "2,000.00元".
        assertEquals("2,000.00元", text(pricing, R.id.tv_closing_price));
        type(pricing, R.id.et_please_write_price, "2600");
        type(pricing, R.id.et_please_write_month, "10");
        click(pricing, R.id.btn_confirm);
        settle();
        // The save goes out only when the confirm dialog's "确定" is tapped.
        tapDialogButton("确定");
        RentHouseDetailsActivity after = next(pricing, RentHouseDetailsActivity.class);
        assertEquals("2600元/月", text(after, R.id.tv_rent_price));
        // The month total is stored as the string typed, "10", on the house with vacant id V501.
        assertEquals("10", backend.find("rentHouses", "vacantId", "V501").getString("monthTotal"));
    }

    /** Re-price a sublet room. */
    @Test
    public void repriceASubletRoom() {
        RentHouseDetailsActivity details = openDetails("绿地城", 0);
        // "调价" on an already priced room opens the sublet screen with the current 1200 filled in.
        SubleasePricingActivity pricing = openMenu(details, "调价", SubleasePricingActivity.class);
        assertEquals("调价", text(pricing, R.id.tv_title_middle));
        assertEquals("1200", text(pricing, R.id.et_please_write_price));
        type(pricing, R.id.et_please_write_price, "1350");
        // a floor raised before the save: refused, and the screen stays for another try
        confirmAfterTheFloorRises(pricing, "V503", "1400");
        // The first confirm was refused at a floor of 1400, above the typed 1350; lowering the
        // floor to 800 lets the same 1350 pass on the retry.
        backend.find("rentHouses", "vacantId", "V503").put("checkMinPrice", "800");
        click(pricing, R.id.btn_confirm);
        settle();
        tapDialogButton("确定");
        RentHouseDetailsActivity after = next(pricing, RentHouseDetailsActivity.class);
        assertEquals("1350元/月", text(after, R.id.tv_rent_price));
    }

    /** A first pricing of a sublet room shows the room's part of the entrust price (by its area). */
    @Test
    public void priceASubletRoomForTheFirstTime() {
        RentHouseDetailsActivity details = openDetails("绿地城", 1);
        SubleasePricingActivity pricing = openMenu(details, "定价", SubleasePricingActivity.class);
        assertEquals("定价", text(pricing, R.id.tv_title_middle));
        // Two figures are shown, the room's part before the slash and the whole entrust price
        // after it.
        assertEquals("800.00/2,000.00元", text(pricing, R.id.tv_closing_price));
    }

    /** The price rules: an empty price and one at or below the floor are not sent. */
    @Test
    public void anEmptyOrTooLowPriceIsNotSaved() {
        RentHouseDetailsActivity details = openDetails("金水花园", 0);
        EntireRentPricingActivity pricing = openMenu(details, "定价", EntireRentPricingActivity.class);
        // Read before the three refused confirms so the comparison below can show the served count
        // stayed the same.
        int before = backend.served;
        type(pricing, R.id.et_please_write_price, "");
        click(pricing, R.id.btn_confirm);
        assertEquals("请填写最低租金价格!", ShadowToast.getTextOfLatestToast());
        type(pricing, R.id.et_please_write_price, "1500");
        click(pricing, R.id.btn_confirm);
        // 1500 is refused on the phone; this toast uses a full-width comma and "!", while the
        // server's refusal below uses a plain comma without it, which tells the two apart.
        assertEquals("定价过低，请重新定价!", ShadowToast.getTextOfLatestToast());
        type(pricing, R.id.et_please_write_price, "1600");
        // 1600 clears the price check that 1500 failed, so the missing minimum term is the next
        // refusal.
        type(pricing, R.id.et_please_write_month, "");
        click(pricing, R.id.btn_confirm);
        assertEquals("请填写最短租期!", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(before, backend.served);
        // The stored price stays the empty string because none of the three confirms sent a save.
        assertEquals("", backend.find("rentHouses", "vacantId", "V501").getString("rentPrice"));
        // the floor rises between the server's check and the save: the refusal is shown, nothing is saved
        type(pricing, R.id.et_please_write_month, "10");
        // With the term filled in, 1600 passes on the phone, but the floor is raised to 2000
        // before the save, so the server refuses it.
        confirmAfterTheFloorRises(pricing, "V501", "2000");
        assertEquals("", backend.find("rentHouses", "vacantId", "V501").getString("rentPrice"));
    }

    /** Start a lease contract of a priced house: the server's contract page opens. */
    @Test
    public void startALeaseContract() {
        // The second 金水花园 row is the priced one, so signing is allowed.
        RentHouseDetailsActivity details = openDetails("金水花园", 1);
        ContractWebViewActivity web = openMenu(details, "签约", ContractWebViewActivity.class);
        // The page is read from the WebView's shadow, which records the last URL passed to
        // loadUrl.
        String url = shadowOf((WebView) web.findViewById(R.id.wv_webview)).getLastLoadedUrl();
        assertTrue(url, url.contains("/cfContract/cfContractWork/addCfContractInfo?token="));
        // Contract, house and room ids are appended as query parameters after the token.
        assertTrue(url, url.contains("&sfContractId=SF502&houseid=H502&roomId=0"));
    }

    /** An unpriced house can't be signed: the server's reason is shown. */
    @Test
    public void anUnpricedHouseIsNotSigned() {
        RentHouseDetailsActivity details = openDetails("金水花园", 0);
        // Passing null skips looking for a started screen, since a refused signing starts nothing.
        openMenu(details, "签约", null);
        assertEquals("房源未定价,不能签约", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    /** A temporary lock password for the reason picked, at the agent's location. */
    @Test
    public void getATemporaryLockPassword() {
        // Both coordinates are given here; the @After method removes them again.
        System.setProperty("location.latitude", "34.75012");
        System.setProperty("location.longitude", "113.62534");
        RentHouseDetailsActivity details = openDetails("金水花园", 0);
        openMenu(details, "获取密码", null);
        Dialog reasons = ShadowDialog.getLatestDialog();
        // Counted before the commit so the new application can be read at index before.
        int before = backend.list("lockPwdApplies").size();
        // The reason dialog is committed as it opens, without another reason being tapped.
        reasons.findViewById(R.id.tv_commit).performClick();
        settle();
        assertEquals(before + 1, backend.list("lockPwdApplies").size());
        JSONObject apply = backend.list("lockPwdApplies").getJSONObject(before);
        assertEquals("9403", apply.getString("applyReason"));
        // The longitude 113.62534 is stored shortened to four decimals, "113.6253".
        assertEquals("113.6253", apply.getString("x"));
        String pwd = apply.getString("password");
        Dialog shown = ShadowDialog.getLatestDialog();
        String digits = "";
        // The six digit views are joined in order and must spell the stored password exactly.
        for (int id : new int[]{R.id.tv_pwd1, R.id.tv_pwd2, R.id.tv_pwd3, R.id.tv_pwd4, R.id.tv_pwd5, R.id.tv_pwd6}) {
            digits += ((TextView) shown.findViewById(id)).getText();
        }
        assertEquals(pwd, digits);
    }

    /** Without a location fix the server refuses the password, and says why. */
    @Test
    public void noPasswordWithoutALocation() {
        // No location properties are set here, so the app has no coordinates to send.
        RentHouseDetailsActivity details = openDetails("金水花园", 0);
        openMenu(details, "获取密码", null);
        int before = backend.list("lockPwdApplies").size();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        settle();
        // The count stays the same because the server stores no application without a location.
        assertEquals(before, backend.list("lockPwdApplies").size());
        // The reason comes back inside a dialog, found by its exact text in the latest dialog's
        // window.
        View msg = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "未获取到您的位置,请开启定位");
        assertNotNull(msg);
    }

    // ---- helpers ----

    private RentHouseDetailsActivity openDetails(String plot, int row) {
        ForRentMapActivity map = openMap();
        tapPlot(map, plot);
        RecyclerView rv = map.findViewById(R.id.rv_house_on_map);
        layout(rv.getRootView());
        // found counts only rows that have a tv_area view, so row is zero-based over house rows:
        // row 1 clicks the second such row even if other children come before it.
        int found = -1;
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAt(i).findViewById(R.id.tv_area) != null && ++found == row) {
                rv.getChildAt(i).performClick();
                return next(map, RentHouseDetailsActivity.class);
            }
        }
        // Fails when the plot's list has fewer than row + 1 house rows.
        throw new AssertionError("no row " + row);
    }

    /** taps the details menu, then the entry; returns the screen it opens (none: null) */
    private <T extends Activity> T openMenu(RentHouseDetailsActivity details, String entry, Class<T> opens) {
        click(details, R.id.iv_button_menu);
        View menu = latestPopup();
        // The entry is found anywhere in the menu popup, and the click then climbs to its
        // clickable row.
        View v = find(menu, entry);
        assertNotNull("no menu entry " + entry, v);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
        // With null nothing started is read, so a refusal can be checked by its toast afterwards.
        return opens == null ? null : next(details, opens);
    }

    /** confirms the typed price, raises the house's floor before the save is sent, and sees the save refused with the screen kept */
    private void confirmAfterTheFloorRises(Activity pricing, String vacantId, String floor) {
        click(pricing, R.id.btn_confirm);
        // The first settle lets the server's check answer and the confirm dialog appear; only then
        // is the floor raised, so the save carries a price the check already passed.
        settle();
        backend.find("rentHouses", "vacantId", vacantId).put("checkMinPrice", floor);
        tapDialogButton("确定");
        // The server's refusal text, with a plain comma, not the phone's own check.
        assertEquals("定价过低,请重新定价", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pricing).getNextStartedActivity());
    }

    private void tapDialogButton(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        // The button is found by its text in the latest dialog's window and clicked as found,
        // without climbing to a parent.
        View b = find(d.getWindow().getDecorView(), text);
        assertNotNull("no button " + text, b);
        b.performClick();
        settle();
    }

    private ForRentMapActivity openMap() {
        Activity home = loginAs("broker");
        // The map is reached from home's "待租地图" entry, as a user would reach it.
        tapText(home, "待租地图");
        return next(home, ForRentMapActivity.class);
    }

    private static BaiduMap mapOf(Activity map) {
        return ((MapView) map.findViewById(R.id.mv_mapView)).getMap();
    }

    private static List<Marker> markers(Activity map) {
        BaiduMap m = mapOf(map);
        List<Marker> found = new ArrayList<>();
        // Only markers inside the current bounds are read, so after the map moves, plots elsewhere
        // drop out of plots.
        for (Marker marker : m.getMarkersInBounds(m.getMapStatus().bound)) {
            // Markers without extra info carry no plot model and are skipped.
            if (marker.getExtraInfo() != null) {
                found.add(marker);
            }
        }
        return found;
    }

    private static HouseOnMapAreaModel plot(Marker marker) {
        return (HouseOnMapAreaModel) marker.getExtraInfo().getSerializable("marker_info");
    }

    /** the plot markers as their "name(n套)" labels */
    private static List<String> plots(Activity map) {
        List<String> names = new ArrayList<>();
        for (Marker marker : markers(map)) {
            names.add(plot(marker).projectName + "(" + plot(marker).countNum + "套)");
        }
        return names;
    }

    /** taps the plot's marker as the map's marker listener would */
    private void tapPlot(ForRentMapActivity map, String name) {
        for (Marker marker : markers(map)) {
            if (name.equals(plot(marker).projectName)) {
                // Calls the activity's handler directly instead of going through the map's touch
                // handling.
                map.markerOnclick(marker);
                settle();
                return;
            }
        }
        // Fails when no marker in the current bounds has that project name.
        throw new AssertionError("no plot " + name);
    }

    static View latestPopup() {
        // Robolectric's application shadow keeps the most recently shown PopupWindow, and only
        // that one is returned.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", p);
        View v = p.getContentView();
        // The content view is laid out so lists inside the popup have bound rows.
        layout(v);
        return v;
    }

    static void layout(View v) {
        // 1080 wide exactly and up to 4000 tall; a RecyclerView binds rows only for the space it
        // is given, so rows beyond that height are absent from rowTexts and row.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        // Laid out at the measured height so the tree keeps the size that measuring chose.
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** the texts of the given view in each row of a list */
    static List<String> rowTexts(View list, int id) {
        // The whole root is laid out, not just the list, so the list gets its size from its
        // parents.
        layout(list.getRootView());
        RecyclerView rv = (RecyclerView) list;
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(id);
            // Rows lacking a view with the id are skipped, so the result can be shorter than the
            // child count.
            if (t != null) {
                texts.add(t.getText().toString());
            }
        }
        return texts;
    }

    /** taps the row of a list that shows the text */
    static void tapRow(View list, String text) {
        row(list, text).performClick();
    }

    /** the row of a list that shows the text */
    static View row(View list, String text) {
        layout(list.getRootView());
        RecyclerView rv = (RecyclerView) list;
        for (int i = 0; i < rv.getChildCount(); i++) {
            // The text may sit anywhere inside the row; the first row that contains it is
            // returned.
            if (find(rv.getChildAt(i), text) != null) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** taps the clickable view around the text, as a finger on it would */
    static void tapText(Activity a, String text) {
        layout(a.getWindow().getDecorView());
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("no text " + text, v);
        // The climb stops at the window's root, whose parent is not a View, so a text with no
        // clickable ancestor clicks the root view.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
