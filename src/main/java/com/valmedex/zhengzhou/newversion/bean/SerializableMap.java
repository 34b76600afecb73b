package com.valmedex.zhengzhou.newversion.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * 让 Map 能放进 Intent 的包装。
 */
public class SerializableMap implements Serializable {

    public Map<String, String> map;
}
