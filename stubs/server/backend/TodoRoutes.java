package backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Backend stand-in paths: to-dos, audits, reviews, flyers, uploads. */
class TodoRoutes {

    /** plot coordinates are stored as degrees times this factor */

    static void install(final Backend b) {
        // 待办总览页: 登录人待审的评估单和特权密码申请
        b.route("/houseKeeper/houseManager/appBacklogPage", req -> {
            b.user(req);
            return html("<h3>待办总览</h3><p onclick=\"webView.goEstimateList('')\">待审核评估单 "
                    + waitingEvaluates(b) + "</p>"
                    + "<p onclick=\"webView.goLockPasswordApplyList('')\">待审核特权密码 "
                    + waitingLockPwds(b) + "</p>");
        });
        // 评估单审核列表: isAudit=waitAudit 未审核, audited 已审核; 按pageNum分页
        b.route("/houseKeeper/houseManager/getListAuditEvaluate", req -> {
            b.user(req);
            boolean wait = "waitAudit".equals(req.str("isAudit"));
            List<JSONObject> found = new ArrayList<>();
            for (Object o : b.list("auditEvaluates")) {
                JSONObject e = (JSONObject) o;
                if (wait == "waitAudit".equals(e.getString("estimateStatus"))) {
                    found.add(e);
                }
            }
            return Backend.ok(Backend.page(found, req));
        });
        // 评估单审核页 / 已审核详情页
        b.route("/houseKeeper/houseManager/appAuditPage", req -> evaluatePage(b, req, "评估单审核"));
        b.route("/houseKeeper/houseManager/detailAuditPage", req -> evaluatePage(b, req, "评估单详情"));
        // 特权密码申请列表: status 0 未审核, 1 已审核
        b.route("/work/applyLockPwdAction/applyorders", req -> {
            b.user(req);
            String audit = "1".equals(req.str("status")) ? "2" : "1";
            List<JSONObject> found = new ArrayList<>();
            for (Object o : b.list("lockPwdApplies")) {
                JSONObject a = (JSONObject) o;
                if (audit.equals(a.getString("audit"))) {
                    found.add(a);
                }
            }
            return Backend.ok(Backend.page(found, req));
        });
        // 特权密码申请详情
        b.route("/work/applyLockPwdAction/applyorder", req -> {
            b.user(req);
            JSONObject a = b.find("lockPwdApplies", "id", req.str("orderId"));
            return a == null ? Backend.fail("申请不存在") : Backend.ok(a);
        });
        // 审核特权密码申请: auditResult 1 通过, 0 不通过; 审过的移到已审核
        b.route("/work/applyLockPwdAction/audit/applyorder", req -> {
            JSONObject u = b.user(req);
            JSONObject a = b.find("lockPwdApplies", "id", req.str("orderId"));
            if (a == null) {
                return Backend.fail("申请不存在");
            }
            if (!"1".equals(a.getString("audit"))) {
                return Backend.fail("该申请已审核");
            }
            String result = req.str("auditResult");
            if (!"1".equals(result) && !"0".equals(result)) {
                return Backend.fail("请选择审核结果");
            }
            a.put("audit", "2");
            a.put("auditStatus", "已审核");
            a.put("auditResult", "1".equals(result) ? "通过" : "不通过");
            a.put("remark", req.str("remark"));
            a.put("auditUser", u.getString("name"));
            a.put("auditTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            return Backend.ok(null);
        });
        // 催缴: 登录人负责的催租记录
        b.route("/remindOwner/getRemindRentList", req -> {
            JSONObject u = b.user(req);
            StringBuilder rows = new StringBuilder("<h3>催缴</h3>");
            for (Object o : b.list("remindRents")) {
                JSONObject r = (JSONObject) o;
                if (u.getString("userId").equals(r.getString("keeperId"))) {
                    rows.append("<p onclick=\"webView.contractTrack('{&quot;contractId&quot;:&quot;")
                            .append(r.getString("contractId")).append("&quot;}')\">")
                            .append(r.getString("tenantName")).append(' ').append(r.getString("amount"))
                            .append("元 应缴").append(r.getString("dueDate")).append("</p>");
                }
            }
            return html(rows.toString());
        });
        // 房源纸: 模板列表页
        b.route("/paper/type", req -> {
            b.user(req);
            StringBuilder rows = new StringBuilder("<h3>房源纸</h3>");
            for (Object o : b.list("paperTypes")) {
                JSONObject t = (JSONObject) o;
                rows.append("<p onclick=\"webView.selectHouse('").append(t.toJSONString().replace("\"", "&quot;"))
                        .append("')\">").append(t.getString("paperName")).append("</p>");
            }
            return html(rows.toString());
        });
    }

    private static Object evaluatePage(Backend b, Req req, String title) {
        b.user(req);
        JSONObject e = b.find("auditEvaluates", "evaluateId", req.str("evaluateId"));
        if (e == null) {
            return Backend.fail("评估单不存在");
        }
        return html("<h3>" + title + "</h3><p>" + e.getString("evaluateCode") + " " + e.getString("houseCode")
                + " 申请人 " + e.getString("applyUser") + "</p>");
    }

    /** 待办总览页所列: 待审的评估单数, 待审的特权密码申请数 */
    static int waitingEvaluates(Backend b) {
        return count(b, "auditEvaluates", "estimateStatus", "waitAudit");
    }

    static int waitingLockPwds(Backend b) {
        return count(b, "lockPwdApplies", "audit", "1");
    }

    private static int count(Backend b, String list, String key, String value) {
        int n = 0;
        for (Object o : b.list(list)) {
            if (value.equals(((JSONObject) o).getString(key))) {
                n++;
            }
        }
        return n;
    }

    private static Backend.Raw html(String body) {
        return new Backend.Raw("text/html;charset=utf-8",
                ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
