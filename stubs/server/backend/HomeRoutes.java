package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Backend stand-in paths: home dashboards, profile, messages, push. */
class HomeRoutes {
    static void install(final Backend b) {
        // 首页轮播图: 未删除的, 按 sortBy 排序
        b.route("/mobileAPI/bannerDetailsAction/bannerListForXyWork", req -> {
            b.user(req);
            List<JSONObject> list = new ArrayList<>();
            for (Object o : b.list("banners")) {
                JSONObject banner = (JSONObject) o;
                if (banner.getIntValue("isDel") == 0) {
                    list.add(banner);
                }
            }
            list.sort((x, y) -> x.getString("sortBy").compareTo(y.getString("sortBy")));
            return Backend.ok(list);
        });
        // 待办总览角标: 待办总览页所列的待审数
        b.route("/houseKeeper/houseManager/getAuditCount", req -> {
            b.user(req);
            return Backend.ok(String.valueOf(TodoRoutes.waitingEvaluates(b) + TodoRoutes.waitingLockPwds(b)));
        });
        // 消息中心: 我的消息, 按 pageNum 分页
        b.route("/houseKeeper/houseManager/getAllMessageList", req -> {
            JSONObject u = b.user(req);
            return Backend.ok(Backend.page(mine(b, u), req));
        });
        // 删除消息: messageId 为一条的 id, 或 "ALL" 删除 first_type 类的全部
        b.route("/messageService/v1/deleteMyPushMessage", req -> {
            JSONObject u = b.user(req);
            String id = req.str("messageId");
            JSONArray all = b.list("messages");
            int removed = 0;
            for (JSONObject m : mine(b, u)) {
                if ("ALL".equals(id) ? m.getString("first_type").equals(req.str("first_type"))
                        : m.getString("id").equals(id)) {
                    all.remove(m);
                    removed++;
                }
            }
            return removed == 0 && !"ALL".equals(id) ? Backend.fail("消息不存在") : Backend.ok(null);
        });
    }

    private static List<JSONObject> mine(Backend b, JSONObject u) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : b.list("messages")) {
            JSONObject m = (JSONObject) o;
            if (u.getString("userId").equals(m.getString("userId"))) {
                list.add(m);
            }
        }
        return list;
    }
}
