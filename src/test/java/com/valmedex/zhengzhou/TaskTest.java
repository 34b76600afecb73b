/*
 * Holds UI tests for task screens that build on AppTest's login, activity start, click, typing,
 * settle and backend helpers. Each test logs in as a role, starts an activity with an explicit
 * intent and drives it by clicks. It then checks the latest toast, view texts, intents the
 * activity started, or the records the backend holds. Some tests change a backend record before
 * starting, such as the grabbing agent or an approval's state, to reach a refusal path. List
 * checks subtract two non-data rows from the adapter count and shift tapped positions past the
 * header.
 */
package com.valmedex.zhengzhou;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valmedex.zhengzhou.customerdevelop.SignInfoCFActivity;
import com.valmedex.zhengzhou.empty.DealInfoActivity;
import com.valmedex.zhengzhou.moretask.LaunchSignActivity;
import com.valmedex.zhengzhou.moretask.EntrustDetailForTaskActivity;
import com.valmedex.zhengzhou.moretask.MoreTaskActivity;
import com.valmedex.zhengzhou.moretask.NeedForTaskActivity;
import com.valmedex.zhengzhou.moretask.OwnerRecommendActivity;
import com.valmedex.zhengzhou.moretask.SendOrdersActivity;
import com.valmedex.zhengzhou.moretask.ShenpiDetailForTaskActivity;
import com.valmedex.zhengzhou.my.EntrustDetailForMyActivity;
import com.valmedex.zhengzhou.my.OwnerRecommendForMyActivity;
import com.valmedex.zhengzhou.my.OwnerSignRecoderForMyActivity;
import com.valmedex.zhengzhou.myjourney.ApprovalHistoryActivity;
import com.valmedex.zhengzhou.myjourney.CFContractInfoPrintActivity;
import com.valmedex.zhengzhou.myjourney.ShenPiHistoryActivity;
import com.valmedex.zhengzhou.myjourney.ShouFangSignActivity;
import com.valmedex.zhengzhou.newversion.activity.AddNewHouseActivity;
import com.valmedex.zhengzhou.property.ConfigActivity;
import com.valmedex.zhengzhou.rob.EntrustDetailActivity;
import com.valmedex.zhengzhou.sign.ContractDetailActivity;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Current tasks, owner entrustments and follow-up, dispatched orders, deals, approvals, sign-up tasks. */
public class TaskTest extends AppTest {

    /**
     * Reads the extras as key, value pairs. intent(X, "id", "E1201") puts id=E1201, and the loop
     * ends at k=2. An odd number of extras throws ArrayIndexOutOfBoundsException when the last key
     * looks for its value. With no extras, the intent carries none.
     */
    private Intent intent(Class<?> cls, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.application, cls);
        for (int k = 0; k < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        return i;
    }

    /** taps the list row of the given data position (row 0 is the pull-to-refresh header) */
    private void tapRow(ListView lv, int position) {
        // Shifts both the list position and the id past the header, so data position 2 becomes row
        // 3. settle() follows so the caller's checks see what the click led to.
        lv.performItemClick(null, position + 1, position + 1);
        settle();
    }

    /**
     * Appends the string form of every adapter position from 0 to getCount() - 1, one per line, so
     * callers test the result with contains().
     */
    private static String allLines(ListView lv) {
        StringBuilder sb = new StringBuilder();
        ListAdapter a = lv.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            sb.append(a.getItem(i)).append('\n');
        }
        return sb.toString();
    }

    /** The rent-out tasks, a task to complete its contract, a done one; the lessee tab and a demand. */
    @Test
    public void currentTasks() {
        loginAs("broker");
        MoreTaskActivity tasks = start(MoreTaskActivity.class, new Intent(RuntimeEnvironment.application, MoreTaskActivity.class));
        ListView rent = tasks.findViewById(R.id.lv_rent_task);
        // Each list count in these tests subtracts two non-data rows, so an adapter count of 5
        // means three rent tasks.
        assertEquals(3, rent.getAdapter().getCount() - 2);
        // Data position 1 is the completed task, which only raises a toast. That toast is checked
        // before position 0 is tapped.
        tapRow(rent, 1);
        assertEquals("该行程已完成了", ShadowToast.getTextOfLatestToast());
        tapRow(rent, 0);
        // Position 0 is the task whose contract is still to be completed, and its detail must
        // contain that contract's code.
        ContractDetailActivity contract = next(tasks, ContractDetailActivity.class);
        assertTrue(allLines(contract.findViewById(R.id.lv_info)).contains("SF-2026-1299"));

        // an accepted owner entrustment: call the owner, then enter the house
        tapRow(rent, 2);
        // Position 2 is the accepted owner entrustment, so the call below goes through without
        // grabbing first.
        EntrustDetailForTaskActivity entrust = next(tasks, EntrustDetailForTaskActivity.class);
        click(entrust, R.id.tv_call);
        settle();
        assertEquals("拨打成功，请耐心等待接听电话", ShadowToast.getTextOfLatestToast());
        // The house entry screen is only read from the started intent, not launched, so just its
        // component and extras are checked.
        click(entrust, R.id.tv_input_house);
        Intent house = shadowOf(entrust).getNextStartedActivity();
        assertEquals(AddNewHouseActivity.class.getName(), house.getComponent().getClassName());
        assertEquals("weituoTask", house.getStringExtra("whereFrom"));
        assertEquals("O1203", house.getStringExtra("ownerId"));

        // The lessee list is read after clicking btn_pay_remind and settling. It then holds one
        // data row, the demand checked below.
        click(tasks, R.id.btn_pay_remind);
        settle();
        ListView lessee = tasks.findViewById(R.id.lv_lessee_task);
        assertEquals(1, lessee.getAdapter().getCount() - 2);
        tapRow(lessee, 0);
        NeedForTaskActivity need = next(tasks, NeedForTaskActivity.class);
        assertTrue(allLines(need.findViewById(R.id.lv_info)).contains("两室一厅, 月租3000以内"));
    }

    /** An owner's entrustment: no call before grabbing; grab shows the phone, call, then enter the house. */
    @Test
    public void grabEntrustmentCallOwnerEnterHouse() {
        loginAs("broker");
        EntrustDetailActivity order = start(EntrustDetailActivity.class, intent(EntrustDetailActivity.class, "id", "E1201"));
        assertEquals("黄业主", text(order, R.id.tv_name));
        // Before grabbing, the phone shows masked, and a call is refused with a toast that the
        // check reads with no settle() in between.
        assertEquals("137****1201", text(order, R.id.tv_tel));
        assertEquals("床", text(order, R.id.tv_house_facility));
        click(order, R.id.tv_call);
        assertEquals("请先受理", ShadowToast.getTextOfLatestToast());

        // After the accept reply settles, the full number replaces the masked one in tv_tel.
        click(order, R.id.tv_accept);
        settle();
        assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13712001201", text(order, R.id.tv_tel));
        click(order, R.id.tv_call);
        settle();
        assertEquals("拨打成功，请耐心等待接听电话", ShadowToast.getTextOfLatestToast());
        // The backend keeps one calls entry per call. The first entry must carry the unmasked
        // number as toPhone.
        assertEquals("13712001201", backend.list("calls").getJSONObject(0).getString("toPhone"));

        click(order, R.id.tv_input_house);
        Intent house = shadowOf(order).getNextStartedActivity();
        assertEquals(AddNewHouseActivity.class.getName(), house.getComponent().getClassName());
        assertEquals("O1201", house.getStringExtra("ownerId"));

        // the order now among my orders: call its owner again
        EntrustDetailForMyActivity mine = start(EntrustDetailForMyActivity.class, intent(EntrustDetailForMyActivity.class, "id", "E1201"));
        // The same order E1201 is opened again from the broker's own orders, where calling needs
        // no further accept.
        assertEquals("黄业主", text(mine, R.id.tv_name));
        click(mine, R.id.tv_call);
        settle();
        assertEquals("拨打成功，请耐心等待接听电话", ShadowToast.getTextOfLatestToast());
        // Two entries means this second call was recorded as well as the first.
        assertEquals(2, backend.list("calls").size());
    }

    /** An order another agent holds can't be grabbed or accepted. */
    @Test
    public void orderOfAnotherAgentIsRefused() {
        // The order is handed to agent "2" before login. The broker's own accept stores "1" (see
        // acceptDispatchedOrder), so the grab is refused.
        backend.find("entrustOrders", "id", "E1202").put("grabbedBy", "2");
        loginAs("broker");
        EntrustDetailActivity order = start(EntrustDetailActivity.class, intent(EntrustDetailActivity.class, "id", "E1202"));
        click(order, R.id.tv_accept);
        settle();
        assertEquals("该单已被他人抢走", ShadowToast.getTextOfLatestToast());
        // The dispatched-order screen refuses the same held order with the same toast.
        SendOrdersActivity sent = start(SendOrdersActivity.class, intent(SendOrdersActivity.class, "id", "E1202"));
        click(sent, R.id.tv_accept);
        settle();
        assertEquals("该单已被他人抢走", ShadowToast.getTextOfLatestToast());
    }

    /** Accept a dispatched order once. */
    @Test
    public void acceptDispatchedOrder() {
        loginAs("broker");
        SendOrdersActivity sent = start(SendOrdersActivity.class, intent(SendOrdersActivity.class, "id", "E1202"));
        // Sending a result before accepting is refused at once.
        click(sent, R.id.tv_send_result);
        assertEquals("请先受理", ShadowToast.getTextOfLatestToast());
        click(sent, R.id.tv_accept);
        settle();
        assertEquals("已受理", text(sent, R.id.tv_accept));
        // The accept both relabels the button and writes the broker's id into the order's
        // grabbedBy.
        assertEquals("1", backend.find("entrustOrders", "id", "E1202").getString("grabbedBy"));
        // The repeat accept is refused with a toast that is checked without settle().
        click(sent, R.id.tv_accept);
        assertEquals("您已经受理了该任务", ShadowToast.getTextOfLatestToast());
    }

    /** An owner's recommendation: call first, then record the result. */
    @Test
    public void followUpOwnerRecommendation() {
        loginAs("broker");
        OwnerRecommendActivity rec = start(OwnerRecommendActivity.class, intent(OwnerRecommendActivity.class, "id", "E1202"));
        assertEquals("137****1202", text(rec, R.id.tv_tel));
        // The checks come in a fixed order: the call must be made first, and then the result text
        // must be non-empty.
        click(rec, R.id.tv_send_result);
        assertEquals("请先拨打电话", ShadowToast.getTextOfLatestToast());
        click(rec, R.id.tv_call);
        settle();
        assertEquals("拨打成功，请耐心等待接听电话", ShadowToast.getTextOfLatestToast());
        click(rec, R.id.tv_send_result);
        assertEquals("请输入沟通结果", ShadowToast.getTextOfLatestToast());
        type(rec, R.id.et_communication, "业主同意下周看房");
        click(rec, R.id.tv_send_result);
        settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The saved result is found by orderId, so the record must carry the order's id.
        JSONObject saved = backend.find("contactResults", "orderId", "E1202");
        assertEquals("业主同意下周看房", saved.getString("result"));

        // among my recommendations: called and its result recorded, so the house can be entered
        OwnerRecommendForMyActivity mine = start(OwnerRecommendForMyActivity.class, intent(OwnerRecommendForMyActivity.class, "id", "E1202"));
        // The input button only opens a choice dialog. Its tv_dialog_save starts
        // AddNewHouseActivity with the order's id and projectId.
        click(mine, R.id.tv_input);
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.tv_dialog_save).performClick();
        Intent house = shadowOf(mine).getNextStartedActivity();
        assertEquals(AddNewHouseActivity.class.getName(), house.getComponent().getClassName());
        assertEquals("E1202", house.getStringExtra("id"));
        assertEquals("P1202", house.getStringExtra("projectId"));

        // the sign-up record of an owner: call and record
        OwnerSignRecoderForMyActivity recorder = start(OwnerSignRecoderForMyActivity.class,
                intent(OwnerSignRecoderForMyActivity.class, "id", "E1202", "contact", "13712001202"));
        // Unlike the recommendation screen, this one checks the empty result before any call has
        // been made.
        click(recorder, R.id.tv_send_result);
        assertEquals("请输入沟通结果", ShadowToast.getTextOfLatestToast());
        click(recorder, R.id.tv_call);
        settle();
        assertEquals("拨打成功，请耐心等待接听电话", ShadowToast.getTextOfLatestToast());
        type(recorder, R.id.et_communication, "已约签约时间");
        click(recorder, R.id.tv_send_result);
        settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The new result is the last contactResults entry, coming after the one saved earlier in
        // this test.
        JSONArray results = backend.list("contactResults");
        assertEquals("已约签约时间", results.getJSONObject(results.size() - 1).getString("result"));
    }

    /** Deals, entrust and lease tabs, only rejected ones, a lease deal's contract. */
    @Test
    public void dealManagement() {
        loginAs("broker");
        DealInfoActivity deals = start(DealInfoActivity.class, intent(DealInfoActivity.class));
        ListView lv = deals.findViewById(R.id.lv_dealinfo);
        // The first tab holds one entrust deal, and the right tab then shows two lease deals.
        assertEquals(1, lv.getAdapter().getCount() - 2);
        click(deals, R.id.btn_mycustomer_right);
        settle();
        assertEquals(2, lv.getAdapter().getCount() - 2);
        // The rejected filter narrows the lease tab to one deal, which is tapped at data position
        // 0.
        click(deals, R.id.ll_ck_isRejected);
        settle();
        assertEquals(1, lv.getAdapter().getCount() - 2);
        tapRow(lv, 0);
        SignInfoCFActivity info = next(deals, SignInfoCFActivity.class);
        assertEquals("CF-2026-1202", text(info, R.id.cz_contract_num));
        assertEquals("苏租客", text(info, R.id.tenant_name));
        // tongguo is not shown on the contract page when it is opened from deals.
        assertFalse(info.findViewById(R.id.tongguo).isShown());
    }

    /** Approve an outgoing lease contract, see it in the history and its process records. */
    @Test
    public void approveContractAndSeeHistory() {
        loginAs("shop");
        // The taskId picks the approval that is decided, and customerType "2" matches the outgoing
        // lease contract this test approves.
        CFContractInfoPrintActivity print = start(CFContractInfoPrintActivity.class, intent(CFContractInfoPrintActivity.class,
                "contractId", "C1202", "taskId", "TK1201", "processTypeId", "1000600010048", "customerType", "2"));
        assertEquals("CF-2026-1202", text(print, R.id.cz_contract_num));
        click(print, R.id.tongguo);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.et_shenpi_remark)).setText("材料齐全");
        d.findViewById(R.id.tv_sendResult).performClick();
        settle();
        assertEquals("审核通过", ShadowToast.getTextOfLatestToast());
        // A successful approval finishes the contract page, unlike the refused one in the next
        // test.
        assertTrue(print.isFinishing());

        ShenPiHistoryActivity history = start(ShenPiHistoryActivity.class, intent(ShenPiHistoryActivity.class, "jumpFlag", "1"));
        ListView lv = history.findViewById(R.id.shenpi_history_list);
        assertEquals(1, lv.getAdapter().getCount() - 2);
        ListAdapter rows = lv.getAdapter();
        // getView(1, ...) builds the first data row's view, with position 0 being the header, and
        // clicks its check_progress child rather than the row.
        rows.getView(1, null, lv).findViewById(R.id.check_progress).performClick();
        ApprovalHistoryActivity progress = next(history, ApprovalHistoryActivity.class);
        String lines = allLines(progress.findViewById(R.id.lv_info));
        // The joined lines serve as the assertion message, so a failure prints what the record
        // list held.
        assertTrue(lines, lines.contains("张经纪  提交申请"));
        assertTrue(lines, lines.contains("王店长  通过"));
    }

    /** An incoming contract's approval: rejecting needs a reason; a decided approval can't be decided again. */
    @Test
    public void rejectNeedsReasonAndDecidedApprovalIsRefused() {
        loginAs("shop");
        ShenpiDetailForTaskActivity detail = start(ShenpiDetailForTaskActivity.class, intent(ShenpiDetailForTaskActivity.class,
                "contractId", "C1201", "taskId", "TK1203", "processTypeId", "1000600010001", "customerType", "1"));
        assertEquals("收房新签合同", text(detail, R.id.tv_title_middle));
        click(detail, R.id.butongguo);
        // This dialog's views are reached by position under android.R.id.content. The last child
        // of the root layout is the send button.
        ViewGroup form = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) form.getChildAt(0);
        root.getChildAt(root.getChildCount() - 1).performClick();
        settle();
        // An empty reason is refused, and the dialog is opened again below for the second try.
        assertEquals("请填写驳回原因", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.butongguo);
        // The lookup is repeated because the second click opens a new dialog.
        form = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.content);
        root = (ViewGroup) form.getChildAt(0);
        ((EditText) root.getChildAt(1)).setText("租金与委托价不符");
        root.getChildAt(root.getChildCount() - 1).performClick();
        settle();
        assertEquals("驳回成功", ShadowToast.getTextOfLatestToast());
        // Reads back the processState value that a rejection stores for TK1203.
        assertEquals("1000600020002", backend.find("approvals", "taskId", "TK1203").getString("processState"));

        // TK1202's approval is given that same state beforehand, so approving it is refused
        // whatever remark is sent.
        backend.find("approvals", "taskId", "TK1202").put("processState", "1000600020002");
        CFContractInfoPrintActivity print = start(CFContractInfoPrintActivity.class, intent(CFContractInfoPrintActivity.class,
                "contractId", "C1202", "taskId", "TK1202", "processTypeId", "1000600010048", "customerType", "2"));
        click(print, R.id.tongguo);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sendResult).performClick();
        settle();
        assertEquals("该审批已处理或不存在", ShadowToast.getTextOfLatestToast());
        // On refusal the page stays open.
        assertFalse(print.isFinishing());
    }

    /** Landlord sign-up tasks; a timed-out one, one to complete whose contract opens. */
    @Test
    public void landlordSignUpTasks() {
        loginAs("broker");
        ShouFangSignActivity sign = start(ShouFangSignActivity.class, intent(ShouFangSignActivity.class));
        ListView lv = sign.findViewById(R.id.lv_new_order);
        // Two sign-up tasks: data position 1 is timed out and gives a toast, and position 0 opens
        // its contract.
        assertEquals(2, lv.getAdapter().getCount() - 2);
        tapRow(lv, 1);
        assertEquals("该签约已经超时了", ShadowToast.getTextOfLatestToast());
        tapRow(lv, 0);
        ContractDetailActivity detail = next(sign, ContractDetailActivity.class);
        ListView lines = detail.findViewById(R.id.lv_info);
        // The contract list shows each field as "key：value" with a full-width colon, and its
        // adapter position 1 holds the contract code.
        assertEquals("contractCode：SF-2026-1299", lines.getAdapter().getItem(1));
    }

    /** A closed deal's signing details and its configuration page. */
    @Test
    public void closedDealDetails() {
        loginAs("broker");
        // The deal is loaded by id DH1201, and its community and actual toll must show on the
        // page.
        LaunchSignActivity deal = start(LaunchSignActivity.class, intent(LaunchSignActivity.class, "id", "DH1201"));
        assertEquals("经三路小区", text(deal, R.id.community));
        assertEquals("7600元", text(deal, R.id.tv_actual_toll));
        click(deal, R.id.rl_key);
        // Clicking rl_key must start ConfigActivity, and handing it to next() is the only check
        // made.
        next(deal, ConfigActivity.class);
    }
}
