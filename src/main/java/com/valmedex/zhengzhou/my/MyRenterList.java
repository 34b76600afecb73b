package com.valmedex.zhengzhou.my;

import com.valmedex.zhengzhou.empty.RenterInfoActivity;

/**
 * 房源的租客信息列表：与租客信息同一页面，按 extra "id"（房源ID）、"type" 查询
 */
public class MyRenterList extends RenterInfoActivity {
}
