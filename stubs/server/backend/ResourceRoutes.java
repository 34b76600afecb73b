package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Backend stand-in paths: house resources, histories, colleagues, locks, news. */
class ResourceRoutes {
    static void install(Backend b) {
        // 房源沟通记录: houseid 与 type (1 业主, 2 租客) 的记录, 新的在前, 分页
        b.route("/houseKeeper/contactResultList", req -> {
            b.user(req);
            List<Object> rows = new ArrayList<>();
            for (Object o : b.list("contactResults")) {
                JSONObject c = (JSONObject) o;
                if (same(c.getString("houseId"), req.str("houseid")) && same(c.getString("type"), req.str("type"))) {
                    rows.add(c);
                }
            }
            Collections.reverse(rows);
            return Backend.ok(Backend.page(rows, req));
        });
        // 保存沟通结果 (表单 data=JSON); resultType 为字典项 id (业主推荐等只有结果文字), id 为所沟通的单
        b.route("/houseKeeper/v1/saveContactResult", req -> {
            JSONObject u = b.user(req);
            JSONObject dict = b.find("dicts", "id", req.str("resultType"));
            JSONObject c = new JSONObject(true);
            c.put("id", b.nextId());
            c.put("orderId", req.str("id"));
            c.put("houseId", req.str("houseId"));
            c.put("roomId", req.str("roomId"));
            c.put("customId", req.str("customId"));
            c.put("type", req.str("type"));
            c.put("resultType", dict == null ? "" : dict.getString("id"));
            c.put("resultTypeName", dict == null ? "" : dict.getString("dictTypeName"));
            c.put("result", req.str("result"));
            c.put("agreedDate", req.str("agreeddate"));
            c.put("creatorId", u.getString("userId"));
            c.put("creatorName", u.getString("name"));
            c.put("createTime", now());
            b.add("contactResults", c);
            JSONObject order = b.find("entrustOrders", "id", req.str("id"));
            if (order != null) {
                order.put("haveContactResult", "Y");
            }
            return Backend.ok(null);
        });
        // 业主沟通记录: 本人记下的业主方 (type 1) 沟通结果, 新的在前, 分页
        b.route("/houseKeeper/houseManager/getListOwnerPhone", req -> {
            JSONObject u = b.user(req);
            List<Object> rows = new ArrayList<>();
            for (Object o : b.list("contactResults")) {
                JSONObject c = (JSONObject) o;
                if ("1".equals(c.getString("type")) && u.getString("userId").equals(c.getString("creatorId"))) {
                    rows.add(c);
                }
            }
            Collections.reverse(rows);
            return Backend.ok(Backend.page(rows, req));
        });
        // 房源的业主合同 / 租客合同 (给了业主、租客 id 时只要该人的)
        b.route("/houseKeeper/getContractListByOwnerId", req -> contracts(b, req, "owner", req.str("ownerId")));
        b.route("/houseKeeper/getContractListByTenantId", req -> contracts(b, req, "tenant", req.str("tenantId")));
        // 隐号拨打: 记下主叫与被叫
        b.route("/houseKeeper/dail", req -> {
            b.user(req);
            if (empty(req.str("toPhone"))) {
                return Backend.fail("被叫号码为空");
            }
            JSONObject call = new JSONObject(true);
            call.put("fromPhone", req.str("fromPhone"));
            call.put("toPhone", req.str("toPhone"));
            b.add("calls", call);
            return Backend.ok(null);
        });

        // 同事: 按大区/组团/门店/店组筛, 电话、姓名 (URL 编码) 含所填
        b.route("/houseKeeper/getColleagueList", req -> {
            b.user(req);
            String name = empty(req.str("userName")) ? "" : URLDecoder.decode(req.str("userName"), "utf-8");
            String mobile = req.str("mobile") == null ? "" : req.str("mobile");
            JSONArray out = new JSONArray();
            for (Object o : b.list("colleagues")) {
                JSONObject c = (JSONObject) o;
                if (match(c, "dqRegionId", req) && match(c, "ztRegionId", req) && match(c, "mdRegionId", req)
                        && match(c, "storeId", req) && c.getString("userName").contains(name)
                        && c.getString("mobile").contains(mobile)) {
                    out.add(c);
                }
            }
            return Backend.ok(out);
        });
        // 区域: 某类的全部 (1 大区), 或某区域的下级
        b.route("/region/getAllRegion", req -> {
            b.user(req);
            return Backend.ok(regions(b, "regionType", req.str("regionType")));
        });
        b.route("/region/getChildRegion", req -> {
            b.user(req);
            return Backend.ok(regions(b, "parentRegionId", req.str("parentRegionId")));
        });

        // 我的智能锁: 本人名下的锁按小区分组
        b.route("/houseKeeper/smartlock/smartlockList", req -> {
            JSONObject u = b.user(req);
            Map<String, JSONArray> groups = new LinkedHashMap<>();
            for (Object o : b.list("smartLocks")) {
                JSONObject l = (JSONObject) o;
                if (u.getString("userId").equals(l.getString("userId"))) {
                    groups.computeIfAbsent(l.getString("projectName"), k -> new JSONArray()).add(l);
                }
            }
            JSONArray out = new JSONArray();
            for (Map.Entry<String, JSONArray> e : groups.entrySet()) {
                JSONObject g = new JSONObject(true);
                g.put("projectName", e.getKey());
                g.put("smartLockList", e.getValue());
                out.add(g);
            }
            return Backend.ok(out);
        });

        // 我的推送消息: 新的在前, 分页
        b.route("/messageService/myPushMessage", req -> {
            JSONObject u = b.user(req);
            List<Object> rows = new ArrayList<>();
            for (Object o : b.list("pushMessages")) {
                if (u.getString("userId").equals(((JSONObject) o).getString("userId"))) {
                    rows.add(o);
                }
            }
            Collections.reverse(rows);
            return Backend.ok(Backend.page(rows, req));
        });
        // 删除推送消息: type "all" 删本人全部, 否则删 list 中的
        b.route("/houseKeeper/deletPushMessage", req -> {
            JSONObject u = b.user(req);
            boolean all = "all".equals(req.str("type"));
            JSONArray ids = req.params.getJSONArray("list");
            if (!all && (ids == null || ids.isEmpty())) {
                return Backend.fail("请选择要删除的消息");
            }
            synchronized (b) {
                b.list("pushMessages").removeIf(o -> {
                    JSONObject m = (JSONObject) o;
                    return u.getString("userId").equals(m.getString("userId"))
                            && (all || ids.contains(m.getString("id")));
                });
            }
            return Backend.ok(null);
        });

        // 私信列表页 (网页): 本人收到的私信
        b.route("/houseKeeper/privateLeter/privateLeterLists", req -> {
            JSONObject u = b.user(req);
            StringBuilder html = new StringBuilder("<html><body><h3>私信</h3><ul>");
            for (Object o : b.list("privateLetters")) {
                JSONObject p = (JSONObject) o;
                if (u.getString("userId").equals(p.getString("userId"))) {
                    html.append("<li>").append(p.getString("title")).append(" ")
                            .append(p.getString("content")).append("</li>");
                }
            }
            html.append("</ul></body></html>");
            return new Backend.Raw("text/html;charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
        });

        // 实勘: 房源的房间类别与已存的图片; 保存时整体替换该房源的图片
        b.route("/contactResult/getSeeSign", req -> {
            b.user(req);
            JSONObject house = b.find("seeSignHouses", "houseId", req.str("houseId"));
            if (house == null) {
                return Backend.fail("房源不存在");
            }
            JSONObject d = new JSONObject(true);
            d.put("picInfoList", house.getJSONArray("picInfoList"));
            d.put("displayRoomList", house.getJSONArray("displayRoomList"));
            return Backend.ok(d);
        });
        b.route("/contactResult/saveSeeSign", req -> {
            b.user(req);
            JSONObject house = b.find("seeSignHouses", "houseId", req.str("houseId"));
            if (house == null) {
                return Backend.fail("房源不存在");
            }
            JSONArray pics = req.params.getJSONArray("picInfoList");
            house.put("picInfoList", pics == null ? new JSONArray() : pics);
            return Backend.ok(null);
        });
    }

    private static Object contracts(Backend b, Req req, String kind, String personId) {
        b.user(req);
        JSONArray out = new JSONArray();
        for (Object o : b.list("houseContracts")) {
            JSONObject c = (JSONObject) o;
            if (kind.equals(c.getString("kind")) && same(c.getString("houseId"), req.str("houseId"))
                    && (empty(personId) || personId.equals(c.getString("personId")))) {
                out.add(c);
            }
        }
        return Backend.ok(out);
    }

    private static JSONArray regions(Backend b, String key, String value) {
        JSONArray out = new JSONArray();
        for (Object o : b.list("regions")) {
            JSONObject r = (JSONObject) o;
            if (r.getString(key) != null && r.getString(key).equals(value)) {
                out.add(r);
            }
        }
        return out;
    }

    /** an empty filter field matches all */
    private static boolean match(JSONObject item, String key, Req req) {
        return empty(req.str(key)) || req.str(key).equals(item.getString(key));
    }

    private static boolean same(String a, String b) {
        return a != null && a.equals(b);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
