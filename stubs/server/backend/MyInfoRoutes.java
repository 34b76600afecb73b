package backend;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in backend (test code): my info, its change and the avatar upload.
 */
class MyInfoRoutes {

    static void install(final Backend b) {
        // 我的信息
        b.route("/houseKeeper/my/myInfo", req -> Backend.ok(info(b.user(req))));
        // 修改我的信息: data={myInfo:{userId, userName, qq, email, mobile, phone, headPic}, ...}
        b.route("/houseKeeper/my/modifyMyInfo", req -> {
            JSONObject u = b.user(req);
            JSONObject my = req.obj("myInfo");
            if (my == null || !u.getString("userId").equals(my.getString("userId"))) {
                return Backend.fail("用户信息有误");
            }
            u.put("name", my.getString("userName"));
            u.put("qq", my.getString("qq"));
            u.put("email", my.getString("email"));
            u.put("mobile", my.getString("mobile"));
            u.put("phone", my.getString("phone"));
            u.put("headPic", my.getString("headPic"));
            return Backend.ok(info(u));
        });
        // 上传图片: 请求体即图片, 回答其地址
        b.route("/uploadPics", req -> req.body.length == 0 ? Backend.fail("图片为空")
                : Backend.ok(b.storeFile(req, req.body, ".jpg", "image/jpeg")));
    }

    /** MyInfoResult.data */
    static JSONObject info(JSONObject u) {
        JSONObject d = new JSONObject(true);
        d.put("userId", u.getString("userId"));
        d.put("username", u.getString("name"));
        d.put("deptname", u.getString("deptname"));
        d.put("level_num", u.getString("level_num"));
        d.put("mobile", u.getString("mobile"));
        d.put("phone", u.getString("phone"));
        d.put("email", u.getString("email"));
        d.put("qq", u.getString("qq"));
        d.put("store", u.getString("store"));
        d.put("headPic", u.getString("headPic"));
        return d;
    }
}
