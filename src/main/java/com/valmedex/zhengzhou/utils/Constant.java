package com.valmedex.zhengzhou.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局常量
 */
public class Constant {

    /**
     * 已上传的图片地址
     */
    public static List<String> upLoadPics = new ArrayList<>();
}
