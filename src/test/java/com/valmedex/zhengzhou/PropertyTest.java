/*
 * Exercises the handover, fee entry, cleaning-order, rent-collection and repair screens under a
 * keeper login, each started with an explicit Intent built by intent(). Lists are read row by row:
 * row finds a position by flattening each row view's text with texts, tap clicks it and settles,
 * and next yields the activity the click started. Dialogs are driven through ShadowDialog's latest
 * dialog. Results between activities are carried by hand with receiveResult, since Robolectric
 * does not route them. Saved data is checked by reopening a screen or by querying the backend's
 * stored lists.
 */
package com.valmedex.zhengzhou;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.cleanmanage.AddHourseCleanActivity;
import com.valmedex.zhengzhou.money.FilterHouseMoneyActivity;
import com.valmedex.zhengzhou.money.HouseMoneyDetialsactivity;
import com.valmedex.zhengzhou.money.HouseMoneyManagementActivity;
import com.valmedex.zhengzhou.property.EachPayActivity;
import com.valmedex.zhengzhou.property.GjPropertyDeliveryOrderDetailActivity;
import com.valmedex.zhengzhou.property.GjPropertyListActivity;
import com.valmedex.zhengzhou.property.PropertyDeliveryActivity;
import com.valmedex.zhengzhou.property.PropertyDeliveryOrderDetailActivity;
import com.valmedex.zhengzhou.repairmanage.SelectHouseActivity;

import com.valmedex.zhengzhou.bean.AddRepairGoodsBean;
import com.valmedex.zhengzhou.repairmanage.CompletedMaintainDetailActivity;
import com.valmedex.zhengzhou.repairmanage.CustomerAccessActivity;
import com.valmedex.zhengzhou.repairmanage.WeixiupingjiaView;
import com.valmedex.zhengzhou.repairmanage.WeixiuwupinView;
import com.valmedex.zhengzhou.widget.AddRepairGoodsDialog;

import org.app.repair.dto.MaintainOrdersDto;
import org.app.repair.dto.RepairGoodInfoIn;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Property handover lists, fees at handover, cleaning orders, rent collection. */
public class PropertyTest extends AppTest {

    /**
     * Builds an explicit Intent for cls with string extras given as alternating key and value; an
     * odd count throws ArrayIndexOutOfBoundsException, e.g. ("a", "1", "b") fails reading index 3.
     */
    private static Intent intent(Class<?> cls, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.application, cls);
        for (int k = 0; k < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        return i;
    }

    /** the list position (after the pull-to-refresh header) of the row whose view shows the text */
    private static int row(ListView lv, String text) {
        // Positions follow the ListView's own numbering: once headers or footers exist the
        // adapter's count includes them, so the loop skips the headers and stops before the
        // footers; one header, three data rows and one footer give positions 1 to 3.
        for (int p = lv.getHeaderViewsCount(); p < lv.getAdapter().getCount() - lv.getFooterViewsCount(); p++) {
            // Each row is built fresh with a null convertView and searched as joined text, so the
            // text may be part of a longer label.
            if (texts(lv.getAdapter().getView(p, null, lv)).contains(text)) {
                return p;
            }
        }
        // Throwing makes row double as an assertion that the row exists, which tests use by
        // ignoring the returned position.
        throw new AssertionError("no row " + text);
    }

    private static String texts(View v) {
        // A TextView contributes its text plus a newline; groups are walked depth first in child
        // order, and any other view contributes nothing.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private void tap(ListView lv, String text) {
        int p = row(lv, text);
        // The position is also passed as the id; settle runs the work the click started before the
        // caller looks for the next activity.
        lv.performItemClick(null, p, p);
        settle();
    }

    /**
     * Sets text directly on a view found under a dialog's root view.
     */
    private static void typeIn(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    @Test
    public void handoverListThenFeesEnteredAndSaved() {
        loginAs("keeper");
        PropertyDeliveryActivity list = start(PropertyDeliveryActivity.class, intent(PropertyDeliveryActivity.class));
        ListView lv = list.findViewById(R.id.lv_property);
        // The default tab's row for this contract must show its handover kind.
        assertTrue(texts(lv.getAdapter().getView(row(lv, "WT-2026-0101"), null, lv)).contains("委托新签"));
        // 承租 tab lists the lease handovers
        list.findViewById(R.id.btn_mycustomer_right).performClick();
        settle();
        // After the tab switch the lease contract must appear, or row throws; switching back
        // restores the first list before the tap.
        row(lv, "CZ-2026-0102");
        list.findViewById(R.id.btn_mycustomer_left).performClick();
        settle();
        tap(lv, "WT-2026-0101");
        PropertyDeliveryOrderDetailActivity detail = next(list, PropertyDeliveryOrderDetailActivity.class);
        assertEquals("2026-11-01", text(detail, R.id.tv_sign_date));
        assertEquals("钥匙两把", text(detail, R.id.tv_remark));

        // The fees action opens EachPayActivity for this contract, showing the meter reading and
        // cleaning price the server returned.
        click(detail, R.id.tv_each_pay);
        EachPayActivity pay = next(detail, EachPayActivity.class);
        assertEquals("120.5", text(pay, R.id.tv_kitchen_colderwater_num));
        assertEquals("15元/月", text(pay, R.id.tv_cleanpay_price));
        // the kitchen cold-water meter: new reading, card handed over, balance
        click(pay, R.id.ll_kitchen_colderwater);
        Dialog d = ShadowDialog.getLatestDialog();
        // getRootView climbs from a known field to the dialog's top view, from which every other
        // field and button is looked up.
        View root = d.findViewById(R.id.a_dialog_num).getRootView();
        typeIn(root, R.id.a_dialog_num, "130.25");
        typeIn(root, R.id.a_dialog_rest, "40");
        // This toggle marks the card as handed over, which the fee row then shows as its state
        // text.
        root.findViewById(R.id.a_dialog_iv_kitchen_1).performClick();
        root.findViewById(R.id.a_dialog_submit).performClick();
        assertEquals("130.25", text(pay, R.id.tv_kitchen_colderwater_num));
        assertEquals("卡已交", text(pay, R.id.tv_kitchen_colderwater_state));
        // Submitting saves the fee items; settle waits for the reply toast.
        click(pay, R.id.tv_eachpay_submit);
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // opened again, the fees are the saved ones
        EachPayActivity again = start(EachPayActivity.class, pay.getIntent());
        assertEquals("130.25", text(again, R.id.tv_kitchen_colderwater_num));
        assertEquals("卡已交", text(again, R.id.tv_kitchen_colderwater_state));
        assertEquals("40", text(again, R.id.tv_kitchen_colderwater_rest));
        assertEquals("15元/月", text(again, R.id.tv_cleanpay_price));
        assertEquals("物业代收", text(again, R.id.tv_cleanpay_remark));
    }

    @Test
    public void keeperSettlementListsOpenTheirDetails() {
        loginAs("keeper");
        // The whereClick extra SF opens the list whose rows lead to the keeper's handover detail.
        GjPropertyListActivity list = start(GjPropertyListActivity.class, intent(GjPropertyListActivity.class, "whereClick", "SF"));
        ListView lv = list.findViewById(R.id.lv_property);
        tap(lv, "WT-2026-0104");
        GjPropertyDeliveryOrderDetailActivity detail = next(list, GjPropertyDeliveryOrderDetailActivity.class);
        assertEquals("燃气卡在业主处", text(detail, R.id.tv_remark));

        // On the left tab a lease row opens the shared detail screen with type 1 in its intent.
        list.findViewById(R.id.btn_mycustomer_left).performClick();
        settle();
        tap(lv, "CZ-2026-0103");
        PropertyDeliveryOrderDetailActivity cf = next(list, PropertyDeliveryOrderDetailActivity.class);
        assertEquals("1", cf.getIntent().getStringExtra("type"));
    }

    @Test
    public void feeInputRules() {
        loginAs("keeper");
        EachPayActivity pay = start(EachPayActivity.class, intent(EachPayActivity.class, "contractId", "82001", "type", "0"));
        click(pay, R.id.ll_electric);
        View root = ShadowDialog.getLatestDialog().findViewById(R.id.a_dialog_num).getRootView();
        EditText num = root.findViewById(R.id.a_dialog_num);
        // The input filter keeps at most two decimals, turns a lone point into 0. and refuses a
        // digit after a leading zero, as the three settings show.
        num.setText("12.345");
        assertEquals("12.34", num.getText().toString());
        num.setText(".");
        assertEquals("0.", num.getText().toString());
        num.setText("05");
        assertEquals("0", num.getText().toString());
        num.setText("88");
        // A plain value passes unchanged, and submit copies it into the fee row.
        root.findViewById(R.id.a_dialog_submit).performClick();
        assertEquals("88", text(pay, R.id.tv_electric_num));

        // a handover already done shows its fees without a submit
        Intent done = intent(EachPayActivity.class, "contractId", "82001", "type", "0");
        // hasDelivery true shows the stored fees read-only: the submit is gone and the values come
        // from the server.
        done.putExtra("hasDelivery", true);
        EachPayActivity seen = start(EachPayActivity.class, done);
        assertEquals(View.GONE, seen.findViewById(R.id.tv_eachpay_submit).getVisibility());
        assertEquals("120.5", text(seen, R.id.tv_kitchen_colderwater_num));
    }

    @Test
    public void feeItemConfirmedTwiceIsSavedOnce() {
        loginAs("keeper");
        EachPayActivity pay = start(EachPayActivity.class, intent(EachPayActivity.class, "contractId", "82001", "type", "0"));
        // the server returned no electricity entry; confirm its dialog twice
        for (String reading : new String[]{"88", "90"}) {
            click(pay, R.id.ll_electric);
            View root = ShadowDialog.getLatestDialog().findViewById(R.id.a_dialog_num).getRootView();
            typeIn(root, R.id.a_dialog_num, reading);
            root.findViewById(R.id.a_dialog_submit).performClick();
        }
        click(pay, R.id.tv_eachpay_submit);
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Two confirmations of one item must leave a single electricity cost holding the second
        // reading.
        int electric = 0;
        // Each saved cost is a JSON object; only those named 电 are counted, and each must carry
        // the last reading.
        for (Object o : backend.list("wyCosts")) {
            if ("电".equals(((JSONObject) o).getString("projectName"))) {
                electric++;
                assertEquals("90", ((JSONObject) o).getString("tableNumber"));
            }
        }
        assertEquals(1, electric);
    }

    /**
     * Starts a cleaning order and fills its address by running the house picker by hand: the
     * picker starts from the intent the order screen asked with, the 89㎡ row is tapped, and the
     * picker's result intent goes back with RESULT_OK.
     */
    private AddHourseCleanActivity cleaningWithHouse() {
        AddHourseCleanActivity clean = start(AddHourseCleanActivity.class, intent(AddHourseCleanActivity.class));
        click(clean, R.id.hourse_clean_add_address);
        Intent asked = shadowOf(clean).getNextStartedActivityForResult().intent;
        // jumpType 1 is what the order screen puts in its request; reusing that intent makes the
        // picker run as the order screen launched it.
        assertEquals(1, asked.getIntExtra("jumpType", 0));
        SelectHouseActivity pick = start(SelectHouseActivity.class, asked);
        tap((ListView) pick.findViewById(R.id.lv_select_house), "89㎡");
        shadowOf(clean).receiveResult(asked, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        settle();
        return clean;
    }

    @Test
    public void cleaningOrderForAHouseIsCreated() {
        loginAs("keeper");
        AddHourseCleanActivity clean = cleaningWithHouse();
        assertEquals("金水花园3号楼2单元501", text(clean, R.id.hourse_clean_add_address));
        // 89 m²: daily cleaning 160, professional 190
        assertEquals("160.0", text(clean, R.id.hourse_clean_add_consume));
        click(clean, R.id.hourse_clean_deep_clean);
        assertEquals("190.0", text(clean, R.id.hourse_clean_add_money));
        // Choosing the tenant as payer selects the tenant in the applicant spinner once settle has
        // run.
        click(clean, R.id.hourse_clean_pay_tenant);
        settle();
        assertEquals("王租客", ((android.widget.Spinner) clean.findViewById(R.id.hourse_clean_add_applicant)).getSelectedItem());
        type(clean, R.id.hourse_clean_add_time, "2026-12-20 09:00");
        type(clean, R.id.tv_house_clean_end_time, "2026-12-20 11:00");
        type(clean, R.id.contacts, "王租客");
        type(clean, R.id.contacts_phone, "13900000011");
        type(clean, R.id.hourse_clean_add_note, "厨房重点");
        click(clean, R.id.hourse_clean_commit);
        settle();
        assertEquals("订单提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(clean.isFinishing());
        // The order is found by its contact phone; its target user id follows the payer chosen and
        // its fee the professional price.
        JSONObject order = backend.find("cleaningOrders", "clnContactPhone", "13900000011");
        assertNotNull(order);
        assertEquals("金水花园3号楼2单元501", order.getString("clnHouseAddr"));
        assertEquals("85001", order.getString("clnTargetUserid"));
        assertEquals("190.0", order.getString("clnAutoFee"));
        assertEquals("厨房重点", order.getString("clnRemark"));
    }

    @Test
    public void cleaningOrderNamesTheCustomerOfTheLastPayerPicked() {
        loginAs("keeper");
        AddHourseCleanActivity clean = cleaningWithHouse();
        // Picking the tenant and then the owner must leave the owner selected and sent as target,
        // so the later choice replaces the earlier one.
        click(clean, R.id.hourse_clean_pay_tenant);
        settle();
        click(clean, R.id.hourse_clean_pay_owner);
        settle();
        assertEquals("郑业主", ((android.widget.Spinner) clean.findViewById(R.id.hourse_clean_add_applicant)).getSelectedItem());
        type(clean, R.id.hourse_clean_add_time, "2026-12-21 09:00");
        type(clean, R.id.tv_house_clean_end_time, "2026-12-21 11:00");
        type(clean, R.id.contacts, "郑业主");
        type(clean, R.id.contacts_phone, "13900000012");
        click(clean, R.id.hourse_clean_commit);
        settle();
        JSONObject order = backend.find("cleaningOrders", "clnContactPhone", "13900000012");
        assertNotNull(order);
        assertEquals("85002", order.getString("clnTargetUserid"));
        assertEquals("郑业主", order.getString("clnTargetUsername"));
    }

    @Test
    public void cleaningOrderChecks() {
        loginAs("keeper");
        // Without a house, commit and the payer buttons each refuse with their own toast.
        AddHourseCleanActivity empty = start(AddHourseCleanActivity.class, intent(AddHourseCleanActivity.class));
        click(empty, R.id.hourse_clean_commit);
        assertEquals("请先获取房源信息", ShadowToast.getTextOfLatestToast());
        click(empty, R.id.hourse_clean_pay_owner);
        assertEquals("请先选择房屋地址", ShadowToast.getTextOfLatestToast());

        AddHourseCleanActivity clean = cleaningWithHouse();
        // Each commit below stops at the first failing check, in this order: payer, start time,
        // end after start, contact, phone format; the order count taken here must not grow.
        int orders = backend.list("cleaningOrders").size();
        click(clean, R.id.hourse_clean_commit);
        assertEquals("当前没有选择费用承担方", ShadowToast.getTextOfLatestToast());
        click(clean, R.id.hourse_clean_pay_owner);
        settle();
        click(clean, R.id.hourse_clean_commit);
        assertEquals("请设置期望上门时间", ShadowToast.getTextOfLatestToast());
        type(clean, R.id.hourse_clean_add_time, "2026-12-20 11:00");
        type(clean, R.id.tv_house_clean_end_time, "2026-12-20 09:00");
        click(clean, R.id.hourse_clean_commit);
        assertEquals("结束时间必须大于开始时间", ShadowToast.getTextOfLatestToast());
        type(clean, R.id.tv_house_clean_end_time, "2026-12-20 12:00");
        click(clean, R.id.hourse_clean_commit);
        assertEquals("请填写上门联系人", ShadowToast.getTextOfLatestToast());
        type(clean, R.id.contacts, "郑业主");
        type(clean, R.id.contacts_phone, "1234");
        click(clean, R.id.hourse_clean_commit);
        assertEquals("请输入正确的电话号码！", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(orders, backend.list("cleaningOrders").size());
    }

    @Test
    public void rentCollectionFilteredAndDetailShown() {
        loginAs("keeper");
        HouseMoneyManagementActivity money = start(HouseMoneyManagementActivity.class, intent(HouseMoneyManagementActivity.class));
        ListView lv = money.findViewById(R.id.lv_housemoney_management);
        // Both contracts must be listed before filtering; row throws if either is missing.
        row(lv, "CZ-2026-0201");
        row(lv, "CZ-2026-0202");
        click(money, R.id.filter);
        FilterHouseMoneyActivity filter = next(money, FilterHouseMoneyActivity.class);
        type(filter, R.id.et_contract_no, "0202");
        click(filter, R.id.tv_confirm);
        // The filter's result code and intent are delivered against the request the list made, as
        // the list would receive them.
        shadowOf(money).receiveResult(shadowOf(money).getNextStartedActivityForResult().intent,
                shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        settle();
        // One data row remains once headers and footers are subtracted from the adapter's count.
        assertEquals(1, lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());
        tap(lv, "李租客");
        HouseMoneyDetialsactivity detail = next(money, HouseMoneyDetialsactivity.class);
        StringBuilder all = new StringBuilder();
        ListView info = detail.findViewById(R.id.lv_info);
        // The detail items are joined via toString so the amount and date can be searched in one
        // string.
        for (int i = 0; i < info.getAdapter().getCount(); i++) {
            all.append(info.getAdapter().getItem(i)).append('\n');
        }
        assertTrue(all.toString(), all.toString().contains("3000.00") && all.toString().contains("2026-12-20"));
    }

    /**
     * Repair result as the detail screen receives it in dataResult: one repaired good and one
     * maintenance visit with its supplier, times and review levels.
     */
    private static final String REPAIR = "{\"success\":true,\"data\":{"
            + "\"repairGoodsList\":[{\"goodName\":\"燃气灶\",\"goodStatus\":\"已完成\",\"goodDesc\":\"打不着火\",\"isRtn\":\"否\","
            + "\"urgency\":\"紧急\",\"repairFinish\":\"2026-12-02 10:00\"}],"
            + "\"maintainOrdersDtoList\":[{\"supplierTypeName\":\"供应商\",\"supplierName\":\"安居维修\",\"supplier\":\"赵师傅\","
            + "\"supplierPhone\":\"13700000021\",\"gmtVisitingStart\":\"2026-12-02 09:00\",\"gmtVisitingEnd\":\"2026-12-02 11:00\","
            + "\"isHoursAfter\":\"0\",\"realOndoorDate\":\"2026-12-02 09:30\",\"hkVisitRemark\":\"及时\",\"hkVisitQuaLv\":\"5\",\"hkVisitAttLv\":\"4\"}]}}";

    /** the pager's page of the given kind (the pages beside the current one are built) */
    private static ListView shown(ViewPager pager, Class<? extends ListView> kind) {
        // Pages are matched by view class rather than child index, since the pager's child order
        // need not follow page order.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (kind.isInstance(pager.getChildAt(i))) {
                return (ListView) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + kind.getSimpleName());
    }

    /**
     * Builds the given adapter row afresh and returns its flattened text.
     */
    private static String page(ListView page, int row) {
        return texts(page.getAdapter().getView(row, null, page));
    }

    @Test
    public void repairResultGoodsVisitsAndCustomerReviews() {
        loginAs("keeper");
        Intent i = intent(CompletedMaintainDetailActivity.class, "dataResult", REPAIR);
        // currentIndex 2 opens on the review page with its radio button checked.
        i.putExtra("currentIndex", 2);
        CompletedMaintainDetailActivity repair = start(CompletedMaintainDetailActivity.class, i);
        ViewPager pager = repair.findViewById(R.id.vp_completed_maintain_details);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(((RadioButton) repair.findViewById(R.id.btn_weixiu_pingjia)).isChecked());
        ListView visits = shown(pager, WeixiupingjiaView.class);
        String visit = page(visits, 0);
        assertTrue(visit, visit.contains("供应商(安居维修)") && visit.contains("赵师傅") && visit.contains("48小时内"));
        // The goods button moves the pager to page 0, whose first row shows the good's name, fault
        // and urgency.
        click(repair, R.id.btn_weixiu_wupin);
        assertEquals(0, pager.getCurrentItem());
        String good = page(shown(pager, WeixiuwupinView.class), 0);
        assertTrue(good, good.contains("燃气灶") && good.contains("打不着火") && good.contains("紧急"));

        // Customer reviews arrive as a serializable list under accessList; one review with a good
        // and a remark fills the first row.
        MaintainOrdersDto review = new MaintainOrdersDto();
        review.repairGoods = "燃气灶";
        review.userRemark = "师傅很专业";
        Intent a = intent(CustomerAccessActivity.class);
        a.putExtra("accessList", new ArrayList<>(Collections.singletonList(review)));
        CustomerAccessActivity access = start(CustomerAccessActivity.class, a);
        String shown = page((ListView) access.findViewById(R.id.lv_customer_access), 0);
        assertTrue(shown, shown.contains("燃气灶") && shown.contains("师傅很专业"));
    }

    /**
     * Builds a repair-good entry with only its code and description set, enough for the dialog's
     * lists.
     */
    private static RepairGoodInfoIn info(String code, String description) {
        RepairGoodInfoIn in = new RepairGoodInfoIn();
        in.code = code;
        in.description = description;
        return in;
    }

    private static void pick(String description) {
        // Choices sit in the latest dialog's lv_dialog list; the first row whose text contains the
        // description is clicked, otherwise the test fails.
        ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog);
        for (int p = 0; p < lv.getAdapter().getCount(); p++) {
            if (texts(lv.getAdapter().getView(p, null, lv)).contains(description)) {
                lv.performItemClick(null, p, p);
                return;
            }
        }
        throw new AssertionError("no choice " + description);
    }

    @Test
    public void repairItemIsPickedDescribedAndItsChecks() {
        loginAs("keeper");
        CompletedMaintainDetailActivity host = start(CompletedMaintainDetailActivity.class,
                intent(CompletedMaintainDetailActivity.class, "dataResult", REPAIR));
        ArrayList<RepairGoodInfoIn> kinds = new ArrayList<>();
        kinds.add(info("K1", "厨房"));
        kinds.add(info("K2", "卫浴"));
        Map<String, List<RepairGoodInfoIn>> goods = new HashMap<>();
        goods.put("K1", Collections.singletonList(info("G11", "燃气灶")));
        goods.put("K2", Collections.singletonList(info("G21", "马桶")));
        // Two kinds, each with one good keyed by the kind's code; a null bean makes this a new
        // entry.
        AddRepairGoodsDialog dialog = new AddRepairGoodsDialog(host, kinds, goods, "添加维修物品", null);
        final AddRepairGoodsBean[] saved = new AddRepairGoodsBean[1];
        // The listener copies the saved bean into a one-slot array, since a lambda cannot assign a
        // local variable.
        dialog.setOnSaveListener(bean -> saved[0] = bean);
        dialog.show();
        // Save checks run in order: kind, good, description; the name field also refuses until a
        // kind is chosen.
        dialog.findViewById(R.id.tv_save).performClick();
        assertEquals("请选择待维修物品种类", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.tv_namae).performClick();
        assertEquals("请先选择待维修物品种类", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.tv_syurui).performClick();
        pick("卫浴");
        dialog.findViewById(R.id.tv_save).performClick();
        assertEquals("请选择待维修物品", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.tv_namae).performClick();
        pick("马桶");
        dialog.findViewById(R.id.tv_save).performClick();
        assertEquals("请简要描述该维修物品", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.et_miaoshu)).setText("水箱漏水");
        // fanxiu marks the entry as a return repair, saved as isRtnRepair 1.
        dialog.findViewById(R.id.fanxiu).performClick();
        dialog.findViewById(R.id.tv_save).performClick();
        // The saved bean carries the picked good's code and name, the kind's description as type
        // name, and the typed text.
        assertEquals("G21", saved[0].code);
        assertEquals("马桶", saved[0].goodName);
        assertEquals("卫浴", saved[0].goodsTypeName);
        assertEquals("水箱漏水", saved[0].description);
        assertEquals("1", saved[0].isRtnRepair);
        // editing the saved entry offers its category's items without the category picked again
        AddRepairGoodsDialog edit = new AddRepairGoodsDialog(host, kinds, goods, "修改维修物品", saved[0]);
        edit.show();
        // pick fails if the item list lacks the saved good, so the saved kind must already be in
        // effect.
        edit.findViewById(R.id.tv_namae).performClick();
        pick("马桶");
    }
}
