/*
 * Holds the API base address and a table of named alternative server addresses. getServerHost
 * supplies the fixed base that HttpHelper prepends to relative paths. getTestUrl and
 * getTestUrlArray both rebuild the name-to-address table on every call: the first resolves the
 * name saved in preferences, and the second lists all names.
 */
package com.valmedex.zhengzhou.newversion.api;

import android.support.v4.util.ArrayMap;

import com.valmedex.zhengzhou.newversion.utils.LogUtil;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;

import java.util.Map;

/**
 * 服务器Host
 *
 */
public class HostManager {
    /**
     * Package-private, so only code in this package, such as HttpHelper.getAbsoluteApiUrl, reads
     * this base.
     */
    static String getServerHost() {
        return "https://server.example/api";
    }

    private static String getTestUrl(){
        // The name comes from saved preferences with a fixed fallback key; a stored name that is
        // not in the table makes the lookup below return null.
        String testUrlName = SpUtils.getString("server_test_url", "20004");
        LogUtil.e("xy", "服务地址= " + testUrlName);
        return getTestUrlMap().get(testUrlName);
    }

    public static String[] getTestUrlArray() {
        Map<String, String> testUrlMap = getTestUrlMap();
        // The key order follows ArrayMap's internal hash ordering, not the order of the put calls
        // below.
        return testUrlMap.keySet().toArray(new String[testUrlMap.size()]);
    }

    private static Map<String, String> getTestUrlMap(){
        // A new map is built on each call, so changing an entry here changes what both callers see
        // from then on.
        Map<String, String> map = new ArrayMap<>();
        map.put("20042","http://203.0.113.10:20042/api");
        map.put("20004","http://203.0.113.10:20004/api");
        map.put("郑州-预生产","http://203.0.113.10:20048/api");
        map.put("20005","http://203.0.113.10:20005/api");

        map.put("开发者A","http://10.1.73.83:8080/5i5j/api");
        map.put("开发者B","http://10.1.74.34:8080/5i5j/api");
        map.put("开发者C","http://10.1.73.40:8080/5i5j/api");
        map.put("开发者D","http://10.1.73.74:8088/5i5j/api");
        map.put("开发者E8082","http://10.1.74.75:8082/5i5j/api");
        map.put("开发者E8080","http://10.1.74.75:8080/5i5j/api");
        map.put("开发者E8087","http://10.1.74.100:8087/5i5j/api");
        map.put("开发者F","http://10.1.74.78:8280/api");
        map.put("开发者G","http://10.1.73.61:8080/5i5j/api");
        map.put("开发者H","http://10.1.74.102:8080/5i5j/api");
        map.put("开发者I","http://10.1.74.99:5050/api");
        map.put("开发者J","http://10.1.74.136:8090/5i5j/api");
        map.put("开发者K","http://10.1.74.94:8080/api");

        return map;
    }
}
