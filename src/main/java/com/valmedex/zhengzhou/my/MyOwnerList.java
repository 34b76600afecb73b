package com.valmedex.zhengzhou.my;

import com.valmedex.zhengzhou.empty.OwnerInfoActivity;

/**
 * 房源的业主信息列表：与业主信息同一页面，按 extra "id"（房源ID）查询
 */
public class MyOwnerList extends OwnerInfoActivity {
}
