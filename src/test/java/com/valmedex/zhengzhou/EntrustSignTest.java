/*
 * Robolectric tests of the signing path for an entrust contract. The contract terms are entered
 * and saved, leading to the owner's code screen; the owner and property-right details are entered,
 * saved and previewed, leading on to the delivery screen; and each screen is reopened to check
 * that the saved values load again. enterTerms, fillOwner, addRoom and addCoOwner fill the forms
 * through the app's chooser dialogs. pick and tap work on whichever dialog was shown last, so each
 * must run right after the click that opens it. The check tests compare backend.served to show
 * that a refused form sent nothing.
 */
package com.valmedex.zhengzhou;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valmedex.zhengzhou.empty.ZXingActivity;
import com.valmedex.zhengzhou.housedevelop.ContractInfoActivity;
import com.valmedex.zhengzhou.property.PropertyDeliveryRoomActivity;
import com.valmedex.zhengzhou.sign.ContractPreViewActivity;
import com.valmedex.zhengzhou.sign.SignNoAppActivity;
import com.valmedex.zhengzhou.utils.TakePhotoActivity;

import com.valmedex.zhengzhou.newversion.utils.SpUtils;



import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The entrust contract terms, then the owner and property-right details for signing. */
public class EntrustSignTest extends AppTest {

    /**
     * OWNER_ID passes the app's ID check, which rejects 110105194912310021 in
     * ownerChecksKeepTheDetailsUnsent; it is also looked for in the preview and the reloaded form.
     */
    private static final String OWNER_ID = "11010519491231002X";

    @Test
    public void termsAreSavedShownByTheOwnersCodeAndShownAgain() {
        loginAs("broker");
        ContractInfoActivity terms = enterTerms();
        // This save button stores the terms and continues to the code screen, unlike saveContract,
        // which the check tests use.
        click(terms, R.id.saveContractAnd);
        settle();
        ZXingActivity code = next(terms, ZXingActivity.class);
        assertEquals("陈业主", text(code, R.id.tv_owner_name));
        assertEquals("2026-01-01 至 2026-12-31", text(code, R.id.tv_sign_period));
        assertNotNull(((ImageView) code.findViewById(R.id.iv_qr_code)).getDrawable());

        // The screen is reopened as from a closed deal, with the contract id the code screen
        // received, so its fields must come from the backend.
        Intent again = new Intent().putExtra("whereFrom", "chengjiao").putExtra("customerType", "1")
                .putExtra("contractId", code.getIntent().getStringExtra("contractId")).putExtra("houseId", "7001");
        ContractInfoActivity shown = start(ContractInfoActivity.class, again);
        assertEquals("3000", text(shown, R.id.wtyuezujin));
        // The taxed rent is the net rent divided by one minus the rate: 3000 / 0.95 = 3157.894…,
        // shown as 3157.89.
        assertEquals("3157.89", text(shown, R.id.hanshui_yuezujin));
        assertEquals("5%", text(shown, R.id.shuilv));
        assertEquals("月付", text(shown, R.id.tv_payStyle));
        assertEquals("2026-01-01", text(shown, R.id.tv_sign_star));
        assertEquals("整分皆可", text(shown, R.id.rent_way));
        assertEquals(1, ((ListView) shown.findViewById(R.id.house_info_list)).getAdapter().getCount());
        assertEquals(3, ((ListView) shown.findViewById(R.id.add_pub_area_list)).getAdapter().getCount());
        assertEquals("2025版", text(shown, R.id.configureVersion));
        assertEquals("舒适配置", text(shown, R.id.configure));
    }

    @Test
    public void termsWithARentInCentsAreSaved() {
        loginAs("broker");
        ContractInfoActivity terms = enterTerms();
        // The rent is replaced after enterTerms with a value carrying cents, and the save must
        // still lead to the code screen.
        type(terms, R.id.wtyuezujin, "3000.50");
        click(terms, R.id.saveContractAnd);
        settle();
        assertNotNull(next(terms, ZXingActivity.class));
    }

    @Test
    public void ownerDetailsAreSavedPreviewedAndLeadToTheDelivery() {
        loginAs("broker");
        ContractInfoActivity terms = enterTerms();
        click(terms, R.id.saveContractAnd);
        settle();
        ZXingActivity code = next(terms, ZXingActivity.class);
        click(code, R.id.tv_sign_no_app);
        SignNoAppActivity sign = next(code, SignNoAppActivity.class);
        assertEquals("陈业主", text(sign, R.id.et_name));
        assertEquals("金水区花园路7号院1号楼101", text(sign, R.id.chanquanDizhiEditText));
        assertEquals("房屋所有权证", text(sign, R.id.chanquanLeixingEditText));

        // the ID-card photo through the camera screen
        click(sign, R.id.tv_id_front);
        // The ID-card tap opens a chooser; 拍照 starts the camera screen for a result.
        tap(ShadowDialog.getLatestDialog(), "拍照");
        Intent camera = shadowOf(sign).getNextStartedActivityForResult().intent;
        assertEquals(TakePhotoActivity.class.getName(), camera.getComponent().getClassName());
        // The photo path has no file behind it; the test only requires the flow to go on after the
        // camera result.
        shadowOf(sign).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("photo", "/nonexistent.jpg"));

        fillOwner(sign);
        // One co-owner is added here, so the reloaded list below has exactly one entry.
        addCoOwner(sign, "陈共有", "110105194912310038");
        click(sign, R.id.saveOwnerInfo);
        settle();
        assertEquals("保存成功了", ShadowToast.getTextOfLatestToast());

        click(sign, R.id.contractPreview);
        settle();
        ContractPreViewActivity preview = next(sign, ContractPreViewActivity.class);
        ListAdapter lines = ((ListView) preview.findViewById(R.id.lv_info)).getAdapter();
        StringBuilder all = new StringBuilder();
        // All preview lines are joined so a failed assertion prints the whole preview.
        for (int i = 0; i < lines.getCount(); i++) {
            all.append(lines.getItem(i)).append('\n');
        }
        assertTrue(all.toString(), all.toString().contains("certificatesCode：" + OWNER_ID));
        assertTrue(all.toString(), all.toString().contains("bankAccount：6222000011112222"));

        click(sign, R.id.tv_next);
        settle();
        // The next button starts the delivery screen and passes on house 7001.
        Intent delivery = shadowOf(sign).getNextStartedActivity();
        assertEquals(PropertyDeliveryRoomActivity.class.getName(), delivery.getComponent().getClassName());
        assertEquals("7001", delivery.getStringExtra("houseId"));

        // the saved owner is shown again
        Intent again = new Intent().putExtra("whereFrom", "fromConInfo").putExtra("customerType", "1")
                .putExtra("contractId", sign.getIntent().getStringExtra("contractId")).putExtra("houseId", "7001")
                .putExtra("id", sign.getIntent().getStringExtra("id")).putExtra("type", "0");
        SignNoAppActivity shown = start(SignNoAppActivity.class, again);
        assertEquals(OWNER_ID, text(shown, R.id.et_id_num));
        assertEquals("身份证", text(shown, R.id.tv_id_style));
        assertEquals("单独所有", text(shown, R.id.tv_ownershipType));
        assertEquals(1, ((ListView) shown.findViewById(R.id.gongyouren_list)).getAdapter().getCount());
    }

    @Test
    public void termsChecksKeepTheContractUnsent() {
        loginAs("broker");
        // A blank terms form: both the save button and the tax toggle demand the net rent first.
        ContractInfoActivity terms = start(ContractInfoActivity.class, fromAddNewHouse());
        int before = backend.served;
        click(terms, R.id.saveContract);
        assertEquals("请填写委托月租金（不含税）！", ShadowToast.getTextOfLatestToast());
        click(terms, R.id.hanshui);
        assertEquals("请填写委托月租金（不含税）！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.served);

        // rooms whose prices do not add up to the rent
        terms = enterTerms();
        before = backend.served;
        // A second room priced 2000 next to the 3000 room sums to 5000, which does not equal the
        // rent of 3000.
        click(terms, R.id.add_room_info);
        addRoom("次卧", "2000");
        click(terms, R.id.saveContract);
        assertEquals("房间价格之和必须等于委托月租金！", ShadowToast.getTextOfLatestToast());
        // a period under half a year
        click(terms, R.id.et_sign_period);
        // Zero years and then three months gives a three-month period, which is refused as soon as
        // the months are picked.
        pick("0");
        click(terms, R.id.tv_sign_period_month);
        pick("3");
        assertEquals("委托期间至少半年！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.served);
    }

    @Test
    public void ownerChecksKeepTheDetailsUnsent() {
        loginAs("broker");
        SignNoAppActivity sign = start(SignNoAppActivity.class, new Intent().putExtra("houseId", "7001")
                .putExtra("fewRoom", "2").putExtra("type", "0"));
        click(sign, R.id.saveOwnerInfo);
        assertEquals("请填写业主姓名！", ShadowToast.getTextOfLatestToast());
        fillOwner(sign);
        int before = backend.served;
        type(sign, R.id.et_tel, "13900007001");
        // This number differs from OWNER_ID only in its last character and must be refused.
        type(sign, R.id.et_id_num, "110105194912310021");
        click(sign, R.id.saveOwnerInfo);
        assertEquals("业主证件号码格式不正确！", ShadowToast.getTextOfLatestToast());
        type(sign, R.id.et_id_num, OWNER_ID);
        // Six residents exceed this house's limit of five, so the save is refused again.
        type(sign, R.id.kejuzhuRenshuEditText, "6");
        click(sign, R.id.saveOwnerInfo);
        assertEquals("此房源已经超越最大居住人数（5）！", ShadowToast.getTextOfLatestToast());

        // a co-owner without a name, then with a bad ID number
        click(sign, R.id.add_layout);
        Dialog coOwner = ShadowDialog.getLatestDialog();
        tap(coOwner, "保存");
        assertEquals("请填写共有人姓名！", ShadowToast.getTextOfLatestToast());
        ((TextView) coOwner.findViewById(R.id.et_name)).setText("陈共有");
        coOwner.findViewById(R.id.et_type).performClick();
        pick("身份证");
        ((TextView) coOwner.findViewById(R.id.et_typenum)).setText("110105194912310037");
        tap(coOwner, "保存");
        assertEquals("共有人证件号码格式不正确！", ShadowToast.getTextOfLatestToast());
        // Neither try added a co-owner, and no request was sent.
        assertEquals(0, ((ListView) sign.findViewById(R.id.gongyouren_list)).getAdapter().getCount());
        assertEquals(before, backend.served);
    }

    @Test
    public void aLapsedLoginGetsTheServersMessage() {
        loginAs("broker");
        ContractInfoActivity terms = start(ContractInfoActivity.class, fromAddNewHouse());
        // The token lapses after the form opened, so the request for payment styles gets the
        // server's message.
        SpUtils.putString("token", "lapsed");
        click(terms, R.id.tv_payStyle);
        settle();
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
    }

    // ---- the steps ----

    /** As AddNewHouseActivity starts it after saving house 7001 with "sign" */
    private static Intent fromAddNewHouse() {
        // Extras for a house with one room, one hall, one toilet, no kitchen and 90 square metres.
        return new Intent().putExtra("houseId", "7001").putExtra("whereFrom", "addNewHouse")
                .putExtra("fewRoom", "1").putExtra("fewHall", "1").putExtra("fewToilet", "1")
                .putExtra("fewKitchen", "0").putExtra("houseArea", "90");
    }

    /** Fills the terms: rent with 5% tax, monthly, 1 year from 2026-01-01, one room. */
    private ContractInfoActivity enterTerms() {
        ContractInfoActivity terms = start(ContractInfoActivity.class, fromAddNewHouse());
        type(terms, R.id.wtyuezujin, "3000");
        // The tax toggle makes the rate chooser usable; picking 5% fills the taxed rent, checked
        // right away.
        click(terms, R.id.hanshui);
        click(terms, R.id.shuilv);
        settle();
        pick("5%");
        assertEquals("3157.89", text(terms, R.id.hanshui_yuezujin));
        click(terms, R.id.rent_use);
        pick("居住");
        click(terms, R.id.tv_payStyle);
        settle();
        pick("月付");
        click(terms, R.id.et_sign_period);
        // One year and zero months sets the period; the period and start pick fill the end date on
        // the screen.
        pick("1");
        click(terms, R.id.tv_sign_period_month);
        pick("0");
        LinearLayout days = terms.findViewById(R.id.ll_empty);
        // Exactly one row appears in ll_empty; its cost field is set to 15.
        assertEquals(1, days.getChildCount());
        ((TextView) days.getChildAt(0).findViewById(R.id.et_house_serve_cost)).setText("15");
        click(terms, R.id.tv_sign_star);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 0 is the first month; confirming with the positive
        // button is what fills the start.
        date.updateDate(2026, 0, 1);
        date.onClick(date, DialogInterface.BUTTON_POSITIVE);
        assertEquals("2026-12-31", text(terms, R.id.tv_sign_end));
        click(terms, R.id.rent_way);
        pick("整分皆可");
        click(terms, R.id.add_room_info);
        // The only room is priced at the full rent, so the room prices add up to the rent.
        addRoom("主卧", "3000");
        click(terms, R.id.add_pub_area);
        Dialog area = ShadowDialog.getLatestDialog();
        ((TextView) area.findViewById(R.id.et_area_name)).setText("储物间");
        ((TextView) area.findViewById(R.id.et_area)).setText("5");
        area.findViewById(R.id.tv_cx).performClick();
        pick("北");
        area.findViewById(R.id.tv_fwlx).performClick();
        pick("存储室");
        area.findViewById(R.id.tv_ywch).performClick();
        pick("无");
        tap(area, "保存");
        // the furnishing product: version, then a product of it
        click(terms, R.id.configure_yes);
        click(terms, R.id.configureVersion);
        settle();
        pick("2025版");
        click(terms, R.id.configure);
        settle();
        pick("舒适配置");
        return terms;
    }

    private static void addRoom(String kind, String price) {
        // The room dialog must be the latest one shown, so addRoom runs right after the tap that
        // opens it.
        Dialog room = ShadowDialog.getLatestDialog();
        ((TextView) room.findViewById(R.id.et_house_name)).setText("A室");
        ((TextView) room.findViewById(R.id.et_house_area)).setText("20");
        ((TextView) room.findViewById(R.id.et_house_price)).setText(price);
        room.findViewById(R.id.tv_cx).performClick();
        pick("南");
        room.findViewById(R.id.tv_fwlx).performClick();
        pick(kind);
        room.findViewById(R.id.tv_ywch).performClick();
        pick("有");
        room.findViewById(R.id.tv_dlyt).performClick();
        pick("有");
        room.findViewById(R.id.tv_dlwsj).performClick();
        pick("无");
        // This dialog is saved through its tv_save view rather than by the 保存 text that tap()
        // looks for.
        room.findViewById(R.id.tv_save).performClick();
    }

    private void fillOwner(SignNoAppActivity sign) {
        type(sign, R.id.et_name, "陈业主");
        click(sign, R.id.tv_id_style);
        pick("身份证");
        type(sign, R.id.et_id_num, OWNER_ID);
        type(sign, R.id.et_owner_addr, "金水区经三路1号");
        click(sign, R.id.tv_owner_type);
        pick("个人");
        click(sign, R.id.tv_signer);
        pick("产权人本人");
        click(sign, R.id.tv_ownershipType);
        settle();
        pick("单独所有");
        // Certificate number, three residents (within the limit of five), then the bank account
        // whose number the preview must show.
        type(sign, R.id.zhengshuBianhaoEditText, "郑房权证字第7001号");
        type(sign, R.id.kejuzhuRenshuEditText, "3");
        type(sign, R.id.kaihuRenEditText, "陈业主");
        click(sign, R.id.tv_khr_id_style);
        pick("身份证");
        type(sign, R.id.et_khr_id, OWNER_ID);
        click(sign, R.id.tv_zhanghao_style);
        pick("银行卡");
        type(sign, R.id.kaihuZhanghaoEditText, "6222000011112222");
        type(sign, R.id.kaihuYinhangEditText, "中国银行");
        type(sign, R.id.kaihuWangdianEditText, "花园路支行");
        type(sign, R.id.et_suoshudiSheng, "河南");
        type(sign, R.id.et_suoshudiShi, "郑州");
    }

    private static void addCoOwner(SignNoAppActivity sign, String name, String idNumber) {
        click(sign, R.id.add_layout);
        Dialog coOwner = ShadowDialog.getLatestDialog();
        ((TextView) coOwner.findViewById(R.id.et_name)).setText(name);
        coOwner.findViewById(R.id.et_type).performClick();
        pick("身份证");
        ((TextView) coOwner.findViewById(R.id.et_typenum)).setText(idNumber);
        tap(coOwner, "保存");
    }

    /** Taps the row with the label in the chooser list shown last. */
    private static void pick(String label) {
        // Each row view is built from the adapter and searched for the label, and the first match
        // is clicked; if no row matches, the test fails.
        Dialog d = ShadowDialog.getLatestDialog();
        ListView lv = d.findViewById(R.id.lv_dialog);
        ListAdapter a = lv.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            View row = a.getView(i, null, lv);
            if (find(row, label) != null) {
                lv.performItemClick(row, i, a.getItemId(i));
                return;
            }
        }
        fail("no choice " + label);
    }

    /** Taps the view showing the text in the dialog. */
    private static void tap(Dialog d, String label) {
        // The dialog's whole decor view is searched, and a missing label fails the test with its
        // name.
        View v = find(d.getWindow().getDecorView(), label);
        assertNotNull("no " + label, v);
        v.performClick();
    }
}
