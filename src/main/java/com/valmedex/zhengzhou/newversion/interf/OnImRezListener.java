/*
 * Single-method callback delivering a value of type T through getImageMap.
 */
package com.valmedex.zhengzhou.newversion.interf;

public interface OnImRezListener<T> {
    void getImageMap(T data);
}
