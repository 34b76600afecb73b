/*
 * Binds views by reflection: each field carrying InitViewUtil is assigned the result of
 * findViewById with the annotation's id, looked up in an Activity or in an inflated View. Only
 * fields declared directly on the target's own class are scanned, not inherited ones. Call it
 * after the layout is set or inflated, since otherwise the lookups find nothing; a field whose
 * type cannot hold the found view makes Field.set throw.
 */
package com.valmedex.zhengzhou.utils;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

public class InitView {
    public static void initView(Activity aty) throws IllegalAccessException {
        Field[] fields = aty.getClass().getDeclaredFields();
        if (fields == null) {
            return;
        }
        for (Field field : fields) {
            InitViewUtil initView = field.getAnnotation(InitViewUtil.class);
            if (initView == null) {
                continue;
            }
            // Needed so private annotated fields can be written.
            field.setAccessible(true);
            field.set(aty, aty.findViewById(initView.value()));
        }
    }


    public static void initView(Object framView, View viewInflater) throws IllegalAccessException {
        Field[] fields = framView.getClass().getDeclaredFields();
        if (fields == null) {
            return;
        }
        for (Field field : fields) {
            InitViewUtil initView = field.getAnnotation(InitViewUtil.class);
            if (initView == null) {
                continue;
            }
            field.setAccessible(true);
            field.set(framView, viewInflater.findViewById(initView.value()));
        }
    }

}
