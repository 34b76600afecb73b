/*
 * Request with a page number and search word. The page number is a String, so callers set it as
 * text such as "1".
 */
package com.valmedex.zhengzhou.bean;

import com.valmedex.zhengzhou.newversion.bean.BaseRequestBean;

/**
 * 私盘列表请求：页码和搜索词，另带公共参数。
 */
public class SiPanBean extends BaseRequestBean {
    private String pageNum;
    private String searchWord;

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }
}
