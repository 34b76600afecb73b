/*
 * Configures the parent with a title and the intent extra key to read.
 */
package com.valmedex.zhengzhou.lock;

import com.valmedex.zhengzhou.base.ExtraInfoActivity;

/**
 * 智能锁详情：逐项显示列表页传来的智能锁（extra "item"）
 */
public class IntelligentLockInfo extends ExtraInfoActivity {

    public IntelligentLockInfo() {
        super("智能锁详情", "item");
    }
}
