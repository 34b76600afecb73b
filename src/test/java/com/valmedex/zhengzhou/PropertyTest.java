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

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 14: property handover lists, fees at handover, cleaning orders, rent collection. */
public class PropertyTest extends AppTest {

    private static Intent intent(Class<?> cls, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.application, cls);
        for (int k = 0; k < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        return i;
    }

    /** the list position (after the pull-to-refresh header) of the row whose view shows the text */
    private static int row(ListView lv, String text) {
        for (int p = lv.getHeaderViewsCount(); p < lv.getAdapter().getCount() - lv.getFooterViewsCount(); p++) {
            if (texts(lv.getAdapter().getView(p, null, lv)).contains(text)) {
                return p;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static String texts(View v) {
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
        lv.performItemClick(null, p, p);
        settle();
    }

    private static void typeIn(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    @Test
    public void handoverListThenFeesEnteredAndSaved() {
        loginAs("keeper");
        PropertyDeliveryActivity list = start(PropertyDeliveryActivity.class, intent(PropertyDeliveryActivity.class));
        ListView lv = list.findViewById(R.id.lv_property);
        assertTrue(texts(lv.getAdapter().getView(row(lv, "WT-2026-0101"), null, lv)).contains("委托新签"));
        // 承租 tab lists the lease handovers
        list.findViewById(R.id.btn_mycustomer_right).performClick();
        settle();
        row(lv, "CZ-2026-0102");
        list.findViewById(R.id.btn_mycustomer_left).performClick();
        settle();
        tap(lv, "WT-2026-0101");
        PropertyDeliveryOrderDetailActivity detail = next(list, PropertyDeliveryOrderDetailActivity.class);
        assertEquals("2026-11-01", text(detail, R.id.tv_sign_date));
        assertEquals("钥匙两把", text(detail, R.id.tv_remark));

        click(detail, R.id.tv_each_pay);
        EachPayActivity pay = next(detail, EachPayActivity.class);
        assertEquals("120.5", text(pay, R.id.tv_kitchen_colderwater_num));
        assertEquals("15元/月", text(pay, R.id.tv_cleanpay_price));
        // the kitchen cold-water meter: new reading, card handed over, balance
        click(pay, R.id.ll_kitchen_colderwater);
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.findViewById(R.id.a_dialog_num).getRootView();
        typeIn(root, R.id.a_dialog_num, "130.25");
        typeIn(root, R.id.a_dialog_rest, "40");
        root.findViewById(R.id.a_dialog_iv_kitchen_1).performClick();
        root.findViewById(R.id.a_dialog_submit).performClick();
        assertEquals("130.25", text(pay, R.id.tv_kitchen_colderwater_num));
        assertEquals("卡已交", text(pay, R.id.tv_kitchen_colderwater_state));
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
        GjPropertyListActivity list = start(GjPropertyListActivity.class, intent(GjPropertyListActivity.class, "whereClick", "SF"));
        ListView lv = list.findViewById(R.id.lv_property);
        tap(lv, "WT-2026-0104");
        GjPropertyDeliveryOrderDetailActivity detail = next(list, GjPropertyDeliveryOrderDetailActivity.class);
        assertEquals("燃气卡在业主处", text(detail, R.id.tv_remark));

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
        num.setText("12.345");
        assertEquals("12.34", num.getText().toString());
        num.setText(".");
        assertEquals("0.", num.getText().toString());
        num.setText("05");
        assertEquals("0", num.getText().toString());
        num.setText("88");
        root.findViewById(R.id.a_dialog_submit).performClick();
        assertEquals("88", text(pay, R.id.tv_electric_num));

        // a handover already done shows its fees without a submit
        Intent done = intent(EachPayActivity.class, "contractId", "82001", "type", "0");
        done.putExtra("hasDelivery", true);
        EachPayActivity seen = start(EachPayActivity.class, done);
        assertEquals(View.GONE, seen.findViewById(R.id.tv_eachpay_submit).getVisibility());
        assertEquals("120.5", text(seen, R.id.tv_kitchen_colderwater_num));
    }

    private AddHourseCleanActivity cleaningWithHouse() {
        AddHourseCleanActivity clean = start(AddHourseCleanActivity.class, intent(AddHourseCleanActivity.class));
        click(clean, R.id.hourse_clean_add_address);
        Intent asked = shadowOf(clean).getNextStartedActivityForResult().intent;
        assertEquals(1, asked.getIntExtra("jumpType", 0));
        SelectHouseActivity pick = start(SelectHouseActivity.class, asked);
        tap((ListView) pick.findViewById(R.id.lv_select_house), "经三小区");
        shadowOf(clean).receiveResult(asked, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        settle();
        return clean;
    }

    @Test
    public void cleaningOrderForAHouseIsCreated() {
        loginAs("keeper");
        AddHourseCleanActivity clean = cleaningWithHouse();
        assertEquals("经三小区1号楼1单元303", text(clean, R.id.hourse_clean_add_address));
        // 75 m²: daily cleaning 140, professional 170
        assertEquals("140.0", text(clean, R.id.hourse_clean_add_consume));
        click(clean, R.id.hourse_clean_deep_clean);
        assertEquals("170.0", text(clean, R.id.hourse_clean_add_money));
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
        JSONObject order = backend.find("cleaningOrders", "clnContactPhone", "13900000011");
        assertNotNull(order);
        assertEquals("经三小区1号楼1单元303", order.getString("clnHouseAddr"));
        assertEquals("85001", order.getString("clnTargetUserid"));
        assertEquals("170.0", order.getString("clnAutoFee"));
        assertEquals("厨房重点", order.getString("clnRemark"));
    }

    @Test
    public void cleaningOrderChecks() {
        loginAs("keeper");
        AddHourseCleanActivity empty = start(AddHourseCleanActivity.class, intent(AddHourseCleanActivity.class));
        click(empty, R.id.hourse_clean_commit);
        assertEquals("请先获取房源信息", ShadowToast.getTextOfLatestToast());
        click(empty, R.id.hourse_clean_pay_owner);
        assertEquals("请先选择房屋地址", ShadowToast.getTextOfLatestToast());

        AddHourseCleanActivity clean = cleaningWithHouse();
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
        row(lv, "CZ-2026-0201");
        row(lv, "CZ-2026-0202");
        click(money, R.id.filter);
        FilterHouseMoneyActivity filter = next(money, FilterHouseMoneyActivity.class);
        type(filter, R.id.et_contract_no, "0202");
        click(filter, R.id.tv_confirm);
        shadowOf(money).receiveResult(shadowOf(money).getNextStartedActivityForResult().intent,
                shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        settle();
        assertEquals(1, lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount());
        tap(lv, "李租客");
        HouseMoneyDetialsactivity detail = next(money, HouseMoneyDetialsactivity.class);
        StringBuilder all = new StringBuilder();
        ListView info = detail.findViewById(R.id.lv_info);
        for (int i = 0; i < info.getAdapter().getCount(); i++) {
            all.append(info.getAdapter().getItem(i)).append('\n');
        }
        assertTrue(all.toString(), all.toString().contains("3000.00") && all.toString().contains("2026-12-20"));
    }
}
