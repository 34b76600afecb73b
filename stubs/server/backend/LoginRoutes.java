package backend;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in backend (test code): login and device binding.
 */
class LoginRoutes {

    static void install(final Backend b) {
        // 登录 (LoginActivity 表单 username/password): 校验密码, 发放token
        b.route("/houseKeeper/v1/login", req -> {
            JSONObject u = b.find("users", "username", req.str("username"));
            if (u == null || !u.getString("password").equals(req.str("password"))) {
                return Backend.fail("用户名或密码错误");
            }
            JSONObject data = new JSONObject(true);
            data.put("token", b.newToken(u));
            data.put("loginRole", u.getString("loginRole"));
            data.put("phoneNumber", u.getString("mobile"));
            return Backend.ok(data);
        });
        // 绑定设备: 首次绑定本机, 之后只认这台设备
        b.route("/houseKeeper/my/v1/bindingPhoneEquipment", req -> {
            JSONObject u = b.user(req);
            String device = req.str("deviceID");
            String bound = u.getString("deviceID");
            if (bound == null || bound.isEmpty()) {
                u.put("deviceID", device);
            } else if (!bound.equals(device)) {
                return Backend.fail("该账号已绑定其他设备");
            }
            return Backend.ok(null);
        });
    }
}
