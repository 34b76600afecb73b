/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.valmedex.zhengzhou.newversion.event;

public class EMessageChange {
}
