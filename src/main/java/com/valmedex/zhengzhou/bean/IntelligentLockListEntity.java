/*
 * Models a response of smart locks grouped by project. It holds a success flag, an error message
 * and a list of groups; each group has a project name and its locks, and each lock has a room name
 * and a power reading.
 */
package com.valmedex.zhengzhou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的智能锁列表，按小区分组。
 */
public class IntelligentLockListEntity {
    private boolean success;
    private String errorMsg;
    /**
     * Null until set, so readers must check it before iterating.
     */
    private List<DataEntity> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        private String projectName;
        private List<SmartLockListEntity> smartLockList;

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public List<SmartLockListEntity> getSmartLockList() {
            return smartLockList;
        }

        public void setSmartLockList(List<SmartLockListEntity> smartLockList) {
            this.smartLockList = smartLockList;
        }

        /**
         * Unlike its enclosing group and response types, this type implements Serializable, so one
         * lock entry can be serialized on its own.
         */
        public static class SmartLockListEntity implements Serializable {
            private String roomName;
            /**
             * 电量
             */
            private String power;

            public String getRoomName() {
                return roomName;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            public String getPower() {
                return power;
            }

            public void setPower(String power) {
                this.power = power;
            }
        }
    }
}
