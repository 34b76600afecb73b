/*
 * Holder for one repair item being added or edited, with its code, names, description and
 * isRtnRepair flag.
 */
package com.valmedex.zhengzhou.bean;

public class AddRepairGoodsBean {
    public String code;
    public String goodName;
    public String goodsTypeName;
    public String description;
    public String isRtnRepair;
    /**
     * 被修改条目在列表中的位置，新增条目为 -1。
     */
    public int position4Update = -1;
}
