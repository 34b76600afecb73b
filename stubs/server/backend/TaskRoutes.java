package backend;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in backend (test code): current tasks, owner entrustment orders (grab, contact,
 * call, contact results), deals, outgoing-contract approvals, landlord sign-up tasks, deal house
 * details. State: tasks, entrustOrders, calls, contactResults, deals, agreedContracts, approvals,
 * approvalRecords, signTasks, dealHouses. The call (dail), contact results, the furniture dictionary
 * and the contract detail are served by ResourceRoutes, ListingRoutes and EntrustSignRoutes.
 */
class TaskRoutes {

    static void install(final Backend b) {
        // 当前任务: 出租 / 承租, 派给登录人的任务
        b.route("/houseKeeper/rentOutTaskList", req -> Backend.ok(Backend.page(tasks(b, req, "rentOut"), req)));
        b.route("/houseKeeper/rentTaskList", req -> Backend.ok(Backend.page(tasks(b, req, "rent"), req)));
        // 承租需求单详情
        b.route("/houseKeeper/tenantTaskDetail", req -> {
            b.user(req);
            JSONObject t = b.find("tasks", "id", req.str("id"));
            return t == null ? Backend.fail("任务不存在") : Backend.ok(t);
        });

        // 委托单详情 (电话在抢单前由页面遮住)
        b.route("/houseKeeper/depositDetail", req -> {
            b.user(req);
            JSONObject o = b.find("entrustOrders", "id", req.str("id"));
            return o == null ? Backend.fail("委托单不存在") : Backend.ok(o);
        });
        // 抢单/受理: 没人抢过的单归登录人
        b.route("/houseKeeper/grabOrder", req -> {
            JSONObject u = b.user(req);
            JSONObject o = b.find("entrustOrders", "id", req.str("id"));
            if (o == null) {
                return Backend.fail("委托单不存在");
            }
            String by = o.getString("grabbedBy");
            if (by != null && !by.equals(u.getString("userId"))) {
                return Backend.fail("该单已被他人抢走");
            }
            o.put("grabbedBy", u.getString("userId"));
            JSONObject answer = Backend.ok(null);
            answer.put("msg", "抢单成功");
            return answer;
        });
        // 能否联系业主: 委托单(type 1)须是自己抢到的; 记下已联系
        b.route("/houseKeeper/contact", req -> {
            JSONObject u = b.user(req);
            JSONObject o = b.find("entrustOrders", "id", req.str("id"));
            if (o == null) {
                return Backend.fail("委托单不存在");
            }
            if ("1".equals(req.str("type")) && !u.getString("userId").equals(o.getString("grabbedBy"))) {
                return Backend.fail("请先受理");
            }
            o.put("isContacted", "Y");
            return Backend.ok(null);
        });
        // 成交管理: contractType SF/CF, isRejected=1 只看被驳回的
        b.route("/houseKeeper/agreed/agreedList", req -> {
            JSONObject u = b.user(req);
            List<Object> rows = new ArrayList<>();
            for (Object o : b.list("deals")) {
                JSONObject d = (JSONObject) o;
                if (u.getString("userId").equals(d.getString("userId"))
                        && d.getString("contractType").equals(req.str("contractType"))
                        && (!"1".equals(req.str("isRejected")) || "1011603".equals(d.getString("checkStatus")))) {
                    rows.add(d);
                }
            }
            return Backend.ok(Backend.page(rows, req));
        });
        // 审批: 通过/驳回 (taskId 所指的待审流程), 记入流程记录
        b.route("/app/api/approval/agree", req -> decide(b, req, "1000600020001"));
        b.route("/app/api/approval/reject", req -> decide(b, req, "1000600020002"));
        // 审批列表: processId 给该流程的记录; 否则 listType 1 我审过的, 2 我发起的 (按 apprProcTypes)
        b.route("/app/api/approval/list", req -> {
            JSONObject u = b.user(req);
            String processId = req.str("processId");
            List<Object> rows = new ArrayList<>();
            if (processId != null && !processId.isEmpty()) {
                for (Object o : b.list("approvalRecords")) {
                    if (processId.equals(((JSONObject) o).getString("processId"))) {
                        rows.add(o);
                    }
                }
                return Backend.ok(rows);
            }
            String types = "," + req.str("apprProcTypes") + ",";
            String key = "1".equals(req.str("listType")) ? "auditorId" : "applyUserId";
            for (Object o : b.list("approvals")) {
                JSONObject a = (JSONObject) o;
                if (types.contains("," + a.getString("processType") + ",")
                        && u.getString("userId").equals(a.getString(key))) {
                    rows.add(a);
                }
            }
            return Backend.ok(Backend.page(rows, req));
        });

        // 收房签约任务
        b.route("/houseKeeper/mytask/waiting/getMyTaskSignList", req -> {
            JSONObject u = b.user(req);
            List<Object> rows = new ArrayList<>();
            for (Object o : b.list("signTasks")) {
                JSONObject t = (JSONObject) o;
                if (u.getString("userId").equals(t.getString("userId")) && t.getString("type").equals(req.str("type"))) {
                    rows.add(t);
                }
            }
            return Backend.ok(Backend.page(rows, req));
        });
        // 已成交房源详情
        b.route("/houseKeeper/houseAmount/getHouseDetail", req -> {
            b.user(req);
            JSONObject h = b.find("dealHouses", "id", req.str("id"));
            return h == null ? Backend.fail("未查询到该成交信息") : Backend.ok(h);
        });
    }

    private static List<Object> tasks(Backend b, Req req, String side) {
        JSONObject u = b.user(req);
        List<Object> rows = new ArrayList<>();
        for (Object o : b.list("tasks")) {
            JSONObject t = (JSONObject) o;
            if (side.equals(t.getString("side")) && u.getString("userId").equals(t.getString("userId"))) {
                rows.add(t);
            }
        }
        return rows;
    }

    private static JSONObject decide(Backend b, Req req, String state) {
        JSONObject u = b.user(req);
        JSONObject a = b.find("approvals", "taskId", req.str("taskId"));
        if (a == null || !"1000600020003".equals(a.getString("processState"))) {
            return Backend.fail("该审批已处理或不存在");
        }
        if ("1000600020002".equals(state) && (req.str("reason") == null || req.str("reason").trim().isEmpty())) {
            return Backend.fail("请填写驳回原因");
        }
        a.put("processState", state);
        a.put("currentTask", "");
        a.put("auditorId", u.getString("userId"));
        JSONObject r = new JSONObject(true);
        r.put("processId", a.getString("processId"));
        r.put("processType", a.getString("processType"));
        r.put("processState", state);
        r.put("applyUserName", u.getString("name"));
        r.put("applyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        r.put("reason", req.str("reason"));
        b.add("approvalRecords", r);
        return Backend.ok(null);
    }
}
