package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

/** Backend stand-in paths: entrust contract terms and owner details. */
class EntrustSignRoutes {

    /** 业主证件类型: 录入页的下标 (documentType) -> 字典值 */
    private static final String[] DOCUMENT_TYPES = {"1013301", "1013302", "1013303", "1013304", "101330001", "101330002"};

    static void install(final Backend b) {
        // 字典 (付款方式/税率/是否抵押/相寓种类/所有权类型): 按 parentDictId 取
        Backend.Handler dict = req -> {
            b.user(req);
            JSONArray out = new JSONArray();
            for (Object o : b.list("dicts")) {
                JSONObject d = (JSONObject) o;
                if (d.getString("parentDictId").equals(req.str("parentDictId"))) {
                    out.add(d);
                }
            }
            return Backend.ok(out);
        };
        b.route("/app/api/getDictDataPaymentType", dict);
        b.route("/app/api/getDictDataTaxRate", dict);
        b.route("/app/api/v1/getDictData", dict);
        b.route("/api/getDictData", dict);
        // 配置产品的版本, 及全部配置产品 (id 为所属版本)
        b.route("/app/api/getDictDataConfigureVersion", req -> {
            b.user(req);
            return Backend.ok(b.list("configureVersions"));
        });
        b.route("/app/api/getDictDataConfigure", req -> {
            b.user(req);
            return Backend.ok(b.list("configures"));
        });

        // 保存委托合同条款 (表单 saveContract=JSON): 新建或按 contractId 更新
        b.route("/houseKeeper/saveSFContract", req -> {
            JSONObject in = JSON.parseObject(req.str("saveContract"), Feature.OrderedField);
            req.params.put("token", in.getString("token"));
            b.user(req);
            if (isEmpty(in.getString("rentPrice"))) {
                return Backend.fail("请填写委托月租金");
            }
            if (isEmpty(in.getString("startTime"))) {
                return Backend.fail("请选择合同开始日期");
            }
            JSONObject house = b.find("houses", "houseId", in.getString("houseId"));
            JSONObject c = b.find("agreedContracts", "contractId", in.getString("contractId"));
            if (c == null) {
                c = new JSONObject(true);
                c.put("id", b.nextId());
                c.put("contractId", b.nextId());
                if (house != null) {
                    c.put("customerId", "C" + house.getString("houseId"));
                    c.put("customerName", house.getString("ownerName"));
                    c.put("ownerPhoneNo", house.getString("ownerPhone"));
                }
                b.add("agreedContracts", c);
            }
            for (String k : in.keySet()) {
                if (!k.equals("token") && !k.equals("deviceID") && !k.equals("deviceType") && !k.equals("version")
                        && !k.equals("contractId")) {
                    c.put(k, in.get(k));
                }
            }
            c.put("isMortgageName", dictName(b, c.getString("isMortgage")));
            c.put("homeTypeXYName", dictName(b, c.getString("homeTypeXY")));
            JSONObject version = b.find("configureVersions", "dictId", c.getString("configureVersion"));
            c.put("configureVersionName", version == null ? "" : version.getString("name"));
            JSONObject conf = b.find("configures", "dictId", c.getString("configure"));
            c.put("configureName", conf == null ? "" : conf.getString("name"));
            // 保存后去签约页面所需的信息
            JSONObject answer = Backend.ok(new JSONObject(true));
            answer.put("success", "true");
            answer.getJSONObject("data").put("id", c.getString("id"));
            answer.put("contractid", c.getString("contractId"));
            answer.put("houseid", c.getString("houseId"));
            answer.put("customerid", c.getString("customerId"));
            answer.put("customername", c.getString("customerName"));
            answer.put("customerphone", c.getString("ownerPhoneNo"));
            return answer;
        });

        // 委托合同详情 (条款及业主信息): 按 id=contractId
        b.route("/houseKeeper/agreed/agreedDetail", req -> {
            b.user(req);
            // 只给签约任务时, 查该任务的合同
            JSONObject sign = isEmpty(req.str("id")) ? b.find("signTasks", "signId", req.str("signId")) : null;
            JSONObject c = b.find("agreedContracts", "contractId", sign != null ? sign.getString("contractId") : req.str("id"));
            return c == null ? Backend.fail("合同不存在") : Backend.ok(c);
        });

        // 签约中的房源: 产权信息不打码 (房源的详情和编辑表单带 isPublic, 打码如 ListingRoutes)
        b.route("/houseKeeper/houseManager/getHouseById", req -> {
            b.user(req);
            JSONObject house = b.find("houses", "houseId", req.str("houseId"));
            if (house == null || req.str("isPublic") != null
                    || b.find("agreedContracts", "houseId", req.str("houseId")) == null) {
                return null;
            }
            return Backend.ok(house);
        });

        // 补全业主/产权/收款信息 (表单 data=JSON, 其 data 为业主本人): 存入合同, 详情再显示
        b.route("/houseKeeper/completeCustomerInfo", req -> {
            b.user(req);
            JSONObject owner = req.params.getJSONObject("data");
            JSONObject c = owner == null ? null : b.find("agreedContracts", "id", owner.getString("id"));
            if (c == null) {
                return Backend.fail("合同不存在");
            }
            c.put("customerName", owner.getString("ownerName"));
            if (!isEmpty(owner.getString("contact"))) {
                c.put("ownerPhoneNo", owner.getString("contact"));
            }
            int type = Integer.parseInt(owner.getString("documentType"));
            c.put("certificatesType", DOCUMENT_TYPES[type]);
            c.put("certificatesCode", owner.getString("documentNo"));
            for (String k : new String[]{"ownerAddress", "ownerType", "signatory", "agentPeople",
                    "agentCertificateType", "agentCertificateNo"}) {
                c.put(k, owner.getString(k));
            }
            for (String k : new String[]{"openType", "openIdentify", "accountType", "inProvince", "inCity",
                    "ownershipType", "otherOwnershipType", "otherCertificateName", "propertyAddress",
                    "houseCertificateType", "countPeople", "openPeople", "bankName", "branchName",
                    "bankAccount", "signStatus"}) {
                c.put(k, req.str(k));
            }
            c.put("houseCertificateNO", req.str("houseCertificateNo"));
            c.put("listSFHouseCertificateVO", req.params.getJSONArray("listSFHouseCertificate"));
            JSONArray others = new JSONArray();
            JSONArray sent = req.params.getJSONArray("otherOwner");
            if (sent != null) {
                for (Object o : sent) {
                    JSONObject co = (JSONObject) o;
                    JSONObject saved = new JSONObject(true);
                    saved.put("ownerName", co.getString("ownerName"));
                    saved.put("certificatesType", DOCUMENT_TYPES[Integer.parseInt(co.getString("idIndex"))]);
                    saved.put("certificatesCode", co.getString("certificatesCode"));
                    others.add(saved);
                }
            }
            c.put("otherOwner", others);
            return Backend.ok(null);
        });
    }

    private static String dictName(Backend b, String id) {
        JSONObject d = b.find("dicts", "id", id);
        return d == null ? "" : d.getString("dictTypeName");
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
