/*
 * Field annotation holding the view id that InitView reads at run time to fill that field.
 */
package com.valmedex.zhengzhou.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface InitViewUtil {
    /**
     * Resource id passed to findViewById for the annotated field.
     */
    int value();
}

//RetentionPolicy.RUNTIME使注解在程序运行时可通过反射读取
//ElementType.FIELD此注解只可以修饰变量，而且也只能修饰成员变量
