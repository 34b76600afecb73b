/*
 * Holds house and contract codes with a list of dispute types, each type carrying its own list of
 * ProblemNature entries made of a code and a name.
 */
package com.valmedex.zhengzhou.newversion.bean;

import java.util.List;

public class FeedbackBean {
    public String houseCode;
    public String contractCode;
    public List<DisputedTypeBean> disputedType;

    public static class DisputedTypeBean {
        public String internalDisputeName;
        public String internalDisputeType;
        public List<ProblemNature> disputePropertyList;
    }

    public static class ProblemNature {
        public String disputeCode;
        public String disputeName;
    }

}
