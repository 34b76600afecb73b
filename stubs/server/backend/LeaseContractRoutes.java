package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/** Backend stand-in paths: lease contracts, expiry, approvals, problem reports. */
class LeaseContractRoutes {

    private static final String CF = "/cfContract/cfContractWork/";

    static void install(final Backend b) {
        // 承租合同列表: 关键字(合同号/房源编号/小区/租客) 与 在管 Y/N 过滤, 按页
        b.route(CF + "appWorkCfContractList", req -> {
            b.user(req);
            String zaiGuan = req.str("searchZaiGuan");
            List<Object> rows = new ArrayList<>();
            for (Object o : b.list("cfContracts")) {
                JSONObject c = (JSONObject) o;
                if (matches(c, req.str("searchCode"), "lesseeContractCode", "houseCode", "projectName", "tenantName")
                        && (zaiGuan == null || zaiGuan.isEmpty() || zaiGuan.equals(c.getString("zaiGuan")))) {
                    rows.add(row(c));
                }
            }
            return Backend.ok(Backend.page(rows, req));
        });
        // 到期管理: 由存储的合同结束日算出到期窗口; expireDay 1..4 = 15/30/45/60天内到期, 5 = 逾期15天内, 6 = 逾期15天以上
        b.route(CF + "appWorkReminderCfContractList", req -> {
            b.user(req);
            String type = req.str("contractType");
            String day = req.str("expireDay");
            List<Object> rows = new ArrayList<>();
            for (Object o : b.list("cfContracts")) {
                JSONObject c = (JSONObject) o;
                if (inWindow(c, day) && (type == null || type.isEmpty() || "CF".equals(type))
                        && matches(c, req.str("searchCode"), "lesseeContractCode", "houseCode", "projectName", "tenantName")) {
                    rows.add(row(c));
                }
            }
            for (Object o : b.list("sfContracts")) {
                JSONObject s = (JSONObject) o;
                if (inWindow(s, day) && (type == null || type.isEmpty() || "SF".equals(type))
                        && matches(s, req.str("searchCode"), "sfContractCode", "houseCode", "projectName", "ownerName")) {
                    JSONObject r = new JSONObject(true);
                    r.put("cfContractId", s.getString("sfContractId"));
                    r.put("contractType", "SF");
                    r.put("reminderId", s.getString("reminderId"));
                    r.put("lesseeContractCode", s.getString("sfContractCode"));
                    r.put("houseCode", s.getString("houseCode"));
                    r.put("projectName", s.getString("projectName"));
                    r.put("tenantName", s.getString("ownerName"));
                    r.put("communication", s.getString("communication"));
                    rows.add(r);
                }
            }
            return Backend.ok(Backend.page(rows, req));
        });
        // 承租合同页: 修改时为所给合同, 新签时为所给待租房源(房间)
        b.route(CF + "addCfContractInfo", req -> {
            b.user(req);
            JSONObject c = b.find("cfContracts", "cfContractId", req.str("cfContractId"));
            if (c != null) {
                return contractPage("修改承租合同", c);
            }
            JSONObject h = RentRoutes.house(b, req.str("houseid"), req.str("roomId"));
            if (h == null) {
                return Backend.fail("房源不存在");
            }
            return ListingRoutes.html("<h3>新签承租合同</h3><p>" + h.getString("projectName") + " "
                    + h.getString("houseCode") + " " + h.getString("roomName") + " 租金 "
                    + h.getString("rentPrice") + "元/月 " + h.getString("payType") + "</p>");
        });
        b.route(CF + "appWorkCfContractDetail", req -> {
            b.user(req);
            JSONObject c = b.find("cfContracts", "cfContractId", req.str("cfContractId"));
            return c == null ? Backend.fail("合同不存在") : contractPage("承租合同", c);
        });
        // 我的审批: requestType "D" 待办, 其他 已办; searchCode 申请人/合同号/小区名称
        b.route(CF + "appWorkCfContractApprovalTaskList", req -> {
            b.user(req);
            boolean todo = "D".equals(req.str("requestType"));
            List<Object> rows = new ArrayList<>();
            for (Object o : b.list("approvalTasks")) {
                JSONObject t = (JSONObject) o;
                JSONObject d = taskDetail(b, t);
                if (todo == "D".equals(t.getString("status"))
                        && matches(d, req.str("searchCode"), "applyUserName", "lesseeContractCode", "projectName")) {
                    rows.add(d);
                }
            }
            return Backend.ok(Backend.page(rows, req));
        });
        // 首页 我的审批 角标: 待办任务数
        b.route(CF + "appWorkCfContractApprovalTaskListCount", req -> {
            b.user(req);
            int n = 0;
            for (Object o : b.list("approvalTasks")) {
                if ("D".equals(((JSONObject) o).getString("status"))) {
                    n++;
                }
            }
            return Backend.ok(String.valueOf(n));
        });
        b.route(CF + "appWorkCfContractApprovalTaskDetail", req -> {
            b.user(req);
            JSONObject t = b.find("approvalTasks", "taskId", req.str("taskId"));
            if (t == null || !t.getString("cfContractId").equals(req.str("cfContractId"))) {
                return Backend.fail("审批任务不存在");
            }
            JSONObject d = taskDetail(b, t);
            d.put("pageType", "D".equals(t.getString("status")) ? "D" : "Y");
            // 电话与行政地址只经 secret-info 接口查看
            d.put("tenantPhone", "");
            d.put("tenantPhoneTabInfo", "tenantPhone");
            d.put("tenantPhoneForm", "work_cf_view_tenantPhone");
            d.put("adminAddress", "adminAddress");
            return Backend.ok(d);
        });
        // 审核: flag Y 通过, N 驳回(需原因); 处理过的任务离开待办
        b.route(CF + "appWorkCfContractAuditProcess", req -> {
            JSONObject u = b.user(req);
            JSONObject t = b.find("approvalTasks", "taskId", req.str("taskId"));
            if (t == null) {
                return Backend.fail("审批任务不存在");
            }
            if (!"D".equals(t.getString("status"))) {
                return Backend.fail("该任务已审批");
            }
            String flag = req.str("flag");
            String reason = req.str("reason");
            if (!"Y".equals(flag) && !"N".equals(flag)) {
                return Backend.fail("审批结果不正确");
            }
            if ("N".equals(flag) && (reason == null || reason.trim().isEmpty())) {
                return Backend.fail("请填写驳回原因");
            }
            t.put("status", flag);
            t.put("reason", reason == null ? "" : reason);
            t.put("auditUser", u.getString("username"));
            return Backend.ok(null);
        });
        // 行政地址等房源保密信息: tabInfo 为字段名
        b.route("/houseKeeper/getHouseSecretInfo", req -> {
            b.user(req);
            JSONObject h = b.find("houses", "houseId", req.str("houseId"));
            if (h == null) {
                h = b.find("cfContracts", "houseId", req.str("houseId"));
            }
            return Backend.secret(h, req.str("tabInfo"));
        });
        b.route("/houseKeeper/tenantManager/getTenantSecretInfo", req -> {
            b.user(req);
            JSONObject t = b.find("tenants", "tenantId", req.str("tenantId"));
            if (t == null) {
                t = b.find("cfContracts", "tenantId", req.str("tenantId"));
            }
            return Backend.secret(t, req.str("tabInfo"));
        });
        // 问题反馈: 争议类型(含性质); 给了 objectCode 时带出其合同/房源编号
        b.route("/houseKeeper/houseManager/loadAddTsInternalDisputeInfo", req -> {
            b.user(req);
            JSONObject data = new JSONObject(true);
            JSONObject c = b.find("cfContracts", "cfContractId", req.str("objectCode"));
            data.put("houseCode", c == null ? "" : c.getString("houseCode"));
            data.put("contractCode", c == null ? "" : c.getString("lesseeContractCode"));
            data.put("disputedType", b.list("disputeTypes"));
            return Backend.ok(data);
        });
        b.route("/houseKeeper/houseManager/saveTsInternalDisputeInfo", req -> {
            JSONObject u = b.user(req);
            JSONObject type = b.find("disputeTypes", "internalDisputeType", req.str("disputedType"));
            if (type == null) {
                return Backend.fail("请选择争议类型");
            }
            boolean natureOk = false;
            for (Object o : type.getJSONArray("disputePropertyList")) {
                natureOk |= ((JSONObject) o).getString("disputeCode").equals(req.str("disputeProperty"));
            }
            if (!natureOk) {
                return Backend.fail("请选择争议性质");
            }
            if (req.str("disputeContent") == null || req.str("disputeContent").trim().isEmpty()) {
                return Backend.fail("请输入争议内容");
            }
            JSONObject d = new JSONObject(true);
            for (String k : new String[]{"addNode", "disputedType", "disputeProperty", "disputeContent", "objectCode",
                    "contractCode", "houseCode", "attachments"}) {
                d.put(k, req.str(k));
            }
            d.put("reporter", u.getString("username"));
            b.save("disputes", "disputeId", d);
            return Backend.ok(d.getString("disputeId"));
        });
        // 上传: 每个文件存起来, 返回其 URL 列表
        b.route("/houseKeeper/houseManager/upLoadPicture", req -> upload(b, req, "image/jpeg"));
        b.route("/houseKeeper/houseManager/upLoadVideo", req -> upload(b, req, "video/mp4"));
        // 承租电子协议 PDF
        b.route(CF + "getElectronicAgreement", req -> {
            b.user(req);
            JSONObject a = b.find("electronicAgreements", "agreementId", req.str("agreementId"));
            if (a == null || !a.getString("cfContractId").equals(req.str("cfContractId"))) {
                return Backend.fail("协议不存在");
            }
            JSONObject c = b.find("cfContracts", "cfContractId", a.getString("cfContractId"));
            return new Backend.Raw("application/pdf", EntrustContractRoutes.pdf(a.getString("title") + " / "
                    + (c == null ? "" : c.getString("tenantName") + " " + c.getString("contractStartDate")
                    + " - " + c.getString("contractEndDate"))));
        });
    }

    /** the list row of a lease contract */
    private static JSONObject row(JSONObject c) {
        JSONObject r = new JSONObject(true);
        for (String k : new String[]{"cfContractId", "contractType", "isNeedModify", "lesseeContractCode", "houseCode",
                "projectName", "tenantName", "communication"}) {
            r.put(k, c.get(k));
        }
        return r;
    }

    private static Backend.Raw contractPage(String title, JSONObject c) {
        return ListingRoutes.html("<h3>" + title + " " + c.getString("lesseeContractCode") + "</h3><p>"
                + c.getString("projectName") + " " + c.getString("houseCode") + " 租客 " + c.getString("tenantName")
                + " " + c.getString("contractStartDate") + " 至 " + c.getString("contractEndDate") + " 租金 "
                + c.getString("netPrice") + "元/月 " + c.getString("depositType") + "</p>");
    }

    /** the task with its contract's fields */
    private static JSONObject taskDetail(Backend b, JSONObject t) {
        JSONObject d = new JSONObject(true);
        JSONObject c = b.find("cfContracts", "cfContractId", t.getString("cfContractId"));
        if (c != null) {
            d.putAll(c);
        }
        d.putAll(t);
        return d;
    }

    private static boolean matches(JSONObject o, String word, String... keys) {
        if (word == null || word.trim().isEmpty()) {
            return true;
        }
        for (String k : keys) {
            String v = o.getString(k);
            if (v != null && v.contains(word.trim())) {
                return true;
            }
        }
        return false;
    }

    /** days from today to the stored end date against the expiry window the app names */
    private static boolean inWindow(JSONObject c, String expireDay) {
        String end = c.getString("contractEndDate");
        if (end == null || end.isEmpty()) {
            return false;
        }
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(end));
        switch (expireDay == null ? "" : expireDay) {
            case "1": return days >= 0 && days <= 15;
            case "2": return days >= 0 && days <= 30;
            case "3": return days >= 0 && days <= 45;
            case "4": return days >= 0 && days <= 60;
            case "5": return days < 0 && days >= -15;
            case "6": return days < -15;
            default: return false;
        }
    }

    private static Object upload(Backend b, Req req, String type) {
        b.user(req);
        if (req.files.isEmpty()) {
            return Backend.fail("没有上传文件");
        }
        JSONArray urls = new JSONArray();
        for (Req.Part p : req.files) {
            String name = p.filename == null ? "" : p.filename;
            String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : "";
            urls.add(b.storeFile(req, p.bytes, ext, type));
        }
        return Backend.ok(urls);
    }
}
