/*
 * Supplies only the page title; every other behavior comes from InfoListActivity.
 */
package com.valmedex.zhengzhou.property;

import com.valmedex.zhengzhou.base.InfoListActivity;

/**
 * 已成交房源的配置信息：打开它的页面不传房源或合同，页面只有标题
 */
public class ConfigActivity extends InfoListActivity {

    @Override
    protected String getTitleText() {
        return "配置信息";
    }
}
