/*
 * Wraps a list of collection plans in the common result base, together with the filter values the
 * server applied. Those filters are trade type, capital type, overdue flag, contract number and
 * the agreed pay date range. A screen can show them to match the list it displays. There are plain
 * getters and setters only, and nothing is validated or defaulted.
 */
package com.valmedex.zhengzhou.bean;

import com.valmedex.zhengzhou.newversion.bean.BaseResultBean;

import org.app.mytask.vo.SkPlanForSkVO;

import java.util.List;

/**
 * 收款列表；query* 为服务器实际使用的筛选条件，回填到筛选项中。
 */
public class MoneyManageList extends BaseResultBean {
    public Data data;

    public static class Data {
        /**
         * List of SkPlanForSkVO items. It is null when not set, so a missing list and an empty one
         * are different cases for the reader.
         */
        private List<SkPlanForSkVO> skPlanForSkVO;
        private String queryTradeType;
        private String queryCapitalType;
        private String queryIsOverdue;
        private String queryContractNo;
        /**
         * The pay date range is two separate strings, start and end. Nothing here checks that
         * start comes before end or that either one is present.
         */
        private String queryAgreePayDateStart;
        private String queryAgreePayDateEnd;

        public List<SkPlanForSkVO> getSkPlanForSkVO() {
            return skPlanForSkVO;
        }

        public void setSkPlanForSkVO(List<SkPlanForSkVO> skPlanForSkVO) {
            this.skPlanForSkVO = skPlanForSkVO;
        }

        public String getQueryTradeType() {
            return queryTradeType;
        }

        public void setQueryTradeType(String queryTradeType) {
            this.queryTradeType = queryTradeType;
        }

        public String getQueryCapitalType() {
            return queryCapitalType;
        }

        public void setQueryCapitalType(String queryCapitalType) {
            this.queryCapitalType = queryCapitalType;
        }

        public String getQueryIsOverdue() {
            return queryIsOverdue;
        }

        public void setQueryIsOverdue(String queryIsOverdue) {
            this.queryIsOverdue = queryIsOverdue;
        }

        public String getQueryContractNo() {
            return queryContractNo;
        }

        public void setQueryContractNo(String queryContractNo) {
            this.queryContractNo = queryContractNo;
        }

        public String getQueryAgreePayDateStart() {
            return queryAgreePayDateStart;
        }

        public void setQueryAgreePayDateStart(String queryAgreePayDateStart) {
            this.queryAgreePayDateStart = queryAgreePayDateStart;
        }

        public String getQueryAgreePayDateEnd() {
            return queryAgreePayDateEnd;
        }

        public void setQueryAgreePayDateEnd(String queryAgreePayDateEnd) {
            this.queryAgreePayDateEnd = queryAgreePayDateEnd;
        }
    }
}
