/*
 * Registers, on one Backend, the handlers for taking appointment requests, keeping a broker's
 * private customers and booking viewings, plus the lookup lists their screens load. Each handler
 * first checks the token through Backend.user, which throws Failure and so answers the
 * expired-login envelope before any state is touched; only getDictData and getSubWayInfo skip that
 * check. Handlers read and change the Backend's shared in-memory collections and answer Backend.ok
 * or Backend.fail, paging lists through Backend.page; the private customer and viewing lists are
 * built with add(0, ...), so the item stored last comes first. A customer is reachable only when
 * its belongsUserId equals the caller's userId, checked in mine and again inline where a handler
 * looks tenants up itself. temporarypwd and getHouseSecretInfo answer null when no house matches,
 * so Backend tries the next handler registered for that path.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Stand-in backend (test code): customers, appointments, viewings.
 * State: grabOrders (appointment requests; grabbedBy = userId of the broker who took it),
 * tenants (private customers as saved), tenantContacts (their contact records), visitPlans (booked viewings), waitRentList (vacant houses
 * to book), projects, businessCircles, tenantSources (3-level tree), subwayLines, dictData.
 */
class CustomerRoutes {

    private static final Random RANDOM = new Random();

    static void install(final Backend b) {
        // ---- 抢客 ----
        // 可抢的需求单 (未被抢), 分页
        b.route("/work/tenantManager/v1/grabTenantList", req -> {
            b.user(req);
            List<Object> free = new ArrayList<>();
            for (Object o : b.list("grabOrders")) {
                if (isEmpty(((JSONObject) o).getString("grabbedBy"))) {
                    free.add(rowOf((JSONObject) o));
                }
            }
            return Backend.ok(Backend.page(free, req));
        });
        // 抢单: data={id, type}; 成功时顶层 "msg"
        b.route("/houseKeeper/v1/grabOrder", req -> {
            JSONObject u = b.user(req);
            JSONObject order = b.find("grabOrders", "id", req.str("id"));
            if (order == null) {
                return Backend.fail("需求单不存在");
            }
            if (!isEmpty(order.getString("grabbedBy"))) {
                return Backend.fail("手慢了,该客户已被抢");
            }
            order.put("grabbedBy", u.getString("userId"));
            JSONObject ok = Backend.ok(null);
            ok.put("msg", "抢客成功,请及时联系客户" + order.getString("tenantName"));
            return ok;
        });
        // 我抢到的需求单, 分页
        b.route("/work/tenantManager/v1/myGrabTenantList", req -> {
            String me = b.user(req).getString("userId");
            List<Object> mine = new ArrayList<>();
            for (Object o : b.list("grabOrders")) {
                if (me.equals(((JSONObject) o).getString("grabbedBy"))) {
                    mine.add(rowOf((JSONObject) o));
                }
            }
            return Backend.ok(Backend.page(mine, req));
        });
        // 需求单(约看申请)详情
        b.route("/work/order/v1/getCfAppointmentDetail", req -> {
            b.user(req);
            JSONObject order = b.find("grabOrders", "id", req.str("id"));
            if (order == null) {
                return Backend.fail("需求单不存在");
            }
            JSONObject d = new JSONObject(true);
            d.put("id", order.getString("id"));
            d.put("tenantName", order.getString("tenantName"));
            d.put("tenantMobile", order.getString("tenantMobile"));
            d.put("visitPlanList", order.getJSONArray("visitPlanList"));
            return Backend.ok(d);
        });

        // ---- 私客 ----
        // 我的私客: searchWord = 文字/pinjie高/pinjie中/pinjie低/pinjie整租/pinjie合租/pinjie
        b.route("/houseKeeper/tenantManager/getListTenantPrivate", req -> {
            String me = b.user(req).getString("userId");
            String[] w = Arrays.copyOf((nz(req.str("searchWord")) + " ").split("/pinjie"), 6);
            String text = nz(w[0]).trim();
            List<String> levels = present(w[1], w[2], w[3]);
            List<String> rentTypes = present(w[4], w[5]);
            List<Object> rows = new ArrayList<>();
            for (Object o : b.list("tenants")) {
                JSONObject t = (JSONObject) o;
                if (!me.equals(t.getString("belongsUserId"))
                        || (!text.isEmpty() && !nz(t.getString("tenantName")).contains(text)
                        && !nz(t.getString("tenantPhone")).contains(text))
                        || (!levels.isEmpty() && !levels.contains(t.getString("colorOfLight")))
                        || (!rentTypes.isEmpty() && !rentTypes.contains(t.getString("rentType")))) {
                    continue;
                }
                rows.add(0, listRow(b, t));
            }
            return Backend.ok(Backend.page(rows, req));
        });
        // 私客详情 (录入页和详情页共用)
        b.route("/houseKeeper/tenantManager/v1/getTenantById", req -> Backend.ok(detail(b, mine(b, req))));
        // 查看私客电话: tabInfo 为该客户的密钥
        b.route("/houseKeeper/tenantManager/getTenantSecretInfo", req -> {
            JSONObject t = mine(b, req);
            if (!t.getString("tenantSecretKey").equals(req.str("tabInfo"))) {
                return Backend.fail("无权查看该客户电话");
            }
            JSONObject d = new JSONObject(true);
            d.put("info", t.getString("tenantPhone"));
            d.put("msg", "查看记录已保存");
            return Backend.ok(d);
        });
        // 保存私客: id 为空时新增
        b.route("/houseKeeper/tenantManager/v1/saveTenantInfo", req -> {
            String me = b.user(req).getString("userId");
            JSONObject p = req.params;
            if (isEmpty(p.getString("tenantName")) || isEmpty(p.getString("tenantPhone"))) {
                return Backend.fail("租客姓名和电话不能为空");
            }
            JSONObject t;
            if (isEmpty(p.getString("id"))) {
                t = new JSONObject(true);
                String id = b.nextId();
                t.put("id", id);
                t.put("tenantNum", "KH" + id);
                t.put("belongsUserId", me);
                t.put("tenantSecretKey", "tk" + id);
                t.put("createtime", now("yyyy-MM-dd HH:mm"));
                b.add("tenants", t);
            } else {
                t = b.find("tenants", "id", p.getString("id"));
                if (t == null || !me.equals(t.getString("belongsUserId"))) {
                    return Backend.fail("客户不存在");
                }
            }
            for (String k : new String[]{"orderId", "orderType", "tenantName", "tenantPhone", "backupPhone", "tenantSex",
                    "tenantSourceType", "tenantOccupation", "fewRoom", "fewToilet", "startPrice", "endPrice", "rentType",
                    "seeHouseExpectedTime", "intentionLeaseTime", "businessCircleId", "projectInfoId",
                    "checkInExpectedTime", "remark", "lineInfo", "visitPlan"}) {
                if (p.containsKey(k)) {
                    t.put(k, p.get(k));
                }
            }
            JSONObject d = new JSONObject(true);
            d.put("tenantCode", t.getString("tenantNum"));
            d.put("tenantId", t.getString("id"));
            return Backend.ok(d);
        });
        // 租客沟通记录, 分页
        b.route("/houseKeeper/tenantManager/getListTenantPhone", req -> {
            mine(b, req);
            List<Object> rows = new ArrayList<>();
            for (Object o : b.list("tenantContacts")) {
                if (req.str("tenantId").equals(((JSONObject) o).getString("tenantId"))) {
                    rows.add(o);
                }
            }
            return Backend.ok(Backend.page(rows, req));
        });
        // 客源类型 (三级)
        b.route("/work/tenantManager/v1/getTenantSource", req -> {
            b.user(req);
            return Backend.ok(b.list("tenantSources"));
        });
        // 字典项: parentDictId 的子项
        b.route("/v1/getDictData", req -> {
            JSONArray items = new JSONArray();
            for (Object o : b.list("dictData")) {
                JSONObject it = (JSONObject) o;
                if (it.getString("parentDictId").equals(req.str("parentDictId"))) {
                    items.add(it);
                }
            }
            return Backend.ok(items);
        });
        // 商圈
        b.route("/common/businessCircle/getBusinessCircleForHousekeeper", req -> {
            b.user(req);
            return Backend.ok(b.list("businessCircles"));
        });
        // 地铁线路及站点 (SubwayInfo)
        b.route("/subway/getSubWayInfo", req -> {
            JSONObject d = new JSONObject(true);
            d.put("lineList", b.list("subwayLines"));
            return Backend.ok(d);
        });
        // 小区 (AreaBean: id, name), 给了 businessCircleId 时只要该商圈的
        b.route("/getProjectList", req -> {
            b.user(req);
            JSONArray items = new JSONArray();
            for (Object o : b.list("plots")) {
                JSONObject p = (JSONObject) o;
                if (isEmpty(req.str("businessCircleId")) || req.str("businessCircleId").equals(p.getString("businessCircleId"))) {
                    JSONObject it = new JSONObject(true);
                    it.put("id", p.getString("projectInfoId"));
                    it.put("name", p.getString("projectName"));
                    items.add(it);
                }
            }
            return Backend.ok(items);
        });

        // ---- 约看 ----
        // 可约看的空置房, 按小区, 分页
        b.route("/houseKeeper/v1/waitRentList", req -> {
            b.user(req);
            List<Object> rows = new ArrayList<>();
            for (Object o : b.list("waitRentList")) {
                JSONObject h = (JSONObject) o;
                if (isEmpty(req.str("projectId")) || req.str("projectId").equals(h.getString("projectInfoId"))) {
                    rows.add(h);
                }
            }
            return Backend.ok(Backend.page(rows, req));
        });
        // 保存约看: 每个租客 x 每套房一条约看记录
        b.route("/houseKeeper/tenantManager/v1/saveTenantVisitHousePlanMulti", req -> {
            String me = b.user(req).getString("userId");
            JSONArray tenants = req.params.getJSONArray("tenantAndOrderIds");
            JSONArray houses = req.params.getJSONArray("houseAndRoomIds");
            if (tenants == null || tenants.isEmpty() || houses == null || houses.isEmpty() || isEmpty(req.str("visitPlanTime"))) {
                return Backend.fail("请选择房源和约看时间");
            }
            for (Object to : tenants) {
                JSONObject t = b.find("tenants", "id", ((JSONObject) to).getString("tenantId"));
                if (t == null || !me.equals(t.getString("belongsUserId"))) {
                    return Backend.fail("客户不存在");
                }
                for (Object ho : houses) {
                    JSONObject plan = new JSONObject(true);
                    plan.put("id", Integer.parseInt(b.nextId()));
                    plan.put("tenantId", Integer.parseInt(t.getString("id")));
                    plan.put("houseId", toInt(((JSONObject) ho).getString("houseId")));
                    plan.put("roomId", toInt(((JSONObject) ho).getString("roomId")));
                    plan.put("visitPlanTime", req.str("visitPlanTime"));
                    plan.put("creatorId", me);
                    b.add("visitPlans", plan);
                }
            }
            return Backend.ok(null);
        });
        // 约看记录: 按租客 (及房源/房间), 分页
        b.route("/houseKeeper/tenantManager/getListTenantVisitHousePlan", req -> {
            b.user(req);
            List<Object> rows = new ArrayList<>();
            for (Object o : b.list("visitPlans")) {
                JSONObject plan = (JSONObject) o;
                if ((isEmpty(req.str("tenantId")) || req.str("tenantId").equals(plan.getString("tenantId")))
                        && (isEmpty(req.str("houseId")) || req.str("houseId").equals(plan.getString("houseId")))
                        && (isEmpty(req.str("roomId")) || req.str("roomId").equals(plan.getString("roomId")))) {
                    rows.add(0, recordRow(b, plan));
                }
            }
            return Backend.ok(Backend.page(rows, req));
        });
        // 约看密码: 我约看过的装锁房源, 按租客姓名
        b.route("/work/smartLockAction/smartLockHouseAppointmentPlan", req -> {
            String me = b.user(req).getString("userId");
            List<Object> rows = new ArrayList<>();
            for (Object o : b.list("visitPlans")) {
                JSONObject plan = (JSONObject) o;
                JSONObject t = b.find("tenants", "id", plan.getString("tenantId"));
                JSONObject h = house(b, plan);
                if (t == null || h == null || !me.equals(t.getString("belongsUserId")) || !"1".equals(h.getString("isLock"))
                        || !nz(t.getString("tenantName")).contains(nz(req.str("tenantName")))) {
                    continue;
                }
                JSONObject r = new JSONObject(true);
                r.put("houseId", h.getString("houseId"));
                r.put("roomId", h.getString("roomId"));
                r.put("projectName", h.getString("projectName"));
                r.put("houseAddressSecrecy", h.getString("houseAddressSecrecy"));
                r.put("rentPrice", h.getString("rentPrice"));
                r.put("tenantName", t.getString("tenantName"));
                r.put("isLock", h.getString("isLock"));
                r.put("contractId", h.getString("sfContractId"));
                r.put("tenantPhone", t.getString("tenantPhone"));
                r.put("rentType", h.getString("rentType"));
                r.put("visitPlanTime", plan.getString("visitPlanTime"));
                rows.add(0, r);
            }
            return Backend.ok(Backend.page(rows, req));
        });
        // 临时密码: 按委托合同(及房间)找房源的智能锁, 发一个6位密码
        b.route("/work/applyLockPwdAction/temporarypwd", req -> {
            b.user(req);
            JSONObject h = null;
            for (Object o : b.list("waitRentList")) {
                JSONObject it = (JSONObject) o;
                if (it.getString("sfContractId").equals(req.str("sfContractId"))
                        && (isEmpty(req.str("roomId")) || req.str("roomId").equals(it.getString("roomId")))) {
                    h = it;
                }
            }
            if (h == null) {
                return null;
            }
            if (!"1".equals(h.getString("isLock"))) {
                return Backend.fail("该房源未安装智能锁");
            }
            String pwd = String.format("%06d", RANDOM.nextInt(1000000));
            h.put("tempPwd", pwd);
            return Backend.ok(pwd);
        });
        // 查看房源地址: tabInfo 为该房源的地址密钥
        b.route("/houseKeeper/getHouseSecretInfo", req -> {
            b.user(req);
            JSONObject h = b.find("waitRentList", "houseId", req.str("houseId"));
            if (h == null) {
                return null;
            }
            if (!h.getString("houseAddressSecrecy").equals(req.str("tabInfo"))) {
                return Backend.fail("无权查看该房源地址");
            }
            JSONObject d = new JSONObject(true);
            d.put("info", h.getString("houseAddress"));
            d.put("msg", "查看记录已保存");
            return Backend.ok(d);
        });
    }

    /** the request's tenant (tenantId) when it is one of the user's customers, else a Failure */
    private static JSONObject mine(Backend b, Req req) {
        String me = b.user(req).getString("userId");
        JSONObject t = b.find("tenants", "id", req.str("tenantId"));
        if (t == null || !me.equals(t.getString("belongsUserId"))) {
            throw new Backend.Failure("客户不存在");
        }
        return t;
    }

    /** grab list row (RobGuestListBean.DataBean) */
    private static JSONObject rowOf(JSONObject order) {
        JSONObject r = new JSONObject(true);
        r.put("id", order.getString("id"));
        r.put("tenantName", order.getString("tenantName"));
        r.put("projectName", order.getString("projectName"));
        r.put("createTime", order.getString("createTime"));
        return r;
    }

    /** private customer list row (PrivateGuestBean.DataBean); the phone masked */
    private static JSONObject listRow(Backend b, JSONObject t) {
        JSONObject r = new JSONObject(true);
        r.put("id", t.getString("id"));
        r.put("tenantinfoid", Integer.parseInt(t.getString("id")));
        r.put("mstId", toInt(t.getString("orderId")));
        r.put("tenantName", t.getString("tenantName"));
        String phone = nz(t.getString("tenantPhone"));
        r.put("tenantPhone", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        r.put("tenantCode", t.getString("tenantNum"));
        r.put("fewroom", t.getString("fewRoom"));
        r.put("fewtoilet", t.getString("fewToilet"));
        r.put("startprice", t.getBigDecimal("startPrice") == null ? 0 : t.getBigDecimal("startPrice").intValue());
        r.put("endprice", t.getBigDecimal("endPrice") == null ? "" : t.getBigDecimal("endPrice").toPlainString());
        r.put("rentType", t.getString("rentType"));
        r.put("colorOfLight", t.getString("colorOfLight"));
        r.put("projectname", projectName(b, t.getString("projectInfoId")));
        r.put("ordersTime", t.getString("createtime"));
        r.put("orderType", t.getString("orderType"));
        return r;
    }

    /** private customer detail (TenantInfoVO / PrivateGuestDateilsBean.DataBean) */
    private static JSONObject detail(Backend b, JSONObject t) {
        JSONObject d = new JSONObject(true);
        for (String k : t.keySet()) {
            if (!"belongsUserId".equals(k)) {
                d.put(k, t.get(k));
            }
        }
        d.put("orderId", toInt(t.getString("orderId")));
        d.put("tenantSexName", dictName(b, "1010001", t.getString("tenantSex")));
        d.put("tenantSourceTypeName", sourceName(b, t.getString("tenantSourceType")));
        d.put("tenantOccupationName", dictName(b, "10136", t.getString("tenantOccupation")));
        d.put("seeHouseExpectedTimeName", dictName(b, "100020064", t.getString("seeHouseExpectedTime")));
        d.put("intentionLeaseTimeName", dictName(b, "100020065", t.getString("intentionLeaseTime")));
        d.put("rentTypeName", "1".equals(t.getString("rentType")) ? "整租" : "2".equals(t.getString("rentType")) ? "合租" : "");
        JSONObject bc = b.find("businessCircles", "id", t.getString("businessCircleId"));
        d.put("businessCircleName", bc == null ? "" : bc.getString("buscirName"));
        d.put("projectName", projectName(b, t.getString("projectInfoId")));
        d.put("checkInExpectedTimeFmt", t.getString("checkInExpectedTime"));
        if (d.get("lineInfo") == null) {
            d.put("lineInfo", new JSONArray());
        }
        if (d.get("visitPlan") == null) {
            d.put("visitPlan", new JSONArray());
        }
        return d;
    }

    /** viewing record row (AboutRecordBean.DataBean) */
    private static JSONObject recordRow(Backend b, JSONObject plan) {
        JSONObject t = b.find("tenants", "id", plan.getString("tenantId"));
        JSONObject h = house(b, plan);
        JSONObject creator = b.find("users", "userId", plan.getString("creatorId"));
        JSONObject r = new JSONObject(true);
        r.put("id", plan.getIntValue("id"));
        r.put("houseId", plan.getIntValue("houseId"));
        r.put("roomId", plan.getIntValue("roomId"));
        r.put("tenantId", plan.getIntValue("tenantId"));
        r.put("houseCode", h == null ? "" : h.getString("houseCode"));
        r.put("projectName", h == null ? "" : h.getString("projectName"));
        r.put("price", h == null ? "" : h.getString("rentPrice"));
        r.put("tenantName", t == null ? "" : t.getString("tenantName"));
        r.put("tenantPhone", t == null ? "" : t.getString("tenantPhone"));
        r.put("tenantNum", t == null ? "" : t.getString("tenantNum"));
        r.put("creatorName", creator == null ? "" : creator.getString("name"));
        r.put("appointmentTime", plan.getString("visitPlanTime"));
        r.put("visitPlanTime", plan.getString("visitPlanTime"));
        r.put("createtime", plan.getString("visitPlanTime"));
        r.put("isDeal", false);
        return r;
    }

    private static JSONObject house(Backend b, JSONObject plan) {
        for (Object o : b.list("waitRentList")) {
            JSONObject h = (JSONObject) o;
            if (h.getString("houseId").equals(plan.getString("houseId")) && h.getString("roomId").equals(plan.getString("roomId"))) {
                return h;
            }
        }
        return null;
    }

    private static String projectName(Backend b, String projectInfoId) {
        JSONObject p = b.find("plots", "projectInfoId", projectInfoId);
        return p == null ? "" : p.getString("projectName");
    }

    private static String dictName(Backend b, String parent, String id) {
        for (Object o : b.list("dictData")) {
            JSONObject it = (JSONObject) o;
            if (it.getString("parentDictId").equals(parent) && it.getString("id").equals(id)) {
                return it.getString("dictTypeName");
            }
        }
        return "";
    }

    /** "一级-二级-三级" of a third-level customer source id */
    private static String sourceName(Backend b, String id) {
        for (Object o1 : b.list("tenantSources")) {
            JSONObject l1 = (JSONObject) o1;
            for (Object o2 : l1.getJSONArray("getTenantSource")) {
                JSONObject l2 = (JSONObject) o2;
                for (Object o3 : l2.getJSONArray("getTenantSource")) {
                    JSONObject l3 = (JSONObject) o3;
                    if (l3.getString("id").equals(id)) {
                        return l1.getString("dictTypeName") + "-" + l2.getString("dictTypeName") + "-" + l3.getString("dictTypeName");
                    }
                }
            }
        }
        return "";
    }

    private static List<String> present(String... values) {
        List<String> l = new ArrayList<>();
        for (String v : values) {
            if (!isEmpty(v) && !v.trim().isEmpty()) {
                l.add(v.trim());
            }
        }
        return l;
    }

    private static int toInt(String s) {
        try {
            return isEmpty(s) ? 0 : new BigDecimal(s).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
