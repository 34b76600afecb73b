/*
 * Read-only history row for a signing: the address, last process date, process result and status.
 * All are kept as strings, and no date parsing or status decoding happens here.
 */
package org.app.myHistory.vo;

/**
 * 历史任务：签约。
 */
public class MyHistorySignVO {

    public String address;
    public String lastProcessDate;
    public String processResult;
    public String status;

    public String getAddress() {
        return address;
    }

    public String getLastProcessDate() {
        return lastProcessDate;
    }

    public String getProcessResult() {
        return processResult;
    }

    public String getStatus() {
        return status;
    }
}
