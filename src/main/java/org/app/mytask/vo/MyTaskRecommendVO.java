/*
 * Read-only task row for a recommendation: the house address, order time and task status, each
 * returned as the stored string.
 */
package org.app.mytask.vo;

/**
 * 我的任务：推荐。
 */
public class MyTaskRecommendVO {

    public String houseAddress;
    public String orderTime;
    public String taskStatus;

    public String getHouseAddress() {
        return houseAddress;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getTaskStatus() {
        return taskStatus;
    }
}
