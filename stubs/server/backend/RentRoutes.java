package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/** Backend stand-in paths: vacant houses, pricing, lease start, lock passwords. */
class RentRoutes {

    /** plot coordinates are stored as degrees times this factor */
    private static final double SCALE = 100000;
    private static final Random RANDOM = new Random();

    static void install(final Backend b) {
        // 待租地图中心: 登录人所在门店的位置; 没有门店时为空, 由定位代替
        b.route("/houseKeeper/appProjectInfoRentMapAction/rentCentre", req -> {
            JSONObject u = b.user(req);
            JSONObject centre = b.find("rentCentres", "store", u.getString("store"));
            JSONObject data = new JSONObject(true);
            data.put("x", centre == null ? "" : centre.getString("x"));
            data.put("y", centre == null ? "" : centre.getString("y"));
            return Backend.ok(data);
        });
        // 可视范围内的小区及其符合筛选的待租房源数 (不带token)
        b.route("/houseKeeper/appProjectInfoRentMapAction/rentHouse", req -> {
            double leftX = dbl(req.str("leftX")), leftY = dbl(req.str("leftY"));
            double rightX = dbl(req.str("rightX")), rightY = dbl(req.str("rightY"));
            JSONArray data = new JSONArray();
            for (Object o : b.list("rentPlots")) {
                JSONObject plot = (JSONObject) o;
                double x = dbl(plot.getString("x")) / SCALE, y = dbl(plot.getString("y")) / SCALE;
                if (x < leftX || x > rightX || y < leftY || y > rightY) {
                    continue;
                }
                int count = 0;
                for (Object h : b.list("rentHouses")) {
                    JSONObject house = (JSONObject) h;
                    if (plot.getString("projectInfoId").equals(house.getString("projectId"))
                            && matches(house, req.str("rentType"), req.str("houseType"), req.str("rentPriceStart"),
                            req.str("rentPriceeEnd"), req.str("vacantStartDate"))) {
                        count++;
                    }
                }
                if (count > 0) {
                    JSONObject m = new JSONObject(true);
                    m.put("projectInfoId", plot.getString("projectInfoId"));
                    m.put("projectName", plot.getString("projectName"));
                    m.put("areaName", plot.getString("projectName"));
                    m.put("businesscircleId", plot.getString("businesscircleId"));
                    m.put("buscirName", plot.getString("buscirName"));
                    m.put("x", plot.getString("x"));
                    m.put("y", plot.getString("y"));
                    m.put("countNum", count);
                    data.add(m);
                }
            }
            return Backend.ok(data);
        });
        // 待租房源列表: 按请求的筛选项过滤, 按pageNum分页
        b.route("/houseKeeper/v1/waitRentListNew", req -> {
            b.user(req);
            List<JSONObject> found = new ArrayList<>();
            for (Object o : b.list("rentHouses")) {
                JSONObject house = (JSONObject) o;
                if (has(req.str("projectId"), house.getString("projectId"))
                        && has(req.str("houseCode"), house.getString("houseCode"))
                        && oneOf(req.str("subwayLine"), house.getString("subwayLine"))
                        && oneOf(req.str("subwayStation"), house.getString("subwayStation"))
                        && oneOf(req.str("businessCircle"), house.getString("businessCircle"))
                        && oneOf(req.str("cfPricingStatus"), pricingStatus(house))
                        && oneOf(req.str("houseBelongs"), house.getString("houseBelongs"))
                        && oneOf(req.str("fireFlag"), house.getString("fireFlag"))
                        && oneOf(req.str("surveyStatus"), house.getString("surveyStatus"))
                        && matches(house, req.str("rentType"), req.str("fewRoom"), req.str("priceStart"),
                        req.str("priceEnd"), req.str("vacantStartDate"))) {
                    found.add(house);
                }
            }
            return Backend.ok(Backend.page(found, req));
        });
        // 待租房源详情
        b.route("/houseKeeper/v1/waitRentDetailNew", req -> {
            b.user(req);
            JSONObject house = house(b, req);
            if (house == null) {
                return Backend.fail("房源不存在", "502");
            }
            JSONObject data = new JSONObject(true);
            data.putAll(house);
            data.put("isPricing", isEmpty(house.getString("rentPrice")) ? "1" : "2");
            JSONArray rooms = new JSONArray();
            for (Object o : b.list("rentHouses")) {
                JSONObject r = (JSONObject) o;
                if (r.getString("houseId").equals(house.getString("houseId")) && !"0".equals(r.getString("roomId"))) {
                    JSONObject room = new JSONObject(true);
                    room.put("roomId", r.getString("roomId"));
                    room.put("roomName", r.getString("roomName"));
                    room.put("roomArea", r.getString("roomArea"));
                    room.put("roomOrientation", r.getString("roomOrientation"));
                    room.put("rentPrice", r.getString("rentPrice"));
                    rooms.add(room);
                }
            }
            data.put("roomInfo", rooms);
            return Backend.ok(data);
        });
        // 定价/调价页的数据
        b.route("/cfContract/cfContractWork/appWorkAddCfPrepricing", req -> {
            b.user(req);
            JSONObject house = house(b, req);
            if (house == null) {
                return Backend.fail("房源不存在");
            }
            JSONObject data = new JSONObject(true);
            data.putAll(house);
            boolean priced = !isEmpty(house.getString("rentPrice"));
            data.put("dj", priced);
            data.put("minRentPriceZz", house.getString("rentPrice"));
            data.put("minRentPriceFz", house.getString("rentPrice"));
            data.put("roomPrice", roomPrice(b, house));
            JSONObject payType = payType(b, house.getString("payTypeCode"));
            data.put("lastPayTypeZz", payType);
            data.put("lastPayTypeFz", payType);
            data.put("payTypeList", b.list("rentPayTypes"));
            return Backend.ok(data);
        });
        // 保存定价前的检查: 通过时data为请用户确认的提示
        b.route("/cfContract/cfContractWork/ajaxCheckCanSavePrice", req -> {
            b.user(req);
            JSONObject house = house(b, req);
            String error = checkPrice(house, req);
            if (error != null) {
                return Backend.fail(error);
            }
            return Backend.ok("确定最低租金" + req.str("minRentPrice") + "元/月、最短租期"
                    + req.str("shortLease") + "个月吗?");
        });
        // 保存定价: 详情和列表随后显示新的租金
        b.route("/cfContract/cfContractWork/ajaxSaveCfPrePricing", req -> {
            b.user(req);
            JSONObject house = house(b, req);
            String error = checkPrice(house, req);
            if (error != null) {
                return Backend.fail(error);
            }
            JSONObject payType = payType(b, req.str("publishPayType"));
            house.put("rentPrice", String.valueOf(Integer.parseInt(req.str("minRentPrice"))));
            house.put("monthTotal", req.str("shortLease"));
            house.put("payTypeCode", payType.getString("code"));
            house.put("payType", payType.getString("name"));
            return Backend.ok(null);
        });
        // 能否签承租合同: 未定价的房源不能签
        b.route("/cfContract/cfContractWork/checkIsCanSignCfContract", req -> {
            b.user(req);
            JSONObject house = house(b, req);
            if (house == null) {
                return Backend.fail("房源不存在");
            }
            if (isEmpty(house.getString("rentPrice"))) {
                return Backend.fail("房源未定价,不能签约");
            }
            return Backend.ok(null);
        });
        // 待租房源的行政地址: tabInfo 为字段名; 不是待租房源的交给其他区域
        b.route("/houseKeeper/getHouseSecretInfo", req -> {
            b.user(req);
            return Backend.secret(b.find("rentHouses", "houseId", req.str("houseId")), req.str("tabInfo"));
        });
        // 申请临时密码的原因
        // 临时密码: 需要原因和申请人的位置, 生成6位密码并记下申请
        b.route("/work/applyLockPwdAction/temporarypwd", req -> {
            JSONObject u = b.user(req);
            if (b.find("lockPwdReasons", "reasonId", req.str("applyReason")) == null) {
                return Backend.fail("请选择申请原因");
            }
            if (dbl(req.str("x")) == 0 || dbl(req.str("y")) == 0) {
                return Backend.fail("未获取到您的位置,请开启定位");
            }
            String pwd = String.format("%06d", RANDOM.nextInt(1000000));
            JSONObject apply = new JSONObject(true);
            apply.put("sfContractId", req.str("sfContractId"));
            apply.put("roomId", req.str("roomId"));
            apply.put("applyReason", req.str("applyReason"));
            apply.put("x", req.str("x"));
            apply.put("y", req.str("y"));
            apply.put("username", u.getString("username"));
            apply.put("password", pwd);
            b.add("lockPwdApplies", apply);
            JSONObject ok = Backend.ok(pwd);
            ok.put("error", "密码30分钟内有效");
            return ok;
        });
    }

    /** the stored vacant house or room the request's houseId and roomId name */
    private static JSONObject house(Backend b, Req req) {
        return house(b, req.str("houseId"), req.str("roomId"));
    }

    /** the stored vacant house or room (no roomId: the whole house) */
    static JSONObject house(Backend b, String houseId, String roomId) {
        String room = isEmpty(roomId) ? "0" : roomId;
        for (Object o : b.list("rentHouses")) {
            JSONObject h = (JSONObject) o;
            if (h.getString("houseId").equals(houseId) && h.getString("roomId").equals(room)) {
                return h;
            }
        }
        return null;
    }

    /** the room's part of the entrust price (sfPrice) by its share of the area of the house's rooms; a whole house: all of it */
    private static String roomPrice(Backend b, JSONObject room) {
        if ("0".equals(room.getString("roomId"))) {
            return room.getString("sfPrice");
        }
        double area = 0;
        for (Object o : b.list("rentHouses")) {
            JSONObject r = (JSONObject) o;
            if (r.getString("houseId").equals(room.getString("houseId")) && !"0".equals(r.getString("roomId"))) {
                area += dbl(r.getString("roomArea"));
            }
        }
        return String.valueOf(Math.round(dbl(room.getString("sfPrice")) * dbl(room.getString("roomArea")) / area));
    }

    private static String checkPrice(JSONObject house, Req req) {
        if (house == null) {
            return "房源不存在";
        }
        String price = req.str("minRentPrice");
        if (isEmpty(price) || !price.matches("\\d+")) {
            return "请填写最低租金价格";
        }
        if (Integer.parseInt(price) <= Integer.parseInt(house.getString("checkMinPrice"))) {
            return "定价过低,请重新定价";
        }
        if (isEmpty(req.str("shortLease")) || !req.str("shortLease").matches("\\d+")) {
            return "请填写最短租期";
        }
        return null;
    }

    private static JSONObject payType(Backend b, String code) {
        JSONObject p = b.find("rentPayTypes", "code", code);
        return p != null ? p : b.list("rentPayTypes").getJSONObject(0);
    }

    /** 1000200490001 已定价, 1000200490003 未定价 */
    private static String pricingStatus(JSONObject house) {
        return isEmpty(house.getString("rentPrice")) ? "1000200490003" : "1000200490001";
    }

    /** the filters the map and the list share; empty ones don't filter */
    private static boolean matches(JSONObject house, String rentType, String rooms, String priceStart,
                                   String priceEnd, String vacantDate) {
        if (!oneOf(rentType, house.getString("rentType"))) {
            return false;
        }
        if (!isEmpty(rooms)) {
            int n = (int) dbl(house.getString("fewRoom"));
            boolean any = false;
            for (String r : rooms.split("[,|]")) {
                int want = (int) dbl(r);
                any |= want >= 4 ? n >= 4 : n == want;
            }
            if (!any) {
                return false;
            }
        }
        String price = house.getString("rentPrice");
        if ((!isEmpty(priceStart) || !isEmpty(priceEnd)) && isEmpty(price)) {
            return false;
        }
        if (!isEmpty(priceStart) && dbl(price) < dbl(priceStart)) {
            return false;
        }
        if (!isEmpty(priceEnd) && dbl(price) > dbl(priceEnd)) {
            return false;
        }
        // 选定日期时已空置的房源
        return isEmpty(vacantDate) || house.getString("vacantStartDate").compareTo(vacantDate) <= 0;
    }

    /** an empty filter lets all pass; else the value is one of the filter's "," or "|" parts */
    private static boolean oneOf(String filter, String value) {
        return isEmpty(filter) || Arrays.asList(filter.split("[,|]")).contains(value);
    }

    private static boolean has(String filter, String value) {
        return isEmpty(filter) || (value != null && value.contains(filter));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static double dbl(String s) {
        try {
            return isEmpty(s) ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
