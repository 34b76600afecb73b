/*
 * Server reply whose data holds two dictionary lists, listJJ and listJD, each reached through its
 * getter and setter.
 */
package com.valmedex.zhengzhou.bean;

import com.valmedex.zhengzhou.newversion.bean.BaseResultBean;

import org.app.followup.vo.DictTypeVO;

import java.util.List;

public class DictInfoBean extends BaseResultBean {
    public DictInfo data;

    /**
     * The fields are private and set only through the setters, so each list stays null until
     * something sets it.
     */
    public static class DictInfo {
        /**
         * 家具
         */
        private List<DictTypeVO> listJJ;
        /**
         * 家电
         */
        private List<DictTypeVO> listJD;

        public List<DictTypeVO> getListJJ() {
            return listJJ;
        }

        public void setListJJ(List<DictTypeVO> listJJ) {
            this.listJJ = listJJ;
        }

        public List<DictTypeVO> getListJD() {
            return listJD;
        }

        public void setListJD(List<DictTypeVO> listJD) {
            this.listJD = listJD;
        }
    }
}
