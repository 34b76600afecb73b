/*
 * Contract to create a View and bind a value of type T.
 */
package com.valmedex.zhengzhou.newversion.interf;

import android.view.View;

/**
 * @Description：外部指定转换数据的类型,想外部提供一个创建视图对象的方法
 */
public interface HouseDetailsImperf<T> {

    View onCreateView();
    void setData(T data);
}
