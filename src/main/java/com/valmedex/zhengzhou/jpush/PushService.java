package com.valmedex.zhengzhou.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 继承 JCommonService 的 Service
 */
public class PushService extends JCommonService {}
