/*
 * Parcelable holder of six string fields, so one agreement's ids and states can be written into an
 * Intent and rebuilt on the other side.
 */
package com.valmedex.zhengzhou.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 协议信息，由网页传来的 JSON 解析，经 Intent 的 "data" 在协议页面间传递。
 */
public class DownPDFBean implements Parcelable {
    public String contractId;
    public String agreementId;
    public String agreementCode;
    public String agreementState;
    public String conferId;
    public String isHasSign;

    public DownPDFBean() {
    }

    /**
     * Reads the fields in exactly the order that writeToParcel writes them. Adding or reordering a
     * field means changing both methods, or values shift into the wrong fields.
     */
    protected DownPDFBean(Parcel in) {
        contractId = in.readString();
        agreementId = in.readString();
        agreementCode = in.readString();
        agreementState = in.readString();
        conferId = in.readString();
        isHasSign = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contractId);
        dest.writeString(agreementId);
        dest.writeString(agreementCode);
        dest.writeString(agreementState);
        dest.writeString(conferId);
        dest.writeString(isHasSign);
    }

    @Override
    public int describeContents() {
        // No file descriptors are stored, so no special content flags are reported.
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild the object from a Parcel; it must stay public, static and
     * final under this name.
     */
    public static final Creator<DownPDFBean> CREATOR = new Creator<DownPDFBean>() {
        @Override
        public DownPDFBean createFromParcel(Parcel in) {
            return new DownPDFBean(in);
        }

        @Override
        public DownPDFBean[] newArray(int size) {
            return new DownPDFBean[size];
        }
    };
}
