package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Backend stand-in paths: listings, house details, add a house, evaluations. */
class ListingRoutes {

    /** private listings one agent may hold */
    static final int PRIVATE_TOPLIMIT = 20;
    /** the secret fields a detail names by their *Secrecy key */
    static final String[] SECRETS = {"ownerPhone", "homePhone", "agencyPhone", "adminAddress", "propertyAddress"};

    static void install(final Backend b) {
        final Set<String> viewed = new HashSet<>();

        // 私盘: my private houses, searchWord in plot, code or owner
        b.route("/houseKeeper/houseManager/getListHousePrivate", req -> {
            String me = b.user(req).getString("userId");
            String word = req.str("searchWord");
            List<JSONObject> out = new ArrayList<>();
            for (Object o : b.list("houses")) {
                JSONObject h = (JSONObject) o;
                if (me.equals(h.getString("recordcreatorid")) && !"true".equals(h.getString("isPublic"))
                        && matches(h, word)) {
                    out.add(row(h));
                }
            }
            return Backend.ok(Backend.page(out, req));
        });
        // 公盘: public houses, of one plot when projectId is given
        b.route("/house/listHousePublic", req -> {
            b.user(req);
            String project = req.str("projectId");
            List<JSONObject> out = new ArrayList<>();
            for (Object o : b.list("houses")) {
                JSONObject h = (JSONObject) o;
                if ("true".equals(h.getString("isPublic"))
                        && (project == null || project.isEmpty() || project.equals(h.getString("projectInfoId")))) {
                    out.add(row(h));
                }
            }
            return Backend.ok(Backend.page(out, req));
        });
        // 房源详情 (also the edit form's load): secrets masked, named by their *Secrecy keys
        b.route("/houseKeeper/houseManager/getHouseById", req -> {
            b.user(req);
            JSONObject h = b.find("houses", "houseId", req.str("houseId"));
            if (h == null) {
                return Backend.fail("房源不存在");
            }
            JSONObject d = (JSONObject) h.clone();
            for (String k : SECRETS) {
                String v = h.getString(k);
                if (v != null && !v.isEmpty()) {
                    d.put(k, mask(v));
                    d.put(k + "Secrecy", k);
                }
            }
            d.put("ownerPhoneDefault", d.getString("ownerPhone"));
            // the edit form gets the numbers it checks and sends back
            return Backend.ok("true".equals(req.str("isEdit")) ? h : d);
        });
        // 查看业主电话/地址 (getHouseSecretInfo): LeaseContractRoutes answers it for the houses
        // 家具/家电字典
        b.route("/owner/dictInfo", req -> {
            b.user(req);
            JSONObject d = new JSONObject(true);
            d.put("listJJ", b.list("furniture"));
            d.put("listJD", b.list("appliances"));
            return Backend.ok(d);
        });
        // 保存房源 (and launch signing): data={id, ownerName, ownerPhone, homePhone, data:{houseId, ...}}
        b.route("/houseKeeper/lauchSign", req -> {
            JSONObject u = b.user(req);
            JSONObject in = req.obj("data");
            JSONObject h = b.find("houses", "houseId", in.getString("houseId"));
            if (h == null) {
                if (privateCount(b, u) >= PRIVATE_TOPLIMIT) {
                    return Backend.fail("私盘房源已达上限" + PRIVATE_TOPLIMIT + "套");
                }
                JSONObject p = b.find("plots", "projectInfoId", in.getString("projectId"));
                String id = b.nextId();
                h = new JSONObject(true);
                h.put("id", Integer.valueOf(id));
                h.put("houseId", id);
                h.put("houseCode", "FY" + id);
                h.put("recordcreatorid", u.getString("userId"));
                h.put("isPublic", "false");
                h.put("projectInfoId", p == null ? null : Long.valueOf(p.getString("projectInfoId")));
                h.put("projectId", h.get("projectInfoId"));
                h.put("projectName", p == null ? in.getString("projectName") : p.getString("projectName"));
                h.put("floorNO", in.getString("buildingNo"));
                h.put("unit", in.getString("unitNo"));
                h.put("floor", in.getString("floor"));
                h.put("houseNO", in.getString("roomNo"));
                h.put("buildingHouseId", in.getString("buildingHouseId"));
                h.put("estimateFlag", "0");
                h.put("evaluateAssessNum", 0);
                b.add("houses", h);
            }
            h.put("ownerName", req.str("ownerName"));
            for (String k : new String[]{"ownerPhone", "homePhone"}) {
                String v = req.str(k);
                if (v != null && !v.contains("*")) {
                    h.put(k, v);
                }
            }
            String[] few = in.getString("layout").split("[室厅卫厨]");
            h.put("fewRoom", few[0]);
            h.put("fewHall", few[1]);
            h.put("fewToilet", few[2]);
            h.put("fewKitchen", few[3]);
            h.put("area", in.getString("space"));
            h.put("commissionPrice", in.getString("commissionPrice"));
            h.put("propertyAddress", in.getString("propertyAddress"));
            h.put("registrarType", in.getString("registrarType"));
            h.put("registrarTypeName", "2".equals(in.getString("registrarType")) ? "代理人" : "业主");
            h.put("agencyName", in.getString("agencyName"));
            h.put("agencyPhone", in.getString("agencyPhone"));
            h.put("ownershipType", in.getString("ownershipType"));
            h.put("houseCreator", in.getString("houseCreator"));
            h.put("indoors", in.getString("insidePlant"));
            h.put("indoorsJJ", in.getString("insidePlantJJ"));
            JSONObject o = b.find("orientations", "id", in.getString("houseOrientation"));
            if (o != null) {
                h.put("houseOrientation", o.getString("id"));
                h.put("houseOrientationName", o.getString("name"));
            }
            JSONObject ok = Backend.ok(null);
            ok.put("houseId", h.getString("houseId"));
            return ok;
        });
        // 添加房源的级联: 小区 -> 楼号 -> 单元 -> 楼层 -> 房号 -> 房间信息
        b.route("/getBuildingInfoList", req -> {
            b.user(req);
            List<JSONObject> out = new ArrayList<>();
            for (Object o : b.list("buildings")) {
                JSONObject x = (JSONObject) o;
                if (x.getString("projectInfoId").equals(req.str("id"))) {
                    out.add(pick(x.getString("id"), x.getString("name")));
                }
            }
            return Backend.ok(out);
        });
        b.route("/getUnitList", req -> {
            b.user(req);
            List<JSONObject> out = new ArrayList<>();
            for (Object o : b.list("units")) {
                JSONObject x = (JSONObject) o;
                if (x.getString("buildingId").equals(decode(req.str("floorNO")))) {
                    out.add(pick(x.getString("id"), x.getString("name")));
                }
            }
            return Backend.ok(out);
        });
        b.route("/getLouCengList", req -> {
            b.user(req);
            List<JSONObject> out = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            for (Object o : b.list("rooms")) {
                JSONObject x = (JSONObject) o;
                if (x.getString("unitId").equals(decode(req.str("unit"))) && seen.add(x.getString("floor"))) {
                    out.add(pick(x.getString("floor"), x.getString("floor")));
                }
            }
            return Backend.ok(out);
        });
        b.route("/getHouseNOList", req -> {
            b.user(req);
            List<JSONObject> out = new ArrayList<>();
            for (Object o : b.list("rooms")) {
                JSONObject x = (JSONObject) o;
                JSONObject unit = b.find("units", "id", x.getString("unitId"));
                if (unit.getString("buildingId").equals(decode(req.str("floorNO")))
                        && unit.getString("name").equals(decode(req.str("unit")))
                        && x.getString("floor").equals(decode(req.str("floor")))) {
                    out.add(pick(x.getString("buildingHouseId"), x.getString("houseNO")));
                }
            }
            return Backend.ok(out);
        });
        // 房间信息: the listing of the room when there is one, else what its building tells
        b.route("/getBuildingHouseMsg", req -> {
            b.user(req);
            JSONObject room = b.find("rooms", "buildingHouseId", req.str("buildingHouseId"));
            if (room == null) {
                return Backend.fail("没有该房间");
            }
            JSONObject h = b.find("houses", "buildingHouseId", room.getString("buildingHouseId"));
            if (h != null) {
                JSONObject d = (JSONObject) h.clone();
                d.put("ownerPhoneDefault", mask(h.getString("ownerPhone")));
                return Backend.ok(d);
            }
            JSONObject unit = b.find("units", "id", room.getString("unitId"));
            JSONObject building = b.find("buildings", "id", unit.getString("buildingId"));
            JSONObject d = new JSONObject(true);
            d.put("projectInfoId", building.getString("projectInfoId"));
            d.put("buildingHouseId", room.getString("buildingHouseId"));
            d.put("totalFloor", building.getString("totalFloor"));
            d.put("elevatorInfo", building.getString("elevatorInfo"));
            d.put("heating", building.getString("heating"));
            return Backend.ok(d);
        });
        b.route("/houseKeeper/getOrientation", req -> {
            b.user(req);
            List<JSONObject> out = new ArrayList<>();
            for (Object o : b.list("orientations")) {
                JSONObject x = (JSONObject) o;
                JSONObject r = new JSONObject(true);
                r.put("id", x.getString("id"));
                r.put("text", x.getString("name"));
                out.add(r);
            }
            return Backend.ok(out);
        });
        // 私盘上限
        b.route("/houseKeeper/houseManager/checkHouseToplimit", req -> {
            return privateCount(b, b.user(req)) >= PRIVATE_TOPLIMIT ? Backend.fail("私盘房源已达上限" + PRIVATE_TOPLIMIT + "套") : Backend.ok(null);
        });
        // 小区: by name
        b.route("/houseKeeper/v1/getProjectListByName", req -> {
            b.user(req);
            String name = req.str("name");
            List<JSONObject> out = new ArrayList<>();
            for (Object o : b.list("plots")) {
                JSONObject p = (JSONObject) o;
                if (name == null || p.getString("projectName").contains(name)) {
                    out.add(p);
                }
            }
            return Backend.ok(out);
        });

        // 录入推荐单: the plot must be in the agent's store, and no sheet of the agent on the house yet
        b.route("/houseKeeper/houseManager/ajaxCheckRegion", req -> {
            JSONObject u = b.user(req);
            JSONObject p = b.find("plots", "projectInfoId", req.str("projectId"));
            if (p == null || !p.getString("store").equals(u.getString("store"))) {
                return Backend.fail("该房源不在您的管辖区域");
            }
            return Backend.ok(null);
        });
        b.route("/houseKeeper/houseManager/checkEvaluate", req -> {
            JSONObject u = b.user(req);
            for (Object o : b.list("evaluations")) {
                JSONObject e = (JSONObject) o;
                if (e.getString("houseId").equals(req.str("houseId"))
                        && u.getString("name").equals(e.getString("recomMender"))) {
                    return Backend.fail("您已录入过该房源的推荐单");
                }
            }
            return Backend.ok(null);
        });
        b.route("/houseKeeper/houseManager/appAddEvaluate", req -> {
            b.user(req);
            return html("<h3>录入推荐单</h3><form>房源 " + req.str("houseId") + "</form>");
        });
        b.route("/houseKeeper/houseManager/upLoadPicture", req -> {
            b.user(req);
            if (req.files.isEmpty()) {
                return Backend.fail("图片为空");
            }
            JSONArray urls = new JSONArray();
            for (Req.Part p : req.files) {
                urls.add(b.storeFile(req, p.bytes, ".jpg", "image/jpeg"));
            }
            return Backend.ok(urls);
        });
        // 推荐单/评估单: a sheet may be looked at once every earlier one of its kind was
        b.route("/houseKeeper/houseManager/getListEvaluate", req -> {
            b.user(req);
            JSONObject d = new JSONObject(true);
            d.put("evaluateVOList", sheets(b, req.str("houseId"), "recommend", viewed));
            d.put("estimateVOList", sheets(b, req.str("houseId"), "estimate", viewed));
            return Backend.ok(d);
        });
        b.route("/houseKeeper/houseManager/appEvalEstiPageTab", req -> {
            b.user(req);
            JSONObject e = b.find("evaluations", "id", req.str("evaluateId"));
            if (e == null) {
                return Backend.fail("单据不存在");
            }
            viewed.add(e.getString("id"));
            return html("<h3>" + e.getString("evaluateCode") + "</h3>");
        });
    }

    static JSONObject pick(String id, String name) {
        JSONObject r = new JSONObject(true);
        r.put("id", id);
        r.put("name", name);
        return r;
    }

    /** the app encodes some of its query values itself */
    static String decode(String v) {
        try {
            return v == null ? "" : java.net.URLDecoder.decode(v, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return v;
        }
    }

    static int privateCount(Backend b, JSONObject u) {
        int n = 0;
        for (Object o : b.list("houses")) {
            JSONObject h = (JSONObject) o;
            if (u.getString("userId").equals(h.getString("recordcreatorid")) && !"true".equals(h.getString("isPublic"))) {
                n++;
            }
        }
        return n;
    }

    static List<JSONObject> sheets(Backend b, String houseId, String kind, Set<String> viewed) {
        List<JSONObject> out = new ArrayList<>();
        boolean open = true;
        for (Object o : b.list("evaluations")) {
            JSONObject e = (JSONObject) o;
            if (e.getString("houseId").equals(houseId) && kind.equals(e.getString("kind"))) {
                JSONObject s = (JSONObject) e.clone();
                s.put("isLook", String.valueOf(open));
                open = viewed.contains(e.getString("id"));
                out.add(s);
            }
        }
        return out;
    }

    static boolean matches(JSONObject h, String word) {
        return word == null || word.isEmpty() || h.getString("projectName").contains(word)
                || h.getString("houseCode").contains(word) || String.valueOf(h.getString("ownerName")).contains(word);
    }

    /** a list row (SipanListBean / PublicBean.DataBean) */
    static JSONObject row(JSONObject h) {
        JSONObject r = new JSONObject(true);
        for (String k : new String[]{"houseId", "recordcreatorid", "projectName", "houseCode", "fewRoom", "fewHall",
                "area", "commissionPrice"}) {
            r.put(k, h.getString(k));
        }
        return r;
    }

    static String mask(String v) {
        return v.length() >= 7 ? v.substring(0, 3) + "****" + v.substring(7) : "****";
    }

    static Backend.Raw html(String body) {
        return new Backend.Raw("text/html;charset=utf-8",
                ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
