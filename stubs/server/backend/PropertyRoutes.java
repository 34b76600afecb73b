package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Backend stand-in paths: handover, fees, repairs, cleaning, rent collection, update. */
class PropertyRoutes {
    static void install(Backend b) {
        // 物业交割列表: signType 1 委托, 2 承租
        b.route("/houseKeeper/wyDelivery/wyDeliveryList", req -> {
            b.user(req);
            String signType = "2".equals(req.str("signType")) ? "1000400020006" : "1000400020003";
            return Backend.ok(Backend.page(select(b, "wyDeliveries", "signType", signType), req));
        });
        // 管家物业交割: 合同类型 CF/SF 与交割类型
        b.route("/houseKeeper/mytask/waiting/getPropertySettlementList", req -> {
            b.user(req);
            List<Object> rows = new ArrayList<>();
            for (Object o : select(b, "propertySettlements", "contractType", req.str("ctType"))) {
                if (empty(req.str("psType")) || req.str("psType").equals(((JSONObject) o).getString("propertySettlementType"))) {
                    rows.add(o);
                }
            }
            return Backend.ok(Backend.page(rows, req));
        });
        // 各项费用: 一份合同(及房间)一次交割的费用项
        b.route("/houseKeeper/wyDelivery/wyCostList", req -> {
            b.user(req);
            List<Object> rows = new ArrayList<>();
            for (Object o : b.list("wyCosts")) {
                JSONObject c = (JSONObject) o;
                if (same(c.getString("contractId"), req.str("contractId")) && same(c.getString("roomId"), req.str("roomId"))
                        && same(c.getString("tripType"), req.str("tripType"))) {
                    rows.add(c);
                }
            }
            return Backend.ok(rows);
        });
        // 保存各项费用: 该合同该次交割的费用项换成提交的(项目名、备注为 URL 编码)
        b.route("/houseKeeper/wyDelivery/addCost", req -> {
            b.user(req);
            JSONArray list = req.params.getJSONArray("list");
            if (empty(req.str("contractId")) || list == null) {
                return Backend.fail("缺少合同或费用项");
            }
            synchronized (b) {
                b.list("wyCosts").removeIf(o -> same(((JSONObject) o).getString("contractId"), req.str("contractId"))
                        && same(((JSONObject) o).getString("tripType"), req.str("tripType")));
                for (Object o : list) {
                    JSONObject c = (JSONObject) o;
                    c.put("contractId", req.str("contractId"));
                    c.put("tripType", req.str("tripType"));
                    c.put("projectName", decode(c.getString("projectName")));
                    c.put("remarks", decode(c.getString("remarks")));
                    b.add("wyCosts", c);
                }
            }
            return Backend.ok(null);
        });
        // 保洁: 房屋的费用承担方(租客/业主)
        b.route("/app/api/getCustomerListForHkeeper", req -> {
            b.user(req);
            List<Object> rows = new ArrayList<>();
            for (Object o : b.list("cleaningCustomers")) {
                JSONObject c = (JSONObject) o;
                if (same(c.getString("houseId"), req.str("clnHouseId")) && same(c.getString("clnWhoPayTheBill"), req.str("clnWhoPayTheBill"))) {
                    rows.add(c);
                }
            }
            return Backend.ok(rows);
        });
        b.route("/app/api/addCleaningOrderForHkeeper", req -> {
            JSONObject u = b.user(req);
            if (empty(req.str("clnHouseId")) || empty(req.str("clnWhoPayTheBill")) || empty(req.str("clnExpectedTimeStart").trim())
                    || empty(req.str("clnExpectedTimeEnd")) || empty(req.str("clnContactPhone"))) {
                return Backend.fail("保洁单信息不全");
            }
            JSONObject order = new JSONObject(true);
            order.putAll(req.params);
            order.remove("token");
            for (String k : new String[]{"clnHouseAddr", "clnTargetUsername", "clnContactPerson", "clnRemark"}) {
                order.put(k, decode(order.getString(k)));
            }
            order.put("hkeeperId", u.getString("userId"));
            return Backend.ok(b.save("cleaningOrders", "clnOrderId", order));
        });
        // 收款管理: 按租客名、合同号、款项、逾期、约定付款日期筛选
        b.route("/houseKeeper//mytask/waiting/getSkPlanForSkList", req -> {
            b.user(req);
            String from = req.str("agreePayDateStart");
            String to = req.str("agreePayDateEnd");
            List<Object> rows = new ArrayList<>();
            for (Object o : b.list("skPlans")) {
                JSONObject p = (JSONObject) o;
                String date = p.getString("agreePayDate");
                if (matches(p.getString("userName"), req.str("userName")) && matches(p.getString("contractNo"), req.str("contractNo"))
                        && eq(p, "capitalType", req) && eq(p, "isOverdue", req) && eq(p, "tradeType", req)
                        && (empty(from) || date.compareTo(from) >= 0) && (empty(to) || date.compareTo(to) <= 0)) {
                    rows.add(p);
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("skPlanForSkVO", Backend.page(rows, req));
            data.put("queryTradeType", req.str("tradeType"));
            data.put("queryCapitalType", req.str("capitalType"));
            data.put("queryIsOverdue", req.str("isOverdue"));
            data.put("queryContractNo", req.str("contractNo"));
            data.put("queryAgreePayDateStart", from);
            data.put("queryAgreePayDateEnd", to);
            return Backend.ok(data);
        });
        // 应用更新: 版本信息与安装包(不带 token; 信封为 UpdateBean)
        b.route("/package/find/", req -> {
            JSONObject p = b.find("appPackages", "appId", req.path.substring(req.path.lastIndexOf('/') + 1));
            if (p == null) {
                return Backend.fail("没有该应用");
            }
            JSONObject data = new JSONObject(true);
            data.putAll(p);
            data.remove("content");
            data.remove("file");
            data.put("downloadURL", "https://" + req.host + "/package/download/" + p.getString("file"));
            return Backend.ok(data);
        });
        b.route("/package/download/", req -> {
            JSONObject p = b.find("appPackages", "file", req.path.substring(req.path.lastIndexOf('/') + 1));
            return p == null ? Backend.fail("没有该文件")
                    : new Backend.Raw("application/vnd.android.package-archive", p.getString("content").getBytes(StandardCharsets.UTF_8));
        });
    }

    private static List<Object> select(Backend b, String list, String key, String value) {
        List<Object> rows = new ArrayList<>();
        for (Object o : b.list(list)) {
            if (empty(value) || value.equals(((JSONObject) o).getString(key))) {
                rows.add(o);
            }
        }
        return rows;
    }

    private static boolean eq(JSONObject item, String key, Req req) {
        return empty(req.str(key)) || req.str(key).equals(item.getString(key));
    }

    private static boolean matches(String value, String wanted) {
        return empty(wanted) || (value != null && value.contains(wanted));
    }

    private static boolean same(String a, String b) {
        return String.valueOf(a).equals(String.valueOf(b));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String decode(String s) {
        try {
            return s == null ? null : URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
