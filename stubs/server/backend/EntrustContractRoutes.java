package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in backend (test code): entrust contracts and their secret info, privileged lock
 * passwords, contract tracking records, entrust agreements (their PDF made here) and the owner's
 * communication records on an agreement. State: sfContracts, lockPwdReasons, lockPwdApplies,
 * contractTrackings, sfAgreements, agreementComRecords, sfCommunicationRecords.
 */
class EntrustContractRoutes {

    static void install(final Backend b) {
        // 委托合同列表: searchCondition 匹配小区名/业主名/合同编号, pageNum 分页
        b.route("/work/sfContractAppAction/sfContractList", req -> {
            b.user(req);
            String search = req.str("searchCondition");
            List<Object> rows = new ArrayList<>();
            for (Object o : b.list("sfContracts")) {
                JSONObject c = (JSONObject) o;
                if (search != null && !search.isEmpty() && !(c.getString("projectName").contains(search)
                        || c.getString("ownerName").contains(search) || c.getString("sfContractCode").contains(search))) {
                    continue;
                }
                JSONObject row = new JSONObject(true);
                row.put("contractId", c.getString("sfContractId"));
                row.put("contractCode", c.getString("sfContractCode"));
                row.put("projectName", c.getString("projectName"));
                row.put("ownerName", c.getString("ownerName"));
                row.put("rentType", c.getString("rentType"));
                row.put("effectDate", c.getString("effectDate"));
                row.put("endDate", c.getString("endDate"));
                row.put("isLock", c.getString("isLock"));
                row.put("checkState", c.getString("checkState"));
                JSONArray pics = c.getJSONArray("housePic");
                row.put("housePic", pics == null || pics.isEmpty() ? "" : pics.getString(0));
                rows.add(row);
            }
            return Backend.ok(Backend.page(rows, req));
        });
        // 委托合同详情 (保密的电话/地址不给)
        b.route("/work/sfContractAppAction/sfContractDetail", req -> {
            b.user(req);
            JSONObject c = contract(b, req.str("contractId"));
            JSONObject d = new JSONObject(true);
            for (String k : new String[]{"sfContractId", "sfContractCode", "houseId", "houseCode", "rentType",
                    "structureType", "houseSpace", "ownerName", "paymentType", "applyForPassword",
                    "trackCanUploadPicture", "adminAddressSecrecy", "propertyAddressSecrecy", "ownerMobileSecrecy",
                    "housePic", "roomInfo"}) {
                d.put(k, c.get(k));
            }
            return Backend.ok(d);
        });
        // 查看保密信息: 房屋的 tabInfo 所指字段(业主电话、地址), 每次查看都记下
        b.route("/houseKeeper/getHouseSecretInfo", req -> {
            JSONObject u = b.user(req);
            JSONObject c = b.find("sfContracts", "houseId", req.str("houseId"));
            String tab = req.str("tabInfo");
            if (c == null) {
                return null;
            }
            if (tab == null || c.getString(tab) == null) {
                return Backend.fail("没有该房屋的此项信息");
            }
            JSONObject log = new JSONObject(true);
            log.put("houseId", req.str("houseId"));
            log.put("tabInfo", tab);
            log.put("form", req.str("form"));
            log.put("userId", u.getString("userId"));
            b.add("secretInfoViews", log);
            JSONObject d = new JSONObject(true);
            d.put("info", c.getString(tab));
            d.put("msg", "查看已记录");
            return Backend.ok(d);
        });
        // 申请密码的理由: type 0 特权密码(附该委托合同下的承租合同), 1 临时密码
        b.route("/work/applyLockPwdAction/applyreason", req -> {
            b.user(req);
            String type = req.str("type");
            // 特权密码附带该委托合同下的承租合同, 临时密码的理由对每个房源都一样
            JSONObject c = "0".equals(type) ? contract(b, req.str("sfContractId")) : null;
            JSONArray reasons = new JSONArray();
            for (Object o : b.list("lockPwdReasons")) {
                JSONObject r = (JSONObject) o;
                if (type != null && type.equals(r.getString("type"))) {
                    JSONObject x = new JSONObject(true);
                    x.put("reason", r.getString("reason"));
                    x.put("reasonId", r.getString("reasonId"));
                    reasons.add(x);
                }
            }
            JSONObject d = new JSONObject(true);
            d.put("reason", reasons);
            if (c != null) {
                d.put("cfContracts", c.getJSONArray("cfContracts"));
            }
            return Backend.ok(d);
        });
        // 申请特权密码: 存下申请, 等待审核
        b.route("/work/applyLockPwdAction/applytqpwd", req -> {
            JSONObject u = b.user(req);
            JSONObject c = contract(b, req.str("sfContractId"));
            JSONObject reason = b.find("lockPwdReasons", "reasonId", req.str("applyReason"));
            if (reason == null || !"0".equals(reason.getString("type"))) {
                return Backend.fail("请选择申请原因");
            }
            String roomId = req.str("roomId");
            if ("2".equals(c.getString("rentType")) && !hasRoom(c, roomId)) {
                return Backend.fail("请选择租客");
            }
            // 存成待办总览里待审核的特权密码申请
            JSONObject a = new JSONObject(true);
            a.put("id", b.nextId());
            a.put("orderNo", "TQ" + a.getString("id"));
            a.put("sfContractId", c.getString("sfContractId"));
            a.put("contractCode", c.getString("sfContractCode"));
            a.put("houseId", c.getString("houseId"));
            a.put("adminAddress", c.getString("adminAddress"));
            a.put("roomId", roomId);
            a.put("frontDoor", req.str("frontDoor"));
            a.put("applyReason", reason.getString("reason"));
            a.put("x", req.str("x"));
            a.put("y", req.str("y"));
            a.put("applyUserId", u.getString("userId"));
            a.put("applyUserName", u.getString("name"));
            a.put("applyUserPhone", u.getString("mobile"));
            a.put("applyTime", now());
            a.put("audit", "1");
            a.put("auditStatus", "未审核");
            b.add("lockPwdApplies", a);
            return Backend.ok("特权密码申请已提交, 请等待区域经理审核");
        });
        // 合同追踪记录列表
        b.route("/cfContract/cfContractWork/appWorkContractTrackingList", req -> {
            b.user(req);
            JSONArray rows = new JSONArray();
            for (Object o : b.list("contractTrackings")) {
                JSONObject t = (JSONObject) o;
                if (t.getString("contractId").equals(req.str("contractId"))
                        && t.getString("contractType").equals(req.str("contractType"))) {
                    JSONObject row = new JSONObject(true);
                    for (String k : new String[]{"contractTrackingId", "contractId", "contractType", "memo",
                            "actionUserName", "actionDate"}) {
                        row.put(k, t.get(k));
                    }
                    JSONArray imgs = t.getJSONArray("imgList");
                    row.put("isExistPic", imgs != null && !imgs.isEmpty() ? "Y" : "N");
                    rows.add(row);
                }
            }
            return Backend.ok(rows);
        });
        // 保存合同追踪记录 (最新的排前面)
        b.route("/cfContract/cfContractWork/appWorkContractTrackingSave", req -> {
            JSONObject u = b.user(req);
            String memo = req.str("memo");
            if (req.str("contractId") == null || memo == null || memo.trim().isEmpty()) {
                return Backend.fail("请输入追踪记录");
            }
            JSONObject t = new JSONObject(true);
            t.put("contractTrackingId", b.nextId());
            t.put("contractId", req.str("contractId"));
            t.put("contractType", req.str("contractType"));
            t.put("memo", memo);
            t.put("actionUserName", u.getString("name"));
            t.put("actionDate", now());
            JSONArray imgs = req.params.getJSONArray("imgList");
            t.put("imgList", imgs == null ? new JSONArray() : imgs);
            b.list("contractTrackings").add(0, t);
            return Backend.ok(t.getString("contractTrackingId"));
        });
        // 合同追踪记录详情
        b.route("/cfContract/cfContractWork/appWorkContractTrackingDetail", req -> {
            b.user(req);
            JSONObject t = b.find("contractTrackings", "contractTrackingId", req.str("contractTrackingId"));
            return t == null ? Backend.fail("追踪记录不存在") : Backend.ok(t);
        });
        // 上传图片 (multipart, 字段 upload:*): 回答各图片的地址
        // 协议的PDF: 由协议内容生成
        b.route("/houseKeeper/houseManager/getNoSignPdfElectronicAgreement", req -> {
            b.user(req);
            JSONObject a = b.find("sfAgreements", "agreementCode", req.str("agreementCode"));
            if (a == null) {
                return Backend.fail("协议不存在");
            }
            return new Backend.Raw("application/pdf", pdf("Agreement " + a.getString("agreementCode")
                    + " of contract " + a.getString("contractId") + ", signed: " + req.str("isHasSign")));
        });
        // 协议的沟通记录 (没有记录时 data 为空对象)
        b.route("/agreement/detailSFAgreementComRecord", req -> {
            b.user(req);
            agreement(b, req.str("agreementInfoId"));
            JSONObject r = b.find("agreementComRecords", "agreementInfoId", req.str("agreementInfoId"));
            return Backend.ok(r == null ? new JSONObject() : r);
        });
        // 业主同意: 纸质协议邮寄地址、邮箱、截图, 提交财务审核
        b.route("/agreement/submitCWAudit", req -> {
            b.user(req);
            JSONObject a = agreement(b, req.str("agreementInfoId"));
            if (empty(req.str("paperAddr"))) {
                return Backend.fail("请输入纸板协议邮寄地址");
            }
            if (empty(req.str("emailAddr"))) {
                return Backend.fail("请输入业主电子邮件地址");
            }
            saveRecord(b, req, a, "Y", "checkDetail");
            return Backend.ok(null);
        });
        // 业主不同意: 备注与截图
        b.route("/agreement/saveSFAgreementComRecord", req -> {
            b.user(req);
            JSONObject a = agreement(b, req.str("agreementInfoId"));
            saveRecord(b, req, a, "N", "detail");
            return Backend.ok(null);
        });
        // 网页: 委托合同的待签协议列表, 点协议调 webView.skipAgreementPdf
        b.route("/houseKeeper/houseManager/appAgreementList", req -> {
            b.user(req);
            StringBuilder s = new StringBuilder("<h3>协议列表</h3>");
            for (Object o : b.list("sfAgreements")) {
                JSONObject a = (JSONObject) o;
                if (a.getString("contractId").equals(req.str("contractId"))) {
                    JSONObject bean = new JSONObject(true);
                    for (String k : new String[]{"contractId", "agreementId", "agreementCode", "agreementState",
                            "conferId", "isHasSign"}) {
                        bean.put(k, a.getString(k));
                    }
                    s.append("<p><button onclick='webView.skipAgreementPdf(").append(html(JSON.toJSONString(
                            JSON.toJSONString(bean)))).append(")'>").append(html(a.getString("agreementName")))
                            .append(' ').append(html(a.getString("agreementCode"))).append("</button></p>");
                }
            }
            return page(s.toString());
        });
        // 网页: 变更协议 / 变更补偿协议; 提交 agreementContent 后回到协议PDF
        Backend.Handler change = req -> {
            b.user(req);
            JSONObject a = b.find("sfAgreements", "agreementId", req.str("agreementId"));
            if (a == null) {
                return page("协议不存在");
            }
            if (req.str("agreementContent") != null) {
                a.put("agreementContent", req.str("agreementContent"));
                a.put("isHasSign", "N");
                JSONObject bean = new JSONObject(true);
                for (String k : new String[]{"contractId", "agreementId", "agreementCode", "conferId", "isHasSign"}) {
                    bean.put(k, a.getString(k));
                }
                bean.put("agreementState", "edit");
                return page("<script>webView.skipAgreementPdf(" + JSON.toJSONString(JSON.toJSONString(bean))
                        + ")</script>");
            }
            return page("<h3>" + html(a.getString("agreementName")) + "</h3><form method='post'>"
                    + "<textarea name='agreementContent'>" + html(a.getString("agreementContent")) + "</textarea>"
                    + "<button type='submit'>提交</button></form>");
        };
        b.route("/agreement/modifyAgreement", change);
        b.route("/agreement/appBgbcAgreement", change);
        // 网页: 添加委托合同沟通记录, 提交 content 后列出该合同的记录
        b.route("/work/sfContractAppAction/toAppSFAddCommunicationRecord", req -> {
            JSONObject u = b.user(req);
            JSONObject c = contract(b, req.str("contractId"));
            String content = req.str("content");
            if (content != null && !content.trim().isEmpty()) {
                JSONObject r = new JSONObject(true);
                r.put("recordId", b.nextId());
                r.put("contractId", c.getString("sfContractId"));
                r.put("reminderId", req.str("reminderId"));
                r.put("content", content);
                r.put("userName", u.getString("name"));
                r.put("time", now());
                b.add("sfCommunicationRecords", r);
            }
            StringBuilder s = new StringBuilder("<h3>沟通记录 " + html(c.getString("sfContractCode")) + "</h3>");
            for (Object o : b.list("sfCommunicationRecords")) {
                JSONObject r = (JSONObject) o;
                if (r.getString("contractId").equals(c.getString("sfContractId"))) {
                    s.append("<p>").append(html(r.getString("time"))).append(' ').append(html(r.getString("userName")))
                            .append(": ").append(html(r.getString("content"))).append("</p>");
                }
            }
            s.append("<form method='post'><textarea name='content'></textarea><button type='submit'>保存</button></form>");
            return page(s.toString());
        });
    }

    private static JSONObject contract(Backend b, String id) {
        JSONObject c = b.find("sfContracts", "sfContractId", id);
        if (c == null) {
            throw new Backend.Failure("合同不存在");
        }
        return c;
    }

    private static JSONObject agreement(Backend b, String id) {
        JSONObject a = b.find("sfAgreements", "agreementId", id);
        if (a == null) {
            throw new Backend.Failure("协议不存在");
        }
        return a;
    }

    private static void saveRecord(Backend b, Req req, JSONObject a, String isAgree, String state) {
        JSONArray pics = req.params.getJSONArray("picUrlAndNames");
        if (pics == null || pics.isEmpty()) {
            throw new Backend.Failure("请上传与业主的沟通记录截图");
        }
        JSONObject r = new JSONObject(true);
        r.put("agreementInfoId", a.getString("agreementId"));
        r.put("contractsId", req.str("contractsId"));
        r.put("isAgree", isAgree);
        r.put("remarks", req.str("remarks"));
        r.put("paperAddr", "Y".equals(isAgree) ? req.str("paperAddr") : null);
        r.put("emailAddr", "Y".equals(isAgree) ? req.str("emailAddr") : null);
        r.put("picUrlAndNames", pics);
        b.save("agreementComRecords", "agreementInfoId", r);
        a.put("agreementState", state);
    }

    private static boolean hasRoom(JSONObject c, String roomId) {
        for (Object o : c.getJSONArray("cfContracts")) {
            if (((JSONObject) o).getString("roomId").equals(roomId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("'", "&#39;");
    }

    private static Backend.Raw page(String body) {
        return new Backend.Raw("text/html;charset=utf-8", ("<!DOCTYPE html><html><head><meta charset='utf-8'></head>"
                + "<body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** a one-page PDF showing the line of text (ASCII) */
    static byte[] pdf(String line) {
        String text = line.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String content = "BT /F1 12 Tf 50 780 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start
                + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.US_ASCII);
        out.write(bytes, 0, bytes.length);
    }
}
