/*
 * Declares an empty class with no fields or methods.
 */
package com.valmedex.zhengzhou.bean;

public class MyHistoryAssignmentResult {

}
