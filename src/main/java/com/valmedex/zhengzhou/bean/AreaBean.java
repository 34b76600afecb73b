/*
 * Server reply holding a list of id and name pairs; it also builds number lists for pickers.
 */
package com.valmedex.zhengzhou.bean;

import com.valmedex.zhengzhou.newversion.bean.BaseResultBean;

import java.util.ArrayList;
import java.util.List;

public class AreaBean extends BaseResultBean {
    public List<AreaData> data;

    /**
     * 数量选择用的列表：从 start 到 end（含两端）的每个整数一项，id 与 name 都是该数字，
     * 如 (0, 9) 得到 "0" 到 "9"。
     */
    public List<AreaData> getDataForFew(int start, int end) {
        List<AreaData> list = new ArrayList<>();
        // If start is greater than end, the list is empty; (3, 3) gives the single entry "3".
        for (int i = start; i <= end; i++) {
            AreaData item = new AreaData();
            item.id = String.valueOf(i);
            item.name = String.valueOf(i);
            list.add(item);
        }
        return list;
    }

    public static class AreaData {
        public String id;
        public String name;
    }
}
